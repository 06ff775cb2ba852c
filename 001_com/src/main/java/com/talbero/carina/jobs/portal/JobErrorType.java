package com.talbero.carina.jobs.portal;

/**
 * In case if more than one error in a job, a job will be colored with one of these error types in UI.
 * @see #_priority
 */
enum JobErrorType {
    /**
     * Lower number wins: JobsBizFacade sorts errors ascending and shows the first, so
     * MULTIPLE_EXECUTIONS outranks every other type.
     */
    MULTIPLE_EXECUTIONS(1),
    MULTIPLE_TRIGGERS(2),
    MULTIPLE_SCHEDULERS(3),
    MULTIPLE_JOB_GROUPS(4),
    NAME_DUPLICATES(5),
    NO_TRIGGERS(6),
    RECOVERY_TRIGGERS(7),
    RECOVERY_EXECUTIONS(8),
    NOT_SCHEDULED_BUT_EXECUTED(9),
    NO_EXECUTIONS(10);

    JobErrorType(int inPriority) {
        _priority = inPriority;
    }

    int getPriority() {
        return _priority;
    }

    private final int _priority;
}
