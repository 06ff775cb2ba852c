/*
 * Shows the event history of one master record as a child table and lets the user open an event's
 * details. fetchTableData asks the server for events whose affected entity matches the current
 * master primary key and the entity name given to the constructor, limited to the table's viewable
 * fields. configureTableView replaces the double-click update action with a show-details action,
 * which builds an inspector from the selected row's values. The create command is kept in a field
 * so that each later setMasterPrimaryKey call can copy the new master key into it.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.ServiceEventInspectorFormViewController;
import com.talbero.argo.ulc.server.application.controller.table.AbstractCustomQueryResultChildTableViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

public class EventHistoryChildTableViewController extends AbstractCustomQueryResultChildTableViewController {

	/**
	 * Set by createCreateCommand and null until then; setMasterPrimaryKey writes the master key
	 * into it only once it exists.
	 */
	protected VariformUiCommand _createCommand;

	public EventHistoryChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId,
												String inEntityName) {
		super(inTableVariformId, inMasterRefFieldId, inEntityName);

	}

	public EventHistoryChildTableViewController(String inTableVariformId, String inMasterRefFieldId, String inEntityName) {
		this(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
	}


	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);

		ULCMetafieldTable table = inTableView.getTable();
		TableLocation detailsLocations = new TableLocation.TableLocationList()
				.add(TableLocation.CONTEXT_MENU)
				.add(TableLocation.DROP_DOWN_BUTTON_PANE)
				.add(TableLocation.DOUBLE_CLICK);
		// Taking update off double-click lets the show-details action added below own that
		// gesture, so double-clicking a row opens the inspector rather than an update form.
		removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
		TableActionDescription showDetails = new TableActionDescription();
		showDetails.setName(ArgoPropertyKeys.SHOW_DETAILS.getKey());
		showDetails.setText(ArgoPropertyKeys.SHOW_DETAILS);
		// One action is registered at all three locations. Its command ignores the entity name and
		// keys it is passed and reads the selection from the table captured above.
		addActionElement(FrameworkUserActions.SELECT_ACTION,
				ArgoUserActions.ARG_SHOW_EVENT_DETAILS,
				showDetails,
				detailsLocations,
				new AbstractEntityCommand() {
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						openEventInspector(table);
					}

					public int getPrimaryKeySupport() {
						return 2;
					}
				});


		addSeparator(ArgoUserActions.ARG_SHOW_EVENT_DETAILS, TableLocation.CONTEXT_MENU);
	}

	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// The attributes name the base entity from the constructor and the create form action. The
		// base entity key is not set here; setMasterPrimaryKey fills it in.
		_createCommand = new VariformUiCommand("SRV022");
		_createCommand.setAttribute("baseEntityName", _entityName);
		_createCommand.setAttribute("formAction", FormAction.CREATE);
		_createCommand.setAttribute("enable", "zeroOrMoreSources");
		return _createCommand;
	}

	@Override
	public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
		super.setMasterPrimaryKey(inMasterPrimaryKey);
		// The key is wrapped in a one-element array. If the create command has not been built yet,
		// nothing is stored, and the key reaches the command only on a later call.
		if (_createCommand != null) {
			Serializable[] inPrimaryKey = new Serializable[]{_masterPrimaryKey};
			_createCommand.setAttribute("baseEntityGkey", inPrimaryKey);
		}
	}


	protected void openEventInspector(ULCMetafieldTable inTable) {
		int selectedRow = inTable.getSelectedRow();
		// Uses the complete values the table model already holds for the selected row, so no
		// server request is made, unlike the top-level event history table.
		ValueObject vao = (ValueObject) inTable.getMetafieldTableModel().getCompleteValues(selectedRow);
		ServiceEventInspectorFormViewController c = new ServiceEventInspectorFormViewController(vao);
		c.showEvent();
	}


	@Override
	protected BizResponse fetchTableData() {
		UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		// The request carries the master key, the entity name and the fields viewable in the
		// current request context, and it is run as argGetEventHistory.
		BizRequest req = new BizRequest(requestContext.getUserContext());
		req.setParameter(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_KEY.getFieldId(),_masterPrimaryKey);
		req.setParameter(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_CLASS.getFieldId(), _entityName);
		MetafieldIdList fieldList = getTable().getViewableFields(requestContext);
		req.setParameter(ArgoBizMetafield.EVENT_VIEWABLE_FIELDS.getFieldId(), fieldList);
		return CrudDelegate.executeBizRequest(req, "argGetEventHistory");
	}

	/**
	 * Both filter-search command factories return null for this child table.
	 */
	@Override
	protected IEntityCommand createFilterSearchCommand() {
		return null;
	}

	@Override
	protected IEntityCommand createGotoFilterSearchCommand() {
		return null;
	}
}
