/*
 * Gathers UI privileges: customizing the UI, debug views for regular users and for system
 * diagnostics, extension and filter import and export, ESB configurations, announcements, and the
 * navigation nodes for announcements and integration services. Every constant is created at class
 * initialization from a string equal to its field name.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class FrameworkUiPrivs {
	private FrameworkUiPrivs() {}

	public static final IPrivilege CUSTOMIZE_UI = PrivilegeFactory.valueOf("CUSTOMIZE_UI");
	public static final IPrivilege DEBUG_UI_REGULAR_USER = PrivilegeFactory.valueOf("DEBUG_UI_REGULAR_USER");
    public static final IPrivilege DEBUG_SYSTEM_DIAGNOSTICS = PrivilegeFactory.valueOf("DEBUG_SYSTEM_DIAGNOSTICS");
	public static final IPrivilege EXTENSIONS_IMPORT_EXPORT = PrivilegeFactory.valueOf("EXTENSIONS_IMPORT_EXPORT");
	public static final IPrivilege ESB_CONFIGURATIONS = PrivilegeFactory.valueOf("ESB_CONFIGURATIONS");

	/**
	 * Announcement rights are split into add, edit, view and delete, so each action is a separate
	 * privilege that can be granted on its own.
	 */
	public static final IPrivilege ANNOUNCEMENTS_ADD = PrivilegeFactory.valueOf("ANNOUNCEMENTS_ADD");
	public static final IPrivilege ANNOUNCEMENTS_EDIT = PrivilegeFactory.valueOf("ANNOUNCEMENTS_EDIT");
	public static final IPrivilege ANNOUNCEMENTS_VIEW = PrivilegeFactory.valueOf("ANNOUNCEMENTS_VIEW");
	public static final IPrivilege ANNOUNCEMENTS_DELETE = PrivilegeFactory.valueOf("ANNOUNCEMENTS_DELETE");
  public static final IPrivilege NODE_ANNOUNCEMENTS_PRIVILEGE = PrivilegeFactory.valueOf("NODE_ANNOUNCEMENTS_PRIVILEGE");
	public static final IPrivilege NODE_INTEGRATION_SERVICES_PRIVILEGE = PrivilegeFactory.valueOf("NODE_INTEGRATION_SERVICES_PRIVILEGE");
	public static final IPrivilege FILTER_IMPORT_EXPORT = PrivilegeFactory.valueOf("FILTER_IMPORT_EXPORT");
}
