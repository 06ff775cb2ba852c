/*
 * Lazily builds a box pane holding one card pane whose only initial card is an icon label
 * registered under EMPTY_PANEL_ID. The card pane is exposed through getDetailViewCardPane so other
 * code can add detail cards beside the empty one, and each getter builds the views on first use.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;

public class MainDockDetailCompositeView extends AbstractPanel {
    public static final String EMPTY_PANEL_ID = "EmptyPanelId";

    private ULCBoxPane _component;
    private ULCCardPane _detailViewCardPane;
    private ULCLabel _emptyCardLabel;



    protected void initIfNeeded()
	{
		// _component is the built flag. layoutComponents needs both the card pane and the label
		// that initComponents creates, so the two steps must run in this order.
		if (_component == null)
		{
			initComponents();
			layoutComponents();
		}
	}



    private void initComponents()
	{
		_component = new ULCBoxPane();
		_detailViewCardPane = createDetailViewCardPane();
		_emptyCardLabel = createEmptyCardLabel();
	}



    protected ULCCardPane createDetailViewCardPane()
	{
		return new ULCCardPane();
	}



    protected ULCLabel createEmptyCardLabel()
	{
		return new ULCLabel("", FrameworkIcons.POWERED_BY_NAVIS_89x29_NORMAL.getIcon(), 0);
	}



    private void layoutComponents()
	{
		_detailViewCardPane.addCard(ULCBoxPane.BOX_EXPAND_EXPAND, EMPTY_PANEL_ID, _emptyCardLabel, true);
		_component.add(ULCBoxPane.BOX_EXPAND_EXPAND, _detailViewCardPane);
	}



	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}



    public ULCCardPane getDetailViewCardPane()
	{
		initIfNeeded();
		return _detailViewCardPane;
	}



    public ULCLabel getEmptyCardLabel()
	{
		initIfNeeded();
		return _emptyCardLabel;
	}
}
