/*
 * Defines the four flag action values as shared constants, with static helpers that look them up
 * and list them by passing this class to the inherited AtomizedEnum methods. Each constant builds
 * its resource keys from its name, and getMappingClassName ties the type to a persistence class
 * named by string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the flag action values.
 */
public class FlagActionEnum extends AtomizedEnum {

	/**
	 * Resource keys follow the pattern atom.FlagActionEnum.<name>.description and .code. A new
	 * constant X therefore needs atom.FlagActionEnum.X.description and atom.FlagActionEnum.X.code
	 * to be defined.
	 */
	public static final FlagActionEnum ADD_HOLD = new FlagActionEnum("ADD_HOLD", "atom.FlagActionEnum.ADD_HOLD.description", "atom.FlagActionEnum.ADD_HOLD.code", "", "", "");

	public static final FlagActionEnum CANCEL_PERMISSION = new FlagActionEnum("CANCEL_PERMISSION", "atom.FlagActionEnum.CANCEL_PERMISSION.description", "atom.FlagActionEnum.CANCEL_PERMISSION.code", "", "", "");

	public static final FlagActionEnum GRANT_PERMISSION = new FlagActionEnum("GRANT_PERMISSION", "atom.FlagActionEnum.GRANT_PERMISSION.description", "atom.FlagActionEnum.GRANT_PERMISSION.code", "", "", "");

	public static final FlagActionEnum RELEASE_HOLD = new FlagActionEnum("RELEASE_HOLD", "atom.FlagActionEnum.RELEASE_HOLD.description", "atom.FlagActionEnum.RELEASE_HOLD.code", "", "", "");

	public static FlagActionEnum getEnum(String inName) {
		return (FlagActionEnum) getEnum(FlagActionEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(FlagActionEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(FlagActionEnum.class);
	}

	/**
	 * Returns the same result as getEnumList, only typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(FlagActionEnum.class);
	}

	public static Iterator iterator() {
		return iterator(FlagActionEnum.class);
	}

	/**
	 * Protected, so further values can come only from this package or a subclass.
	 */
	protected FlagActionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The name is a plain string, so the compiler does not catch a rename or move of that class.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeFlagActionEnum";
	}
}
