/*
 * Wraps a subclass's executeTargetTask in Quartz job bookkeeping: a job log entry, a wait for
 * server readiness, and a notification. executeInternal stores the context, creates the log entry,
 * waits until the server is active, runs the task, notifies if still required, and writes the
 * result to the log. If an exception escapes, it instead marks the log FAIL, sends a failure
 * notification whatever the flag says, and rethrows as JobExecutionException. The stored context
 * is shared state read by the gkey and job-name helpers, so those depend on executeInternal having
 * set it. The job manager facade is looked up from the application context on each use, and
 * failures while logging or notifying are logged and swallowed.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class AbstractJob extends InterruptableQuartzJobBean {
    private static final Logger LOGGER = Logger.getLogger(AbstractJob.class);
    /**
     * Null when log creation failed; in that case updateJobLogEntityOnExit only logs an error.
     */
    private Serializable _jobLogGkey;
    /**
     * Set first thing in executeInternal; the getters and helpers read it and see null before
     * that.
     */
    private JobExecutionContext _jobExecutionContext;
    /**
     * Pause, in milliseconds, between checks of whether the server is active.
     */
    private static final long SYSTEMREADY_POLLWAIT_MILLIS = 5000;
    //Allow subclasses to decide the notification behavior.
    private boolean _isNotificationRequired;


    /**
     * A null result is accepted: the notification and the log then receive null note, state and
     * file paths.
     */
    public abstract JobExecutionResult executeTargetTask();

    /**
     * Declared final, so subclasses affect a run only through executeTargetTask,
     * setNotificationRequired and getScopedUserContext.
     */
    public final void executeInternal(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
        _jobExecutionContext = inJobExecutionContext;
        try {
            _jobLogGkey = createJobLog();
            // Reset before each task run, so only a setNotificationRequired(false) made during
            // executeTargetTask can turn notification off for this run.
            _isNotificationRequired = true;
            // The wait comes before the task; if the thread is interrupted, the wait ends and the
            // task still runs.
            waitForSystemReady();

            JobExecutionResult executionResult = executeTargetTask();
            Serializable jobDefGkey = getJobDefGkeyFromJobExecutionContext();
            if(_isNotificationRequired) {
                // Only this success path honours the flag; the catch block below notifies in every
                // case.
                sendNotification(new NotificationParamters(jobDefGkey, executionResult));
            }
            updateJobLogEntityOnExit(executionResult);
        } catch (Exception e) {
            String message = "There was an exception when executing a scheduled job. Job name is: " + getJobName() + ". Exception: ";
            LOGGER.error(message, e);
            // Without a log key there is no entry to mark as failed.
            if (_jobLogGkey != null) {
                try {
                    // The note is "Problem occured: " plus the exception's toString, e.g. "Problem
                    // occured: java.lang.IllegalStateException: bad input".
                    JobExecutionResult executionResult = new JobExecutionResult("Problem occured: " + e, JobStateEnum.FAIL, null);
                    updateJobLogEntityOnExit(executionResult);
                } catch (Exception e1) {
                    LOGGER.error("Could not update job log entry with error message and failure status!", e1);
                }
            }
            try {
                // The text is the same as the error message logged above, followed by the
                // exception's message.
                sendNotification(getJobDefGkeyFromJobExecutionContext(), message + e.getMessage(), JobStateEnum.FAIL, null);
            } catch (Exception e1) {
                LOGGER.error("Could not send notification with error message!", e1);
            }
            // Rethrown wrapped, after the log and notification steps, so the scheduler also sees
            // the run as failed.
            throw new JobExecutionException(e);
        }
    }
    // When the node reports a status, polls until the server is active.
    private void waitForSystemReady() {
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        if (application.getNodeStatus() != null) {
            // There is no time limit: the loop ends only when the server becomes active or the
            // thread is interrupted.
            while (!application.isServerActive()) {
                try {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info(String.format("connection waiting for the server to be fully initialized..."));
                    }
                    Thread.sleep(SYSTEMREADY_POLLWAIT_MILLIS);
                } catch (InterruptedException ignore) {
                    LOGGER.error("thread was interrupted while waiting for system ready");
                    // sleep clears the interrupt flag, so it is restored here for code further up
                    // to see.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
    /**
     * Returns the "JobDefinitionGkey" entry of the job data map, or null when the key is absent or
     * there is no job detail; called before executeInternal it throws NullPointerException.
     */
    @Nullable
    public Serializable getJobDefGkeyFromJobExecutionContext() {
        JobDetail jobDetail = _jobExecutionContext.getJobDetail();
        if (jobDetail != null) {
            JobDataMap paramMap = jobDetail.getJobDataMap();
            return (Serializable) paramMap.get("JobDefinitionGkey");
        } else {
            LOGGER.error("Error in Job implementation: No jobDetail provided in JobExecutionContext!");
            return null;
        }
    }

    public Serializable getJobLogGkey() {
        return _jobLogGkey;
    }

    public JobExecutionContext getJobExecutionContext() {
        return _jobExecutionContext;
    }

    public UserContext getGlobalSystemUserContext() {
        return UserContextUtils.getSystemUserContext();
    }

    /**
     * Returns null only when the facade call throws; errors that are reported only through the
     * collector are logged, and the returned key is still kept.
     */
    @Nullable
    private Serializable createJobLog() {
        Serializable logGkey = null;
        try {
            IJobManagerBizFacade jobBizFacade = (IJobManagerBizFacade) PortalApplicationContext.getBean("jobManagerBizFacade");
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

            // The log entry is stamped with the current time as the job's start.
            logGkey = jobBizFacade.createJobExecutionLog(getGlobalSystemUserContext(), messageCollector, _jobExecutionContext, ArgoUtils.timeNow());

            if (messageCollector.hasError()) {
                LOGGER.error("Error encountered while trying to create job log for " + getJobName() + ": " + messageCollector.toLoggableString(getGlobalSystemUserContext()));
            }
        } catch (Exception e) {
            LOGGER.error("Exception occured when trying to create job log for execution of job: " + getJobName() + ". Exception: ", e);
        }
        return logGkey;
    }

    /**
     * Pairs the definition key with the task result so the success path can pass both to
     * sendNotification in one argument.
     */
    private static class NotificationParamters {

        private Serializable _jobDefinitionGkey;

        private JobExecutionResult _executionResult;


        NotificationParamters(
                Serializable inJobDefinitionGkey,
                JobExecutionResult inExecutionResult) {
            super();
            this._jobDefinitionGkey = inJobDefinitionGkey;
            this._executionResult = inExecutionResult;
        }

        public Serializable getJobDefinitionGkey() {
            return _jobDefinitionGkey;
        }

        public JobExecutionResult getExecutionResult() {
            return _executionResult;
        }

    }

    /**
     * Unpacks the result into note, state and file paths; a null result sends all three as null.
     */
    private void sendNotification(NotificationParamters inNotificationParams) {
        if (inNotificationParams != null) {

            JobExecutionResult executionResult = inNotificationParams.getExecutionResult();
            String note = null;
            JobStateEnum state = null;
            List<String> filePaths = null;
            if (executionResult != null) {
                note = executionResult.getNote();
                state = executionResult.getState();
                filePaths = executionResult.getFilePaths();
            }

            sendNotification(inNotificationParams.getJobDefinitionGkey(),
                    note, state, filePaths);
        } else {
            LOGGER.warn("No notification send: No NotificationParams provided.");
        }
    }


    /**
     * Writes the note, the state and the current time to this run's log entry through a fresh
     * collector; collector errors and exceptions are only logged.
     */
    private void updateJobLogEntityOnExit(JobExecutionResult inReturnObj) {
        if (_jobLogGkey != null) {
            String note = null;
            JobStateEnum state = null;

            if (inReturnObj != null) {
                note = inReturnObj.getNote();
                state = inReturnObj.getState();
            }

            try {
                IJobManagerBizFacade jobBizFacade = (IJobManagerBizFacade) PortalApplicationContext.getBean("jobManagerBizFacade");

                MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

                jobBizFacade.updateJobExecutionLog(getGlobalSystemUserContext(), messageCollector, _jobLogGkey, note, state, ArgoUtils.timeNow());

                if(messageCollector.hasError()) {
                    LOGGER.error("Error encountered while trying to update job log for " + getJobName() + ": " + messageCollector.toLoggableString(getGlobalSystemUserContext()));
                }
            } catch (Exception e) {
                LOGGER.error("Exception occured when trying to update job log for exection of job: " + getJobName() + ". Exception: ", e);
            }
        } else {
            LOGGER.error("Can't update log since no log has been created for exection of job: " + getJobName());
        }
    }


    /**
     * Sends through the facade as getScopedUserContext, which subclasses may override; any
     * exception is logged and not rethrown.
     */
    private void sendNotification(Serializable inJobDefinitionGkey,
                                  String inNote, JobStateEnum inState, List<String> inFilePaths) {
        try {
            IJobManagerBizFacade jobBizFacade = (IJobManagerBizFacade) PortalApplicationContext.getBean("jobManagerBizFacade");

            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

            jobBizFacade.sendNotification(getScopedUserContext(), messageCollector, inJobDefinitionGkey, inNote, inState, inFilePaths);
        } catch (Exception e) {
            LOGGER.error("Exception occured while sending notifiaction for execution of job: " + getJobName() + ". Exception: ", e);
        }
    }

    /**
     * Package-private hook; by default notifications are sent as the system user.
     */
    UserContext getScopedUserContext() {
        return getGlobalSystemUserContext();
    }

    /**
     * Any failure while reading the name falls back to "Unknown Job", so the error paths that call
     * this never get an exception from it.
     */
    private String getJobName() {
        String jobName = null;
        try {
            jobName = _jobExecutionContext.getJobDetail().getKey().getName();
        } catch (Exception e) {
            LOGGER.error("Unable to determine Job Name: " + e);
        }

        return jobName == null ? "Unknown Job" : jobName;
    }

    /**
     * Affects only the success-path notification of the current run; failure notifications are
     * still sent.
     */
    protected void setNotificationRequired(boolean inIsNotificationRequired) {
        this._isNotificationRequired = inIsNotificationRequired;
    }
}
