/*
 * Opens a diagnostic dialog for a chosen subset of captured session events. execute builds an
 * anonymous AbstractUserSessionDebugInfoCommand with toggling and refresh turned off. It hands the
 * selected primary keys to that command's events table controller, then lets the superclass fill
 * the pane. The same key list also produces the summary text. HELP_ID serves as both the help id
 * and the detailed-diagnostics text.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;

import java.io.Serializable;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class UserSessionDebugChildEventCommand extends AbstractEntityCommand {

  private static final String HELP_ID = "SHOW_USER_SESSION_SUBLIST";

  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

    new AbstractUserSessionDebugInfoCommand() {
      protected boolean allowsToggle() {
        return false;
      }

      protected void addToPane(ULCBoxPane inPane) {
        // Keys are set before delegating to super.addToPane, so the controller's query, built from
        // _keys, already has them when the pane is filled.
        getEventsViewController().setKeys(Arrays.asList(inPrimaryKeys));
        super.addToPane(inPane);
      }

      @NotNull
      protected PropertyKey getDialogTitle() {
        return FrameworkLabelPropertyKeys.LABEL_USER_CAPTURE_SUBLIST;
      }

      protected boolean allowRefresh() {
        return false;
      }

      @NotNull
      protected String getTextString() {
        // The summary comes from the same key list as the table rows, so the text and the table
        // describe the same events.
        return DiagnosticReportUtil.getEventSummaryFromKeys(Arrays.asList(inPrimaryKeys));
      }

      public String getHelpId() {
        return HELP_ID;
      }

      public String getDetailedDiagnostics() {
        return "Form Help ID: " + HELP_ID;
      }

    }.execute();

  }

  @Override
  public int getPrimaryKeySupport() {
    return 2;
  }
}
