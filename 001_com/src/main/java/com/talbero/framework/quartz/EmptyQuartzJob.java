/*
 * A Quartz job whose execute method does nothing and returns at once.
 */
package com.talbero.framework.quartz;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class EmptyQuartzJob implements Job {

  public EmptyQuartzJob() {
  }

  public void execute(JobExecutionContext context) throws JobExecutionException {
  }
}
