package com.talbero.framework.ulc.server.application.controller.search;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryEnhancer;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.ulc.server.application.controller.AbstractQuickSearchEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ExecuteCommandHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.ITablePanelControllerProvider;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableCommandDecorator;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.ulc.server.extension.ULCClearableTextField;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCTextComponent;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ColumnModelEvent;
import com.solvozo.base.application.event.IColumnModelListener;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.shared.IDefaults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A command which performs a quick search on the entities of a table, filtering the table's
 * query by the text entered in the search field and, optionally, by a selected column.
 */
public class ExecuteQuickSearchEntityCommand extends AbstractQuickSearchEntityCommand
		implements ITablePanelControllerProvider, IQueryEnhancer {
	private static final Logger LOGGER = Logger.getLogger(ExecuteQuickSearchEntityCommand.class);

	// ------------------------------------------------------------------------
	// INSTANCE VARIABLES
	// ------------------------------------------------------------------------

	/**
	 * The table view controller for this command. This value is set during command construction.
	 */
	private final ITableViewController _tableViewController;

	/**
	 * The panel controller for this command. This value is lazily set during panel construction.
	 */
	private IPanelController _quickSearchPanelController;

	/**
	 * The search field. This value is lazily set during panel construction.
	 */
	private ULCClearableTextField _quickSearchField;

	/**
	 * The comboBox for selecting the field to be searched
	 */
	private ULCComboBox _quickSearchFieldComboBox;

	// ------------------------------------------------------------------------
	// CONSTRUCTION
	// ------------------------------------------------------------------------

	/**
	 * Constructor.
	 *
	 * @param inTableViewController the table view controller (must be a {@link VariformTableViewController})
	 * @param inQueryFields the query metafields
	 * @param inMandatoryFields the mandatory query metafields
	 */
		public ExecuteQuickSearchEntityCommand(final ITableViewController inTableViewController, final MetafieldIdList inQueryFields,
												MetafieldIdList inMandatoryFields) {
		// Throws ClassCastException unless the controller is a VariformTableViewController; its
		// table definition is needed before any field is set.
		super(inQueryFields, inMandatoryFields, ((VariformTableViewController) inTableViewController).getTableDefinition());
		_tableViewController = inTableViewController;

		// Any column being added, removed or moved rebuilds the combo box so its entries follow
		// the table. Until createPanelController has run, the combo box is null and the rebuild
		// returns at once.
		_tableViewController.getTableView().getTable().getColumnModel().addColumnModelListener(new IColumnModelListener() {
			@Override
			public void columnAdded(final ColumnModelEvent inEvent) {
				populateQuickSearchFieldComboBox();
			}

			@Override
			public void columnRemoved(final ColumnModelEvent inEvent) {
				populateQuickSearchFieldComboBox();
			}

			@Override
			public void columnMoved(final ColumnModelEvent inEvent) {
				populateQuickSearchFieldComboBox();
			}
		});
	}

	// ------------------------------------------------------------------------
	// Search execution
	// ------------------------------------------------------------------------
	@Override
	public final void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		// Get the search text from the search filter text field
		final ULCTextComponent searchField = getQuickSearchField();
		String searchText = searchField.getText();

		// Updates the query on the table model
		updateQuery(searchText);
	}

	protected void updateQuery(final String inSearchText) {
		final IQueryTableModel queryTableModel = SearchUtil.getBackingQueryTableModel(_tableViewController);
		// This is a no-op when the table has no backing query model or no base query.
		if (queryTableModel == null) {
			return;
		}
		final DataQuery baseQuery = getBaseQuery();
		if (baseQuery == null) {
			return;
		}
		// When called from clearInput, the search text passed on is null rather than an empty
		// string.
		updateQueryToModel(inSearchText, queryTableModel, baseQuery);
	}

	/**
	 * Retain only the query fields that are visible in the table columns. All other fields are
	 * unreachable and cannot therefore be searched.
	 *
	 * @param inQueryFields the query fields to be filtered in place
	 */
	@Override
	protected void retainVisibleFieldsOnly(MetafieldIdList inQueryFields) {
		// Only columns present in the column model count as searchable; their identifiers are cast
		// to MetafieldId.
		final ULCCarinaTableColumnModel columnModel = _tableViewController.getTableView().getTable().getCarinaColumnModel();
		final MetafieldIdList visibleFields = new MetafieldIdList();
		for (int col =0, columnCount = columnModel.getColumnCount(); col < columnCount; col++) {
			final ULCTableColumn column = columnModel.getColumn(col);
			MetafieldId id = (MetafieldId) column.getIdentifier();
			visibleFields.add(id);
		}
		// Filters the caller's list in place; fields without a matching column are dropped.
		inQueryFields.retainAll(visibleFields);
	}

	// ------------------------------------------------------------------------
	// IQueryEnhancer
	// ------------------------------------------------------------------------

	@Override
	public DataQuery enhance(final DataQuery inQuery) {
		// Get the search text from the search filter text field
		final ULCTextComponent searchField = getQuickSearchField();
		String searchText = searchField.getText();
		// Applies the quick search filter to the query
		applyQuickSearchFilterToQuery(inQuery, searchText);

		// The filter is applied to the given query, and that same instance is returned.
		return inQuery;
	}

	// ------------------------------------------------------------------------
	// Utilities
	// ------------------------------------------------------------------------

	/**
	 * Clears the current input from the search field, and optionally updates the query to the model.
	 *
	 * @param inUpdateQuery <code>true</code> to update the query, <code>false</code> otherwise
	 */
	public void clearInput(final boolean inUpdateQuery) {
		// Setting null clears the field. The query is left unchanged unless inUpdateQuery is true.
		getQuickSearchField().setText(null);

		if (inUpdateQuery) {
			updateQuery(null);
		}
	}

	/**
	 * Returns the base query.
	 *
	 * @return the base query (can be <code>null</code>)
	 */
	@Nullable
	@Override
	public DataQuery getBaseQuery() {
		final DomainQuery baseDomainQuery = SearchUtil.getBackingBaseDomainQuery(_tableViewController);
		// Returns null when the table has no backing base domain query.
		return baseDomainQuery != null ? (DomainQuery) baseDomainQuery.createEnhanceableClone() : null;
	}
	
	public ITableViewController getTableViewController () {
		return _tableViewController;
	}

	// ------------------------------------------------------------------------
	// Encapsulated Accessors
	// ------------------------------------------------------------------------

	@Override
	protected MetafieldId getSelectedQueryField() {
		// Looks up the combo box label in the display map; a label with no entry, such as "--",
		// yields whatever the map returns for a missing key.
		if (_quickSearchFieldComboBox == null) {
			throw new IllegalStateException("The panel controller for this command instance has not been created yet.");
		}
		final String metafieldShortName = (String) _quickSearchFieldComboBox.getSelectedItem();
		return _queryFieldsDisplayMap.get(metafieldShortName);
	}

	@Override
	protected boolean isSearchAllColumnsSelected() {
		// With no panel built yet, the search covers all columns.
		if (_quickSearchFieldComboBox == null) {
			return true;
		}

		// "--" is the first entry added by populateQuickSearchFieldComboBox and means "search all
		// columns"; both literals must stay identical.
		return "--".equals(_quickSearchFieldComboBox.getSelectedItem());
	}

	protected ULCSelectOnFocusTextField getQuickSearchField() {
		// This checks the panel controller, not the field, so it throws until
		// createPanelController has finished, even though the field is assigned earlier in that
		// method.
		if (_quickSearchPanelController == null) {
			throw new IllegalStateException("The panel controller for this command instance has not been created yet.");
		}
		return _quickSearchField;
	}

	protected ULCComboBox getQuickSearchFieldComboBox() {
		if (_quickSearchPanelController == null) {
			throw new IllegalStateException("The panel controller for this command instance has not been created yet.");
		}
		return _quickSearchFieldComboBox;
	}

	// ------------------------------------------------------------------------
	// Panel construction
	// ------------------------------------------------------------------------
	/**
	 * Populates the combo box with the fields on which the query can be performed.
	 */
	private void populateQuickSearchFieldComboBox() {
		if (_quickSearchFieldComboBox == null) {
			return;
		}

		// Re-select the column currently selected in the combo box, else the one remembered by the
		// table view controller.
		Object selectedItem = _quickSearchFieldComboBox.getSelectedItem();
		if (selectedItem == null) {
			selectedItem = _tableViewController.getSelectedColumnToSearch();
		}

		// Processes the query fields to fit the given table definition, and retains the result
		final MetafieldIdList processedQueryFields = processQueryFields(getSupportedFields());

		MetafieldIdList mandatoryQueryFields = getMandatoryQueryFields();

		// Mandatory fields are removed here because they are added separately, ahead of the
		// column-ordered entries. This keeps them from appearing twice.
		processedQueryFields.removeAll(mandatoryQueryFields);

		final Map<MetafieldId, PropertyKey> labels = ((VariformTableViewController) getTableViewController()).getTableDefinition().getAlternateColumnLabels(getRequestContext());

		MetafieldId defaultSearchMetafieldId = _tableViewController.getDefaultSearchMetafieldId();

		// The default search field is used only when neither a remembered nor a current selection
		// exists.
		if (selectedItem == null) {
			if (defaultSearchMetafieldId != null) {
				selectedItem = MetafieldPresentationUtils.getFieldShortName(UlcRequestContextFactory.currentUlcRequestContext(),
						defaultSearchMetafieldId, labels.get(defaultSearchMetafieldId));
			}
		}
		// Repopulates the combo box with the updated fields.
		_quickSearchFieldComboBox.removeAllItems();

		// Collects the short names of the searchable fields
		final UlcRequestContext userContext = UlcRequestContextFactory.currentUlcRequestContext();
		List<String> shortNamesToInclude = new ArrayList<String>();

		for (final MetafieldId processedQueryFieldId : processedQueryFields) {
			final String shortName = MetafieldPresentationUtils.getFieldShortName(userContext, processedQueryFieldId, labels.get(processedQueryFieldId));
			shortNamesToInclude.add(shortName);
		}

		_quickSearchFieldComboBox.addItem("--");

		for(MetafieldId mandatoryQueryFieldId: mandatoryQueryFields){
			final String shortName = MetafieldPresentationUtils.getFieldShortName(userContext, mandatoryQueryFieldId, labels.get(mandatoryQueryFieldId));
			_quickSearchFieldComboBox.addItem(shortName);
		}


		// Iterates in the table's current column order, so the combo box lists fields as
		// displayed. Only columns whose header text equals a field's short name are listed.
		for(int i=0; i<_tableViewController.getTableView().getTable().getColumnCount(); i++){
			String name =  _tableViewController.getTableView().getTable().getColumnName(i);
			if(shortNamesToInclude.contains(name) ){
				_quickSearchFieldComboBox.addItem(name);
			}
		}

		// Stores the selection back on the controller so the next rebuild, after a column change,
		// restores it.
		if (selectedItem != null) {
			_quickSearchFieldComboBox.setSelectedItem(selectedItem);
			_tableViewController.setSelectedColumnToSearch(selectedItem);
		}

	}

	@Override
	public IPanelController createPanelController(final ITableActionDescription inDescription) {
		// Only one panel is allowed per command instance; a second call throws.
		if (_quickSearchPanelController != null) {
			throw new IllegalStateException("The panel controller for this command instance has already been created");
		}

		// QuickSearchField combo box;
		_quickSearchFieldComboBox = new ULCComboBox();
		_quickSearchFieldComboBox.setName(FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH_COLUMN.getKey());
		ViewHelper.setHTMLToolTipText(_quickSearchFieldComboBox, FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH_COLUMN);
		// Runs before the text field exists. This is fine because the population touches only the
		// combo box.
		populateQuickSearchFieldComboBox();

		// Quick search filter field
		_quickSearchField = new ULCClearableTextField();
		_quickSearchField.setClearIcon(FrameworkIcons.CLEAR_TEXT_16x16_NORMAL.getIcon());
		_quickSearchField.setName(inDescription.getName());
		_quickSearchField.setColumns(12);
		ViewHelper.setHTMLToolTipText(_quickSearchField, inDescription.getToolTip());

		// Adds the action listener to the quick search filter field (search with the return key)
		final ULCMetafieldTable table = _tableViewController.getTableView().getTable();
		TableCommandDecorator commandDecorator = new TableCommandDecorator(table, this);
		// Pressing Return in the field fires this handler, which runs execute through the table's
		// command decorator.
		ExecuteCommandHandler handler = new ExecuteCommandHandler(null, commandDecorator);

		// The decorator's enabler also governs the text field, so the field's enabled state
		// follows the command's availability.
		final IEnabler enabler = ((TableCommandDecorator) handler.getCommand()).getEnabler();

		_quickSearchField.setEnabled(true);
		_quickSearchField.setEnabler(enabler);
		_quickSearchField.addActionListener(handler);

		// This listener dereferences _quickSearchField, so it is registered only after the field
		// has been created.
		_quickSearchFieldComboBox.addActionListener(new AbstractCarinaActionListener() {
			@Override
			public void safeActionPerformed(ActionEvent inEvent) {
				ExecuteQuickSearchEntityCommand.this._quickSearchField.requestFocus();
			}
		});
		_quickSearchPanelController = new AbstractLazyPanelController() {
			@Override
			protected void preparePanel() {
				_panel = new AbstractLazyPanel() {
					@Override
					protected void prepareComponent()
					{
						// Adds the components to the view
						final ULCBoxPane textPane = new DelegatingBoxPane(_quickSearchField);
						textPane.setOpaque(false);
						textPane.add(IDefaults.BOX_CENTER_CENTER, ULCFiller.createHorizontalStrut(9));
						textPane.add(IDefaults.BOX_CENTER_CENTER, _quickSearchField);
						textPane.add(IDefaults.BOX_CENTER_CENTER, ULCFiller.createHorizontalStrut(1));
						textPane.add(IDefaults.BOX_CENTER_CENTER, _quickSearchFieldComboBox);

						_component = textPane;
					}
				};
			}
		};
		return _quickSearchPanelController;
	}

	/**
	 * Provides a delegating box pane to encapsulate a single component, forwarding relevant method
	 * calls to the underlying component.
	 *
	 */
	private static final class DelegatingBoxPane extends ULCBoxPane {
		// ------------------------------------------------------------------------
		// INSTANCE VARIABLES
		// ------------------------------------------------------------------------

		/**
		 * The underlying component.
		 */
		private final ULCComponent _component;

		// ------------------------------------------------------------------------
		// CONSTRUCTION
		// ------------------------------------------------------------------------

		/**
		 * Constructor.
		 *
		 * @param inComponent the underlying component
		 */
		private DelegatingBoxPane(final ULCComponent inComponent) {
			// Must be assigned before the calls below, because the overridden setEnabled and
			// setEnabler use _component.
			_component = inComponent;

			// Initialises the pane from the wrapped component's current state; through the
			// overrides, this also re-applies that state to the component.
			setEnabled(_component.isEnabled());
			setEnabler(_component.getEnabler());
		}

		// ------------------------------------------------------------------------
		// ULCComponent
		// ------------------------------------------------------------------------

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setEnabled(final boolean inEnabled) {
			super.setEnabled(inEnabled);

			_component.setEnabled(inEnabled);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setEnabler(final IEnabler inEnabler) {
			super.setEnabler(inEnabler);

			_component.setEnabler(inEnabler);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void requestFocus() {
			super.requestFocus();

			_component.requestFocus();
		}
	}

	@Override
	public RequestContext getRequestContext() {
		// Fetched on every call, so it always reflects the current request.
		return UlcRequestContextFactory.currentUlcRequestContext();
	}
}
