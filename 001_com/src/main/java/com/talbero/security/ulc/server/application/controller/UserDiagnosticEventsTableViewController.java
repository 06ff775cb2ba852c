/*
 * Lists captured diagnostic events for primary keys supplied through setKeys, using the finder
 * "getCurrentCapturedUserSessionEvents". While the table reloads, diagnostic recording is switched
 * off so the reload itself is not captured. The previous recording setting is restored afterwards.
 * createRefreshCommand returns null, so no refresh command is supplied.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;

import java.io.Serializable;
import java.util.List;

public class UserDiagnosticEventsTableViewController extends DefaultVariformTableViewController {

  /**
   * Event keys passed as the PARM_PRIMARY_KEYS query parameter; if setKeys was never called, null
   * is passed.
   */
  List _keys;

  public UserDiagnosticEventsTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  protected void setKeys(List inKeys) {
    _keys = inKeys;
  }

  protected DataQuery createQuery() {
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    FinderQuery query = tableQueryFactory.createFinderQuery(
            getTable(),
            "getCurrentCapturedUserSessionEvents",
            getTableDefinition());
    // The cast needs a Serializable list; lists from Arrays.asList qualify.
    query.setQueryParameter("PARM_PRIMARY_KEYS", (Serializable)_keys);
    return query;
  }

  public boolean refresh() {
    final IDiagnosticRequestManager manager = getRequestContext().getDiagnosticRequestManager();
    // The saved flag is written back after super.refresh, so a table reload never changes whether
    // recording is on.
    final boolean oldSetting = manager.isRecordingEnabled();
    manager.setEnabled(false);
    final boolean refreshFlag = super.refresh();
    manager.setEnabled(oldSetting);
    return refreshFlag;
  }

  protected IEntityCommand createRefreshCommand() {
    // allow no refresh button
    return null;
  }
}
