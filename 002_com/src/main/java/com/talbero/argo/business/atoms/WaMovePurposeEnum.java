/*
 * Defines the move purpose values as static atomized-enumeration instances, each created once when
 * the class initializes. Each value passes its key and the resource keys
 * atom.WaMovePurposeEnum.<key>.description and .code to the base constructor. The static lookups
 * hand this class object to the base helpers, so they cover only this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the wa move purpose values.
 */
public class WaMovePurposeEnum extends AtomizedEnum {

	/**
	 * The key repeats the field name and is embedded in both resource keys, so a rename must
	 * change all of them.
	 */
	public static final WaMovePurposeEnum UNKNOWN = new WaMovePurposeEnum("UNKNOWN", "atom.WaMovePurposeEnum.UNKNOWN.description", "atom.WaMovePurposeEnum.UNKNOWN.code", "", "", "");

	public static final WaMovePurposeEnum MOVE = new WaMovePurposeEnum("MOVE", "atom.WaMovePurposeEnum.MOVE.description", "atom.WaMovePurposeEnum.MOVE.code", "", "", "");

	public static final WaMovePurposeEnum SHIFT = new WaMovePurposeEnum("SHIFT", "atom.WaMovePurposeEnum.SHIFT.description", "atom.WaMovePurposeEnum.SHIFT.code", "", "", "");

	public static WaMovePurposeEnum getEnum(String inName) {
		return (WaMovePurposeEnum) getEnum(WaMovePurposeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WaMovePurposeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WaMovePurposeEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(WaMovePurposeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WaMovePurposeEnum.class);
	}

	protected WaMovePurposeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This string literal names the persistence class without any compiler check, so it must
		// be updated when that class is renamed.
		return "com.talbero.argo.persistence.atoms.UserTypeWaMovePurposeEnum";
	}
}
