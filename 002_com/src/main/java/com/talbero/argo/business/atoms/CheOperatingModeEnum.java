/*
 * Declares eight operating mode instances, UNKNOWN, REQUIREHANDLER, SELFCOMPLETE, TRUCK, CRANE,
 * TRUCKSHIFTCHASSIS, TRUCKCOUPLED and AUTOTRUCK, as static singletons built through the protected
 * constructor. The static getEnum, getEnumMap, getEnumList, getList and iterator methods forward
 * CheOperatingModeEnum.class to AtomizedEnum. getEnum narrows its result with a cast.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che operating mode values.
 */
public class CheOperatingModeEnum extends AtomizedEnum {

	/**
	 * Each key is the field name with its words run together, and both resource keys use the
	 * atom.CheOperatingModeEnum prefix plus that key.
	 */
	public static final CheOperatingModeEnum UNKNOWN = new CheOperatingModeEnum("UNKNOWN", "atom.CheOperatingModeEnum.UNKNOWN.description", "atom.CheOperatingModeEnum.UNKNOWN.code", "", "", "");

	public static final CheOperatingModeEnum REQUIREHANDLER = new CheOperatingModeEnum("REQUIREHANDLER", "atom.CheOperatingModeEnum.REQUIREHANDLER.description", "atom.CheOperatingModeEnum.REQUIREHANDLER.code", "", "", "");

	public static final CheOperatingModeEnum SELFCOMPLETE = new CheOperatingModeEnum("SELFCOMPLETE", "atom.CheOperatingModeEnum.SELFCOMPLETE.description", "atom.CheOperatingModeEnum.SELFCOMPLETE.code", "", "", "");

	/**
	 * TRUCK shares its key string with CarrierModeEnum.TRUCK, yet the two are separate objects of
	 * unrelated classes with different resource keys.
	 */
	public static final CheOperatingModeEnum TRUCK = new CheOperatingModeEnum("TRUCK", "atom.CheOperatingModeEnum.TRUCK.description", "atom.CheOperatingModeEnum.TRUCK.code", "", "", "");

	public static final CheOperatingModeEnum CRANE = new CheOperatingModeEnum("CRANE", "atom.CheOperatingModeEnum.CRANE.description", "atom.CheOperatingModeEnum.CRANE.code", "", "", "");

	public static final CheOperatingModeEnum TRUCKSHIFTCHASSIS = new CheOperatingModeEnum("TRUCKSHIFTCHASSIS", "atom.CheOperatingModeEnum.TRUCKSHIFTCHASSIS.description", "atom.CheOperatingModeEnum.TRUCKSHIFTCHASSIS.code", "", "", "");

	public static final CheOperatingModeEnum TRUCKCOUPLED = new CheOperatingModeEnum("TRUCKCOUPLED", "atom.CheOperatingModeEnum.TRUCKCOUPLED.description", "atom.CheOperatingModeEnum.TRUCKCOUPLED.code", "", "", "");

	public static final CheOperatingModeEnum AUTOTRUCK = new CheOperatingModeEnum("AUTOTRUCK", "atom.CheOperatingModeEnum.AUTOTRUCK.description", "atom.CheOperatingModeEnum.AUTOTRUCK.code", "", "", "");

	/**
	 * Example: getEnum("AUTOTRUCK") calls getEnum(CheOperatingModeEnum.class, "AUTOTRUCK") and
	 * casts the returned object to CheOperatingModeEnum.
	 */
	public static CheOperatingModeEnum getEnum(String inName) {
		return (CheOperatingModeEnum) getEnum(CheOperatingModeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheOperatingModeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheOperatingModeEnum.class);
	}

	/**
	 * Returns what getEnumList returns, declared as Collection.
	 */
	public static Collection getList() {
		return getEnumList(CheOperatingModeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheOperatingModeEnum.class);
	}

	/**
	 * Forwards all six arguments to AtomizedEnum in their given order.
	 */
	protected CheOperatingModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence mapping class name is stored as text, so renaming
	 * UserTypeCheOperatingModeEnum means editing this literal.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheOperatingModeEnum";
	}
}
