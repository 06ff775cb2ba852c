/*
 * Lists the property group values as static instances of an atomized enumeration, each built once
 * when the class initializes. Each value hands its key and two resource keys,
 * atom.PropertyGroupEnum.<key>.description and .code, to the base constructor. The static methods
 * pass this class object to the base helpers, so lookups, maps, lists and iterators cover only
 * these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the property group values.
 */
public class PropertyGroupEnum extends AtomizedEnum {

	/**
	 * For every value the key repeats the field name and is embedded in both resource keys, so a
	 * rename touches four places.
	 */
	public static final PropertyGroupEnum BUILD_DATE = new PropertyGroupEnum("BUILD_DATE", "atom.PropertyGroupEnum.BUILD_DATE.description", "atom.PropertyGroupEnum.BUILD_DATE.code", "", "", "");

	public static final PropertyGroupEnum CSC_EXPIRATION = new PropertyGroupEnum("CSC_EXPIRATION", "atom.PropertyGroupEnum.CSC_EXPIRATION.description", "atom.PropertyGroupEnum.CSC_EXPIRATION.code", "", "", "");

	public static final PropertyGroupEnum CTR_OPERATOR = new PropertyGroupEnum("CTR_OPERATOR", "atom.PropertyGroupEnum.CTR_OPERATOR.description", "atom.PropertyGroupEnum.CTR_OPERATOR.code", "", "", "");

	public static final PropertyGroupEnum EQUIP_TYPE = new PropertyGroupEnum("EQUIP_TYPE", "atom.PropertyGroupEnum.EQUIP_TYPE.description", "atom.PropertyGroupEnum.EQUIP_TYPE.code", "", "", "");

	public static final PropertyGroupEnum GENERAL = new PropertyGroupEnum("GENERAL", "atom.PropertyGroupEnum.GENERAL.description", "atom.PropertyGroupEnum.GENERAL.code", "", "", "");

	/**
	 * The unit appears only in the key, as in HEIGHT_MM or SAFE_WEIGHT_KG, and the value itself
	 * carries no number or conversion.
	 */
	public static final PropertyGroupEnum HEIGHT_MM = new PropertyGroupEnum("HEIGHT_MM", "atom.PropertyGroupEnum.HEIGHT_MM.description", "atom.PropertyGroupEnum.HEIGHT_MM.code", "", "", "");

	public static final PropertyGroupEnum SAFE_WEIGHT_KG = new PropertyGroupEnum("SAFE_WEIGHT_KG", "atom.PropertyGroupEnum.SAFE_WEIGHT_KG.description", "atom.PropertyGroupEnum.SAFE_WEIGHT_KG.code", "", "", "");

	public static final PropertyGroupEnum STRENGTH_CODE = new PropertyGroupEnum("STRENGTH_CODE", "atom.PropertyGroupEnum.STRENGTH_CODE.description", "atom.PropertyGroupEnum.STRENGTH_CODE.code", "", "", "");

	public static final PropertyGroupEnum TARE_WEIGHT_KG = new PropertyGroupEnum("TARE_WEIGHT_KG", "atom.PropertyGroupEnum.TARE_WEIGHT_KG.description", "atom.PropertyGroupEnum.TARE_WEIGHT_KG.code", "", "", "");

	public static PropertyGroupEnum getEnum(String inName) {
		// The class object scopes the base lookup to this type, and the cast narrows the base
		// result so callers get a PropertyGroupEnum.
		return (PropertyGroupEnum) getEnum(PropertyGroupEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(PropertyGroupEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(PropertyGroupEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(PropertyGroupEnum.class);
	}

	public static Iterator iterator() {
		return iterator(PropertyGroupEnum.class);
	}

	protected PropertyGroupEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		// The constructor is protected, so new values can come only from this class or a subclass,
		// and all six arguments go straight to the base constructor.
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This string literal names the persistence class and is not checked by the compiler, so
		// it must be edited along with any rename of that class.
		return "com.talbero.argo.persistence.atoms.UserTypePropertyGroupEnum";
	}
}
