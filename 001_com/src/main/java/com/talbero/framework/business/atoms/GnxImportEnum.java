/*
 * Holds the single choice shown on the XML data import form, LABEL__XML_LOADER_PROCESS_ELEMENTS.
 * Its accessors delegate to the inherited AtomizedEnum helpers with this class as key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Choices of the XML data import form.
 */
public class GnxImportEnum extends AtomizedEnum {
	/**
	 * The key keeps the double underscore of the field name, and the resource keys are built from
	 * that same name.
	 */
	public static final GnxImportEnum LABEL__XML_LOADER_PROCESS_ELEMENTS =
		new GnxImportEnum("LABEL__XML_LOADER_PROCESS_ELEMENTS", "atom.GnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.description", "atom.GnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.code", "", "", "");

	public static GnxImportEnum getEnum(String inName) {
		return (GnxImportEnum) getEnum(GnxImportEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(GnxImportEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(GnxImportEnum.class);
	}
	public static Collection getList() {
		return getEnumList(GnxImportEnum.class);
	}
	public static Iterator iterator() {
		return iterator(GnxImportEnum.class);
	}

	/**
	 * Gives the persistence type name as text.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeGnxImportEnum";
	}

	/**
	 * Protected; instances exist only through the static field above or a subclass.
	 */
	protected GnxImportEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
