/*
 * Lists twenty-four predicate verbs as shared constants. Each uses its field name as key,
 * atom.PredicateVerbEnum resource keys for description and code, and empty colour and icon values.
 * The static methods reach the inherited registry with this class as the type, and
 * getMappingClassName names the persistence class paired with it.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Verbs of a saved query predicate: comparison verbs for leaf predicates and AND, OR, NOT and OTHERWISE for groups.
 */
public class PredicateVerbEnum extends AtomizedEnum {
	/**
	 * Each constant's key repeats its field name and is embedded in both resource keys. Renaming a
	 * verb therefore means changing the field, the key and both resource keys together.
	 */
	public static final PredicateVerbEnum EQ =
		new PredicateVerbEnum("EQ", "atom.PredicateVerbEnum.EQ.description", "atom.PredicateVerbEnum.EQ.code", "", "", "");
	public static final PredicateVerbEnum NE =
		new PredicateVerbEnum("NE", "atom.PredicateVerbEnum.NE.description", "atom.PredicateVerbEnum.NE.code", "", "", "");
	public static final PredicateVerbEnum LT =
		new PredicateVerbEnum("LT", "atom.PredicateVerbEnum.LT.description", "atom.PredicateVerbEnum.LT.code", "", "", "");
	public static final PredicateVerbEnum LE =
		new PredicateVerbEnum("LE", "atom.PredicateVerbEnum.LE.description", "atom.PredicateVerbEnum.LE.code", "", "", "");
	public static final PredicateVerbEnum GT =
		new PredicateVerbEnum("GT", "atom.PredicateVerbEnum.GT.description", "atom.PredicateVerbEnum.GT.code", "", "", "");
	public static final PredicateVerbEnum GE =
		new PredicateVerbEnum("GE", "atom.PredicateVerbEnum.GE.description", "atom.PredicateVerbEnum.GE.code", "", "", "");
	public static final PredicateVerbEnum IN =
		new PredicateVerbEnum("IN", "atom.PredicateVerbEnum.IN.description", "atom.PredicateVerbEnum.IN.code", "", "", "");
	public static final PredicateVerbEnum MATCHES =
		new PredicateVerbEnum("MATCHES", "atom.PredicateVerbEnum.MATCHES.description", "atom.PredicateVerbEnum.MATCHES.code", "", "", "");
	/**
	 * NULL, TRUE and FALSE are legal Java identifiers because the literals null, true and false
	 * are lower case, so these constants can carry the same upper-case names as their keys.
	 */
	public static final PredicateVerbEnum NULL =
		new PredicateVerbEnum("NULL", "atom.PredicateVerbEnum.NULL.description", "atom.PredicateVerbEnum.NULL.code", "", "", "");
	public static final PredicateVerbEnum NOT_NULL =
		new PredicateVerbEnum("NOT_NULL", "atom.PredicateVerbEnum.NOT_NULL.description", "atom.PredicateVerbEnum.NOT_NULL.code", "", "", "");
	public static final PredicateVerbEnum TRUE =
		new PredicateVerbEnum("TRUE", "atom.PredicateVerbEnum.TRUE.description", "atom.PredicateVerbEnum.TRUE.code", "", "", "");
	public static final PredicateVerbEnum FALSE =
		new PredicateVerbEnum("FALSE", "atom.PredicateVerbEnum.FALSE.description", "atom.PredicateVerbEnum.FALSE.code", "", "", "");
	/**
	 * BEFORE, AFTER and the date and time verbs that follow are distinct constants with distinct
	 * keys. No verb is derived from another, so adding a variant means adding a full constant with
	 * its own two resource keys.
	 */
	public static final PredicateVerbEnum BEFORE =
		new PredicateVerbEnum("BEFORE", "atom.PredicateVerbEnum.BEFORE.description", "atom.PredicateVerbEnum.BEFORE.code", "", "", "");
	public static final PredicateVerbEnum AFTER =
		new PredicateVerbEnum("AFTER", "atom.PredicateVerbEnum.AFTER.description", "atom.PredicateVerbEnum.AFTER.code", "", "", "");
	public static final PredicateVerbEnum EQ_DATE =
		new PredicateVerbEnum("EQ_DATE", "atom.PredicateVerbEnum.EQ_DATE.description", "atom.PredicateVerbEnum.EQ_DATE.code", "", "", "");
	public static final PredicateVerbEnum AFTER_DATE =
		new PredicateVerbEnum("AFTER_DATE", "atom.PredicateVerbEnum.AFTER_DATE.description", "atom.PredicateVerbEnum.AFTER_DATE.code", "", "", "");
	public static final PredicateVerbEnum TIME_IS =
		new PredicateVerbEnum("TIME_IS", "atom.PredicateVerbEnum.TIME_IS.description", "atom.PredicateVerbEnum.TIME_IS.code", "", "", "");
	public static final PredicateVerbEnum TIME_ONLY_IS =
		new PredicateVerbEnum("TIME_ONLY_IS", "atom.PredicateVerbEnum.TIME_ONLY_IS.description", "atom.PredicateVerbEnum.TIME_ONLY_IS.code", "", "", "");
	public static final PredicateVerbEnum TIME_ONLY_BEFORE =
		new PredicateVerbEnum("TIME_ONLY_BEFORE", "atom.PredicateVerbEnum.TIME_ONLY_BEFORE.description", "atom.PredicateVerbEnum.TIME_ONLY_BEFORE.code", "", "", "");
	public static final PredicateVerbEnum TIME_ONLY_AFTER =
		new PredicateVerbEnum("TIME_ONLY_AFTER", "atom.PredicateVerbEnum.TIME_ONLY_AFTER.description", "atom.PredicateVerbEnum.TIME_ONLY_AFTER.code", "", "", "");
	/**
	 * The group verbs are declared last. NOT is unrelated to NOT_NULL above despite the shared
	 * word: they are separate constants with separate keys.
	 */
	public static final PredicateVerbEnum AND =
		new PredicateVerbEnum("AND", "atom.PredicateVerbEnum.AND.description", "atom.PredicateVerbEnum.AND.code", "", "", "");
	public static final PredicateVerbEnum OR =
		new PredicateVerbEnum("OR", "atom.PredicateVerbEnum.OR.description", "atom.PredicateVerbEnum.OR.code", "", "", "");
	public static final PredicateVerbEnum NOT =
		new PredicateVerbEnum("NOT", "atom.PredicateVerbEnum.NOT.description", "atom.PredicateVerbEnum.NOT.code", "", "", "");
	public static final PredicateVerbEnum OTHERWISE =
		new PredicateVerbEnum("OTHERWISE", "atom.PredicateVerbEnum.OTHERWISE.description", "atom.PredicateVerbEnum.OTHERWISE.code", "", "", "");

	/**
	 * Delegates to the inherited static getEnum with this class as the type argument and casts the
	 * result to PredicateVerbEnum.
	 */
	public static PredicateVerbEnum getEnum(String inName) {
		return (PredicateVerbEnum) getEnum(PredicateVerbEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(PredicateVerbEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(PredicateVerbEnum.class);
	}
	/**
	 * Makes the same call as getEnumList and returns the result under the wider Collection type.
	 */
	public static Collection getList() {
		return getEnumList(PredicateVerbEnum.class);
	}
	public static Iterator iterator() {
		return iterator(PredicateVerbEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypePredicateVerbEnum";
	}

	/**
	 * Protected, so new verbs can be created only in this package or in a subclass; every argument
	 * passes straight to AtomizedEnum.
	 */
	protected PredicateVerbEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
