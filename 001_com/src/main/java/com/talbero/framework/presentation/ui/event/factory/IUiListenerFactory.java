package com.talbero.framework.presentation.ui.event.factory;

import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;

/**
 * Creates the listener of the ui toolkit that passes its events on to a toolkit independent listener.
 */
public interface IUiListenerFactory {

	Object createListener(String inEventName, ICarinaEventListener inListener);

	Object createListener(ICarinaFormValueListener inListener);

	Object createListener(ICarinaTreeModelListener inListener);
}
