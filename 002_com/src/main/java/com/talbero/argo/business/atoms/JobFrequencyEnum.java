/*
 * Defines six job frequency values as shared constants: BY_DAY_OF_MONTH, BY_DAY_OF_WEEK,
 * BY_REPEAT_COUNT, CRON_EXPRESSION, DAILY and ON_DEMAND. Static helpers find a value by name or
 * list them all through the inherited AtomizedEnum methods. Each helper passes
 * JobFrequencyEnum.class so that only this type's values come back.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the job frequency values.
 */
public class JobFrequencyEnum extends AtomizedEnum {

	/**
	 * Each constant's resource keys embed its name, for example
	 * atom.JobFrequencyEnum.BY_DAY_OF_MONTH.description and
	 * atom.JobFrequencyEnum.BY_DAY_OF_MONTH.code.
	 */
	public static final JobFrequencyEnum BY_DAY_OF_MONTH = new JobFrequencyEnum("BY_DAY_OF_MONTH", "atom.JobFrequencyEnum.BY_DAY_OF_MONTH.description", "atom.JobFrequencyEnum.BY_DAY_OF_MONTH.code", "", "", "");

	public static final JobFrequencyEnum BY_DAY_OF_WEEK = new JobFrequencyEnum("BY_DAY_OF_WEEK", "atom.JobFrequencyEnum.BY_DAY_OF_WEEK.description", "atom.JobFrequencyEnum.BY_DAY_OF_WEEK.code", "", "", "");

	public static final JobFrequencyEnum BY_REPEAT_COUNT = new JobFrequencyEnum("BY_REPEAT_COUNT", "atom.JobFrequencyEnum.BY_REPEAT_COUNT.description", "atom.JobFrequencyEnum.BY_REPEAT_COUNT.code", "", "", "");

	public static final JobFrequencyEnum CRON_EXPRESSION = new JobFrequencyEnum("CRON_EXPRESSION", "atom.JobFrequencyEnum.CRON_EXPRESSION.description", "atom.JobFrequencyEnum.CRON_EXPRESSION.code", "", "", "");

	public static final JobFrequencyEnum DAILY = new JobFrequencyEnum("DAILY", "atom.JobFrequencyEnum.DAILY.description", "atom.JobFrequencyEnum.DAILY.code", "", "", "");

	public static final JobFrequencyEnum ON_DEMAND = new JobFrequencyEnum("ON_DEMAND", "atom.JobFrequencyEnum.ON_DEMAND.description", "atom.JobFrequencyEnum.ON_DEMAND.code", "", "", "");

	public static JobFrequencyEnum getEnum(String inName) {
		// The cast narrows the inherited lookup's result to this type.
		return (JobFrequencyEnum) getEnum(JobFrequencyEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(JobFrequencyEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(JobFrequencyEnum.class);
	}

	/**
	 * Makes the identical call to getEnumList and returns the result under the wider Collection
	 * type.
	 */
	public static Collection getList() {
		return getEnumList(JobFrequencyEnum.class);
	}

	public static Iterator iterator() {
		return iterator(JobFrequencyEnum.class);
	}

	/**
	 * Protected, so further values can only come from this package or a subclass.
	 */
	protected JobFrequencyEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class is given by its full name as a string, so the compiler cannot catch a
	 * rename.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeJobFrequencyEnum";
	}
}
