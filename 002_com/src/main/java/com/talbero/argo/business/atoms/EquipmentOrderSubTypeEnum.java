/*
 * Defines three equipment order sub type values, BKG, ERO and EDO, as AtomizedEnum constants
 * holding only a key, two resource keys and empty display strings. Static helpers reach the
 * inherited lookups for this class, and getMappingClassName names the persistence user type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the equipment order sub type values.
 */
public class EquipmentOrderSubTypeEnum extends AtomizedEnum {

	/**
	 * The key, the field name and the segment inside both resource keys are the same string, so
	 * all must change together.
	 */
	public static final EquipmentOrderSubTypeEnum BKG = new EquipmentOrderSubTypeEnum("BKG", "atom.EquipmentOrderSubTypeEnum.BKG.description", "atom.EquipmentOrderSubTypeEnum.BKG.code", "", "", "");

	public static final EquipmentOrderSubTypeEnum ERO = new EquipmentOrderSubTypeEnum("ERO", "atom.EquipmentOrderSubTypeEnum.ERO.description", "atom.EquipmentOrderSubTypeEnum.ERO.code", "", "", "");

	public static final EquipmentOrderSubTypeEnum EDO = new EquipmentOrderSubTypeEnum("EDO", "atom.EquipmentOrderSubTypeEnum.EDO.description", "atom.EquipmentOrderSubTypeEnum.EDO.code", "", "", "");

	public static EquipmentOrderSubTypeEnum getEnum(String inName) {
		return (EquipmentOrderSubTypeEnum) getEnum(EquipmentOrderSubTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipmentOrderSubTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipmentOrderSubTypeEnum.class);
	}

	/**
	 * Returns the same values as getEnumList.
	 */
	public static Collection getList() {
		return getEnumList(EquipmentOrderSubTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipmentOrderSubTypeEnum.class);
	}

	protected EquipmentOrderSubTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * A string literal, so moving that class requires editing it here.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipmentOrderSubTypeEnum";
	}
}
