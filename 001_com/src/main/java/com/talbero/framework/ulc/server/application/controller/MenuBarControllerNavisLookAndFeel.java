/*
 * Extends the main menu bar by adding, after the normal menus, horizontal glue, an inspector icon
 * button and a horizontal strut of 5. The button runs whatever command was passed to setCommand.
 * It is disabled when the role decision manager refuses the current user the show-inspector menu
 * template, so it follows the same rule as that menu entry.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.menu.IMenuTemplate;
import com.talbero.framework.ulc.server.application.menu.IMenuTemplateProvider;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaMenuBar;
import com.talbero.framework.ulc.server.security.SecurableMenuItem;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.event.ActionEvent;

public final class MenuBarControllerNavisLookAndFeel extends MenuBarController {

	protected void preparePanel() {
		// The super call must come first: it creates the menu bar that getMenuBar returns and adds
		// the regular menus ahead of the glue and button.
		super.preparePanel();
		final ULCButton inspectorButton = new ULCButton(FrameworkIcons.MENU_BAR_INSPECTOR_17x17_NORMAL.getIcon());
		inspectorButton.putClientProperty("type", "inspector");

		inspectorButton.addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				// The command is read on each click, not when the button is built, so setCommand
				// may run before or after preparePanel; while it is null a click does nothing.
				if (_command != null) {
					_command.execute();
				}
			}
		});
		ULCCarinaMenuBar menuBar = getMenuBar();
		menuBar.add(ULCFiller.createHorizontalGlue());
		menuBar.add(inspectorButton);
		menuBar.add(ULCFiller.createHorizontalStrut(5));

		IMenuTemplateProvider provider = (IMenuTemplateProvider) StandAloneUlcApplicationContextBootstrap.getApplicationContext()
				.getBean("menuTemplateProvider");
		// The permission is judged on the menu template for the show-inspector node, wrapped as a
		// securable object, not on the button itself.
		IMenuTemplate template = provider.getTemplate(FrameworkMenuNodes.MENU_NODE_SHOW_INSPECTOR);
		ISecurableObject menuItem = SecurableMenuItem.valueOf(template);
		IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		boolean isAllowed = accessDecisionManager.isAllowed(UlcRequestContextFactory.currentUlcRequestContext()
				.getUserContext(), menuItem);
		// A user who is refused still sees the button, only disabled.
		if (!isAllowed) {
			inspectorButton.setEnabled(false);
		}
	}

	public void setCommand(final ICommand inCommand) {
		_command = inCommand;
	}

	private ICommand _command;
}
