/*
 * A navigation node built around a panel controller passed in at creation rather than looked up,
 * with no command of its own beyond an optional backing command. create(DynamicNavigation) copies
 * id, text and backing command but passes a null controller, so the copy has no controller until
 * transfer or setController supplies one.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

import org.jetbrains.annotations.Nullable;

public class DynamicNavigation extends AbstractMutableNavigation
{


	private final IPanelController _panelController;

	public static DynamicNavigation create(NavigationId inNavId, String inTitle, IPanelController inPanelController )
	{
		return new DynamicNavigation(inNavId, inTitle, inPanelController);
	}

	public static DynamicNavigation create(DynamicNavigation inDynamicNavigation)
	{
		DynamicNavigation dc = new DynamicNavigation(inDynamicNavigation.getId(), inDynamicNavigation.getText(), null);
		// The copy holds the same backing command object, so reset on either node disposes the
		// object the other still refers to.
		dc.setBackingCommand(inDynamicNavigation.getBackingCommand());
		return dc;
	}

	private DynamicNavigation(NavigationId inNavId, String inTitle, IPanelController inPanelController)
	{
		setId(inNavId);
		setText(inTitle);
		_panelController = inPanelController;
	}

	@Override protected IPanelController loadController()
	{
		return _panelController;
	}

	@Override protected @Nullable ICommand loadCommand()
	{
		return null;
	}

	@Override
	public INavigation duplicate()
	{
		DynamicNavigation duplicatedNode = DynamicNavigation.create(this);
		return duplicatedNode;
	}

	@Override
	public INavigation transfer()
	{
		// The copy's fixed controller is null, so the live controller is moved across and cleared
		// here; getCommand yields null unless a command was set through setCommand.
		DynamicNavigation duplicatedNode = DynamicNavigation.create(this);
		duplicatedNode.setController(getController());
		duplicatedNode.setCommand(getCommand());
		setController(null);
		return duplicatedNode;
	}
}
