/*
 * Defines three ca category values, TERMINAL, NON_TERMINAL and FORCE_MAJEURE, as AtomizedEnum
 * constants. Static lookups by name, map, list and iterator go through the AtomizedEnum helpers
 * keyed by this class, and getMappingClassName names the persistence user type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ca category values.
 */
public class CaCategoryEnum extends AtomizedEnum {

	/**
	 * Each key equals its field name and sits inside its description and code resource keys, so
	 * they change together.
	 */
	public static final CaCategoryEnum TERMINAL = new CaCategoryEnum("TERMINAL", "atom.CaCategoryEnum.TERMINAL.description", "atom.CaCategoryEnum.TERMINAL.code", "", "", "");

	public static final CaCategoryEnum NON_TERMINAL = new CaCategoryEnum("NON_TERMINAL", "atom.CaCategoryEnum.NON_TERMINAL.description", "atom.CaCategoryEnum.NON_TERMINAL.code", "", "", "");

	public static final CaCategoryEnum FORCE_MAJEURE = new CaCategoryEnum("FORCE_MAJEURE", "atom.CaCategoryEnum.FORCE_MAJEURE.description", "atom.CaCategoryEnum.FORCE_MAJEURE.code", "", "", "");

	public static CaCategoryEnum getEnum(String inName) {
		return (CaCategoryEnum) getEnum(CaCategoryEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CaCategoryEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CaCategoryEnum.class);
	}

	/**
	 * Returns the same list as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(CaCategoryEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CaCategoryEnum.class);
	}

	/**
	 * Protected, so values come only from here or subclasses.
	 */
	protected CaCategoryEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCaCategoryEnum";
	}
}
