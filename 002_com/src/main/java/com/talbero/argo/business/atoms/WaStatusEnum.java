/*
 * Defines the fixed set of wa status atoms as shared static instances of the framework's atomized
 * enum, with typed static lookups that hand this class to the base class's generic methods. Each
 * constant passes its key plus a description resource key and a code resource key built from that
 * key, and getMappingClassName names the persistence user type as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the wa status values.
 */
public class WaStatusEnum extends AtomizedEnum {

	/**
	 * Static fields initialize in textual order, so these five constructor calls reach the base
	 * class in the order written, starting with UNKNOWN.
	 */
	public static final WaStatusEnum UNKNOWN = new WaStatusEnum("UNKNOWN", "atom.WaStatusEnum.UNKNOWN.description", "atom.WaStatusEnum.UNKNOWN.code", "", "", "");

	public static final WaStatusEnum PENDING_DISPATCH = new WaStatusEnum("PENDING_DISPATCH", "atom.WaStatusEnum.PENDING_DISPATCH.description", "atom.WaStatusEnum.PENDING_DISPATCH.code", "", "", "");

	public static final WaStatusEnum COMPLETED = new WaStatusEnum("COMPLETED", "atom.WaStatusEnum.COMPLETED.description", "atom.WaStatusEnum.COMPLETED.code", "", "", "");

	public static final WaStatusEnum ABORTED = new WaStatusEnum("ABORTED", "atom.WaStatusEnum.ABORTED.description", "atom.WaStatusEnum.ABORTED.code", "", "", "");

	public static final WaStatusEnum REJECTED = new WaStatusEnum("REJECTED", "atom.WaStatusEnum.REJECTED.description", "atom.WaStatusEnum.REJECTED.code", "", "", "");

	public static WaStatusEnum getEnum(String inName) {
		// The base lookup is told the class and its result is cast back, so callers get a
		// WaStatusEnum without casting it themselves.
		return (WaStatusEnum) getEnum(WaStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WaStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WaStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(WaStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WaStatusEnum.class);
	}

	protected WaStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeWaStatusEnum";
	}
}
