/*
 * Three constants, CREATE, UPDATE and DELETE, are built through the protected constructor, and the
 * static lookups pass this class to the AtomizedEnum helpers to find them by key.
 * XpsCachedObject.insertAll stamps CREATE when it makes a new row and UPDATE when it finds an
 * existing one, and convertToXpsObjects leaves out rows marked DELETE.
 */
package com.talbero.xpscache.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the last action taken on an object of the data base cache.
 */
public class XpsCachedObjectActionEnum extends AtomizedEnum {

	/**
	 * The key of each constant equals its field name, and getEnum looks constants up by that key.
	 */
	public static final XpsCachedObjectActionEnum CREATE = new XpsCachedObjectActionEnum("CREATE", "atom.XpsCachedObjectActionEnum.CREATE.description", "atom.XpsCachedObjectActionEnum.CREATE.code", "", "", "");

	public static final XpsCachedObjectActionEnum UPDATE = new XpsCachedObjectActionEnum("UPDATE", "atom.XpsCachedObjectActionEnum.UPDATE.description", "atom.XpsCachedObjectActionEnum.UPDATE.code", "", "", "");

	public static final XpsCachedObjectActionEnum DELETE = new XpsCachedObjectActionEnum("DELETE", "atom.XpsCachedObjectActionEnum.DELETE.description", "atom.XpsCachedObjectActionEnum.DELETE.code", "", "", "");

	public static XpsCachedObjectActionEnum getEnum(String inName) {
		return (XpsCachedObjectActionEnum) getEnum(XpsCachedObjectActionEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(XpsCachedObjectActionEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(XpsCachedObjectActionEnum.class);
	}

	/**
	 * Makes the same call as getEnumList, typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(XpsCachedObjectActionEnum.class);
	}

	public static Iterator iterator() {
		return iterator(XpsCachedObjectActionEnum.class);
	}

	/**
	 * Protected, so new instances come only from this class or a subclass; the resource keys
	 * follow the pattern atom.<class>.<key>.description and .code.
	 */
	protected XpsCachedObjectActionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Names the persistence user type of this enum as a string, not as a class reference.
	 */
	public String getMappingClassName() {
		return "com.talbero.xpscache.persistence.atoms.UserTypeXpsCachedObjectActionEnum";
	}
}
