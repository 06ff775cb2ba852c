/*
 * Manages scheduled jobs by handing cron-expression building, validation, scheduling and deletion
 * to the static helpers CronExpressionGenerator, CronExpressionValidator and JobSchedulerManager.
 * The overloads that take a gkey first load the stored job definition through
 * getJobDefinitionByGkey, which throws a translated BizFailure for a null or unknown key. They
 * then pass on the definition's name, scheduler group, job class, parameters and dates. The
 * private scheduleJob decides from the definition's frequency whether it becomes a cron job, and
 * the job group name travels in the execution-node argument. Besides the logger and the separator
 * constant, the class holds no state.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class JobManagerImpl implements IJobManager {

    @Override
    public String createCronExpression(String inMinutes, String inHours, Long inIntervalMin,
                           Long inIntervalHours, Long inIntervalDays,
                           int[] inDaysOfMonth, boolean inIsOnLastDayOfMonth,
                           boolean inIsOnClosestWorkday,
                           int[] inWeekdays, Long inOnNthWeekday, boolean inIsOnLastWeekdayOfMonth,
                           boolean inIsByWeekdayFrequency) {
        // Passes every argument through unchanged, so the expression returned is exactly what the
        // generator builds.
        return CronExpressionGenerator
                .createCronExpression(inMinutes, inHours, inIntervalMin, inIntervalHours,
                        inIntervalDays, inDaysOfMonth, inIsOnLastDayOfMonth, inIsOnClosestWorkday,
                        inWeekdays, inOnNthWeekday, inIsOnLastWeekdayOfMonth, inIsByWeekdayFrequency);
    }

    /**
     * Multiple expressions to be separated with ';'.  Each one is validated separately.
     */
    @Override
    public void validateCronExpression(String inCronExpressions) throws BizViolation {
        // StringTokenizer drops empty tokens, so "a;;b" validates only "a" and "b" and an empty
        // string validates nothing at all.
        StringTokenizer st = new StringTokenizer(inCronExpressions, EXPRESSION_SEPARATOR);
        while (st.hasMoreTokens()) {
            // Tokens are not trimmed, so spaces around a separator reach the validator; the first
            // invalid expression throws BizViolation and the rest go unchecked.
            CronExpressionValidator.validate(st.nextToken());
        }
    }

    @Override
    public QuartzJobDetail scheduleCronExpressionJob(String inJobName, Class inJobClass, Map inJobParams, String inCronExpression, Date inStartDate, Date inEndDate, String inSchedulerGroupName, String inExecutionNode) throws BizViolation {
        return JobSchedulerManager.scheduleCronExpressionJob(inJobName, inJobClass, inJobParams, inCronExpression, inStartDate, inEndDate, inSchedulerGroupName, inExecutionNode);
    }

    @Override
    public QuartzJobDetail scheduleJob(Serializable inJobDefinitionGkey) throws BizViolation {
        // An unknown key fails here before anything is scheduled; the result is null when the
        // definition's frequency is not cron based.
        AbstractJobDefinition jobDef = getJobDefinitionByGkey(inJobDefinitionGkey);
        return scheduleJob(jobDef);
    }

    @Override
    public void scheduleJob(Serializable[] inJobDefinitionGkeys) throws BizViolation {
        if (inJobDefinitionGkeys != null) {
            // Keys are handled in order and results are discarded; a failure on one key stops the
            // loop, while jobs scheduled for earlier keys stay scheduled.
            for (int i = 0; i < inJobDefinitionGkeys.length; i++) {
                Serializable jobDefinitionGkey = inJobDefinitionGkeys[i];
                AbstractJobDefinition jobDef = getJobDefinitionByGkey(jobDefinitionGkey);
                scheduleJob(jobDef);
            }
        }
    }

    /**
     * Schedules the given job to run immediately.
     */
    @Override
    public QuartzJobDetail scheduleImmediateJob(String inJobName, Class inJobClass, String inSchedulerGroupName, String inExecutionNode, Map inJobParams) throws BizViolation {
        return JobSchedulerManager.scheduleImmediateJob(inJobName, inJobClass, inSchedulerGroupName, inExecutionNode, inJobParams);
    }

    @Override
    public QuartzJobDetail scheduleImmediateJob(Serializable inJobDefinitionGkey) throws BizViolation {
        AbstractJobDefinition jobDef = getJobDefinitionByGkey(inJobDefinitionGkey);
        // Uses the definition's immediate-trigger name rather than the internal name that
        // scheduleJob and deleteJob use.
        String name = jobDef.getJobNameIfTriggeredImmediately();
        JobGroup jobGroup = jobDef.getJobdefJobGroup();
        String jobGroupName = jobGroup != null ? jobGroup.getJobgroupName() : null;
        // The group name goes into the execution-node position, as in the private scheduleJob; it
        // is null when the definition has no job group.
        return JobSchedulerManager.scheduleImmediateJob(name, jobDef.getJobClass(), jobDef.getJobSchedulerGroup(), jobGroupName, jobDef.getJobParamMap());
    }

    @Override
    public boolean deleteJob(String inJobName, String inSchedulerGroupName) {
        return JobSchedulerManager.deleteJob(inJobName, inSchedulerGroupName);
    }

    @Override
    public boolean deleteJob(Serializable inJobDefinitionGkey) {
        AbstractJobDefinition jobDef = getJobDefinitionByGkey(inJobDefinitionGkey);
        // Deletes by internal name and scheduler group, the same pair the private scheduleJob
        // registers the cron job under.
        return deleteJob(jobDef.getJobdefInternalName(), jobDef.getJobSchedulerGroup());
    }

    @Override
    public void deleteJob(Serializable[] inJobDefinitionGkeys) {
        if (inJobDefinitionGkeys != null) {
            for (int i = 0; i < inJobDefinitionGkeys.length; i++) {
                Serializable jobDefinitionGkey = inJobDefinitionGkeys[i];
                AbstractJobDefinition jobDef = getJobDefinitionByGkey(jobDefinitionGkey);
                // Each deletion result is ignored, and a null or unknown key throws and leaves the
                // remaining keys untouched.
                deleteJob(jobDef.getJobdefInternalName(), jobDef.getJobSchedulerGroup());
            }
        }
    }

    @Override
    public boolean isJobScheduled(String inJobName, String inSchedulerGroupName) {
        return JobSchedulerManager.isJobScheduled(inJobName, inSchedulerGroupName);
    }

    private QuartzJobDetail scheduleJob(AbstractJobDefinition inJobDefiniton) throws BizViolation {
        // A null frequency matches none of the constants below, so it reaches the warning branch
        // and logs "Frequency is null".
        JobFrequencyEnum frequency = inJobDefiniton.getJobdefFrequency();
        // Only daily, day-of-week, day-of-month and cron frequencies are scheduled as cron jobs.
        if (JobFrequencyEnum.DAILY.equals(frequency)
                || JobFrequencyEnum.BY_DAY_OF_WEEK.equals(frequency)
                || JobFrequencyEnum.BY_DAY_OF_MONTH.equals(frequency)
                || JobFrequencyEnum.CRON_EXPRESSION.equals(frequency)) {
            // Pass the job group name in at the execution node argument.
            JobGroup jobGroup = inJobDefiniton.getJobdefJobGroup();
            String jobGroupName = jobGroup != null ? jobGroup.getJobgroupName() : null;
            // The definition's life start and end dates are passed as the bounds of the cron
            // trigger.
            return scheduleCronExpressionJob(inJobDefiniton.getJobdefInternalName(), inJobDefiniton.getJobClass(),
                                             inJobDefiniton.getJobParamMap(), inJobDefiniton.getJobdefExpression(),  inJobDefiniton.getJobdefLifeStartDate(),
                                             inJobDefiniton.getJobdefLifeEndDate(), inJobDefiniton.getJobSchedulerGroup(),
                                             jobGroupName);
        } else if (JobFrequencyEnum.BY_REPEAT_COUNT.equals(frequency) || JobFrequencyEnum.ON_DEMAND.equals(frequency)) {
            // Repeat-count and on-demand jobs are not scheduled here.
        } else {
            LOGGER.warn("Scheduling of unsupported frequency requested. Frequency is " + frequency);
        }
        // Reached by every non-cron frequency, so callers get null rather than an exception.
        return null;
    }

    /**
     * Get the job definition for the input gkey
     */
    private AbstractJobDefinition getJobDefinitionByGkey(Serializable inJobDefinitionGkey) {
        // Messages are always translated with the system context, whatever user made the call.
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        String errorMsg = null;
        if (inJobDefinitionGkey == null) {
            errorMsg = TranslationUtils
                    .getTranslationContext(systemUserContext)
                    .getMessageTranslator()
                    .getMessage(ArgoPropertyKeys.JOB_DEFINITION_GKEY_NOT_FOUND);
            throw BizFailure.create(errorMsg);
        }
        // Hibernate get returns null when no row has this key, which the next check turns into a
        // failure.
        AbstractJobDefinition jobDef = (AbstractJobDefinition) Roastery.getHibernateApi().get(AbstractJobDefinition.class, inJobDefinitionGkey);
        if (jobDef == null) {
            errorMsg = TranslationUtils
                    .getTranslationContext(systemUserContext)
                    .getMessageTranslator()
                    .getMessage(ArgoPropertyKeys.JOB_DEFINITION_GKEY_INVALID);
            // The key is appended directly after the translated text, with no separator added.
            throw BizFailure.create( errorMsg + inJobDefinitionGkey);
        }
        return jobDef;
    }

    /**
     * Used only to warn about frequencies that the private scheduleJob cannot schedule.
     */
    private static final Logger LOGGER = Logger.getLogger(JobManagerImpl.class);

    // Separator for multiple CRON expressions
    public static final String EXPRESSION_SEPARATOR = ";";

}
