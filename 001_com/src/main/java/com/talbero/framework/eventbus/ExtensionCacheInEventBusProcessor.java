/*
 * Turns extension create, update and delete events into the matching cluster-wide lookup cache
 * call. process packs the event's entity name and primary key into a parameter map keyed by
 * ExtensionConstants names. It compares the event type against each of the three constants and
 * calls add, update or remove. A type that matches none of them makes no cache call. The elapsed
 * time is logged at debug level.
 */
package com.talbero.framework.eventbus;

import com.talbero.extension.portal.ExtensionConstants;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Updates the extension lookup cache cluster wide when an extension is added, updated, or deleted from the
 * system.
 */
public class ExtensionCacheInEventBusProcessor extends AbstractExtensionCacheInEventBusProcessor {
	@Override
	public void process(@NotNull IBusEvent inEvent, @Nullable Map inProperties, @NotNull MessageCollector inOutMessageCollector) {
		// The start time is captured before any work, so the debug line at the end covers the
		// whole method.
		final Long entryTimeMillis = System.currentTimeMillis();
		String formattedEvent = this.getFormattedEvent(inEvent);

        LogUtils.forceLogAtDebug(LOGGER, String.format("Begin processing(%s) extension database updates", formattedEvent));

		// ConcurrentHashMap rejects null values, so an event with a null entity name or primary
		// key throws NullPointerException at the put calls below.
		Map<String, Serializable> params = new ConcurrentHashMap<String, Serializable>();
		String extensionEntityName = inEvent.getPrimaryEntityName();
		Serializable extensionGKey = inEvent.getEntityPrimaryKey();
		params.put(ExtensionConstants.EXTENSION_ENTITY_NAME.name(), extensionEntityName);
		params.put(ExtensionConstants.EXTENSION_GKEY.name(), extensionGKey);

		String eventType = inEvent.getEventType();
		UserContext inUserContext = inEvent.getUserContext();

		// The three checks are independent ifs, each comparing the same event type with a
		// different constant.
		if (ExtensionConstants.EXTENSION_ENTITY_CREATED.equalsName(eventType)) {
			FrameworkComponentUtils.addExtensionToLookupCacheClusterWide(inUserContext, params);
		}

		if (ExtensionConstants.EXTENSION_ENTITY_UPDATED.equalsName(eventType)) {
			FrameworkComponentUtils.updateExtensionInLookupCacheClusterWide(inUserContext, params);
		}

		if (ExtensionConstants.EXTENSION_ENTITY_DELETED.equalsName(eventType)) {
			FrameworkComponentUtils.removeExtensionFromLookupCacheClusterWide(inUserContext, params);
		}

		if (LOGGER.isDebugEnabled()) {
			// The elapsed time is computed only when debug logging is enabled; for example, an
			// entry at 1000 ms and an end at 1042 ms logs "elapsed(42 ms)".
			LOGGER.debug(String.format("Finished processing(%s), elapsed(%s ms)", formattedEvent, (System.currentTimeMillis() - entryTimeMillis)));
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ExtensionCacheInEventBusProcessor.class);
}
