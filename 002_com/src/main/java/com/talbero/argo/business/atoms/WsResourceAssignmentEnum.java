/*
 * Defines the two resource assignment atoms, ASSIGNED and UNASSIGNED, and typed static wrappers
 * that hand this class to the base class's lookup, map, list and iterator methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ws resource assignment values.
 */
public class WsResourceAssignmentEnum extends AtomizedEnum {

	/**
	 * Both atoms pass the same three empty strings after the resource keys, in the colour and icon
	 * path positions of the constructor.
	 */
	public static final WsResourceAssignmentEnum ASSIGNED = new WsResourceAssignmentEnum("ASSIGNED", "atom.WsResourceAssignmentEnum.ASSIGNED.description", "atom.WsResourceAssignmentEnum.ASSIGNED.code", "", "", "");

	public static final WsResourceAssignmentEnum UNASSIGNED = new WsResourceAssignmentEnum("UNASSIGNED", "atom.WsResourceAssignmentEnum.UNASSIGNED.description", "atom.WsResourceAssignmentEnum.UNASSIGNED.code", "", "", "");

	public static WsResourceAssignmentEnum getEnum(String inName) {
		return (WsResourceAssignmentEnum) getEnum(WsResourceAssignmentEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WsResourceAssignmentEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WsResourceAssignmentEnum.class);
	}

	public static Collection getList() {
		// getList and getEnumList make the same base call; only the declared return type differs.
		return getEnumList(WsResourceAssignmentEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WsResourceAssignmentEnum.class);
	}

	protected WsResourceAssignmentEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// String literal naming the persistence user type; it has to match that class's package
		// and name.
		return "com.talbero.argo.persistence.atoms.UserTypeWsResourceAssignmentEnum";
	}
}
