/*
 * Defines the unit category values as static instances of an atomized enumeration, each built once
 * at class initialization. Each value passes a key and two resource keys to the base constructor,
 * but for two values the key differs from the field name. The static methods forward to the base
 * helpers with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the unit category values.
 */
public class UnitCategoryEnum extends AtomizedEnum {

	/**
	 * The key is EXPRT, not the field name EXPORT, while both resource keys use EXPORT, so a key
	 * string built from the field name would not match this value's key.
	 */
	public static final UnitCategoryEnum EXPORT = new UnitCategoryEnum("EXPRT", "atom.UnitCategoryEnum.EXPORT.description", "atom.UnitCategoryEnum.EXPORT.code", "", "", "");

	/**
	 * In the same way, the key is IMPRT while the field name and the resource keys use IMPORT.
	 */
	public static final UnitCategoryEnum IMPORT = new UnitCategoryEnum("IMPRT", "atom.UnitCategoryEnum.IMPORT.description", "atom.UnitCategoryEnum.IMPORT.code", "", "", "");

	public static final UnitCategoryEnum STORAGE = new UnitCategoryEnum("STORAGE", "atom.UnitCategoryEnum.STORAGE.description", "atom.UnitCategoryEnum.STORAGE.code", "", "", "");

	public static final UnitCategoryEnum THROUGH = new UnitCategoryEnum("THROUGH", "atom.UnitCategoryEnum.THROUGH.description", "atom.UnitCategoryEnum.THROUGH.code", "", "", "");

	public static final UnitCategoryEnum TRANSSHIP = new UnitCategoryEnum("TRANSSHIP", "atom.UnitCategoryEnum.TRANSSHIP.description", "atom.UnitCategoryEnum.TRANSSHIP.code", "", "", "");

	public static UnitCategoryEnum getEnum(String inName) {
		return (UnitCategoryEnum) getEnum(UnitCategoryEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(UnitCategoryEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(UnitCategoryEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(UnitCategoryEnum.class);
	}

	public static Iterator iterator() {
		return iterator(UnitCategoryEnum.class);
	}

	protected UnitCategoryEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is an unchecked string literal naming the persistence class, so renaming that class
		// means changing this text too.
		return "com.talbero.argo.persistence.atoms.UserTypeUnitCategoryEnum";
	}
}
