/*
 * Holds the two privileges for default menus and default actions, each created from its field name
 * through PrivilegeFactory.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class FrameworkPrivs {
	private FrameworkPrivs() {}
	
	public static final IPrivilege DEFAULT_MENUS = PrivilegeFactory.valueOf("DEFAULT_MENUS");
	public static final IPrivilege DEFAULT_ACTIONS = PrivilegeFactory.valueOf("DEFAULT_ACTIONS");
}
