package com.talbero.argo.business.job;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.AbstractFirstToFifthEnum;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.FirstToFifthEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.apiobj.UniqueID;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.springframework.util.CollectionUtils;

/**
 * Factors out job definition methods common to potential multiple Argo job types
 */
@SuppressWarnings(value = {"unchecked", "rawtypes"})
public abstract class AbstractJobDefinition extends JobDefinitionHbr {

    public static final String IMMEDIATE_TRIGGER_POSTFIX = "IT";

    // The Boolean flags start as FALSE so that the unboxing in validation and cron creation cannot
    // meet null. A new definition is on demand, starting now.
    public AbstractJobDefinition() {
        super();
        setJobdefHours("0");
        setJobdefMinutes("0");
        setJobdefFrequency(JobFrequencyEnum.ON_DEMAND);
        Date currentDate = ArgoUtils.timeNow();
        setJobdefLifeStartDate(currentDate);
        setJobdefIsAtLastDayOfMonth(Boolean.FALSE);
        setJobdefIsOnClosestWorkday(Boolean.FALSE);
        setJobdefIsOnLastDefinedWeekdayOfMonth(Boolean.FALSE);
    }

    /**
     * Returns the AJobDefinition with the specified id -- when there is exactly one such one.  Otherwise, null.
     *
     * @param inId
     *            the job definition id to look up
     * @return the AJobDefinition found with that id
     */
    public static AbstractJobDefinition findById(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("AbstractJobDefinition").addDqPredicate(
                PredicateFactory.eq(ArgoJobField.JOBDEF_ID, inId));
        try {
            return (AbstractJobDefinition) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        } catch (Exception e) {
            // Any failure, including more than one match, is reported as null, the same as no
            // match.
            return null;
        }
    }

    public abstract Class getJobClass();

    public abstract JobTypeEnum getJobdefType();

    public abstract String getMessageReplyToAddress();

    public abstract String getMessageFromAddress();

    /**
     * Set the specified field to the specified value
     *
     * @param inFieldId    the field id of the field to set
     * @param inFieldValue the value to set the field to - must be a type appropriate for the field
     */
    @Override
    public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {

        // The flag is raised before the value is applied, for every listed field, including the
        // calculated monthly occurrence.
        setSchedulingChangesFlag(inFieldId);

        if (ArgoJobField.JOBDEF_HOURS.equals(inFieldId)) {
            String hours = (String) inFieldValue;
            if (hours != null) {
                // Strip spaces
                hours = StringUtils.deleteWhitespace(hours);
                // If the hours trimmed down to an empty string, default to 0.
                // Otherwise, leave the string as is.
                if (hours.isEmpty()) {
                    hours = String.valueOf(0);
                }
            }
            setJobdefHours(hours);
        } else if (ArgoJobField.JOBDEF_MINUTES.equals(inFieldId)) {
            String mins = (String) inFieldValue;
            if (mins != null) {
                // Strip spaces
                mins = StringUtils.deleteWhitespace(mins);
                // If the minutes trimmed down to an empty string, default to 0.
                // Otherwise, leave the string as is.
                if (mins.isEmpty()) {
                    mins = String.valueOf(0);
                }
            }
            setJobdefMinutes(mins);
        } else if (ArgoJobField.JOBDEF_DAYS_OF_MONTH.equals(inFieldId)) {
            // A null or empty array stores null, not an empty set. Strings and Longs may be mixed,
            // and the TreeSet sorts and de-duplicates them, e.g. {"15", "1", 1L} gives [1, 15]. A
            // non-numeric string throws NumberFormatException.
            Set daysOfMonth = null;
            if (inFieldValue != null) {
                Object[] array = (Object[]) inFieldValue;
                if (array.length > 0) {
                    daysOfMonth = new TreeSet();
                    for (int i = 0; i < array.length; i++) {
                        Long dayLong = array[i] instanceof String ? new Long((String) array[i]) : (Long) array[i];
                        daysOfMonth.add(dayLong);
                    }
                }
            }
            setJobdefDaysOfMonth(daysOfMonth);
        } else if (ArgoJobField.JOBDEF_WEEKDAYS.equals(inFieldId)) {
            // A null or empty array stores null rather than an empty set. Each element must be a
            // String key of WeekdayEnum.
            TreeSet weekdays = null;
            if (inFieldValue != null) {
                Object[] array = (Object[]) inFieldValue;
                if (array.length > 0) {
                    weekdays = new TreeSet();
                    for (int i = 0; i < array.length; i++) {
                        String enumKey = (String) array[i];
                        weekdays.add(WeekdayEnum.getEnum(enumKey));
                    }
                }
            }
            setJobdefWeekdays(weekdays);
        } else if (ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED.equals(inFieldId)) {
            // Do nothing - this is a calculated field only.
        } else if (ArgoJobField.JOBDEF_JOB_GROUP.equals(inFieldId)) {
            // Clustering follows the group: a group makes the job clustered, and null makes it
            // non-clustered. The nested call falls through to the superclass setter.
            setFieldValue(ArgoJobField.JOBDEF_IS_CLUSTERED, (inFieldValue != null) ? Boolean.TRUE : Boolean.FALSE);
            super.setFieldValue(inFieldId, inFieldValue);
        }
        // The monthly occurrence is a calculated field: store the long value of the enum.
        else if (ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE.equals(inFieldId)) {
            // The enum is stored as its long value. getJobdefMonthlyOccurrence converts it back.
            Long longValue = (inFieldValue != null) ?
                    ((FirstToFifthEnum) inFieldValue).getLongValue() :
                    null;
            setJobdefIsOnDefinedWeekdayOccuranceOfMonth(longValue);
        }
        else {
            super.setFieldValue(inFieldId, inFieldValue);
        }
    }

