/*
 * Builds the equipment form layout from a map of form widgets: an upper pane with two titled field
 * groups side by side, above a tab pane with five tabs. safeLayout is the entry point and hands
 * the same widget map down to every private builder. Each MultipleFieldLayoutPanel gets that map
 * plus the field keys it should show, in the order they are added. The strength-code field is the
 * only one placed conditionally, depending on the current user's update permission.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.LeftRightLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Holds no fields, so its output depends only on the widget map passed in and, for one field, the
 * current request's user.
 */
public class ContainerLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
  protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
    // The upper pane is set as the top part and the tab pane as the bottom; only the wrapped
    // component is returned, not the layout panel itself.
    TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
    panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
    panel.setBottomPanel(createTabPane(inOrderedFormWidgets));
    return panel.getComponent();
	}

	/**
	 * Identification fields go on the left and ownership fields on the right, each pane built from
	 * the same widget map.
	 */
	private AbstractLayoutPanel createUpperPane(Map inWidgetMap) {
		LeftRightLayoutPanel panel = new LeftRightLayoutPanel();
		panel.setLeftPanel(createLeftTopPane(inWidgetMap));
		panel.setRightPanel(createRightTopPane(inWidgetMap));
		return panel;
	}

	private AbstractLayoutPanel createLeftTopPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		// The title is a property key, passed as is; the three fields follow in the order of the
		// calls below.
		panel.setTitle(ArgoPropertyKeys.EQ_ID_TYPE);
		panel.addFieldAndLabel(ArgoRefField.EQ_ID_FULL);
		panel.addFieldAndLabel(ArgoRefField.EQ_EQUIP_TYPE);
		panel.addFieldAndLabel(ArgoRefField.EQ_ISO_GROUP);
		return panel;
	}

	private AbstractLayoutPanel createRightTopPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.OWNERSHIP);
		// Owner and operator are ArgoBizMetafield keys, while the build date is an ArgoRefField,
		// so this pane mixes both kinds of field key.
		panel.addFieldAndLabel(ArgoBizMetafield.EQUIPMENT_OWNER);
		panel.addFieldAndLabel(ArgoBizMetafield.EQUIPMENT_OPERATOR);
		panel.addFieldAndLabel(ArgoRefField.EQ_BUILD_DATE);
		return panel;
	}

	/**
	 * Tabs appear in the order added here: properties, reefer capabilities, stowage restrictions,
	 * transponder, history. Each tab's pane is built anew on every layout call.
	 */
	private AbstractLayoutPanel createTabPane(Map inWidgetMap) {
		TabLayoutPanel panel = new TabLayoutPanel();
		panel.addTab(new TabPanel(ArgoPropertyKeys.PROPERTIES, createPropertiesPane(inWidgetMap)));
		panel.addTab(new TabPanel(ArgoPropertyKeys.REEFER_CAPABILITIES, createReeferPropertiesPane(inWidgetMap)));
		panel.addTab(new TabPanel(ArgoPropertyKeys.STOWAGE_RESTRICTIONS, createStowageRstrPane(inWidgetMap)));
		panel.addTab(new TabPanel(ArgoPropertyKeys.TRANSPONDER, createTransponderPane(inWidgetMap)));
		panel.addTab(new TabPanel(ArgoPropertyKeys.HISTORY, createHistoryPane(inWidgetMap)));
		return panel;
	}

	/**
	 * The properties tab splits into basic flags on the left and physical measurements on the
	 * right.
	 */
	private AbstractLayoutPanel createPropertiesPane(Map inWidgetMap) {
		LeftRightLayoutPanel panel = new LeftRightLayoutPanel();
		panel.setLeftPanel(createBasicPropertiesPane(inWidgetMap));
		panel.setRightPanel(createPhysicalPropertiesPane(inWidgetMap));
		return panel;
	}

	private AbstractLayoutPanel createBasicPropertiesPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.EQ_BASIC);
		panel.addFieldAndLabel(ArgoRefField.EQ_USES_ACCESSORIES);
		panel.addFieldAndLabel(ArgoRefField.EQ_OOG_OK);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_UNSEALABLE);
		panel.addFieldAndLabel(ArgoRefField.EQ_HAS_WHEELS);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_OPEN);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_TEMPERATURE_CONTROLLED);
		return panel;
	}

	private AbstractLayoutPanel createPhysicalPropertiesPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.EQ_PHYSICAL);
		panel.addFieldAndLabel(ArgoRefField.EQ_TARE_WEIGHT_KG);
		panel.addFieldAndLabel(ArgoRefField.EQ_SAFE_WEIGHT_KG);
		panel.addFieldAndLabel(ArgoRefField.EQ_LENGTH_MM);
		panel.addFieldAndLabel(ArgoRefField.EQ_HEIGHT_MM);
		panel.addFieldAndLabel(ArgoRefField.EQ_WIDTH_MM);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_INSULATED);
		panel.addFieldAndLabel(ArgoRefField.EQ_MATERIAL);

		// The strength code is shown only when the user may update it. The field key and the
		// UPDATE action form a securable object, the decision manager is fetched from the
		// application context by bean name, and the check uses the user context of the current ULC
		// request. This runs on each layout, so the result follows the user of that request.
		ISecurableObject securableField = SecurableMetafield.valueOf(ArgoRefField.EQ_STRENGTH_CODE, FrameworkUserActions.UPDATE);
		IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		RequestContext rc = UlcRequestContextFactory.currentUlcRequestContext();
		// The third argument is passed as null. If the check fails, the field is not added to the
		// panel at all, and tank rails follows the material field directly.
		if (decisionManager.isAllowed(rc.getUserContext(), securableField, null)) {
			panel.addFieldAndLabel(ArgoRefField.EQ_STRENGTH_CODE);
		}

		// Tank rails is added whatever the permission check returns, so it always ends the
		// physical group.
		panel.addFieldAndLabel(ArgoRefField.EQ_TANK_RAILS);
		return panel;
	}

	/**
	 * Unlike the upper and properties panes, this pane and the three below call no setTitle, so
	 * the tab title is the only heading over their fields.
	 */
	private AbstractLayoutPanel createReeferPropertiesPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.addFieldAndLabel(ArgoRefField.EQ_RFR_TYPE);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_STARVENT);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_SUPER_FREEZE_REEFER);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_CONTROLLED_ATMOSPHERE_REEFER);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_VENTED);
		return panel;
	}

	private AbstractLayoutPanel createStowageRstrPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.addFieldAndLabel(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_EMPTY);
		panel.addFieldAndLabel(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_LADEN);
		panel.addFieldAndLabel(ArgoRefField.EQ_MUST_STOW_BELOW_DECK);
		panel.addFieldAndLabel(ArgoRefField.EQ_MUST_STOW_ABOVE_DECK);
		return panel;
	}

	private AbstractLayoutPanel createTransponderPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.addFieldAndLabel(ArgoRefField.EQ_TRANSPONDER_TYPE);
		panel.addFieldAndLabel(ArgoRefField.EQ_TRANSPONDER_ID);
		panel.addFieldAndLabel(ArgoRefField.EQ_TIME_TRANSPONDER_INSTALL);
		return panel;
	}

	/**
	 * Changed comes before changer here, the reverse of the creator-then-created order used for
	 * the creation fields.
	 */
	private AbstractLayoutPanel createHistoryPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.addFieldAndLabel(ArgoRefField.EQ_IS_P_O_S);
		panel.addFieldAndLabel(ArgoRefField.EQ_DATA_SOURCE);
		panel.addFieldAndLabel(ArgoRefField.EQ_CREATOR);
		panel.addFieldAndLabel(ArgoRefField.EQ_CREATED);
		panel.addFieldAndLabel(ArgoRefField.EQ_CHANGED);
		panel.addFieldAndLabel(ArgoRefField.EQ_CHANGER);
		return panel;
	}

}
