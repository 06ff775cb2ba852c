/*
 * Declares six functional area values (CARGO, MARINE, GATE, RAIL, YARD, BILLING) as shared
 * constants. Static helpers reach the inherited AtomizedEnum methods, each passing
 * FunctionalAreaEnum.class so the results stay within this type. Construction goes through the
 * protected constructor, so values beyond these constants can come only from this package or a
 * subclass.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the functional area values.
 */
public class FunctionalAreaEnum extends AtomizedEnum {

	/**
	 * The first argument is the key, and both resource keys repeat it inside
	 * atom.FunctionalAreaEnum.<key>. For example, CARGO gives atom.FunctionalAreaEnum.CARGO.code.
	 */
	public static final FunctionalAreaEnum CARGO = new FunctionalAreaEnum("CARGO", "atom.FunctionalAreaEnum.CARGO.description", "atom.FunctionalAreaEnum.CARGO.code", "", "", "");

	public static final FunctionalAreaEnum MARINE = new FunctionalAreaEnum("MARINE", "atom.FunctionalAreaEnum.MARINE.description", "atom.FunctionalAreaEnum.MARINE.code", "", "", "");

	public static final FunctionalAreaEnum GATE = new FunctionalAreaEnum("GATE", "atom.FunctionalAreaEnum.GATE.description", "atom.FunctionalAreaEnum.GATE.code", "", "", "");

	public static final FunctionalAreaEnum RAIL = new FunctionalAreaEnum("RAIL", "atom.FunctionalAreaEnum.RAIL.description", "atom.FunctionalAreaEnum.RAIL.code", "", "", "");

	public static final FunctionalAreaEnum YARD = new FunctionalAreaEnum("YARD", "atom.FunctionalAreaEnum.YARD.description", "atom.FunctionalAreaEnum.YARD.code", "", "", "");

	public static final FunctionalAreaEnum BILLING = new FunctionalAreaEnum("BILLING", "atom.FunctionalAreaEnum.BILLING.description", "atom.FunctionalAreaEnum.BILLING.code", "", "", "");

	public static FunctionalAreaEnum getEnum(String inName) {
		// The cast narrows the inherited lookup's result to this type.
		return (FunctionalAreaEnum) getEnum(FunctionalAreaEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(FunctionalAreaEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(FunctionalAreaEnum.class);
	}

	/**
	 * Returns the same list as getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(FunctionalAreaEnum.class);
	}

	public static Iterator iterator() {
		return iterator(FunctionalAreaEnum.class);
	}

	protected FunctionalAreaEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence class is named only by string, so a rename there is not checked here.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeFunctionalAreaEnum";
	}
}
