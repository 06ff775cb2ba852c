/*
 * Lists the types an organization group can have: TENANT, DIST_CENTER, CARRIER, SUPPLIER,
 * CONSIGNEE, TERMINAL and SUPER. Six of the seven constants use their field name as key;
 * DIST_CENTER uses "DC". The static accessors hand this class to the inherited AtomizedEnum
 * helpers, and getMappingClassName names the persistence type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Type of an organization group. The keys equal the organization type keys of OrganizationTypeAtom, since only organizations of the group type may join the group.
 */
public class GroupTypeEnum extends AtomizedEnum {
	public static final GroupTypeEnum TENANT =
		new GroupTypeEnum("TENANT", "atom.GroupTypeEnum.TENANT.description", "atom.GroupTypeEnum.TENANT.code", "", "", "");
	/**
	 * The key is "DC", while the field name and the resource keys say DIST_CENTER. Anything that
	 * matches keys, such as the organization type keys the class comment says these must equal,
	 * has to use "DC".
	 */
	public static final GroupTypeEnum DIST_CENTER =
		new GroupTypeEnum("DC", "atom.GroupTypeEnum.DIST_CENTER.description", "atom.GroupTypeEnum.DIST_CENTER.code", "", "", "");
	public static final GroupTypeEnum CARRIER =
		new GroupTypeEnum("CARRIER", "atom.GroupTypeEnum.CARRIER.description", "atom.GroupTypeEnum.CARRIER.code", "", "", "");
	public static final GroupTypeEnum SUPPLIER =
		new GroupTypeEnum("SUPPLIER", "atom.GroupTypeEnum.SUPPLIER.description", "atom.GroupTypeEnum.SUPPLIER.code", "", "", "");
	public static final GroupTypeEnum CONSIGNEE =
		new GroupTypeEnum("CONSIGNEE", "atom.GroupTypeEnum.CONSIGNEE.description", "atom.GroupTypeEnum.CONSIGNEE.code", "", "", "");
	public static final GroupTypeEnum TERMINAL =
		new GroupTypeEnum("TERMINAL", "atom.GroupTypeEnum.TERMINAL.description", "atom.GroupTypeEnum.TERMINAL.code", "", "", "");
	/**
	 * SUPER is the last constant; like the others it passes empty colour and icon arguments.
	 */
	public static final GroupTypeEnum SUPER =
		new GroupTypeEnum("SUPER", "atom.GroupTypeEnum.SUPER.description", "atom.GroupTypeEnum.SUPER.code", "", "", "");

	/**
	 * Asks the inherited lookup for the name within this class and narrows the result to
	 * GroupTypeEnum.
	 */
	public static GroupTypeEnum getEnum(String inName) {
		return (GroupTypeEnum) getEnum(GroupTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(GroupTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(GroupTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(GroupTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(GroupTypeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeGroupTypeEnum";
	}

	protected GroupTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
