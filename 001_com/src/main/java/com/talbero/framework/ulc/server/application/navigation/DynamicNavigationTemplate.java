/*
 * An immutable template for a navigation node whose controller and command come from factory
 * objects passed in, instead of bean references. Every field is final and set once by the full
 * constructor. The two shorter constructors delegate to it and pass null for the destination, and
 * the eight-argument form also passes null for the variform id. Getters return the stored values
 * unchanged, so null arguments come back as null.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;

public class DynamicNavigationTemplate implements IDynamicNavigationTemplate
{
	/**
	 * Takes its arguments in a fixed positional order; the trailing variform id and destination
	 * may be null, because the delegating constructors pass null for them.
	 */
	public DynamicNavigationTemplate(NavigationId inId,
									 String inText,
									 Character inMnemonic,
									 IconId inIcon,
									 IconId inSelectedIcon,
									 NavigationLevel inLevel, IPanelControllerFactory inControllerFactory,
									 ICommandFactory inCommandFactory,String inVariformId,
                                     DestinationEnum inDestination)
	{
		_id = inId;
		_text = inText;
		_mnemonic = inMnemonic;
		_icon = inIcon;
		_selectedIcon = inSelectedIcon;
		_level = inLevel;
		_controllerFactory = inControllerFactory;
		_commandFactory = inCommandFactory;
    _destination=inDestination;
    _variformId=inVariformId;
	}
  public DynamicNavigationTemplate(NavigationId inId,
									 String inText,
									 Character inMnemonic,
									 IconId inIcon,
									 IconId inSelectedIcon,
									 NavigationLevel inLevel, IPanelControllerFactory inControllerFactory,
									 ICommandFactory inCommandFactory,String inVariformId)
	{
		this(inId,inText,inMnemonic,inIcon,inSelectedIcon,inLevel,inControllerFactory,inCommandFactory,inVariformId,null);
	}

  public DynamicNavigationTemplate(NavigationId inId,
									 String inText,
									 Character inMnemonic,
									 IconId inIcon,
									 IconId inSelectedIcon,
									 NavigationLevel inLevel, IPanelControllerFactory inControllerFactory,
									 ICommandFactory inCommandFactory)
	{
		this(inId,inText,inMnemonic,inIcon,inSelectedIcon,inLevel,inControllerFactory,inCommandFactory,null,null);
	}

	public NavigationId getId()
	{
		return _id;
	}

	public String getText()
	{
		return _text;
	}

	public Character getMnemonic()
	{
		return _mnemonic;
	}

	public IconId getIcon()
	{
		return _icon;
	}

	public IconId getSelectedIcon()
	{
		return _selectedIcon;
	}

	public NavigationLevel getLevel()
	{
		return _level;
	}

	/**
	 * The factory is supplied directly here, unlike bean-based nodes, which look their controller
	 * up by bean name.
	 */
	public IPanelControllerFactory getControllerFactory()
	{
		return _controllerFactory;
	}

	public ICommandFactory getCommandFactory()
	{
		return _commandFactory;
	}

  public String getVariformId()
  {
    return _variformId;
  }

  public DestinationEnum getDestination()
  {
    return _destination;
  }
private final String _variformId;

  private final DestinationEnum _destination;
	private final NavigationId _id;
	private final String _text;
	private final Character _mnemonic;
	private final IconId _icon;
	private final IconId _selectedIcon;
	private final NavigationLevel _level;
	private final IPanelControllerFactory _controllerFactory;
	private final ICommandFactory _commandFactory;
}
