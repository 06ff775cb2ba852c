/*
 * Lists eight kinds of session as shared constants. Each has its field name as key,
 * atom.SessionTypeEnum resource keys for description and code, and empty strings for colours and
 * icon path. The static methods delegate to the inherited registry with this class as the type,
 * and getMappingClassName names the persistence class paired with it.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Kind of session a user context was created for.
 */
public class SessionTypeEnum extends AtomizedEnum {
	public static final SessionTypeEnum BACKEND =
		new SessionTypeEnum("BACKEND", "atom.SessionTypeEnum.BACKEND.description", "atom.SessionTypeEnum.BACKEND.code", "", "", "");
	public static final SessionTypeEnum ULC =
		new SessionTypeEnum("ULC", "atom.SessionTypeEnum.ULC.description", "atom.SessionTypeEnum.ULC.code", "", "", "");
	public static final SessionTypeEnum WEB =
		new SessionTypeEnum("WEB", "atom.SessionTypeEnum.WEB.description", "atom.SessionTypeEnum.WEB.code", "", "", "");
	/**
	 * WEB_ZK is a value of its own beside WEB, not a variant of it; no relation between constants
	 * is stored in this class.
	 */
	public static final SessionTypeEnum WEB_ZK =
		new SessionTypeEnum("WEB_ZK", "atom.SessionTypeEnum.WEB_ZK.description", "atom.SessionTypeEnum.WEB_ZK.code", "", "", "");
	public static final SessionTypeEnum MOBILE =
		new SessionTypeEnum("MOBILE", "atom.SessionTypeEnum.MOBILE.description", "atom.SessionTypeEnum.MOBILE.code", "", "", "");
	public static final SessionTypeEnum REST =
		new SessionTypeEnum("REST", "atom.SessionTypeEnum.REST.description", "atom.SessionTypeEnum.REST.code", "", "", "");
	public static final SessionTypeEnum WEBSERVICE =
		new SessionTypeEnum("WEBSERVICE", "atom.SessionTypeEnum.WEBSERVICE.description", "atom.SessionTypeEnum.WEBSERVICE.code", "", "", "");
	public static final SessionTypeEnum TOKEN =
		new SessionTypeEnum("TOKEN", "atom.SessionTypeEnum.TOKEN.description", "atom.SessionTypeEnum.TOKEN.code", "", "", "");

	/**
	 * Delegates to the inherited static getEnum with this class as the type argument and casts the
	 * result to SessionTypeEnum.
	 */
	public static SessionTypeEnum getEnum(String inName) {
		return (SessionTypeEnum) getEnum(SessionTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(SessionTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(SessionTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(SessionTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(SessionTypeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeSessionTypeEnum";
	}

	/**
	 * Protected: new session kinds can be created only in this package or in a subclass, and all
	 * six arguments reach AtomizedEnum unchanged.
	 */
	protected SessionTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
