/*
 * Shows a text dialog of report diagnostics for the selected entity. execute builds and runs an
 * anonymous dialog command. The dialog's title is the report-fields key, and its text comes from
 * the reportBizFacade bean, which is asked for the diagnostics of the first primary key only.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ShowReportableEntityDiagnosticsCommand extends AbstractEntityCommand {

    public ShowReportableEntityDiagnosticsCommand() {
        super();
    }


    /**
     * inEntityName is not used. Only inPrimaryKeys[0] reaches the facade, so an empty array raises
     * an index error when the dialog asks for its text.
     */
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

        AbstractTextDialogCommand fieldCommand = new AbstractTextDialogCommand() {
            @Override
            @NotNull
            protected PropertyKey getDialogTitle() {
                return ArgoPropertyKeys.REP_FIELDS;
            }

            @NotNull
            @Override
            protected String getTextString() {

                // Set file prefix
                setFilePrefix("ReportFields_");

                // Get reportBizFacade and fields
                IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
                // The prefix is set inside getTextString, so it applies whenever the dialog builds
                // its text; each call also creates a fresh message collector for the facade.
                return reportBizFacade.getReportDiagnostics(getUlcRequestContext().getUserContext(), MessageCollectorFactory.createMessageCollector(),
                        inPrimaryKeys[0]);
            }
        };

        fieldCommand.execute();
    }


    public int getPrimaryKeySupport() {
        return 2;
    }
}
