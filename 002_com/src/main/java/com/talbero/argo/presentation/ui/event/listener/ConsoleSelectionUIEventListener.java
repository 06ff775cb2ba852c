/*
 * Base listener that reacts only to console selection events: onCarinaUIEvent filters incoming
 * events by type and calls the subclass's onEvent, which is not given the event or its source.
 * Disposing detaches the listener from the shared event manager.
 */
package com.talbero.argo.presentation.ui.event.listener;

import com.talbero.argo.presentation.ui.event.ConsoleSelectionUIEvent;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;

public abstract class ConsoleSelectionUIEventListener implements ICarinaUIEventListener, IDisposable {
	public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
		if (inEvent instanceof ConsoleSelectionUIEvent) {
			onEvent();
		}
	}

	public abstract void onEvent();

	public void dispose() {
		ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		// When no event manager is available, removal is skipped and dispose does nothing.
		if (carinaUIEventManager != null) {
			carinaUIEventManager.removeListener(this);
		}
	}

}
