/*
 * Role-to-privilege mapping entity that adds a readable key built from the privilege id and the
 * owning role's name.
 */
package com.talbero.security.business.user;

public class SecRolePrivilegeMapping extends SecRolePrivilegeMappingHbr {

	public SecRolePrivilegeMapping() {
		super();
	}

	public String getHumanReadableKey() {
		// The result reads "mapping for <privilege id> to <role name>"; this requires the role
		// reference to be set.
		return new StringBuffer("mapping for ").append(getRlprivmPrivId()).append(" to ").append(getRlprivmRoleGkey().getRoleSecName()).toString();
	}
}
