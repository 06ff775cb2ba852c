/*
 * Builds a dialog for adding a flag. It has a read-only info pane filled from a ValueHolder, an
 * edit pane with widgets, and OK, cancel and help buttons. Two constructor flags decide where the
 * guardian and the reference id appear. When a flag is true, that item is an editable widget in
 * the edit pane; when false, its current value is shown read-only in the info pane, so each
 * appears in exactly one place. The dialog is built on the first getter call, and callers read
 * entered values back through the widget getters.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;

/**
 * Dialog for adding a flag with an optional guardian, reference id and note.
 */
public class MinimalAddFlagView {

	private String _title;
	private ULCDialog _component;
	private ULCButton _okButton;
	private ULCButton _cancelButton;
	private ULCButton _helpButton;
	private ValueHolder _values;
	private IFormWidget _noteWidget;
	private IFormWidget _guardianWidget;
	private IFormWidget _referenceIdWidget;
	/**
	 * When true, the guardian widget goes into the edit pane. When false, the guardian class and
	 * id are shown read-only in the info pane.
	 */
	private boolean _showEditableGuardianInfo;
	/**
	 * When true, the reference id widget goes into the edit pane. When false, the reference id is
	 * shown read-only in the info pane.
	 */
	private boolean _isReferenceIdChangeable;

	public MinimalAddFlagView(String inTitle, ValueHolder inValues, boolean inShowEditableGuardianInfo, boolean inIsReferenceIdChangeable) {
		_title = inTitle;
		_values = inValues;
		_showEditableGuardianInfo = inShowEditableGuardianInfo;
		_isReferenceIdChangeable = inIsReferenceIdChangeable;
	}

	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}

	protected final void initIfNeeded() {
		// No default button is chosen here. createButtonPane sets it, so _component must already
		// be assigned by the time that method runs.
		if (_component == null) {
			createComponents();
		}
	}

	private void createComponents() {
		// Filled in this order: info pane, a small spacer, edit pane, an expanding spacer, then
		// the button row.
		ULCBoxPane mainPane = new ULCBoxPane(1, 3);
		_component = ViewHelper.createDialog(mainPane, _title, true);
		_component.setName("minimalAddFlagDialog");

		mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, createInfoPane());
		mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller(5, 5));
		mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, createEditPane());
		mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(5, 5));
		mainPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, createButtonPane());

	}

	private ULCComponent createInfoPane() {
		// A null title gives this pane no heading text, unlike the details view's titled panes.
		SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(null, true);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_ACTION, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_ID, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, _values);
		if (!_showEditableGuardianInfo) {
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, _values);
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, _values);
		}

		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _values);
		if (!_isReferenceIdChangeable) {
			pb.addFieldToPane(ArgoBizMetafield.FLAG_REFERENCE_ID, _values);
		}

		return pb.getComponent();
	}

	private ULCBoxPane createEditPane() {
		ULCBoxPane editPane = new ULCBoxPane(2, 0);
		// All three widgets are always created, even when the guardian or reference id is not
		// shown. Their getters therefore return non-null widgets after initialization.
		_guardianWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		_referenceIdWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
		Object refId = _values.getFieldValue(ArgoBizMetafield.FLAG_REFERENCE_ID);
		// Prefills the widget with the current reference id. When the id is changeable, this
		// widget holds the value to read back.
		_referenceIdWidget.setValue(refId);
		_noteWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_NOTE);

		if (_showEditableGuardianInfo) {
			editPane.add(ULCBoxPane.BOX_LEFT_TOP, _guardianWidget.getLabel());
			editPane.add(ULCBoxPane.BOX_EXPAND_TOP, _guardianWidget.getComponent());
		}

		if (_isReferenceIdChangeable) {
			editPane.add(ULCBoxPane.BOX_LEFT_TOP, _referenceIdWidget.getLabel());
			editPane.add(ULCBoxPane.BOX_EXPAND_TOP, _referenceIdWidget.getComponent());
		}

		editPane.add(ULCBoxPane.BOX_LEFT_TOP, _noteWidget.getLabel());
		editPane.add(ULCBoxPane.BOX_EXPAND_TOP, _noteWidget.getComponent());
		// A 500 by 10 filler spans both the label and the widget column below the note.
		editPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(500, 10));
		return editPane;
	}

	private ULCBoxPane createButtonPane() {
		ULCBoxPane buttonPane = new ULCBoxPane(4, 1);
		_okButton = ViewHelper.createOkButton();
		_cancelButton = ViewHelper.createCancelButton();
		_helpButton = ViewHelper.createHelpButton();
		// Relies on createComponents having assigned _component before it calls createButtonPane.
		_component.setDefaultButton(_okButton);
		buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);
		return buttonPane;
	}

	public IFormWidget getNoteWidget() {
		initIfNeeded();
		return _noteWidget;
	}
	public ULCButton getOkButton() {
		initIfNeeded();
		return _okButton;
	}

	public ULCButton getCancelButton() {
		initIfNeeded();
		return _cancelButton;
	}

	public ULCButton getHelpButton() {
		initIfNeeded();
		return _helpButton;
	}

	/**
	 * When _showEditableGuardianInfo is false, this widget is never placed in the dialog and is
	 * not filled from _values.
	 */
	public IFormWidget getGuardianWidget() {
		initIfNeeded();
		return _guardianWidget;
	}

	/**
	 * The widget is returned even when the reference id is not changeable. In that case it is
	 * hidden but still holds the prefilled id.
	 */
	public IFormWidget getReferenceIdWidget() {
		initIfNeeded();
		return _referenceIdWidget;
	}
}
