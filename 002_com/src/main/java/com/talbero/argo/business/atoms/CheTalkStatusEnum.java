/*
 * Defines three status constants on top of the framework's AtomizedEnum base, each carrying a key,
 * a description resource key and a code resource key. The static methods all hand this class to
 * inherited base-class helpers for lookup by name, the value map, the list and iteration, and
 * getMappingClassName names the persistence type used to store the value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che talk status values.
 */
public class CheTalkStatusEnum extends AtomizedEnum {

	public static final CheTalkStatusEnum NEEDSCONFIRM = new CheTalkStatusEnum("NEEDSCONFIRM", "atom.CheTalkStatusEnum.NEEDSCONFIRM.description", "atom.CheTalkStatusEnum.NEEDSCONFIRM.code", "", "", "");

	public static final CheTalkStatusEnum WANTTALK = new CheTalkStatusEnum("WANTTALK", "atom.CheTalkStatusEnum.WANTTALK.description", "atom.CheTalkStatusEnum.WANTTALK.code", "", "", "");

	public static final CheTalkStatusEnum NOTALK = new CheTalkStatusEnum("NOTALK", "atom.CheTalkStatusEnum.NOTALK.description", "atom.CheTalkStatusEnum.NOTALK.code", "", "", "");

	/**
	 * Casts the inherited lookup's result, so that lookup must yield a CheTalkStatusEnum or null
	 * for this class, else a ClassCastException is thrown.
	 */
	public static CheTalkStatusEnum getEnum(String inName) {
		return (CheTalkStatusEnum) getEnum(CheTalkStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheTalkStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheTalkStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CheTalkStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheTalkStatusEnum.class);
	}

	protected CheTalkStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheTalkStatusEnum";
	}
}
