/*
 * Defines two constants, BASIC20 and BASIC40, each built through the protected constructor with
 * resource keys for its description and code and empty strings for its colours and icon path. The
 * static lookups pass this class to the AtomizedEnum helpers so they search only this class's
 * instances, found by the key given as the first constructor argument.
 */
package com.talbero.xpscache.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the basic lengths of equipment: the slot length a unit takes in the yard.
 */
public class EquipBasicLengthEnum extends AtomizedEnum {

	public static final EquipBasicLengthEnum BASIC20 = new EquipBasicLengthEnum("BASIC20", "atom.EquipBasicLengthEnum.BASIC20.description", "atom.EquipBasicLengthEnum.BASIC20.code", "", "", "");

	public static final EquipBasicLengthEnum BASIC40 = new EquipBasicLengthEnum("BASIC40", "atom.EquipBasicLengthEnum.BASIC40.description", "atom.EquipBasicLengthEnum.BASIC40.code", "", "", "");

	/**
	 * Looks up by the constructor key, e.g. "BASIC40"; the cast relies on the helper returning an
	 * instance of the class it is given.
	 */
	public static EquipBasicLengthEnum getEnum(String inName) {
		return (EquipBasicLengthEnum) getEnum(EquipBasicLengthEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipBasicLengthEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipBasicLengthEnum.class);
	}

	/**
	 * Makes the same call as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(EquipBasicLengthEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipBasicLengthEnum.class);
	}

	protected EquipBasicLengthEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Names the persistence user type of this enum as a string, not as a class reference.
	 */
	public String getMappingClassName() {
		return "com.talbero.xpscache.persistence.atoms.UserTypeEquipBasicLengthEnum";
	}
}
