/*
 * Holds six shared length-unit instances, created once at class load, and exposes them through
 * static getters that forward to AtomizedEnum with this class literal. Each instance passes its
 * key, its description and code resource keys, and three empty strings for background color,
 * foreground color and icon path to the base constructor.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipLengthUnitsEnum extends AtomizedEnum {
	public static final EquipLengthUnitsEnum UNKNOWN = new EquipLengthUnitsEnum("UNKNOWN", "atom.EquipLengthUnitsEnum.UNKNOWN.description", "atom.EquipLengthUnitsEnum.UNKNOWN.code", "", "", "");
	/**
	 * Keys from here on are lower case, for example "mm" for MM, while the resource keys keep the
	 * upper-case field name; only UNKNOWN uses the same spelling in both.
	 */
	public static final EquipLengthUnitsEnum MM = new EquipLengthUnitsEnum("mm", "atom.EquipLengthUnitsEnum.MM.description", "atom.EquipLengthUnitsEnum.MM.code", "", "", "");
	public static final EquipLengthUnitsEnum CM = new EquipLengthUnitsEnum("cm", "atom.EquipLengthUnitsEnum.CM.description", "atom.EquipLengthUnitsEnum.CM.code", "", "", "");
	public static final EquipLengthUnitsEnum M = new EquipLengthUnitsEnum("m", "atom.EquipLengthUnitsEnum.M.description", "atom.EquipLengthUnitsEnum.M.code", "", "", "");
	public static final EquipLengthUnitsEnum IN = new EquipLengthUnitsEnum("in", "atom.EquipLengthUnitsEnum.IN.description", "atom.EquipLengthUnitsEnum.IN.code", "", "", "");
	public static final EquipLengthUnitsEnum FT = new EquipLengthUnitsEnum("ft", "atom.EquipLengthUnitsEnum.FT.description", "atom.EquipLengthUnitsEnum.FT.code", "", "", "");

	// --- Static Getters ---

	public static EquipLengthUnitsEnum getEnum(String inName) {
		return (EquipLengthUnitsEnum) getEnum(EquipLengthUnitsEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipLengthUnitsEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipLengthUnitsEnum.class);
	}

	public static Collection getList() {
		// Returns the same call's result as getEnumList, widened to Collection.
		return getEnumList(EquipLengthUnitsEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipLengthUnitsEnum.class);
	}

	// --- Constructor ---

	protected EquipLengthUnitsEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// Names the persistence-side class as a plain string, so it must be kept in step by hand
		// if that class moves or is renamed.
		return "com.talbero.argo.persistence.atoms.UserTypeEquipLengthUnitsEnum";
	}
}
