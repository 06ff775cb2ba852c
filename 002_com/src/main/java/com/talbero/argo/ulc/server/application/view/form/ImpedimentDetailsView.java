/*
 * Builds a dialog that shows one impediment from a ValueHolder. The top row holds a status pane,
 * an action pane and an involved-entities pane. When a veto cancel entity class is present, a
 * fourth update-info pane is added to that row. Below the row are a tab holding the caller's
 * affected-event-types widget and a row of buttons. Every public getter calls initIfNeeded, which
 * builds everything once on first use and then picks the default button. All panes except the
 * update pane's action field read from the ValueHolder passed to the constructor.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.ulc.server.application.view.ArgoIcons;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.ULCIcon;

/**
 * The basic view for impediment details
 */
public class ImpedimentDetailsView {

	/**
	 * Null until the first initIfNeeded call. That method tests this field, so the dialog and
	 * buttons are built only once.
	 */
	private ULCDialog _component;
	private ValueHolder _values;
	/**
	 * Supplied by the caller and placed unchanged inside the only tab of the tab pane.
	 */
	private ULCComponent _affectedEventTypes;
	/**
	 * Decides whether an action button exists and which label it gets. A null value, or any value
	 * that getPropertyKeyForAction does not map, means no action button.
	 */
	private FlagActionEnum _action;
	private ULCButton _closeButton;
	/**
	 * Stays null when there is no supported action, so getActionButton can return null even after
	 * initialization.
	 */
	private ULCButton _actionButton;
	private ULCButton _helpButton;
	private String _title;

	/**
	 * Constructs the impediment details view.
	 *
	 * @param inTitle                  dialog title
	 * @param inValues                 ValueHolder containing flag and guardian data
	 * @param inAffectedEventTypesWidget widget listing the affected event types
	 * @param inAction                 The action optionally supported (release hold, grant or cancel permission)
	 */
	public ImpedimentDetailsView(String inTitle, ValueHolder inValues, ULCComponent inAffectedEventTypesWidget, FlagActionEnum inAction) {
		// Only stores the arguments. No component is created until a getter triggers initIfNeeded.
		_title = inTitle;
		_values = inValues;
		_affectedEventTypes = inAffectedEventTypesWidget;
		_action = inAction;
	}

