/*
 * Defines two shared instances, BEFORE and AFTER, each built once at class load from a key and two
 * resource-key strings, with empty strings for colors and icon path. The static getters all
 * forward to inherited AtomizedEnum methods, passing this class literal to select this set.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiTriggerPointEnum extends AtomizedEnum {
	public static final EdiTriggerPointEnum BEFORE = new EdiTriggerPointEnum("BEFORE", "atom.EdiTriggerPointEnum.BEFORE.description", "atom.EdiTriggerPointEnum.BEFORE.code", "", "", "");
	public static final EdiTriggerPointEnum AFTER = new EdiTriggerPointEnum("AFTER", "atom.EdiTriggerPointEnum.AFTER.description", "atom.EdiTriggerPointEnum.AFTER.code", "", "", "");

	// --- Static Getters ---

	public static EdiTriggerPointEnum getEnum(String inName) {
		// The inherited lookup returns a general type, so the cast narrows it; a null result
		// passes through the cast unchanged.
		return (EdiTriggerPointEnum) getEnum(EdiTriggerPointEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EdiTriggerPointEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EdiTriggerPointEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EdiTriggerPointEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EdiTriggerPointEnum.class);
	}

	// --- Constructor ---

	protected EdiTriggerPointEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// The persistence class is named by a string literal, so renaming that class is not caught
		// by the compiler.
		return "com.talbero.argo.persistence.atoms.UserTypeEdiTriggerPointEnum";
	}
}
