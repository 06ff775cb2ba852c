/*
 * Defines two booking roll cutoff values, ALL and NONE, as AtomizedEnum constants. The static
 * methods look them up through the AtomizedEnum helpers keyed by this class, and
 * getMappingClassName gives the persistence user type by name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the booking roll cutoff values.
 */
public class BookingRollCutoffEnum extends AtomizedEnum {

	/**
	 * Keys match field names and recur inside the description and code resource keys, so the three
	 * change together.
	 */
	public static final BookingRollCutoffEnum ALL = new BookingRollCutoffEnum("ALL", "atom.BookingRollCutoffEnum.ALL.description", "atom.BookingRollCutoffEnum.ALL.code", "", "", "");

	public static final BookingRollCutoffEnum NONE = new BookingRollCutoffEnum("NONE", "atom.BookingRollCutoffEnum.NONE.description", "atom.BookingRollCutoffEnum.NONE.code", "", "", "");

	public static BookingRollCutoffEnum getEnum(String inName) {
		return (BookingRollCutoffEnum) getEnum(BookingRollCutoffEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BookingRollCutoffEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BookingRollCutoffEnum.class);
	}

	/**
	 * Returns getEnumList's result typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(BookingRollCutoffEnum.class);
	}

	public static Iterator iterator() {
		return iterator(BookingRollCutoffEnum.class);
	}

	protected BookingRollCutoffEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Unlike BizRoleEnum, this enum has no getId; the user type is named as a string the compiler
	 * does not check.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeBookingRollCutoffEnum";
	}
}
