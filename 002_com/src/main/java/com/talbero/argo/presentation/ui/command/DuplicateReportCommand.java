/*
 * Duplicates the first selected report definition by sending its key in a business request named
 * "argDuplicateReportDefinition". When that call reports no messages to show, it publishes an
 * UPDATE entity event for the source key, so listening views can refresh.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DuplicateReportCommand extends AbstractNoUiCommand{

    private static final Logger LOGGER  = Logger.getLogger(DuplicateReportCommand.class);

    public static final String BEAN_ID = "duplicateReportCommand";

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        Serializable[] sourceAsArray = getSourceAsArray();
        // Only the first selected key is used; an empty selection is logged and nothing is sent.
        if (sourceAsArray.length == 0) {
            LOGGER.error("No record selected");
            return null;
        }
        duplicateReportDef("ReportDefinition",sourceAsArray[0]);
        return null;
    }

    private void duplicateReportDef(String inEntityName, Serializable inPrimaryKey) {
        LOGGER.info("duplicateReportDef: ");

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        req.setParameter(ArgoReportsField.REPDEF_GKEY.getFieldId(), inPrimaryKey);

        BizResponse response = CrudDelegate.executeBizRequest(req, "argDuplicateReportDefinition");

        // The model update runs only when displayMessagesIfNeeded returns false for SEVERE level
        // and the COULD_NOT_DUPLICATE_REPORT_DEFINITION key; a true result skips the event.
        if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_DUPLICATE_REPORT_DEFINITION)) {
            updateModel(inEntityName, inPrimaryKey);
        }
    }

    private void updateModel(String inEntityName, Serializable inRepDefGkey) {

        // The event names the original definition's key, not the key of the new copy.
        CarinaEntityUIEvent baseEntityEvent = new CarinaEntityUIEvent(this,
                FrameworkUserActions.UPDATE,
                inEntityName,
                new Serializable[]{ inRepDefGkey });
        FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(baseEntityEvent);
    }
}
