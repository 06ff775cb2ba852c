/*
 * Shows a dialog that compares the clock of each cluster node with the local node. execute fetches
 * per-node time data from the remote node facade and stops early: with an error dialog if the
 * collector reports an error, or with a warning if no entries came back. Otherwise it builds the
 * dialog from createLayout, which turns the fetched list into table rows and creates the OK
 * button. Both the list and the button are kept in fields, so execute must store the list before
 * createLayout runs and may wire the button only after it; the button hides and disposes the
 * dialog.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.rest.diagnostic.resources.SNTPResource;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTable;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCSeparator;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.List;

public class ShowRemoteServerTimeCommand extends AbstractEntityCommand {

    /**
     * Written by execute and read by createLayout; it holds the fetched entries only, and the
     * local node is added as an extra row.
     */
    private List<SNTPResource> _sntpBeanList;
    /**
     * Created inside createLayout; execute attaches the close listener afterwards, so it stays
     * unset until the layout has been built.
     */
    private ULCButton _okButton;

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade)
                PortalApplicationContext.getBean("remoteNodeBizFacade");
        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();

        // The result is stored in the field rather than passed along, because createLayout reads
        // it from there.
        _sntpBeanList = remoteNodeBizDelegate.getServerTime(requestContext.getUserContext(), collector);

        // On an error, the collected messages are shown and no dialog is built, even if some
        // entries were returned.
        if (collector.hasError()) {

            MessageDialog.showMessageDialog(collector,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST,
                    FrameworkUiPropertyKeys.LABEL__NODE_TS_DELTA);
            return;
        } else {

            // An empty result gives a warning and no dialog, so createLayout is never called with
            // an empty list.
            if (_sntpBeanList.isEmpty()) {

                OptionDialog.showWarning(FrameworkUiPropertyKeys.INFO__SERVER_CLOCK_TME_NONE,
                        FrameworkUiPropertyKeys.LABEL__NODE_TS_DELTA);
                return;
            }
        }

        // createLayout is evaluated as an argument here, which assigns _okButton before the
        // listener below is added to it.
        final ULCDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(),
                createLayout(), ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__SERVER_NODES_CLOCK_TS),
                false);

        _okButton.addActionListener(new AbstractCarinaActionListener() {

            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // Hiding and then disposing closes the dialog for good; each execute call builds a
                // fresh dialog and button.
                dialog.setVisible(false);
                dialog.dispose();
            }
        });

        dialog.setDefaultButton(_okButton);
        dialog.setVisible(true);
    }

    protected ULCComponent createLayout() {

        ULCBoxLayoutPane topPane = new ULCBoxLayoutPane(1);
        topPane.setBorder(BorderFactory.createEmptyBorder(15, 5, 15, 5));
        topPane.add(new ULCFiller(0, 3));
        topPane.add(new ULCStaticTextArea(
                ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__SERVER_CLOCK_TME_DELTA), 4, 80));
        topPane.add(new ULCSeparator());

        ULCBoxLayoutPane dataPane = new ULCBoxLayoutPane(1);

        // First row is the local node, with a delta of zero
        String[][] rows = new String[_sntpBeanList.size() + 1][3];
        // The row array has one local row plus one row per fetched entry, with columns for name,
        // time zone and delta; i moves to the next row after each one is filled.
        int i = 0;
        rows[i][0] = " \u25cf " + ClusterNodeUtils.getUniqueNodeName();
        rows[i][1] = SNTPResource.getServerTimeZoneDisplayName();
        rows[i++][2] = String.valueOf(0L);
        for (SNTPResource nodeTimeInfo : _sntpBeanList) {
            String nodeName = nodeTimeInfo.getServerName();
            rows[i][0] = nodeName;
            // An entry without a requester name carries only a node status, which goes in the
            // delta column, and its time zone cell stays null.
            if (nodeTimeInfo.getRequesterName() == null) {
                rows[i][2] = nodeTimeInfo.getNodeStatus();
            } else {
                rows[i][1] = nodeTimeInfo.getServerTimeZone();
                // The delta is the server timestamp minus the requester timestamp; for example,
                // 1000500 and 1000000 give "500", and a smaller server timestamp gives a negative
                // value.
                rows[i][2] = String.valueOf(nodeTimeInfo.getServerTimestamp().longValue()
                        - nodeTimeInfo.getRequesterTimestamp().longValue());
            }
            ++i;
        }
        dataPane.add(new ULCFiller(0, 3));
        // The header order matches the row columns: node name, time zone, then delta.
        addFilesToTable(dataPane, rows, new String[]{
                ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_NAME),
                ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_TZ),
                ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_TS_DELTA)});
        dataPane.add(new ULCFiller(0, 1));
        dataPane.add(new ULCSeparator());

        topPane.add(dataPane);
        topPane.add(new ULCFiller(0, 10));
        _okButton = ViewHelper.createOkButton();
        topPane.add(_okButton);

        ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
        outerPanel.add(topPane, ULCBorderLayoutPane.NORTH);
        return outerPanel;
    }

    /**
     * The table header is added to the pane as its own child, ahead of the table itself.
     */
    private void addFilesToTable(ULCContainer inDataPane, String[][] inData, String[] inColumnNames) {
        ULCCarinaTable filesTable = new ULCCarinaTable(inData, inColumnNames);
        filesTable.setCellSelectionEnabled(true);
        filesTable.setShowHorizontalLines(true);
        filesTable.setShowVerticalLines(true);
        filesTable.setVisible(true);
        filesTable.setAutoResizeMode(4);
        inDataPane.add(filesTable.getTableHeader());
        inDataPane.add(filesTable);
    }


    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }
}
