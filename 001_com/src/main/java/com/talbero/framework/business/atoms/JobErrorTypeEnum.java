/*
 * Enumerates the eleven kinds of inconsistency a check of the scheduled jobs can report. They fall
 * into state mismatches (SCHEDULED, EXECUTING, NOT_SCHEDULED_BUT_EXECUTED) and missing or repeated
 * objects (NO_TRIGGERS and the MULTIPLE_ constants). The rest are name duplicates and two recovery
 * cases. Every key equals its field name and the resource keys derive from it. The static
 * accessors delegate to the inherited AtomizedEnum helpers with this class as key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Kinds of inconsistency found when the scheduled jobs are checked.
 */
public class JobErrorTypeEnum extends AtomizedEnum {
	public static final JobErrorTypeEnum SCHEDULED =
		new JobErrorTypeEnum("SCHEDULED", "atom.JobErrorTypeEnum.SCHEDULED.description", "atom.JobErrorTypeEnum.SCHEDULED.code", "", "", "");
	public static final JobErrorTypeEnum EXECUTING =
		new JobErrorTypeEnum("EXECUTING", "atom.JobErrorTypeEnum.EXECUTING.description", "atom.JobErrorTypeEnum.EXECUTING.code", "", "", "");
	/**
	 * NO_TRIGGERS and the four MULTIPLE_ constants that follow describe a count of zero, or of
	 * more than one, for the same kind of object.
	 */
	public static final JobErrorTypeEnum NO_TRIGGERS =
		new JobErrorTypeEnum("NO_TRIGGERS", "atom.JobErrorTypeEnum.NO_TRIGGERS.description", "atom.JobErrorTypeEnum.NO_TRIGGERS.code", "", "", "");
	public static final JobErrorTypeEnum MULTIPLE_TRIGGERS =
		new JobErrorTypeEnum("MULTIPLE_TRIGGERS", "atom.JobErrorTypeEnum.MULTIPLE_TRIGGERS.description", "atom.JobErrorTypeEnum.MULTIPLE_TRIGGERS.code", "", "", "");
	public static final JobErrorTypeEnum MULTIPLE_SCHEDULERS =
		new JobErrorTypeEnum("MULTIPLE_SCHEDULERS", "atom.JobErrorTypeEnum.MULTIPLE_SCHEDULERS.description", "atom.JobErrorTypeEnum.MULTIPLE_SCHEDULERS.code", "", "", "");
	public static final JobErrorTypeEnum MULTIPLE_JOB_GROUPS =
		new JobErrorTypeEnum("MULTIPLE_JOB_GROUPS", "atom.JobErrorTypeEnum.MULTIPLE_JOB_GROUPS.description", "atom.JobErrorTypeEnum.MULTIPLE_JOB_GROUPS.code", "", "", "");
	public static final JobErrorTypeEnum MULTIPLE_EXECUTIONS =
		new JobErrorTypeEnum("MULTIPLE_EXECUTIONS", "atom.JobErrorTypeEnum.MULTIPLE_EXECUTIONS.description", "atom.JobErrorTypeEnum.MULTIPLE_EXECUTIONS.code", "", "", "");
	public static final JobErrorTypeEnum NAME_DUPLICATES =
		new JobErrorTypeEnum("NAME_DUPLICATES", "atom.JobErrorTypeEnum.NAME_DUPLICATES.description", "atom.JobErrorTypeEnum.NAME_DUPLICATES.code", "", "", "");
	/**
	 * NOT_SCHEDULED_BUT_EXECUTED is a separate case from SCHEDULED and EXECUTING, so a report can
	 * tell these mismatches apart.
	 */
	public static final JobErrorTypeEnum NOT_SCHEDULED_BUT_EXECUTED =
		new JobErrorTypeEnum("NOT_SCHEDULED_BUT_EXECUTED", "atom.JobErrorTypeEnum.NOT_SCHEDULED_BUT_EXECUTED.description", "atom.JobErrorTypeEnum.NOT_SCHEDULED_BUT_EXECUTED.code", "", "", "");
	/**
	 * The two RECOVERY_ constants close the list; each has its own key and resource keys.
	 */
	public static final JobErrorTypeEnum RECOVERY_TRIGGERS =
		new JobErrorTypeEnum("RECOVERY_TRIGGERS", "atom.JobErrorTypeEnum.RECOVERY_TRIGGERS.description", "atom.JobErrorTypeEnum.RECOVERY_TRIGGERS.code", "", "", "");
	public static final JobErrorTypeEnum RECOVERY_EXECUTIONS =
		new JobErrorTypeEnum("RECOVERY_EXECUTIONS", "atom.JobErrorTypeEnum.RECOVERY_EXECUTIONS.description", "atom.JobErrorTypeEnum.RECOVERY_EXECUTIONS.code", "", "", "");

	public static JobErrorTypeEnum getEnum(String inName) {
		return (JobErrorTypeEnum) getEnum(JobErrorTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobErrorTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobErrorTypeEnum.class);
	}
	/**
	 * Makes the same call as getEnumList and returns it typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(JobErrorTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobErrorTypeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeJobErrorTypeEnum";
	}

	/**
	 * Protected constructor; the colour and icon arguments are empty for all eleven constants.
	 */
	protected JobErrorTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
