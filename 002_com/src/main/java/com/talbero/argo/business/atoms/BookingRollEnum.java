/*
 * Defines the booking roll values ROLL and NO_ROLL as AtomizedEnum constants, found through the
 * AtomizedEnum static helpers keyed by this class; getMappingClassName names the persistence user
 * type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the booking roll values.
 */
public class BookingRollEnum extends AtomizedEnum {

	public static final BookingRollEnum ROLL = new BookingRollEnum("ROLL", "atom.BookingRollEnum.ROLL.description", "atom.BookingRollEnum.ROLL.code", "", "", "");

	/**
	 * The key NO_ROLL, with its underscore, appears as is inside both resource keys.
	 */
	public static final BookingRollEnum NO_ROLL = new BookingRollEnum("NO_ROLL", "atom.BookingRollEnum.NO_ROLL.description", "atom.BookingRollEnum.NO_ROLL.code", "", "", "");

	public static BookingRollEnum getEnum(String inName) {
		return (BookingRollEnum) getEnum(BookingRollEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BookingRollEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BookingRollEnum.class);
	}

	public static Collection getList() {
		return getEnumList(BookingRollEnum.class);
	}

	public static Iterator iterator() {
		return iterator(BookingRollEnum.class);
	}

	/**
	 * Protected; both constants pass empty strings for background colour, foreground colour and
	 * icon path.
	 */
	protected BookingRollEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * A string class name, so a rename of the user type is not caught at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeBookingRollEnum";
	}
}
