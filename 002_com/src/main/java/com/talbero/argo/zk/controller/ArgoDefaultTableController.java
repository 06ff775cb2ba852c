package com.talbero.argo.zk.controller;

import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.zk.controller.DefaultTableController;

/**
 * Base argo table controller of the web client. The SNX export action is offered only when the entity of the
 * table can be exported.
 */
public class ArgoDefaultTableController extends DefaultTableController {

    @Override
    public boolean addActionElement(String inLocation, UserAction inUserAction, IBaseCommand inCommand) {
        if (ArgoUserActions.ARG_EXPORT_SNX.equals(inUserAction)) {
            EntityId entityId = getTable() == null || getTable().getTableVariform() == null ? null
                    : getTable().getTableVariform().getEntityId();
            if (entityId == null || !SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
                return false;
            }
        }
        return super.addActionElement(inLocation, inUserAction, inCommand);
    }
}
