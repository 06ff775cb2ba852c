package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * Cache for [EVENT_EC_ALARM]
 */
public interface IEventEcAlarmCache extends IEntityCache<Long, ValueHolder> {
}
