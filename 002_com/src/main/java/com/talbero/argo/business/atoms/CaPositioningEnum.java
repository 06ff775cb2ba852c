/*
 * Provides the three positioning instances FIXED_START, POST_WQ and PRE_WQ, and wraps
 * AtomizedEnum's class-tagged lookups in static methods typed for this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ca positioning values.
 */
public class CaPositioningEnum extends AtomizedEnum {

	/**
	 * The three trailing empty strings fill the background colour, foreground colour and icon path
	 * parameters, so these values carry no display styling of their own.
	 */
	public static final CaPositioningEnum FIXED_START = new CaPositioningEnum("FIXED_START", "atom.CaPositioningEnum.FIXED_START.description", "atom.CaPositioningEnum.FIXED_START.code", "", "", "");

	public static final CaPositioningEnum POST_WQ = new CaPositioningEnum("POST_WQ", "atom.CaPositioningEnum.POST_WQ.description", "atom.CaPositioningEnum.POST_WQ.code", "", "", "");

	public static final CaPositioningEnum PRE_WQ = new CaPositioningEnum("PRE_WQ", "atom.CaPositioningEnum.PRE_WQ.description", "atom.CaPositioningEnum.PRE_WQ.code", "", "", "");

	public static CaPositioningEnum getEnum(String inName) {
		return (CaPositioningEnum) getEnum(CaPositioningEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CaPositioningEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CaPositioningEnum.class);
	}

	/**
	 * Returns the same result as getEnumList, only typed as Collection for callers that need that
	 * interface.
	 */
	public static Collection getList() {
		return getEnumList(CaPositioningEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CaPositioningEnum.class);
	}

	protected CaPositioningEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Points at UserTypeCaPositioningEnum in the persistence atoms package, following the UserType
	 * plus simple-name pattern.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCaPositioningEnum";
	}
}
