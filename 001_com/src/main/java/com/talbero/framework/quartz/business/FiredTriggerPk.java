package com.talbero.framework.quartz.business;

/**
 * Composite primary key of the Quartz FiredTrigger table.
 */
public class FiredTriggerPk extends FiredTriggerPkHbr {

  public FiredTriggerPk() {
  }
}
