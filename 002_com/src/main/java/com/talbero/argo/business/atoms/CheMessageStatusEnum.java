/*
 * Holds three message status instances, NEEDSCONFIRM, WANTTALK and NOTALK, and typed static
 * accessors that delegate to AtomizedEnum with CheMessageStatusEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che message status values.
 */
public class CheMessageStatusEnum extends AtomizedEnum {

	/**
	 * The key string is the run-together field name, NEEDSCONFIRM, with no underscore, and both
	 * resource keys embed it the same way.
	 */
	public static final CheMessageStatusEnum NEEDSCONFIRM = new CheMessageStatusEnum("NEEDSCONFIRM", "atom.CheMessageStatusEnum.NEEDSCONFIRM.description", "atom.CheMessageStatusEnum.NEEDSCONFIRM.code", "", "", "");

	public static final CheMessageStatusEnum WANTTALK = new CheMessageStatusEnum("WANTTALK", "atom.CheMessageStatusEnum.WANTTALK.description", "atom.CheMessageStatusEnum.WANTTALK.code", "", "", "");

	public static final CheMessageStatusEnum NOTALK = new CheMessageStatusEnum("NOTALK", "atom.CheMessageStatusEnum.NOTALK.description", "atom.CheMessageStatusEnum.NOTALK.code", "", "", "");

	/**
	 * Passes the name and this class literal to the base and casts the result to
	 * CheMessageStatusEnum.
	 */
	public static CheMessageStatusEnum getEnum(String inName) {
		return (CheMessageStatusEnum) getEnum(CheMessageStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheMessageStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheMessageStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CheMessageStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheMessageStatusEnum.class);
	}

	/**
	 * Arguments reach AtomizedEnum unchanged; every constant here passes empty strings for the
	 * last three.
	 */
	protected CheMessageStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Name of the persistence mapping class, as a literal the compiler doesn't verify.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheMessageStatusEnum";
	}
}
