/*
 * Declares the security administration privileges: delegated admin defaults, editing users, roles
 * and privileges, the security and reference site maps, gadgets, resource bundles, mobile apps,
 * licenses, user debugging, a deny-named privilege for user preference details, the info desk and
 * IP whitelist nodes, web service access, and editing client applications and identity providers.
 * Each constant is created once, at class initialization, from PrivilegeFactory.valueOf with a
 * string equal to its field name.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class SecurityPrivs {
	private SecurityPrivs() {}
	
	public static final IPrivilege DEFAULT_DELEGATED_ADMIN_PRIVILEGES = PrivilegeFactory.valueOf("DEFAULT_DELEGATED_ADMIN_PRIVILEGES");
	public static final IPrivilege EDIT_USER = PrivilegeFactory.valueOf("EDIT_USER");
	public static final IPrivilege EDIT_ROLE = PrivilegeFactory.valueOf("EDIT_ROLE");
	public static final IPrivilege EDIT_PRIVS = PrivilegeFactory.valueOf("EDIT_PRIVS");
	/**
	 * These two keep mixed-case field names, and the string passed to the factory matches that
	 * case exactly rather than an upper-case form.
	 */
	public static final IPrivilege SecuritySiteMap = PrivilegeFactory.valueOf("SecuritySiteMap");
	public static final IPrivilege ReferenceSiteMap = PrivilegeFactory.valueOf("ReferenceSiteMap");
	/**
	 * Gadget rights are split by action, and changing default properties is a right separate from
	 * editing.
	 */
	public static final IPrivilege GADGET_ADD = PrivilegeFactory.valueOf("GADGET_ADD");
	public static final IPrivilege GADGET_VIEW = PrivilegeFactory.valueOf("GADGET_VIEW");
	public static final IPrivilege GADGET_EDIT = PrivilegeFactory.valueOf("GADGET_EDIT");
	public static final IPrivilege GADGET_MODIFY_DEFAULT_PROPERTIES = PrivilegeFactory.valueOf("GADGET_MODIFY_DEFAULT_PROPERTIES");
	public static final IPrivilege RESOURCE_BUNDLE_MANAGEMENT = PrivilegeFactory.valueOf("RESOURCE_BUNDLE_MANAGEMENT");
	public static final IPrivilege MOBILE_APPS_MANAGEMENT = PrivilegeFactory.valueOf("MOBILE_APPS_MANAGEMENT");
	public static final IPrivilege LICENSE_MANAGEMENT = PrivilegeFactory.valueOf("LICENSE_MANAGEMENT");
	public static final IPrivilege SECURITY_USER_DEBUG = PrivilegeFactory.valueOf("SECURITY_USER_DEBUG");
    public static final IPrivilege SECURITY_DENY_USER_PREFERENCES_DETAIL_VIEW = PrivilegeFactory.valueOf("SECURITY_DENY_USER_PREFERENCES_DETAIL_VIEW");
	public static final IPrivilege SECURITY_NODE_INFO_DESK = PrivilegeFactory.valueOf("SECURITY_NODE_INFO_DESK");
  public static final IPrivilege NODE_IP_WHITELIST = PrivilegeFactory.valueOf("NODE_IP_WHITELIST");
	public static final IPrivilege ALLOW_WEB_SERVICES_ACCESS = PrivilegeFactory.valueOf("ALLOW_WEB_SERVICES_ACCESS");
  public static final IPrivilege EDIT_CLIENT_APPLICATION = PrivilegeFactory.valueOf("EDIT_CLIENT_APPLICATION");
  public static final IPrivilege EDIT_IDENTITY_PROVIDER = PrivilegeFactory.valueOf("EDIT_IDENTITY_PROVIDER");

}
