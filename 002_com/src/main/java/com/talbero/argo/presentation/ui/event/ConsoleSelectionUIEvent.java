/*
 * UI event marking a console selection; sendEvent wraps the given source in a new instance and
 * publishes it on the framework's shared UI event manager, where registered listeners receive it.
 */
package com.talbero.argo.presentation.ui.event;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;

public class ConsoleSelectionUIEvent extends CarinaUIEvent {
	public ConsoleSelectionUIEvent(Object inSource) {
		super(inSource);
	}

	public static void sendEvent(Object inSource) {
        ConsoleSelectionUIEvent event = new ConsoleSelectionUIEvent(inSource);
        ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
        carinaUIEventManager.publishEvent(event);
    }
}
