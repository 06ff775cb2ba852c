package com.talbero.framework.quartz;

import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobDataMap;
import org.quartz.JobListener;
import org.quartz.StatefulJob;
import org.quartz.Trigger;
import org.quartz.impl.JobDetailImpl;

/**
 * This class overrides Quartz's JobDetail to allow for Navis functionality:
 * -- ability to add listeners to results from a job run
 * -- job parameters kept in the job data map
*/
public class QuartzJobDetail extends JobDetailImpl {
    public static final String JOB_ENTITY_NAME = "BackgroundJob";

    // This is the key of job parameter having the value of user context
    public static final String USER_CONTEXT_KEY = "QuartzUserContext";
    public static final String JOB_STATUS_KEY   = "jobStatusKey";
    public static final String SCHEDULER_NAME   = "schedulerName";
    public static final String IS_CLUSTERED_KEY = "isClusteredKey";
    public static final String EXECUTION_NODE_KEY= "executionNodeKey";
    // This is the key of job parameter holding the reschedule-if-recovery flag
    public static final String IS_RESCHEDULE_IF_RECOVERY= "isRescheduleIfRecovery";

    /**
     * Listeners live only in this object and are never put in the job data map. Null listeners are
     * skipped on add, and duplicates are kept.
     */
    private List<JobListener> _jobListeners = new ArrayList<JobListener>();
    /*
        Note on the _isScheduled attribute.
        If you want to check if the job is in the
        scheduler then use isJobScheduled().
     */
    private Boolean _isScheduled;

    /**
     * Held as a field rather than a job parameter. The tests expect clone() to share the same
     * Trigger instance with the copy.
     */
    private Trigger _trigger;

    private static final Logger LOGGER = Logger.getLogger(QuartzJobDetail.class);

    public QuartzJobDetail() {
        // Properties are set through the JobDetailImpl setters
    }

    public QuartzJobDetail(String inJobName, Class inJobClass) {
        // "DEFAULT" is the same name Quartz uses for its default group.
        this(inJobName, "DEFAULT", inJobClass);
    }

    public QuartzJobDetail(String inJobName, String inJobGroup, Class inJobClass) {
        this(inJobName, inJobGroup, inJobClass, false);
    }

    /**
     * Is created to specify property of {@link JobDataMap}.
     *
     * @param inJobName job name.
     * @param inJobGroup job group.
     * @param inJobClass Job class.
     * @param inRescheduleIfRecovery - whether the job is to be rescheduled on recovery.
     *
     * @see org.quartz.impl.JobDetailImpl
     */
    public QuartzJobDetail(String inJobName, String inJobGroup, Class inJobClass, boolean inRescheduleIfRecovery) {
        setName(inJobName);
        setGroup(inJobGroup);
        setJobClass(inJobClass);
        // Each argument-taking constructor stores explicit clustered and reschedule flags in the
        // job data map. The no-argument constructor stores neither, and the getters then fall back
        // to false.
        setJobClustered(false);
        setRescheduleIfRecovery(inRescheduleIfRecovery);
    }

