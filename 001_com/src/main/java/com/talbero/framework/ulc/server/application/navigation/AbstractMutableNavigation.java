/*
 * Holds the mutable state of one navigation node: display attributes, its place in the tree, an
 * enabled flag, and a lazily created panel controller and command. Subclasses supply
 * loadController and loadCommand, and getController and getCommand call them only while the cached
 * value is null. setController, setCommand and reset change what the next call returns, and reset
 * disposes the cached objects so that later forced loads build fresh ones. The children list held
 * here is what the tree walks in AbstractNavigation read.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An abstract class that can be used as a base for navigation nodes.
 *
 */
public abstract class AbstractMutableNavigation extends AbstractNavigation
{

	protected AbstractMutableNavigation()
	{
	}

	public NavigationId getId()
	{
		return _id;
	}

	public void setId(NavigationId inId)
	{
		_id = inId;
	}

	public String getText()
	{
		return _text;
	}

	public void setText(String inText)
	{
		_text = inText;
	}

	public Character getMnemonic()
	{
		return _mnemonic;
	}

	public void setMnemonic(Character inMnemonic)
	{
		_mnemonic = inMnemonic;
	}

	public IconId getIcon()
	{
		return _icon;
	}

	public void setIcon(IconId inIcon)
	{
		_icon = inIcon;
	}

	public IconId getSelectedIcon()
	{
		return _selectedIcon;
	}

	public void setSelectedIcon(IconId inSelectedIcon)
	{
		_selectedIcon = inSelectedIcon;
	}

	public NavigationLevel getLevel()
	{
		return _level;
	}

	public void setLevel(NavigationLevel inLevel)
	{
		_level = inLevel;
	}

	public INavigation getParent()
	{
		return _parent;
	}

	public void setParent(INavigation inParent)
	{
		_parent = inParent;
	}

	/**
	 * Returns the live child list rather than a copy, so changes made through it are seen by find
	 * and traverse.
	 */
	public List getChildren()
	{
		return _children;
	}

	public void add(INavigation inNavigation)
	{
		_children.add(inNavigation);
	}

	/**
	 * Inserts at the given position; an index below zero or above the child count makes the
	 * ArrayList throw IndexOutOfBoundsException.
	 */
	public void add(int inIndex, INavigation inNavigation)
	{
		_children.add(inIndex,inNavigation);
	}

	public void remove(INavigation inNavigation)
	{
		_children.remove(inNavigation);
	}

	/*
	 * Returns the panel controller for the receiver, creating it if
	 * necessary.
	 */
	public @Nullable IPanelController getController()
	{
		return getController(true);
	}

	/*
	 * Returns the panel controller for the receiver, loading it into
	 * memory on demand if requested.
	 */
	@Nullable
	public IPanelController getController(boolean inForceLoad)
	{
		// A null result from loadController is cached as null, so each forced call tries to load
		// again until a controller comes back; with inForceLoad false nothing is loaded and null
		// may be returned.
		if (_controller == null)
		{
			if (inForceLoad)
			{
				_controller = loadController();
			}
		}
		return _controller;
	}

	/*
	 * Template method. Called when the panel controller must be loaded into memory.
	 */
	protected abstract @Nullable IPanelController loadController();

	/*
	  * Sets the panel controller for the receiver.
	  */
	public void setController(IPanelController inController)
	{
		_controller = inController;
	}

	public @Nullable ICommand getCommand()
	{
		return getCommand(true);
	}

	public @Nullable ICommand getCommand(boolean inForceLoad)
	{
		// Same lazy scheme as getController: only a forced call loads, and a null load is retried
		// on the next forced call.
		if (_command == null)
		{
			if (inForceLoad)
			{
				_command = loadCommand();
			}
		}
		return _command;
	}
  public void setVariformId(String inVariform)
  {
    _variformId = inVariform;
  }


  public void setDestination(DestinationEnum inDestination)
  {
    _destination = inDestination;
  }

  public String getVariformId()
  {
    return _variformId;
  }

  public DestinationEnum getDestination()
  {
    return _destination;
  }

	/*
	 * Template method. Called when the command must be loaded into memory.
	 */
	protected abstract @Nullable ICommand loadCommand();

	/*
	 * Sets the command for the receiver.
	 */
	protected void setCommand(ICommand inCommand)
	{
		_command = inCommand;
	}

	public void setBackingCommand(@NotNull IBaseCommand inCommand)
	{
		_backingCommand = inCommand;
	}

	public IBaseCommand getBackingCommand()
	{
		return _backingCommand;
	}
	public void reset()
	{
		// Each cached object is disposed before its field is cleared, so the next forced
		// getController or getCommand builds a new one. A command that is not an IBaseCommand is
		// neither disposed nor cleared.
		if (_controller != null)
		{
			_controller.dispose();
			_controller = null;
		}
		if (_command != null && _command instanceof IBaseCommand)
		{
			((IBaseCommand)_command).dispose();
			_command = null;
		}
		if (_backingCommand != null)
		{
			_backingCommand.dispose();
			_backingCommand = null;
		}
	}

	/**
	 * Package-private, so only classes in this package can read the flag set by setEnabled.
	 */
	boolean isEnabled()
	{
		return _isEnabled;
	}

	public void setEnabled(boolean inEnabled)
	{
		_isEnabled = inEnabled;
	}

	protected final RequestContext getUlcRequestContext()
	{
		return PresentationContextUtils.getRequestContext();
	}

	/**
	 * Uses the node text, so a node whose text was never set returns null here.
	 */
	public String toString()
	{
		return getText();
	}
    
	private NavigationId							_id;
	private String									_text;
	private Character								_mnemonic;
	private IconId									_icon;
	private IconId									_selectedIcon;
	private NavigationLevel							_level;
	private INavigation								_parent;
	/**
	 * Created once per node and never replaced; its elements must be INavigation, because
	 * AbstractNavigation casts each one.
	 */
	private final List								_children = new ArrayList();
	private IPanelController						_controller;
	private ICommand								_command;
	private IBaseCommand							_backingCommand;
	private String _variformId;
	private DestinationEnum _destination;

	//If false, the entry is disabled on the UI, otherwise it is active to user interaction.
	private boolean									_isEnabled = false;

}
