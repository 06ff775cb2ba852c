/*
 * Declares how strongly a booking is needed: REQUIRED, OPTIONAL or NOTUSED, as AtomizedEnum
 * constants with keys and resource keys. Every static getter passes this class literal to its base
 * counterpart. getMappingClassName names the persistence user type for the value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookingUsageEnum extends AtomizedEnum {

	/**
	 * NOTUSED is written as one word in its key, field name and resource keys. None of the three
	 * constants sets a colour or icon path.
	 */
	public static final BookingUsageEnum REQUIRED = new BookingUsageEnum("REQUIRED", "atom.BookingUsageEnum.REQUIRED.description", "atom.BookingUsageEnum.REQUIRED.code", "", "", "");
	public static final BookingUsageEnum OPTIONAL = new BookingUsageEnum("OPTIONAL", "atom.BookingUsageEnum.OPTIONAL.description", "atom.BookingUsageEnum.OPTIONAL.code", "", "", "");
	public static final BookingUsageEnum NOTUSED = new BookingUsageEnum("NOTUSED", "atom.BookingUsageEnum.NOTUSED.description", "atom.BookingUsageEnum.NOTUSED.code", "", "", "");

	public static BookingUsageEnum getEnum(final String inName) {
		return (BookingUsageEnum) getEnum(BookingUsageEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BookingUsageEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BookingUsageEnum.class);
	}

	/**
	 * Returns the same list as getEnumList, only typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(BookingUsageEnum.class);
	}

	/**
	 * Delegates to the base iterator for this class literal.
	 */
	public static Iterator iterator() {
		return AtomizedEnum.iterator(BookingUsageEnum.class);
	}

	protected BookingUsageEnum(final String inKey, final String inDescriptionResKey,
	                           final String inCodeResKey,
	                           final String inBackgroundColor,
	                           final String inForegroundColor,
	                           final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class name is a string literal, so a rename there needs a manual edit here.
	 */
	public String getMappingClassName() {
		return ("com.talbero.argo.persistence.atoms.UserTypeBookingUsageEnum");
	}
}
