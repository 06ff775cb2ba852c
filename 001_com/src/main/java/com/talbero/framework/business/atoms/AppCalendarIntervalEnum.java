/*
 * Lists the four recurrence intervals a calendar event can have: ONCE, DAILY, WEEKLY and ANNUALLY.
 * Each constant is built through the protected constructor with its key equal to its field name
 * and resource keys of the form atom.AppCalendarIntervalEnum.<NAME>.description and .code. The
 * static accessors hand this class to the inherited AtomizedEnum helpers, which do the lookup and
 * listing.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Recurrence interval of a calendar event.
 */
public class AppCalendarIntervalEnum extends AtomizedEnum {
	/**
	 * All four constants pass empty strings for the colour and icon arguments.
	 */
	public static final AppCalendarIntervalEnum ONCE =
		new AppCalendarIntervalEnum("ONCE", "atom.AppCalendarIntervalEnum.ONCE.description", "atom.AppCalendarIntervalEnum.ONCE.code", "", "", "");
	public static final AppCalendarIntervalEnum DAILY =
		new AppCalendarIntervalEnum("DAILY", "atom.AppCalendarIntervalEnum.DAILY.description", "atom.AppCalendarIntervalEnum.DAILY.code", "", "", "");
	public static final AppCalendarIntervalEnum WEEKLY =
		new AppCalendarIntervalEnum("WEEKLY", "atom.AppCalendarIntervalEnum.WEEKLY.description", "atom.AppCalendarIntervalEnum.WEEKLY.code", "", "", "");
	public static final AppCalendarIntervalEnum ANNUALLY =
		new AppCalendarIntervalEnum("ANNUALLY", "atom.AppCalendarIntervalEnum.ANNUALLY.description", "atom.AppCalendarIntervalEnum.ANNUALLY.code", "", "", "");

	public static AppCalendarIntervalEnum getEnum(String inName) {
		return (AppCalendarIntervalEnum) getEnum(AppCalendarIntervalEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(AppCalendarIntervalEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(AppCalendarIntervalEnum.class);
	}
	public static Collection getList() {
		return getEnumList(AppCalendarIntervalEnum.class);
	}
	public static Iterator iterator() {
		return iterator(AppCalendarIntervalEnum.class);
	}

	/**
	 * Returns the fully qualified persistence type name as a string, so this class imports nothing
	 * from the persistence package.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeAppCalendarIntervalEnum";
	}

	protected AppCalendarIntervalEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
