/*
 * Opens a command in an undocked browser window, driven by request parameters. A "nodeName"
 * parameter takes precedence: the navigation node's command runs embedded, or a command looked up
 * by "commandId". Otherwise a "variformId" parameter builds a Variform command. Its optional
 * "source" value is decrypted and deserialized into its source list, and a close listener shuts
 * the browser window. Once the component tree is composed, doAfterCompose asks the browser to
 * resize the window to the page body.
 */
package com.talbero.framework.zk.controller;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.SerializableUtils;
import com.talbero.framework.zk.view.ZViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

public class UndockedWindowController extends DefaultHomeViewController {

	private static final Logger LOGGER = Logger.getLogger(UndockedWindowController.class);

	@Override
	public void onCreate() {
		initHelpAction();
		// All parameters come from the current ZK execution. When both nodeName and variformId are
		// present, only the nodeName branch runs.
		String variformId = Executions.getCurrent().getParameter("variformId");
		String source = Executions.getCurrent().getParameter("source");
		String label = Executions.getCurrent().getParameter("label");
		String nodeName = Executions.getCurrent().getParameter("nodeName");
		NavigationId nodeId = null;
		String commandId = Executions.getCurrent().getParameter("commandId");
		// Both branches share this argument map. "modalDialog" starts false and is switched to
		// true only for inspector or panel variforms.
		Map<String, Object> inArgs = new HashMap<String, Object>();
			inArgs.put("modalDialog", false);
		inArgs.put("uiParent", "<Window homeView>");

		if (nodeName != null) {
			nodeId = NavigationId.valueOf(nodeName);
			inArgs.put("nodeNavigationId", nodeId);
			inArgs.put("destination", DestinationEnum.EMBEDDED);
			IBaseCommand icommand = null;
			INavigation navNode = NavigationUtils.getNode(nodeId);

			// A literal "null" string counts as no command id, just like a missing parameter.
			if (commandId != null && !commandId.equals("null")) {
				AbstractCommandManager commandMgr = (AbstractCommandManager) FrameworkPresentationUtils.getSessionLocalBean("commandManager");
				icommand= commandMgr.getCommand(commandId);
			} else {
				// Falls back to the node's own command. If the node is unknown, icommand stays
				// null and nothing is executed.
				icommand = (IBaseCommand) (navNode != null ? navNode.getCommand(): null);
			}

			if (icommand != null) {
				// The destination is forced to EMBEDDED even for a command fetched from the
				// session command manager.
				icommand.setDestination(DestinationEnum.EMBEDDED);
				FrameworkPresentationUtils.executeBaseCommand(icommand, inArgs);
			}
		} else if (variformId != null) {
			VariformUiCommand command = new VariformUiCommand(variformId);
			List<Serializable> sources = new ArrayList<Serializable>();
			Map<Object, Object> nativeQueryMap = new HashMap<Object, Object>();
			command.setDestination(DestinationEnum.EMBEDDED);
			// The parameter holds an AES-encrypted, string-serialized list. If deserialization
			// fails with ClassNotFoundException, the error is only logged and the source list
			// stays empty.
			if (source != null && !source.isEmpty()) {
				try {
					AESCryptoManager cryptoManager = new AESCryptoManager();
					String decryptVal = cryptoManager.decrypt(source);
					sources = (List<Serializable>) SerializableUtils.convertFromString(decryptVal);
				} catch (ClassNotFoundException e) {
					LOGGER.error("Error while de-serializing");
				}
			}
			command.setAttribute("isUndockedWindow", true);
			// Inspector and panel variforms are parented to the current page and opened as a modal
			// undocked dialog.
			if (FrameworkPresentationUtils.doesVariformIdBelongToInspector(variformId) || FrameworkPresentationUtils.doesVariformIdBelongToPanel(variformId)) {
        		command.setAttribute("uiParent", ZViewHelper.getCurrentPage());
				inArgs.put("modalDialog", true);
				inArgs.put("isUndockedWindow", true);
        	}

			// An empty list is never passed, so the command keeps whatever default source it has.
			if (!sources.isEmpty()){
				command.setSource(sources);
			}
			// When the Variform signals close, the browser window itself is closed through
			// client-side JavaScript.
			command.setAttribute("closeListener", new AbstractCarinaEventListener() {
				@Override
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					Clients.evalJavaScript("self.close()");
				}
			});
			command.execute(inArgs);
		}


	}

	@Override
	public void doAfterCompose(Component inComp) throws Exception  {
		super.doAfterCompose(inComp);
		// Runs after super.doAfterCompose so the body has been rendered. It sizes the window to
		// the body's width and height as measured in the browser.
		Clients.evalJavaScript("window.resizeTo($(document.body).width(), $(document.body).height())");
	}

}
