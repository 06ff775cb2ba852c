/*
 * Builds the edit form for an equipment type from a map of prepared form widgets. safeLayout puts
 * a two-column panel of identity and size fields above a five-tab panel and returns the client
 * component of that stack. Each helper creates its panel from the same widget map and returns it
 * as an AbstractLayoutPanel, and no other state is shared. Fields here are added only with labels;
 * unlike the serial range form, none of them has an _APPLY companion.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.LeftRightLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * EquipTypeLayoutStrategy
 * The form layout strategy for Equipment Type
 */
@SuppressWarnings("serial")
public class EquipTypeLayoutStrategy extends NullSafeLayoutStrategy {

	public EquipTypeLayoutStrategy() {
		super();
	}

	@Override
	protected ULCComponent safeLayout( Map inOrderedFormWidgets ) {
		// The top half is set before the bottom half, and the component is fetched only after both
		// halves are in place.
		TopBottomLayoutPanel topBottomLayoutPanel = new TopBottomLayoutPanel();
		topBottomLayoutPanel.setTopPanel( createTopPanel( inOrderedFormWidgets ) );
		topBottomLayoutPanel.setBottomPanel( createTabPane( inOrderedFormWidgets ) );
		return topBottomLayoutPanel.getComponent();

	}

	/*This creates the panel on the top part of the page */
	private AbstractLayoutPanel createTopPanel( Map inOrderedFormWidgets ) {
		// Fields are added in left/right pairs, with each blank-line-separated pair putting one
		// field in each column. So id sits beside class, ISO group beside nominal length,
		// archetype flag beside nominal height, and so on down to safe weight beside width.
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel( inOrderedFormWidgets );
		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_ID );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_CLASS );

		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_ISO_GROUP );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_NOMINAL_LENGTH );

		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_IS_ARCHETYPE );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_NOMINAL_HEIGHT );

		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_ARCHETYPE );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_LENGTH_MM );

		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_TARE_WEIGHT_KG );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_HEIGHT_MM );

		panel.addLeftFieldAndLabel( ArgoRefField.EQTYP_SAFE_WEIGHT_KG );
		panel.addRightFieldAndLabel( ArgoRefField.EQTYP_WIDTH_MM );

		// Description is added last and spans both columns, so it comes after all the paired
		// fields.
		panel.addSpanBothColumnsFieldAndLabel( ArgoRefField.EQTYP_DESCRIPTION );
		return panel;
	}

	private AbstractLayoutPanel createTabPane( Map inOrderedFormWidgets ) {
		// Tab order follows the addTab calls: Properties, Reefer, Chassis, Miscellaneous, History.
		// This is not the order in which the helper methods are declared in the class.
		TabLayoutPanel tabPanel = new TabLayoutPanel();
		tabPanel.addTab( new TabPanel( ArgoPropertyKeys.PROPERTIES, createPropertiesPane( inOrderedFormWidgets ) ) );
		tabPanel.addTab( new TabPanel( ArgoPropertyKeys.REEFER, createReeferPane( inOrderedFormWidgets ) ) );
		tabPanel.addTab( new TabPanel( ArgoPropertyKeys.CHASSIS, createChassisPane( inOrderedFormWidgets ) ) );
		tabPanel.addTab( new TabPanel( ArgoPropertyKeys.MISCELLANEOUS, createMiscPane( inOrderedFormWidgets ) ) );
		tabPanel.addTab( new TabPanel( ArgoPropertyKeys.HISTORY, createHistoryPane( inOrderedFormWidgets ) ) );
		return tabPanel;
	}

	private AbstractLayoutPanel createPropertiesPane( Map inOrderedFormWidgets ) {
		// Same split as the serial range properties tab, six general flags left and four stowage
		// restrictions right, but each side is a titled single-column panel.
		LeftRightLayoutPanel leftRightPanel = new LeftRightLayoutPanel();
		MultipleFieldLayoutPanel leftPanel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		leftPanel.setTitle( ArgoPropertyKeys.EQTYP_BASIC );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_USES_ACCESSORIES );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_OOG_OK );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_UNSEALABLE );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_HAS_WHEELS );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_OPEN );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED );

		MultipleFieldLayoutPanel rightPanel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		rightPanel.setTitle( ArgoPropertyKeys.EQTYP_STOWAGE_RESTRICTIONS );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK );

		leftRightPanel.setLeftPanel( leftPanel );
		leftRightPanel.setRightPanel( rightPanel );
		return leftRightPanel;
	}

	private AbstractLayoutPanel createMiscPane( Map inOrderedFormWidgets ) {
		// Untitled panel with EQTYP_PICT_ID and EQTYP_MILLI_TEUS, in that order.
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_PICT_ID );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_MILLI_TEUS );
		return panel;
	}

	private AbstractLayoutPanel createReeferPane( Map inOrderedFormWidgets ) {
		// Untitled panel with reefer type, super freeze and controlled atmosphere flags.
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_RFR_TYPE );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER );
		return panel;
	}

	private AbstractLayoutPanel createChassisPane( Map inOrderedFormWidgets ) {
		// The left side, titled for chassis properties, holds four chassis flags. The right side,
		// titled for allowed lengths, holds the fit flags.
		LeftRightLayoutPanel leftRightPanel = new LeftRightLayoutPanel();
		MultipleFieldLayoutPanel leftPanel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		leftPanel.setTitle( ArgoPropertyKeys.EQTYP_CHASSIS_PROPERTIES );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART );
		leftPanel.addFieldAndLabel( ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE );

		MultipleFieldLayoutPanel rightPanel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		rightPanel.setTitle( ArgoPropertyKeys.EQTYP_ALLOWED_LENGTHS );
		// The fit flags are shown in call order: 20, 40, 45, 48, 53, then 24 and 30. Reordering
		// these calls reorders the list on screen.
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS20 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS40 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS45 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS48 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS53 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS24 );
		rightPanel.addFieldAndLabel( ArgoRefField.EQTYP_FITS30 );

		leftRightPanel.setLeftPanel( leftPanel );
		leftRightPanel.setRightPanel( rightPanel );
		return leftRightPanel;
	}

	private AbstractLayoutPanel createHistoryPane( Map inOrderedFormWidgets ) {
		// The four audit fields are followed by EQTYP_DATA_SOURCE, which the serial range history
		// tab does not show.
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel( inOrderedFormWidgets );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_CREATED );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_CREATOR );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_CHANGED );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_CHANGER );
		panel.addFieldAndLabel( ArgoRefField.EQTYP_DATA_SOURCE );
		return panel;
	}
}
