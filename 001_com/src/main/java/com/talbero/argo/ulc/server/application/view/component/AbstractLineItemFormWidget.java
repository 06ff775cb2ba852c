package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This widget is an entry panel for a line-item value. Users create, update and delete child value objects for
 * a parent value object of type <code>ValueHolder</code>.
 */
@SuppressWarnings("serial")
public abstract class AbstractLineItemFormWidget extends AbstractFormWidget {


	/**
	 * Leaves the field list, entity name and titles null. The default createSubComponents iterates
	 * the field list, so a subclass using this constructor must override it.
	 */
	protected AbstractLineItemFormWidget(final FieldUsage inFieldUsage){
		super(inFieldUsage);
	}

	/**
	 * Constructor specifies the metafields for the widget as well as the metafields for the table columns.
	 * @param inFieldUsage The field usage of the widget
	 * @param inFields The fields for the "data entry" panel for one line item.
	 * @param inEntityName The entity name passed to the table model.
	 * @param inFormTitle the title for the form
	 * @param inTableTitle The title of the table
	 */
	public AbstractLineItemFormWidget(final FieldUsage inFieldUsage,
			final MetafieldIdList inFields, final String inEntityName, final String inFormTitle,
			final String inTableTitle) {
		super(inFieldUsage);
		_fields = inFields;
		_entityName = inEntityName;
		_formTitle = inFormTitle;
		_tableTitle = inTableTitle;
	}

	/**
	 * Sets the list of values into the table model
	 * @param inVaoLst The list of value objects
	 */
	public void setValueInTableModel(final List inVaoLst) {
		// Every element must be a ValueObject.
		Iterator it = inVaoLst.listIterator();
		while (it.hasNext()) {
			ValueObject vao = (ValueObject) it.next();
			setValueInTableModel(vao);
		}
	}

	/**
	 * Sets the single value into the model. Can override this if value are not stored in the VO directly.
	 * @param inValues
	 */
	public void setValueInTableModel(ValueHolder inValues) {
		Iterator it = _fields.iterator();
		while (it.hasNext()) {
			MetafieldId fldid = (MetafieldId) it.next();
			setValueInTableModel(fldid, inValues.getFieldValue(fldid), (ValueObject) inValues);
		}
	}

	public MetafieldIdList getFields() {
		return _fields;
	}

	/**
	 * Creates and configures all the components and returns a {@link ULCComponent} that can be added to a
	 * container.
	 *
	 * @return ulcComponent
	 */
	protected ULCComponent createComponent() {
		// The sub-components must exist before the panes are laid out and the listeners attached.
		createSubComponents();
		final ULCBoxPane pane = new ULCBoxPane(1, 2);
		pane.add(ULCBoxPane.BOX_EXPAND_TOP, createEntryPane());
		pane.add(ULCBoxPane.BOX_EXPAND_TOP, createTablePane());
		configureComponents();
		return pane;
	}

	/**
	 * Creates the widgets, table and buttons used to create/modify a line item. This can be overridden by
	 * subclasses who do not want the standard (built-in) components of the form.
	 */
	protected void createSubComponents() {
		// LinkedHashMap keeps the widgets in field order, for both the layout and the validation
		// order in create and update.
		_widgets = new LinkedHashMap();
		for (Iterator iterator = _fields.iterator(); iterator.hasNext();) {
			final MetafieldId metafieldId = (MetafieldId) iterator.next();
			_widgets.put(metafieldId, ViewHelper.createDefaultWidget(metafieldId));
		}
		_table = new ULCMetafieldTable();
		_table.setName(_tableTitle);
		_table.setAutoCreateColumnsFromModel(true);
		_table.setShowVerticalLines(false);
		_table.setShowHorizontalLines(true);
		_table.setSelectionMode(1);
		_table.setAutoResizeMode(1);

		// The menu bar exists only when showActionMenu is true; createTablePane checks the same
		// flag before adding it.
		if (showActionMenu()) {
			_actionsMenuBar = createActionsMenu();
		}

		_createButton = ViewHelper.createCreateButton();
		_updateButton = ViewHelper.createUpdateButton();
		_deleteButton = ViewHelper.createDeleteButton();
	}

	protected ULCMenuBar getActionsMenu() {
		return _actionsMenuBar;
	}

