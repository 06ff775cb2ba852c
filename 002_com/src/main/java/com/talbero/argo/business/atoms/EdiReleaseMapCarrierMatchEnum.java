/*
 * Defines three carrier match modes, IGNORE, MATCH_IF_PRESENT and MUST_MATCH, as AtomizedEnum
 * constants; static helpers pass this class to inherited lookup, map, list and iterator methods,
 * and getMappingClassName names the persistence type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the edi release map carrier match values.
 */
public class EdiReleaseMapCarrierMatchEnum extends AtomizedEnum {

	/**
	 * The same three keys appear in EdiReleaseMapUnitMatchEnum, but the types differ, so a
	 * constant from one never equals a constant from the other by reference.
	 */
	public static final EdiReleaseMapCarrierMatchEnum IGNORE = new EdiReleaseMapCarrierMatchEnum("IGNORE", "atom.EdiReleaseMapCarrierMatchEnum.IGNORE.description", "atom.EdiReleaseMapCarrierMatchEnum.IGNORE.code", "", "", "");

	public static final EdiReleaseMapCarrierMatchEnum MATCH_IF_PRESENT = new EdiReleaseMapCarrierMatchEnum("MATCH_IF_PRESENT", "atom.EdiReleaseMapCarrierMatchEnum.MATCH_IF_PRESENT.description", "atom.EdiReleaseMapCarrierMatchEnum.MATCH_IF_PRESENT.code", "", "", "");

	public static final EdiReleaseMapCarrierMatchEnum MUST_MATCH = new EdiReleaseMapCarrierMatchEnum("MUST_MATCH", "atom.EdiReleaseMapCarrierMatchEnum.MUST_MATCH.description", "atom.EdiReleaseMapCarrierMatchEnum.MUST_MATCH.code", "", "", "");

	/**
	 * The cast requires the inherited lookup to return this type or null for this class, else a
	 * ClassCastException is thrown.
	 */
	public static EdiReleaseMapCarrierMatchEnum getEnum(String inName) {
		return (EdiReleaseMapCarrierMatchEnum) getEnum(EdiReleaseMapCarrierMatchEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EdiReleaseMapCarrierMatchEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EdiReleaseMapCarrierMatchEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EdiReleaseMapCarrierMatchEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EdiReleaseMapCarrierMatchEnum.class);
	}

	protected EdiReleaseMapCarrierMatchEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * A string name, so a rename of the persistence class is not caught at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEdiReleaseMapCarrierMatchEnum";
	}
}
