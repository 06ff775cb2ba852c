/*
 * Builds the edit form for an equipment serial range from a map of prepared form widgets and
 * returns it as one client component. safeLayout stacks an upper area over a tabbed area. The
 * upper area is a two-column box holding four field panels, and the tabs hold the properties,
 * reefer and history panels. Every helper builds its panel from the same widget map and returns it
 * as an ILayoutPanel, and that map is the only state they share. Outside the required pane and the
 * history tab, each value field is added to the right column just after its _APPLY companion,
 * which goes in the left column without a label.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.LeftRightLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * @File: EquipSerialRangeLayoutStrategy.java
 * @Description: This is the form layout strategy for Equipment Serial Ranges.
 */

@SuppressWarnings("serial")
public class EquipSerialRangeLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout( Map inOrderedFormWidgets ) {
		// The top half is set before the bottom half, and getComponent is called only after both
		// are set, so the returned component is built from the finished stack.
		TopBottomLayoutPanel topBottomPanel = new TopBottomLayoutPanel();
		topBottomPanel.setTopPanel( createUpperPane( inOrderedFormWidgets ) );
		topBottomPanel.setBottomPanel( createTabPanel( inOrderedFormWidgets ) );

		return topBottomPanel.getComponent();
	}

	/**
	 * This creates the 4 sub-panes on the top part of the equip serial range EntityForm.  The container is
	 * a two-column box with the required pane spanning the entire top, below it in left-right the various
	 * optional collection groupings, and the ISO group pane spanning the bottom.
	 */
	private ILayoutPanel createUpperPane( Map inWidgetMap ) {
		// The box is built with 2 and 0. The span of 2 in the first and last add calls matches
		// that first value, which lets the required and ISO group panes cover both columns.
		ULCBoxPane subPane = new ULCBoxPane( 2, 0 );

		// The order of these add calls sets where each pane lands: required first, then the left
		// and right panes side by side, then the ISO group pane. Moving a call moves its pane on
		// the form.
		subPane.add( 2, ULCBoxPane.BOX_EXPAND_TOP, createRequiredTopPane( inWidgetMap ).getComponent() );
		subPane.add( ULCBoxPane.BOX_LEFT_EXPAND, createLeftTopPane( inWidgetMap ).getComponent() );
		subPane.add( ULCBoxPane.BOX_EXPAND_EXPAND, createRightTopPane( inWidgetMap ).getComponent() );
		subPane.add( 2, ULCBoxPane.BOX_EXPAND_TOP, createSpanningTopPane( inWidgetMap ).getComponent() );
		return new ComponentWrapperLayoutPanel( subPane );
	}

	/**
	 * Prefix, serial numbers and type id are added with labels and no _APPLY companions. Three
	 * fields go in the left column, and only the ending serial number goes in the right, added
	 * just after the starting serial number.
	 */
	private ILayoutPanel createRequiredTopPane( Map inWidgetMap ) {
		TwoColumnMultipleFieldLayoutPanel subPane = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		subPane.setTitle(  ArgoPropertyKeys.EQSRLRNG_REQUIRED );
		subPane.addLeftFieldAndLabel( ArgoRefField.EQSRLRNG_PREFIX );
		subPane.addLeftFieldAndLabel( ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR );
		subPane.addLeftFieldAndLabel( ArgoRefField.EQSRLRNG_EQTYPE_ID );
		return subPane;
	}

	/**
	 * Tare and safe weight in kilograms, each after its _APPLY flag. This pane uses the same title
	 * key, EQSRLRNG_BASIC, as the left panel of the Properties tab.
	 */
	private ILayoutPanel createLeftTopPane( Map inWidgetMap ) {
		TwoColumnMultipleFieldLayoutPanel subPane = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		subPane.setTitle(  ArgoPropertyKeys.EQSRLRNG_BASIC );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_TARE_WEIGHT_KG_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_TARE_WEIGHT_KG );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_SAFE_WEIGHT_KG_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_SAFE_WEIGHT_KG );
		return subPane;
	}

	/**
	 * Length, height and width in millimetres, each value placed after its own unlabelled _APPLY
	 * flag in the same left-then-right order.
	 */
	private ILayoutPanel createRightTopPane( Map inWidgetMap ) {
		TwoColumnMultipleFieldLayoutPanel subPane = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		subPane.setTitle(  ArgoPropertyKeys.EQSRLRNG_SIZE );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_LENGTH_MM_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_LENGTH_MM );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_HEIGHT_MM_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_HEIGHT_MM );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_WIDTH_MM_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_WIDTH_MM );
		return subPane;
	}

	/**
	 * No setTitle call is made, so the ISO group pane has no title, unlike the three panes above
	 * it.
	 */
	private ILayoutPanel createSpanningTopPane( Map inWidgetMap ) {
		TwoColumnMultipleFieldLayoutPanel subPane = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_ISO_GROUP_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_ISO_GROUP );
		return subPane;
	}

	/**
	 * Tabs appear in the order of the addTab calls: Properties, Reefer, History. Each tab's
	 * content is built eagerly here from the same widget map.
	 */
	private ILayoutPanel createTabPanel( final Map inWidgetMap ) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab( new TabPanel( ArgoPropertyKeys.PROPERTIES, createPropertiesPane( inWidgetMap ) ) );
		tabPane.addTab( new TabPanel( ArgoPropertyKeys.REEFER, createReeferPane( inWidgetMap ) ) );
		tabPane.addTab( new TabPanel( ArgoPropertyKeys.HISTORY, createHistoryPane( inWidgetMap ) ) );
		return tabPane;
	}

	/**
	 * Two titled columns are placed side by side. The left column holds six general flags and the
	 * right holds four stowage restrictions, each with an _APPLY companion. Both panels must be
	 * set on subPane before it is returned.
	 */
	private ILayoutPanel createPropertiesPane( final Map inWidgetMap ) {
		LeftRightLayoutPanel subPane = new LeftRightLayoutPanel();
		TwoColumnMultipleFieldLayoutPanel leftPanel = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		leftPanel.setTitle(  ArgoPropertyKeys.EQSRLRNG_BASIC );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_USES_ACCESSORIES_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_USES_ACCESSORIES );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_OOG_OK_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_OOG_OK );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_IS_UNSEALABLE_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_IS_UNSEALABLE );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_HAS_WHEELS_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_HAS_WHEELS );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_IS_OPEN_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_IS_OPEN );
		leftPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_IS_TEMPERATURE_CONTROLLED_APPLY );
		leftPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_IS_TEMPERATURE_CONTROLLED );

		TwoColumnMultipleFieldLayoutPanel rightPanel = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		rightPanel.setTitle(  ArgoPropertyKeys.EQSRLRNG_STOWAGE_RESTRICTIONS  );
		rightPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY_APPLY );
		rightPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY );
		rightPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN_APPLY );
		rightPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN );
		rightPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_MUST_STOW_BELOW_DECK_APPLY );
		rightPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_MUST_STOW_BELOW_DECK );
		rightPanel.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_MUST_STOW_ABOVE_DECK_APPLY );
		rightPanel.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_MUST_STOW_ABOVE_DECK );

		subPane.setLeftPanel( leftPanel );
		subPane.setRightPanel( rightPanel );
		return subPane;
	}

	/**
	 * The reefer tab is untitled and holds reefer type, super freeze and controlled atmosphere,
	 * each after its _APPLY flag.
	 */
	private ILayoutPanel createReeferPane( final Map inWidgetMap ) {
		TwoColumnMultipleFieldLayoutPanel subPane = new TwoColumnMultipleFieldLayoutPanel( inWidgetMap );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_RFR_TYPE_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_RFR_TYPE );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_IS_SUPER_FREEZE_REEFER_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_IS_SUPER_FREEZE_REEFER );
		subPane.addLeftFieldWithoutLabel( ArgoBizMetafield.EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER_APPLY );
		subPane.addRightFieldAndLabel( ArgoRefField.EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER );
		return subPane;
	}

	/**
	 * History uses a single-column MultipleFieldLayoutPanel with labels and no _APPLY companions
	 * for the created, creator, changed and changer fields.
	 */
	private ILayoutPanel createHistoryPane( Map inWidgetMap ) {
		MultipleFieldLayoutPanel subPane = new MultipleFieldLayoutPanel( inWidgetMap );
		subPane.addFieldAndLabel( ArgoRefField.EQSRLRNG_CREATED );
		subPane.addFieldAndLabel( ArgoRefField.EQSRLRNG_CREATOR );
		subPane.addFieldAndLabel( ArgoRefField.EQSRLRNG_CHANGED );
		subPane.addFieldAndLabel( ArgoRefField.EQSRLRNG_CHANGER );
		return subPane;
	}

}
