/*
 * Controls the SNX Mule ESB context on this node. shouldStart reports whether Mule is enabled in
 * the ActiveMQ config generator bean. restartMuleContext brings the context into line with whether
 * this node may process SNX ESB messages. It leaves the context alone when it already matches,
 * stops it when the node is excluded, and stops then starts it when the node is included. When the
 * running state is unknown or connectors are still retrying, it only adds a failure to the
 * collector.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.configuration.DefaultESBConfigContext;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class SnxESBConfigContext extends DefaultESBConfigContext {

    public static final String BEAN_ID = "snxESBConfigContext";

    public boolean shouldStart() {
        ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
			// Starting is allowed unless the generator flags Mule as disabled.
			return !generator.isDisableMule();
    }

    public void restartMuleContext(@NotNull MessageCollector inOutMc) {

        // A NULL tri-state means the running state could not be established; this case falls to
        // the outer else and reports the initialization failure.
        BooleanTriStateEnum state = ESBServerHelper.isESBContextRunning(EsbConfigurationTypeEnum.SNX, inOutMc);
        // The inner check also treats any disconnected connector that is still retrying as
        // initialization in progress, and it changes nothing in that case.
        if(!BooleanTriStateEnum.NULL.equals(state)) {
            //Established known context state
            if(ESBServerHelper.listDisconnectedConnectorStillRetrying(EsbConfigurationTypeEnum.SNX).isEmpty()) {

                IMessageProcessingGroupBizFacade bizFacade = (IMessageProcessingGroupBizFacade) PortalApplicationContext.getBean("messageProcessingGroupBizFacade");
                // Asks whether the current node belongs to the processing group for SNX ESB
                // messages; problems are added to the caller's collector.
                final boolean currentNodeIncluded = bizFacade.isCurrentNodeAllowedToProcessMessage(UserContextUtils.getSystemUserContext(), inOutMc, InboundMessageTypeEnum.SNX_ESB);
                IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");
                BooleanTriStateEnum contextStarted = esbManager.isContextStarted(EsbConfigurationTypeEnum.SNX);
                // Included and started means nothing to do. Excluded and not started means nothing
                // to do, where "not started" covers both FALSE and NULL. Included but not started
                // leads to a restart, and excluded but started leads to a stop.
                if ((currentNodeIncluded && BooleanTriStateEnum.TRUE.equals(contextStarted)) ||
                        (!currentNodeIncluded && !BooleanTriStateEnum.TRUE.equals(contextStarted))) {
                    //return if conditions are already satisfied
                    return;
                }
                if(!currentNodeIncluded) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("Stopping SNX mule context...");
                    }
                    esbManager.stopMuleContext(EsbConfigurationTypeEnum.SNX);
                }
                else {
                    try {
                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("Starting SNX mule context...");
                        }
                        // Stopping first means the start always begins from a stopped context,
                        // even when isContextStarted returned FALSE or NULL.
                        esbManager.stopMuleContext(EsbConfigurationTypeEnum.SNX);
                        esbManager.startMuleContext(EsbConfigurationTypeEnum.SNX, true);
                    }
                    catch (BizViolation e) {
                        // A violation from the stop or the start is added to the collector and
                        // logged, not rethrown, so callers must check the collector to detect a
                        // failed restart.
                        inOutMc.appendMessage(e);
                        LOGGER.error("Mule Server cannot be restarted", e);
                    }
                }
            }
            else {
                // Uses the same message as the unknown-state branch, so callers cannot tell the
                // two causes apart from the collector.
                inOutMc.appendMessage(BizFailure.create("Mule context is currently in the initialization process...\n"));
            }
        }
        else {
            inOutMc.appendMessage(BizFailure.create("Mule context is currently in the initialization process...\n"));
        }
    }

    private static final Logger LOGGER = Logger.getLogger(SnxESBConfigContext.class);
}
