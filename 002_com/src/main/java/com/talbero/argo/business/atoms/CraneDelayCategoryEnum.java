/*
 * Declares three crane delay categories as AtomizedEnum constants and exposes them through static
 * helpers that pass this class to the base-class lookup, map, list and iterator methods;
 * getMappingClassName ties the type to its persistence mapping by name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the crane delay category values.
 */
public class CraneDelayCategoryEnum extends AtomizedEnum {

	public static final CraneDelayCategoryEnum FORCE_MAJEURE = new CraneDelayCategoryEnum("FORCE_MAJEURE", "atom.CraneDelayCategoryEnum.FORCE_MAJEURE.description", "atom.CraneDelayCategoryEnum.FORCE_MAJEURE.code", "", "", "");

	public static final CraneDelayCategoryEnum NON_TERMINAL = new CraneDelayCategoryEnum("NON_TERMINAL", "atom.CraneDelayCategoryEnum.NON_TERMINAL.description", "atom.CraneDelayCategoryEnum.NON_TERMINAL.code", "", "", "");

	public static final CraneDelayCategoryEnum TERMINAL = new CraneDelayCategoryEnum("TERMINAL", "atom.CraneDelayCategoryEnum.TERMINAL.description", "atom.CraneDelayCategoryEnum.TERMINAL.code", "", "", "");

	public static CraneDelayCategoryEnum getEnum(String inName) {
		return (CraneDelayCategoryEnum) getEnum(CraneDelayCategoryEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CraneDelayCategoryEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CraneDelayCategoryEnum.class);
	}

	/**
	 * Makes the same base-class call as getEnumList, only widening the declared return type to
	 * Collection.
	 */
	public static Collection getList() {
		return getEnumList(CraneDelayCategoryEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CraneDelayCategoryEnum.class);
	}

	/**
	 * Protected, so only subclasses and classes in this package can create instances beyond the
	 * three declared constants.
	 */
	protected CraneDelayCategoryEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * A string rather than a class reference, so the compiler does not check that this persistence
	 * type exists.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCraneDelayCategoryEnum";
	}
}
