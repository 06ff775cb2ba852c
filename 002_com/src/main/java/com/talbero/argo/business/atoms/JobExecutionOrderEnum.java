/*
 * Defines the job execution orders SINGLE, TWIN_FIRST, TWIN_SECOND and TWIN_BOTH, each with its
 * own background colour, on top of AbstractJobExecutionOrderEnum rather than AtomizedEnum
 * directly, and forwards static lookups by passing JobExecutionOrderEnum.class to the helpers it
 * inherits.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.AbstractJobExecutionOrderEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class JobExecutionOrderEnum extends AbstractJobExecutionOrderEnum
{
	public static JobExecutionOrderEnum getEnum(String inName) {
		// The cast narrows the inherited lookup result; a null passes through.
		return (JobExecutionOrderEnum) getEnum(JobExecutionOrderEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(JobExecutionOrderEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(JobExecutionOrderEnum.class);
	}

	/**
	 * Makes the same call as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(JobExecutionOrderEnum.class);
	}

	public static Iterator iterator() {
		return iterator(JobExecutionOrderEnum.class);
	}

	/**
	 * Each order has a distinct background colour, whitesmoke, darkslateblue, brown and darkgreen,
	 * so the four can be told apart by colour.
	 */
	public static final JobExecutionOrderEnum SINGLE = new JobExecutionOrderEnum("SINGLE", "atom.JobExecutionOrderEnum.SINGLE.description", "atom.JobExecutionOrderEnum.SINGLE.code", "whitesmoke", "", "");
	public static final JobExecutionOrderEnum TWIN_FIRST = new JobExecutionOrderEnum("TWIN_FIRST", "atom.JobExecutionOrderEnum.TWIN_FIRST.description", "atom.JobExecutionOrderEnum.TWIN_FIRST.code", "darkslateblue", "", "");
	public static final JobExecutionOrderEnum TWIN_SECOND = new JobExecutionOrderEnum("TWIN_SECOND", "atom.JobExecutionOrderEnum.TWIN_SECOND.description", "atom.JobExecutionOrderEnum.TWIN_SECOND.code", "brown", "", "");
	public static final JobExecutionOrderEnum TWIN_BOTH = new JobExecutionOrderEnum("TWIN_BOTH", "atom.JobExecutionOrderEnum.TWIN_BOTH.description", "atom.JobExecutionOrderEnum.TWIN_BOTH.code", "darkgreen", "", "");

	protected JobExecutionOrderEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		// Forwards all six arguments unchanged to AbstractJobExecutionOrderEnum.
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		// The literal is not checked by the compiler, so moving or renaming the named persistence
		// class means this must be edited too.
		return "com.talbero.argo.persistence.atoms.UserTypeJobExecutionOrderEnum";
	}
}
