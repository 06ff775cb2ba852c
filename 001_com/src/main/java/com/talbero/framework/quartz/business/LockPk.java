package com.talbero.framework.quartz.business;

/**
 * Composite primary key of the Quartz Lock table.
 */
public class LockPk extends LockPkHbr {

  public LockPk() {
  }
}
