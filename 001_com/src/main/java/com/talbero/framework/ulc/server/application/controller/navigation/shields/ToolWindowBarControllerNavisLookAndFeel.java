/*
 * Keeps the same action-to-controller registry, but shows the tool windows through a
 * CollapsiblePane that is itself this controller's panel. addToolWindow rejects duplicate actions,
 * adds the controller as a child, and gives the pane a labelled button with an optional icon for
 * the component. The pane is hidden until the first tool window is added. showToolWindow asks the
 * pane to show the registered component.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.navigation.CollapsiblePane;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Tool window bar that shows its tool windows in a collapsible pane.
 *
 */
public final class ToolWindowBarControllerNavisLookAndFeel
        extends AbstractLazyPanelController
        implements IToolWindowBarController {

	private Map _controllers;

	@Override
	protected void preparePanel() {
		initComponents();
	}

	private void initComponents() {
		_controllers = new HashMap();

		CollapsiblePane collapsiblePane = new CollapsiblePane();
		collapsiblePane.setBackground(new Color(224, 227, 232));
		collapsiblePane.setVisible(false);
		_panel = collapsiblePane;
	}


	public void addToolWindow(UserAction inAction, PropertyKey inLabel, IconId inIcon, IPanelController inController) {

		initIfNeeded();
		
		// The duplicate check runs before any state changes, so a rejected call leaves the map,
		// the children and the pane untouched.
		if (_controllers.containsKey(inAction)) {
			throw new IllegalArgumentException("Adding a controller for an action " +
					"that is already registered is not allowed");
		}
		_controllers.put(inAction, inController);
		addChild(inController);

		CollapsiblePane collapsiblePane = getCollapsiblePane();
		ULCComponent component = inController.getPanel().getComponent();
		collapsiblePane.addButton(ViewHelper.getTranslation(inLabel), inIcon != null ? inIcon.getIcon() : null,
				component);

		collapsiblePane.setVisible(true);
	}

	public IPanelController getToolWindow(UserAction inAction) {
		initIfNeeded();
		return (IPanelController) _controllers.get(inAction);
	}

	public void showToolWindow(UserAction inAction) {
		initIfNeeded();

		IPanelController controller = (IPanelController) _controllers.get(inAction);
		ULCComponent component = controller.getPanel().getComponent();
		// A null component is ignored, but an unregistered action still fails on the null
		// controller.
		if (component == null) {
			return;
		}

		CollapsiblePane collapsiblePane = getCollapsiblePane();
		collapsiblePane.show(component);
	}

	/**
	 * The cast holds because initComponents assigns the pane to _panel, so callers must run
	 * initIfNeeded first.
	 */
	private CollapsiblePane getCollapsiblePane() {
		return (CollapsiblePane) _panel;
	}
}
