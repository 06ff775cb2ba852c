/*
 * Before-submit hook for notices that marks a new notice as applied to the unit class and returns
 * a newly created response.
 */
package com.talbero.services.presentation.command;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.IDoBeforeSubmitCommand;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.Map;

/**
 * Ensures Entity set properly when creating Notices from Containers
 */
public class ContainerNoticesDoBeforeSubmitCommand implements IDoBeforeSubmitCommand {

    @Override
    public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

        BizResponse bizResponse = new BizResponse();
        // A null gkey marks a create; edits of an existing notice keep whatever applied-to class
        // was submitted.
        if(inEntityGkey == null) {
            inOutFieldChanges.setFieldChange(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT);
        }

        return bizResponse;
    }

    @Override
    public void dispose() {
    }
}
