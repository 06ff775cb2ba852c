/*
 * Declares three extension types, GROOVY_PLUGIN, CODE_EXTENSION and UNKNOWN, as static constants
 * of an AtomizedEnum subclass. Each carries a key, description and code resource keys, and a named
 * colour. Lookups and listings are delegated to AtomizedEnum with this class literal, and
 * getMappingClassName names the persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtensionTypeEnum extends AtomizedEnum {
	/**
	 * Only the fourth argument, the background colour by parameter name, is set in this class
	 * ("green", "gold" and "white" across the three constants). The foreground and icon arguments
	 * stay empty.
	 */
	public static final ExtensionTypeEnum GROOVY_PLUGIN =
			new ExtensionTypeEnum(
					"GROOVY_PLUGIN",
					"atom.ExtensionTypeEnum.GROOVY_PLUGIN.description",
					"atom.ExtensionTypeEnum.GROOVY_PLUGIN.code",
					"green",
					"",
					""
	);

	public static final ExtensionTypeEnum CODE_EXTENSION =
			new ExtensionTypeEnum(
					"CODE_EXTENSION",
					"atom.ExtensionTypeEnum.CODE_EXTENSION.description",
					"atom.ExtensionTypeEnum.CODE_EXTENSION.code",
					"gold",
					"",
					""
	);

	public static final ExtensionTypeEnum UNKNOWN =
			new ExtensionTypeEnum(
					"UNKNOWN",
					"atom.ExtensionTypeEnum.UNKNOWN.description",
					"atom.ExtensionTypeEnum.UNKNOWN.code",
					"white",
					"",
					""
	);

	public static ExtensionTypeEnum getEnum(String inName){
		return (ExtensionTypeEnum) AtomizedEnum.getEnum(ExtensionTypeEnum.class, inName);
	}

	/**
	 * Returns a raw Map, so callers must cast its keys and values themselves.
	 */
	public static Map getEnumMap(){
		return AtomizedEnum.getEnumMap(ExtensionTypeEnum.class);
	}

	public static List getEnumList(){
		return AtomizedEnum.getEnumList(ExtensionTypeEnum.class);
	}

	public static Collection getList(){
		return AtomizedEnum.getEnumList(ExtensionTypeEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(ExtensionTypeEnum.class);
	}

	protected ExtensionTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeExtensionTypeEnum";
	}
}
