/*
 * Restarts one ESB context on this node when a cluster ESB-refresh event arrives. onEvent reads
 * the context key from the muleCtxKey parameter. It goes on only when the running state of that
 * context is known and none of its disconnected connectors are still retrying. It then restarts
 * the Spring Integration context for that message processing group when the key is one of four
 * supported types and the ActiveMQ config generator reports Mule disabled. Otherwise it stops and
 * starts the Mule context through the ESB manager. If the state check fails, a failure saying the
 * context is initializing is added to the collector.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 *  Handler to remotely update mule connector configuration and connected flow
 */
public class ClusterableESBMuleServerRefreshHandler extends AbstractClusterableComponent {

    public ClusterableESBMuleServerRefreshHandler() {
        // Binds the handler to the ESB refresh event type.
        super(ClusterableEvents.CLUSTERABLE_ESB_REFRESH);
    }

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        // The cast expects the muleCtxKey value to be an EsbConfigurationTypeEnum.
        EsbConfigurationTypeEnum contextKey = (EsbConfigurationTypeEnum) inEventMsg.getParams().get("muleCtxKey");
        BooleanTriStateEnum isCtxRunning = ESBServerHelper.isESBContextRunning(contextKey, null);
        // A NULL tri-state means the running state could not be determined. Retrying connectors
        // also defer the restart. Example: a TRUE state with an empty retry list leads to a
        // restart, while a NULL state adds the initializing failure.
        if (!BooleanTriStateEnum.NULL.equals(isCtxRunning) && ESBServerHelper.listDisconnectedConnectorStillRetrying(contextKey).isEmpty()) {
            ESBActiveMQConfigGenerator activeMQConfigGenerator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
            // Both conditions must hold for the Spring Integration path. A supported key with Mule
            // enabled still restarts the Mule context.
            if(this.isSpringIntegrationSupportedContext(contextKey) && activeMQConfigGenerator.isDisableMule()) {
                // Restart the integration context for the message processing group
                SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
                service.restartIntegrationContextBasedOnMessageProcessingGroup(contextKey);
            } else {
                // Restart MuleContext
                IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");
                try {
                    // Stop runs before start. A BizViolation from either call is copied into the
                    // collector and logged, and if stop throws, start is not attempted.
                    esbManager.stopMuleContext(contextKey);
                    esbManager.startMuleContext(contextKey, true);
                } catch (BizViolation e) {
                    inOutMc.appendMessage(e);
                    LOGGER.error("Mule Server cannot be restarted", e);
                }
            }

        } else {
            inOutMc.appendMessage(BizFailure.create("Mule context is currently in the initialization process...\n"));
        }
    }

    /**
     * Returns true only for N4_BRIDGE, SNX, SYSTEM and CUSTOM. Any other type, including null, is
     * false, since equals(null) is false.
     */
    private boolean isSpringIntegrationSupportedContext(EsbConfigurationTypeEnum inTypeEnum) {
        return EsbConfigurationTypeEnum.N4_BRIDGE.equals(inTypeEnum)
                || EsbConfigurationTypeEnum.SNX.equals(inTypeEnum)
                || EsbConfigurationTypeEnum.SYSTEM.equals(inTypeEnum)
                || EsbConfigurationTypeEnum.CUSTOM.equals(inTypeEnum);
    }
    private static final Logger LOGGER = Logger.getLogger(ClusterableESBMuleServerRefreshHandler.class);

}
