/*
 * Adds a captured-events tab to the record-info dialog and connects the inherited toggle and clear
 * actions to the diagnostic request manager of the current request context. addToPane lets the
 * superclass fill the pane first. It then adds a one-tab panel holding the events table, which
 * takes the remaining space. No recording state is held here: each query or change of it goes to
 * the manager fetched from the request context, and the events table controller is created once
 * and kept in a field.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;

public abstract class AbstractUserSessionDebugInfoCommand extends AbstractUserSessionRecordInfoCommand {

  /**
   * Starts null and is filled by the first call to getEventsViewController; later calls return
   * this same instance.
   */
  UserDiagnosticEventsTableViewController _eventTableViewController;

  @Override
  protected void addToPane(ULCBoxPane inPane) {
    super.addToPane(inPane);
    // The superclass content is already in the pane at this point, so the tab panel is placed
    // after it.
    TabLayoutPanel tabPane = new TabLayoutPanel();
    TabPanel eventsTab = new TabPanel(FrameworkPropertyKeys.LABEL_CAPTURED_EVENTS_LIST);
    UserDiagnosticEventsTableViewController eventTableViewController = getEventsViewController();
    eventsTab.setContent(eventTableViewController.getTableView().getComponent());
    tabPane.addTab(eventsTab);
    // BOX_EXPAND_EXPAND lets the tab pane grow in both directions, so the events table takes the
    // space left after the superclass content.
    inPane.add(ULCBoxPane.BOX_EXPAND_EXPAND,
               tabPane.getComponent());
  }

  @Override
  protected boolean isRecordingEnabled() {
    return getDiagnosticRequestManager().isRecordingEnabled();
  }

  @Override
  protected PropertyKey getClearButtonPropertyKey() {
    return FrameworkLabelPropertyKeys.LABEL_ACTION_CLEAR_DIAGNOSTIC_EVENTS;
  }

  @Override
  protected PropertyKey getToggleButtonPropertyKey() {
    return FrameworkLabelPropertyKeys.LABEL_ACTION_TOGGLE_DIAGNOSTIC_CAPTURE;
  }

  @Override
  protected void setRecordingEnabled(boolean inSetting) {
    getDiagnosticRequestManager().setEnabled(inSetting);
  }

  @Override
  protected void clearRecordedData() {
    getDiagnosticRequestManager().clearEvents();
  }

  private IDiagnosticRequestManager getDiagnosticRequestManager() {
    // Looked up on every call rather than cached, so each action reaches the manager of the
    // context getUlcRequestContext returns at that moment.
    UlcRequestContext requestContext = getUlcRequestContext();
    IDiagnosticRequestManager diagnosticManager = requestContext.getDiagnosticRequestManager();
    return diagnosticManager;
  }

  /**
   * Lazily creates the events table view controller and reuses it afterwards.
   */
  UserDiagnosticEventsTableViewController getEventsViewController() {
    if (_eventTableViewController == null) {
      // The string is the variform ID that selects the table definition for the events table.
      _eventTableViewController = new UserDiagnosticEventsTableViewController("TABLE_USER_DIAGNOSTIC_EVENTS");
    }
    return _eventTableViewController;
  }

}
