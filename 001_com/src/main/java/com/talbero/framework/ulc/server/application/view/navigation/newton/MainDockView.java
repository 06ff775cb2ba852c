/*
 * Assembles the main dock for one application-unit navigation node: a detail composite view on
 * top, a separator, and at the bottom a button strip made from the node's children. The node's
 * level is checked in the constructor, while all child views are created and laid out lazily on
 * the first getter call. MainView creates this view from its navigation root.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCSeparator;

import java.util.List;

public class MainDockView extends AbstractPanel {
    private final INavigation _navigationParent;

    private ULCBoxPane _component;
    private MainDockDetailCompositeView _detailCompositeView;
    private MainDockButtonView _buttonView;



    public MainDockView(INavigation inNavigationParent)
	{
		assertNavigationLevel(inNavigationParent);
		_navigationParent = inNavigationParent;
	}



    private void assertNavigationLevel(INavigation inNavigationParent)
	{
		// Rejects any node not at APPLICATION_UNIT level with an IllegalArgumentException. Since
		// MainView passes its root here, a root of another level fails when MainView is first
		// built.
		if (!inNavigationParent.getLevel().equals(NavigationLevel.APPLICATION_UNIT))
		{
			throw new IllegalArgumentException("Node of application unit level expected.");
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
		_buttonView = createButonView();
	}



    protected ULCBoxPane createComponent()
	{
		return new ULCBoxPane(true, 0);
	}



    protected MainDockDetailCompositeView createDetailCompositeView()
	{
		return new MainDockDetailCompositeView();
	}



    protected MainDockButtonView createButonView()
	{
		List mainNavigation = _navigationParent.getChildren();
		return new MainDockButtonView(mainNavigation);
	}



    /**
     * The getComponent calls on the child views trigger their own lazy building, so the nested
     * panels and buttons are built at this point.
     */
    private void layoutComponents()
	{
		_component.add(ULCBoxPane.BOX_EXPAND_EXPAND, _detailCompositeView.getComponent());
		_component.add(ULCBoxPane.BOX_EXPAND_BOTTOM, new ULCSeparator(0));
		_component.add(ULCBoxPane.BOX_EXPAND_BOTTOM, _buttonView.getComponent());
	}



	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}



    public MainDockDetailCompositeView getDetailCompositeView()
	{
		initIfNeeded();
		return _detailCompositeView;
	}



    public MainDockButtonView getButtonView()
	{
		initIfNeeded();
		return _buttonView;
	}
}
