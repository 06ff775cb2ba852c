package com.talbero.security.business.privilege;

import com.talbero.security.authorization.IPrivilege;

/**
 * Privilege manager that loaders can fill through addPrivilege and whose loaders can be rerun.
 */
public interface IPrivilegeManagerMutator extends PrivilegeManager {
	public void addPrivilege(IPrivilege inPrivilege);
	
	public void refreshLoaders();
}
