/*
 * A lazily built panel lets the user pick one field from a combo box and enter a value for it in a
 * widget that suits the field's type. Components are built and laid out in prepareComponent, and
 * each public method first calls initIfNeeded so the panel exists before its fields are touched.
 * setPredicateFields fills the combo with only the fields the user may update, sorted by label,
 * and selects the first one. setAppropriateValueEntryField then shows a value widget for the
 * chosen field, created once and kept as a named card, and getEnteredFieldValue reads the value
 * back from it.
 */
package com.talbero.carina.database.ulc.server.application.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.customfields.persistence.CustomFieldUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.AbstractListModel;
import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides views/widgets to choose a field and its value.
 *
 */
public final class AnyFieldFormView extends AbstractLazyPanel {

	/**
	 * Name of the list-of-values key that gives Boolean fields a combo box instead of the default
	 * widget.
	 */
	private static final String BOOLEAN_ENUM = "BooleanEnum";

	private ULCCardPane _valueEntryPane;
	private ULCComboBox _attributeCombo;
	private ULCLabel _messageComponent;
	private ButtonView _buttonView;
	/**
	 * Maps a field's qualified id to its value widget; the same string is the card name in
	 * _valueEntryPane, so each field's widget is built once and reused on later selections.
	 */
	private Map _valueWidgetMap;
	/**
	 * Widget of the card currently shown; it stays null until setAppropriateValueEntryField has
	 * run, so that call must come before getEnteredFieldValue.
	 */
	private IFormWidget _valueEntryWidget;

	/**
	 * {@inheritDoc}
	 */
	protected void prepareComponent() {
		// Creation must come before layout, because layout adds the components created here.
		createComponents();
		layoutComponents();
	}

	private void createComponents() {
		_component = new ULCBorderLayoutPane(0, 10);
		_attributeCombo = new ULCCarinaComboBox();

		// The drop-down shows up to 15 fields before it scrolls.
		_attributeCombo.setMaximumRowCount(15);
		_messageComponent = new ULCLabel();
		_valueEntryPane = new ULCCardPane();
		_valueWidgetMap = new HashMap();
		_buttonView = new ButtonView(5);

		ULCButton saveButton = ViewHelper.createSaveButton();
		_buttonView.addButton(FrameworkUserActions.SAVE, saveButton);

		ULCButton closeButton = ViewHelper.createCancelButton();
		_buttonView.addButton(FrameworkUserActions.CANCEL, closeButton);

		ULCButton helpButton = ViewHelper.createHelpButton();
		_buttonView.addButton(FrameworkUserActions.HELP, helpButton);
		ULCHelp help = HelpManager.getHelp();
		// Links the help button to the help topic "FORM_DB_MODIFY".
		help.enableHelpOnButton(helpButton, "FORM_DB_MODIFY");
	}

	private void layoutComponents() {
		ULCBoxPane detailPane = createDetailPane();
		ULCBorderLayoutPane buttonPane = createButtonPane();

		((ULCBorderLayoutPane)_component).add(_messageComponent, ULCBorderLayoutPane.NORTH);
		((ULCBorderLayoutPane)_component).add(detailPane, ULCBorderLayoutPane.CENTER);
		((ULCBorderLayoutPane)_component).add(buttonPane, ULCBorderLayoutPane.SOUTH);
	}

