/*
 * Defines four import state atoms, NONE, READY, IMPORTING and IMPORTED, as shared static
 * instances, with typed wrappers around the base class's lookup, map, list and iterator methods.
 * getMappingClassName ties the atoms to a persistence user type named by a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the xps import state values.
 */
public class XpsImportStateEnum extends AtomizedEnum {

	/**
	 * Static initialization runs these constructors in the order written, so NONE reaches the base
	 * class first and IMPORTED last.
	 */
	public static final XpsImportStateEnum NONE = new XpsImportStateEnum("NONE", "atom.XpsImportStateEnum.NONE.description", "atom.XpsImportStateEnum.NONE.code", "", "", "");

	public static final XpsImportStateEnum READY = new XpsImportStateEnum("READY", "atom.XpsImportStateEnum.READY.description", "atom.XpsImportStateEnum.READY.code", "", "", "");

	public static final XpsImportStateEnum IMPORTING = new XpsImportStateEnum("IMPORTING", "atom.XpsImportStateEnum.IMPORTING.description", "atom.XpsImportStateEnum.IMPORTING.code", "", "", "");

	public static final XpsImportStateEnum IMPORTED = new XpsImportStateEnum("IMPORTED", "atom.XpsImportStateEnum.IMPORTED.description", "atom.XpsImportStateEnum.IMPORTED.code", "", "", "");

	public static XpsImportStateEnum getEnum(String inName) {
		return (XpsImportStateEnum) getEnum(XpsImportStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(XpsImportStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(XpsImportStateEnum.class);
	}

	public static Collection getList() {
		return getEnumList(XpsImportStateEnum.class);
	}

	public static Iterator iterator() {
		// Delegates to the base iterator with this class as the key.
		return iterator(XpsImportStateEnum.class);
	}

	protected XpsImportStateEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// A renamed or moved persistence user type needs this literal updated, because the
		// compiler does not check it.
		return "com.talbero.argo.persistence.atoms.UserTypeXpsImportStateEnum";
	}
}
