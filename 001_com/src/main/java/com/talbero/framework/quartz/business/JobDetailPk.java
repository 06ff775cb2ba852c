package com.talbero.framework.quartz.business;

/**
 * Composite primary key of the Quartz JobDetail table.
 */
public class JobDetailPk extends JobDetailPkHbr {

  public JobDetailPk() {
  }
}
