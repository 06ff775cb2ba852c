/*
 * Lists the privileges for working with filters: filtering by a string or by criteria, choosing a
 * filter, saving, saving under a new name, and deleting. Each comes from PrivilegeFactory under
 * its own field name.
 */
package com.talbero.framework.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

public class FrameworkUlcFilterPrivs {
	private FrameworkUlcFilterPrivs() {}

	public static final IPrivilege FILTER_BY_STRING = PrivilegeFactory.valueOf("FILTER_BY_STRING");
	public static final IPrivilege FILTER_BY_CRITERIA = PrivilegeFactory.valueOf("FILTER_BY_CRITERIA");
	public static final IPrivilege FILTER_CHOOSE = PrivilegeFactory.valueOf("FILTER_CHOOSE");
	public static final IPrivilege FILTER_SAVE = PrivilegeFactory.valueOf("FILTER_SAVE");
	public static final IPrivilege FILTER_SAVE_AS = PrivilegeFactory.valueOf("FILTER_SAVE_AS");
	public static final IPrivilege FILTER_DELETE = PrivilegeFactory.valueOf("FILTER_DELETE");
}
