/*
 * Starts a database throughput measurement on a node for a duration the user chooses. The
 * constructor hands its label, a submitter and the FORM_NODE_DB_CONNECTION_TEST form to
 * BaseNetworkTestCommand. On submit, the duration is checked against the limit constants, the node
 * is resolved through checkNode, and the diagnostics facade is asked whether a database test is
 * already running there. Only after the user answers yes to a question is the remote facade told
 * to start the measurement. Every outcome is reported through a dialog, and submit returns an
 * empty BizResponse on every path.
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
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import org.apache.log4j.Logger;

public class MeasureDatabaseThroughputCommand extends BaseNetworkTestCommand {

    public MeasureDatabaseThroughputCommand() {
        super(FrameworkUiPropertyKeys.LABEL__SELF_DATABASE_IO_SPEED, 5);
        setCommand(new MeasureThroughputSubmitter());
        setVariform("FORM_NODE_DB_CONNECTION_TEST");
    }

    private final class MeasureThroughputSubmitter implements CreateFormDataCommand.ICreateSubmitter {
        @Override
        public BizResponse submit(final String inEntityName, final FieldChanges inChanges) {

            FieldChange change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TEST_DURATION);
            Integer durationValue = (Integer) change.getNewValue();

            // The accepted range runs from LOW_DURATION_LIMIT inclusive to HIGH_DURATION_LIMIT
            // exclusive. A null duration also lands here, and the result is only a warning dialog
            // plus an empty response.
            if (durationValue == null || durationValue < LOW_DURATION_LIMIT || durationValue >= HIGH_DURATION_LIMIT) {
                OptionDialog.showWarning(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST_DURATION_WARN,
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                return new BizResponse();
            }

            // The message parameter is built here as a final local so that the answer callback can
            // show the chosen duration in the started message.
            final String[] params = new String[]{durationValue.toString()};
            // One collector serves both checkNode and the later start call. Since submit returns
            // whenever checkNode left an error, any error seen in the callback comes from the
            // start call, although earlier non-error messages are still listed in that dialog.
            final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // A null node name is treated like an error, even when the collector holds no error
            // message.
            final String nodeName = checkNode(mc);

            if (mc.hasError() || nodeName == null) {
                LOGGER.warn("Cannot reach node, " + mc);
                OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[]{mc.getMessages()},
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                return new BizResponse();
            }

            ISystemDiagnosticsBizFacade diagFacade = (ISystemDiagnosticsBizFacade)
                    PortalApplicationContext.getBean("systemDiagnosticsBizFacade");

            // The in-progress check is made per node name. If a test is already running there, the
            // user is not asked and nothing is started.
            if (diagFacade.isDatabaseTestStarted(nodeName)) {
                OptionDialog.showError(FrameworkUiPropertyKeys.NODEINFO_TEST_IN_PROGRESS,
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
            }
            else {
                // The start happens only inside the callback, and only for a YES answer; any other
                // answer does nothing.
                OptionDialog.showQuestion(FrameworkUiPropertyKeys.DIALOG__NODEINFO_DATABASE_TEST_WARN, FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT, ButtonTypes.YES_NO,
                        new AbstractCarinaOptionCommand() {
                            @Override
                            protected void safeExecute(final ButtonType inOption) {
                                if (ButtonType.YES.equals(inOption)) {
                                    INodeRemoteFacade remoteNodeBizDelegate =
                                            (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
                                    // The outcome of the start call is read back from mc, which is
                                    // why hasError is checked right after it.
                                    remoteNodeBizDelegate.startDbThroughputMeasurements(
                                            FrameworkPresentationUtils.getUserContext(), mc, nodeName, durationValue);

                                    if (mc.hasError()) {
                                        LOGGER.warn("Cannot execute command, " + mc);
                                        OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR,
                                                new Object[]{mc.getMessages()},
                                                FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                                    }
                                    else {
                                        OptionDialog.showInformation(FrameworkUiPropertyKeys.NODEINFO_TEST_STARTED, params,
                                                FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                                    }
                                }
                            }
                        });
            }

            // The response stays empty on every path, so all feedback comes from the dialogs
            // above.
            return new BizResponse();
        }
    }

    private static final Logger LOGGER = Logger.getLogger(MeasureDatabaseThroughputCommand.class);
}
