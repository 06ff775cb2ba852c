/*
 * Holds the languages a code extension can declare, GROOVY and NONE. The static accessors pass
 * this class to the inherited AtomizedEnum helpers for lookup and listing, and getMappingClassName
 * names the persistence type as a string.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Language a code extension is written in.
 */
public class ExtensionLanguageEnum extends AtomizedEnum {
	public static final ExtensionLanguageEnum GROOVY =
		new ExtensionLanguageEnum("GROOVY", "atom.ExtensionLanguageEnum.GROOVY.description", "atom.ExtensionLanguageEnum.GROOVY.code", "", "", "");
	/**
	 * NONE is a constant in its own right, with the key "NONE" and its own description and code
	 * resource keys.
	 */
	public static final ExtensionLanguageEnum NONE =
		new ExtensionLanguageEnum("NONE", "atom.ExtensionLanguageEnum.NONE.description", "atom.ExtensionLanguageEnum.NONE.code", "", "", "");

	public static ExtensionLanguageEnum getEnum(String inName) {
		return (ExtensionLanguageEnum) getEnum(ExtensionLanguageEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(ExtensionLanguageEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(ExtensionLanguageEnum.class);
	}
	public static Collection getList() {
		return getEnumList(ExtensionLanguageEnum.class);
	}
	public static Iterator iterator() {
		return iterator(ExtensionLanguageEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeExtensionLanguageEnum";
	}

	/**
	 * Every constant passes empty strings for the background colour, foreground colour and icon
	 * path arguments.
	 */
	protected ExtensionLanguageEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
