/*
 * Declares three shared material instances, UNKNOWN, ALUMINUM and STEEL, whose keys match their
 * field names exactly. Every static getter forwards to the inherited AtomizedEnum method and
 * passes EquipMaterialEnum.class to select this set.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipMaterialEnum extends AtomizedEnum {
	public static final EquipMaterialEnum UNKNOWN = new EquipMaterialEnum("UNKNOWN", "atom.EquipMaterialEnum.UNKNOWN.description", "atom.EquipMaterialEnum.UNKNOWN.code", "", "", "");
	public static final EquipMaterialEnum ALUMINUM = new EquipMaterialEnum("ALUMINUM", "atom.EquipMaterialEnum.ALUMINUM.description", "atom.EquipMaterialEnum.ALUMINUM.code", "", "", "");
	public static final EquipMaterialEnum STEEL = new EquipMaterialEnum("STEEL", "atom.EquipMaterialEnum.STEEL.description", "atom.EquipMaterialEnum.STEEL.code", "", "", "");

	// --- Static Getters ---

	public static EquipMaterialEnum getEnum(String inName) {
		// Narrowing cast from the inherited lookup's general return type; it fails at run time
		// only if that lookup hands back an object of another class.
		return (EquipMaterialEnum) getEnum(EquipMaterialEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipMaterialEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipMaterialEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EquipMaterialEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipMaterialEnum.class);
	}

	// --- Constructor ---

	protected EquipMaterialEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// Names the persistence-side class as a plain string, so a rename or move of that class is
		// not caught at compile time.
		return "com.talbero.argo.persistence.atoms.UserTypeEquipMaterialEnum";
	}
}