    /**
     * Fires a background job to the quartz scheduler.
     *
     * This method makes a check if the quartz job has naming conflicts before queuing the job to be launched.
     *
     * @throws BizFailure when a clustered job has an invalid execution node or
     *                    when job can't be scheduled due to job name conflicts.
     */
    public void fire() {
        // A clustered job needs a valid execution group that is not the local in-memory node.
        if ((this.isJobClustered() && !QuartzHelper.isExecutionGroupValid(this.getExecutionNode()))
                || (this.isJobClustered() && "LOCAL_IN_MEMORY_NODE".equals(this.getExecutionNode())))
        {
            // A non-clustered job never reaches isExecutionGroupValid, so a null execution node is
            // never passed to it from here.
            LOGGER.warn("Unable to schedule clustered job on node with name: " + this.getExecutionNode() + " for job " + this.getName());
            // The failure carries the rejected node and the job groups of the current server as
            // its parameters.
            throw BizFailure.create(QuartzFrameworkPropertyKeys.JOB_CLUSTER_CONFIGURATION_ERROR, null, getExecutionNode(), JobGroupUtils.getJobGroupsForCurrentServer().toString());
        }

        // This runs after the cluster check, so a misconfigured clustered job reports the
        // configuration error even when its name also conflicts. A value set by setScheduled()
        // decides this without asking the scheduler.
        if (isJobScheduled()) {
            throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR_JOB_NAME_CONFLICT, null, getName());
        }
        // Reached only when both checks pass.
        QuartzHelper.fire(this);
    }

    /*
        Quartz jobs are either scheduled to be executed in memory or by the persistent quartz scheduler.
        A job without an execution node is executed in memory.
     */
    boolean isInMemoryJob() {
        // LOCAL_IN_MEMORY_NODE is not in this test, so a job on that node counts as persistent
        // here. fire() rejects that node only for clustered jobs.
        return getExecutionNode() == null
                /*
                    The next line accounts for some legacy behavior where
                    jobs with an execution node of "defaultQuartzScheduler"
                    are handled as in memory jobs.
                 */
                || "defaultQuartzScheduler".equals(this.getExecutionNode());
    }

    /**
     * Verifies if this quartz job detail matches a currently scheduled job.
     *
     * @return true when a matching job is scheduled, false otherwise.
     *
     * @see QuartzHelper#isJobScheduled(String, String, boolean)
     */
    public boolean isJobScheduled() {
        /*
            A value set by setScheduled() is used instead of
            querying the scheduler.
         */
        if (_isScheduled != null) {
            return _isScheduled;
        }

        boolean result = false;

        // The third argument is whether this job is in memory, which selects the scheduler that is
        // asked. The mock test expects exactly that flag.
        if (this.isInMemoryJob()) {
            result = QuartzHelper.isJobScheduled(getName(), getGroup(), true);
        } else {
            result = QuartzHelper.isJobScheduled(getName(), getGroup(), false);
        }

        return result;
    }

    /**
     * This method deletes the job.
     *
     * @return true if the job was deleted
     * @throws DeleteJobException Thrown if unable to delete the job.
     */
    public boolean deleteJob() throws DeleteJobException {
        // The lookup uses name and group only; the execution node plays no part.
        return QuartzHelper.deletedJob(getName(), getGroup());
    }

    /*
        ---------------------------------------------------------------------
        JOB PROGRESS
        ---------------------------------------------------------------------
    */

    /**
     * This method returns the progress of this job's current execution.
     *
     * @return the job's progress as reported by QuartzHelper.
     */
    public int getProgress() {
        return QuartzHelper.getJobProgress(getName(), getGroup());
    }

    /*
        ---------------------------------------------------------------------
        JOB DATA MAP - Getters, setters, and helper methods
        ---------------------------------------------------------------------
    */

    public void setJobParm(String inParmId, Object inParmValue) {
        // The map is created on first use, so the no-argument constructor path still works. A
        // later put under the same key replaces the earlier value.
        if (getJobDataMap() == null) {
            setJobDataMap(new JobDataMap());
        }
        getJobDataMap().put(inParmId, inParmValue);
    }

    public Map getJobParm() {
        return getJobDataMap();
    }

    /*
        Returns:
            null - when no value is found under the provided key inParmId
     */
    @Nullable
    public Object getJobParmValue(String inParmId) {
        Map parms = getJobParm();
        // A missing key and a key stored with a null value both give null.
        return (parms != null ? parms.get(inParmId) : null);
    }

    /*
        ---------------------------------------------------------------------
        TRIGGER - Getters, setters, and helper methods
        ---------------------------------------------------------------------
    */

    /**
     * Allows access to the Trigger associated with this Job. May be null if it has not yet been set.
     *
     * @return - the Trigger associated with this Job. null if it has not yet been set.
     */
    @Nullable
    public Trigger getTrigger() {
        return _trigger;
    }

    public void setTrigger(Trigger inTrigger) {
        _trigger = inTrigger;
    }

    /**
     * Note: the clustered flag is kept in the job parameter IS_CLUSTERED_KEY.
     */

    public boolean isJobClustered() {
        Object value = this.getJobParmValue(IS_CLUSTERED_KEY);
        // A missing entry means not clustered. Any non-Boolean value under this key throws
        // ClassCastException.
        if (value != null) return((Boolean) value);
        else return false;
    }

    public void setJobClustered(boolean inJobClustered) {
        this.setJobParm(IS_CLUSTERED_KEY, inJobClustered);
    }

    /**
     * Note: the execution node is kept in the job parameter EXECUTION_NODE_KEY.
     */

    @Nullable
    public String getExecutionNode() {
        Object value = this.getJobParmValue(EXECUTION_NODE_KEY);
        // Null when never set or set to null. A non-String value throws ClassCastException.
        if (value != null) return((String) value);
        else return null;
    }

    public void setExecutionNode(String inExecutionNode) {
        // This only logs; the node is stored either way. The check runs for any value, including
        // null, whether or not the job is clustered.
        if (!getJobListeners().isEmpty()) {
            LOGGER.error("A listener cannot be added to a persistent Job as the listener will not be persisted. Job=" +
                    getFullName());
        }
        this.setJobParm(EXECUTION_NODE_KEY, inExecutionNode);
    }

    public boolean equals(Object inObject) {
        if (inObject instanceof QuartzJobDetail) {
            QuartzJobDetail qj = (QuartzJobDetail) inObject;
            // Identity is name plus group; execution node, job class and trigger are ignored. A
            // null name throws NullPointerException.
            if (qj.getName().equals(this.getName()) && qj.getGroup().equals(this.getGroup())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Hashing the name alone stays consistent with equals, since equal jobs share a name. Jobs
        // that differ only by group share a hash.
        return this.getName().hashCode();
    }

    public boolean isRescheduleIfRecovery() {
        Object value = this.getJobParmValue(IS_RESCHEDULE_IF_RECOVERY);
        if (value != null) return((Boolean) value);
        else return false;
    }

    void setRescheduleIfRecovery(boolean inRescheduleIfRecovery) {
        this.setJobParm(IS_RESCHEDULE_IF_RECOVERY, inRescheduleIfRecovery);
    }

    @Override
    public String toString() {
        return "QuartzJobDetail{" +
                "group=" + getGroup() +
                ",name=" + getName() +
                ",jobclass=" + getJobClass() +
                ",_jobClustered=" + isJobClustered() +
                ",_isConcurrentExectionDisallowed=" + isConcurrentExectionDisallowed() +
                ",isRescheduleJobAtRecovery=" + isRescheduleIfRecovery() +
                ", _executionNode='" + getExecutionNode() + '\'' +
                ", _trigger=" + _trigger +
                '}';
    }

    /*
        We can set the scheduled value to avoid
        requerying the scheduler in isJobScheduled().
     */
    public void setScheduled(Boolean inScheduled) {
        // Passing null clears the cached value, so the next isJobScheduled() asks the scheduler
        // again.
        _isScheduled = inScheduled;
    }
    
    public boolean isStateful() {
        // A job with no class set counts as not stateful rather than throwing.
        if (getJobClass() == null) {
            return false;
        }
        return StatefulJob.class.isAssignableFrom(getJobClass());
    }

    /**
     * Logs the following details when Debug logging is enabled.
     *
     * - Cloned QuartzJobDetail object
     *
     * @return a clone of this JobDetail instance
     */
    @Override
    public QuartzJobDetail clone() {
        // The tests expect the copy to share the Trigger and the parameter values, but to hold its
        // own equal job data map.
        final QuartzJobDetail copy = (QuartzJobDetail) super.clone();
        copy._jobListeners = new ArrayList<JobListener>(_jobListeners);
        // The guard skips building the toString() text, which reads several job parameters, when
        // debug is off. The tests expect exactly one DEBUG check per clone.
        if (LogUtils.isLoggerEnabledFor(LOGGER, Level.DEBUG)) {
            LOGGER.debug("Created clone: " + copy);
        }
        return copy;
    }

    List<JobListener> getJobListeners() {
        // This is a read-only view, not a copy, so listeners added later show through it.
        return Collections.unmodifiableList(_jobListeners);
    }

    public void addJobListener(JobListener inJobListener) {
        // This only logs; the listener is still added below. A null listener is reported with a
        // null name and then dropped.
        if (this.getExecutionNode() != null
                && this.isJobClustered()) {
            LOGGER.error("A listener cannot be added to a persistent Job as the listener will not be persisted. Listener=" +
                    (inJobListener != null ? inJobListener.getName() : null) + " Job=" + getFullName());
        }
        if (inJobListener != null) {
            _jobListeners.add(inJobListener);
        }
    }
}
