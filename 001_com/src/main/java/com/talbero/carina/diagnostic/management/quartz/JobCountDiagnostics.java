/*
 * Sums figures across every scheduler returned by QuartzHelper.getAllSchedulers: currently
 * executing jobs, thread pool sizes and scheduled jobs. Each figure is exposed as one integer
 * attribute of a management bean. Every getter fetches the scheduler collection fresh, so a result
 * covers only the schedulers present at that call.
 */
package com.talbero.carina.diagnostic.management.quartz;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.quartz.QuartzHelper;

import org.quartz.impl.StdScheduler;

public class JobCountDiagnostics extends AbstractCarinaMbean implements JobCountDiagnosticsMBean {

  @Override
  public String getDescription() {
    return "Current job counts of the all local Quartz Job Schedulers meant for use, by Hyperic for example, for statistical monitoring!\n\n";
  }


  @Override
  public int getLocalExecutingJobCount() {
    // With no schedulers, each getter returns 0.
    int total = 0;

    for (StdScheduler scheduler : QuartzHelper.getAllSchedulers()) {
      total += scheduler.getCurrentlyExecutingJobs().size();
    }
    return total;
  }


  @Override
  public int getMaxThreadPoolCount() {
    int total = 0;

    for (StdScheduler scheduler : QuartzHelper.getAllSchedulers()) {
      total += scheduler.getMetaData().getThreadPoolSize();
    }
    return total;
  }


  @Override
  public int getLocallyScheduledJobCount() {
    int total = 0;

    for (StdScheduler scheduler : QuartzHelper.getAllSchedulers()) {
      total += QuartzHelper.getScheduledJobCount(scheduler);
    }
    return total;
  }
}
