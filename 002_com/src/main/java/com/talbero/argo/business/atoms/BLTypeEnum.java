/*
 * Declares the bill-of-lading kinds, MASTER and HOUSE, as AtomizedEnum constants with keys,
 * resource keys and background colours. The static lookups delegate to the base with this class
 * literal. getMappingClassName names the persistence user type for the value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BLTypeEnum extends AtomizedEnum {

	/**
	 * The key strings are upper case (MASTER, HOUSE), while the field names and resource keys are
	 * mixed case (Master, House). Master is coloured green and House yellow.
	 */
	public static final BLTypeEnum Master = new BLTypeEnum("MASTER", "atom.BLTypeEnum.Master.description", "atom.BLTypeEnum.Master.code", "green", "", "");
	public static final BLTypeEnum House = new BLTypeEnum("HOUSE", "atom.BLTypeEnum.House.description", "atom.BLTypeEnum.House.code", "yellow", "", "");

	public static BLTypeEnum getEnum(final String inName) {
		return (BLTypeEnum) getEnum(BLTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BLTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BLTypeEnum.class);
	}

	/**
	 * Returns the same result as getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(BLTypeEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(BLTypeEnum.class);
	}

	protected BLTypeEnum(final String inKey, final String inDescriptionResKey,
	                     final String inCodeResKey,
	                     final String inBackgroundColor,
	                     final String inForegroundColor,
	                     final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return ("com.talbero.argo.persistence.atoms.UserTypeBLTypeEnum");
	}
}