    /**
     * Rejects edits of a scheduled job; otherwise applies the changes and recalculates the cron expression
     * when scheduling fields changed.
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // A saved definition that the scheduler currently holds cannot be edited. New entities
        // have no gkey and skip the scheduler lookup.
        if ((getJobdefGkey() != null) && getIsJobdefCurrentlyScheduled()) {
            throw BizFailure.create(ArgoPropertyKeys.JOB_IS_SCHEDULED_EDIT_NOT_ALLOWED, null);
        } else {
            super.applyFieldChanges(inFieldChanges);
            // The flag is set by setFieldValue through setSchedulingChangesFlag while
            // super.applyFieldChanges applies each change.
            if (_hasSchedulingChanges) {
                // Fields are cleared before the expression is rebuilt, so that stale values such
                // as days of month under BY_DAY_OF_WEEK cannot leak into the new expression.
                clearUnneededSchedulingFields(inFieldChanges);

                //Recalculate the expression with all the attributes set.
                if (doesFrequencyRequireExpressionRecalculation()) {
                    String expression = createCronExpression();
                    setJobdefExpression(expression);
                }
            }
        }
    }

    /**
     * Override to set the internalName to a guaranteed-unique value for scheduling
     *
     * @param inOutMoreChanges
     *            for adding to the changes
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        String uniqueId;

        uniqueId = new UniqueID() {
        }.toString();
        // Truncate to 10 characters at the max
        if (uniqueId.length() > 10) {
            // Only the first 10 characters of the unique id are kept, which bounds the name
            // length.
            uniqueId = uniqueId.substring(0, 10);
        }

        // We use format yyyy-MM-dd HH:mm:ss
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String now = dateFormatter.format(new Date());

        // The job definition id must already be set at insert time, since its length is read
        // without a null check.
        String jobDefId = getJobdefId();

        // Truncate the job definition id to 40 characters at the max
        if (jobDefId.length() > 40) {
            jobDefId = jobDefId.substring(0, 40);
        }

        StringBuilder uniqueName = new StringBuilder();
        uniqueName.append(jobDefId);
        uniqueName.append("_");
        uniqueName.append(now);
        uniqueName.append("_");
        uniqueName.append(uniqueId);

        setSelfAndFieldChange(ArgoJobField.JOBDEF_INTERNAL_NAME, uniqueName.toString(), inOutMoreChanges);
    }

    /**
     * Additional validation - that specific fields are complete for the current frequency
     *
     * @return a BizViolation if errors are found, null otherwise
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        bv = validateFieldsForFrequency(bv);
        if (bv == null) {
            // The cron expression is checked only when no other violation was found. A failure is
            // chained onto the returned violation.
            String cronExpr = getJobdefExpression();
            if (cronExpr != null) {
                try {
                    getJobManager().validateCronExpression(cronExpr);
                } catch (BizViolation bizViolation) {
                    bv = bizViolation.appendToChain(bv);
                }

            }
        }
        return bv;
    }

    /**
     * When we delete a jobdef, remove it from the schedule.
     *
     * @return a BizViolation if errors are found, null otherwise
     */
    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        if (bv == null) {
            // The job is removed from the scheduler as a side effect of validation, and only when
            // the superclass found no violation. This happens before the record itself is deleted.
            getJobManager().deleteJob(getJobdefInternalName(), getJobSchedulerGroup());
        }
        return bv;
    }

    /**
     * Asks the job manager whether the job is currently scheduled
     *
     * @return true if the job is scheduled
     */
    public Boolean getIsJobdefCurrentlyScheduled() {
        boolean jobScheduled = false;
        if (getJobdefInternalName() != null) {
            jobScheduled = getJobManager().isJobScheduled(getJobdefInternalName(), getJobSchedulerGroup());
        } else {
            LOGGER.error("JobDefinition " + getJobdefId() + " does not have an internal name!");
        }
        return jobScheduled;
    }

    /**
     * A predicate builder for the job group status (argo specific.). This is basically used for argo specific job group(s)
     */
    public static PredicateIntf formArgoJobGroupStatusPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
        DomainQuery dq = QueryUtils.createDomainQuery("AbstractJobDefinition");
        List<AbstractJobDefinition> abstractJobDefinitions = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        List<Serializable> jobKeys = new ArrayList<Serializable>();
        List<JobGroupStatusTypeEnum> jobGroupStatusTypeEnumList = new ArrayList<JobGroupStatusTypeEnum>();
        Map<String, JobGroupStatusTypeEnum> jobGroupNameAndStatusMap = new HashMap<String, JobGroupStatusTypeEnum>(); //Map to hold the job group name and it's corresponding status.
        //This map is to avoid checking the status of the groups multiple times. Once a group name and the corresponding status is
        //retrieved, then there is no need to retrieve its status again and again.

        if (inValue instanceof Object[]) {
            Object[] jobGroupStatusTypEnumObjArray = (Object[]) inValue;
            for (Object obj : jobGroupStatusTypEnumObjArray) {
                jobGroupStatusTypeEnumList.add((JobGroupStatusTypeEnum) obj);
            }
        }

        // find those whose job group status matches
        for (AbstractJobDefinition abstractJobDefinition : abstractJobDefinitions) {
            // Definitions without a job group are skipped. Each group must report a non-null
            // status, since it is dereferenced. All definitions are loaded into memory for this
            // filter.
            if (abstractJobDefinition.getJobdefJobGroup() == null) {
                continue;
            }
            String jobGroupName = abstractJobDefinition.getJobdefJobGroup().getJobgroupName();
            JobGroupStatusTypeEnum jobGroupStatusTypeEnum = null;
            if (jobGroupNameAndStatusMap.containsKey(jobGroupName)) {
                jobGroupStatusTypeEnum = jobGroupNameAndStatusMap.get(jobGroupName);
            } else {
                // look up the status of the job group and remember it
                jobGroupStatusTypeEnum = JobGroup.getJobGroupStatus(jobGroupName);
                jobGroupNameAndStatusMap.put(jobGroupName, jobGroupStatusTypeEnum);
            }
            if (CollectionUtils.isEmpty(jobGroupStatusTypeEnumList)) {
                if (jobGroupStatusTypeEnum.equals(inValue)) {
                    jobKeys.add(abstractJobDefinition.getJobdefGkey());
                }
            } else {
                if (jobGroupStatusTypeEnumList.contains(jobGroupStatusTypeEnum)) {
                    jobKeys.add(abstractJobDefinition.getJobdefGkey());
                }
            }
        }

        // With no matching keys, EQ and IN yield "gkey is null", which matches no row. Any other verb
        // yields "gkey is not null", which matches every row.
        if (jobKeys.isEmpty()) {
            if (PredicateVerbEnum.EQ.equals(inVerb) || PredicateVerbEnum.IN.equals(inVerb)) {
                return PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoJobField.JOBDEF_GKEY, null));
            } else {
                return PredicateFactory.conjunction().add(PredicateFactory.ne(ArgoJobField.JOBDEF_GKEY, null));
            }
        } else {
            // EQ and IN select the matching keys. Every other verb selects the complement.
            if (PredicateVerbEnum.EQ.equals(inVerb) || PredicateVerbEnum.IN.equals(inVerb)) {
                return PredicateFactory.conjunction().add(PredicateFactory.in(ArgoJobField.JOBDEF_GKEY, jobKeys));
            } else {
                return PredicateFactory.conjunction().add(PredicateFactory.not(PredicateFactory.in(ArgoJobField.JOBDEF_GKEY, jobKeys)));
            }
        }
    }

    public static PredicateIntf formJobdefIsCurrentlyScheduledPredicate(MetafieldId inMetafieldId,
                                                                        PredicateVerbEnum inVerb,
                                                                        Object inValue) {
        // Find the scheduled jobs and collect their job definition keys
        Collection<QuartzJobDetail> scheduledJobs = QuartzHelper.getAllScheduledJobs(false);
        List<Serializable> jobKeys = new ArrayList<>();

        for (QuartzJobDetail jobDetail : scheduledJobs) {
            JobDataMap jobDataMap = jobDetail.getJobDataMap();

            // Skip jobs in the default group
            if (!"DEFAULT".equals(jobDetail.getGroup())) {
                // This key must stay the same as the one written in getJobParamMap. Jobs without
                // it are ignored.
                Object jobGkey = jobDataMap.get("JobDefinitionGkey");
                if (jobGkey != null) {
                    jobKeys.add((Serializable) jobGkey);
                }
            }
        }

        if (jobKeys.isEmpty()) {
            // With nothing scheduled, TRUE matches no row, and any other verb matches all rows.
            if (PredicateVerbEnum.TRUE.equals(inVerb)) {
                return PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoJobField.JOBDEF_GKEY, null));
            } else {
                // Induce no constraints - trivial match to all.
                return PredicateFactory.conjunction().add(PredicateFactory.ne(ArgoJobField.JOBDEF_GKEY, null));
            }
        } else {
            // If you reverse, you want all the ones that are NOT in jobKeys!
            if (PredicateVerbEnum.TRUE.equals(inVerb)) {
                return PredicateFactory.conjunction().add(PredicateFactory.in(ArgoJobField.JOBDEF_GKEY, jobKeys));
            } else {
                return PredicateFactory.conjunction().add(PredicateFactory.not(PredicateFactory.in(ArgoJobField.JOBDEF_GKEY, jobKeys)));
            }
        }
    }

    public Object getJobdefExecutionLogsTableKey() {
        return getJobdefGkey();
    }


    public Object getJobdefMonthlyOccurrence() {
        return AbstractFirstToFifthEnum.getEnumForLong(getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
    }

    /**
     * Get the name of the scheduler group, which is just the type converted to a string
     *
     * @return the scheduler group name
     */
    public String getJobSchedulerGroup() {
        // This group name is used for every scheduler call on this definition: scheduling checks,
        // deletion, and the predicate that skips "DEFAULT".
        return getJobdefType().getKey();
    }

    /**
     * Generate the map of parameters for the job trigger.
     *
     * @return the job parameters
     */
    public HashMap getJobParamMap() {

        HashMap jobParams = new HashMap();
        // This key is read back by formJobdefIsCurrentlyScheduledPredicate to map scheduled jobs
        // to definitions.
        jobParams.put("JobDefinitionGkey", getJobdefGkey());

        return jobParams;
    }

//----------------------- Helper methods ------------------------//

    /**
     * Analyze the frequency of the jobdef, and check relevant required fields.
     *
     * @param inBv prior validation what to append to
     * @return updated bizviolation
     */
    protected BizViolation validateFieldsForFrequency(BizViolation inBv) {
        JobFrequencyEnum frequency = getJobdefFrequency();
        if (JobFrequencyEnum.BY_REPEAT_COUNT.equals(frequency)) {
            // Either the minute interval or the hour interval is enough.
            if ((getJobdefRepeatIntervalMin() == null) && (getJobdefRepeatIntervalHour() == null)) {
                inBv = BizViolation.create(ArgoPropertyKeys.JOB_REQUIRED_OR_FIELD_FOR_FREQUENCY_MISSING, inBv,
                        frequency, ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR);
            }
        } else if (JobFrequencyEnum.BY_DAY_OF_WEEK.equals(frequency)) {
            Set weekdays = getJobdefWeekdays();
            if ((weekdays == null) || (weekdays.size() <= 0)) {
                inBv = BizViolation.create(ArgoPropertyKeys.JOB_REQUIRED_FIELD_FOR_FREQUENCY_MISSING,
                        inBv,
                        frequency,
                        ArgoJobField.JOBDEF_WEEKDAYS);
            }
            // An nth weekday occurrence and the last weekday of the month are mutually exclusive.
            // The last-weekday flag is unboxed and must be non-null.
            if ((getJobdefIsOnDefinedWeekdayOccuranceOfMonth() != null) && (getJobdefIsOnLastDefinedWeekdayOfMonth().booleanValue())) {
                inBv = BizViolation.create(ArgoPropertyKeys.JOB_LAST_WEEKDAY_OF_MONTH_WITH_MORE_NON_NULL_OCCURANCE_IN_MONTH,
                        inBv,
                        frequency,
                        ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH,
                        ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH);
            }
        } else if (JobFrequencyEnum.BY_DAY_OF_MONTH.equals(frequency)) {
            boolean noDaysDefined = (getJobdefDaysOfMonth() == null) || (getJobdefDaysOfMonth().size() <= 0);
            // Closest workday needs at least one day of month or the last-day option.
            if (getJobdefIsOnClosestWorkday() &&
                    noDaysDefined &&
                    !getJobdefIsAtLastDayOfMonth()) {
                inBv = BizViolation.create(ArgoPropertyKeys.JOB_CLOSEST_WORKDAY_REQUIRES_DAY_OF_MONTH,
                        (Throwable) null,
                        inBv,
                        null,
                        frequency,
                        ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE,
                        ArgoJobField.JOBDEF_DAYS_OF_MONTH,
                        ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH);
            }
            // Closest workday cannot be combined with a day repeat interval.
            if (getJobdefIsOnClosestWorkday() &&
                    (getJobdefRepeatIntervalDay() != null)) {
                inBv = BizViolation.create(ArgoPropertyKeys.JOB_CLOSEST_WORKDAY_NOT_ALLOWED_IN_COMBINATION_WITH_REPEAT_INTERVAL_DAY,
                        inBv,
                        frequency,
                        ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY,
                        ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY);
            }
        }
        return inBv;
    }

    /**
     * Creates the cron expression for the current values of the frequency, weekdays, daysofmonth, hours, and minutes fields.
     * <p/>
     * When several weekdays are combined with a monthly weekday occurrence, or several days of month with the closest
     * workday option, one expression is created per day and the expressions are joined with ";".
     *
     * @return cron expression
     */
    protected String createCronExpression() {
        String expression = null;
        JobFrequencyEnum frequency = getJobdefFrequency();
        String hours = getJobdefHours();
        String mins = getJobdefMinutes();
        Long hourRepeateInt = getJobdefRepeatIntervalHour();
        Long minRepeateInt = getJobdefRepeatIntervalMin();

        if (JobFrequencyEnum.BY_DAY_OF_WEEK.equals(frequency)) {
            int[] weekdays = extractWeekdays();
            Long onNthWeekday = getJobdefIsOnDefinedWeekdayOccuranceOfMonth();
            Boolean lastWeekdayOfMonth = getJobdefIsOnLastDefinedWeekdayOfMonth();
            // Several weekdays combined with an nth occurrence or the last weekday of the month
            // yield one expression per weekday, joined with ";". For example, weekdays {2, 4} with
            // onNthWeekday 1 give two expressions. This relies on
            // getJobdefIsOnLastDefinedWeekdayOfMonth being non-null, because the Boolean is
            // unboxed here. The constructor defaults it to FALSE and clearUnneededSchedulingFields
            // resets it to FALSE, never null.
            if (weekdays != null && weekdays.length > 1 && (onNthWeekday != null || lastWeekdayOfMonth)) {
                StringBuffer allExpressions = new StringBuffer();
                for (int i = 0; i < weekdays.length; i++) {
                    if (allExpressions.length() > 0) {
                        allExpressions.append(";");
                    }
                    int weekday = weekdays[i];

                    allExpressions.append(getJobManager().createCronExpression(mins, hours, minRepeateInt, hourRepeateInt,
                            null, null, false, false, new int[]{weekday}, onNthWeekday, lastWeekdayOfMonth, true));
                }
                expression = allExpressions.toString();
            } else {
                expression = getJobManager().createCronExpression(mins, hours, minRepeateInt, hourRepeateInt,
                        null, null, false, false, weekdays, onNthWeekday, lastWeekdayOfMonth, true);
            }
        } else if (JobFrequencyEnum.BY_DAY_OF_MONTH.equals(frequency)) {
            Long dayRepeateInt = getJobdefRepeatIntervalDay();
            int[] daysOfMonth = extractDaysOfMonth();
            Boolean lastDayOfMonth = getJobdefIsAtLastDayOfMonth();
            Boolean onClosestWorkday = getJobdefIsOnClosestWorkday();
            StringBuffer allExpressions = new StringBuffer();

            boolean lastDayPresent = false;
            // The Boolean is unboxed here, so the last-day and closest-workday flags must stay
            // non-null. The constructor and clearUnneededSchedulingFields keep them TRUE or FALSE.
            if (lastDayOfMonth) {
                allExpressions.append(getJobManager().
                        createCronExpression(mins, hours, minRepeateInt, hourRepeateInt,
                                null, null, lastDayOfMonth, onClosestWorkday,
                                null, null, false, false));
                lastDayPresent = true;
            }
            // For closest workday with more than one day, one expression is built per day. The day
            // repeat interval is not passed here or in the last-day expression. Example: last day
            // on, closest workday on, days {5, 20} gives three expressions joined with ";": last
            // day, then day 5, then day 20.
            if (onClosestWorkday && daysOfMonth != null && daysOfMonth.length > 1) {
                for (int i = 0; i < daysOfMonth.length; i++) {
                    if (allExpressions.length() > 0) {
                        allExpressions.append(";");
                    }
                    int day = daysOfMonth[i];

                    allExpressions.append(getJobManager().
                            createCronExpression(mins, hours, minRepeateInt, hourRepeateInt,
                                    null, new int[]{day}, false, onClosestWorkday,
                                    null, null, false, false));

                }
            } else {
                boolean noDayDefined = (daysOfMonth == null) || (daysOfMonth.length <= 0);
                // The general day-of-month expression is skipped only when no days are set and a
                // last-day expression was already written. With no days and no last-day flag, one
                // expression is still built with null days and the day repeat interval.
                if (!noDayDefined || !lastDayPresent) {
                    if (allExpressions.length() > 0) {
                        allExpressions.append(";");
                    }
                    allExpressions.append(getJobManager().
                            createCronExpression(mins, hours, minRepeateInt, hourRepeateInt, dayRepeateInt,
                                    daysOfMonth, false, onClosestWorkday,
                                    null, null, false, false));
                }
            }
            expression = allExpressions.toString();
        } else if (JobFrequencyEnum.DAILY.equals(frequency)) {
            expression = getJobManager().createCronExpression(mins, hours, minRepeateInt, hourRepeateInt,
                    null, null, false, false, null, null, false, false);

        } else {
            // applyFieldChanges calls this only for DAILY, BY_DAY_OF_MONTH and BY_DAY_OF_WEEK.
            // Other frequencies reach here only through other callers and return null.
            LOGGER.warn("createCronExpression called with a frequency that does not require creation of a cron expression. " +
                    "Invalid frequency is: " + frequency);
        }
        return expression;
    }

    /**
     * Convert the list of daysOfMonth for the job to an argument of ints for our job manager api
     *
     * @return the days of month, or null if none are set
     */
    private int[] extractDaysOfMonth() {
        int[] daysOfMonth = null;
        Set daysOfMonthSet = getJobdefDaysOfMonth();
        if (daysOfMonthSet != null && !daysOfMonthSet.isEmpty()) {
            daysOfMonth = new int[daysOfMonthSet.size()];
            Iterator iterator = daysOfMonthSet.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Long day = (Long) iterator.next();
                // The array order follows the set's iteration. Sets built by setFieldValue are
                // TreeSets, so days arrive ascending.
                daysOfMonth[i] = day.intValue();
                i++;
            }
        }
        return daysOfMonth;
    }

    /**
     * Convert the list of weekdays for the job to an argument of ints for our job manager api
     *
     * @return the weekdays, or null if none are set
     */
    private int[] extractWeekdays() {
        int[] weekdays = null;
        Set weekdaysSet = getJobdefWeekdays();
        if (weekdaysSet != null && !weekdaysSet.isEmpty()) {
            weekdays = new int[weekdaysSet.size()];
            Iterator iterator = weekdaysSet.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                WeekdayEnum weekday = (WeekdayEnum) iterator.next();
                weekdays[i] = weekday.getWeekdayIntValue();
                i++;
            }
        }
        return weekdays;
    }

    // Set when any field that plays a role in the calculation of the cron expression changed.
    //   If none of them changed, the expression is not recalculated.
    private boolean _hasSchedulingChanges;

    // Any new field that feeds createCronExpression or clearUnneededSchedulingFields must be added
    // here, otherwise edits to it do not trigger clearing or recalculation. The life dates and the
    // expression itself are listed although createCronExpression does not read them.
    private void setSchedulingChangesFlag(MetafieldId inFieldId) {
        if (ArgoJobField.JOBDEF_FREQUENCY.equals(inFieldId) ||
                ArgoJobField.JOBDEF_DAYS_OF_MONTH.equals(inFieldId) ||
                ArgoJobField.JOBDEF_WEEKDAYS.equals(inFieldId) ||
                ArgoJobField.JOBDEF_HOURS.equals(inFieldId) ||
                ArgoJobField.JOBDEF_MINUTES.equals(inFieldId) ||
                ArgoJobField.JOBDEF_REPEAT_COUNT.equals(inFieldId) ||
                ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY.equals(inFieldId) ||
                ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR.equals(inFieldId) ||
                ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN.equals(inFieldId) ||
                ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH.equals(inFieldId) ||
                ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY.equals(inFieldId) ||
                ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH.equals(inFieldId) ||
                ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE.equals(inFieldId) ||
                ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH.equals(inFieldId) ||
                ArgoJobField.JOBDEF_LIFE_END_DATE.equals(inFieldId) ||
                ArgoJobField.JOBDEF_LIFE_START_DATE.equals(inFieldId) ||
                ArgoJobField.JOBDEF_EXPRESSION.equals(inFieldId)) {
            _hasSchedulingChanges = true;
        }
    }

    private boolean doesFrequencyRequireExpressionRecalculation() {
        JobFrequencyEnum frequency = getJobdefFrequency();
        if (JobFrequencyEnum.DAILY.equals(frequency) ||
                JobFrequencyEnum.BY_DAY_OF_MONTH.equals(frequency) ||
                JobFrequencyEnum.BY_DAY_OF_WEEK.equals(frequency)) {
            return true;
        }

        return false;
    }

    protected void clearUnneededSchedulingFields(FieldChanges inFieldChanges) {
        JobFrequencyEnum frequency = getJobdefFrequency();

        // Each frequency keeps only its own fields. Flags are reset to FALSE rather than null
        // because createCronExpression and validateFieldsForFrequency unbox them. CRON_EXPRESSION
        // keeps the expression and the life dates.
        if (JobFrequencyEnum.CRON_EXPRESSION.equals(frequency)) {
            setSelfAndFieldChange(ArgoJobField.JOBDEF_DAYS_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_HOURS, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_MINUTES, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_COUNT, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
        } else if (JobFrequencyEnum.ON_DEMAND.equals(frequency)) {
            setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_DAYS_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, null, inFieldChanges);
            // Hours and minutes go back to the constructor defaults of "0". Unlike the
            // constructor, the life start date is cleared.
            setSelfAndFieldChange(ArgoJobField.JOBDEF_HOURS, "0", inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_MINUTES, "0", inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_COUNT, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_LIFE_END_DATE, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_LIFE_START_DATE, null, inFieldChanges);
        } else if (JobFrequencyEnum.BY_REPEAT_COUNT.equals(frequency)) {
            // BY_REPEAT_COUNT keeps hours, minutes, repeat count, the repeat intervals and the
            // life start date.
            setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_DAYS_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_LIFE_END_DATE, null, inFieldChanges);
        } else if (JobFrequencyEnum.DAILY.equals(frequency)) {
            // DAILY keeps hours, minutes, the minute and hour intervals, and both life dates.
            setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_DAYS_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_COUNT, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
        } else if (JobFrequencyEnum.BY_DAY_OF_MONTH.equals(frequency)) {
            // BY_DAY_OF_MONTH keeps days of month, the last-day and closest-workday flags, and the
            // day repeat interval.
            setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_COUNT, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
        } else if (JobFrequencyEnum.BY_DAY_OF_WEEK.equals(frequency)) {
            // BY_DAY_OF_WEEK keeps weekdays and both monthly-occurrence fields.
            setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_DAYS_OF_MONTH, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_COUNT, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY, null, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH, Boolean.FALSE, inFieldChanges);
            setSelfAndFieldChange(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY, Boolean.FALSE, inFieldChanges);
        }
    }

    /**
     * Lazily look up the job manager bean
     *
     * @return the job manager
     */
    private IJobManager getJobManager() {
        // The bean is looked up once per instance and cached. The lookup is not synchronized.
        if (_jobMgr == null) {
            _jobMgr = (IJobManager) Roastery.getBean("jobManager");
        }
        return _jobMgr;
    }

    private IJobManager _jobMgr;

    private static final Logger LOGGER = Logger.getLogger(AbstractJobDefinition.class);

    /**
     * Returns the job name used when the job is triggered immediately, which is the internal name
     * postfixed with "IT".
     * <p></p>
     *
     * @return the job name. A blank name is returned as is.
     */
    public String getJobNameIfTriggeredImmediately() {
        String jobName = getJobdefInternalName();

        // Null, empty and whitespace-only names are returned unchanged, with no postfix.
        if (StringUtils.isBlank(jobName)) {
            return jobName;
        } else {
            // The base getJobParamMap never contains "ValidateImmediateJob", so only an override
            // can make this return the plain internal name.
            Object immediateJob = getJobParamMap().get("ValidateImmediateJob");
            if (immediateJob != null && ((Boolean) immediateJob)) {
                return jobName;
            }
            // Otherwise, this is an immediate execution. Tag on postfix if it isn't there yet
            return jobName.endsWith(IMMEDIATE_TRIGGER_POSTFIX) ? jobName : jobName + IMMEDIATE_TRIGGER_POSTFIX;
        }
    }

    public static AbstractJobDefinition hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(AbstractJobDefinition.class, inPrimaryKey);
    }
}