	protected ULCContainer createTablePane() {
		final ULCBoxPane pane = new ULCBoxPane(1, 2);
		if (showActionMenu()) {
			final ULCBoxPane buttonPane = new ULCBoxPane(false, 3);
			buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, _actionsMenuBar);
			buttonPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
			pane.add(ULCBoxPane.BOX_EXPAND_TOP, buttonPane);
		}
		final ULCScrollPane scrollPane = new ULCScrollPane(_table);
		scrollPane.setPreferredSize(new Dimension(400, 100));
		pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);
		return ViewHelper.createTitledBorderPane(pane, _tableTitle);
	}

	/**
	 * Creates the layout used to layout the panel of components used to create/modify a line item. Can be
	 * overridden by subclasses who do not want the standard component layout.
	 *
	 * @return A novel instance of a layout strategy to layout the entry components
	 */
	protected ILayoutStrategy createLayout() {
		return new TwoColumnLayoutStrategy();
	}

	/**
	 * Creates the titled data entry pane with the laid out widgets and the buttons.
	 */
	private ULCComponent createEntryPane() {
		final ILayoutStrategy layout = createLayout();
		final ULCComponent dataEntryComponent = layout.layout(_widgets);
		
		final ULCBoxPane outerPane = new ULCBoxPane(1,2);
		outerPane.add(ULCBoxPane.BOX_LEFT_TOP, dataEntryComponent); 
		outerPane.add(ULCBoxPane.BOX_EXPAND_TOP,  createButtonsPane());
		
		return ViewHelper.createTitledBorderPane(outerPane, _formTitle);
	}
	
	/**
	 * Create the buttons
	 */
	private ULCContainer createButtonsPane(){
			final ULCBoxPane pane = new ULCBoxPane(4, 1);
			// The filler takes the spare width and pushes the buttons to the right, in the order
			// delete, update, create.
			pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
			pane.add(ULCBoxPane.BOX_RIGHT_TOP, _deleteButton);
			pane.add(ULCBoxPane.BOX_RIGHT_TOP, _updateButton );
			pane.add(ULCBoxPane.BOX_RIGHT_TOP, _createButton );
			return pane;
	}

	/**
	 * Creates the necessary listeners for the table and buttons.
	 */
	private void configureComponents() {
		_createButton.addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(final ActionEvent inEvent) {
				addNewRow();
			}
		});

		_updateButton.addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(final ActionEvent inEvent) {
				updateRow();
			}
		});

		_deleteButton.addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(final ActionEvent inEvent) {
				deleteRow();
			}
		});

		// Delete follows the selection model, whereas update is enabled only after a table action
		// and is disabled again by markAsDirty.
		_deleteButton.setEnabler(_table.getSelectionModel());

		// The create button is disabled only if data entry was already disallowed when the
		// components were built. The table listener below re-checks the flag on every row action.
		if(!isUserActionAllowed()) _createButton.setEnabled(false);

		_updateButton.setEnabled(false);

		_table.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(final ActionEvent inEvent) {
				if (isUserActionAllowed()) _updateButton.setEnabled(true);
				// executeTask runs before the form is filled from the selected row.
				executeTask();				// Allow clients to execute a task AFTER a row is selected
				handleRowSelection(_table.getSelectionModel().getMinSelectionIndex());
			}
		});
	}

	protected void executeTask() {
	}

	/**
	 * Handles the selection of a row. Updates the values in the form from that in table.
	 */
	private void handleRowSelection(int inRowIndex) {
		// A negative index means no row is selected.
		if (inRowIndex < 0) {
			return;
		}
		final IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
		final ValueHolder values = model.getCompleteValues(inRowIndex);
		final MetafieldIdList fields = values.getFields();
		for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
			final MetafieldId metafieldId = (MetafieldId) iterator.next();
			final IFormWidget widget = (IFormWidget) _widgets.get(metafieldId);
			// Row fields without an entry widget are skipped.
			if (widget != null) {
				
				final Object value = getValueForWidget(metafieldId, values);
				widget.setValue(value);
			}
		}
	}

	private void deleteRow() {
		final int selectedRowIndex = _table.getSelectedRow();
		if (selectedRowIndex >= 0) {
			final MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getModel();
			model.deleteRowAt(selectedRowIndex);
			markAsDirty();
			// Subclass hooks run after the model changes and before the entry panel is cleared.
			executeTask();				// Allow clients to execute a task AFTER a row is deleted
			clearPanel(_widgets);
		}
		
	}

	protected void addNewRow() {
		final ValueObject vao = new ValueObject("");
		final Collection widgetList= _widgets.values();
		BizViolation bv = null;
		// Every widget is validated, and the violations are chained so the user sees all failures
		// in one dialog. The row is added only if none failed; otherwise the partly filled vao is
		// discarded.
		for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
			final IFormWidget widget = (IFormWidget) iterator.next();
			final MetafieldId metafieldId = widget.getMetafieldId();
			final Object value = widget.getValue();	
			try {
				widget.validate();
				checkForDuplicateId(widget);
				setValueInTableModel(metafieldId, value, vao);
			} catch (BizViolation inBizViolation) {
				bv = inBizViolation.appendToChain(bv);
			}
		}
		
		if (bv != null) {
			MessageDialog.showMessageDialog(bv, FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
					FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
			return;
		}
		
		final MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getMetafieldTableModel();
		model.addRow(vao);
		_table.getSelectionModel().clearSelection();
		markAsDirty();
		executeTask();				// Allow clients to execute a task AFTER a row is added
		clearPanel(_widgets);
	}

	/**
	 * Used to clear components (other than just widgets) in the panel.
	 * @param inWidgets
	 * 
	 */
	protected void clearPanel(Map inWidgets){}
	
	public void clearForm() {
		// Clears through getPanelWidgets, so it has the same effect as the clearing that follows
		// each create, update or delete.
		clearPanel(getPanelWidgets());
	}
	
	protected void updateRow() {
		final int row = _table.getSelectedRow();
		if (row < 0) {
			return;
		}
		final AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) _table.getModel();
		final ValueObject tableValues = (ValueObject) model.getCompleteValues(row);		
		// Populate the map with the values from the _widgets panel.
		final Collection widgetList= _widgets.values();
		BizViolation bv = null;
		
		for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
			IFormWidget widget = (IFormWidget) iterator.next();
			final MetafieldId metafieldId = widget.getMetafieldId();
			final Object value = widget.getValue();				
			final Object tableValue = getValueForWidget(metafieldId, tableValues);				
			try{
				// validate
				widget.validate();
				// Check for changing ID
				if (value != null && !value.equals(tableValue)) {
					checkForDuplicateId(widget);
				}
				
			} catch (BizViolation inBizViolation){
				bv = inBizViolation.appendToChain(bv);
			}
		
		}
		
		if (bv != null) {
			MessageDialog.showMessageDialog(bv, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
					FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
			return;
		}

		for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
			IFormWidget widget = (IFormWidget) iterator.next();
			final MetafieldId metafieldId = widget.getMetafieldId();
			final int column = model.getColumnIndex(metafieldId);
			setValueInTableModel(metafieldId, widget.getValue(), tableValues);
			// Only fields shown as columns are pushed through setValueAt; the others live only
			// in the row's complete values.
			if (getDisplayFieldsForTable().contains(metafieldId)) {
				model.setValueAt(tableValues.getFieldValue(metafieldId), row, column);
			}
		}

		final int rowCount = model.getRowCount();
		// Clears the whole selection, for example rows 0..4 when there are 5 rows.
		_table.getSelectionModel().removeSelectionInterval(0, rowCount - 1);

		markAsDirty();
		executeTask();				// Allow clients to execute a task AFTER a row is updated
		clearPanel(_widgets);
	}

	protected void markAsDirty() {
		// Update needs a fresh row selection after any change.
		_updateButton.setEnabled(false);
		_hasChanged = true;
		setHasChangedEnablersEnabling(true);
	}

	/** Returns the original value if nothing has changed, otherwise the table rows as value holders. */
	protected Object internalGetValue() {
		// Until markAsDirty runs, the caller gets back exactly what was set. This can be null, an
		// array or a List, not necessarily a ValueHolder array.
		if (!_hasChanged) {
			return _originalValue;
		}
		final int rowCount = _table.getRowCount();
		final ValueHolder[] valueHolderArray = new ValueHolder[rowCount];
		final IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
		// Each row is copied into a fresh ValueObject through getValueForWidget, so subclass
		// conversions apply to the returned value too.
		for (int i = 0; i < rowCount; i++) {
			final ValueHolder tableValues = model.getCompleteValues(i);
			final MetafieldIdList fields = tableValues.getFields();
			final ValueObject vao = new ValueObject("");
			for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
				MetafieldId metafieldId = (MetafieldId) iterator.next();
				
				Object widgetValue = getValueForWidget(metafieldId, tableValues);
				vao.setFieldValue(metafieldId, widgetValue);
			}
			valueHolderArray[i] = vao;
		}
		return valueHolderArray;
	}

	/** Sets the value into the widget. */
	protected void internalSetValue(Object inValue) {
		// The original value is kept even when the conversion below throws, and internalGetValue
		// hands it back until a row is created, updated or deleted.
		_originalValue = inValue;
		final List valueHolderList;
		// Null shows an empty table. An array is copied into a new list. A List is passed to the
		// table model as it is. Any other type fails with a BizFailure.
		if (inValue == null) {
			valueHolderList = Collections.EMPTY_LIST;
		} else if (inValue instanceof ValueHolder[]) {
			final ValueHolder[] valueHolderArray = (ValueHolder[]) inValue;
			valueHolderList = new ArrayList();
			Collections.addAll(valueHolderList, valueHolderArray);
		} else if (inValue instanceof List) {
			valueHolderList = (List) inValue;
		} else {
			throw BizFailure.create("invalid inValue: " + inValue);
		}
		_table.setMetafieldTableModel(new MutableValueHolderTableModel(valueHolderList,
				getDisplayFieldsForTable(), _entityName, null));
		ViewHelper.identifyColumnsByMetafields(_table);
	}
	
	protected MetafieldIdList getDisplayFieldsForTable() {
		return _fields;
	}

	protected void addListenerSupportIfNeeded() {
	}

	protected void removeListenerSupportIfNeeded() {
	}

	public void accept(final IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	public Class[] getSupportedValueClasses() {
		return new Class[]{ValueHolder.class};
	}

	/**
	 * Returns the value for a widget from the value holder object.
	 * @param inMetafieldId The field to use
	 * @param inValues The value to use
	 */
	protected Object getValueForWidget(MetafieldId inMetafieldId, ValueHolder inValues) {
		Object widgetValue = inValues.getFieldValue(inMetafieldId);
		return widgetValue;
	}

	protected void setValueInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
		inValues.setFieldValue(inMetafieldId, inValue);
	}

	/**
	 * Check for duplicate values e.g. from a different line-item in the table. Throws a business violation if
	 * this occurs.
	 * 
	 * @param inWidget
	 * @throws BizViolation
	 */
	protected void checkForDuplicateId(IFormWidget inWidget) throws BizViolation {
	}

	public ULCButton getCreateButton() {
		return _createButton;
	}

	public ULCButton getUpdateButton() {
		return _updateButton;
	}

	protected Map getPanelWidgets() {
		return _widgets;
	}

	protected ULCMetafieldTable getTable() {
		return _table;
	}
	
	protected boolean showActionMenu(){
		return false;
	};
	
	protected  ULCMenuBar createActionsMenu() {
		final ULCMenu actionsMenu = new ULCMenu("Actions");
		actionsMenu.setMnemonic('m');
		// The separator is added before any subclass items.
		actionsMenu.addSeparator();
		addMenuItems(actionsMenu);

		ULCMenuBar menuBar = new ULCMenuBar();
		menuBar.add(actionsMenu);
		return menuBar;

	}

	protected boolean isUserActionAllowed() {
		return _userActionAllowed;
	}

	protected void addMenuItems(ULCMenu inActionsMenu) {}

	/**
	 * Allows data entry to be disabled
	 * @param inValue
	 */
	public void setUserActionAllowed(boolean inValue) {
		_userActionAllowed = inValue;
	}

	private boolean _userActionAllowed = true;
	private Map _widgets;
	private ULCMetafieldTable _table;
	private Object _originalValue;
	private boolean _hasChanged;
	private ULCButton _createButton;
	private ULCButton _deleteButton;
	private ULCButton _updateButton;
	private MetafieldIdList _fields;
	private String _formTitle;
	private String _tableTitle;
	private ULCMenuBar _actionsMenuBar;
	private String _entityName;
	
}
