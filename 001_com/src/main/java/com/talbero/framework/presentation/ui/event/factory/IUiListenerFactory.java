package com.talbero.framework.presentation.ui.event.factory;

import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.solvozo.base.application.event.IEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;

public interface IUiListenerFactory {

	IEventListener createListener(String inEventName, ICarinaEventListener inListener);

	IFormValueListener createListener(ICarinaFormValueListener inListener);
}
