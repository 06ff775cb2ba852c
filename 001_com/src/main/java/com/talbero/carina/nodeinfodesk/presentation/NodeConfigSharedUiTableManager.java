/*
 * Before each refresh of the node configuration table, after the base preparation, removes
 * non-active nodes through the system-node facade, so the reload starts from that cleaned set.
 */
package com.talbero.carina.nodeinfodesk.presentation;

import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class NodeConfigSharedUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public void beforeTableRefresh() {
        super.beforeTableRefresh();
        MessageCollector response = MessageCollectorFactory.createMessageCollector();
        // The facade bean is looked up by name on every refresh rather than held in a field.
        ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
        systemNodeBizDelegate.deleteNonActiveNodes(FrameworkPresentationUtils.getUserContext(), response);
    }
}
