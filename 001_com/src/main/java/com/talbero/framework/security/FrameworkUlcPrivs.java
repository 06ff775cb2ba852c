/*
 * Holds a single privilege, granting access to all navigation nodes, created from its field name
 * via PrivilegeFactory.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class FrameworkUlcPrivs {
	private FrameworkUlcPrivs() {}
	
	public static final IPrivilege ACCESS_ALL_NAVIGATION_NODES = PrivilegeFactory.valueOf("ACCESS_ALL_NAVIGATION_NODES");

}
