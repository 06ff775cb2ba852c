/*
 * UI event marking a custom query result; sendEvent wraps the given source in a new instance and
 * publishes it on the framework's UI event manager, where listeners such as
 * CustomQueryResultUIListener react to it.
 */
package com.talbero.argo.presentation.ui.event;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;

public class CustomQueryResultUIEvent extends CarinaUIEvent {
	public CustomQueryResultUIEvent(Object inSource) {
		super(inSource);
	}

	public static void sendEvent(Object inSource) {
        CustomQueryResultUIEvent event = new CustomQueryResultUIEvent(inSource);
        ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
        carinaUIEventManager.publishEvent(event);
    }
}
