/*
 * Holds three shared constants, NO_PARM, OPTIONAL_PARM and REQUIRED_PARM, each keyed by its field
 * name with atom.PredicateParmEnum resource keys and empty colour and icon values. The static
 * methods find and list them through the inherited registry with this class as the type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tells whether the value of a saved query predicate is asked from the user when the query runs.
 */
public class PredicateParmEnum extends AtomizedEnum {
	public static final PredicateParmEnum NO_PARM =
		new PredicateParmEnum("NO_PARM", "atom.PredicateParmEnum.NO_PARM.description", "atom.PredicateParmEnum.NO_PARM.code", "", "", "");
	public static final PredicateParmEnum OPTIONAL_PARM =
		new PredicateParmEnum("OPTIONAL_PARM", "atom.PredicateParmEnum.OPTIONAL_PARM.description", "atom.PredicateParmEnum.OPTIONAL_PARM.code", "", "", "");
	public static final PredicateParmEnum REQUIRED_PARM =
		new PredicateParmEnum("REQUIRED_PARM", "atom.PredicateParmEnum.REQUIRED_PARM.description", "atom.PredicateParmEnum.REQUIRED_PARM.code", "", "", "");

	public static PredicateParmEnum getEnum(String inName) {
		return (PredicateParmEnum) getEnum(PredicateParmEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(PredicateParmEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(PredicateParmEnum.class);
	}
	public static Collection getList() {
		return getEnumList(PredicateParmEnum.class);
	}
	public static Iterator iterator() {
		return iterator(PredicateParmEnum.class);
	}

	/**
	 * Names the persistence-layer class tied to this enum as a string, so it must be kept in step
	 * with that class's real name by hand.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypePredicateParmEnum";
	}

	/**
	 * All six arguments are forwarded unchanged; the constants pass empty strings for background
	 * colour, foreground colour and icon path.
	 */
	protected PredicateParmEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
