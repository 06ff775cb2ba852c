/*
 * Holds the service quantity unit values as static instances of an atomized enumeration, each
 * built once when the class initializes. Every value hands its key and two resource keys,
 * atom.ServiceQuantityUnitEnum.<key>.description and .code, to the base constructor. The static
 * methods pass this class object to the base helpers, so lookups, maps, lists and iterators cover
 * only this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the service quantity unit values.
 */
public class ServiceQuantityUnitEnum extends AtomizedEnum {

	/**
	 * The key repeats the field name, and both resource keys embed it, so all of them must change
	 * together.
	 */
	public static final ServiceQuantityUnitEnum ITEMS = new ServiceQuantityUnitEnum("ITEMS", "atom.ServiceQuantityUnitEnum.ITEMS.description", "atom.ServiceQuantityUnitEnum.ITEMS.code", "", "", "");

	public static final ServiceQuantityUnitEnum DAYS = new ServiceQuantityUnitEnum("DAYS", "atom.ServiceQuantityUnitEnum.DAYS.description", "atom.ServiceQuantityUnitEnum.DAYS.code", "", "", "");

	public static final ServiceQuantityUnitEnum HOURS = new ServiceQuantityUnitEnum("HOURS", "atom.ServiceQuantityUnitEnum.HOURS.description", "atom.ServiceQuantityUnitEnum.HOURS.code", "", "", "");

	/**
	 * MT is used as a key exactly as written, and its resource keys follow the same pattern as the
	 * other units.
	 */
	public static final ServiceQuantityUnitEnum MT = new ServiceQuantityUnitEnum("MT", "atom.ServiceQuantityUnitEnum.MT.description", "atom.ServiceQuantityUnitEnum.MT.code", "", "", "");

	public static ServiceQuantityUnitEnum getEnum(String inName) {
		return (ServiceQuantityUnitEnum) getEnum(ServiceQuantityUnitEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ServiceQuantityUnitEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ServiceQuantityUnitEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(ServiceQuantityUnitEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ServiceQuantityUnitEnum.class);
	}

	protected ServiceQuantityUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is an unchecked string literal naming the persistence class, so renaming that class
		// requires editing this text.
		return "com.talbero.argo.persistence.atoms.UserTypeServiceQuantityUnitEnum";
	}
}
