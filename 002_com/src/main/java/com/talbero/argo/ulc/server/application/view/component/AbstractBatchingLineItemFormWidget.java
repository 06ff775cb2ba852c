package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Provides a table with corresponding data entry elements so data can be entered as "line items".
 *
 *
 */
@SuppressWarnings("unused")
public abstract class AbstractBatchingLineItemFormWidget extends AbstractFormWidget {

	/**
	 * Keyed by MetafieldId in getFormFields order. Insertion order sets the layout, the order
	 * listeners are attached and the order appendNewRow validates and reports fields.
	 */
	private Map _widgets;
	private ULCMetafieldTable _table;
	private Object _originalValue;
	private boolean _hasChanged;
	private ULCButton _addRowButton;
	private ULCButton _deleteRowButton;
	private ULCButton _postNewRowButton;
	private String _formTitle;
	private String _tableTitle;
	private String _entityName;
	/**
	 * Index of the table row the form is editing; -1 means no row is bound, so widget edits are
	 * not written back.
	 */
	private int _currentRow;
	private MetafieldIdList _tableFields;
	private MetafieldIdList _formFields;
	private boolean _openInNewRowMode;
	/**
	 * Set while widget values are changed by code, so the value listener does not write those
	 * changes back into the table.
	 */
	private boolean _initializing;

	/**
	 * Default constructor.
	 *
	 * @param inFieldUsage field usage.
	 * @param inEntityName entity name
	 * @param inFormTitle  form title
	 * @param inTableTitle table title
	 * @param inOpenInNewRowMode true means start in insert mode; false to start on first item/row.
	 */
	public AbstractBatchingLineItemFormWidget(FieldUsage inFieldUsage, String inEntityName, String inFormTitle, String inTableTitle, boolean inOpenInNewRowMode) {
		super(inFieldUsage);
		_entityName = inEntityName;
		_formTitle = inFormTitle;
		_tableTitle = inTableTitle;
		_widgets = new LinkedHashMap();
		_openInNewRowMode = inOpenInNewRowMode;
	}

	/**
	 * Gets the form fields.
	 *
	 * @return form fields
	 */
	protected abstract MetafieldIdList getFormFields();

	/**
	 * Gets the table fields.
	 *
	 * @return table fields
	 */
	protected abstract MetafieldIdList getTableFields();

	/**
	 * helper method to return the component maintained by this widget.
	 *
	 * @return the contained component
	 */
	@Override
    protected ULCComponent createComponent() {
		// Both field lists are read once, here; the table model built later in internalSetValue
		// uses this _tableFields, so this must run first.
		_tableFields = getTableFields();
		_formFields = getFormFields();

		for (Iterator iterator = _formFields.iterator(); iterator.hasNext();) {
			MetafieldId mfid = (MetafieldId) iterator.next();
			_widgets.put(mfid, createWidgetForField(mfid));
		}

        _table = new ULCMetafieldTable();
		_table.setShowVerticalLines(false);
		_table.setShowHorizontalLines(true);
		_table.setAutoCreateColumnsFromModel(true);
		_table.setSelectionMode(0);
		_table.setAutoResizeMode(1);
		_table.setName(_tableTitle + " Table");

		_addRowButton = ViewHelper.createButton(null, FrameworkIcons.CREATE_16x16_NORMAL);
		_addRowButton.setMargin(new Insets(2, 2, 2, 2));
		_addRowButton.setName(_tableTitle + " Create Button");
		_deleteRowButton = ViewHelper.createButton(null, FrameworkIcons.DELETE_16x16_NORMAL);
		_deleteRowButton.setMargin(new Insets(2, 2, 2, 2));
		_deleteRowButton.setName(_tableTitle + " Delete Button");

		ULCBorderLayoutPane deletionPane = new ULCBorderLayoutPane();
		deletionPane.add(createEntryPane(), ULCBorderLayoutPane.NORTH);
		deletionPane.add(createTablePane(), ULCBorderLayoutPane.CENTER);

		// Must follow createEntryPane, which creates _postNewRowButton that configureComponents
		// wires and targets for focus.
		configureComponents();
		// Disable first, then let enterNewRowMode re-enable the widgets when opening in new-row
		// mode; the reverse order would leave them disabled.
		enableWidgets(false);
		enterNewRowMode(_openInNewRowMode);

		return deletionPane;
	}

