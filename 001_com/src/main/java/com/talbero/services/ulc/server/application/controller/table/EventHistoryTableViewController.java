/*
 * Lists events in a top-level table and opens an inspector for the selected one.
 * configureTableView adds a show-details action at the context menu, the drop-down pane and
 * double-click; unlike the child table, it leaves the existing double-click actions in place.
 * openEventInspector takes only the selected row's primary key, fetches that single event from the
 * server and hands the first result row to the inspector. A record-event panel can also be opened
 * through showRecordEventTypePanel.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.ServiceEventInspectorFormViewController;
import com.talbero.argo.ulc.server.application.controller.form.SimpleEntityRecordEventPanelController;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesField;

import java.io.Serializable;

public class EventHistoryTableViewController extends ArgoDefaultVariformTableViewController {

	public EventHistoryTableViewController(String inTableVariformId) {
		super(inTableVariformId);

	}


	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		ULCMetafieldTable table = inTableView.getTable();
		TableLocation detailsLocations = new TableLocation.TableLocationList()
				.add(TableLocation.CONTEXT_MENU)
				.add(TableLocation.DROP_DOWN_BUTTON_PANE)
				.add(TableLocation.DOUBLE_CLICK);
		TableActionDescription showDetails = new TableActionDescription();
		showDetails.setName(ArgoPropertyKeys.SHOW_DETAILS.getKey());
		showDetails.setText(ArgoPropertyKeys.SHOW_DETAILS);
		// The command ignores its arguments and reads the selected row from the table captured
		// above when it runs.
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


	protected void openEventInspector(ULCMetafieldTable inTable) {
		int selectedRow = inTable.getSelectedRow();
		// Only the primary key comes from the table. The full event is reloaded from the server
		// with the srvGetAnEvent request, keyed on EVNT_GKEY.
		Serializable selectedPk = inTable.getMetafieldTableModel().getPrimaryKey(selectedRow);
		BizRequest req = new BizRequest(getRequestContext().getUserContext());
		req.setParameter(ServicesField.EVNT_GKEY.getFieldId(), selectedPk);
		BizResponse response = CrudDelegate.executeBizRequest(req, "srvGetAnEvent");
		QueryResult queryResult = response.getQueryResult();
		// Takes row 0, the first row of the result, as the event for the key.
		ValueHolder valueHolder = queryResult.getValueHolder(0);
		ServiceEventInspectorFormViewController c = new ServiceEventInspectorFormViewController(valueHolder);
		c.showEvent();
	}

	protected void showRecordEventTypePanel(Serializable[] inGkeys, ULCMetafieldTable inTable) {
		// Passes the given keys and null as the second argument, then makes the panel's component
		// visible.
		SimpleEntityRecordEventPanelController recordEventController = new SimpleEntityRecordEventPanelController(inGkeys, null);
		recordEventController.getPanel().getComponent().setVisible(true);
	}


	/**
	 * Filter search keeps the inherited command, while the goto variant below returns null.
	 */
	protected IEntityCommand createFilterSearchCommand() {
		return super.createFilterSearchCommand();
	}

	@Override
	protected IEntityCommand createGotoFilterSearchCommand() {
		return null;
	}

	private class AddRecordEventCommand extends AbstractEntityCommand {

		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			// Ignores the keys it receives and passes an empty array, together with the current
			// table, to showRecordEventTypePanel.
			Serializable[] primaryKeys = new Serializable[0];
			ULCMetafieldTable table = getTableView().getTable();
			showRecordEventTypePanel(primaryKeys, table);
		}

		public int getPrimaryKeySupport() {
			return 7;
		}
	}
}
