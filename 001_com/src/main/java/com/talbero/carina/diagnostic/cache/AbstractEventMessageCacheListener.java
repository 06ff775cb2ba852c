/*
 * Reacts to cache events on clustered component-event notifications, which are keyed by event
 * gkey. Each of the three cache callbacks picks its processor through a package-private getter and
 * passes it to processEventIfNecessary. That method runs the processor only while the server
 * context reports the server as active. The default insert processor looks up the event and routes
 * its payload to the component event router when another node initiated it. Updates are logged as
 * errors, and deletions are only logged at debug level. Because the context and processors come
 * from getters, a subclass can replace them, as the test suite does.
 */
package com.talbero.carina.diagnostic.cache;

import com.talbero.cache.ICacheListener;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.events.business.IComponentEventRouter;
import com.talbero.framework.events.util.ComponentEventUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The purpose of this class is declare a base class for any cache listener used to process a ComponentEvent.
 * <p/>
 * An event is only processed while the server context reports the server as active. Inserted events are only
 * routed when they came from another node.
 */
public class AbstractEventMessageCacheListener implements ICacheListener<Long, ClusterNotificationWrapper> {

    private static final Logger LOGGER = Logger.getLogger(AbstractEventMessageCacheListener.class);

    @Override
    public void entryInserted(@NotNull Long inEventGkey, @NotNull ClusterNotificationWrapper inCachedObject) {
        processEventIfNecessary(getInsertEventProcessor(), inEventGkey, inCachedObject);
    }

    @Override
    public void entryUpdated(@NotNull Long inEventGkey, ClusterNotificationWrapper inCachedObject) {
        processEventIfNecessary(getUpdateEventProcessor(), inEventGkey, inCachedObject);
    }

    @Override
    public void entryDeleted(@NotNull Long inEventGkey, ClusterNotificationWrapper inCachedObject) {
        processEventIfNecessary(getDeleteEventProcessor(), inEventGkey, inCachedObject);
    }

    /**
     * The context is looked up from the application context on every call rather than held in a
     * field, and subclasses may override this to supply a different one.
     */
    IServerContext getServerContext() {
        return (IServerContext)PortalApplicationContext.getBean("serverContext");
    }
    EventProcessor getInsertEventProcessor() {
        return INSERT_EVENT_PROCESSOR;
    }

    EventProcessor getUpdateEventProcessor() {
        return UPDATE_EVENT_PROCESSOR;
    }

    EventProcessor getDeleteEventProcessor() {
        return DELETE_EVENT_PROCESSOR;
    }

    /**
     * A null wrapper is logged and skipped. Otherwise the event is looked up with the system user
     * context. If no event is found, or this node's unique name equals the initiator node name,
     * nothing is routed, so a node does not handle again an event it raised itself. For example,
     * an event initiated on node A and inserted into the cache on node B is routed on B only.
     */
    private static final EventProcessor INSERT_EVENT_PROCESSOR = (inEventGkey, inCachedObject) -> {
        if (inCachedObject == null) {
            LOGGER.error("Cached object was null for insert event: " + inEventGkey);
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("The following clustered event was cached: " + inEventGkey);
            }
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            ComponentEvent event = ComponentEventUtils.findEventByGkey(UserContextUtils.getSystemUserContext(), mc, inEventGkey);
            if (event != null && !ClusterNodeUtils.getUniqueNodeName().equals(event.getComevtInitiatorNodeName())) {
                IComponentEventRouter eventRouter = ComponentEventBeanUtils.getComponentEventBizFacade();
                eventRouter.onMessage(UserContextUtils.getSystemUserContext(), mc, inEventGkey, (Map) inCachedObject.getPayload());
            }
        }
    };
    /**
     * Updates are not expected for these entries, so this processor only records an error and
     * takes no other action.
     */
    private static final EventProcessor UPDATE_EVENT_PROCESSOR = (inEventGkey, inCachedObject) ->
            LOGGER.error("Unexpected condition: The following clustered event was updated: " + inEventGkey);

    private static final EventProcessor DELETE_EVENT_PROCESSOR = (inEventGkey, inCachedObject) -> {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("The following clustered event was removed from the cache: " + inEventGkey);
        }
    };

    /**
     * When the server is not active the event is simply dropped; nothing here stores it for a
     * later attempt.
     */
    void processEventIfNecessary(@NotNull EventProcessor inEventProcessor, @NotNull Long inEventGkey,
                                        @NotNull ClusterNotificationWrapper inCachedObject) {
        if (getServerContext().isServerActive()) {
            inEventProcessor.processEvent(inEventGkey, inCachedObject);
        }
    }

    /**
     * Callback shape shared by the three processors. The wrapper may be null, and only the insert
     * processor checks for that.
     */
    interface EventProcessor {
        void processEvent(@NotNull Long inEventGkey, @Nullable ClusterNotificationWrapper inCachedObject);
    }
}
