/*
 * Builds a vertical side navigation: one radio button per top-level entry and, for each entry with
 * children, a hidden, indented pane of smaller sub-buttons. Top-level buttons share one button
 * group and each sub-list gets its own, so selecting a sub-button does not clear the top-level
 * selection. All buttons of both levels go into one map keyed by NavigationId for getButton, and
 * each sub pane is mapped to its parent button so setSubButtonPaneVisible can show one pane at a
 * time.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SideDockButtonView extends AbstractPanel {
    private List _navigation;
    private ULCBoxPane _component;
    /**
     * Holds buttons of both levels together; if an id occurs twice, only the button put last is
     * kept.
     */
    private Map _buttons;
private HashMap _panes;



    public SideDockButtonView(List inNavigation)
	{
		_navigation = inNavigation;
	}



    public List getNavigation()
	{
		return new ArrayList(_navigation);
	}



    protected void initIfNeeded()
	{
		if (_component == null)
		{
			initComponents();
			addSideDockButtons();
		}
	}



    private void initComponents()
	{
		_component = createComponent();
		_buttons = new HashMap();
		_panes = new HashMap();
	}



    protected ULCBoxPane createComponent()
	{
		return new ULCBoxPane(2, 0, 0, 0);
	}



    protected void addSideDockButtons()
	{
		ULCButtonGroup buttonGroup = new ULCButtonGroup();
		
		// For each entry the pane receives the button, then its indented sub pane if it has
		// children, then a filler as a gap before the next entry.
		for (int i = 0; i < _navigation.size(); i++)
		{
			INavigation navigation = (INavigation)_navigation.get(i);
			NavigationId id = navigation.getId();
			ULCRadioButton button = createButton(navigation);
			_component.add(2, ULCBoxPane.BOX_LEFT_CENTER, button);
			button.setGroup(buttonGroup);
			_buttons.put(id, button);
			addSubButtons(button, navigation.getChildren());
			_component.add(2, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(0, 10));
		}
	}



    private void addSubButtons(ULCRadioButton inSuperButton, List inNavigations)
	{
		// An entry without children adds no pane and no _panes key, which leaves
		// setSubButtonPaneVisible nothing to toggle for it.
		if (inNavigations.isEmpty())
		{
			return;
		}

		ULCBoxPane subButtonPane = new ULCBoxPane(true, 0);
		subButtonPane.setVisible(false);
		ULCButtonGroup subButtonGroup = new ULCButtonGroup();
		
		for (int i = 0; i < inNavigations.size(); i++)
		{
			INavigation navigation = (INavigation)inNavigations.get(i);
			NavigationId id = navigation.getId();
			ULCRadioButton button = createButton(navigation);
			Font currentFont = button.getFont();
			// Shrinks each sub-button's font by two points relative to its current font, for
			// example from 12 to 10.
			button.setFont(currentFont.deriveFont(currentFont.getSize() - 2f));
			subButtonPane.add(ULCBoxPane.BOX_LEFT_CENTER, button);
			button.setGroup(subButtonGroup);
			_buttons.put(id, button);
		}
		
		// The filler placed ahead of the pane indents the sub-buttons. The pane starts invisible
		// and is shown only by setSubButtonPaneVisible.
		_component.add(1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(15, 0));
		_component.add(1, ULCBoxPane.BOX_LEFT_CENTER, subButtonPane);
		_panes.put(inSuperButton, subButtonPane);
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
		return _component;
	}



    public ULCRadioButton getButton(NavigationId inId)
	{
		initIfNeeded();
		return (ULCRadioButton)_buttons.get(inId);
	}



/**
 * Toggles the pane of the given top-level button and hides every other pane, so at most one sub
 * list is open; selecting the same button twice opens the list and then closes it. Expects the
 * view to be built already, since it reads _panes and _component without calling initIfNeeded.
 */
public void setSubButtonPaneVisible(ULCRadioButton inSuperButton)
{
	if (!isTopLevelSideDockButton(inSuperButton))
	{
		return;
	}
	
	Set buttons = _panes.keySet();
	
	for (Iterator iterator = buttons.iterator(); iterator.hasNext();)
	{
		ULCRadioButton button = (ULCRadioButton)iterator.next();
		ULCBoxPane pane = (ULCBoxPane)_panes.get(button);
		boolean match = button.equals(inSuperButton);
		
		if (match)
		{
			pane.setVisible(! pane.isVisible());
		}
		else
		{
			pane.setVisible(false);
		}
	}
}



private boolean isTopLevelSideDockButton(ULCRadioButton inSuperButton)
{
	// Only direct children of _component count. Sub-buttons live inside their sub panes, so they
	// are reported as not top level and the caller ignores them.
	ULCComponent[] components = _component.getComponents();
	
	for (int i = 0; i < components.length; i++)
	{
		ULCComponent component = components[i];
		
		if (component.equals(inSuperButton))
		{
			return true;
		}
	}
	
	return false;
}
}
