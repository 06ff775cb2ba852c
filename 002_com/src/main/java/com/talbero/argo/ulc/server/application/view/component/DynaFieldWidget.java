/*
 * Edits an ordered list of dynamic form fields through the line-item widget base class. An entry
 * panel with id, description, mode and required widgets feeds rows into a table, and
 * internalGetValue returns that table as an array of value objects in row order. Picking a field
 * id fills the disabled description with that field's help text. Adding a row also stores a
 * translated label, and the description is cut to its database column size before each add or
 * update. Up and down buttons swap neighbouring rows. The id widget's LOV key is held in a field
 * and applied when createComponent runs or when refreshFieldLov is called.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoFormsField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

import java.util.Iterator;
import java.util.Map;

/**
 * This is custom widget for the Dynamic fields of the forms.
 */
public class DynaFieldWidget extends AbstractLineItemFormWidget {
	public DynaFieldWidget(FieldUsage inFieldUsage) {
		// Passes the entry fields, the entity name "DynaFormField" and two translated labels, one
		// for adding a field and one for the list of all fields, to the base widget.
		super(inFieldUsage, assembleFields(), "DynaFormField",
				ViewHelper.getTranslation(ArgoPropertyKeys.LABEL_ADD_DYNA_FIELD),ViewHelper.getTranslation(ArgoPropertyKeys.LABEL_ALL_DYNA_FIELDS));
	}

	private static MetafieldIdList assembleFields() {
		// These fields are the ones edited in the entry panel. The table shows DFIELD_LABEL where
		// the panel has DFIELD_ID.
		MetafieldIdList dynaFields = new MetafieldIdList();
		dynaFields.add(ArgoFormsField.DFIELD_ID);
		dynaFields.add(ArgoFormsField.DFIELD_DESCRIPTION);
		dynaFields.add(ArgoFormsField.DFIELD_MODE);
		dynaFields.add(ArgoFormsField.DFIELD_REQUIRED);
		return dynaFields;
	}

	@Override
	protected void clearPanel(Map inWidgets) {
		// Each of the four entry widgets is reset to null and put back under its own key, so the
		// map must hold all four keys; a missing one leaves widget null at setValue.
		if (inWidgets != null) {
			IFormWidget widget = (IFormWidget) inWidgets.get(ArgoFormsField.DFIELD_ID);
			widget.setValue(null);
			inWidgets.put(ArgoFormsField.DFIELD_ID, widget);
			widget = (IFormWidget) inWidgets.get(ArgoFormsField.DFIELD_DESCRIPTION);
			widget.setValue(null);
			inWidgets.put(ArgoFormsField.DFIELD_DESCRIPTION, widget);
			widget = (IFormWidget) inWidgets.get(ArgoFormsField.DFIELD_MODE);
			widget.setValue(null);
			inWidgets.put(ArgoFormsField.DFIELD_MODE, widget);
			widget = (IFormWidget) inWidgets.get(ArgoFormsField.DFIELD_REQUIRED);
			widget.setValue(null);
			inWidgets.put(ArgoFormsField.DFIELD_REQUIRED, widget);
		}
	}

	@Override
	protected void internalSetValue(final Object inValue) {
		// The entry panel is cleared after the base class takes the new value, so no half-typed
		// entry is left beside the new rows.
		super.internalSetValue(inValue);
		clearForm();
	}

	@Override
	protected Object internalGetValue()	{
		clearForm();
		// Builds one ValueObject per table row by copying every field of the row's complete
		// values, including ones not shown as columns, through getValueForWidget. For example, a
		// three-row table gives an array of length 3 in on-screen order, and an empty table gives
		// an empty array rather than null.
		final int rowCount = getTable().getRowCount();
		final ValueHolder[] valueHolderArray = new ValueHolder[rowCount];	/*All the metafield values are set into the "shorthand" Value object and return the array of the values*/
		final IMetafieldTableModel model = (IMetafieldTableModel)getTable().getModel();
		for (int i = 0; i < rowCount; i++) {
			ValueHolder tableValues = model.getCompleteValues(i);
			MetafieldIdList fields = tableValues.getFields();
			ValueObject vao = new ValueObject("");
			Iterator iterator = fields.iterator();
			while (iterator.hasNext()) {
				MetafieldId metafieldId = (MetafieldId)iterator.next();
				Object widgetValue = getValueForWidget(metafieldId, tableValues);
				vao.setFieldValue(metafieldId, widgetValue);
			}
			valueHolderArray[i] = vao;

		}
		return valueHolderArray;
	}

	@Override
	protected MetafieldIdList getDisplayFieldsForTable()	{
		// The translated label takes the id's place as a visible column, while the id itself stays
		// in each row's complete values.
		MetafieldIdList tbledsplyflds = new MetafieldIdList();
		tbledsplyflds.add(ArgoBizMetafield.DFIELD_LABEL);
		tbledsplyflds.add(ArgoFormsField.DFIELD_DESCRIPTION);
		tbledsplyflds.add(ArgoFormsField.DFIELD_MODE);
		tbledsplyflds.add(ArgoFormsField.DFIELD_REQUIRED);
		return tbledsplyflds;
	}

