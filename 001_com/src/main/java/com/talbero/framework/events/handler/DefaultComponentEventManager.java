/*
 * Keeps an in-memory registry that routes component events to clusterable components, keyed by
 * each event type's string id. Handlers enter through registerEventHandler, or through
 * registerHandlers, which takes every IClusterableComponent bean from a bean factory.
 * notifyEventHandlers then resolves the event's type through ComponentEventTypeIdFactory, runs
 * each enabled subscriber in registration order, and returns only the collectors that recorded
 * errors.
 */
package com.talbero.framework.events.handler;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.events.cluster.IClusterableComponent;
import com.talbero.framework.events.type.ComponentEventTypeIdFactory;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

public class DefaultComponentEventManager implements IComponentEventManager {

	@Override
	public void registerEventHandler(@NotNull IEventTypeId inEventTypeId, @NotNull IClusterableComponent inEventSubscriber) {
		Set<IClusterableComponent> forEvent = getEventHandlers(inEventTypeId);
		if (forEvent == null) {
			// A LinkedHashSet keeps handlers in the order they were registered, which is the order
			// notifyEventHandlers calls them in. It also ignores a second registration of the same
			// handler.
			forEvent = new LinkedHashSet<IClusterableComponent>();
			_subscribers.put(inEventTypeId.getTypeId(), forEvent);
		}
		forEvent.add(inEventSubscriber);
	}

	@Override
	public void unregisterEventHandler(@NotNull IEventTypeId inEventTypeId, @NotNull IClusterableComponent inEventSubscriber) {
		Set<IClusterableComponent> forEvent = getEventHandlers(inEventTypeId);
		// Unregistering a handler whose type has no set, or that is not in the set, only logs a
		// warning. A set emptied by removals stays in the map.
		if (forEvent == null || !forEvent.remove(inEventSubscriber)) {
			LOGGER.warn("Component event subscriber for event type " + inEventTypeId + " not found.");
		}
	}

	@Override
	public List<MessageCollector> notifyEventHandlers(@NotNull ComponentEventMessage inEventMsg) {
		ComponentEvent event = inEventMsg.getEvent();
		// The event's stored type string is resolved through the type factory, so a type must be
		// registered there before its events can be dispatched.
		IEventTypeId eventTypeId = ComponentEventTypeIdFactory.valueOf(event.getComevtType());
		Set<IClusterableComponent> eventConsumers = _subscribers.get(eventTypeId.getTypeId());
		// The list is sized for the case where every consumer fails. With no subscribers, the
		// result is an empty list, never null.
		List<MessageCollector> mcList = new ArrayList<MessageCollector>(eventConsumers == null ? 0 : eventConsumers.size());
		if (eventConsumers != null) {
			for (IClusterableComponent consumer : eventConsumers) {
				// Each consumer gets its own collector, so errors are attributed to one consumer.
				// Disabled consumers are skipped and leave no entry.
				MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				if (consumer.isEnabled()) {
					LOGGER.info(consumer.getBeanFactoryKey() + "-registered: Consuming component event [" + event.getComevtGkey() + ":" + eventTypeId.getTypeId() + "] for class " + consumer.getClass().getSimpleName());
					consumer.onEvent(inEventMsg, mc);
					// Only collectors with errors are returned, each tagged with an INFO message
					// naming the event gkey, the type and the consumer. For example, three
					// subscribers where only the second fails give a one-element list.
					if (mc.hasError()) {
						mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_BY_CONSUMER_FAILED, null, new Object[] {event.getComevtGkey(), event.getComevtType(), consumer.toString()});
						mcList.add(mc);
						mc = MessageCollectorFactory.createMessageCollector();
					}
				}
			}
		}
		return mcList;
	}

	@Override
	public void registerHandlers(@NotNull ListableBeanFactory inBeanFactory) {
		// Get all beans that implement the clusterable component interface
		String[] beans = BeanFactoryUtil.beanNamesIncludingAncestors(inBeanFactory, IClusterableComponent.class);
		for (String beanName : beans) {
			IClusterableComponent handler = (IClusterableComponent) inBeanFactory.getBean(beanName);
			// Each handler keeps a reference to the factory being scanned, not to the portal
			// factory that owns this manager.
			handler.setBeanFactory(inBeanFactory); // Set the correct BF
			LOGGER.info("Loading clusterable component bean handler " + beanName);
			// Registration uses the type id the handler reports itself, so each handler is
			// subscribed to exactly one event type.
			registerEventHandler(handler.getEventTypeId(), handler); // Key by type ID
		}
	}

	@Override
	public Set<IClusterableComponent> getEventHandlers(@NotNull IEventTypeId inEventTypeId) {
		// Returns the live set, not a copy, or null if nothing was ever registered for the type.
		// registerEventHandler relies on the live set to add handlers to it directly.
		Set<IClusterableComponent> forEvent = _subscribers.get(inEventTypeId.getTypeId());
		return forEvent;
	}

	@Override
	public String getDetailedDiagnostics() {
		StringBuilder buf = new StringBuilder(500);
		buf.append("\n" + "COMPONENT EVENT MANAGER" + "\n");
		buf.append("Manager Class: " + getClass().getSimpleName());
		buf.append(DiagnosticUtils.getFormattedContents(_subscribers, /* IS VERBOSE */ false));
		return buf.toString();
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultComponentEventManager.class);
	private final Map<String, Set<IClusterableComponent>> _subscribers = new HashMap<String, Set<IClusterableComponent>>();

}
