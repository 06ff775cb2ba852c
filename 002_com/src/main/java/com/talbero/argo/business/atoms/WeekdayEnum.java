/*
 * Defines seven weekday atoms, one per day from Monday to Sunday, and converts each to the int
 * weekday constants of java.util.Calendar. Lookups, maps, lists and iterators go through the base
 * class with this class as the key, as in the sibling atom classes.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the weekday values.
 */
public class WeekdayEnum extends AtomizedEnum {

	/**
	 * The W1 to W7 prefixes number the days from Monday, which differs from the Calendar numbering
	 * that getWeekdayIntValue returns.
	 */
	public static final WeekdayEnum W1_MONDAY = new WeekdayEnum("W1_MONDAY", "atom.WeekdayEnum.W1_MONDAY.description", "atom.WeekdayEnum.W1_MONDAY.code", "", "", "");

	public static final WeekdayEnum W2_TUESDAY = new WeekdayEnum("W2_TUESDAY", "atom.WeekdayEnum.W2_TUESDAY.description", "atom.WeekdayEnum.W2_TUESDAY.code", "", "", "");

	public static final WeekdayEnum W3_WEDNESDAY = new WeekdayEnum("W3_WEDNESDAY", "atom.WeekdayEnum.W3_WEDNESDAY.description", "atom.WeekdayEnum.W3_WEDNESDAY.code", "", "", "");

	public static final WeekdayEnum W4_THURSDAY = new WeekdayEnum("W4_THURSDAY", "atom.WeekdayEnum.W4_THURSDAY.description", "atom.WeekdayEnum.W4_THURSDAY.code", "", "", "");

	public static final WeekdayEnum W5_FRIDAY = new WeekdayEnum("W5_FRIDAY", "atom.WeekdayEnum.W5_FRIDAY.description", "atom.WeekdayEnum.W5_FRIDAY.code", "", "", "");

	public static final WeekdayEnum W6_SATURDAY = new WeekdayEnum("W6_SATURDAY", "atom.WeekdayEnum.W6_SATURDAY.description", "atom.WeekdayEnum.W6_SATURDAY.code", "", "", "");

	public static final WeekdayEnum W7_SUNDAY = new WeekdayEnum("W7_SUNDAY", "atom.WeekdayEnum.W7_SUNDAY.description", "atom.WeekdayEnum.W7_SUNDAY.code", "", "", "");

	public static WeekdayEnum getEnum(String inName) {
		return (WeekdayEnum) getEnum(WeekdayEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WeekdayEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WeekdayEnum.class);
	}

	public static Collection getList() {
		return getEnumList(WeekdayEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WeekdayEnum.class);
	}

	protected WeekdayEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The day as numbered by java.util.Calendar (and by the job scheduler): Sunday is 1 and
	 * Saturday is 7.
	 */
	public int getWeekdayIntValue() {
		// Tests each constant in turn by identity. For example, W1_MONDAY yields Calendar.MONDAY,
		// which is 2, while W7_SUNDAY maps to 1.
		if (this == W1_MONDAY) {
			return java.util.Calendar.MONDAY;
		} else if (this == W2_TUESDAY) {
			return java.util.Calendar.TUESDAY;
		} else if (this == W3_WEDNESDAY) {
			return java.util.Calendar.WEDNESDAY;
		} else if (this == W4_THURSDAY) {
			return java.util.Calendar.THURSDAY;
		} else if (this == W5_FRIDAY) {
			return java.util.Calendar.FRIDAY;
		} else if (this == W6_SATURDAY) {
			return java.util.Calendar.SATURDAY;
		}
		// Reached by W7_SUNDAY and by any instance that is none of the six constants tested above,
		// so every such instance counts as Sunday.
		return java.util.Calendar.SUNDAY;
	}

	public String getMappingClassName() {
		// A plain string rather than a class reference, so moving or renaming the persistence user
		// type needs this literal changed too.
		return "com.talbero.argo.persistence.atoms.UserTypeWeekdayEnum";
	}
}
