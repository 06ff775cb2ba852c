/*
 * Holds the two fixed CaKindEnum instances, NONE and USER_DEFINED, and routes every static query
 * through the AtomizedEnum base, tagging each call with CaKindEnum.class so the base method is
 * told which enum type is meant.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ca kind values.
 */
public class CaKindEnum extends AtomizedEnum {

	/**
	 * The key equals the field name and both resource keys are built from it; the background,
	 * foreground and icon arguments are left empty.
	 */
	public static final CaKindEnum NONE = new CaKindEnum("NONE", "atom.CaKindEnum.NONE.description", "atom.CaKindEnum.NONE.code", "", "", "");

	public static final CaKindEnum USER_DEFINED = new CaKindEnum("USER_DEFINED", "atom.CaKindEnum.USER_DEFINED.description", "atom.CaKindEnum.USER_DEFINED.code", "", "", "");

	public static CaKindEnum getEnum(String inName) {
		return (CaKindEnum) getEnum(CaKindEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CaKindEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CaKindEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CaKindEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CaKindEnum.class);
	}

	protected CaKindEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Names the persistence mapping class as a plain string, so the compiler won't catch a rename
	 * of either class.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCaKindEnum";
	}
}
