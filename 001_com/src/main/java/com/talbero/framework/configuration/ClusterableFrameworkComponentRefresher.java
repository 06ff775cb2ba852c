/*
 * Sends framework component refresh events through the component event router, either to the whole
 * cluster or only to this JVM. The constructor chooses a default transport and process type once
 * from the application module settings. When a cache provider is used and the node is clustered,
 * it picks clustered cache with acknowledgement; otherwise it picks REST and waits for responses.
 * Each refresh method builds an event message from the type id and parameters through
 * ComponentEventFactory, sets its transport, and returns the router's response, passing it a new
 * BizResponse. The overload taking a preferred transport uses verifyTransport instead of the
 * defaults, and the local variant uses the NONE transport.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.business.ComponentEventFactory;
import com.talbero.framework.events.business.IComponentEventRouter;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.handler.EventMessageProcessTypeEnum;
import com.talbero.framework.events.handler.EventMessageTransportTypeEnum;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Refreshes framework components that should be refreshed for Cluster environment as well.
 */
public class ClusterableFrameworkComponentRefresher implements IFrameworkComponentRefresher {

    /**
     * Both defaults are fixed at construction, so settings changes made later do not affect
     * messages sent by the default overload.
     */
    private final EventMessageTransportTypeEnum _defaultTransportType;
    private final EventMessageProcessTypeEnum _defaultProcessType;

    public ClusterableFrameworkComponentRefresher() {
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)
                PortalApplicationContext.getBean("appModuleSettings");
        // Both conditions are needed. For example, a clustered node without a cache provider, or
        // an unclustered node with one, falls back to REST with RESPONSE_WAIT.
        if (applModuleSettings.usesCacheProvider() && applModuleSettings.isClustered()) {
            this._defaultTransportType = EventMessageTransportTypeEnum.CLUSTERED_CACHE;
            this._defaultProcessType = EventMessageProcessTypeEnum.RESPONSE_ACK;

        } else {
            this._defaultTransportType = EventMessageTransportTypeEnum.REST;
            this._defaultProcessType = EventMessageProcessTypeEnum.RESPONSE_WAIT;
        }


    }

    /**
     * Method that refreshes a framework component that applies for Cluster environment as well in JVM.
     *
     * @return ComponentEventResponse
     */
    @Override
    @NotNull
    public ComponentEventMessageResponse refreshFrameworkComponentForCluster(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId, Map<String, Serializable> inParams) {
        // The router is looked up on each call rather than held in a field.
        IComponentEventRouter componentEventRouter = ComponentEventBeanUtils.getComponentEventBizFacade();
        BizResponse response = new BizResponse();
        ComponentEventMessage eventMsg = ComponentEventFactory.createEventMessage(inTypeId, inParams);
        // Transport and process type are both taken from the pair chosen in the constructor, so
        // they always match each other.
        eventMsg.setTransport(_defaultTransportType);
        eventMsg.setProcessType(_defaultProcessType);

        return componentEventRouter.sendMessage(inUserContext, response, eventMsg);
    }

    /**
     * Method that refreshes a framework component that applies for Cluster environment as well in JVM.
     *
     * @return ComponentEventResponse
     */
    @Override
    @NotNull
    public ComponentEventMessageResponse refreshFrameworkComponentForCluster(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId,
                                                                             Map<String, Serializable> inParams, EventMessageTransportTypeEnum inPreferredTransport) {
        IComponentEventRouter componentEventRouter = ComponentEventBeanUtils.getComponentEventBizFacade();
        BizResponse response = new BizResponse();
        ComponentEventMessage eventMsg = ComponentEventFactory.createEventMessage(inTypeId, inParams);
        // Here the caller's preference decides the transport, checked only against the presence of
        // a cache provider and not against the cluster flag.
        verifyTransport(eventMsg, inPreferredTransport);
        return componentEventRouter.sendMessage(inUserContext, response, eventMsg);

    }

    /**
     * Applies the caller's preferred transport, except when it is CLUSTERED_CACHE and no cache
     * provider is configured; then REST is used and a warning is logged. The process type follows
     * the final transport: RESPONSE_ACK for CLUSTERED_CACHE and RESPONSE_WAIT for anything else.
     * Example: CLUSTERED_CACHE without a cache provider gives REST with RESPONSE_WAIT, REST gives
     * REST with RESPONSE_WAIT, and a null preference stays null with RESPONSE_WAIT.
     */
    protected void verifyTransport(@NotNull ComponentEventMessage inEventMsg, EventMessageTransportTypeEnum inPreferredTransport) {
        EventMessageTransportTypeEnum transportType = inPreferredTransport;
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)
                PortalApplicationContext.getBean("appModuleSettings");
        if (!applModuleSettings.usesCacheProvider() && EventMessageTransportTypeEnum.CLUSTERED_CACHE == inPreferredTransport) {
            transportType = EventMessageTransportTypeEnum.REST; //in case there is no cache provider to handle the message then lets send it over REST
            LOGGER.warn("Transport type " + inPreferredTransport + " requested is not permissible. Using transport " + transportType);

        }
        inEventMsg.setTransport(transportType);
        inEventMsg.setProcessType(EventMessageTransportTypeEnum.CLUSTERED_CACHE == transportType ? EventMessageProcessTypeEnum.RESPONSE_ACK : EventMessageProcessTypeEnum.RESPONSE_WAIT);
    }

    /**
     * Method that refreshes a framework component in the current JVM.
     *
     * @return ComponentEventResponse
     */
    @Override
    @NotNull
    public ComponentEventMessageResponse refreshFrameworkComponentLocally(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId, Map<String, Serializable> inParams) {
        // Same flow as the cluster variants, but the message is kept in this JVM.
        IComponentEventRouter componentEventRouter = ComponentEventBeanUtils.getComponentEventBizFacade();
        BizResponse response = new BizResponse();
        ComponentEventMessage eventMsg = ComponentEventFactory.createEventMessage(inTypeId, inParams);
        // Only the transport is set here; the process type stays as ComponentEventFactory created
        // it.
        eventMsg.setTransport(EventMessageTransportTypeEnum.NONE);
        return componentEventRouter.sendMessage(inUserContext, response, eventMsg);
    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableFrameworkComponentRefresher.class);
}
