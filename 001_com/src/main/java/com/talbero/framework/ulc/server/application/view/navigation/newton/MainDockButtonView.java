/*
 * Builds a strip of radio buttons, one per navigation entry in the list passed in, and hosts them
 * in a ToggleButtonPanel that is created lazily. Every public accessor calls initIfNeeded first,
 * so the panel and its buttons come into being on the first call to getComponent, addButton or
 * getButton. Each button is registered in the panel under its entry's NavigationId, which is how
 * getButton finds it again.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.ToggleButtonPanel;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.ULCToggleButton;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.List;

public class MainDockButtonView extends AbstractPanel {
    /**
     * Raw list whose elements are expected to be INavigation; addMainDockButtons casts each one,
     * so any other element type fails with a ClassCastException on the first build.
     */
    private final List _navigation;

    private ToggleButtonPanel _toggleButtonPanel;



    public MainDockButtonView(List inNavigation)
	{
		_navigation = inNavigation;
	}



    /**
     * Returns a shallow copy, so callers cannot alter the list the buttons were built from.
     */
    public List getNavigation()
	{
		return new ArrayList(_navigation);
	}



    protected void initIfNeeded()
	{
		// The panel field doubles as the built flag. initComponents assigns it before
		// addMainDockButtons runs, so the initIfNeeded call inside addButton sees it set and does
		// not recurse.
		if (_toggleButtonPanel == null)
		{
			initComponents();
			addMainDockButtons();
		}
	}



    private void initComponents()
	{
		_toggleButtonPanel = createToggleButtonView();
	}



    protected ToggleButtonPanel createToggleButtonView()
	{
		return new ToggleButtonPanel(false, 20);
	}



    protected void addMainDockButtons()
	{
		for (int i = 0; i < _navigation.size(); i++)
		{
			INavigation navigation = (INavigation)_navigation.get(i);
			NavigationId id = navigation.getId();
			ULCRadioButton button = createButton(navigation);
			addButton(id, button);
		}
	}



    private ULCRadioButton createButton(INavigation inNavigation)
	{
		String name = inNavigation.getId().uniqueString();
		String text = inNavigation.getText();
		Character mnemonic = inNavigation.getMnemonic();
		IconId icon = inNavigation.getIcon();
		IconId selectedIcon = inNavigation.getSelectedIcon();
		
		ULCRadioButton radioButton = new ULCRadioButton();
		radioButton.setName(name);
		radioButton.setText(text);
		
		if (mnemonic != null)
		{
			radioButton.setMnemonic(mnemonic.charValue());
		}
		
		if (icon != null)
		{
			radioButton.setIcon((ULCIcon)icon.getIcon());
		}
		
		if (selectedIcon != null)
		{
			radioButton.setSelectedIcon((ULCIcon)selectedIcon.getIcon());
		}
		
		return radioButton;
	}



	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _toggleButtonPanel.getComponent();
	}



    public void addButton(NavigationId inId, ULCToggleButton inButton)
	{
		initIfNeeded();
		_toggleButtonPanel.addButton(inId, inButton);
	}



    public ULCRadioButton getButton(NavigationId inId)
	{
		initIfNeeded();
		return _toggleButtonPanel.getButton(inId);
	}
}
