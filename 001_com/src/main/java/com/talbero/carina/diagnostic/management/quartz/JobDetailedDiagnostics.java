/*
 * Adds text dumps to the per-scheduler count bean it extends. One getter returns QuartzHelper's
 * overall scheduler debug information. The other two walk every current scheduler and write a
 * "Scheduler [name]:" heading, then that scheduler's scheduled or executing job details and a
 * blank line.
 */
package com.talbero.carina.diagnostic.management.quartz;

import com.talbero.framework.quartz.QuartzHelper;

import java.util.Collection;

import org.quartz.impl.StdScheduler;

public class JobDetailedDiagnostics extends JobCountRegisteredSchedulersDiagnostics implements JobDetailedDiagnosticsMBean {


  @Override
  public String getDescription() {
    return "Detailed diagnostics for locally executing jobs on the registered quartz schedulers. Do NOT use for statistical monitoring. Use JobCountDiagnosticsMBean instead!!!  \n\n";
  }


  @Override
  public String getAllDiagnostics() {
    // Delegates entirely to QuartzHelper, so the layout is whatever that helper produces.
    return QuartzHelper.getSchedulerDebugInfo();
  }


  @Override
  public String getLocallyScheduledJobs() {
    Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
    // The initial capacity assumes about 300 characters per scheduler section. It is only a sizing
    // hint.
    StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 300));
    for (StdScheduler scheduler : jobSchedulers) {
      buf.append("Scheduler [" + scheduler.getSchedulerName() + "]:\n");
      buf.append(QuartzHelper.getDebugForScheduledJobs(scheduler) + "\n\n");
    }
    return buf.toString();
  }

  @Override
  public String getLocallyExecutingJobs() {
    Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
    StringBuilder buf = new StringBuilder(20 + (jobSchedulers.size() * 300));
    for (StdScheduler scheduler : jobSchedulers) {
      buf.append("Scheduler [" + scheduler.getSchedulerName() + "]:\n");
      buf.append(QuartzHelper.getDebugForExecutingJobs(scheduler) + "\n\n");
    }
    return buf.toString();
  }
}
