/*
 * Shows the event types affected by a flag for a given logical entity. The model starts empty with
 * no entity name; setTableModel() reads the flag type and impediment fields from a value holder,
 * sends them to the "argGetEventTypesAffectedByFlag" business request and replaces the table's
 * rows with the result. Each call replaces the rows in full, and a failed request leaves the table
 * empty.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.QueryResultTableModel;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collections;

public class AffectedEventTypesTableViewController extends ArgoDefaultVariformTableViewController {

  public AffectedEventTypesTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    ITableDefinition tableDefinition = getTableDefinition();
    MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
    // No entity name is given because the rows come from a business request, not from an entity
    // query.
    final QueryResultTableModel tableModel = new QueryResultTableModel(new QueryResultImpl(Collections.EMPTY_LIST), inViewableFields, null, getTableDefinition());
    return tableModel;
  }



  /**
   * Needs the table view already built, since it casts the model created by createTableModel back
   * to QueryResultTableModel.
   */
  public final void setTableModel(ValueHolder inValues, LogicalEntityIdentifier inLogEntIdentifier) {
    QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
    QueryResult queryResult = getAffectedEventTypes(inValues, inLogEntIdentifier);
    model.replaceQueryResult(queryResult);
  }

    private QueryResult getAffectedEventTypes(ValueHolder inValues, LogicalEntityIdentifier inLogEntIdentifier) {
      // The user context comes from the current ULC request context when the request is built.
      BizRequest req = new BizRequest(UlcRequestContextFactory.currentUlcRequestContext().getUserContext());
      // The casts fix the expected types: a String flag type id, LogicalEntityEnum classes and
      // Serializable keys; a value of another type throws ClassCastException.
      String flagTypeId = (String) inValues.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
      LogicalEntityEnum appliesToLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
      Serializable appliesToKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
      LogicalEntityEnum guardianLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
      Serializable guardianKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
      // The identifier passed by the caller is sent as the base entity, separately from the
      // applied-to and guardian values read from the holder.
      req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), inLogEntIdentifier);
      req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), flagTypeId);
      req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS.getFieldId(), appliesToLogEnt);
      req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY.getFieldId(), appliesToKey);
      req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.getFieldId(), guardianLogEnt);
      req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY.getFieldId(), guardianKey);
      // Each call sends a new request, so the rows always match the values passed in.
      BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypesAffectedByFlag");
      QueryResult result = response.getQueryResult();
      // A failed request has no result: its messages are shown and the table is left empty.
      if (result == null) {
        MessageDialog.showMessageDialog(response.getMessageCollector(), FrameworkUiPropertyKeys.FAILURE__TABLE_DATA, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        result = new QueryResultImpl(Collections.EMPTY_LIST);
      }
      return result;
    }
}
