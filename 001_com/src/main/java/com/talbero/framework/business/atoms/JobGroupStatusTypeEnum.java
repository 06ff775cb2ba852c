/*
 * Names the states a job group can have as seen from its nodes: ALL_UP, PARTIAL_DOWN and DOWN,
 * plus NO_NODES and UNKNOWN. Keys match the field names. The static accessors pass this class to
 * the inherited AtomizedEnum helpers for lookup and listing.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Status of a job group, derived from the status of its nodes.
 */
public class JobGroupStatusTypeEnum extends AtomizedEnum {
	public static final JobGroupStatusTypeEnum ALL_UP =
		new JobGroupStatusTypeEnum("ALL_UP", "atom.JobGroupStatusTypeEnum.ALL_UP.description", "atom.JobGroupStatusTypeEnum.ALL_UP.code", "", "", "");
	/**
	 * PARTIAL_DOWN lies between ALL_UP and DOWN, for a group where only some nodes are down.
	 */
	public static final JobGroupStatusTypeEnum PARTIAL_DOWN =
		new JobGroupStatusTypeEnum("PARTIAL_DOWN", "atom.JobGroupStatusTypeEnum.PARTIAL_DOWN.description", "atom.JobGroupStatusTypeEnum.PARTIAL_DOWN.code", "", "", "");
	public static final JobGroupStatusTypeEnum DOWN =
		new JobGroupStatusTypeEnum("DOWN", "atom.JobGroupStatusTypeEnum.DOWN.description", "atom.JobGroupStatusTypeEnum.DOWN.code", "", "", "");
	/**
	 * NO_NODES and UNKNOWN are constants separate from the up and down states, each with its own
	 * key.
	 */
	public static final JobGroupStatusTypeEnum NO_NODES =
		new JobGroupStatusTypeEnum("NO_NODES", "atom.JobGroupStatusTypeEnum.NO_NODES.description", "atom.JobGroupStatusTypeEnum.NO_NODES.code", "", "", "");
	public static final JobGroupStatusTypeEnum UNKNOWN =
		new JobGroupStatusTypeEnum("UNKNOWN", "atom.JobGroupStatusTypeEnum.UNKNOWN.description", "atom.JobGroupStatusTypeEnum.UNKNOWN.code", "", "", "");

	public static JobGroupStatusTypeEnum getEnum(String inName) {
		return (JobGroupStatusTypeEnum) getEnum(JobGroupStatusTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobGroupStatusTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobGroupStatusTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(JobGroupStatusTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobGroupStatusTypeEnum.class);
	}

	/**
	 * Gives the persistence type name as a string.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeJobGroupStatusTypeEnum";
	}

	/**
	 * Protected; the colour and icon arguments stay empty for every constant here.
	 */
	protected JobGroupStatusTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
