/*
 * Defines two settings, ALL and NONE, as AtomizedEnum constants, with static helpers that pass
 * this class to the inherited lookup, map, list and iterator methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the equip events type to record values.
 */
public class EquipEventsTypeToRecordEnum extends AtomizedEnum {

	/**
	 * Only two keys exist; nothing in this class adds a value between them.
	 */
	public static final EquipEventsTypeToRecordEnum ALL = new EquipEventsTypeToRecordEnum("ALL", "atom.EquipEventsTypeToRecordEnum.ALL.description", "atom.EquipEventsTypeToRecordEnum.ALL.code", "", "", "");

	/**
	 * NONE here and CheckDigitAlgorithmEnum.NONE share a key string but are different types and
	 * never equal by reference.
	 */
	public static final EquipEventsTypeToRecordEnum NONE = new EquipEventsTypeToRecordEnum("NONE", "atom.EquipEventsTypeToRecordEnum.NONE.description", "atom.EquipEventsTypeToRecordEnum.NONE.code", "", "", "");

	public static EquipEventsTypeToRecordEnum getEnum(String inName) {
		return (EquipEventsTypeToRecordEnum) getEnum(EquipEventsTypeToRecordEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipEventsTypeToRecordEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipEventsTypeToRecordEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EquipEventsTypeToRecordEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipEventsTypeToRecordEnum.class);
	}

	/**
	 * Protected constructor, so only subclasses or this package can create more instances.
	 */
	protected EquipEventsTypeToRecordEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence type is named by a string and so is not compiler-checked.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipEventsTypeToRecordEnum";
	}
}
