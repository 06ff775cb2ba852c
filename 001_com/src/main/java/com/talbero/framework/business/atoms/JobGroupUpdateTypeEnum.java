/*
 * Offers two scopes for applying a job group update, LOCAL_NODE or ALL_NODES. Both keys equal
 * their field names. The static accessors delegate to the inherited AtomizedEnum helpers with this
 * class as key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Scope of a job group update.
 */
public class JobGroupUpdateTypeEnum extends AtomizedEnum {
	public static final JobGroupUpdateTypeEnum LOCAL_NODE =
		new JobGroupUpdateTypeEnum("LOCAL_NODE", "atom.JobGroupUpdateTypeEnum.LOCAL_NODE.description", "atom.JobGroupUpdateTypeEnum.LOCAL_NODE.code", "", "", "");
	/**
	 * ALL_NODES is the wider of the two scopes; there is no middle choice between it and
	 * LOCAL_NODE.
	 */
	public static final JobGroupUpdateTypeEnum ALL_NODES =
		new JobGroupUpdateTypeEnum("ALL_NODES", "atom.JobGroupUpdateTypeEnum.ALL_NODES.description", "atom.JobGroupUpdateTypeEnum.ALL_NODES.code", "", "", "");

	public static JobGroupUpdateTypeEnum getEnum(String inName) {
		return (JobGroupUpdateTypeEnum) getEnum(JobGroupUpdateTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobGroupUpdateTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobGroupUpdateTypeEnum.class);
	}
	/**
	 * Same as getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(JobGroupUpdateTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobGroupUpdateTypeEnum.class);
	}

	/**
	 * Returns the persistence type name as text, so this class imports nothing from that package.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeJobGroupUpdateTypeEnum";
	}

	protected JobGroupUpdateTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
