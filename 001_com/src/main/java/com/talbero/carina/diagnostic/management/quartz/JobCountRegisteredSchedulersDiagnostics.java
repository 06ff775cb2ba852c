/*
 * Reports the same three Quartz figures per scheduler as text instead of as totals. Each getter
 * walks the current scheduler collection and writes a "Schedulers:" header, then one "[name:
 * count]" line per scheduler. With no schedulers the result is just the header line.
 */
package com.talbero.carina.diagnostic.management.quartz;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.framework.quartz.QuartzHelper;

import java.util.Collection;
import java.util.List;

import org.quartz.impl.StdScheduler;

public class JobCountRegisteredSchedulersDiagnostics extends AbstractCarinaMbean implements JobCountRegisteredSchedulersDiagnosticsMBean {

  @Override
  public String getDescription() {
    return "Current job counts of the Quartz Job Schedulers.\n\n";
  }

  @Override
  public String getLocalExecutingJobCount() {
    Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
    // The capacity is only a sizing hint: 20 characters for the header plus 60 per scheduler line.
    // The builder grows if the lines are longer.
    StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 60));
    buf.append("Schedulers:\n");
    for (StdScheduler scheduler : jobSchedulers) {
      List localJobs = scheduler.getCurrentlyExecutingJobs();
      // A null list from getCurrentlyExecutingJobs is reported as 0 instead of failing on size().
      buf.append("[" + scheduler.getSchedulerName() + ": " + (localJobs == null ? 0 : localJobs.size()) + "]\n");
    }
    return buf.toString();
  }


  @Override
  public String getMaxThreadPoolCount() {
    Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
    StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 60));
    buf.append("Schedulers:\n");
    for (StdScheduler scheduler : jobSchedulers) {
      buf.append("[" + scheduler.getSchedulerName() + ": " + scheduler.getMetaData().getThreadPoolSize() + "]\n");
    }
    return buf.toString();
  }

  @Override
  public String getLocallyScheduledJobCount() {
    Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
    StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 60));
    buf.append("Schedulers:\n");
    for (StdScheduler scheduler : jobSchedulers) {
      // Unlike the summing bean, this looks up the scheduled count by scheduler name rather than
      // by passing the scheduler object.
      buf.append("[" + scheduler.getSchedulerName() + ": " + QuartzHelper.getScheduledJobCount(scheduler.getSchedulerName()) + "]\n");
    }
    return buf.toString();
  }
}
