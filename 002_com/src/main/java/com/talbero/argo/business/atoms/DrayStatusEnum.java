/*
 * Defines three dray statuses, DRAYIN, FORWARD and RETURN, as AtomizedEnum constants; the static
 * helpers pass this class to the inherited lookup, map, list and iterator methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the dray status values.
 */
public class DrayStatusEnum extends AtomizedEnum {

	public static final DrayStatusEnum DRAYIN = new DrayStatusEnum("DRAYIN", "atom.DrayStatusEnum.DRAYIN.description", "atom.DrayStatusEnum.DRAYIN.code", "", "", "");

	public static final DrayStatusEnum FORWARD = new DrayStatusEnum("FORWARD", "atom.DrayStatusEnum.FORWARD.description", "atom.DrayStatusEnum.FORWARD.code", "", "", "");

	public static final DrayStatusEnum RETURN = new DrayStatusEnum("RETURN", "atom.DrayStatusEnum.RETURN.description", "atom.DrayStatusEnum.RETURN.code", "", "", "");

	/**
	 * The cast means the inherited lookup must return a DrayStatusEnum or null for this class,
	 * else a ClassCastException follows.
	 */
	public static DrayStatusEnum getEnum(String inName) {
		return (DrayStatusEnum) getEnum(DrayStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(DrayStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(DrayStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(DrayStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(DrayStatusEnum.class);
	}

	/**
	 * Protected, so only subclasses and this package can create instances besides the three
	 * constants.
	 */
	protected DrayStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Persistence type named by string, so its existence is not checked at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeDrayStatusEnum";
	}
}
