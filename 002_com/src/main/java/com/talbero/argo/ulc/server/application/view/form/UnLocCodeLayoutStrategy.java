/*
 * Builds the edit form for a location-code record as a tree of nested layout panels and returns it
 * as one component. safeLayout splits the form into an upper and a lower half. Each half is a
 * left/right pair of titled field groups, and the lower half adds an untitled remarks row beneath
 * its pair. Every group panel is handed the same widget map that safeLayout receives. The helpers
 * only assemble panels, so each call builds a fresh tree.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.LeftRightLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class UnLocCodeLayoutStrategy extends NullSafeLayoutStrategy {

	@Override
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// Only this outermost panel is turned into a component via getComponent; the inner panels
		// are passed up as layout panel objects.
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
		panel.setBottomPanel(createMiddlePanel(inOrderedFormWidgets));
		return panel.getComponent();
	}

	/**
	 * The upper half puts the basic identification fields on the left and the four
	 * transport-category flags on the right.
	 */
	private AbstractLayoutPanel createUpperPane(Map inWidgetMap) {
		LeftRightLayoutPanel panel = new LeftRightLayoutPanel();
		panel.setLeftPanel(createLeftTopPane(inWidgetMap));
		panel.setRightPanel(createRightTopPane(inWidgetMap));
		return panel;
	}

	private AbstractLayoutPanel createLeftTopPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.UNLOC_BASIC);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_ID);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_CNTRY);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_PLACE_CODE);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_PLACE_NAME);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_SUB_DIV);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_STATUS);
		return panel;
	}

	private AbstractLayoutPanel createRightTopPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.UNLOC_CATEGORY);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_PORT);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_AIRPORT);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_RAIL_TERMINAL);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_ROAD_TERMINAL);
		return panel;
	}

	/**
	 * The lower half is nested one level deeper: the left/right pair of coordinates and
	 * miscellaneous flags sits on top, and the remarks pane goes below it. Remarks therefore sits
	 * under both columns rather than inside either one.
	 */
	private AbstractLayoutPanel createMiddlePanel(Map inWidgetMap){
		LeftRightLayoutPanel  leftRightPanel = new LeftRightLayoutPanel();
		leftRightPanel.setLeftPanel(createLeftBottomPane(inWidgetMap));
		leftRightPanel.setRightPanel(createRightBottomPane(inWidgetMap));
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(leftRightPanel);
		panel.setBottomPanel(createSpanningBottomPane(inWidgetMap));
		return panel;
	}

	/**
	 * Latitude and longitude are each followed by their own hemisphere field, so every value stays
	 * next to its direction.
	 */
	private AbstractLayoutPanel createLeftBottomPane(Map inWidgetMap) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.UNLOC_COMPASS);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_LATITUDE);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_LAT_NOR_S);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_LONGITUDE);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_LONG_EOR_W);
		return panel;
	}

	private AbstractLayoutPanel createRightBottomPane(Map inWidgetMap){
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.setTitle(ArgoPropertyKeys.UNLOC_MISCELLANEOUS);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_MULTIMODAL);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_BORDER_CROSSING);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_FIXED_TRANSPORT);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN);
		return panel;
	}

	/**
	 * Unlike the other groups, this one sets no title and holds just the remarks field.
	 */
	private AbstractLayoutPanel createSpanningBottomPane(Map inWidgetMap){
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgetMap);
		panel.addFieldAndLabel(ArgoRefField.UNLOC_REMARKS);
		return panel;
	}
}
