/*
 * Handles the cluster-wide variform refresh event by resetting the "Forms" provider in each
 * UI-tier bean factory registered on this node. If any bean factory is registered, it then
 * refreshes the custom privilege loaders. A failure in one tier is logged and recorded as a severe
 * message naming that tier, and the loop goes on to the next tier. Failures outside the per-tier
 * step are recorded against the ROASTERY key. Errors are caught and reported through the message
 * collector rather than thrown.
 */
package com.talbero.framework.configuration.variform;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.business.privilege.IPrivilegeManagerMutator;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 *  Component handler for cluster event related to Variform refresh.
 *
 */
public class ClusterableVariformProviderHandler extends AbstractClusterableComponent {

    private static final Logger LOGGER = Logger.getLogger(ClusterableVariformProviderHandler.class);

    public ClusterableVariformProviderHandler() {
        // Binds this handler to the variform refresh event type.
        super(ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH);
    }

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {

        try {
            Map<BeanFactoryKeyEnum, ListableBeanFactory> listableBeanFactoryMap = BeanFactoryBootstrap.getRegisteredBeanFactoryKeys();
            // Only UI-tier keys present in the registered map are handled; absent tiers are
            // skipped without any message.
            for (BeanFactoryKeyEnum key : BeanFactoryKeyEnum.UI_TIERS) {
                if (listableBeanFactoryMap.containsKey(key)) {
                    try {
                        // A missing "Forms" bean or one that is not a form provider mutator ends
                        // up in the catch below.
                        IFormProviderMutator formProvider = (IFormProviderMutator) listableBeanFactoryMap.get(key).getBean("Forms");
                        formProvider.reset();
                        LOGGER.debug("The Variform Provider has been refreshed via the IClusterableComponent.");
                    } catch (Throwable thrw) {
                        LOGGER.error("Should not have got this exception:" + thrw.getMessage());
                        // Message arguments are the failing tier key, the event gkey, the event
                        // type id and this node's unique name.
                        inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
                                key.toString(), inEventMsg.getEvent().getComevtGkey(), getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName());
                    }
                }
            }

            // Refresh the custom privilege loaders whenever any bean factory is registered.
            if (!listableBeanFactoryMap.isEmpty()) {
                // Runs outside the per-tier try, so a failure here reaches the outer catch and is
                // reported under the ROASTERY key.
                IPrivilegeManagerMutator privilegeManager = (IPrivilegeManagerMutator) Roastery.getBean("customLoaderPrivilegeManager");
                privilegeManager.refreshLoaders();
            }

        } catch (Throwable thrw) {

            LOGGER.error("Should not have got this exception:" + thrw.getMessage());
            // Same message shape as the per-tier case, but with ROASTERY standing in for the tier
            // key.
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
                    BeanFactoryKeyEnum.ROASTERY.toString(), inEventMsg.getEvent().getComevtGkey(), getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName());
        }
    }
}
