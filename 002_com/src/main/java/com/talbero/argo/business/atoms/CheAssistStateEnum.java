/*
 * Declares four assist state instances, NONE, REQUESTED, IN_PROGRESS and COMPLETED, and wraps
 * AtomizedEnum's class-tagged lookups in static methods typed to this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che assist state values.
 */
public class CheAssistStateEnum extends AtomizedEnum {

	/**
	 * This NONE is a distinct object from CaKindEnum.NONE even though the key string is the same;
	 * the resource keys differ by class prefix.
	 */
	public static final CheAssistStateEnum NONE = new CheAssistStateEnum("NONE", "atom.CheAssistStateEnum.NONE.description", "atom.CheAssistStateEnum.NONE.code", "", "", "");

	public static final CheAssistStateEnum REQUESTED = new CheAssistStateEnum("REQUESTED", "atom.CheAssistStateEnum.REQUESTED.description", "atom.CheAssistStateEnum.REQUESTED.code", "", "", "");

	public static final CheAssistStateEnum IN_PROGRESS = new CheAssistStateEnum("IN_PROGRESS", "atom.CheAssistStateEnum.IN_PROGRESS.description", "atom.CheAssistStateEnum.IN_PROGRESS.code", "", "", "");

	public static final CheAssistStateEnum COMPLETED = new CheAssistStateEnum("COMPLETED", "atom.CheAssistStateEnum.COMPLETED.description", "atom.CheAssistStateEnum.COMPLETED.code", "", "", "");

	/**
	 * Casts the base lookup result. A null from the base passes the cast unchanged, while an
	 * object of another class would raise ClassCastException.
	 */
	public static CheAssistStateEnum getEnum(String inName) {
		return (CheAssistStateEnum) getEnum(CheAssistStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheAssistStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheAssistStateEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CheAssistStateEnum.class);
	}

	/**
	 * The iterator is obtained from the base for CheAssistStateEnum.class.
	 */
	public static Iterator iterator() {
		return iterator(CheAssistStateEnum.class);
	}

	protected CheAssistStateEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Mapping class name as a string literal in the persistence atoms package.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheAssistStateEnum";
	}
}
