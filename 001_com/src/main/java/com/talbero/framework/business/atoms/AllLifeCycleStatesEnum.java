/*
 * Defines a single constant, ALL, that a filter can offer in place of one specific life cycle
 * state. Lookup by name, the map, the list and the iterator all delegate to the inherited
 * AtomizedEnum static helpers with this class as the key, and getMappingClassName names the
 * persistence type for the value.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Choice that stands for every life cycle state in a filter.
 */
public class AllLifeCycleStatesEnum extends AtomizedEnum {
	/**
	 * The key is "ALL"; the three trailing empty strings leave background colour, foreground
	 * colour and icon path empty.
	 */
	public static final AllLifeCycleStatesEnum ALL =
		new AllLifeCycleStatesEnum("ALL", "atom.AllLifeCycleStatesEnum.ALL.description", "atom.AllLifeCycleStatesEnum.ALL.code", "", "", "");

	public static AllLifeCycleStatesEnum getEnum(String inName) {
		return (AllLifeCycleStatesEnum) getEnum(AllLifeCycleStatesEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(AllLifeCycleStatesEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(AllLifeCycleStatesEnum.class);
	}
	public static Collection getList() {
		return getEnumList(AllLifeCycleStatesEnum.class);
	}
	public static Iterator iterator() {
		return iterator(AllLifeCycleStatesEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeAllLifeCycleStatesEnum";
	}

	protected AllLifeCycleStatesEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
