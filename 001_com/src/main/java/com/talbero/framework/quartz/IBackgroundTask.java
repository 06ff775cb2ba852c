/*
 * Callback that BackgroundQuartzJob runs on a Quartz thread, given the job context and user
 * context.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.portal.UserContext;

import org.quartz.JobExecutionContext;

/**
 *
 * A plug-in task for BackgroundQuartzJob.
 *
 */
@FunctionalInterface
public interface IBackgroundTask {
  void perform(JobExecutionContext inJobExecutionContext, UserContext inUserContext);
}
