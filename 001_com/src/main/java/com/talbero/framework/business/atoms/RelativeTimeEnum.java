/*
 * Offers two relative periods, TODAY and OLD_1D, as shared constants keyed by their field names
 * with atom.RelativeTimeEnum resource keys. The static methods list and find them through the
 * inherited registry for this class, and getMappingClassName names the paired persistence class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Relative time periods offered as predicate values for date fields.
 */
public class RelativeTimeEnum extends AtomizedEnum {
	public static final RelativeTimeEnum TODAY =
		new RelativeTimeEnum("TODAY", "atom.RelativeTimeEnum.TODAY.description", "atom.RelativeTimeEnum.TODAY.code", "", "", "");
	/**
	 * These two are the only periods declared. A further period needs its own constant with a new
	 * key and both resource keys.
	 */
	public static final RelativeTimeEnum OLD_1D =
		new RelativeTimeEnum("OLD_1D", "atom.RelativeTimeEnum.OLD_1D.description", "atom.RelativeTimeEnum.OLD_1D.code", "", "", "");

	public static RelativeTimeEnum getEnum(String inName) {
		return (RelativeTimeEnum) getEnum(RelativeTimeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(RelativeTimeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(RelativeTimeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(RelativeTimeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(RelativeTimeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeRelativeTimeEnum";
	}

	protected RelativeTimeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
