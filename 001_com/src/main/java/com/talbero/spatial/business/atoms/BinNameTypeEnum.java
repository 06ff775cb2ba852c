/*
 * Defines two atoms, STANDARD and ALTERNATE, each built from a key plus description and code
 * resource keys. Every static lookup delegates to AtomizedEnum with this class.
 * getMappingClassName names the persistence user type class for the atom.
 */
package com.talbero.spatial.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the namings of bins: the standard names and the alternate names
 * (used, for example, for units of the other basic length).
 */
public class BinNameTypeEnum extends AtomizedEnum {

	public static final BinNameTypeEnum STANDARD = new BinNameTypeEnum("STANDARD", "atom.BinNameTypeEnum.STANDARD.description", "atom.BinNameTypeEnum.STANDARD.code", "", "", "");

	public static final BinNameTypeEnum ALTERNATE = new BinNameTypeEnum("ALTERNATE", "atom.BinNameTypeEnum.ALTERNATE.description", "atom.BinNameTypeEnum.ALTERNATE.code", "", "", "");

	/**
	 * Looks up an atom by its key, such as "STANDARD", through the AtomizedEnum registry.
	 */
	public static BinNameTypeEnum getEnum(String inName) {
		return (BinNameTypeEnum) getEnum(BinNameTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BinNameTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BinNameTypeEnum.class);
	}

	/**
	 * Returns the same list as getEnumList.
	 */
	public static Collection getList() {
		return getEnumList(BinNameTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(BinNameTypeEnum.class);
	}

	protected BinNameTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The class is named by a string, so the compiler will not catch a rename of that class.
	 */
	public String getMappingClassName() {
		return "com.talbero.spatial.persistence.atoms.UserTypeBinNameTypeEnum";
	}
}
