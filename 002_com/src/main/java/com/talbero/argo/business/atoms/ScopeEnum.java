package com.talbero.argo.business.atoms;

import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The levels of the scope hierarchy, from global down to yard. Each level carries its scope level number.
 */
public class ScopeEnum extends AtomizedEnum implements IScopeEnum {

	public static final ScopeEnum GLOBAL = new ScopeEnum("GLOBAL", "atom.ScopeEnum.GLOBAL.description", "atom.ScopeEnum.GLOBAL.code", "", "", "", 1L);

	public static final ScopeEnum OPERATOR = new ScopeEnum("OPERATOR", "atom.ScopeEnum.OPERATOR.description", "atom.ScopeEnum.OPERATOR.code", "", "", "", 2L);

	public static final ScopeEnum COMPLEX = new ScopeEnum("COMPLEX", "atom.ScopeEnum.COMPLEX.description", "atom.ScopeEnum.COMPLEX.code", "", "", "", 3L);

	public static final ScopeEnum FACILITY = new ScopeEnum("FACILITY", "atom.ScopeEnum.FACILITY.description", "atom.ScopeEnum.FACILITY.code", "", "", "", 4L);

	public static final ScopeEnum YARD = new ScopeEnum("YARD", "atom.ScopeEnum.YARD.description", "atom.ScopeEnum.YARD.code", "", "", "", 5L);

	public static ScopeEnum getEnum(String inName) {
		return (ScopeEnum) getEnum(ScopeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ScopeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ScopeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ScopeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ScopeEnum.class);
	}

	/**
	 * The scope level number, as used by the scope coordinates: 1 for global, then 2 operator, 3 complex, 4 facility and 5 yard.
	 */
	private final Long _scopeLevel;

	protected ScopeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, long inScopeLevel) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		_scopeLevel = Long.valueOf(inScopeLevel);
	}

	public Long getScopeLevel() {
		return _scopeLevel;
	}

	/**
	 * Returns the scope enum of the given level, or null when no level matches.
	 */
	public static ScopeEnum getEnumByScopeLevel(Long inScopeLevel) {
		if (inScopeLevel == null) {
			return null;
		}
		for (Object o : getEnumList()) {
			ScopeEnum scope = (ScopeEnum) o;
			if (scope.getScopeLevel().equals(inScopeLevel)) {
				return scope;
			}
		}
		return null;
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeScopeEnum";
	}
}
