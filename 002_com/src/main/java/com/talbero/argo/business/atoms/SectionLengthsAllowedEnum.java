/*
 * Defines the allowed section length values as static atomized-enumeration instances, created once
 * at class initialization. Each value passes its key and the resource keys
 * atom.SectionLengthsAllowedEnum.<key>.description and .code to the base constructor. The static
 * lookups hand this class object to the base helpers, so they see only these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the section lengths allowed values.
 */
public class SectionLengthsAllowedEnum extends AtomizedEnum {

	/**
	 * Each key equals its field name and is embedded in both resource keys, so renaming a value
	 * means changing the field and all three strings.
	 */
	public static final SectionLengthsAllowedEnum ANY = new SectionLengthsAllowedEnum("ANY", "atom.SectionLengthsAllowedEnum.ANY.description", "atom.SectionLengthsAllowedEnum.ANY.code", "", "", "");

	public static final SectionLengthsAllowedEnum TWENTY_ONLY = new SectionLengthsAllowedEnum("TWENTY_ONLY", "atom.SectionLengthsAllowedEnum.TWENTY_ONLY.description", "atom.SectionLengthsAllowedEnum.TWENTY_ONLY.code", "", "", "");

	public static final SectionLengthsAllowedEnum FORTY_ONLY = new SectionLengthsAllowedEnum("FORTY_ONLY", "atom.SectionLengthsAllowedEnum.FORTY_ONLY.description", "atom.SectionLengthsAllowedEnum.FORTY_ONLY.code", "", "", "");

	public static SectionLengthsAllowedEnum getEnum(String inName) {
		return (SectionLengthsAllowedEnum) getEnum(SectionLengthsAllowedEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(SectionLengthsAllowedEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(SectionLengthsAllowedEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(SectionLengthsAllowedEnum.class);
	}

	public static Iterator iterator() {
		return iterator(SectionLengthsAllowedEnum.class);
	}

	protected SectionLengthsAllowedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This string literal names the persistence class without any compiler check, so it must
		// be kept in step with that class's actual name.
		return "com.talbero.argo.persistence.atoms.UserTypeSectionLengthsAllowedEnum";
	}
}