	/**
	 * Helper method to create a widget for the given metafield. Default implementation returns the
	 * framework standard widget based on the metafield.
	 *
	 * @param inMetafieldId field id.
	 * @return form widget.
	 */
	@Nullable
	protected IFormWidget createWidgetForField(final MetafieldId inMetafieldId) {
		return ViewHelper.createDefaultWidget(inMetafieldId);
	}

	private ULCComponent createTablePane() {
		ULCScrollPane scrollPane = new ULCScrollPane(_table);
		// Width 0 leaves the width to the enclosing border layout; only the 150 pixel height is a
		// real preference.
		scrollPane.setPreferredSize( new Dimension( 0, 150 ));

		ULCBorderLayoutPane topPane = new ULCBorderLayoutPane();
		topPane.add(scrollPane, ULCBorderLayoutPane.CENTER);
		topPane.add(createButtonsPane(), ULCBorderLayoutPane.EAST);
		return ViewHelper.createTitledBorderPane(topPane, _tableTitle);
	}

	private ULCComponent createEntryPane() {
		ILayoutStrategy layout = createLayout();
		ULCComponent dataEntryComponent = layout.layout(_widgets);
		ULCBorderLayoutPane topPane = new ULCBorderLayoutPane();
		topPane.add(dataEntryComponent, ULCBorderLayoutPane.CENTER);
		topPane.add(createNewRowComponent(), ULCBorderLayoutPane.SOUTH);
		return ViewHelper.createTitledBorderPane(topPane, _formTitle);
	}

	private ULCContainer createButtonsPane() {
		ULCBoxPane bp = new ULCBoxPane(true);
		bp.add(ULCBoxPane.BOX_LEFT_TOP, _addRowButton);
		bp.add(ULCBoxPane.BOX_LEFT_TOP, _deleteRowButton);
		bp.add(ULCBoxPane.BOX_LEFT_EXPAND, new ULCFiller());
		return bp;
	}

	private ULCComponent createNewRowComponent() {
		_postNewRowButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CREATE, FrameworkIcons.CREATE_16x16_NORMAL);
		_postNewRowButton.setEnabled(false);

