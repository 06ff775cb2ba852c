/*
 * Defines the section door direction values as static instances of an atomized enumeration, each
 * created once when the class initializes. Each value passes its key and the resource keys
 * atom.SectionDoorDirectionEnum.<key>.description and .code to the base constructor. The static
 * methods forward to the base helpers with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the section door direction values.
 */
public class SectionDoorDirectionEnum extends AtomizedEnum {

	/**
	 * The key matches the field name, and both resource keys repeat it, so a rename must update
	 * all of them together.
	 */
	public static final SectionDoorDirectionEnum ANY = new SectionDoorDirectionEnum("ANY", "atom.SectionDoorDirectionEnum.ANY.description", "atom.SectionDoorDirectionEnum.ANY.code", "", "", "");

	public static final SectionDoorDirectionEnum AFT = new SectionDoorDirectionEnum("AFT", "atom.SectionDoorDirectionEnum.AFT.description", "atom.SectionDoorDirectionEnum.AFT.code", "", "", "");

	public static final SectionDoorDirectionEnum FORE = new SectionDoorDirectionEnum("FORE", "atom.SectionDoorDirectionEnum.FORE.description", "atom.SectionDoorDirectionEnum.FORE.code", "", "", "");

	public static SectionDoorDirectionEnum getEnum(String inName) {
		return (SectionDoorDirectionEnum) getEnum(SectionDoorDirectionEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(SectionDoorDirectionEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(SectionDoorDirectionEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(SectionDoorDirectionEnum.class);
	}

	public static Iterator iterator() {
		return iterator(SectionDoorDirectionEnum.class);
	}

	protected SectionDoorDirectionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This persistence class name is a plain string literal, so the compiler does not verify
		// it and a rename of that class must be repeated here.
		return "com.talbero.argo.persistence.atoms.UserTypeSectionDoorDirectionEnum";
	}
}
