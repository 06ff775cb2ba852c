/*
 * Metafield configuration table controller that adds an SNX export action and supplies an
 * in-memory table model. The export action goes in the context menu and drop-down pane when the
 * DbMetafield entity is exportable. The model is built from value objects supplied by the shared
 * metafield UI table manager, not from a query. It is limited to the viewable fields and sorted
 * ascending by metafield id.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.carina.configuration.ulc.server.application.metafield.controller.MetafieldConfigTableViewController;
import com.talbero.carina.metafields.presentation.MetafieldSharedUiTableManager;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueObject;

import java.util.List;

public class ArgoMetafieldConfigTableViewController extends MetafieldConfigTableViewController {

	public ArgoMetafieldConfigTableViewController(String inTableVariformId, MetafieldSharedUiTableManager inMetafieldSharedUiTableManager) {
		super(inTableVariformId, inMetafieldSharedUiTableManager);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inMetafieldTableView) {
		super.configureTableView(inMetafieldTableView);

		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		// Exportability is checked for the fixed DbMetafield entity name, the same name the table
		// model below is built with.
		if (SnxUtil.isEntitySnxExportable("DbMetafield")) {
			addRegisteredActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations);
		}
	}

	protected AbstractMetafieldTableModel createTableModel() {
		ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
		// The rows come from the shared manager, and the viewable fields come from the table
		// definition, both for the current request context.
		List<ValueObject> vaoList = _metafieldSharedUiTableManager.getMetafieldVaos(getRequestContext());
		SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkBizMetafield.MFDO_ID));

		ValueHolderTableModel model = new ValueHolderTableModel(vaoList, inViewableFields, "DbMetafield", getTableDefinition());
		model.setOrderings(sortSequence);
		return model;

	}
}
