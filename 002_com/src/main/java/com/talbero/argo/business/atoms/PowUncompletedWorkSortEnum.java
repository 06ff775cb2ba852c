/*
 * Defines the two sort orders for uncompleted work as static atomized-enumeration instances,
 * created once at class initialization. Each value passes its key and the resource keys
 * atom.PowUncompletedWorkSortEnum.<key>.description and .code to the base constructor. The static
 * lookups pass this class object to the base helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the pow uncompleted work sort values.
 */
public class PowUncompletedWorkSortEnum extends AtomizedEnum {

	/**
	 * The key equals the field name, and both resource keys embed it, so all three must stay in
	 * step when a value is renamed.
	 */
	public static final PowUncompletedWorkSortEnum EMTORDER = new PowUncompletedWorkSortEnum("EMTORDER", "atom.PowUncompletedWorkSortEnum.EMTORDER.description", "atom.PowUncompletedWorkSortEnum.EMTORDER.code", "", "", "");

	public static final PowUncompletedWorkSortEnum SEQORDER = new PowUncompletedWorkSortEnum("SEQORDER", "atom.PowUncompletedWorkSortEnum.SEQORDER.description", "atom.PowUncompletedWorkSortEnum.SEQORDER.code", "", "", "");

	public static PowUncompletedWorkSortEnum getEnum(String inName) {
		return (PowUncompletedWorkSortEnum) getEnum(PowUncompletedWorkSortEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(PowUncompletedWorkSortEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(PowUncompletedWorkSortEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(PowUncompletedWorkSortEnum.class);
	}

	public static Iterator iterator() {
		return iterator(PowUncompletedWorkSortEnum.class);
	}

	protected PowUncompletedWorkSortEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is an unchecked string literal naming the persistence class, so a rename of that
		// class must be repeated here by hand.
		return "com.talbero.argo.persistence.atoms.UserTypePowUncompletedWorkSortEnum";
	}
}
