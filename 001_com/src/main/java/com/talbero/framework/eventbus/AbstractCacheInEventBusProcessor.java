/*
 * Takes bus events, broadcasts them over JMS, and provides helpers that load an event's entity
 * rows into a cache. On initialize it registers itself with the esbJmsBroadcastConsumer bean; on
 * shutdown it unregisters before the parent shutdown runs. filter returns true only when the event
 * carries a user context and the live-data cache checker enables caching for that context's scope.
 * process passes each event to processEvent, which broadcasts it with a timestamp property under
 * the subclass's supportedType. The cache helpers build a domain query for the event's entity key,
 * run it as the global system user, and put each resulting ValueHolder into the cache under its
 * own primary key; both the checker and the user-context supplier must be set before events
 * arrive.
 */
package com.talbero.framework.eventbus;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.esb.server.BroadcastTypeEnum;
import com.talbero.framework.esb.server.EsbJmsBroadcastConsumer;
import com.talbero.framework.esb.server.IBroadcastConsumer;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.portal.cache.ILiveDataCacheSettingChecker;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cache InEvent Bus Processor
 * <p>
 * Abstract InEvent Bus processor that adds this processor to consume events from the EsbJmsBroadcastConsumer.
 * </p>
 *
 */
public abstract class AbstractCacheInEventBusProcessor extends AbstractEventBusProcessor
		implements IBroadcastConsumer<IBusEvent> {


	/**
	 * The properties map is ignored; the answer rests only on the event's user context, so an
	 * event with none is rejected.
	 */
	@Override
	public boolean filter(@NotNull IBusEvent inEvent, Map inProperties)
	{
		return isLiveDataCachingEnabled(inEvent);
	}

	/**
	 * Supplies the user context that getValueHolders runs its domain queries under; the event's
	 * own user context is not used for those queries.
	 */
	public Supplier<UserContext> getGlobalSystemUserContextSupplier() {
		return _globalSystemUserContextSupplier;
	}

	/**
	 * Sets the supplier of global system user context
	 *
	 * @param inGlobalSystemUserContextSupplier supplier
	 */
	public void setGlobalSystemUserContextSupplier(Supplier<UserContext> inGlobalSystemUserContextSupplier) {
		_globalSystemUserContextSupplier = inGlobalSystemUserContextSupplier;
	}

	/**
	 * Need to register with the EsbJmsBroadcastConsumer and be able to deregister ourselves when the application is shutting down.
	 */
	@Override
	public void initialize()
	{
    // Parent setup runs first, so the processor is only added to the consumer after it has been
    // initialized.
    super.initialize();
    // The consumer is looked up by bean name on each call; a bean of another type fails the cast
    // with ClassCastException.
    EsbJmsBroadcastConsumer esbJmsBroadcastConsumer = (EsbJmsBroadcastConsumer)PortalApplicationContext.getBean("esbJmsBroadcastConsumer");
    esbJmsBroadcastConsumer.registerConsumer(this);
	}

	@Override
	public void shutdown()
	{
		EsbJmsBroadcastConsumer esbJmsBroadcastConsumer
				= (EsbJmsBroadcastConsumer)PortalApplicationContext.getBean("esbJmsBroadcastConsumer");
		// Unregistration comes before the parent shutdown, the reverse of the order used in
		// initialize.
		esbJmsBroadcastConsumer.unregisterConsumer(this);
		super.shutdown();
	}

	@Override
	public void process(@NotNull IBusEvent inEvent, @Nullable Map unused, @NotNull MessageCollector
		inOutMessageCollector)
	{
		// The properties map and message collector are not used; every event that reaches process
		// is handled the same way.
		processEvent(inEvent);
	}

	/**
	 * Perform the logic necessary to handle this type of event.
	 * @param inEvent The particular type of event.
	 */
	protected void processEvent(@NotNull IBusEvent inEvent)
	{
		//for event bus debug print out
		Long time = null;
		// The start time and formatted event are only computed when debug logging is on; the null
		// check on time below guards the case where the debug level is switched on partway
		// through.
		String event = null;
		if (LOGGER.isDebugEnabled()) {
			time = System.currentTimeMillis();
			event = getFormattedEvent(inEvent);
			LOGGER.debug(String.format("Begin processing(%s)", event));
		}

		Map<String, Serializable> msgProperties = new HashMap<String, Serializable>();
		// The broadcast carries the current epoch milliseconds as its timestamp property.
		msgProperties.put(MESSAGE_TIME_STAMP, System.currentTimeMillis());
		ESBClientHelper.esbBroadcastJmsMessage(inEvent, supportedType(), msgProperties);

		//for event bus debug print out
		if (LOGGER.isDebugEnabled() && null != time) {
			LOGGER.debug(String.format("Finished processing(%s), elapsed(%s ms)", event, System.currentTimeMillis() - time));
		}

		// A separate tracker logger records each broadcast, independent of this class's own debug
		// level.
		if (LdcMessageTracker.getLogger().isDebugEnabled()) {
			LdcMessageTracker.getLogger().debug(this.getClass().getSimpleName() + "-producer.process(): " + getFormattedEvent(inEvent));
		}
	}
	/**
	 * Override this method to return the BroadcastTypeEnum for the event you're looking for.
	 * @return The type.
	 */
	@Override
  @NotNull
	abstract public BroadcastTypeEnum
			supportedType();

	/**
	 * Each row is stored under the primary key it carries, which must be a non-null Long; an empty
	 * result, for example from an unknown entity, leaves the cache unchanged.
	 */
	protected final void addEntityToCache(IBusEvent inEvent,
	                                      IEntityCache<Long, ValueHolder> inEntityCache)
	{
		List<ValueHolder> valueHolders = getValueHolders(inEvent, inEntityCache.getEntityCacheConfiguration());
		for (ValueHolder valueHolder : valueHolders)
		{
			Long primaryKey = (Long) valueHolder.getEntityPrimaryKey();
			assert  primaryKey != null;
			inEntityCache.put(primaryKey, valueHolder);
		}
	}

	@NotNull
	protected final List<ValueHolder> getValueHolders(IBusEvent inEvent, IEntityCacheConfiguration inEntityCacheConfiguration)
	{
		// The event's key must be a Long or the cast throws; the null assert is only checked when
		// assertions are enabled.
		Long entityPrimaryKey = (Long) inEvent.getEntityPrimaryKey();
		assert entityPrimaryKey != null;
		return getValueHolders(inEntityCacheConfiguration, entityPrimaryKey, inEvent.getPrimaryEntityName());
	}

	@NotNull
	protected final List<ValueHolder> getValueHolders(IEntityCacheConfiguration inEntityCacheConfiguration,
	                                                  @NotNull Long inEntityPrimaryKey,
	                                                  @NotNull String inEntityName)
	{
		// Only the single key from the event is queried, wrapped in an immutable one-element list
		// for the configuration's key-based query.
		List<Long> primaryKeys = ImmutableList.of(inEntityPrimaryKey);
		DomainQuery domainQuery = inEntityCacheConfiguration.getDomainQueryForGkeys(inEntityName, primaryKeys);
		// A null query means the cache configuration has no query for this entity name; this is
		// logged as a misconfiguration and an empty mutable list is returned rather than null.
		if(domainQuery == null)
		{
			LOGGER.error("getValueHolders: Misconfiguration of Event Bus Processor. Unknown entity[" + inEntityName + "]");
			return new ArrayList<ValueHolder> ();
		}
		// Runs as the supplied global system user, so the supplier must be set before this is
		// called.
		List<ValueHolder> valueHolders = getValuesForDomainQuery(_globalSystemUserContextSupplier.get(), domainQuery);
		// An empty result is only warned about and is still returned to the caller.
		if(valueHolders.isEmpty())
		{
			LOGGER.warn("getValueHolders: Empty result set while getting values for entity[name=" + inEntityName + ", keys=" + Joiner.on(",").join(primaryKeys) + "]");
		}
		return valueHolders;
	}

	/**
	 * Implement this method if additional metafields need to be ignored in the field changes generated by LiveDataManager.
	 * @return one or more field keys that needs to ignored for determining field changes.
	 */
	@NotNull
	protected abstract MetafieldIdList getMetafieldsToBeIgnored();

	/* Getters / Setter */
	public ILiveDataCacheSettingChecker getLiveDataCacheSettingChecker()
	{
		return _liveDataCacheSettingChecker;
	}

	public void setLiveDataCacheSettingChecker(@NotNull ILiveDataCacheSettingChecker inLiveDataCacheSettingChecker)
	{
		_liveDataCacheSettingChecker = inLiveDataCacheSettingChecker;
	}

	/**
	 * Returns false for an event without a user context; otherwise the checker decides, so it must
	 * be set or a NullPointerException follows.
	 */
	protected boolean isLiveDataCachingEnabled(IBusEvent inEvent)
	{
		final UserContext userContext = inEvent.getUserContext();
		if (userContext != null)
		{
			return _liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(userContext);
		}
		return false;
	}

	/**
	 * Set through setLiveDataCacheSettingChecker and read by filter via isLiveDataCachingEnabled.
	 */
	protected ILiveDataCacheSettingChecker _liveDataCacheSettingChecker;

	protected static final String MESSAGE_TIME_STAMP = "timestamp";
	private static final Logger LOGGER = Logger.getLogger(AbstractCacheInEventBusProcessor.class);
	protected Supplier<UserContext> _globalSystemUserContextSupplier;

}
