/*
 * Defines a single security state, ACTIVE, as a shared constant keyed by its field name, with
 * static lookups that go through the inherited registry for this class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * State of a security object.
 */
public class SecurityStateEnum extends AtomizedEnum {
	public static final SecurityStateEnum ACTIVE =
		new SecurityStateEnum("ACTIVE", "atom.SecurityStateEnum.ACTIVE.description", "atom.SecurityStateEnum.ACTIVE.code", "", "", "");

	public static SecurityStateEnum getEnum(String inName) {
		return (SecurityStateEnum) getEnum(SecurityStateEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(SecurityStateEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(SecurityStateEnum.class);
	}
	public static Collection getList() {
		return getEnumList(SecurityStateEnum.class);
	}
	public static Iterator iterator() {
		return iterator(SecurityStateEnum.class);
	}

	/**
	 * The persistence class is named by an unchecked string that must follow any rename of that
	 * class.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeSecurityStateEnum";
	}

	/**
	 * Protected: further states can be declared only in this package or in a subclass, and the six
	 * arguments go to AtomizedEnum unchanged.
	 */
	protected SecurityStateEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
