/*
 * Names the LDAP server kinds DEFAULT and AD as AtomizedEnum constants and offers static lookup by
 * name and map, list, collection and iterator views. All five static methods pass
 * LDAPServerTypeEnum.class to the matching inherited method and cast or return its result.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LDAPServerTypeEnum extends AtomizedEnum {
	public static final LDAPServerTypeEnum DEFAULT = 
		new LDAPServerTypeEnum("DEFAULT", "atom.LDAPServerTypeEnum.DEFAULT.description", "atom.LDAPServerTypeEnum.DEFAULT.code", "", "", "");
	public static final LDAPServerTypeEnum AD = 
		new LDAPServerTypeEnum("AD", "atom.LDAPServerTypeEnum.AD.description", "atom.LDAPServerTypeEnum.AD.code", "", "", "");


	/**
	 * The cast relies on the inherited getEnum returning an instance of the class it was given; a
	 * null result passes through the cast unchanged.
	 */
	public static LDAPServerTypeEnum getEnum(String inName) {
		return (LDAPServerTypeEnum) getEnum(LDAPServerTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(LDAPServerTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(LDAPServerTypeEnum.class);
	}
	public static Collection getList() {
	  return getEnumList(LDAPServerTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(LDAPServerTypeEnum.class);
	}	

	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeLDAPServerTypeEnum"; 
	}
   
	protected LDAPServerTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
