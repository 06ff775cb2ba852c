/*
 * Sets up a network-test form and handles its submission by starting a network test on a remote
 * node. The constructor passes the dialog title and a value to the base class, then installs the
 * submitter, form name, port and timeout. On submit, the submitter reads four field changes and
 * checks the duration range. It then resolves the node through checkNode and refuses a second test
 * for the same node and host. Otherwise it asks the remote facade to start the test. Each outcome
 * is reported by a dialog.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import org.apache.log4j.Logger;

/**
 * Controller for "Test Network".
 */
public class TestNetworkCommand extends BaseNetworkTestCommand {

    public TestNetworkCommand() {
        super(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST, 10);
		setCommand(new TestNetworkSubmitter());
		setVariform("FORM_NODE_NETWORK_TEST");
		setPort(80);
		setTimeout(200);
	}

    private static final Logger LOGGER = Logger.getLogger(TestNetworkCommand.class);

	private final class TestNetworkSubmitter implements CreateFormDataCommand.ICreateSubmitter {
		/**
		 * Every path returns an empty BizResponse; the result reaches the user only through
		 * dialogs.
		 */
		public BizResponse submit(String inEntityName, FieldChanges inChanges) {
			FieldChange change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TEST_DURATION);
			// The casts require the form to hold an Integer duration, port and timeout and a
			// String host; other types throw ClassCastException.
			Integer durationValue = (Integer)change.getNewValue();

			change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_HOST_NAME);
			String targetHostName = (String)change.getNewValue();

			change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_HOST_PORT);
			Integer targetHostPortValue = (Integer)change.getNewValue();

			change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TIMEOUT);
			Integer timeoutValue = (Integer)change.getNewValue();

			// Both limits are inclusive. A null or out-of-range duration goes straight to the
			// warning and nothing is started.
			if (durationValue != null && durationValue >= LOW_DURATION_LIMIT && durationValue <= HIGH_DURATION_LIMIT) {
				String[] params = {durationValue.toString()};
				MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				// checkNode reports problems through mc; a null name means no node was resolved.
				String nodeName = checkNode(mc);

				// A missing port is treated like an unreachable node. Host name and timeout are
				// not checked and are passed on as they are.
				if (mc.hasError() || nodeName == null || targetHostPortValue == null) {
					LOGGER.warn("Cannot reach node, " + mc);
					OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[]{mc.getMessages()},
							FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
					return new BizResponse();
				} else {
					ISystemDiagnosticsBizFacade diagFacade =
							(ISystemDiagnosticsBizFacade)PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
					// Blocks a second concurrent test for the same node and target host pair.
					if (diagFacade.isNetworkTestStarted(nodeName, targetHostName)) {
						OptionDialog.showError(FrameworkUiPropertyKeys.NODEINFO_TEST_IN_PROGRESS,
								FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
						return new BizResponse();
					}

					INodeRemoteFacade remoteNodeBizDelegate =
							(INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
					// mc had no errors when this branch was entered, so any error found below
					// comes from this start call.
					remoteNodeBizDelegate.startNetworkTest(FrameworkPresentationUtils.getUserContext(), mc, nodeName, durationValue,
							targetHostName, targetHostPortValue, timeoutValue);

					if (mc.hasError()) {
						LOGGER.warn("Cannot execute command, " + mc);
						OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[]{mc.getMessages()},
								FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
						return new BizResponse();
					}
					OptionDialog.showInformation(FrameworkUiPropertyKeys.NODEINFO_TEST_STARTED, params,
							FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
				}
			} else {
				OptionDialog.showWarning(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST_DURATION_WARN,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
			}

			return new BizResponse();
		}
	}
}
