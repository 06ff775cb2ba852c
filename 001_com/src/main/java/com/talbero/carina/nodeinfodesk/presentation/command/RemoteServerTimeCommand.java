/*
 * Compares the clocks of cluster nodes with the local node. It asks the remote node facade for
 * per-node time data and shows an error dialog if that request reports errors, or a warning if no
 * nodes answered. Otherwise it builds a three-column string matrix of node, time zone and delta,
 * with the local node first at delta 0. It opens the non-modal clock times form with that matrix
 * in the valueHolderlist attribute.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.rest.diagnostic.resources.SNTPResource;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class RemoteServerTimeCommand extends AbstractBaseCommand {
    /**
     * Replaced on each execute; holds the most recent remote reply.
     */
    private List<SNTPResource> _sntpBeanList;

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        _sntpBeanList = remoteNodeBizDelegate.getServerTime(FrameworkPresentationUtils.getUserContext(), collector);
        if (collector.hasError()) {
            MessageDialog.showMessageDialog(collector,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST,
                    FrameworkUiPropertyKeys.LABEL__NODE_TS_DELTA);
        } else {
            if (_sntpBeanList.isEmpty()) {
                OptionDialog.showWarning(FrameworkUiPropertyKeys.INFO__SERVER_CLOCK_TME_NONE,
                        FrameworkUiPropertyKeys.LABEL__NODE_TS_DELTA);
            } else {
                // One extra row for the local node; for example, two remote entries give a
                // three-row matrix.
                String[][] rows = new String[_sntpBeanList.size() + 1][3];
                int i = 0;
                // first row is the local node, with zero delta
                rows[i][0] = " \u25cf " + ClusterNodeUtils.getUniqueNodeName();
                rows[i][1] = SNTPResource.getServerTimeZoneDisplayName();
                rows[i++][2] = String.valueOf(0L);
                for (SNTPResource nodeTimeInfo : _sntpBeanList) {
                    String nodeName = nodeTimeInfo.getServerName();
                    rows[i][0] = nodeName;
                    // With no requester name, the node's status text goes into the delta column
                    // and the time zone cell stays null.
                    if (null == nodeTimeInfo.getRequesterName()) {
                        rows[i][2] = nodeTimeInfo.getNodeStatus();
                    } else {
                        rows[i][1] = nodeTimeInfo.getServerTimeZone();
                        // Delta is the server timestamp minus the requester timestamp; for example
                        // 1500 and 1000 give "500".
                        rows[i][2] = String.valueOf((nodeTimeInfo.getServerTimestamp() - nodeTimeInfo.getRequesterTimestamp()));
                    }

                    i++;
                }

                VariformUiCommand command = new VariformUiCommand("FORM_NODE_CLOCK_TIMES");
                // The destination is passed as an attribute here, not through setDestination.
                command.setAttribute("destination", DestinationEnum.DIALOG);
                command.setAttribute("modalDialog", false);
                command.setAttribute("valueHolderlist", rows);
                command.execute();

            }
        }
        return null;
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

}
