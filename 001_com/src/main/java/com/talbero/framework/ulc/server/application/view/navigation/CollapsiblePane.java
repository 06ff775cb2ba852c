/*
 * Builds a side navigation strip: a column of vertical toggle buttons on the left and, to its
 * right, a side panel that stays hidden until a button is selected. addButton pairs each content
 * component with a label, an icon and its own toggle button, and keeps them in _componentToData.
 * Pressing a button, or calling show, goes through showSidePane: it deselects the previously
 * selected button, puts the label and icon in the title bar, swaps the component into the content
 * area and reveals the panel. Unselecting the button hides the panel again. prepareComponent must
 * run initComponents before layoutComponents, because the layout places the fields that
 * initComponents creates.
 */
package com.talbero.framework.ulc.server.application.view.navigation;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCGradientBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCVerticalToggleButton;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCToggleButton;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;

import java.util.HashMap;
import java.util.Map;

public class CollapsiblePane
		extends AbstractLazyPanel {

	private ULCBoxPane _buttonsPane;
	private ULCBackgroundPane _upperFillerPane;
	private ULCBackgroundPane _lowerFillerPane;

	private ULCLabel _labelTitle;
	private ULCGradientBackgroundPane _labelGradientPane;

	private ULCBoxPane _innerContent;
	private ULCBackgroundPane _contentBackgroundPane;
	private ULCGradientBackgroundPane _contentGradientPane;

	/**
	 * Button whose content was shown last; it is null until the first showSidePane. It is not
	 * cleared when a button is unselected, so it can point to a button that is no longer selected.
	 */
	private ULCToggleButton _lastSelected;
	// maps each content component to {label, icon, toggle button}
	private Map _componentToData;

	/**
	 * Holds the title bar above the content area at a fixed width of 150. It is hidden whenever no
	 * button is selected.
	 */
	private ULCBoxPane _sidePane;


	protected void prepareComponent() {
		initComponents();
		layoutComponents();
	}

	private void initComponents() {
		ULCBoxPane component = new ULCBoxPane();
		component.setHorizontalGap(0);
		component.setVerticalGap(0);
		component.setBackground(Color.white);
		component.setOpaque(false);
		component.putClientProperty("borderType", "right");
		// The outer pane that layoutComponents fills with the button column and the side pane.
		_component = component;

		// The same colour is used for the button column and both fillers, so they read as one
		// strip.
		Color backgroundColor = new Color(224, 227, 232);
		_buttonsPane = new ULCBoxPane(1, 0, 0, 0);
		_buttonsPane.setBackground(backgroundColor);
		ViewHelper.setContainerOpacitiy(_buttonsPane, true);

		// The upper filler keeps at least 20 pixels above the buttons. The lower filler has no
		// minimum height and takes up the spare height.
		_upperFillerPane = createCollapsiblePaneFiller(backgroundColor, 20);
		_upperFillerPane.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(128, 128, 128)));
		ViewHelper.setContainerOpacitiy(_upperFillerPane, true);
		_lowerFillerPane = createCollapsiblePaneFiller(backgroundColor, 0);
		ViewHelper.setContainerOpacitiy(_lowerFillerPane, true);

		_sidePane = new ULCBoxPane(0, 0, 0, 0);
		_sidePane.setMinimumSize(new Dimension(150, 0));
		_sidePane.setPreferredSize(new Dimension(150, 0));
		_sidePane.setOpaque(false);
		_sidePane.setVisible(false);

		_labelTitle = new ULCLabel("");
    _labelTitle.setForeground(Color.black);
    _labelTitle.setFont(_labelTitle.getFont().deriveFont(1));
    _labelTitle.setBorder(BorderFactory.createEmptyBorder(2,5,2,5));
    _labelTitle.setIconTextGap(0);

		_labelGradientPane = new ULCGradientBackgroundPane();
		_labelGradientPane.addGradient(new Color(182, 252, 61), new Color(204, 255, 115), 0, 1, 0);
		_labelGradientPane.add(ULCGradientBackgroundPane.BOX_EXPAND_EXPAND, _labelTitle);
		_labelGradientPane.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 1, new Color(128, 128, 128)));

		_innerContent = new ULCBoxPane();
		_innerContent.setBorder(BorderFactory.createEmptyBorder());
		_innerContent.setOpaque(false);

		_contentBackgroundPane = new ULCBackgroundPane();
		_contentBackgroundPane.addBackgroundImage(
				FrameworkIcons.SPARCS_N4_SIDE_630x430_NORMAL.getIcon(), 2, 3);
		_contentBackgroundPane.add(ULCBackgroundPane.BOX_EXPAND_EXPAND, _innerContent);
		_contentBackgroundPane.setOpaque(false);

		_contentGradientPane = new ULCGradientBackgroundPane();
		_contentGradientPane.addGradient(new Color(238, 239, 240), new Color(211, 212, 213), .5f, 1, 0);
		_contentGradientPane.add(ULCGradientBackgroundPane.BOX_EXPAND_EXPAND, _contentBackgroundPane);
		_contentGradientPane.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, new Color(128, 128, 128)));
		_contentGradientPane.setBackground(new Color(238, 239, 240));
		ViewHelper.setContainerOpacitiy(_contentGradientPane, true);
		
		// The state is reset on each build, so no button counts as selected and no components are
		// registered.
		_lastSelected = null;
		_componentToData = new HashMap();
	}

	private void layoutComponents() {
		ULCBoxPane component = (ULCBoxPane) _component;
		// Column 0 has weight 0 and keeps the width of the buttons. Column 1 has weight 1 and
		// takes all the remaining width.
		component.set(0, 0, 1, 1, 0, 1, ULCBoxPane.BOX_EXPAND_EXPAND, getButtonPane());
		component.set(1, 0, 1, 1, 1, 1, ULCBoxPane.BOX_EXPAND_EXPAND, getContentPane());
	}

	/**
	 * The rows are upper filler, buttons and lower filler. Only the lower filler has vertical
	 * weight 1, so the buttons stay near the top and the filler grows below them.
	 */
	private ULCComponent getButtonPane() {
		ULCBoxPane pane = new ULCBoxPane(0, 0, 0, 0);
		pane.set(0, 0, 1, 1, 0, 0, ULCBoxPane.BOX_EXPAND_TOP, _upperFillerPane);
		pane.set(0, 1, 1, 1, 0, 0, ULCBoxPane.BOX_LEFT_TOP, _buttonsPane);
		pane.set(0, 2, 1, 1, 0, 1, ULCBoxPane.BOX_EXPAND_EXPAND, _lowerFillerPane);
		return pane;
	}

	/**
	 * The title row has vertical weight 0, so its height stays fixed, while the content row below
	 * it has weight 1 and fills the remaining height.
	 */
	private ULCComponent getContentPane() {
		_sidePane.set(0, 0, 1, 1, 1, 0, ULCBoxPane.BOX_EXPAND_TOP, _labelGradientPane);
		_sidePane.set(0, 1, 1, 1, 1, 1, ULCBoxPane.BOX_EXPAND_EXPAND, _contentGradientPane);
		return _sidePane;
	}

	public void addButton(final String inLabel, final ULCIcon inIcon, final ULCComponent inComponent) {
		initIfNeeded();
		// Made transparent so the gradient and background image behind the content area show
		// through it.
		inComponent.setOpaque(false);

		final ULCVerticalToggleButton button = new ULCVerticalToggleButton(inLabel);
		button.setRotation(4);
		button.putClientProperty("type", "collapsible");
		button.setPreferredSize(new Dimension(64, 25));
		button.setOpaque(false);
		button.setForeground(Color.black);
		button.setBorderPainted(false);
		button.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// The check reads the toggle state after the click. Clicking the selected button
				// again unselects it and only hides the panel, leaving its content in place.
				if (button.isSelected()) {
					showSidePane(button, inLabel, inIcon, inComponent);
				} else {
					_sidePane.setVisible(false);
				}
			}
		});
		_buttonsPane.add(button);
		_componentToData.put(inComponent, new Object[] {inLabel, inIcon, button});
	}

	/**
	 * The component must first have been registered with addButton; otherwise data is null. If its
	 * button is already selected, nothing changes.
	 */
	public void show(ULCComponent inComponent) {
		initIfNeeded();
		Object[] data = (Object[]) _componentToData.get(inComponent);
		ULCVerticalToggleButton button = (ULCVerticalToggleButton) data[2];
		if (!button.isSelected()) {
			button.setSelected(true);
			showSidePane(button, (String) data[0], (ULCIcon) data[1], inComponent);
		}
	}

	public void setVisible(boolean inVisible) {
		initIfNeeded();
		_component.setVisible(inVisible);
	}

	public void setBackground(Color inColor) {
		initIfNeeded();
		_component.setBackground(new Color(224, 227, 232));
	}

	private void showSidePane(final ULCVerticalToggleButton inButton, final String inLabel, final ULCIcon inIcon, 
	                          final ULCComponent inComponent) {
		// The old button is deselected only when it differs from the new one, so that at most one
		// toggle button appears selected.
		if (_lastSelected != null && _lastSelected != inButton) {
			_lastSelected.setSelected(false);
		}
		_lastSelected = inButton;
		_lastSelected.setSelected(true);

		_labelTitle.setText(inLabel);
		_labelTitle.setIcon(inIcon);

		// Clearing first leaves exactly one component in the content area. Without it, the
		// previous component would stay alongside the new one.
		_innerContent.removeAll();
		_innerContent.add(ULCBoxPane.BOX_EXPAND_EXPAND, inComponent);
		_sidePane.setVisible(true);
	}

	/**
	 * The strut gives the filler its minimum height. The client property tags it as a collapsible
	 * filler.
	 */
	private ULCBackgroundPane createCollapsiblePaneFiller(Color inBackgroundColor, int inMinimumHeight) {
		ULCBackgroundPane collapsiblePaneFiller = new ULCBackgroundPane(0, 0, 0, 0);
		collapsiblePaneFiller.putClientProperty("type", "collapsibleFiller");
		collapsiblePaneFiller.setBackground(inBackgroundColor);
		collapsiblePaneFiller.add(ULCFiller.createVerticalStrut(inMinimumHeight));
		return collapsiblePaneFiller;
	}

}
