/*
 * Releases what a ZK desktop holds when the desktop is cleaned up, in a fixed order. Suspended
 * event threads are ceased, the desktop's websocket session is removed from storage and the
 * session's last selected tab is cleared. Then each component and its controllers are disposed,
 * and finally the window session is destroyed.
 */
package com.talbero.framework.zk.security;

import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.zk.command.SessionTabManager;
import com.talbero.framework.zk.controller.ZkScriptWrapperController;
import com.talbero.framework.zk.controller.ZkWebSocketController;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.IZTableController;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZkScriptWrapper;
import com.talbero.framework.zk.websocket.AbstractWebSocketEntryPoint;

import java.util.ArrayList;
import java.util.Collection;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.sys.DesktopCtrl;
import org.zkoss.zk.ui.sys.EventProcessingThread;
import org.zkoss.zk.ui.util.DesktopCleanup;

public class ZDesktopCleanupListener implements DesktopCleanup {
	@Override
	public void cleanup(Desktop inDesktop) throws Exception {
		DesktopCtrl ctrl = (DesktopCtrl) inDesktop;

		// Terminate any suspended threads that have not finished yet
		Collection<EventProcessingThread> threads = ctrl.getSuspendedThreads();
		// Each suspended event-processing thread is ceased with a message that names the thread
		// and the reason.
		for (EventProcessingThread thread : threads) {
			ctrl.ceaseSuspendedThread(thread,
					"This thread (name=" + thread.toString() + ") is being closed because the ZK desktop it lives in is being cleaned up.");
		}

		AbstractWebSocketEntryPoint.cleanUpWebSocketSessionFromStorage(inDesktop);

		// The tab reset needs both a current ZK session and a current request context; when
		// cleanup runs without them this step is skipped.
		if(Sessions.getCurrent() != null ) {
			ZkRequestContext zrc = ZkRequestContextFactory.currentZkRequestContext();
			if(zrc != null) {
				SessionTabManager sessionTabManager = (SessionTabManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("sessionTabManager");
				sessionTabManager.setLastSelectedTab(null);
			}
		}

		//Dispose all components which implements IDisposable
		Collection<Component> components = new ArrayList<Component>();
		// Components are iterated from a copy of the desktop's collection rather than the
		// collection itself, which keeps the loop independent of changes that dispose calls make
		// to the desktop.
		components.addAll(inDesktop.getComponents());

		for (Component component : components) {
			if (component instanceof ZTable) {
				IZTableController composer = ((ZTable) component).getTableController();
				if (composer instanceof IDisposable) {
					((IDisposable) composer).dispose();
				}
			} else if (component instanceof ZkScriptWrapper) {
				// For a script wrapper the controller is disposed, and when it is a websocket
				// controller its graphic websocket controller is disposed too.
				ZkScriptWrapperController controller = (ZkScriptWrapperController) ((ZkScriptWrapper) component).getController();
				controller.dispose();
				//Dispose the underlying graphic websocket as well. Should extend a disposable interface, ideally.
				if (((ZkScriptWrapper) component).getController() instanceof ZkWebSocketController) {
					((ZkWebSocketController) (((ZkScriptWrapper) component).getController())).getGraphicWsController().dispose();
				}
			}

			if (component instanceof IDisposable) {
				((IDisposable) component).dispose();
			}

			if (component.getAttribute("$composer") instanceof IDisposable) {
				((IDisposable) component.getAttribute("$composer")).dispose();
			}
		}

		ZFrameworkUtils.destroyWindowSession();
	}

}
