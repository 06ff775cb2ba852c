/*
 * Base class for child tables whose rows come from a business response instead of a standard table
 * query. A subclass supplies fetchTableData(); the table model starts empty and is only filled
 * when setMasterPrimaryKey() receives a new non-null key. A null key empties and disables the
 * table. refreshTable() forces the same key to be loaded again, and the refresh command delegates
 * to it. A UI listener is registered when the table view is configured and removed on dispose.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.QueryResultTableModel;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;

public abstract class AbstractCustomQueryResultChildTableViewController extends ArgoDefaultVariformTableViewController implements IChildPanelController {

  private static final Logger LOGGER = Logger.getLogger(AbstractCustomQueryResultChildTableViewController.class);

  /**
   * Identifies the master field this table depends on; fixed at construction.
   */
  protected final MetafieldId _masterPrimaryKeyFieldId;
  /**
   * Passed to the table model created in createTableModel.
   */
  protected String _entityName;

  /**
   * The key whose rows are shown; null means the table is empty and disabled.
   */
  protected Serializable _masterPrimaryKey;
  /**
   * Set in configureTableView and cleared in internalDispose, so it is non-null only while the
   * view is live.
   */
  private CustomQueryResultUiListener _listener;

  public AbstractCustomQueryResultChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId);
    _masterPrimaryKeyFieldId = inMasterRefFieldId;
    _entityName = inEntityName;
  }

  public AbstractCustomQueryResultChildTableViewController(String inTableVariformId, String inFormId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, inFormId);
    _masterPrimaryKeyFieldId = inMasterRefFieldId;
    _entityName = inEntityName;
  }

  @Override
  public Serializable getMasterPrimaryKey() {
    return _masterPrimaryKey;
  }


  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);


    // Registered with the request's UI event manager; internalDispose removes this same instance.
    _listener = new CustomQueryResultUiListener(this);
    getRequestContext().getUiEventManager().addListener(_listener);
  }

  @Override
  protected void internalDispose() {
    // The listener is removed before the base class disposes, while the request context is still
    // available.
    getRequestContext().getUiEventManager().removeListener(_listener);
    _listener = null;
    super.internalDispose();
  }

  @Override
  public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
    // This runs even when the stored key is already null, so a null key always clears and disables
    // the table, including on the first call.
    if (inMasterPrimaryKey == null) {
      final QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
      model.replaceQueryResult(new QueryResultImpl(Collections.EMPTY_LIST));
      getTableView().setEnabled(false);
    }

    // ObjectUtils.equals is null-safe; passing the same key again skips the fetch and leaves the
    // rows as they are.
    if (!ObjectUtils.equals(inMasterPrimaryKey, _masterPrimaryKey)) {
      _masterPrimaryKey = inMasterPrimaryKey;
      final QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
      //If key is null, set empty query result
      if (inMasterPrimaryKey == null) {
        model.replaceQueryResult(new QueryResultImpl(Collections.EMPTY_LIST));
        getTableView().setEnabled(false);
      } else {
        // Only a non-null key triggers fetchTableData, so subclasses can rely on a master key
        // being set when they fetch.
        final QueryResult queryResult = getQueryResult();
        model.replaceQueryResult(queryResult);
        getTableView().setEnabled(true);
      }
    }
  }

  @Override
  protected IEntityCommand createRefreshCommand() {
    return new CustomQueryRefreshTableCommand();
  }

  public final void refreshTable() {
    Serializable currentMasterPrimaryKey = _masterPrimaryKey;
    // Stores a placeholder so the equality check in setMasterPrimaryKey sees a change and reloads
    // the rows for the same key; if the current key is null, the table is just cleared and
    // disabled.
    _masterPrimaryKey = (Serializable)new String("temporary");
    setMasterPrimaryKey(currentMasterPrimaryKey);
  }

  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    final ITableDefinition tableDefinition = getTableDefinition();
    MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
    // The model starts with an empty result; rows arrive only through setMasterPrimaryKey.
    QueryResultTableModel inTableModel = new QueryResultTableModel(new QueryResultImpl(Collections.EMPTY_LIST), inViewableFields, _entityName, getTableDefinition());
    return inTableModel;
  }

  /***
   * Gets data for the table to show
   * @return the response holding the table's query result
   */
  protected abstract BizResponse fetchTableData();


  private QueryResult getQueryResult() {
    BizResponse response = fetchTableData();
    QueryResult result = response.getQueryResult();
    // A response without a result is logged, its messages are shown in an error dialog, and an
    // empty result is returned so the table shows no rows rather than failing.
    if (result == null) {
      LOGGER.error("Query result for table is null!");
      MessageCollector messageCollector = response.getMessageCollector();
      PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__TABLE_DATA;
      PropertyKey title = FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR;
      MessageDialog.showMessageDialog(messageCollector, preface, title);
      result = new QueryResultImpl(new ArrayList<>());
    }
    return result;
  }

  /**
   * The entity name and primary keys passed to execute are ignored; a refresh always reloads the
   * current master key.
   */
  protected class CustomQueryRefreshTableCommand extends AbstractEntityCommand {
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
      refreshTable();
    }

    @Override
    public int getPrimaryKeySupport() {
      return 7;
    }
  }

}
