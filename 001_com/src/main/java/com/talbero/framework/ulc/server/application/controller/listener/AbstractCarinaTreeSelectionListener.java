/*
 * Routes tree selection changes to safeValueChanged, passing any Exception it throws to the
 * inherited handleException; the public callback is final, so subclasses cannot skip the wrapper.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.ITreeSelectionListener;
import com.solvozo.base.application.event.TreeSelectionEvent;

public abstract class AbstractCarinaTreeSelectionListener extends AbstractCarinaHandler implements ITreeSelectionListener
{
	@Override
	public final void valueChanged(TreeSelectionEvent inEvent)
	{
		try
		{
			safeValueChanged(inEvent);
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}

	protected abstract void safeValueChanged(TreeSelectionEvent inEvent);
}
