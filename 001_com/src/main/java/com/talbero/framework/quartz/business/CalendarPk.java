package com.talbero.framework.quartz.business;

/**
 * Composite primary key of the Quartz Calendar table.
 */
public class CalendarPk extends CalendarPkHbr {

  public CalendarPk() {
  }
}