		ULCBoxPane controlPane = new ULCBoxPane(false);
		controlPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
		controlPane.add(ULCBoxPane.BOX_RIGHT_TOP, _postNewRowButton);
		// No row is bound until the user selects one.
		_currentRow = -1;
		return controlPane;
	}

	/**
	 * Helper method to create the layout strategy.
	 *
	 * @return layout strategy.
	 */
	protected ILayoutStrategy createLayout() {
		return new TwoColumnLayoutStrategy();
	}

	/**
	 * Deactivates the "post new row" button.
	 */
	protected void disablePostNewRowButton() {
		_postNewRowButton.setEnabled(false);
	}

	/**
	 * Deactivates the "delete row" button.
	 */
	protected void disableDeleteRowButton() {
		_deleteRowButton.setEnabled(false);
	}

	private void configureComponents() {
		_addRowButton.setEnabled(true);

		_addRowButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			@SuppressWarnings( { "RefusedBequest" })
			public void safeActionPerformed(ActionEvent inEvent) {
				// Clearing the selection first lets any resulting row-selection handling run
				// before new-row mode is entered, so it cannot cancel the mode entered below.
				_table.getSelectionModel().clearSelection();
				clearWidgetPanel();
				enterNewRowMode(true);
			}
		});

		// The delete button's enabled state follows the table's selection model.
		_deleteRowButton.setEnabler(_table.getSelectionModel());
		_deleteRowButton.addActionListener(new AbstractCarinaActionListener() {
			@Override
			@SuppressWarnings( { "RefusedBequest" })
			public void safeActionPerformed(ActionEvent inEvent) {
				deleteRow();
			}
		});

		_table.getSelectionModel().addListSelectionListener (new AbstractCarinaListSelectionListener() {
			@SuppressWarnings({"RefusedBequest", "MethodReturnOfConcreteClass", "MethodReturnAlwaysConstant"})
			@Override
			protected void safeValueChanged (ListSelectionEvent inEvent ) {
				handleRowSelection(_table.getSelectedRow());
			}
		} );

		// Configure each data entry control
		AbstractCarinaFormValueListener widgetValueListener = new AbstractCarinaFormValueListener() {
			@SuppressWarnings({"RefusedBequest"})
			@Override
			protected void safeValueChanged(FormValueEvent inEvent) {
				// Skips events caused by handleRowSelection and clearWidgetPanel loading values.
				if (!_initializing) {
					postWidgetValue(inEvent);
				}
			}
		};

		Collection widgets = _widgets.values();
		for (Object widget : widgets) {
			IFormWidget formWidget = (IFormWidget) widget;
			// Dialog-wrapped widgets fire events from the wrapped widget, so the listener goes
			// there; the event source is then not the widget stored in _widgets.
			if (formWidget instanceof OpenInDialogFormWidget) {
				OpenInDialogFormWidget dialogWidget = (OpenInDialogFormWidget) formWidget;
				formWidget = dialogWidget.getWrappedWidget();
			}
			formWidget.addFormValueListener(widgetValueListener);
		}

		_postNewRowButton.addActionListener(new AbstractCarinaActionListener() {
			@SuppressWarnings( { "RefusedBequest" })
			public void safeActionPerformed(ActionEvent inEvent) {
				appendNewRow();
			}
		});

		// Last data entry control should change focus to the post new row button.
		MetafieldId lastFieldInForm = _formFields.get(_formFields.getSize() - 1);
		IFormWidget widget = (IFormWidget) _widgets.get(lastFieldInForm);
		widget.getComponent().setNextFocusableComponent(_postNewRowButton);
	}

	/**
	 * Handle the action for the given table row silently updating the row data. Note - if in new row mode
	 * processing is skipped (user is processing fields for new row).
	 *
	 * @param inWidgetEvent value event.
	 */
	@SuppressWarnings({"unchecked"})
	private void postWidgetValue(final FormValueEvent inWidgetEvent) {
		// In new-row mode edits stay in the form until the post button appends them.
		if (!isInNewRowMode()) {
			final IFormWidget widget = inWidgetEvent.getFormWidgetSource();
			try {
				widget.validate();
			}
			catch (BizViolation inBizViolation) {
				MessageDialog.showMessageDialog(inBizViolation, FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
												FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
				widget.getComponent().requestFocus();
				return;
			}
			MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getModel();
			if ( _currentRow >= 0) {
				ValueHolder valueHolder = model.getCompleteValues(_currentRow);
				// The row is copied field by field into a new ValueObject and then replaces the
				// whole row via setValuesAt.
				ValueObject newValueHolder = new ValueObject("");
				MetafieldIdList mfids = valueHolder.getFields();
				for (Iterator iterator = mfids.iterator(); iterator.hasNext();) {
					MetafieldId mfid = (MetafieldId) iterator.next();
					newValueHolder.setFieldValue(mfid, valueHolder.getFieldValue(mfid));
				}
				MetafieldId widgetFieldId = widget.getMetafieldId();
				Object value;
				// For date-capable widgets the value is read from the widget registered for the
				// field in _widgets rather than from the event source.
				if (dateType(widget)) {
					value = ((IFormWidget) _widgets.get(widgetFieldId)).getValue();
				}
				else {
					value = widget.getValue();
				}
				newValueHolder.setFieldValue(widgetFieldId, value);
				model.setValuesAt(newValueHolder, _currentRow);
				// Only fields that are table columns need the visible cell updated;
				// setValueInTableModel may convert the value before it reaches the cell.
				if (_tableFields.contains(widgetFieldId)) {
					int column = model.getColumnIndex(widgetFieldId);
					setValueInTableModel(widgetFieldId, value, newValueHolder);
					model.setValueAt(newValueHolder.getFieldValue(widgetFieldId), _currentRow, column);
				}
				// Reached only when a row is bound; edits with _currentRow at -1 change nothing
				// and do not mark the widget dirty.
				markAsDirty();
			}
		}
	}

	private boolean dateType(IFormWidget inWidget) {
		return inWidget.isValueClassSupported(Date.class);
	}

	/**
	 * Helper method to enable the input widgets.
	 *
	 * @param inEnableWidgets true to enable; false to disable.
	 */
	protected void enableWidgets(boolean inEnableWidgets) {
		for (Object widget : _widgets.values()) {
			AbstractFormWidget childWidget = (AbstractFormWidget) widget;
			childWidget.setEnabled(inEnableWidgets);
			// Enabling or disabling also clears any error markers left from earlier validation.
			childWidget.clearErrorDisplay();
		}
	}

	/**
	 * Called when the user clicks on a different row in the table.
	 *
	 * @param inRowIndex row index.
	 */
	private void handleRowSelection(int inRowIndex) {
		// Selecting a row abandons any unposted new-row input.
		_initializing = true;

		if (isInNewRowMode()) {
			cancelNewRowMode();
		}

		// -1 when the selection is cleared; the form is disabled but keeps its last values.
		if (inRowIndex < 0) {
			enableWidgets(false);
		}
		else {
			IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
			final ValueHolder values = model.getCompleteValues(inRowIndex);
			MetafieldIdList mfids = values.getFields();
			for (Iterator iterator = mfids.iterator(); iterator.hasNext();) {
				MetafieldId mfid = (MetafieldId) iterator.next();
				IFormWidget widget = (IFormWidget) _widgets.get(mfid);
				// Row fields without a form widget are skipped.
				if (widget != null) {
					Object widgetValue = getValueForWidget(mfid, values);
					setWidgetValue(widget, widgetValue);
				}
			}
			enableWidgets(true);
			_currentRow = _table.getSelectedRow();
		}
		_initializing = false;
	}

	/**
	 * Set the given value into the widget.
	 *
	 * @param inFormWidget widget.
	 * @param inValue value.
	 */
	protected void setWidgetValue(final IFormWidget inFormWidget, Object inValue) {
		inFormWidget.setValue(inValue);
	}

	/**
	 * Deletes the currently selected row from the table model.
	 */
	private void deleteRow() {
		int selectedRowIndex = _table.getSelectedRow();
		if (selectedRowIndex >= 0) {
			MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getModel();
			model.deleteRowAt(selectedRowIndex);
			markAsDirty();
			clearWidgetPanel();
			enableWidgets(false);
		}
	}

	/**
	 * This lookup method is for anyone who would like to check the state of it's widgets
	 *
	 * @param inFieldId the metafield ID of the data you would like to get the widget for.
	 *
	 * @return The IFormWidget associated with the given metafield ID.
	 */
	public IFormWidget getFormWidget (MetafieldId inFieldId ) {
		return (IFormWidget) _widgets.get(inFieldId);
	}

	/**
	 * Clears out the widget panel and in doing so makes it easy to input a new line item
	 */
	@SuppressWarnings( { "unchecked" })
	private void clearWidgetPanel() {
		// Setting null fires value events; the flag keeps them from reaching postWidgetValue.
		_initializing = true;
		Collection widgets = _widgets.values();
		for (Object widget : widgets) {
			IFormWidget formWidget = (IFormWidget) widget;
			formWidget.setValue(null);
		}
		_initializing = false;
	}

	/**
	 * Updates the state of the table so that a centrally located save button may be enabled when appropriate.  Subclasses
	 * should call this if the underlying data in the table has been changed.
	 */
	protected void markAsDirty() {
		_hasChanged = true;
		setHasChangedEnablersEnabling(true);
	}

	/**
	 * Return the table data back out as a collection of key-value pairs.
	 *
	 * @return the table data
	 */
	protected Object internalGetValue() {
		// While unchanged, the object passed to internalSetValue is returned as is, so it may be a
		// List or Serializable[] rather than a ValueHolder[].
		if (!_hasChanged) {
			return _originalValue;
		}
		// Store all row information as an array of (ValueObject) ValueHolder instances
		// where each ValueHolder contains the row of data maintained in the underlying table model.
		int rowCount = _table.getRowCount();
		ValueHolder[] valueHolderArray = new ValueHolder[rowCount];
		IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
		for (int row = 0; row < rowCount; row++) {
			ValueHolder tableValues = model.getCompleteValues(row);
			MetafieldIdList fields = tableValues.getFields();
			ValueObject vao = new ValueObject("");
			for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
				MetafieldId metafieldId = (MetafieldId) iterator.next();
				// The getValueForWidget hook is applied to values going out as well as into the
				// form.
				Object widgetValue = getValueForWidget(metafieldId, tableValues);
				vao.setFieldValue(metafieldId, widgetValue);
			}
			valueHolderArray[row] = vao;
		}
		return valueHolderArray;
	}

	/**
	 * Sets values into the table data model.
	 *
	 * @param inValue data to set.
	 */
	@SuppressWarnings({"SuspiciousMethodCalls"})
	protected void internalSetValue(Object inValue) {
		_originalValue = inValue;
		List valueHolderList;
		if (inValue == null) {
			// Only null input also clears the form; other input leaves the form values in place.
			valueHolderList = Collections.EMPTY_LIST;
			clearWidgetPanel();
		}
		else if (inValue instanceof ValueHolder[]) {
			ValueHolder[] valueHolderArray = (ValueHolder[]) inValue;
			valueHolderList = new ArrayList();
			Collections.addAll(valueHolderList, valueHolderArray);
		}
		else if (inValue instanceof Serializable[]) {
			Serializable[] valueHolderArray = (Serializable[]) inValue;
			valueHolderList = new ArrayList();
			Collections.addAll(valueHolderList, valueHolderArray);
		}
		else if (inValue instanceof List) {
			// A List is used as the row store without copying.
			valueHolderList = (List) inValue;
		}
		else {
			throw BizFailure.create("invalid inValue: " + inValue);
		}
		// A new model replaces the old one on every call; columns come from _tableFields.
		MutableValueHolderTableModel tableModel = new MutableValueHolderTableModel(valueHolderList, _tableFields, _entityName, null);
		_table.setMetafieldTableModel(tableModel);
		ViewHelper.identifyColumnsByMetafields(_table);
	}

	/**
	 * Adds any listener support.
	 */
	protected void addListenerSupportIfNeeded() {
		// nothing to do
	}

	/**
	 * Removes any listener support.
	 */
	protected void removeListenerSupportIfNeeded() {
		// nothing to remove
	}

	/**
	 * Visitor pattern implementation
	 */
	@Override
    public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	/**
	 * Returns the list of supported value classes.
	 *
	 * @return data classes
	 */
	public Class[] getSupportedValueClasses() {
		return new Class[]{ValueHolder.class};
	}

	/**
	 * Helper method to get the value for this widget. Default implementation
	 * returns the raw value. Can be overridden by subclasses to provide
	 * value pre-processing.
	 *
	 * @param inMetafieldId   metafield id.
	 * @param inValues table row valueobject
	 * @return value for widget.
	 */
	@Nullable
	@SuppressWarnings( { "UnusedDeclaration" })
	protected Object getValueForWidget(MetafieldId inMetafieldId, ValueHolder inValues) {
		return inValues.getFieldValue(inMetafieldId);
	}

	/**
	 * Helper method to set the table value. Default implementation
	 * inserts the raw value into the metafield. Can be overridden by
	 * subclasses to provide value pre-processing.
	 *
	 * @param inMetafieldId metafield id.
	 * @param inValue value.
	 * @param inValues row value object.
	 */
	@SuppressWarnings( { "UnusedDeclaration" })
	protected void setValueInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
		inValues.setFieldValue(inMetafieldId, inValue);
	}

	/**
	 * Activates or deactivates the add and insert row buttons depending on the current mode.
	 *
	 * @param inWantNewRowMode true to allow user to input new row; false to disable.
	 */
	private void enterNewRowMode(boolean inWantNewRowMode) {
		// The post button's enabled state is the new-row mode flag read by isInNewRowMode.
		_postNewRowButton.setEnabled(inWantNewRowMode);
		_addRowButton.setEnabled(!inWantNewRowMode);
		// Both entering and leaving new-row mode unbind the form from any row.
		_currentRow = -1;
		if (inWantNewRowMode) {
			enableWidgets(true);	// turn on the input form
			MetafieldId firstFieldInForm = _formFields.get(0);
			IFormWidget widget = (IFormWidget) _widgets.get(firstFieldInForm);
			widget.getComponent().requestFocus();
		}
	}

	/**
	 * Tells if we are in the middle of creating a new row.
	 *
	 * @return true means we are in new row mode.
	 */
	protected boolean isInNewRowMode() {
		// Anything that disables the post button, such as disablePostNewRowButton, also ends
		// new-row mode.
		return _postNewRowButton.isEnabled();
	}

	/**
	 * Cancels the insertion of a new row.
	 */
	private void cancelNewRowMode() {
		clearWidgetPanel();
		enterNewRowMode(false);
	}

	/**
	 * Append a new row to the end of the table.
	 */
	@SuppressWarnings({"unchecked"})
	private void appendNewRow() {
		ValueObject vao = new ValueObject("");
		Collection widgetList = _widgets.values();
		// All violations are chained so one dialog lists every invalid field; the row is added
		// only if every widget validates.
		BizViolation bv = null;
		for (Object widget : widgetList) {
			IFormWidget formWidget = (IFormWidget) widget;
			MetafieldId metafieldId = formWidget.getMetafieldId();
			Object value = formWidget.getValue();
			try {
				formWidget.validate();
				setValueInTableModel(metafieldId, value, vao);
			}
			catch (BizViolation inBizViolation) {
				bv = inBizViolation.appendToChain(bv);
			}
		}
		if (bv != null) {
			MessageDialog.showMessageDialog(bv, FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
			return;
		}

		MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getMetafieldTableModel();
		model.addRow(vao);
		int lastRow = _table.getRowCount() - 1;
		_table.scrollCellToVisible(lastRow, 0);
		// The post button stays enabled, so the form stays in new-row mode ready for the next
		// item.
		clearWidgetPanel();
		IFormWidget widget = (IFormWidget) _widgets.get(_formFields.get(0));
		widget.getComponent().requestFocus();
		markAsDirty();
	}

	/**
	 * Hides the "add a new row" button.
	 */
	protected void hidePostNewRowButton() {
		_postNewRowButton.setVisible(false);
	}

	/**
	 * Shows the "add a new row" button.
	 */
	protected void showPostNewRowButton() {
		_postNewRowButton.setVisible(true);
	}

	/**
	 * Deactivates the "new row" button.
	 */
	protected void disableAddRowButton() {
		_addRowButton.setEnabled(false);
	}
}
