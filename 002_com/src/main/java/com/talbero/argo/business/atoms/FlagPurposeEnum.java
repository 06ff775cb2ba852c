/*
 * Defines the fixed set of flag purposes, HOLD and PERMISSION, as AtomizedEnum constants, and
 * forwards each static lookup to the inherited class-keyed helper by passing
 * FlagPurposeEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FlagPurposeEnum extends AtomizedEnum
{

	public static FlagPurposeEnum getEnum(String inName) {
		// The inherited lookup is typed to the base class, so the result is cast; a null result
		// passes through the cast unchanged.
		return (FlagPurposeEnum) getEnum(FlagPurposeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(FlagPurposeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(FlagPurposeEnum.class);
	}

	/**
	 * Makes the same call as getEnumList and differs only in its declared Collection type.
	 */
	public static Collection getList() {
		return getEnumList(FlagPurposeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(FlagPurposeEnum.class);
	}

	/**
	 * Each constant passes its key, resource keys for description and code, a background colour
	 * name, and an empty foreground colour and icon path.
	 */
	public static final FlagPurposeEnum HOLD = new FlagPurposeEnum("HOLD", "atom.FlagPurposeEnum.HOLD.description", "atom.FlagPurposeEnum.HOLD.code", "crimson", "", "");
	public static final FlagPurposeEnum PERMISSION = new FlagPurposeEnum("PERMISSION", "atom.FlagPurposeEnum.PERMISSION.description", "atom.FlagPurposeEnum.PERMISSION.code", "lightseagreen", "", "");

	protected FlagPurposeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeFlagPurposeEnum";
	}

}
