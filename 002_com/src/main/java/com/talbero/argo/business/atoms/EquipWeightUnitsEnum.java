/*
 * Provides four shared weight-unit instances and static accessors that forward to AtomizedEnum
 * with this class literal. As in the other unit atoms, each instance supplies a key, a description
 * resource key and a code resource key, and leaves colors and icon path as empty strings.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipWeightUnitsEnum extends AtomizedEnum {
	public static final EquipWeightUnitsEnum UNKNOWN = new EquipWeightUnitsEnum("UNKNOWN", "atom.EquipWeightUnitsEnum.UNKNOWN.description", "atom.EquipWeightUnitsEnum.UNKNOWN.code", "", "", "");
	/**
	 * MG, GM and KG use the lower-case keys "mg", "gm" and "kg", while their resource keys keep
	 * the upper-case names; UNKNOWN keeps the same spelling in both.
	 */
	public static final EquipWeightUnitsEnum MG = new EquipWeightUnitsEnum("mg", "atom.EquipWeightUnitsEnum.MG.description", "atom.EquipWeightUnitsEnum.MG.code", "", "", "");
	public static final EquipWeightUnitsEnum GM = new EquipWeightUnitsEnum("gm", "atom.EquipWeightUnitsEnum.GM.description", "atom.EquipWeightUnitsEnum.GM.code", "", "", "");
	public static final EquipWeightUnitsEnum KG = new EquipWeightUnitsEnum("kg", "atom.EquipWeightUnitsEnum.KG.description", "atom.EquipWeightUnitsEnum.KG.code", "", "", "");

	// --- Static Getters ---

	public static EquipWeightUnitsEnum getEnum(String inName) {
		return (EquipWeightUnitsEnum) getEnum(EquipWeightUnitsEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipWeightUnitsEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipWeightUnitsEnum.class);
	}

	public static Collection getList() {
		// Same call as getEnumList, returned under the wider Collection type.
		return getEnumList(EquipWeightUnitsEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipWeightUnitsEnum.class);
	}

	// --- Constructor ---

	protected EquipWeightUnitsEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipWeightUnitsEnum";
	}
}
