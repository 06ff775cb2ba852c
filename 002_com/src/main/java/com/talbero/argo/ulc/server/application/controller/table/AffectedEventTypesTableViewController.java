/*
 * Read-only table of the event types affected by a flag. It has no entity of its own: the model
 * starts empty with a null entity name. setTableModel reads the flag type and the impediment's
 * applied-to and guardian details from a value holder. It sends them, together with the base
 * entity identifier, to the "argGetEventTypesAffectedByFlag" business operation, and puts the
 * returned result in the table.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.QueryResultTableModel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collections;

public class AffectedEventTypesTableViewController extends ArgoDefaultVariformTableViewController {

	public AffectedEventTypesTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	/**
	 * Builds the model with a null entity name and an empty result, because rows arrive only
	 * through setTableModel.
	 */
	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
		QueryResultTableModel tableModel = new QueryResultTableModel(new QueryResultImpl(Collections.emptyList()),
				inViewableFields, null, getTableDefinition());
		return tableModel;
	}

	/**
	 * Replaces the whole table contents on each call, loading synchronously from the server.
	 */
	public final void setTableModel(ValueHolder inValues, LogicalEntityIdentifier inLogEntIdentifier) {
		@SuppressWarnings("unchecked")
		QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
		QueryResult queryResult = getAffectedEventTypes(inValues, inLogEntIdentifier);
		model.replaceQueryResult(queryResult);
	}

	/**
	 * Each value is cast to its expected type. A value of another type causes a ClassCastException
	 * before any request is sent. The five values and the identifier are passed as request
	 * parameters keyed by their metafield ids.
	 */
	private QueryResult getAffectedEventTypes(ValueHolder inValues, LogicalEntityIdentifier inLogEntIdentifier) {
		BizRequest req = new BizRequest(UlcRequestContextFactory.currentUlcRequestContext().getUserContext());
		String flagTypeId = (String) inValues.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
		LogicalEntityEnum appliesToLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
		Serializable appliesToKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
		LogicalEntityEnum guardianLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		Serializable guardianKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
		req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), inLogEntIdentifier);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), flagTypeId);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS.getFieldId(), appliesToLogEnt);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY.getFieldId(), appliesToKey);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.getFieldId(), guardianLogEnt);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY.getFieldId(), guardianKey);

		// The query result from the response is returned as is, with no substitute if it is
		// missing.
		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypesAffectedByFlag");
		return response.getQueryResult();
	}
	
}
