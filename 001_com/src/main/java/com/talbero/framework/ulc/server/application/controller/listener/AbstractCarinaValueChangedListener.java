/*
 * Routes value-changed events to safeValueChanged, passing any Exception it throws to the
 * inherited handleException; the public callback is final, so subclasses cannot skip the wrapper.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;

public abstract class AbstractCarinaValueChangedListener extends AbstractCarinaHandler implements IValueChangedListener
{

	@Override
	public final void valueChanged(ValueChangedEvent inEvent)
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

	protected abstract void safeValueChanged(ValueChangedEvent inEvent);
}
