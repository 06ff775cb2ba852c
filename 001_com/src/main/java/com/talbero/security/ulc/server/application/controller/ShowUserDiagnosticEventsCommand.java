/*
 * Entity command that opens a text dialog with the detailed diagnostic events report for the
 * clicked entities, built by DiagnosticReportUtil from their primary keys. The dialog allows
 * refreshing, saves files under the EventDetails prefix and uses its own help ID.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ShowUserDiagnosticEventsCommand extends AbstractEntityCommand {
  private static final String HELP_ID = "USER_DIAGNOSTIC_EVENT_DETAILS";

  @Override
  public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {

    new AbstractTextDialogCommand() {
      @NotNull
      @Override
      protected PropertyKey getDialogTitle() {
        return FrameworkLabelPropertyKeys.LABEL_USER_CAPTURE_DETAILED_REPORT;

      }

      @Override
      protected boolean allowRefresh() {
        return true;
      }

      @Override
      protected String getSavedFileName() {
        // The prefix is set just before the superclass builds the file name, so the saved name
        // uses it.
        setFilePrefix("EventDetails");
        return super.getSavedFileName();
      }

      @NotNull
      @Override
      protected String getTextString() {

        // The primary keys are passed through as given, and the report is rebuilt each time the
        // dialog asks for its text.
        return DiagnosticReportUtil.getUserSessionEventsDebugReport(inPrimaryKeys);
      }

      @Override
      public String getHelpId() {
        return HELP_ID;
      }
    }.execute();

  }

  @Override
  public int getPrimaryKeySupport() {
    return 6;
  }
}
