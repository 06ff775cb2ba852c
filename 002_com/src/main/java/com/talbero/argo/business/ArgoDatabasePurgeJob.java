/*
 * Runs the database purge as a Quartz job. Each run reads the user context stored under
 * "QuartzUserContext" in the job data map and uses it to set the archive purge states through the
 * "archivePurgeBizFacade". It then hands the execution context to the "argoDatabasePurgeBean"
 * bean, which does the purge. Any exception is logged with the job's full name and class, then
 * rethrown as a JobExecutionException that carries a compact stack trace. The job reports itself
 * as interruptable.
 */
package com.talbero.argo.business;

import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;
import org.quartz.impl.JobDetailImpl;

/**
 * A job for purging archive and track entities data base.
 */

@SuppressWarnings("unused")
public class ArgoDatabasePurgeJob extends InterruptableQuartzJobBean implements StatefulJob {

    public void executeInternal(@NotNull JobExecutionContext inJobExecutionContext) throws JobExecutionException
    {

        try {
            // Kept in a field so the catch block can still name the job and its class when a later
            // step fails.
            _jobDetail = inJobExecutionContext.getJobDetail();
            JobDataMap jobDataMap = _jobDetail.getJobDataMap();
            // The cast expects a UserContext under this key; any other type throws
            // ClassCastException, which is caught and reported like any other failure below.
            UserContext uc = (UserContext)jobDataMap.get("QuartzUserContext");

            // State setup comes before the purge, but a failure there is only logged, so the purge
            // still runs.
            setOrUpdateStates(uc);

            ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
            purgeBean.purgeDatabase(inJobExecutionContext);
        } catch (Exception inEx) {

            // The cast to JobDetailImpl is what gives access to getFullName.
            String jobName  = ((JobDetailImpl)_jobDetail).getFullName();
            Class jobClass  = _jobDetail.getJobClass();
            String jobClassName = jobClass.getName();

            LOGGER.error("Exception encountered in ArgoDatabasePurgeJob, job with name: " + jobName +
                    ", job class: " + jobClassName, inEx);

            throw new JobExecutionException(CarinaUtils.getCompactStackTrace(inEx));
        }
    }

    public boolean isInterruptable(){
        return true;
    }

    // Sets the purge states only once per job instance, retrying on later runs if it failed.
    private void setOrUpdateStates(@NotNull final UserContext inUc) {
        if (_isStatesUpdated){
            return;
        }

        IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        archPurgeBizFacade.setOrUpdateStates(inUc, mc, true);
        // The facade reports failure through the collector, not by throwing, so only a collector
        // with no errors sets the flag.
        if (mc.hasError()){
            LOGGER.error("Cannot set stats due to the " + mc.getMessages());
        } else {
            _isStatesUpdated = true;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeJob.class);
    public static final String JOB_NAME = "Data Purge";
    /**
     * Starts false, so the first call always goes to the facade.
     */
    private boolean _isStatesUpdated;
    private JobDetail _jobDetail;
}
