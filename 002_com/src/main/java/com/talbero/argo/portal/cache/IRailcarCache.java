package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * RAILCAR Cache
 */
public interface IRailcarCache extends IEntityCache<Long, ValueHolder> {
}
