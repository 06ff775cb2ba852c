/*
 * Extends the privilege table manager so that its shared table is also reported as affected by
 * changes to ArgoBizRolePrivilege, in addition to every entity the parent reports.
 */
package com.talbero.argo.presentation;

import com.talbero.carina.security.presentation.PrivilegeSharedUiTableManager;

import org.apache.log4j.Logger;

public class ArgoPrivilegesSharedUiTableManager  extends PrivilegeSharedUiTableManager {

    @Override
    public boolean isAffectedByEntity(String inEntityName) {
        return super.isAffectedByEntity(inEntityName)
                || "ArgoBizRolePrivilege".equals(inEntityName);
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoPrivilegesSharedUiTableManager.class);
}
