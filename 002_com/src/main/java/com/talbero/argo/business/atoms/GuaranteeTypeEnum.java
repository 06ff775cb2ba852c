/*
 * Provides the two guarantee types, OAC and WAIVER, as shared constants. Static helpers pass this
 * class to the inherited AtomizedEnum lookup and listing methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the guarantee type values.
 */
public class GuaranteeTypeEnum extends AtomizedEnum {

	/**
	 * Its keys are atom.GuaranteeTypeEnum.OAC.description and atom.GuaranteeTypeEnum.OAC.code,
	 * following the constant name.
	 */
	public static final GuaranteeTypeEnum OAC = new GuaranteeTypeEnum("OAC", "atom.GuaranteeTypeEnum.OAC.description", "atom.GuaranteeTypeEnum.OAC.code", "", "", "");

	public static final GuaranteeTypeEnum WAIVER = new GuaranteeTypeEnum("WAIVER", "atom.GuaranteeTypeEnum.WAIVER.description", "atom.GuaranteeTypeEnum.WAIVER.code", "", "", "");

	public static GuaranteeTypeEnum getEnum(String inName) {
		return (GuaranteeTypeEnum) getEnum(GuaranteeTypeEnum.class, inName);
	}

	/**
	 * This is a raw Map, so entries come back untyped and need a cast to GuaranteeTypeEnum.
	 */
	public static Map getEnumMap() {
		return getEnumMap(GuaranteeTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(GuaranteeTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(GuaranteeTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(GuaranteeTypeEnum.class);
	}

	protected GuaranteeTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class is named by a plain string, so a rename of it compiles but leaves this
	 * string naming no class.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeGuaranteeTypeEnum";
	}
}
