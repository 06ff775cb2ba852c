/*
 * Defines three verification states, VERIFIED, NEEDS_ATTENTION and NOT_VERIFIED, as static
 * AtomizedEnum instances. Each has a key equal to its field name and resource keys of the form
 * atom.ExtensionVerifiedEnum.<name>.description and .code. All static accessors forward to
 * AtomizedEnum with ExtensionVerifiedEnum.class, and getMappingClassName gives the persistence
 * user type by name.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtensionVerifiedEnum extends AtomizedEnum {
	/**
	 * Each state gets a distinct background colour argument (green, orange, lightslategray), which
	 * is the only display argument set in this class.
	 */
	public static final ExtensionVerifiedEnum VERIFIED =
			new ExtensionVerifiedEnum(
					"VERIFIED",
					"atom.ExtensionVerifiedEnum.VERIFIED.description",
					"atom.ExtensionVerifiedEnum.VERIFIED.code",
					"green",
					"",
					""
	);

	public static final ExtensionVerifiedEnum NEEDS_ATTENTION =
			new ExtensionVerifiedEnum(
					"NEEDS_ATTENTION",
					"atom.ExtensionVerifiedEnum.NEEDS_ATTENTION.description",
					"atom.ExtensionVerifiedEnum.NEEDS_ATTENTION.code",
					"orange",
					"",
					""
	);

	public static final ExtensionVerifiedEnum NOT_VERIFIED =
			new ExtensionVerifiedEnum(
					"NOT_VERIFIED",
					"atom.ExtensionVerifiedEnum.NOT_VERIFIED.description",
					"atom.ExtensionVerifiedEnum.NOT_VERIFIED.code",
					"lightslategray",
					"",
					""
	);

	public static ExtensionVerifiedEnum getEnum(String inName){
		return (ExtensionVerifiedEnum) AtomizedEnum.getEnum(ExtensionVerifiedEnum.class, inName);
	}

	public static Map getEnumMap(){
		return AtomizedEnum.getEnumMap(ExtensionVerifiedEnum.class);
	}

	public static List getEnumList(){
		return AtomizedEnum.getEnumList(ExtensionVerifiedEnum.class);
	}

	/**
	 * Makes the same AtomizedEnum.getEnumList call as getEnumList and only widens the declared
	 * return type to Collection.
	 */
	public static Collection getList(){
		return AtomizedEnum.getEnumList(ExtensionVerifiedEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(ExtensionVerifiedEnum.class);
	}

	protected ExtensionVerifiedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeExtensionVerifiedEnum";
	}
}
