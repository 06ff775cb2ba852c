/*
 * Wraps the closing and closed window callbacks so that the subclass's safe methods do the work
 * and any Exception goes to the inherited handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.extension.event.serializable.ICarinaWindowListener;
import com.solvozo.base.application.event.WindowEvent;

public abstract class AbstractCarinaWindowListener extends AbstractCarinaHandler implements ICarinaWindowListener
{

	@Override
	public final void windowClosing(WindowEvent inEvent)
	{
		try
		{
			safeWindowClosing(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	protected abstract void safeWindowClosing(WindowEvent inEvent);

	/**
	 * Unlike windowClosing, this method is not final, so a subclass that overrides it replaces the
	 * exception wrapping.
	 */
	@Override
	public void windowClosed(WindowEvent inEvent)
	{
		try
		{
			safeWindowClosed(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	protected abstract void safeWindowClosed(WindowEvent inEvent);
}
