/*
 * Holds privilege constants for the services module; the private constructor prevents instances,
 * and APPLICATION_HEALTH_MONITOR is resolved once through PrivilegeFactory.
 */
package com.talbero.services.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class ServicesPrivs {

	private ServicesPrivs() {}

	public static final IPrivilege APPLICATION_HEALTH_MONITOR = PrivilegeFactory.valueOf("APPLICATION_HEALTH_MONITOR");
	
}
