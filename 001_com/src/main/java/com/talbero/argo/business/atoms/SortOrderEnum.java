/*
 * Defines the two values ASCENDING and DESCENDING, each with a key equal to its field name and
 * resource keys of the form atom.SortOrderEnum.<field>.description and .code. Display colors and
 * icon are empty. The static methods delegate to the inherited AtomizedEnum helpers keyed by this
 * class literal.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortOrderEnum extends AtomizedEnum {

	public static final SortOrderEnum ASCENDING = new SortOrderEnum("ASCENDING", "atom.SortOrderEnum.ASCENDING.description",
			"atom.SortOrderEnum.ASCENDING.code", "", "", "");

	public static final SortOrderEnum DESCENDING = new SortOrderEnum("DESCENDING", "atom.SortOrderEnum.DESCENDING.description",
			"atom.SortOrderEnum.DESCENDING.code", "", "", "");
	
	public static SortOrderEnum getEnum(final String inName) {
		return (SortOrderEnum) getEnum(SortOrderEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(SortOrderEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(SortOrderEnum.class);
	}

	public static Collection getList() {
		return getEnumList(SortOrderEnum.class);
	}

	@SuppressWarnings("unchecked")
	public static Iterator iterator() {
		return iterator(SortOrderEnum.class);
	}

	protected SortOrderEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey,
			final String inBackgroundColor,final String inForegroundColor,final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is only a string, so a rename or move of the named persistence class is not checked
		// at compile time.
		return "com.talbero.argo.persistence.atoms.UserTypeSortOrderEnum";
	}	
}
