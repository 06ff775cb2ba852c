/*
 * Builds the reportable entity form: a two-column details panel on top and a tab pane below. The
 * tab pane has two tabs, each holding one unlabelled table widget. safeLayout joins the two halves
 * in a TopBottomLayoutPanel. Every helper receives the same widget map along with the field
 * constants it should place.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * The ReportableEntityLayoutStrategy creates the reportable entity details layout.
 *
 */
@SuppressWarnings("serial")
public class ReportableEntityLayoutStrategy extends NullSafeLayoutStrategy {

	/**
	 * The reportable entity details layout
	 * @param inOrderedFormWidgets Map
	 * @return ULCComponent
	 */
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// The details go in the top slot and the tabs in the bottom slot. The returned value is
		// the outer panel's component, not the panel.
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createDetailsPane(inOrderedFormWidgets));
		panel.setBottomPanel(createLowerPane(inOrderedFormWidgets));
		return panel.getComponent();
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createDetailsPane(Map inWidgets) {
		// No title is set for this panel. On the left go the base entity and the joined entity
		// with its prefix, path and fields. On the right go the name, display name and enabled
		// flag, in call order within each column.
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		panel.addLeftFieldAndLabel(ArgoReportsField.REPENT_BASE_ENTITY);
		panel.addRightFieldAndLabel(ArgoReportsField.REPENT_NAME);
		panel.addRightFieldAndLabel(ArgoReportsField.REPENT_DISPLAY_NAME);
		panel.addLeftFieldAndLabel(ArgoReportsField.REPENT_JOINED_ENTITY);
		panel.addRightFieldAndLabel(ArgoReportsField.REPENT_IS_ENABLED);
		panel.addLeftFieldAndLabel(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX);
		panel.addLeftFieldAndLabel(ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
		panel.addLeftFieldAndLabel(ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS);
		// The description is added after all single-column fields and spans both columns.
		panel.addSpanBothColumnsFieldAndLabel(ArgoReportsField.REPENT_DESCRIPTION);

		return panel;
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createLowerPane(Map inWidgets) {
		// Tabs appear in addTab order: configure fields first, custom fields second. Each tab's
		// title comes from its property key.
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(ArgoPropertyKeys.REP_ENTITY_CONFIGURE_FIELDS, createConfigFieldsItemPane(inWidgets)));
		tabPane.addTab(new TabPanel(ArgoPropertyKeys.REP_ENTITY_CUSTOM_FIELDS, createCustomFieldsItemPane(inWidgets)));
		return tabPane;
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createConfigFieldsItemPane(Map inWidgets) {
		// The configured-fields table widget is the pane's only content and has no label, so the
		// tab title is its only caption.
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
		panel.setFieldWithoutLabel(ArgoGuiMetafield.REPENT_CONFIG_FIELDS_TABLE_KEY);
		return panel;
	}

	/**
	 * @param inWidgets Map
	 * @return AbstractLayoutPanel
	 */
	private AbstractLayoutPanel createCustomFieldsItemPane(Map inWidgets) {
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inWidgets);
		panel.setFieldWithoutLabel(ArgoGuiMetafield.REPENT_CUSTOM_FIELDS_TABLE_KEY);
		return panel;
	}

}
