package com.talbero.framework.configuration;

import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.handler.EventMessageTransportTypeEnum;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Refreshes framework components (caches, providers, settings) after a change, on this node only
 * or on every node of the cluster.
 */
public interface IFrameworkComponentRefresher {

    /**
     * Sends the refresh event to every node of the cluster with the default transport.
     */
    @NotNull
    ComponentEventMessageResponse refreshFrameworkComponentForCluster(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId,
                                                                      Map<String, Serializable> inParams);

    /**
     * Sends the refresh event to every node of the cluster with the preferred transport.
     */
    @NotNull
    ComponentEventMessageResponse refreshFrameworkComponentForCluster(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId,
                                                                      Map<String, Serializable> inParams,
                                                                      EventMessageTransportTypeEnum inPreferredTransport);

    /**
     * Handles the refresh event on this node only.
     */
    @NotNull
    ComponentEventMessageResponse refreshFrameworkComponentLocally(@NotNull UserContext inUserContext, @NotNull IEventTypeId inTypeId,
                                                                   Map<String, Serializable> inParams);
}
