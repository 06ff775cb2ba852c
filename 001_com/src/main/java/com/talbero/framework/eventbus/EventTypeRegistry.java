/*
 * Keeps a registry from event type to entity name to the set of processor addresses, so an event
 * can be routed to every subscribed address. initialize scans the bean factory for
 * IEventBusProcessor and IEventBusDynamicMuleFlowGeneration beans. It skips processors that
 * inhibit dynamic flow generation or lack an address or event types, and registers each event type
 * and entity pair under the processor's address with a connector parameter appended. getRecipients
 * joins the subscribers registered for all entities, under the empty-string key, with those
 * registered for the event's primary entity. The outer map is concurrent, while the inner maps and
 * sets are plain HashMap and HashSet.
 */
package com.talbero.framework.eventbus;

import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.eventbus.api.IEventTypeRegistry;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class EventTypeRegistry implements IEventTypeRegistry {

    @Override
    @NotNull
    public List<String> getRecipients(@NotNull IBusEvent inEvent) {
        List<String> recipients = new ArrayList<String>();
        // An empty registry returns an empty, mutable list at once, with no lookup.
        if (_typeRegistry.isEmpty()) {
            return recipients;
        }
        
        Map<String, Set<String>> entityNameMap = _typeRegistry.get(inEvent.getEventType());
        if (entityNameMap != null && !entityNameMap.isEmpty()) {
            // First see if the event type has any subscribers to all entities
            Set<String> subscribersToAll = entityNameMap.get("");
            if (subscribersToAll != null && !subscribersToAll.isEmpty()) {
                recipients.addAll(subscribersToAll);
            }
            
            // Now see if the event event has any subscribers to the specific entity that was targeted
            Set<String> subscribers = entityNameMap.get(inEvent.getPrimaryEntityName());
            if (subscribers != null && !subscribers.isEmpty()) {
                // No de-duplication is done across the two sets. For example, with "" mapped to
                // {a} and "Unit" mapped to {a, b}, an event on Unit returns a twice and b once.
                recipients.addAll(subscribers);
            }
        }
        
        return recipients;
    }

    public void initialize() {
        final String[] vanillaProcessors = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IEventBusProcessor.class);

        final String[] dynaProcessors = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IEventBusDynamicMuleFlowGeneration.class);

        // A bean matching both type lookups appears twice in this array. Its addresses are still
        // stored once, because each entry is a set.
        final String[] beanNames = (String[]) ArrayUtils.addAll(vanillaProcessors, dynaProcessors);

        LOGGER.debug("Initializing EventTypeRegistry, beans -> " + ArrayUtils.toString(beanNames, "<no beans found of AbstractEventBusProcessor type>"));

        for (String bean : beanNames) {
            final Object processor = PortalApplicationContext.getBean(bean);

            // Beans found only through the dynamic flow type that do not implement
            // IEventBusProcessor are ignored.
            if ((processor instanceof IEventBusProcessor)) {
                IEventBusProcessor busProcessor = (IEventBusProcessor) processor;
                if (processor instanceof IEventBusDynamicMuleFlowGeneration
                        && ((IEventBusDynamicMuleFlowGeneration) processor).inhibitDynamicMuleFlowGeneration()) {
                    continue; // skip processors that inhibit dynamic mule flow generation
                }

                final Map<String, Set<String>> events = busProcessor.getEvents();
                final String rawAddress = busProcessor.getAddress();

                if(rawAddress == null || rawAddress.isEmpty()) {
                    DEV_LOGGER.warn("IEventBusProcessor[ref=" + bean + "] does not specify any addresses");
                    continue;
                }
                final String address = rawAddress + "?connector=eventBusConnector";

                // getEvents() must not return null, since isEmpty is called on it directly.
                if(events.isEmpty()) {
                    DEV_LOGGER.warn("IEventBusProcessor[ref=" + bean + "] does not specify any event types");
                    continue;
                }

                for (String eventType : events.keySet()) {
                    for (String entityName : events.get(eventType)) {
                        // Each entity name listed for an event type gets its own entry; a null
                        // name becomes a wildcard entry.
                        addRegistryEntry(eventType, entityName, address);
                    }
                }
            }
        }
        // The flag is set even when no processor was registered, so it reports only that the scan
        // has run.
        _initialized = true;
        LOGGER.debug("EventTypeRegistry initialized, registry -> " + _typeRegistry.toString());
    }

    @Override
	public boolean isInitialized() {
		return _initialized;
	}
    
    @Override
    public void addRegistryEntry(String inEventType, String inEntityName, String inAddress) {
		
		if (!_typeRegistry.containsKey(inEventType)) {
			Map<String, Set<String>> entityNameMap = new HashMap<String, Set<String>>();
			_typeRegistry.put(inEventType, entityNameMap);
		}
		
		// A null entity name is stored under "", the key getRecipients reads as "all entities".
		String entityName = (inEntityName == null) ? "" : inEntityName;
		Map<String, Set<String>> entityNameMap = _typeRegistry.get(inEventType);
		if (!entityNameMap.containsKey(entityName)) {
			entityNameMap.put(entityName, new HashSet<String>());
		}
		
		Set<String> addresses = entityNameMap.get(entityName);
		// Adding an address that is already present leaves the set unchanged.
		addresses.add(inAddress);
	}
    
    // True if the registry has been initialized
    private boolean _initialized = false;
    
	private static final Logger LOGGER = Logger.getLogger(EventTypeRegistry.class);
    private static final Logger DEV_LOGGER = Logger.getLogger("dev." + EventTypeRegistry.class.getName());
    
    // The actual registry
    private Map<String, Map<String, Set<String>>> _typeRegistry = new ConcurrentHashMap<String, Map<String, Set<String>>>();
}
