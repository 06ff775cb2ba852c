/*
 * Entity command that opens a text dialog showing report diagnostics. The report facade builds the
 * text from the first selected primary key.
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

  /**
   * {@inheritDoc}
   * Shows the diagnostics info for reportable entity
   *
   * @param inEntityName Unused
   */
  @Override
  public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
    // An anonymous text dialog command is built and run at once. The dialog pulls its title and
    // body from the two overrides below, and inPrimaryKeys must be final so the anonymous class
    // can read it.
    new AbstractTextDialogCommand() {

      @Override
      @NotNull
      protected PropertyKey getDialogTitle() {
        return ArgoPropertyKeys.REP_FIELDS;
      }

      /* Get the diagnostics info on a Report Configuration */
      @Override
      @NotNull
      protected String getTextString() {
        // The prefix is set before the text is produced.
        setFilePrefix("ReportFields_");
        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        // Only the first primary key is reported on, so the array must hold at least one entry. A
        // new message collector is passed on each call.
        return reportBizFacade.getReportDiagnostics(getUlcRequestContext().getUserContext(), MessageCollectorFactory.createMessageCollector(), inPrimaryKeys[0]);
      }
    }.execute();
  }

  public int getPrimaryKeySupport() {
    return 2;
  }
}
