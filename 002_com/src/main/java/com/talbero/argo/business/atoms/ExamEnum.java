/*
 * Declares five shared exam instances, created at class load and reached through static getters
 * that pass ExamEnum.class to the inherited AtomizedEnum methods. Each instance hands its key, two
 * resource keys and three empty strings to the base constructor, and getMappingClassName names the
 * persistence-side class for this set.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExamEnum extends AtomizedEnum {
	public static final ExamEnum ONSITE = new ExamEnum("ONSITE", "atom.ExamEnum.ONSITE.description", "atom.ExamEnum.ONSITE.code", "", "", "");
	public static final ExamEnum OFFSITE = new ExamEnum("OFFSITE", "atom.ExamEnum.OFFSITE.description", "atom.ExamEnum.OFFSITE.code", "", "", "");
	/**
	 * The key here is "OFFSITE&RETURN", which differs from the field name OFFSITERETURN and from
	 * its resource keys; any code that matches by key must use the string with the ampersand.
	 */
	public static final ExamEnum OFFSITERETURN = new ExamEnum("OFFSITE&RETURN", "atom.ExamEnum.OFFSITERETURN.description", "atom.ExamEnum.OFFSITERETURN.code", "", "", "");
	public static final ExamEnum CANCEL = new ExamEnum("CANCEL", "atom.ExamEnum.CANCEL.description", "atom.ExamEnum.CANCEL.code", "", "", "");
	public static final ExamEnum PARTIAL = new ExamEnum("PARTIAL", "atom.ExamEnum.PARTIAL.description", "atom.ExamEnum.PARTIAL.code", "", "", "");

	// --- Static Getters ---

	public static ExamEnum getEnum(String inName) {
		return (ExamEnum) getEnum(ExamEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ExamEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ExamEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ExamEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ExamEnum.class);
	}

	// --- Constructor ---

	protected ExamEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeExamEnum";
	}
}
