/*
 * Command without its own UI that asks the "remoteNodeBizFacade" bean to update node status for
 * the current user context. Problems are collected in a fresh MessageCollector. When it holds no
 * error, the command refreshes its parent, but only if that parent is a table controller. The
 * arguments are ignored and the result is always null.
 */
package com.talbero.carina.diagnostic.presentation.nodeinfodesk;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class UpdateNodesStatusCommand extends AbstractNoUiCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        MessageCollector response = MessageCollectorFactory.createMessageCollector();

        INodeRemoteFacade remoteNodeBizFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");

        remoteNodeBizFacade.updateNodeStatus(FrameworkPresentationUtils.getUserContext(), response);

        // The collector is only checked for errors; its messages are not shown or returned.
        if(!response.hasError()) {
            Object parent = getParent();
            if(parent instanceof ITableController) {
                ((ITableController)parent).refresh();
            }
        }
        return null;
    }
}
