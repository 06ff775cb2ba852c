/*
 * Holds the two lane truck statuses, EMPTY and OCCUPIED, as shared constants. Static helpers
 * delegate lookup and listing to AtomizedEnum by passing this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the lane truck status values.
 */
public class LaneTruckStatusEnum extends AtomizedEnum {

	/**
	 * Keys follow the constant name: atom.LaneTruckStatusEnum.EMPTY.description and .code.
	 */
	public static final LaneTruckStatusEnum EMPTY = new LaneTruckStatusEnum("EMPTY", "atom.LaneTruckStatusEnum.EMPTY.description", "atom.LaneTruckStatusEnum.EMPTY.code", "", "", "");

	public static final LaneTruckStatusEnum OCCUPIED = new LaneTruckStatusEnum("OCCUPIED", "atom.LaneTruckStatusEnum.OCCUPIED.description", "atom.LaneTruckStatusEnum.OCCUPIED.code", "", "", "");

	public static LaneTruckStatusEnum getEnum(String inName) {
		return (LaneTruckStatusEnum) getEnum(LaneTruckStatusEnum.class, inName);
	}

	/**
	 * This is a raw Map, so values taken from it must be cast to LaneTruckStatusEnum.
	 */
	public static Map getEnumMap() {
		return getEnumMap(LaneTruckStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(LaneTruckStatusEnum.class);
	}

	/**
	 * Returns the same result as getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(LaneTruckStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(LaneTruckStatusEnum.class);
	}

	protected LaneTruckStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The class is named by string, so a rename of it is not caught at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeLaneTruckStatusEnum";
	}
}
