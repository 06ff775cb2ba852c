/*
 * Provides the two guarantee override types, FIXED_PRICE and PERCENTAGE, as shared constants.
 * Static lookup and listing helpers delegate to AtomizedEnum with this class as the scope.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the guarantee override type values.
 */
public class GuaranteeOverrideTypeEnum extends AtomizedEnum {

	/**
	 * Resource keys embed the constant name:
	 * atom.GuaranteeOverrideTypeEnum.FIXED_PRICE.description and .code.
	 */
	public static final GuaranteeOverrideTypeEnum FIXED_PRICE = new GuaranteeOverrideTypeEnum("FIXED_PRICE", "atom.GuaranteeOverrideTypeEnum.FIXED_PRICE.description", "atom.GuaranteeOverrideTypeEnum.FIXED_PRICE.code", "", "", "");

	public static final GuaranteeOverrideTypeEnum PERCENTAGE = new GuaranteeOverrideTypeEnum("PERCENTAGE", "atom.GuaranteeOverrideTypeEnum.PERCENTAGE.description", "atom.GuaranteeOverrideTypeEnum.PERCENTAGE.code", "", "", "");

	public static GuaranteeOverrideTypeEnum getEnum(String inName) {
		return (GuaranteeOverrideTypeEnum) getEnum(GuaranteeOverrideTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(GuaranteeOverrideTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(GuaranteeOverrideTypeEnum.class);
	}

	/**
	 * Makes the same call as getEnumList; only the declared return type differs.
	 */
	public static Collection getList() {
		return getEnumList(GuaranteeOverrideTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(GuaranteeOverrideTypeEnum.class);
	}

	/**
	 * Protected, so values are created only here, in this package or in a subclass.
	 */
	protected GuaranteeOverrideTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class is named as a string and is not checked at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeGuaranteeOverrideTypeEnum";
	}
}
