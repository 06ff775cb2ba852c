/*
 * Holds the two check digit algorithm choices, NONE and STANDARD, as AtomizedEnum constants;
 * lookup, map, list and iteration all go through inherited helpers given this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the check digit algorithm values.
 */
public class CheckDigitAlgorithmEnum extends AtomizedEnum {

	/**
	 * Each constant's key equals its field name, and its resource keys follow
	 * atom.CheckDigitAlgorithmEnum.<KEY>.description and .code; a new constant needs entries under
	 * the same pattern.
	 */
	public static final CheckDigitAlgorithmEnum NONE = new CheckDigitAlgorithmEnum("NONE", "atom.CheckDigitAlgorithmEnum.NONE.description", "atom.CheckDigitAlgorithmEnum.NONE.code", "", "", "");

	public static final CheckDigitAlgorithmEnum STANDARD = new CheckDigitAlgorithmEnum("STANDARD", "atom.CheckDigitAlgorithmEnum.STANDARD.description", "atom.CheckDigitAlgorithmEnum.STANDARD.code", "", "", "");

	public static CheckDigitAlgorithmEnum getEnum(String inName) {
		return (CheckDigitAlgorithmEnum) getEnum(CheckDigitAlgorithmEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheckDigitAlgorithmEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheckDigitAlgorithmEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CheckDigitAlgorithmEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheckDigitAlgorithmEnum.class);
	}

	protected CheckDigitAlgorithmEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returned as a plain string, so renaming the persistence class is not caught by the compiler.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheckDigitAlgorithmEnum";
	}
}
