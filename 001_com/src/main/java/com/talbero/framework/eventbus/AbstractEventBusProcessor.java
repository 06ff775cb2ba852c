/*
 * Base for event bus processors: it holds the map of event types to entity names a processor
 * handles, its address and a metric registry, and supplies default no-op lifecycle hooks and
 * flow-generation settings. addEvents registers new event type and entity name pairs with the
 * event type registry found in the event bus Mule context, recording them in the same map that
 * setEvents fills and getEvents exposes read-only. getValuesForDomainQuery runs a domain query for
 * a user context and copies the result rows into a list, returning an empty list on error.
 * getFormattedEvent renders an event as a short log label.
 */
package com.talbero.framework.eventbus;

import com.codahale.metrics.MetricRegistry;
import com.google.common.base.Joiner;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.mule.ESBMuleServerManager;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.eventbus.api.IEventTypeRegistry;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;

/**
 * Event Bus Processor
 * <p>
 * Abstract Event Bus processor that registers event types and
 * turns domain query results into ValueHolders.
 * </p>
 */
public abstract class AbstractEventBusProcessor implements IEventBusProcessor, IEventBusDynamicMuleFlowGeneration
{

  @Override
  public void initialize()
  {

  }

  @Override
  public void shutdown()
  {
  }

  @Override
  public boolean filter(@NotNull IBusEvent ignoredInEvent, Map ignoredInProperties)
  {
    // Accepts every event by default; subclasses override this to narrow what they handle.
    return true; /* Default to passing all events */
  }

  @Override
  public boolean addEvents(@NotNull Map<String, Set<String>> inEventMap)
  {
    // An empty map returns false without touching the registry, so false means either that nothing
    // was given or that registration was not possible.
    if (inEventMap.isEmpty())
    {
      return false;
    }
    // Both failure branches below only log the requested pairs and return false, leaving _events
    // unchanged.
    ESBMuleServerManager esbMuleServerManager = (ESBMuleServerManager) Roastery.getBean("esbManager");
    MuleContext muleContext = esbMuleServerManager.getMuleContext(EsbConfigurationTypeEnum.EVENT_BUS);
    if (muleContext == null)
    {
      // Each map entry is logged as type=name1,name2 so the lost registrations can be identified.
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, Set<String>> stringSetEntry : inEventMap.entrySet())
      {
        sb.append(stringSetEntry.getKey()).
            append("=").append(Joiner.on(",").join(stringSetEntry.getValue()));
      }
      LOGGER.error("addEvents: Mule context is null. Unable to add events[" + sb + "]");
      return false;
    }
    IEventTypeRegistry eventTypeRegistry = (IEventTypeRegistry) muleContext.getRegistry().lookupObject("eventTypeRegistry");
    if (!eventTypeRegistry.isInitialized())
    {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, Set<String>> stringSetEntry : inEventMap.entrySet())
      {
        sb.append(stringSetEntry.getKey()).
            append("=").append(Joiner.on(",").join(stringSetEntry.getValue()));
      }
      LOGGER.error("addEvents: The EventTypeRegistry has not been initialized yet. Unable to add events[" + sb + "]");
      return false;
    }
    // Only pairs not already in _events reach the registry, so calling this twice with the same
    // map registers each pair once; pairs loaded through setEvents count as present and are not
    // registered here.
    for (Map.Entry<String, Set<String>> stringSetEntry : inEventMap.entrySet())
    {
      Set<String> entityNames = _events.get(stringSetEntry.getKey());
      if (entityNames == null)
      {
        entityNames = new HashSet<>();
        _events.put(stringSetEntry.getKey(), entityNames);
      }
      for (String entityName : stringSetEntry.getValue())
      {
        if (!entityNames.contains(entityName))
        {
          entityNames.add(entityName);
          // Records the pair together with this processor's address, which is null if setAddress
          // was never called.
          eventTypeRegistry.addRegistryEntry(stringSetEntry.getKey(), entityName, getAddress());
        }
      }
    }
    return true;
  }

  @Override
  public String getMuleFlowThreadingProfileXMLSnippet()
  {
    return "";
  }

  @Override
  public boolean inhibitDynamicMuleFlowGeneration()
  {
    return false;
  }

  @Override
  public String getBeforeTestComponentBeanId()
  {
    return "";
  }

  @Override
  public String getAfterTestComponentBeanId()
  {
    return "";
  }

  public void setEvents(Map< String , Set<String> > inEventMap) {
    // A key that is already present has its set replaced rather than merged; the caller's sets are
    // stored as they are, so later addEvents calls add names into them.
    _events.putAll(inEventMap);
  }

  public void setEvents(Set<String> inEvents) {
    // Stores the set under the empty-string event type key.
    _events.put("", inEvents);
  }

  @Override
  @NotNull
  public Map<String,Set<String>> getEvents()
  {
    // The outer map is read-only, but the entity-name sets inside it are the live ones.
    return Collections.unmodifiableMap(_events);
  }

  public void setAddress(String inAddress)
  {
    _address = inAddress;
  }

  @Override
  @Nullable
  public String getAddress()
  {
    return _address;
  }

  public void setMetricRegistry(MetricRegistry inMetricRegistry) {
    _metricRegistry = inMetricRegistry;
  }

  /**
   * For example, type CREATE, entity Unit, key 42 and id 7 give "event(CREATE[Unit:42]) id(7)".
   */
  @NotNull
  protected static String getFormattedEvent(@NotNull IBusEvent inBusEvent)
  {
    return String.format(LOG_BUSEVENT_TYPE_KEY_VALUE_ID_TEMPLATE, inBusEvent.getEventType(),
        inBusEvent.getPrimaryEntityName(), inBusEvent.getEntityPrimaryKey(), inBusEvent.getEventId());
  }

  @NotNull
  protected List<ValueHolder> getValuesForDomainQuery(@NotNull UserContext inUserContext, @NotNull DomainQuery inDomainQuery)
  {
    List<ValueHolder> vhList = new ArrayList<ValueHolder>();
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, inDomainQuery);
    // On an error response the query and the error are logged and an empty list is returned, so
    // callers see an error the same way as no rows.
    if (response.hasError())
    {
      LOGGER.error("getValuesForDomainQuery: Error while getting values for domain query:" + inDomainQuery +
              response.toLoggableString(inUserContext));
      return vhList;
    }
    QueryResult qr = response.getQueryResult();
    // Rows are copied by index from zero up to the current result count; a count of zero leaves
    // the list empty.
    if (qr.getCurrentResultCount() > 0)
    {
      for (int i = 0; i < qr.getCurrentResultCount(); i++)
      {
        vhList.add(qr.getValueHolder(i));
      }
    }
    return vhList;
  }

  protected MetricRegistry _metricRegistry;

  /**
   * Maps an event type name to entity names; filled by setEvents and addEvents and exposed through
   * getEvents.
   */
  private Map< String , Set<String> > _events = new HashMap<>();
  private String _address;
  private static final String LOG_BUSEVENT_TYPE_KEY_VALUE_ID_TEMPLATE = "event(%s[%s:%s]) id(%s)";
  private static final Logger LOGGER = Logger.getLogger(AbstractEventBusProcessor.class);

}
