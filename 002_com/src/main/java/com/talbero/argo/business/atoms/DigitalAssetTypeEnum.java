/*
 * Declares three digital asset types, GROOVY, IMAGE and ZIP, as AtomizedEnum constants and reaches
 * the base-class lookup, map, list and iterator helpers by passing this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the digital asset type values.
 */
public class DigitalAssetTypeEnum extends AtomizedEnum {

	/**
	 * Keys equal the field names and the resource keys follow
	 * atom.DigitalAssetTypeEnum.<KEY>.description and .code; a new constant must follow the same
	 * pattern.
	 */
	public static final DigitalAssetTypeEnum GROOVY = new DigitalAssetTypeEnum("GROOVY", "atom.DigitalAssetTypeEnum.GROOVY.description", "atom.DigitalAssetTypeEnum.GROOVY.code", "", "", "");

	public static final DigitalAssetTypeEnum IMAGE = new DigitalAssetTypeEnum("IMAGE", "atom.DigitalAssetTypeEnum.IMAGE.description", "atom.DigitalAssetTypeEnum.IMAGE.code", "", "", "");

	public static final DigitalAssetTypeEnum ZIP = new DigitalAssetTypeEnum("ZIP", "atom.DigitalAssetTypeEnum.ZIP.description", "atom.DigitalAssetTypeEnum.ZIP.code", "", "", "");

	public static DigitalAssetTypeEnum getEnum(String inName) {
		return (DigitalAssetTypeEnum) getEnum(DigitalAssetTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(DigitalAssetTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(DigitalAssetTypeEnum.class);
	}

	/**
	 * Same base-class call as getEnumList, just typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(DigitalAssetTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(DigitalAssetTypeEnum.class);
	}

	protected DigitalAssetTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * A string, not a class reference, so this persistence type name is not compiler-checked.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeDigitalAssetTypeEnum";
	}
}
