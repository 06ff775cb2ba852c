/*
 * Declares three plan status instances as static singletons, which Java creates in declaration
 * order when the class initializes. Name lookup, map, list and iteration are delegated to
 * AtomizedEnum along with this class literal.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the ca plan status values.
 */
public class CaPlanStatusEnum extends AtomizedEnum {

	/**
	 * Each constant repeats its name three times, as the key and inside the description and code
	 * resource keys, and all three must stay in step.
	 */
	public static final CaPlanStatusEnum CLERK_STARTED = new CaPlanStatusEnum("CLERK_STARTED", "atom.CaPlanStatusEnum.CLERK_STARTED.description", "atom.CaPlanStatusEnum.CLERK_STARTED.code", "", "", "");

	public static final CaPlanStatusEnum CLERK_STOPPED = new CaPlanStatusEnum("CLERK_STOPPED", "atom.CaPlanStatusEnum.CLERK_STOPPED.description", "atom.CaPlanStatusEnum.CLERK_STOPPED.code", "", "", "");

	public static final CaPlanStatusEnum PRE_PLANNED = new CaPlanStatusEnum("PRE_PLANNED", "atom.CaPlanStatusEnum.PRE_PLANNED.description", "atom.CaPlanStatusEnum.PRE_PLANNED.code", "", "", "");

	/**
	 * Passes CaPlanStatusEnum.class with the name. The cast lets a null result through and throws
	 * ClassCastException only if the base returns an object of another type.
	 */
	public static CaPlanStatusEnum getEnum(String inName) {
		return (CaPlanStatusEnum) getEnum(CaPlanStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CaPlanStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CaPlanStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CaPlanStatusEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CaPlanStatusEnum.class);
	}

	protected CaPlanStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCaPlanStatusEnum";
	}
}
