/*
 * Defines four work state atoms, IDLE, WORKING, SUSPENDED and COMPLETE, as shared instances, with
 * typed static wrappers that pass this class to the base class's generic helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ws work state values.
 */
public class WsWorkStateEnum extends AtomizedEnum {

	/**
	 * The key, the description resource key and the code resource key all repeat the field name,
	 * so renaming a field alone leaves its stored key unchanged.
	 */
	public static final WsWorkStateEnum IDLE = new WsWorkStateEnum("IDLE", "atom.WsWorkStateEnum.IDLE.description", "atom.WsWorkStateEnum.IDLE.code", "", "", "");

	public static final WsWorkStateEnum WORKING = new WsWorkStateEnum("WORKING", "atom.WsWorkStateEnum.WORKING.description", "atom.WsWorkStateEnum.WORKING.code", "", "", "");

	public static final WsWorkStateEnum SUSPENDED = new WsWorkStateEnum("SUSPENDED", "atom.WsWorkStateEnum.SUSPENDED.description", "atom.WsWorkStateEnum.SUSPENDED.code", "", "", "");

	public static final WsWorkStateEnum COMPLETE = new WsWorkStateEnum("COMPLETE", "atom.WsWorkStateEnum.COMPLETE.description", "atom.WsWorkStateEnum.COMPLETE.code", "", "", "");

	public static WsWorkStateEnum getEnum(String inName) {
		// Casts the base result to this class; the lookup is keyed by WsWorkStateEnum.class.
		return (WsWorkStateEnum) getEnum(WsWorkStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WsWorkStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WsWorkStateEnum.class);
	}

	public static Collection getList() {
		return getEnumList(WsWorkStateEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WsWorkStateEnum.class);
	}

	protected WsWorkStateEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		// Protected, so only the class, its subclasses and its package can create further atoms.
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeWsWorkStateEnum";
	}
}
