/*
 * Assembles the side dock for one business-module navigation node: the node's children become a
 * SideDockButtonView on the left, followed by a separator and an expanding
 * SideDockDetailCompositeView. The level check runs in the constructor; everything else is built
 * lazily on the first getter call. initComponents creates the parts, and layoutComponents then
 * wraps and places them.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCSeparator;

import java.util.List;

public class SideDockView extends AbstractPanel {
private final INavigation _navigationParent;

    private ULCBoxPane _component;
    private SideDockDetailCompositeView _detailCompositeView;
    private SideDockButtonView _buttonView;



    public SideDockView(INavigation inNavigationParent)
	{
		assertNavigationLevel(inNavigationParent);
		_navigationParent = inNavigationParent;
	}



    private void assertNavigationLevel(INavigation inNavigationParent)
	{
		// Rejects any node whose level is not BUSINESS_MODULE with an IllegalArgumentException,
		// before the node is stored.
		if (!inNavigationParent.getLevel().equals(NavigationLevel.BUSINESS_MODULE))
		{
			throw new IllegalArgumentException("Node of business module level expected.");
		}
	}



    public INavigation getNavigationParent()
	{
		return _navigationParent;
	}



    protected void initIfNeeded()
	{
		if (_component == null)
		{
			initComponents();
			layoutComponents();
		}
	}



    private void initComponents()
	{
		_component = createComponent();
		_detailCompositeView = createDetailCompositeView();
		_buttonView = createButtonView();
	}



    protected ULCBoxPane createComponent()
	{
		return new ULCBoxPane(false, 0);
	}



    protected SideDockDetailCompositeView createDetailCompositeView()
	{
		return new SideDockDetailCompositeView();
	}



    protected SideDockButtonView createButtonView()
	{
		// Only the node's direct children are passed; SideDockButtonView reads their children
		// itself to build its sub-button panes.
		List sideNavigation = _navigationParent.getChildren();
		return new SideDockButtonView(sideNavigation);
	}



    private void layoutComponents()
	{
		// Both sides get an empty border of 5 on every side. The buttons are anchored to the top
		// left, while the detail pane takes the remaining space.
		int buttonMargin = 5;
		ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
		buttonPane.setBorder(BorderFactory.createEmptyBorder(buttonMargin, buttonMargin, buttonMargin, buttonMargin));
		// Calling _buttonView.getComponent here builds the button view and all of its buttons.
		buttonPane.add(_buttonView.getComponent());
		
		int detailMargin = 5;
		ULCBorderLayoutPane detailPane = new ULCBorderLayoutPane();
		detailPane.setBorder(BorderFactory.createEmptyBorder(detailMargin, detailMargin, detailMargin, detailMargin));
		detailPane.add(_detailCompositeView.getComponent());
		
		_component.add(ULCBoxPane.BOX_LEFT_TOP, buttonPane);
		_component.add(ULCBoxPane.BOX_LEFT_EXPAND, new ULCSeparator(1));
		_component.add(ULCBoxPane.BOX_EXPAND_EXPAND, detailPane);
	}



	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}



    public SideDockDetailCompositeView getDetailCompositeView()
	{
		initIfNeeded();
		return _detailCompositeView;
	}



    public SideDockButtonView getButtonView()
	{
		initIfNeeded();
		return _buttonView;
	}
}
