/*
 * Defines three fixed snapshot states, NOT_APPLIED, APPLIED and APPLIED_WITH_ERROR, as static
 * constants of an AtomizedEnum subclass, each built once when the class initialises. Every static
 * lookup or listing method hands ExtensionSnapshotStatusEnum.class to the matching AtomizedEnum
 * helper, so queries are scoped to this type. getMappingClassName ties the type to a persistence
 * user type by its fully qualified name.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtensionSnapshotStatusEnum extends AtomizedEnum {
	/**
	 * The key, the description resource key and the code resource key all follow the field name,
	 * and the last three arguments are empty strings.
	 */
	public static final ExtensionSnapshotStatusEnum NOT_APPLIED =
			new ExtensionSnapshotStatusEnum(
					"NOT_APPLIED",
					"atom.ExtensionSnapshotStatusEnum.NOT_APPLIED.description",
					"atom.ExtensionSnapshotStatusEnum.NOT_APPLIED.code",
					"",
					"",
					""
	);

	public static final ExtensionSnapshotStatusEnum APPLIED =
			new ExtensionSnapshotStatusEnum(
					"APPLIED",
					"atom.ExtensionSnapshotStatusEnum.APPLIED.description",
					"atom.ExtensionSnapshotStatusEnum.APPLIED.code",
					"",
					"",
					""
	);

	public static final ExtensionSnapshotStatusEnum APPLIED_WITH_ERROR =
			new ExtensionSnapshotStatusEnum(
					"APPLIED_WITH_ERROR",
					"atom.ExtensionSnapshotStatusEnum.APPLIED_WITH_ERROR.description",
					"atom.ExtensionSnapshotStatusEnum.APPLIED_WITH_ERROR.code",
					"",
					"",
					""
	);

	public static ExtensionSnapshotStatusEnum getEnum(String inName){
		return (ExtensionSnapshotStatusEnum) AtomizedEnum.getEnum(ExtensionSnapshotStatusEnum.class, inName);
	}

	public static Map getEnumMap(){
		return AtomizedEnum.getEnumMap(ExtensionSnapshotStatusEnum.class);
	}

	public static List getEnumList(){
		return AtomizedEnum.getEnumList(ExtensionSnapshotStatusEnum.class);
	}

	public static Collection getList(){
		return AtomizedEnum.getEnumList(ExtensionSnapshotStatusEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(ExtensionSnapshotStatusEnum.class);
	}

	/**
	 * Protected, so new instances can only be made from this package or from a subclass.
	 */
	protected ExtensionSnapshotStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The mapping class is named by a string, so the compiler does not catch a move or rename of
	 * that persistence class.
	 */
	@Override
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeExtensionSnapshotStatusEnum";
	}
}