	@Override
	protected void checkForDuplicateId(IFormWidget inWidget) throws BizViolation {
		MutableValueHolderTableModel model = (MutableValueHolderTableModel) getTable().getMetafieldTableModel();
		// Only the id widget with a non-null value is checked. Its value is compared with equals
		// against DFIELD_ID in every existing row, and the violation reports the label of the
		// first row that matches.
		if(ArgoFormsField.DFIELD_ID.equals(inWidget.getMetafieldId()) && inWidget.getValue() != null)  {
			for (int rowIndx = 0; rowIndx < model.getRowCount(); rowIndx++) {
				ValueObject vao = (ValueObject) model.getCompleteValues(rowIndx) ;
				Object obj = vao.getFieldValue(ArgoFormsField.DFIELD_ID);
				if (inWidget.getValue().equals(obj)) {
					throw BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, null, ArgoBizMetafield.DFIELD_LABEL, vao.getFieldValue(ArgoBizMetafield.DFIELD_LABEL));
				}
			}
		}
	}

	@Override
	protected void addNewRow() {
		// The id value is cast to String and turned into a MetafieldId to find its long label. The
		// label widget is put among the panel widgets before the base class adds the row.
		String fieldId = (String)((IFormWidget)getPanelWidgets().get(ArgoFormsField.DFIELD_ID)).getValue();
		// Setting default value of label
		IFormWidget labelWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.DFIELD_LABEL);
		labelWidget.setValue(getFieldlabel(MetafieldIdFactory.valueOf(fieldId)));
		getPanelWidgets().put(ArgoBizMetafield.DFIELD_LABEL, labelWidget);
		// Altering field description if it exceeds its length
		alterFieldDescription();
		// Both the label setup and the truncation must come before super.addNewRow, which reads
		// the panel widgets as they stand.
		super.addNewRow();
	}

	/**
	 * Altering field description if it exceeds its length.
	 */
	private void alterFieldDescription()  {
		// The limit is the metafield's database size, and 0 means no limit, as when the metafield
		// is not found. For example, with a size of 10, "Container weight" (16 characters) becomes
		// "Container ", and the cut value is written back into the widget.
		IFormWidget fieldDesc = (IFormWidget) getPanelWidgets().get(ArgoFormsField.DFIELD_DESCRIPTION);
		String descValue = (String)fieldDesc.getValue();
		Metafield metafield = getMetafield(fieldDesc.getMetafieldId());
		int columnLength = (metafield!=null?metafield.getDbSize():0);
		if(columnLength!=0 && descValue!=null && descValue.length()>columnLength)	{
			descValue = descValue.substring(0, columnLength);
			fieldDesc.setValue(descValue);
		}
	}

	@Override
	protected void updateRow()	{
		// Altering field description if it exceeds its length
		alterFieldDescription();
		// The description is truncated before the base class updates the row, just as it is when a
		// row is added.
		super.updateRow();
	}

	/**
	 * Method creates the UI component which will be displayed in the Widget.
	 * @return ULCComponent
	 */
	@Override
	protected ULCComponent createComponent()	{
		// The description widget is disabled but its label stays enabled. A listener on the id
		// widget writes the help text of the newly chosen field into the description, taken from
		// the current request context. A null id leaves the description unchanged. The LOV key
		// held at this moment is applied to the id widget.
		ULCComponent component = super.createComponent();
		// disabling the Field Description widget, which is filled from the help text of the chosen field
		if(getPanelWidgets() != null) {
			final IFormWidget fieldDesc = (IFormWidget) getPanelWidgets().get(ArgoFormsField.DFIELD_DESCRIPTION);
			fieldDesc.setEnabled(false);
			fieldDesc.getLabel().setEnabled(true);
			final AbstractLovFormWidget fieldId = (AbstractLovFormWidget) getPanelWidgets().get(ArgoFormsField.DFIELD_ID);
			fieldId.addFormValueListener(new AbstractCarinaFormValueListener() {
				protected void safeValueChanged(FormValueEvent inEvent) {
					getPanelWidgets().get(ArgoFormsField.DFIELD_DESCRIPTION);
					String fldValue = (String)fieldId.getValue();
					if(fldValue!=null)	{
						MetafieldId id = MetafieldIdFactory.valueOf(fldValue);
						String hlptxt = MetafieldPresentationUtils.getHelpText(id, UlcRequestContextFactory.currentUlcRequestContext());
						fieldDesc.setValue(hlptxt);
					}
				}
			});
			fieldId.setLovKey(_fieldIdLovKey);
		}
		return component;
	}

	//Following method is over ridden to insert UP/DOWN buttons to the table.
	@Override
	protected ULCContainer createTablePane() {
		// Stacks an optional actions menu row, the table in a 400 by 100 scroll pane and a column
		// of move-up and move-down buttons, all inside a titled border.
		ULCBoxPane pane = new ULCBoxPane(2, 2);
		//Adding the menu
		if (showActionMenu()) {
			ULCBoxPane buttonPane = new ULCBoxPane(false, 3);
			buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, getActionsMenu());
			buttonPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
			pane.add(ULCBoxPane.BOX_EXPAND_TOP, buttonPane);
		}
		//Adding the table.
		ULCScrollPane scrollPane = new ULCScrollPane(getTable());
		scrollPane.setPreferredSize(new Dimension(400, 100));
		pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);
		//Adding Up/Down Buttons to the Box Pane
		ULCBoxPane btnPane = new ULCBoxPane(1, 2);

		final ULCButton moveUpButton = ViewHelper.createButton(ArgoPropertyKeys.MOVE_UP, FrameworkIcons.MOVE_UP_16x16_NORMAL);
		moveUpButton.setHorizontalAlignment(2);
		btnPane.add(ULCBoxPane.BOX_EXPAND_TOP, moveUpButton);

		final ULCButton moveDownButton = ViewHelper.createButton(ArgoPropertyKeys.MOVE_DOWN, FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
		moveDownButton.setHorizontalAlignment(2);
		btnPane.add(ULCBoxPane.BOX_EXPAND_TOP, moveDownButton);

		pane.add(ULCBoxPane.BOX_EXPAND_TOP, btnPane);
		// Adding the action listeners for both buttons
		moveUpButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent e) {
				// Both buttons go through moveRow, which does nothing when there is nowhere to
				// move.
				moveRow(true);
			}
		});
		moveDownButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent e) {
				moveRow(false);
			}
		});
		return ViewHelper.createTitledBorderPane(pane, ViewHelper.getTranslation(ArgoPropertyKeys.LABEL_ALL_DYNA_FIELDS));
	}

	/*Moving the row up or down based on indexes*/
	private void moveRow(boolean inUpwards) {
		// Swaps the complete values of the selected row with its neighbour, then moves the
		// selection along and scrolls it into view. For example, with 5 rows and row 2 selected,
		// moving up swaps rows 1 and 2 and selects row 1. Moving up at row 0, moving down at the
		// last row, or having no selection (-1) changes nothing.
		IMetafieldTableModel model = (IMetafieldTableModel)getTable().getModel();
		int	indx = getTable().getSelectedRow();
		int	lastIndx = getTable().getRowCount() - 1;

		if (inUpwards && indx > 0) {
			ValueObject currRowVao = (ValueObject)model.getCompleteValues(indx);
			ValueObject prevRowVao = (ValueObject)model.getCompleteValues(indx - 1);
			MutableValueHolderTableModel tbleModel = (MutableValueHolderTableModel)getTable().getMetafieldTableModel();
			tbleModel.setValuesAt(prevRowVao, indx);
			tbleModel.setValuesAt(currRowVao, indx - 1);
			getTable().setRowSelectionInterval(indx - 1, indx - 1);
			getTable().scrollCellToVisible(indx - 1, 0);
		} else if (!inUpwards && indx < lastIndx && indx >= 0) {
			ValueObject currRowVao = (ValueObject)model.getCompleteValues(indx);
			ValueObject afterRowVao = (ValueObject)model.getCompleteValues(indx + 1);
			MutableValueHolderTableModel tbleModel = (MutableValueHolderTableModel)getTable().getMetafieldTableModel();
			tbleModel.setValuesAt(currRowVao, indx + 1);
			tbleModel.setValuesAt(afterRowVao, indx);
			getTable().setRowSelectionInterval(indx + 1, indx + 1);
			getTable().scrollCellToVisible(indx + 1, 0);
		}
	}

	// setting the lov of the field identifier.
	public void setFieldLLovKey(final String inLovKey) {
		// Only stores the key, which takes effect the next time createComponent runs.
		// refreshFieldLov also applies the key at once when the panel exists.
		_fieldIdLovKey = LovKeyFactory.valueOf(inLovKey);
	}

	public void refreshFieldLov(final LovKey inKey) {
		Map panelWidgets = getPanelWidgets();
		if(panelWidgets!=null) {
			IFormWidget widget = (IFormWidget) panelWidgets.get(ArgoFormsField.DFIELD_ID);
			((AbstractLovFormWidget) widget).setLovKey(inKey);
		}
		_fieldIdLovKey = inKey;
	}

	/*Returns the translated field label for the Metafield Id*/
	private String getFieldlabel(final MetafieldId inField) {
		// Returns null when the metafield is not found, so the row's label is then null.
		Metafield metafield = getMetafield(inField);
		return metafield!=null?ViewHelper.getTranslation(metafield.getLongLabelKey()):null;
	}

	/*Returns the Metafield for the corresponding Metafield Id*/
	private Metafield getMetafield(final MetafieldId inField) {
		Metafield metafield = null;
		// Returns null when there is no current request context or the id is null. Otherwise it
		// returns whatever the dictionary finds for the id.
		RequestContext requestContext =  UlcRequestContextFactory.currentUlcRequestContext();
		if(requestContext!=null && inField!=null)	{
			IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
			metafield = dictionary.findMetafield(inField);
		}
		return metafield;
	}

	/**
	 * The LOV key for the field id widget, which stays null until one of the setters runs.
	 */
	private LovKey _fieldIdLovKey =  null;
}
