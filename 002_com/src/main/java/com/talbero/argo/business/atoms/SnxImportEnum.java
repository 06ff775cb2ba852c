/*
 * Defines an atomized enumeration with a single static value, created once at class
 * initialization, whose resource keys follow atom.SnxImportEnum.<key>.description and .code. The
 * static lookups forward to the base helpers with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the snx import values.
 */
public class SnxImportEnum extends AtomizedEnum {

	/**
	 * The key, with its double underscore, is repeated inside both resource keys, so every copy
	 * must change together.
	 */
	public static final SnxImportEnum LABEL__XML_LOADER_PROCESS_ELEMENTS = new SnxImportEnum("LABEL__XML_LOADER_PROCESS_ELEMENTS", "atom.SnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.description", "atom.SnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.code", "", "", "");

	public static SnxImportEnum getEnum(String inName) {
		return (SnxImportEnum) getEnum(SnxImportEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(SnxImportEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(SnxImportEnum.class);
	}

	public static Collection getList() {
		return getEnumList(SnxImportEnum.class);
	}

	public static Iterator iterator() {
		return iterator(SnxImportEnum.class);
	}

	protected SnxImportEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is an unchecked string literal naming the persistence class, so it must follow any
		// rename of that class.
		return "com.talbero.argo.persistence.atoms.UserTypeSnxImportEnum";
	}
}
