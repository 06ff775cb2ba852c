/*
 * Holds the two inbond values, INBOND and NOTINBOND, as shared constants. Static helpers reach the
 * AtomizedEnum methods by passing this class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the inbond values.
 */
public class InbondEnum extends AtomizedEnum {

	/**
	 * Keys are atom.InbondEnum.INBOND.description and .code, built from the constant name.
	 */
	public static final InbondEnum INBOND = new InbondEnum("INBOND", "atom.InbondEnum.INBOND.description", "atom.InbondEnum.INBOND.code", "", "", "");

	public static final InbondEnum NOTINBOND = new InbondEnum("NOTINBOND", "atom.InbondEnum.NOTINBOND.description", "atom.InbondEnum.NOTINBOND.code", "", "", "");

	public static InbondEnum getEnum(String inName) {
		return (InbondEnum) getEnum(InbondEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(InbondEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(InbondEnum.class);
	}

	/**
	 * Returns what getEnumList returns, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(InbondEnum.class);
	}

	public static Iterator iterator() {
		return iterator(InbondEnum.class);
	}

	/**
	 * The constructor is protected, so only this package or a subclass can make further values.
	 */
	protected InbondEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The class is named by string, so the compiler does not check that it exists.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeInbondEnum";
	}
}
