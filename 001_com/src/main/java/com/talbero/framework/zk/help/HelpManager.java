/*
 * Decides whether help is shown to the current user and opens it on the client, keeping a "not
 * available" verdict in the ZK session. getHelp first reads the session attribute: a ZkHelp found
 * there is returned, the NOT_AVAILABLE marker gives null, and any other value is a programming
 * failure. Otherwise it requires a security session id and the HELP permission, then builds a
 * script from the window session's help locator and runs it in the browser. The showHelp overloads
 * fetch the displayHelpCommand bean and execute it with a context id, and enableHelpOnButton wires
 * a button to that path.
 */
package com.talbero.framework.zk.help;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.security.apiobj.SecuritySessionID;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.Clients;

/**
 * Manages display of Help.
 */

public final class HelpManager {
	public static final String NOT_AVAILABLE = "NotAvailable";

	public static final String HELP_BASE_URL = "helpBaseUrl";
	public static final String HELP_SET_ID = "helpSetId";


	private static final String SESSION_LOCAL_ZK_HELP = "SESSION_LOCAL_ZK_HELP";


	private HelpManager() {
	}

	@Nullable
	public static ZkHelp getHelp(Map<String, Object> inArguments) {

		Session zkSession = Sessions.getCurrent();
		Object help = zkSession.getAttribute(SESSION_LOCAL_ZK_HELP);
		if (help != null) {
			if (help instanceof ZkHelp) {
				return (ZkHelp)help;
			} else if (help instanceof String && NOT_AVAILABLE.equals(help)) {
				return null;
			} else {
				throw BizFailure.createProgrammingFailure("Bad Help attribute set on Session");
			}
		}

		ZkRequestContext requestContext = getZkRequestContext();
		
		SecuritySessionID id = requestContext.getUserContext().getSecuritySessionId();
		// With no security session id, null is returned and nothing is cached, so the next call
		// checks again.
		if (id == null) {
			return null;
		}
		if (!FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.HELP, null)) {
			// A denial is cached, so later calls in this ZK session return null at the marker
			// check without asking security again.
			zkSession.setAttribute(SESSION_LOCAL_ZK_HELP, NOT_AVAILABLE);
			return null;
		}
		
		// The locator is read from the window session under the key "helpLocator"; its set
		// location serves both as the help set id and as the module for the script.
		IHelpLocator helpLocator = (IHelpLocator)ZFrameworkUtils.getWindowSession().get("helpLocator");
		URL helpBaseUrl = helpLocator.getHelpBaseUrl();
		String helpSetId = helpLocator.getHelpSetLocation();

        Map argMap = new HashMap();
        argMap.put(HELP_BASE_URL, helpBaseUrl.toExternalForm());
        argMap.put(HELP_SET_ID, helpSetId);

		// The help window is opened on the client by script, so no ZkHelp component is returned.
		String zkHelpModule = helpLocator.getHelpSetLocation();
		String openHelpWindowScript = ZFrameworkUtils.constructHelpWindowScript(zkHelpModule, inArguments);
		Clients.evalJavaScript(openHelpWindowScript);
		// Null is returned even after the script runs, so DisplayZkHelpCommand sees no window and
		// returns without attaching anything.
		return null;
	}

	private static ZkRequestContext getZkRequestContext() {
		return ZkRequestContextFactory.currentZkRequestContext();
	}

	public static void showHelp(Object inParent) {
		// Shows help for the given parent with no context id.
		showHelp(inParent, null);
	}
	
	public static void enableHelpOnButton(final CarinaButton inCarinaButton, final Component inParent, final String inContextId) {
		if (inContextId == null) {
			// A null context id disables the button instead of adding a listener.
			inCarinaButton.setEnabled(false);
		} else {
			inCarinaButton.addListener(new AbstractCarinaEventListener() {
				public void safeActionPerformed(CarinaUIEvent inEvent) {
					// Each click runs showHelp again, fetching the command bean from whatever
					// request context is current at that moment.
					HelpManager.showHelp(inParent, inContextId);
				}
				
			});
		}
	}

	public static void showHelp(Object inParent, String inContextId) {
		ZkRequestContext requestContext = getZkRequestContext();
		// The bean is fetched on every call. Its parent is set before execution because
		// DisplayZkHelpCommand reads getParent to decide where the window goes.
		IBaseCommand cmd = (IBaseCommand)requestContext.getBean("displayHelpCommand");
		cmd.setId("displayHelpCommand");
		cmd.setParent(inParent);

		Map<String, Object> args = new HashMap<String, Object>();
		// The context id is stored even when it is null.
		args.put("contextId", inContextId);
        
		ZFrameworkUtils.executeCommand(cmd, args);
	}

	public static void showHelp() {
		// With a null parent, the display command attaches the window to the first root of the
		// current page.
		showHelp(null);
	}

	private static final Logger LOGGER = Logger.getLogger(HelpManager.class);
}
