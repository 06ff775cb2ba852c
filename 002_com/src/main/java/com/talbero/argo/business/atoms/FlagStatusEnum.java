/*
 * Lists the statuses a flag can be in as AtomizedEnum constants, each with a background colour,
 * and exposes static lookups that pass FlagStatusEnum.class to the inherited helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FlagStatusEnum extends AtomizedEnum
{

	public static FlagStatusEnum getEnum(String inName) {
		// The cast narrows the base-class result; a null from the lookup stays null.
		return (FlagStatusEnum) getEnum(FlagStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(FlagStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(FlagStatusEnum.class);
	}

	/**
	 * Gives the same result as getEnumList, declared as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(FlagStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(FlagStatusEnum.class);
	}

	/**
	 * Colours group the statuses: ACTIVE, REQUIRED and PREREQUISITE use crimson, RELEASED and
	 * GRANTED use lightseagreen, and CANCELED uses lightslategray.
	 */
	public static final FlagStatusEnum ACTIVE = new FlagStatusEnum("ACTIVE", "atom.FlagStatusEnum.ACTIVE.description", "atom.FlagStatusEnum.ACTIVE.code", "crimson", "", "");
	public static final FlagStatusEnum RELEASED = new FlagStatusEnum("RELEASED", "atom.FlagStatusEnum.RELEASED.description", "atom.FlagStatusEnum.RELEASED.code", "lightseagreen", "", "");
	public static final FlagStatusEnum GRANTED = new FlagStatusEnum("GRANTED", "atom.FlagStatusEnum.GRANTED.description", "atom.FlagStatusEnum.GRANTED.code", "lightseagreen", "", "");
	public static final FlagStatusEnum REQUIRED = new FlagStatusEnum("REQUIRED", "atom.FlagStatusEnum.REQUIRED.description", "atom.FlagStatusEnum.REQUIRED.code", "crimson", "", "");
	public static final FlagStatusEnum CANCELED = new FlagStatusEnum("CANCELED", "atom.FlagStatusEnum.CANCELED.description", "atom.FlagStatusEnum.CANCELED.code", "lightslategray", "", "");
	/**
	 * The key here is "PRE-REQUISITE" with a hyphen, while the field name and resource keys use
	 * PREREQUISITE, so the key and the field name differ.
	 */
	public static final FlagStatusEnum PREREQUISITE = new FlagStatusEnum("PRE-REQUISITE", "atom.FlagStatusEnum.PREREQUISITE.description", "atom.FlagStatusEnum.PREREQUISITE.code", "crimson", "", "");

	protected FlagStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	@Override
	public String getMappingClassName() {
		// The literal is a plain string that the compiler does not check, so moving or renaming
		// the named persistence class leaves it stale.
		return "com.talbero.argo.persistence.atoms.UserTypeFlagStatusEnum";
	}

}
