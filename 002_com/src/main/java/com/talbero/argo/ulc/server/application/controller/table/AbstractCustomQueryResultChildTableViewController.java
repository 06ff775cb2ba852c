/*
 * Base for child tables whose rows come from a custom business request rather than the standard
 * entity query. The table model starts with an empty result. setMasterPrimaryKey drives loading:
 * when the master key changes, the subclass's fetchTableData is called and its result replaces the
 * model contents, and a null key empties and disables the table. The controller registers a UI
 * event listener when the view is configured and removes it on dispose. Refresh reuses the same
 * key-change path to force a reload.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.IEntityCommand;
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

public abstract class AbstractCustomQueryResultChildTableViewController extends ArgoDefaultVariformTableViewController
		implements IChildPanelController {
	protected final MetafieldId _masterPrimaryKeyFieldId;

	protected String _entityName;

	/**
	 * Created in configureTableView and removed in internalDispose; it is null before
	 * configuration and after disposal.
	 */
	private CustomQueryResultUiListener _listener;
	/**
	 * Last master key applied. It is compared against new keys so that an unchanged key triggers
	 * no fetch.
	 */
	protected Serializable _masterPrimaryKey;

	public AbstractCustomQueryResultChildTableViewController(
			String inTableVariformId,
			MetafieldId inMasterRefFieldId,
			String inEntityName) {
		super(inTableVariformId);
		_masterPrimaryKeyFieldId = inMasterRefFieldId;
		_entityName = inEntityName;
	}

	public AbstractCustomQueryResultChildTableViewController(
			String inTableVariformId,
			String inFormId,
			MetafieldId inMasterRefFieldId,
			String inEntityName) {
		super(inTableVariformId, inFormId);
		_masterPrimaryKeyFieldId = inMasterRefFieldId;
		_entityName = inEntityName;
	}

	public Serializable getMasterPrimaryKey() {
		return _masterPrimaryKey;
	}

	/**
	 * The listener is given this controller and registered with the request context's UI event
	 * manager. It stays registered until internalDispose.
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		_listener = new CustomQueryResultUiListener(this);
		getRequestContext().getUiEventManager().addListener(_listener);
	}

	/**
	 * Unregisters the listener before the superclass tears down the rest of the controller, then
	 * drops the reference.
	 */
	@Override
	protected void internalDispose() {
		getRequestContext().getUiEventManager().removeListener(_listener);
		_listener = null;
		super.internalDispose();
	}

	/**
	 * A null key always clears and disables the table, even when the stored key is already null. A
	 * non-null key reloads only if it differs from the stored one by equals.
	 */
	@Override
	public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
		if (inMasterPrimaryKey == null) {
			@SuppressWarnings("unchecked")
			QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
			model.replaceQueryResult(new QueryResultImpl(Collections.emptyList()));
			getTableView().setEnabled(false);
		}
		// For example, with stored key 42, passing 42 again does nothing, while passing 43 stores
		// 43, calls fetchTableData and enables the table.
		if (!ObjectUtils.equals(inMasterPrimaryKey, _masterPrimaryKey)) {
			_masterPrimaryKey = inMasterPrimaryKey;
			QueryResultTableModel model = (QueryResultTableModel) getTableView().getTable().getModel();
			if (inMasterPrimaryKey == null) {
				model.replaceQueryResult(new QueryResultImpl(Collections.emptyList()));
				getTableView().setEnabled(false);
			} else {
				QueryResult queryResult = getQueryResult();
				model.replaceQueryResult(queryResult);
				getTableView().setEnabled(true);
			}
		}
	}
	@Override
	protected IEntityCommand createRefreshCommand() {
		return new CustomQueryRefreshTableCommand();
	}

	/**
	 * Puts a placeholder String in place of the stored key so that the comparison in
	 * setMasterPrimaryKey sees a change. The saved key then reloads from the server, or the table
	 * clears if that key was null.
	 */
	public final void refreshTable() {
		Serializable currentMasterPrimaryKey = _masterPrimaryKey;
		_masterPrimaryKey = new String("temporary");
		setMasterPrimaryKey(currentMasterPrimaryKey);
	}

	/**
	 * Starts with an empty result. Rows appear only after a master key is set.
	 */
	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		MetafieldIdList inViewableFields = getTableDefinition().getViewableFields(getRequestContext());
		QueryResultTableModel tableModel = new QueryResultTableModel(new QueryResultImpl(Collections.emptyList()),
				inViewableFields, _entityName, getTableDefinition());
		return tableModel;
	}

	protected abstract BizResponse fetchTableData();

	/**
	 * A response without a query result is logged and reported to the user in a message dialog.
	 * The table then gets an empty result instead of null.
	 */
	private QueryResult getQueryResult() {
		BizResponse response = fetchTableData();
		QueryResult result = response.getQueryResult();
		if (result == null) {
			LOGGER.error("Query result for table is null!");
			MessageCollector messageCollector = response.getMessageCollector();
			PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__TABLE_DATA;
			PropertyKey title = FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR;
			MessageDialog.showMessageDialog(messageCollector, preface, title);
			// in case of an error we return an empty result
			result = new QueryResultImpl(new ArrayList());
		}
		return result;
	}

	protected class CustomQueryRefreshTableCommand extends AbstractEntityCommand {
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			AbstractCustomQueryResultChildTableViewController.this.refreshTable();
		}

		public int getPrimaryKeySupport() {
			return 7;
		}
	}


	private static final Logger LOGGER = Logger.getLogger(AbstractCustomQueryResultChildTableViewController.class);

}
