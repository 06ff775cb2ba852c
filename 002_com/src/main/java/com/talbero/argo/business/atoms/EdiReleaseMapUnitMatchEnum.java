/*
 * Defines three unit match modes, IGNORE, MATCH_IF_PRESENT and MUST_MATCH, as AtomizedEnum
 * constants reached through static helpers that pass this class to the inherited lookup, map, list
 * and iterator methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the edi release map unit match values.
 */
public class EdiReleaseMapUnitMatchEnum extends AtomizedEnum {

	/**
	 * Resource keys follow atom.EdiReleaseMapUnitMatchEnum.<KEY>.description and .code; they
	 * differ from the carrier match type's keys only in the class name part.
	 */
	public static final EdiReleaseMapUnitMatchEnum IGNORE = new EdiReleaseMapUnitMatchEnum("IGNORE", "atom.EdiReleaseMapUnitMatchEnum.IGNORE.description", "atom.EdiReleaseMapUnitMatchEnum.IGNORE.code", "", "", "");

	public static final EdiReleaseMapUnitMatchEnum MATCH_IF_PRESENT = new EdiReleaseMapUnitMatchEnum("MATCH_IF_PRESENT", "atom.EdiReleaseMapUnitMatchEnum.MATCH_IF_PRESENT.description", "atom.EdiReleaseMapUnitMatchEnum.MATCH_IF_PRESENT.code", "", "", "");

	public static final EdiReleaseMapUnitMatchEnum MUST_MATCH = new EdiReleaseMapUnitMatchEnum("MUST_MATCH", "atom.EdiReleaseMapUnitMatchEnum.MUST_MATCH.description", "atom.EdiReleaseMapUnitMatchEnum.MUST_MATCH.code", "", "", "");

	public static EdiReleaseMapUnitMatchEnum getEnum(String inName) {
		return (EdiReleaseMapUnitMatchEnum) getEnum(EdiReleaseMapUnitMatchEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EdiReleaseMapUnitMatchEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EdiReleaseMapUnitMatchEnum.class);
	}

	/**
	 * Same base-class call as getEnumList, declared with the wider Collection type.
	 */
	public static Collection getList() {
		return getEnumList(EdiReleaseMapUnitMatchEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EdiReleaseMapUnitMatchEnum.class);
	}

	/**
	 * Protected, so only subclasses and classes in this package can add instances besides these
	 * three.
	 */
	protected EdiReleaseMapUnitMatchEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence name is given as text and is not compiler-checked.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEdiReleaseMapUnitMatchEnum";
	}
}
