/*
 * Names the six value kinds a configuration setting can hold: booleans, numbers and free text,
 * then single codes, code sets and XML. Each constant's key matches its field name. The static
 * accessors pass this class to the inherited AtomizedEnum helpers for lookup and listing, and
 * getMappingClassName gives the persistence type as a string.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Kind of value a configuration setting holds.
 */
public class ConfigClassEnum extends AtomizedEnum {
	public static final ConfigClassEnum BOOLEAN =
		new ConfigClassEnum("BOOLEAN", "atom.ConfigClassEnum.BOOLEAN.description", "atom.ConfigClassEnum.BOOLEAN.code", "", "", "");
	public static final ConfigClassEnum NUMERIC =
		new ConfigClassEnum("NUMERIC", "atom.ConfigClassEnum.NUMERIC.description", "atom.ConfigClassEnum.NUMERIC.code", "", "", "");
	public static final ConfigClassEnum FREETEXT =
		new ConfigClassEnum("FREETEXT", "atom.ConfigClassEnum.FREETEXT.description", "atom.ConfigClassEnum.FREETEXT.code", "", "", "");
	/**
	 * CODE and CODESET are separate constants with separate keys and separate resource keys.
	 */
	public static final ConfigClassEnum CODE =
		new ConfigClassEnum("CODE", "atom.ConfigClassEnum.CODE.description", "atom.ConfigClassEnum.CODE.code", "", "", "");
	public static final ConfigClassEnum CODESET =
		new ConfigClassEnum("CODESET", "atom.ConfigClassEnum.CODESET.description", "atom.ConfigClassEnum.CODESET.code", "", "", "");
	public static final ConfigClassEnum XML =
		new ConfigClassEnum("XML", "atom.ConfigClassEnum.XML.description", "atom.ConfigClassEnum.XML.code", "", "", "");

	public static ConfigClassEnum getEnum(String inName) {
		return (ConfigClassEnum) getEnum(ConfigClassEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(ConfigClassEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(ConfigClassEnum.class);
	}
	/**
	 * getList and getEnumList make the same call; getList only returns the result as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(ConfigClassEnum.class);
	}
	public static Iterator iterator() {
		return iterator(ConfigClassEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeConfigClassEnum";
	}

	/**
	 * Protected, so new values come only from declarations in this class or a subclass.
	 */
	protected ConfigClassEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
