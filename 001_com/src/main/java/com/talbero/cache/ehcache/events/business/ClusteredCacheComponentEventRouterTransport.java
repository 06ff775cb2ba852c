/*
 * Sends a component event to the other cluster nodes by putting it into the EhCache cache named
 * clusteredEventMessage-Cache, keyed by the event's gkey. The event is wrapped with its gkey as
 * text and its parameters, using an empty map when none are given. A failed put is reported into
 * the caller's message collector and changes the returned status to success with peer-node failure
 * instead of throwing.
 */
package com.talbero.cache.ehcache.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;
import com.talbero.framework.events.business.AbstractEventRouterTransport;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.jetbrains.annotations.NotNull;

/**
 * The implementation of cache based event notification transport.
 */

public class ClusteredCacheComponentEventRouterTransport extends AbstractEventRouterTransport {

    @Override
    public ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                @NotNull Long inEventGkey, Map<String, Serializable> inParams) {
        ComponentEventStatusEnum status = ComponentEventStatusEnum.SUCCESS;
        Cache messageCache = CacheManager.getInstance().getCache("clusteredEventMessage-Cache");
        ClusterNotificationWrapper clusterNotificationWrapper =
                new ClusterNotificationWrapper(inEventGkey.toString(), inParams == null ? Collections.emptyMap() : inParams);
        try {
            // Catches Throwable, so even errors from the cache layer become a SEVERE message and a
            // degraded status rather than an exception for the caller.
            messageCache.put(new Element(inEventGkey, clusterNotificationWrapper));
        } catch (Throwable thrw) {
            handleException(inOutMc, thrw, inEventGkey, null);
            status = ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE;
        }
        return status;
    }

    @Override
    public void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig) {
        // The node config argument is not used; only the exception's message goes into the
        // collector.
        inOutMc.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_EXCEPTION, null,
                new Object[]{inThrw.getMessage()});
    }
}
