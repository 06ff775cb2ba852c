/*
 * Defines the role values for service rule types as static atomized-enumeration instances, each
 * created once at class initialization. Each value passes its key and the resource keys
 * atom.ServiceRuleTypeRoleEnum.<key>.description and .code to the base constructor. The static
 * lookups forward to the base helpers with this class object, which scopes them to these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the service rule type role values.
 */
public class ServiceRuleTypeRoleEnum extends AtomizedEnum {

	/**
	 * The key matches the field name, and both resource keys repeat it, so a rename touches the
	 * field and all three strings.
	 */
	public static final ServiceRuleTypeRoleEnum GUARDED = new ServiceRuleTypeRoleEnum("GUARDED", "atom.ServiceRuleTypeRoleEnum.GUARDED.description", "atom.ServiceRuleTypeRoleEnum.GUARDED.code", "", "", "");

	public static final ServiceRuleTypeRoleEnum GUARDIAN = new ServiceRuleTypeRoleEnum("GUARDIAN", "atom.ServiceRuleTypeRoleEnum.GUARDIAN.description", "atom.ServiceRuleTypeRoleEnum.GUARDIAN.code", "", "", "");

	/**
	 * The key PREEQUISITE appears identically in the field, the key and both resource keys, so any
	 * lookup by this name must use this exact spelling.
	 */
	public static final ServiceRuleTypeRoleEnum PREEQUISITE = new ServiceRuleTypeRoleEnum("PREEQUISITE", "atom.ServiceRuleTypeRoleEnum.PREEQUISITE.description", "atom.ServiceRuleTypeRoleEnum.PREEQUISITE.code", "", "", "");

	public static final ServiceRuleTypeRoleEnum SIMPLE = new ServiceRuleTypeRoleEnum("SIMPLE", "atom.ServiceRuleTypeRoleEnum.SIMPLE.description", "atom.ServiceRuleTypeRoleEnum.SIMPLE.code", "", "", "");

	public static ServiceRuleTypeRoleEnum getEnum(String inName) {
		return (ServiceRuleTypeRoleEnum) getEnum(ServiceRuleTypeRoleEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ServiceRuleTypeRoleEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ServiceRuleTypeRoleEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(ServiceRuleTypeRoleEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ServiceRuleTypeRoleEnum.class);
	}

	protected ServiceRuleTypeRoleEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This persistence class name is a string literal that the compiler does not check, so it
		// must be updated by hand when that class is renamed.
		return "com.talbero.argo.persistence.atoms.UserTypeServiceRuleTypeRoleEnum";
	}
}
