/*
 * Supplies three calendar type instances, STORAGE, LINE_STORAGE and REEFER, each built through the
 * protected constructor. Static accessors forward this class literal to AtomizedEnum.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the calendar type values.
 */
public class CalendarTypeEnum extends AtomizedEnum {

	/**
	 * Example: STORAGE is created with key STORAGE, description key
	 * atom.CalendarTypeEnum.STORAGE.description and code key atom.CalendarTypeEnum.STORAGE.code.
	 */
	public static final CalendarTypeEnum STORAGE = new CalendarTypeEnum("STORAGE", "atom.CalendarTypeEnum.STORAGE.description", "atom.CalendarTypeEnum.STORAGE.code", "", "", "");

	public static final CalendarTypeEnum LINE_STORAGE = new CalendarTypeEnum("LINE_STORAGE", "atom.CalendarTypeEnum.LINE_STORAGE.description", "atom.CalendarTypeEnum.LINE_STORAGE.code", "", "", "");

	public static final CalendarTypeEnum REEFER = new CalendarTypeEnum("REEFER", "atom.CalendarTypeEnum.REEFER.description", "atom.CalendarTypeEnum.REEFER.code", "", "", "");

	/**
	 * For a name such as REEFER the call becomes getEnum(CalendarTypeEnum.class, "REEFER"), and
	 * the result is cast back to this type.
	 */
	public static CalendarTypeEnum getEnum(String inName) {
		return (CalendarTypeEnum) getEnum(CalendarTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CalendarTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CalendarTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CalendarTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CalendarTypeEnum.class);
	}

	/**
	 * Protected, so new values come only from the constants here or from subclasses.
	 */
	protected CalendarTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCalendarTypeEnum";
	}
}
