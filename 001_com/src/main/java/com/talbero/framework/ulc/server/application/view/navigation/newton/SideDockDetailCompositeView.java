/*
 * Builds, eagerly in its constructor, a box pane holding a card pane whose first card is an empty
 * label stored under EMPTY_PANEL_ID. Unlike the main dock variant, it does not extend
 * AbstractPanel, and its getters return the fields directly because they are set before the
 * constructor returns.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;

public class SideDockDetailCompositeView {
    public static final String EMPTY_PANEL_ID = "EmptyPanelId";

    private ULCBoxPane _component;
    private ULCCardPane _detailViewCardPane;
	private ULCLabel _emptyCardLabel;
	
	
	
	public SideDockDetailCompositeView() {
		initComponents();
		layoutComponents();
	}

	
	
	private void initComponents() {
		_component = new ULCBoxPane();
		_detailViewCardPane = new ULCCardPane();
		_emptyCardLabel = new ULCLabel("", 0);
	}
	
	
	
	private void layoutComponents() {
		_detailViewCardPane.addCard(ULCBoxPane.BOX_EXPAND_EXPAND, EMPTY_PANEL_ID, _emptyCardLabel, true);
		_component.add(ULCBoxPane.BOX_EXPAND_EXPAND, _detailViewCardPane);
	}
	
	
	
	public ULCComponent getComponent() {
		return _component;
	}
	
	
	
	public ULCCardPane getDetailViewCardPane() {
		return _detailViewCardPane;
	}
	
	
	
	public ULCLabel getEmptyCardLabel() {
		return _emptyCardLabel;
	}
}
