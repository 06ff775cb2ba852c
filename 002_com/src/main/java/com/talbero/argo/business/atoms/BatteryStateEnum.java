/*
 * Declares the battery states UNKNOWN, GREEN, YELLOW and RED as AtomizedEnum constants. The static
 * lookups forward to the base class with this class literal to act on this type.
 * getMappingClassName returns the name of the matching persistence user type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BatteryStateEnum extends AtomizedEnum {

	/**
	 * The colour words appear only in the keys. None of the four constants fills in the
	 * background-colour argument, unlike the colour-coded constants in ArchivePurgeStatusEnum.
	 */
	public static final BatteryStateEnum UNKNOWN = new BatteryStateEnum("UNKNOWN", "atom.BatteryStateEnum.UNKNOWN.description", "atom.BatteryStateEnum.UNKNOWN.code", "", "", "");
	public static final BatteryStateEnum GREEN = new BatteryStateEnum("GREEN", "atom.BatteryStateEnum.GREEN.description", "atom.BatteryStateEnum.GREEN.code", "", "", "");
	public static final BatteryStateEnum YELLOW = new BatteryStateEnum("YELLOW", "atom.BatteryStateEnum.YELLOW.description", "atom.BatteryStateEnum.YELLOW.code", "", "", "");
	public static final BatteryStateEnum RED = new BatteryStateEnum("RED", "atom.BatteryStateEnum.RED.description", "atom.BatteryStateEnum.RED.code", "", "", "");

	public static BatteryStateEnum getEnum(final String inName) {
		return (BatteryStateEnum) getEnum(BatteryStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BatteryStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BatteryStateEnum.class);
	}

	/**
	 * Returns the same list as getEnumList, only typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(BatteryStateEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(BatteryStateEnum.class);
	}

	/**
	 * The constructor is protected, so only this package and subclasses can create further
	 * instances. All six values are handed straight to the base.
	 */
	protected BatteryStateEnum(final String inKey, final String inDescriptionResKey,
	                           final String inCodeResKey,
	                           final String inBackgroundColor,
	                           final String inForegroundColor,
	                           final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class is named by a string, so only a runtime lookup would show a mismatch
	 * after a rename.
	 */
	public String getMappingClassName() {
		return ("com.talbero.argo.persistence.atoms.UserTypeBatteryStateEnum");
	}
}
