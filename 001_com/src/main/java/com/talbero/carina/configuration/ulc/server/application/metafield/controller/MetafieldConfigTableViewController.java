/*
 * Table controller that lists metafields taken from a shared MetafieldSharedUiTableManager rather
 * than from a plain entity query, sorted ascending by metafield id. It adds a reset action and
 * three display-filter actions to the drop-down button pane; each filter action sets the manager's
 * filter mode and then reloads the rows. Refresh, the refresh and filter commands and a successful
 * reset all reload by replacing the values of the existing model, so the table model must be the
 * ValueHolderTableModel built by createTableModel.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;
import com.talbero.carina.metafields.presentation.MetafieldSharedUiTableManager;
import com.talbero.carina.metafields.presentation.command.ResetMetafieldProviderCommand;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MetafieldConfigTableViewController extends DefaultVariformTableViewController {

	public MetafieldConfigTableViewController(String inTableVariformId, MetafieldSharedUiTableManager inMetafieldSharedUiTableManager) {
		super(inTableVariformId);
		_metafieldSharedUiTableManager = inMetafieldSharedUiTableManager;
	}

	/*
	 * Need to have different ways of actually getting the Metafields as this is not a straight entity model and different filter modes.
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// The superclass setup runs first; the reset action is then registered in the
		// SELECT_ACTION group and the filter actions in the SELECT_DISPLAY group.
		super.configureTableView(inTableView);
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		TableActionDescription desc = new TableActionDescription();
		desc.setName(FrameworkPropertyKeys.LABEL_ACTION_RESET.getKey());
		desc.setText(FrameworkPropertyKeys.LABEL_ACTION_RESET);
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RESET_METAFIELD_DICTIONARY, desc, tableLocations, new ResetFormProviderCommand());
		addFilterViewActionElements();
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		getTable();
		return new ShowMetafieldUpdateFormCommand();
	}

	private void addFilterViewActionElements() {
		addFilterViewActionElement(FrameworkUserActions.SHOW_ALL, MetafieldFilterEnum.INCLUDE_ALL_FILTER_MODE, FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL);
		addFilterViewActionElement(FrameworkUserActions.SHOW_CUSTOM_FIELDS, MetafieldFilterEnum.CUSTOM_FIELDS_FILTER_MODE, FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_CUSTOM_FIELDS);
		addFilterViewActionElement(FrameworkUserActions.SHOW_MEASUREMENT_FIELDS, MetafieldFilterEnum.MEASURED_FIELDS_FILTER_MODE, FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_MEASURED_FIELDS);

		addSeparator(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ALL, TableLocation.DROP_DOWN_BUTTON_PANE);
	}

	/**
	 * Registers one display-filter entry named by the label's key, showing the label's text, bound
	 * to a command that switches the manager to inMode.
	 */
	private void addFilterViewActionElement(final UserAction inAction, final MetafieldFilterEnum inMode, final PropertyKey inLabel) {
		TableActionDescription tableDesc = new TableActionDescription();
		tableDesc.setName(inLabel.getKey());
		tableDesc.setText(inLabel);
		IEntityCommand command = createFilterCommand(inMode);
		addActionElement(FrameworkUserActions.SELECT_DISPLAY, inAction, tableDesc, TableLocation.DROP_DOWN_BUTTON_PANE, command);
	}

	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		final ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
		List<ValueObject> vaoList = _metafieldSharedUiTableManager.getMetafieldVaos(getRequestContext());
		SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkBizMetafield.MFDO_ID));
		ValueHolderTableModel model = new ValueHolderTableModel(vaoList, inViewableFields, "DbMetafield", tableDefinition);
		model.setOrderings(sortSequence);
		return model;
	}

	@Override
	public boolean refresh() {
		List<ValueObject> vaoList = _metafieldSharedUiTableManager.getMetafieldVaos(getRequestContext());
		ValueHolderTableModel model = (ValueHolderTableModel)getTableView().getTable().getModel();
		model.replaceValues(vaoList);
		return true;
	}

	@Override
	protected IEntityCommand createRefreshCommand() {
		return new MetafieldRefreshCommand();
	}

	/**
	 * The filter mode is set on the shared manager before the inherited execute reloads, so the
	 * reload reads rows under the new mode.
	 */
	protected IEntityCommand createFilterCommand(final MetafieldFilterEnum inFilterMode) {
		return new MetafieldRefreshCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				_metafieldSharedUiTableManager.setFilterMode(inFilterMode);
				super.execute(inEntityName, inPrimaryKeys);
			}
		};
	}

	protected IEntityCommand createFilterCommand(final UserAction inMode) {
		return new AbstractEntityCommand() {
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			}

			public int getPrimaryKeySupport() {
				return 7;
			}
		};
	}


	/**
	 * Reloads the table from the manager's current value objects; the entity name and primary keys
	 * passed to execute are not used.
	 */
	private class MetafieldRefreshCommand extends AbstractEntityCommand {

		MetafieldRefreshCommand() {
			super();
		}

		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			ValueHolderTableModel model2 = (ValueHolderTableModel)getTableView().getTable().getModel();
			model2.replaceValues(_metafieldSharedUiTableManager.getMetafieldVaos(MetafieldConfigTableViewController.this.getRequestContext()));
		}

		public int getPrimaryKeySupport() {
			return 7;
		}
	}

	/**
	 * Runs the reset through executeReset; when the local node reports success it reloads the
	 * table and then runs a new refresh command, which reloads it a second time. A null response
	 * does nothing, and a local failure is only logged.
	 */
	private class ResetFormProviderCommand extends ResetMetafieldProviderCommand {

		public void process(Map<String, Object> inData) {
			ComponentEventMessageResponse resp = executeReset(inData);
			if (resp != null) {
				if (resp.isLocalNodeSuccess()) {
					ValueHolderTableModel tableModel;
					tableModel = (ValueHolderTableModel)getTableView().getTable().getModel();
					tableModel.replaceValues(_metafieldSharedUiTableManager.getMetafieldVaos(getRequestContext()));
					createRefreshCommand().execute(null, null);
				} else {
					LOGGER.error("Metafield Refresh failed for local node.");
				}
			}
		}

		/**
		 * The action is supported only when the request's form provider implements
		 * IFormProviderMutator; otherwise the support value is 0.
		 */
		public int getPrimaryKeySupport() {
			FormProvider formProvider = getRequestContext().getFormProvider();
			return formProvider instanceof IFormProviderMutator ? 7 : 0;
		}
	}

	/**
	 * Supplies the rows and holds the filter mode; the filter commands change the mode and every
	 * reload reads through it.
	 */
	protected MetafieldSharedUiTableManager _metafieldSharedUiTableManager;

	private static final Logger LOGGER = Logger.getLogger(MetafieldConfigTableViewController.class);

}
