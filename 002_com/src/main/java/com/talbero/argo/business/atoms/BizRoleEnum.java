/*
 * Defines the biz role values as AtomizedEnum constants. It passes this class to the AtomizedEnum
 * static helpers to look the values up by name, as a map, as a list or by iterator.
 * getMappingClassName gives, as a string, the persistence user type that stores the values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the biz role values.
 */
public class BizRoleEnum extends AtomizedEnum {

	/**
	 * Each key repeats its field name and is embedded in both resource keys, so renaming a value
	 * means changing all three together.
	 */
	public static final BizRoleEnum AGENT = new BizRoleEnum("AGENT", "atom.BizRoleEnum.AGENT.description", "atom.BizRoleEnum.AGENT.code", "", "", "");

	public static final BizRoleEnum CUSTOMS = new BizRoleEnum("CUSTOMS", "atom.BizRoleEnum.CUSTOMS.description", "atom.BizRoleEnum.CUSTOMS.code", "", "", "");

	public static final BizRoleEnum HAULIER = new BizRoleEnum("HAULIER", "atom.BizRoleEnum.HAULIER.description", "atom.BizRoleEnum.HAULIER.code", "", "", "");

	public static final BizRoleEnum LEASINGCO = new BizRoleEnum("LEASINGCO", "atom.BizRoleEnum.LEASINGCO.description", "atom.BizRoleEnum.LEASINGCO.code", "", "", "");

	public static final BizRoleEnum LINEOP = new BizRoleEnum("LINEOP", "atom.BizRoleEnum.LINEOP.description", "atom.BizRoleEnum.LINEOP.code", "", "", "");

	public static final BizRoleEnum MISC = new BizRoleEnum("MISC", "atom.BizRoleEnum.MISC.description", "atom.BizRoleEnum.MISC.code", "", "", "");

	public static final BizRoleEnum RAILROAD = new BizRoleEnum("RAILROAD", "atom.BizRoleEnum.RAILROAD.description", "atom.BizRoleEnum.RAILROAD.code", "", "", "");

	public static final BizRoleEnum SHIPPER = new BizRoleEnum("SHIPPER", "atom.BizRoleEnum.SHIPPER.description", "atom.BizRoleEnum.SHIPPER.code", "", "", "");

	public static final BizRoleEnum VESSELOP = new BizRoleEnum("VESSELOP", "atom.BizRoleEnum.VESSELOP.description", "atom.BizRoleEnum.VESSELOP.code", "", "", "");

	public static BizRoleEnum getEnum(String inName) {
		return (BizRoleEnum) getEnum(BizRoleEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BizRoleEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BizRoleEnum.class);
	}

	/**
	 * Same call as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(BizRoleEnum.class);
	}

	public static Iterator iterator() {
		return iterator(BizRoleEnum.class);
	}

	/**
	 * Protected, so values are created only here or in subclasses; each constant leaves the colour
	 * and icon arguments empty.
	 */
	protected BizRoleEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returns the key; of the enums here, only this one adds getId.
	 */
	public String getId() {
		return getKey();
	}

	/**
	 * Given as a string, so renaming that class goes unseen by the compiler.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeBizRoleEnum";
	}
}
