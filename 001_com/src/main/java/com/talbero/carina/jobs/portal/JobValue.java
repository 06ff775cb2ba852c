package com.talbero.carina.jobs.portal;

import com.talbero.framework.quartz.QuartzJobDetail;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.Trigger;

/**
 * Represents a single quartz job.
 */
final class JobValue {
    /**
     * Creates an object containing information about the job.
     * @param inQuartzJobDetail Job detail fetched from data source.
     * @param inTriggers        List of triggers belonging to the job.
     */
    JobValue(@NotNull QuartzJobDetail inQuartzJobDetail,
                    @NotNull List<? extends Trigger> inTriggers) {
        this(inQuartzJobDetail.getDescription(),
                inQuartzJobDetail.getJobClass().getName(),
                inQuartzJobDetail.isJobClustered(),
                inQuartzJobDetail.isConcurrentExectionDisallowed(),
                createTriggerMap(inTriggers));
    }

    /**
     * Constructs a {@link JobValue} from the given values.
     * @param inDescription Description of the job.
     * @param inClassName Name of the job class.
     * @param inIsClustered {@code true} in case job is clustered, otherwise {@code false}.
     * @param inIsConcurrentExecutionIsDisallowed {@code true} in case concurrent execution of the job is disallowed, otherwise {@code false}.
     * @param inTriggers Map of triggers.
     * @see TrigKey
     */
    JobValue(
            @Nullable String inDescription,
            @NotNull String inClassName,
            boolean inIsClustered,
            boolean inIsConcurrentExecutionIsDisallowed,
            @NotNull Map<TrigKey, TrigValue> inTriggers) {
        _description = inDescription;
        _className = inClassName;
        _isClustered = inIsClustered;
        _isConcurrentExecutionIsDisallowed = inIsConcurrentExecutionIsDisallowed;
        // The trigger map is stored as passed, not copied, so the caller and this object share it.
        _triggers = inTriggers;
    }

    @Nullable
    String getDescription() {
        return _description;
    }

    @NotNull
    String getClassName() {
        return _className;
    }

    boolean isClustered() {
        return _isClustered;
    }


    boolean isConcurrentExecutionIsDisallowed() {
        return _isConcurrentExecutionIsDisallowed;
    }

    @NotNull
    Map<TrigKey, TrigValue> getTriggers() {
        return _triggers;
    }

    @Override
    public String toString() {
        // This text becomes JOB_STATUS_DETAIL in the UI rows, so a format change is visible to
        // users.
        return getClass().getSimpleName() +
                "{_description='" + _description + '\'' +
                ", _className='" + _className + '\'' +
                ", _isClustered=" + _isClustered +
                ", _isConcurrentExecutionDisallowed=" + _isConcurrentExecutionIsDisallowed +
                ", _triggers=" + _triggers +
                '}';
    }

    /**
     * Creates a {@link TrigValue} .
     *
     * @param inTrigger       A trigger fetched from database.
     * @return trigger summary
     */
    static TrigValue createDataTriggeredFromScheduledTrigger(@NotNull Trigger inTrigger) {
        // Quartz may fail with a division by zero when the repeat interval of a trigger is zero.
        // In that case the error is logged and the next fire time stays null.

        Date nextFireTime = null;
        // With no start time, the trigger's stored next fire time is used instead of one computed
        // from now.
        if (inTrigger.getStartTime() == null) {
            nextFireTime = inTrigger.getNextFireTime();
        } else {
            try {
                // Computes the next fire strictly after the current moment rather than trusting
                // the stored value.
                nextFireTime = inTrigger.getFireTimeAfter(new Date());
            }catch (ArithmeticException e){
                LOGGER.info("Quartz bug, repeat interval is zero:"+e);
            }
        }
        // Previous fire time comes straight from the trigger; next fire time stays null when none
        // exists or computing it failed.
        TrigValue trigValue = new TrigValue(inTrigger.getPreviousFireTime(), nextFireTime, true);
        return trigValue;
    }

    /**
     * Creates a map with the key of a trigger and the {@link TrigValue}
     * which is the trigger data summary.
     * @param inTriggers List of triggers.
     * @return Map with {@link TrigKey} as a key and {@link TrigValue} as the value.
     */
    static Map<TrigKey, TrigValue> createTriggerMap(List<? extends Trigger> inTriggers) {
        // Keyed on trigger name plus group. Collectors.toMap throws IllegalStateException if two
        // triggers share both, and it gives no ordering, so with several triggers the "first" one
        // that createValueObject reads is unspecified.
        return inTriggers.stream().collect(Collectors.toMap(
                tr -> new TrigKey(tr.getKey().getName(), tr.getKey().getGroup()),
                JobValue::createDataTriggeredFromScheduledTrigger));
    }

    private static final Logger LOGGER = Logger.getLogger(JobValue.class);

    @Nullable
    private final String _description;
    @NotNull
    private final String _className;
    private final boolean _isClustered;
    private final boolean _isConcurrentExecutionIsDisallowed;
    @NotNull
    private final Map<TrigKey, TrigValue> _triggers;
}
