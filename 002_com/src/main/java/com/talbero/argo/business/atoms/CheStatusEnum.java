/*
 * Declares thirteen status instances, UNKNOWN through MANUAL, as static final singletons created
 * in the order written when the class initializes. The static accessors pass CheStatusEnum.class
 * to the matching AtomizedEnum method for name lookup, map, list and iteration. getEnum casts the
 * found value back to CheStatusEnum, and every constant is built through the protected constructor
 * with empty colour and icon arguments.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che status values.
 */
public class CheStatusEnum extends AtomizedEnum {

	/**
	 * The key is the field name exactly as written, run together without underscores, and the
	 * description and code resource keys embed it after atom.CheStatusEnum.
	 */
	public static final CheStatusEnum UNKNOWN = new CheStatusEnum("UNKNOWN", "atom.CheStatusEnum.UNKNOWN.description", "atom.CheStatusEnum.UNKNOWN.code", "", "", "");

	public static final CheStatusEnum WORKING = new CheStatusEnum("WORKING", "atom.CheStatusEnum.WORKING.description", "atom.CheStatusEnum.WORKING.code", "", "", "");

	public static final CheStatusEnum UNAVAIL = new CheStatusEnum("UNAVAIL", "atom.CheStatusEnum.UNAVAIL.description", "atom.CheStatusEnum.UNAVAIL.code", "", "", "");

	public static final CheStatusEnum WANTTOQUIT = new CheStatusEnum("WANTTOQUIT", "atom.CheStatusEnum.WANTTOQUIT.description", "atom.CheStatusEnum.WANTTOQUIT.code", "", "", "");

	public static final CheStatusEnum OUTOFSERVICE = new CheStatusEnum("OUTOFSERVICE", "atom.CheStatusEnum.OUTOFSERVICE.description", "atom.CheStatusEnum.OUTOFSERVICE.code", "", "", "");

	public static final CheStatusEnum ONBREAK = new CheStatusEnum("ONBREAK", "atom.CheStatusEnum.ONBREAK.description", "atom.CheStatusEnum.ONBREAK.code", "", "", "");

	/**
	 * The OFFLINE constants, like the rest, differ only in key and nothing in this class groups
	 * them. Code that treats them together must name each one.
	 */
	public static final CheStatusEnum OFFLINEBREAKDOWN = new CheStatusEnum("OFFLINEBREAKDOWN", "atom.CheStatusEnum.OFFLINEBREAKDOWN.description", "atom.CheStatusEnum.OFFLINEBREAKDOWN.code", "", "", "");

	public static final CheStatusEnum OFFLINEMAINTENANCE = new CheStatusEnum("OFFLINEMAINTENANCE", "atom.CheStatusEnum.OFFLINEMAINTENANCE.description", "atom.CheStatusEnum.OFFLINEMAINTENANCE.code", "", "", "");

	public static final CheStatusEnum OFFLINESAFETY = new CheStatusEnum("OFFLINESAFETY", "atom.CheStatusEnum.OFFLINESAFETY.description", "atom.CheStatusEnum.OFFLINESAFETY.code", "", "", "");

	public static final CheStatusEnum ONLINEREPAIR = new CheStatusEnum("ONLINEREPAIR", "atom.CheStatusEnum.ONLINEREPAIR.description", "atom.CheStatusEnum.ONLINEREPAIR.code", "", "", "");

	public static final CheStatusEnum ONLINEINIT = new CheStatusEnum("ONLINEINIT", "atom.CheStatusEnum.ONLINEINIT.description", "atom.CheStatusEnum.ONLINEINIT.code", "", "", "");

	public static final CheStatusEnum REHANDLE = new CheStatusEnum("REHANDLE", "atom.CheStatusEnum.REHANDLE.description", "atom.CheStatusEnum.REHANDLE.code", "", "", "");

	public static final CheStatusEnum MANUAL = new CheStatusEnum("MANUAL", "atom.CheStatusEnum.MANUAL.description", "atom.CheStatusEnum.MANUAL.code", "", "", "");

	/**
	 * Example: getEnum("ONBREAK") calls getEnum(CheStatusEnum.class, "ONBREAK") and casts the
	 * result.
	 */
	public static CheStatusEnum getEnum(String inName) {
		return (CheStatusEnum) getEnum(CheStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheStatusEnum.class);
	}

	/**
	 * Identical call to getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(CheStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheStatusEnum.class);
	}

	/**
	 * Forwards the six arguments to AtomizedEnum unchanged.
	 */
	protected CheStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Mapping class for persistence, named by a string the compiler does not check.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheStatusEnum";
	}
}
