/*
 * Holds the three freight kind values BBK, FCL and MTY as shared constants. Static helpers
 * delegate lookup and listing to AtomizedEnum by passing this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the freight kind values.
 */
public class FreightKindEnum extends AtomizedEnum {

	/**
	 * Keys are built from the constant name, here atom.FreightKindEnum.BBK.description and
	 * atom.FreightKindEnum.BBK.code. A new value needs both keys in the same pattern.
	 */
	public static final FreightKindEnum BBK = new FreightKindEnum("BBK", "atom.FreightKindEnum.BBK.description", "atom.FreightKindEnum.BBK.code", "", "", "");

	public static final FreightKindEnum FCL = new FreightKindEnum("FCL", "atom.FreightKindEnum.FCL.description", "atom.FreightKindEnum.FCL.code", "", "", "");

	public static final FreightKindEnum MTY = new FreightKindEnum("MTY", "atom.FreightKindEnum.MTY.description", "atom.FreightKindEnum.MTY.code", "", "", "");

	public static FreightKindEnum getEnum(String inName) {
		return (FreightKindEnum) getEnum(FreightKindEnum.class, inName);
	}

	/**
	 * This is a raw Map, so callers must cast the values they take out to FreightKindEnum.
	 */
	public static Map getEnumMap() {
		return getEnumMap(FreightKindEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(FreightKindEnum.class);
	}

	public static Collection getList() {
		return getEnumList(FreightKindEnum.class);
	}

	public static Iterator iterator() {
		return iterator(FreightKindEnum.class);
	}

	protected FreightKindEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returned as a string, so the compiler will not catch a rename of the persistence class.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeFreightKindEnum";
	}
}