	private ULCBoxPane createDetailPane() {
		// Three columns per row (label, 30-wide filler, expanding widget), so the six adds below
		// form two rows.
		ULCBoxPane detailPane = new ULCBoxPane(3,0);
		ULCLabel attributeLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkPropertyKeys.MODIFY_FIELD));
		ULCLabel valueLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkPropertyKeys.MODIFY_FIELD_VALUE));
		detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, attributeLabel);
		detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
		detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _attributeCombo);
		detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, valueLabel);
		detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
		detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _valueEntryPane);
		// The last filler spans all 3 columns and expands, taking up spare space below the two
		// rows.
		detailPane.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		return detailPane;
	}

	private ULCBorderLayoutPane createButtonPane() {
		ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
		// The expanding centre filler pushes the buttons to the right edge.
		buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
		buttonPane.add(_buttonView.getComponent(), ULCBorderLayoutPane.EAST);
		return buttonPane;
	}

	public void setPredicateFields(MetafieldIdList inFields) {
		initIfNeeded();
		final List fieldBeans = new ArrayList();
		// The decision manager is looked up by bean name from the portal application context.
		IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		final UserContext userContext = getUlcRequestContext().getUserContext();
		// A null field list gives an empty combo with nothing selected.
		if (inFields != null) {
			for (Iterator iterator = inFields.iterator(); iterator.hasNext();) {
				MetafieldId metafieldId = (MetafieldId) iterator.next();
				ISecurableObject securableField =
						SecurableMetafield.valueOf(metafieldId, FrameworkUserActions.UPDATE);
				// Only fields the user may UPDATE are offered; denied fields are dropped without
				// notice.
				if (decisionManager.isAllowed(userContext, securableField)) {
					String fieldLabel = MetafieldPresentationUtils.getFieldLongName(getUlcRequestContext(),
					                                                                metafieldId);
					fieldBeans.add(new FieldBean(metafieldId, fieldLabel));
				}
			}
			// Sorts by label through FieldBean.compareTo; String comparison is case-sensitive, so
			// "Zone" sorts before "amount".
			Collections.sort(fieldBeans);
		}
		FieldComboBoxModel fm = new FieldComboBoxModel(fieldBeans);
		_attributeCombo.setModel(fm);
		// Preselects the first field so getSelectedMetafieldId returns one at once; with an empty
		// list nothing is selected and it returns null.
		fm.setFirstItemAsSelectedItem();
	}

	public ULCButton getSaveButton() {
		initIfNeeded();
		return _buttonView.getButton(FrameworkUserActions.SAVE);
	}

	public ULCButton getCloseButton() {
		initIfNeeded();
		return _buttonView.getButton(FrameworkUserActions.CANCEL);
	}

	public ULCButton getHelpButton() {
		initIfNeeded();
		return _buttonView.getButton(FrameworkUserActions.HELP);
	}

	public ULCComboBox getAttributeCombo() {
		initIfNeeded();
		return _attributeCombo;
	}

	public IFormWidget getValueEntryWidget() {
		initIfNeeded();
		return _valueEntryWidget;
	}

	public Object getEnteredFieldValue() {
		initIfNeeded();
		return _valueEntryWidget .getValue();
	}

	public void setMessage(String inMessage) {
		initIfNeeded();
		_messageComponent.setText(inMessage);
	}

	/**
	 * Pairs a field id with its display label; ordering, equality and hash code all use only the
	 * label, so two fields with the same label count as equal.
	 */
	private static class FieldBean implements Comparable {
		private final MetafieldId _fieldId;
		private final String _fieldLabel;

		private FieldBean(MetafieldId inFieldId, String inFieldLabel) {
			_fieldId = inFieldId;
			_fieldLabel = inFieldLabel;
		}

		public MetafieldId getMetafieldId () {
			return _fieldId;
		}

		public String getFieldLabel() {
			return _fieldLabel;
		}

		public int compareTo(@NotNull Object inObject) {
			return this._fieldLabel.compareTo(((FieldBean)inObject).getFieldLabel());
		}

		public boolean equals(@Nullable Object inObject) {
			if (this == inObject) {
				return true;
			}
			if (!(inObject instanceof FieldBean)) {
				return false;
			}
			final FieldBean that = ((FieldBean)inObject);
			if (_fieldLabel == null) {
				return that.getFieldLabel() == null;
			}
			return _fieldLabel.equals(that.getFieldLabel());
		}

		public int hashCode() {
			// Follows the label-only equals: a null label hashes to 17.
			return 17 + (_fieldLabel != null ? _fieldLabel.hashCode() : 0);
		}
	}

	@Nullable
	public MetafieldId getSelectedMetafieldId() {
		initIfNeeded();
		IComboBoxModel model = _attributeCombo.getModel();
		// The combo's model can be replaced through getAttributeCombo; then no field id can be
		// recovered and null is returned.
		if (!(model instanceof FieldComboBoxModel)) {
			return null;
		} else {
			FieldComboBoxModel fm = (FieldComboBoxModel)model;
			FieldBean fb = fm.getSelectedBean();
			return fb == null ? null : fb.getMetafieldId();
		}
	}

	public void setAppropriateValueEntryField(MetafieldId inFieldId) {
		initIfNeeded();
		// The qualified id serves both as the widget map key and as the card name.
		String cardName = inFieldId.getQualifiedId();
		_valueEntryWidget = (IFormWidget)_valueWidgetMap.get(cardName);
		if (_valueEntryWidget == null) {
			_valueEntryWidget = getFormWidgetForField(inFieldId);
			_valueWidgetMap.put(cardName, _valueEntryWidget);
			// The new card is added and, only when the panel sits in a dialog, the dialog is
			// packed so it resizes to fit the new widget.
			_valueEntryPane.addCard(cardName, _valueEntryWidget.getComponent());
			ULCRootPane rootPane = _component.getRootPane();
			if (rootPane instanceof ULCDialog) {
				((ULCDialog) rootPane).pack();
			}
		}
		// Shows the field's card and enables save each time a field's widget is displayed.
		_valueEntryPane.setSelectedName(cardName);
		getSaveButton().setEnabled(true);
	}

	@Nullable
	private IFormWidget getFormWidgetForField(MetafieldId inMetafieldId) {
		// The field class comes from HiberCache: Boolean fields get a combo box backed by the
		// BooleanEnum list, all others get ViewHelper's default widget.
		Class fieldClass = HiberCache.getFieldClass(inMetafieldId.getFieldId());
		final FieldUsageImp fu = new FieldUsageImp(inMetafieldId, getUlcRequestContext());
		// The custom-field settings are applied to the usage before any widget is built from it.
		CustomFieldUtils.initializeCustomFieldUsage(getUlcRequestContext(), fu, inMetafieldId);

		if (Boolean.class.equals(fieldClass)) {
			ComboBoxFormWidget comboBoxFormWidget = new ComboBoxFormWidget(fu);
			comboBoxFormWidget.setLovKey(LovKeyFactory.valueOf(BOOLEAN_ENUM));
			return comboBoxFormWidget;
		} else {
			return ViewHelper.createDefaultWidget(fu);
		}
	}

	/**
	 * Combo model that shows field labels rather than beans; a selection arrives as a label string
	 * and is mapped back to its bean by matching the label.
	 */
	private static class FieldComboBoxModel extends AbstractListModel implements IComboBoxModel {

		private FieldBean _selectedBean;
		private final List _comboFieldBeans;

		private FieldComboBoxModel(List inFieldBeans) {
			_comboFieldBeans = inFieldBeans;
			_selectedBean = null;
		}

		public Object getElementAt(int inIndex) {
			FieldBean fieldBean = (FieldBean)_comboFieldBeans.get(inIndex);
			return fieldBean.getFieldLabel();
		}

		public int getSize() {
			return _comboFieldBeans.size();
		}

		public void setSelectedItem(Object inItem) {
			// The loop does not stop at the first match, so with duplicate labels the last match
			// wins and an event fires for each one; an unknown label leaves the selection
			// unchanged.
			for (Iterator iterator = _comboFieldBeans.iterator(); iterator.hasNext();) {
				FieldBean fieldBean = (FieldBean)iterator.next();
				if (ObjectUtils.equals(inItem, fieldBean.getFieldLabel())) {
					_selectedBean = fieldBean;
					// The index range -1, -1 marks a change of selection rather than of the listed
					// elements, as in Swing combo models.
					fireContentsChanged(this, -1, -1);
				}
			}
		}

		@Nullable
		public Object getSelectedItem() {
			return _selectedBean == null ? null : _selectedBean.getFieldLabel();
		}

		public FieldBean getSelectedBean() {
			return _selectedBean;
		}

		public void setFirstItemAsSelectedItem() {
			if (getSize() > 0) {
				_selectedBean = (FieldBean)_comboFieldBeans.get(0);
				fireContentsChanged(this, -1, -1);
			}
		}
	}
}
