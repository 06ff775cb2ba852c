/*
 * Defines seven named equipment rfr type values as AtomizedEnum constants. Each holds only a key,
 * description and code resource keys and three empty display strings, with no number attached. The
 * static helpers pass this class to the inherited class-keyed lookups, and getMappingClassName
 * names the persistence user type that stores a chosen value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the equip rfr type values.
 */
public class EquipRfrTypeEnum extends AtomizedEnum {

	/**
	 * Each resource key is built as atom.EquipRfrTypeEnum.<key>.description or .code, so adding or
	 * renaming a value means changing all three strings together.
	 */
	public static final EquipRfrTypeEnum INTEG_AIR = new EquipRfrTypeEnum("INTEG_AIR", "atom.EquipRfrTypeEnum.INTEG_AIR.description", "atom.EquipRfrTypeEnum.INTEG_AIR.code", "", "", "");

	public static final EquipRfrTypeEnum INTEG_AIR_SINGLE = new EquipRfrTypeEnum("INTEG_AIR_SINGLE", "atom.EquipRfrTypeEnum.INTEG_AIR_SINGLE.description", "atom.EquipRfrTypeEnum.INTEG_AIR_SINGLE.code", "", "", "");

	public static final EquipRfrTypeEnum INTEG_H20 = new EquipRfrTypeEnum("INTEG_H20", "atom.EquipRfrTypeEnum.INTEG_H20.description", "atom.EquipRfrTypeEnum.INTEG_H20.code", "", "", "");

	public static final EquipRfrTypeEnum INTEG_H20_SINGLE = new EquipRfrTypeEnum("INTEG_H20_SINGLE", "atom.EquipRfrTypeEnum.INTEG_H20_SINGLE.description", "atom.EquipRfrTypeEnum.INTEG_H20_SINGLE.code", "", "", "");

	public static final EquipRfrTypeEnum INTEG_UNK = new EquipRfrTypeEnum("INTEG_UNK", "atom.EquipRfrTypeEnum.INTEG_UNK.description", "atom.EquipRfrTypeEnum.INTEG_UNK.code", "", "", "");

	public static final EquipRfrTypeEnum NON_RFR = new EquipRfrTypeEnum("NON_RFR", "atom.EquipRfrTypeEnum.NON_RFR.description", "atom.EquipRfrTypeEnum.NON_RFR.code", "", "", "");

	public static final EquipRfrTypeEnum PORTHOLE = new EquipRfrTypeEnum("PORTHOLE", "atom.EquipRfrTypeEnum.PORTHOLE.description", "atom.EquipRfrTypeEnum.PORTHOLE.code", "", "", "");

	/**
	 * Casts what the inherited lookup returns for this class back to this type.
	 */
	public static EquipRfrTypeEnum getEnum(String inName) {
		return (EquipRfrTypeEnum) getEnum(EquipRfrTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipRfrTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipRfrTypeEnum.class);
	}

	/**
	 * Same helper as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(EquipRfrTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipRfrTypeEnum.class);
	}

	protected EquipRfrTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence user type is named as a string, so the compiler won't flag it if that class
	 * moves.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipRfrTypeEnum";
	}
}
