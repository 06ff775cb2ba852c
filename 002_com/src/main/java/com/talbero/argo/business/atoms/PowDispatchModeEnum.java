/*
 * Holds the dispatch mode values as static instances of an atomized enumeration, each created once
 * at class initialization. Every value passes its key and two resource keys of the form
 * atom.PowDispatchModeEnum.<key>.description and .code to the base constructor. The static methods
 * forward to the base helpers with this class object, which limits each lookup, map, list or
 * iterator to this type's values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the pow dispatch mode values.
 */
public class PowDispatchModeEnum extends AtomizedEnum {

	/**
	 * Each value's key matches its field name, and its resource keys are derived from that key, so
	 * any rename must change the field, the key and both resource strings together.
	 */
	public static final PowDispatchModeEnum STOP = new PowDispatchModeEnum("STOP", "atom.PowDispatchModeEnum.STOP.description", "atom.PowDispatchModeEnum.STOP.code", "", "", "");

	public static final PowDispatchModeEnum MANUAL = new PowDispatchModeEnum("MANUAL", "atom.PowDispatchModeEnum.MANUAL.description", "atom.PowDispatchModeEnum.MANUAL.code", "", "", "");

	public static final PowDispatchModeEnum AUTO = new PowDispatchModeEnum("AUTO", "atom.PowDispatchModeEnum.AUTO.description", "atom.PowDispatchModeEnum.AUTO.code", "", "", "");

	public static final PowDispatchModeEnum RAILPREDECK = new PowDispatchModeEnum("RAILPREDECK", "atom.PowDispatchModeEnum.RAILPREDECK.description", "atom.PowDispatchModeEnum.RAILPREDECK.code", "", "", "");

	public static final PowDispatchModeEnum CUSTOM = new PowDispatchModeEnum("CUSTOM", "atom.PowDispatchModeEnum.CUSTOM.description", "atom.PowDispatchModeEnum.CUSTOM.code", "", "", "");

	public static final PowDispatchModeEnum TRUCKSONLY = new PowDispatchModeEnum("TRUCKSONLY", "atom.PowDispatchModeEnum.TRUCKSONLY.description", "atom.PowDispatchModeEnum.TRUCKSONLY.code", "", "", "");

	/**
	 * A4 is used as a key exactly as written, and its resource keys follow the same pattern as the
	 * other values.
	 */
	public static final PowDispatchModeEnum A4 = new PowDispatchModeEnum("A4", "atom.PowDispatchModeEnum.A4.description", "atom.PowDispatchModeEnum.A4.code", "", "", "");

	public static final PowDispatchModeEnum OPTIMIZE = new PowDispatchModeEnum("OPTIMIZE", "atom.PowDispatchModeEnum.OPTIMIZE.description", "atom.PowDispatchModeEnum.OPTIMIZE.code", "", "", "");

	public static final PowDispatchModeEnum OPTIMIZETRUCKS = new PowDispatchModeEnum("OPTIMIZETRUCKS", "atom.PowDispatchModeEnum.OPTIMIZETRUCKS.description", "atom.PowDispatchModeEnum.OPTIMIZETRUCKS.code", "", "", "");

	public static PowDispatchModeEnum getEnum(String inName) {
		// Passing the class object scopes the base lookup to this type, and the cast narrows the
		// base result to this type for callers.
		return (PowDispatchModeEnum) getEnum(PowDispatchModeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(PowDispatchModeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(PowDispatchModeEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(PowDispatchModeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(PowDispatchModeEnum.class);
	}

	/**
	 * The constructor is protected, so only this class and its subclasses can add values, and it
	 * passes every argument to the base constructor unchanged.
	 */
	protected PowDispatchModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// The persistence class is named by a string literal, which the compiler does not check,
		// so this text must change whenever that class is renamed or moved.
		return "com.talbero.argo.persistence.atoms.UserTypePowDispatchModeEnum";
	}
}
