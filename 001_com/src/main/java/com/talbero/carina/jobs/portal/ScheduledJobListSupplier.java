package com.talbero.carina.jobs.portal;

import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.ScheduledJob;

import java.util.Collection;
import java.util.function.Supplier;

/**
 * Supplies the jobs, with their triggers, scheduled in this node's own (in-memory) scheduler and in the
 * schedulers of the configured job groups; JobsBizFacade takes it as an injected supplier.
 */
public class ScheduledJobListSupplier implements Supplier<Collection<ScheduledJob>> {

    @Override
    public Collection<ScheduledJob> get() {
        return QuartzHelper.getAllScheduledJobsIncludingSchedulerName(true);
    }
}
