/*
 * Defines six equipment classes as AtomizedEnum constants, from ACCESSORY to SEMITRAILER, and
 * exposes them through static helpers that pass this class to the inherited lookup, map, list and
 * iterator methods; getMappingClassName names the persistence type by string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the equip class values.
 */
public class EquipClassEnum extends AtomizedEnum {

	public static final EquipClassEnum ACCESSORY = new EquipClassEnum("ACCESSORY", "atom.EquipClassEnum.ACCESSORY.description", "atom.EquipClassEnum.ACCESSORY.code", "", "", "");

	public static final EquipClassEnum CHASSIS = new EquipClassEnum("CHASSIS", "atom.EquipClassEnum.CHASSIS.description", "atom.EquipClassEnum.CHASSIS.code", "", "", "");

	public static final EquipClassEnum CONTAINER = new EquipClassEnum("CONTAINER", "atom.EquipClassEnum.CONTAINER.description", "atom.EquipClassEnum.CONTAINER.code", "", "", "");

	/**
	 * DUMMY is an ordinary constant here; no method in this class treats it differently from the
	 * others.
	 */
	public static final EquipClassEnum DUMMY = new EquipClassEnum("DUMMY", "atom.EquipClassEnum.DUMMY.description", "atom.EquipClassEnum.DUMMY.code", "", "", "");

	public static final EquipClassEnum MAFI = new EquipClassEnum("MAFI", "atom.EquipClassEnum.MAFI.description", "atom.EquipClassEnum.MAFI.code", "", "", "");

	public static final EquipClassEnum SEMITRAILER = new EquipClassEnum("SEMITRAILER", "atom.EquipClassEnum.SEMITRAILER.description", "atom.EquipClassEnum.SEMITRAILER.code", "", "", "");

	/**
	 * The cast requires the inherited lookup to yield an EquipClassEnum or null, otherwise a
	 * ClassCastException is thrown.
	 */
	public static EquipClassEnum getEnum(String inName) {
		return (EquipClassEnum) getEnum(EquipClassEnum.class, inName);
	}

	/**
	 * Returns a raw Map, so callers cast its entries themselves.
	 */
	public static Map getEnumMap() {
		return getEnumMap(EquipClassEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipClassEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EquipClassEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipClassEnum.class);
	}

	/**
	 * Protected, so further instances can only come from subclasses or this package.
	 */
	protected EquipClassEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Not compiler-checked, because the persistence type is named by a string.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipClassEnum";
	}
}