	/**
	 * Retrieves the component corresponding to this view.
	 *
	 * @return this component
	 */
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}

	protected final void initIfNeeded() {
		if (_component == null) {
			createComponents();
			// Must run after createComponents because the buttons only exist from then on. The
			// action button, when present, takes precedence over the close button as default.
			_component.setDefaultButton( (_actionButton == null ? _closeButton : _actionButton) );
		}
	}

	private void createComponents() {
		// One column of four rows, filled below in this order: the upper info panes, the tab pane,
		// a filler and the button row.
		ULCBoxPane outerPane = new ULCBoxPane(1, 4);
		_component = ViewHelper.createDialog(outerPane, _title, true);
		_component.setName("impedimentDetails");
		// These are created before the panes because createButtonPane adds these two fields
		// directly.
		_closeButton = ViewHelper.createCloseButton();
		_helpButton = ViewHelper.createHelpButton();

		outerPane.add(ULCBoxPane.BOX_EXPAND_TOP, createUpperPane());
		outerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createTabPane());
		outerPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, new ULCFiller());
		outerPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, createButtonPane());
	}


	private ULCContainer createUpperPane() {
		// A non-null veto cancel entity class is the only trigger for the update-info pane. It
		// raises the column count from 3 to 4 so all panes share one row.
		LogicalEntityEnum vetoEntity = (LogicalEntityEnum) _values.getFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS);
		boolean showUpdateInfoPane = vetoEntity != null;
		int columns = 3;
		if (showUpdateInfoPane) {
			columns = 4;
		}
		ULCBoxPane contentPane = new ULCBoxPane(columns, 0);
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createStatusPane());
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createActionInfoPane());
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createInvolvedEntitiesPane());
		if (showUpdateInfoPane) {
			contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createUpdatedInfoPane());
		}
		return contentPane;
	}

	private ULCComponent createStatusPane() {

		SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(ViewHelper.getTranslation(ArgoPropertyKeys.FLAG_STATUS), true);
		FlagStatusEnum fieldValue = (FlagStatusEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
		if (fieldValue != null) {
			ULCIcon statusIcon;
			// Required, canceled, active and prerequisite get the stop icon. Any other non-null
			// status, for example released, gets the check icon.
			if (fieldValue.equals(FlagStatusEnum.REQUIRED) || fieldValue.equals(FlagStatusEnum.CANCELED) || fieldValue.equals(FlagStatusEnum.ACTIVE) || fieldValue.equals(FlagStatusEnum.PREREQUISITE)) {
				statusIcon = ArgoIcons.STOP_48x48_NORMAL.getIcon();
			} else {
				statusIcon = ArgoIcons.CHECK_48x48_NORMAL.getIcon();
			}
			// The icon spans two columns. If the icon lookup yields null, or the status is null,
			// no icon is shown, but the status field below is still added.
			if (statusIcon != null) {
				ULCLabel icon = new ULCLabel(statusIcon);
				pb.addComponent(2, ULCBoxPane.BOX_EXPAND_EXPAND, icon);
			}
		}
		pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_STATUS, _values);
		return pb.getComponent();
	}

	private ULCComponent createActionInfoPane() {
		final SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(ViewHelper.getTranslation(ArgoPropertyKeys.ACTION), true);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_ID, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_PURPOSE, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _values);
		pb.addFieldToPane(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, _values);
		pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE, _values);

		// The five fields above are always shown. The date, applied-by, reference id and note
		// fields appear only when an impediment date is set.
		Object fieldValue = _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_DATE);
		if (fieldValue != null) {
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_DATE, _values);
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_APPLIED_BY, _values);
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID, _values);
			pb.addFieldToPane(ArgoBizMetafield.FLAG_NOTE, _values);
		}
		// A filler spanning both columns closes the pane after the last field.
		pb.addComponent(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		return pb.getComponent();
	}


	private ULCComponent createInvolvedEntitiesPane() {
		SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(ViewHelper.getTranslation(ArgoPropertyKeys.INVOLVED_ENTITIES), true);
		pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID, _values);
		pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS, _values, false);

		// The applied-to id and class are always shown. The guardian id and class appear only when
		// a guardian class is set.
		Object fieldValue = _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		if (fieldValue != null) {
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, _values);
			pb.addFieldToPane(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, _values, false);
		}
		pb.addComponent(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		return pb.getComponent();
	}

	private ULCComponent createUpdatedInfoPane() {

		// Reached only when a veto cancel entity class is set. Released maps to release-hold and
		// canceled maps to cancel-permission. For any other status, actionEnum stays null.
		FlagStatusEnum fieldValue = (FlagStatusEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
		FlagActionEnum actionEnum = null;
		if (fieldValue.equals(FlagStatusEnum.RELEASED)) {
			actionEnum = FlagActionEnum.RELEASE_HOLD;
		} else if (fieldValue.equals(FlagStatusEnum.CANCELED)) {
			actionEnum = FlagActionEnum.CANCEL_PERMISSION;
		}
		SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(ViewHelper.getTranslation(ArgoPropertyKeys.FLAG_UPDATE), true);

		// The derived action is not part of _values, so it is put into a separate ValueObject
		// under VETO_ACTION. This lets the builder render it like the other fields.
		ValueObject vh = new ValueObject("ActionType");
		vh.setFieldValue(ArgoBizMetafield.VETO_ACTION, actionEnum);

		pb.addFieldToPane(ArgoBizMetafield.VETO_ACTION, vh);
		pb.addFieldToPane(ArgoBizMetafield.VETO_DATE, _values);
		pb.addFieldToPane(ArgoBizMetafield.VETO_CANCEL_ENTITY_ID, _values, false);
		pb.addFieldToPane(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS, _values, false);
		pb.addFieldToPane(ArgoBizMetafield.VETO_BY, _values);
		pb.addFieldToPane(ArgoBizMetafield.VETO_REFERENCE_ID, _values);
		pb.addFieldToPane(ArgoBizMetafield.VETO_NOTE, _values);
		pb.addComponent(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		return pb.getComponent();
	}


	/**
	 * Assembles components into the tabs for the tab pane.
	 *
	 * @return tabPane component
	 */
	protected ULCComponent createTabPane() {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		// Only one tab, which wraps the caller's widget.
		tabPane.addTab(new TabPanel(ArgoPropertyKeys.AFFECTED_EVENT_TYPES, new ComponentWrapperLayoutPanel(_affectedEventTypes)));
		return tabPane.getComponent();
	}

	private ULCBoxPane createButtonPane() {
		// Four columns: a filler on the left, then the optional action button, then close, then
		// help.
		ULCBoxPane buttonPane = new ULCBoxPane(4, 1);
		buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
		// A null key means there is no supported action. _actionButton then stays null and only
		// the close and help buttons appear.
		PropertyKey propKey = getPropertyKeyForAction();
		if (propKey != null) {
			_actionButton = ViewHelper.createButton(propKey, FrameworkIcons.ACTIONS_16x16_NORMAL);
			buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _actionButton);
		}
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _closeButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);
		return buttonPane;
	}

	private PropertyKey getPropertyKeyForAction() {
		// With the constant first, a null _action does not throw and falls through to return null.
		// Grant permission is labelled with the add-permission key.
		if (FlagActionEnum.RELEASE_HOLD.equals(_action)) {
			return ArgoPropertyKeys.RELEASE_HOLD;
		}
		if (FlagActionEnum.GRANT_PERMISSION.equals(_action)) {
			return ArgoPropertyKeys.ADD_PERMISSION;
		}
		if (FlagActionEnum.CANCEL_PERMISSION.equals(_action)) {
			return ArgoPropertyKeys.CANCEL_PERMISSION;
		}
		return null;
	}

	/**
	 * Each getter builds the dialog first, so listeners can be wired before or after getComponent
	 * is called.
	 */
	public ULCButton getCloseButton() {
		initIfNeeded();
		return _closeButton;
	}

	public ULCButton getActionButton() {
		initIfNeeded();
		return _actionButton;
	}

	public ULCButton getHelpButton() {
		initIfNeeded();
		return _helpButton;
	}
}
