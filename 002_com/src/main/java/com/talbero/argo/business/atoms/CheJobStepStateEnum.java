/*
 * Defines five job step state instances, IDLE, TO_ORIGIN, AT_ORIGIN, LADEN_TO_DEST and AT_DEST,
 * created in that order during class initialization. Static lookups forward
 * CheJobStepStateEnum.class to AtomizedEnum.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the che job step state values.
 */
public class CheJobStepStateEnum extends AtomizedEnum {

	/**
	 * Each field's key mirrors its name. For example, LADEN_TO_DEST gets
	 * atom.CheJobStepStateEnum.LADEN_TO_DEST.description and
	 * atom.CheJobStepStateEnum.LADEN_TO_DEST.code.
	 */
	public static final CheJobStepStateEnum IDLE = new CheJobStepStateEnum("IDLE", "atom.CheJobStepStateEnum.IDLE.description", "atom.CheJobStepStateEnum.IDLE.code", "", "", "");

	public static final CheJobStepStateEnum TO_ORIGIN = new CheJobStepStateEnum("TO_ORIGIN", "atom.CheJobStepStateEnum.TO_ORIGIN.description", "atom.CheJobStepStateEnum.TO_ORIGIN.code", "", "", "");

	public static final CheJobStepStateEnum AT_ORIGIN = new CheJobStepStateEnum("AT_ORIGIN", "atom.CheJobStepStateEnum.AT_ORIGIN.description", "atom.CheJobStepStateEnum.AT_ORIGIN.code", "", "", "");

	public static final CheJobStepStateEnum LADEN_TO_DEST = new CheJobStepStateEnum("LADEN_TO_DEST", "atom.CheJobStepStateEnum.LADEN_TO_DEST.description", "atom.CheJobStepStateEnum.LADEN_TO_DEST.code", "", "", "");

	public static final CheJobStepStateEnum AT_DEST = new CheJobStepStateEnum("AT_DEST", "atom.CheJobStepStateEnum.AT_DEST.description", "atom.CheJobStepStateEnum.AT_DEST.code", "", "", "");

	/**
	 * The name argument goes to the base unchanged along with this class literal, and the result
	 * is cast to CheJobStepStateEnum.
	 */
	public static CheJobStepStateEnum getEnum(String inName) {
		return (CheJobStepStateEnum) getEnum(CheJobStepStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheJobStepStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheJobStepStateEnum.class);
	}

	/**
	 * Duplicates getEnumList, exposing the result as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(CheJobStepStateEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheJobStepStateEnum.class);
	}

	/**
	 * Forwards the key, both resource keys, the two colours and the icon path to AtomizedEnum in
	 * that order.
	 */
	protected CheJobStepStateEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Persistence mapping class name, kept as text.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheJobStepStateEnum";
	}
}
