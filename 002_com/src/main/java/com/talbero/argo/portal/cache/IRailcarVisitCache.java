package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * RAILCAR_VISIT Cache
 */
public interface IRailcarVisitCache extends IEntityCache<Long, ValueHolder> {
}
