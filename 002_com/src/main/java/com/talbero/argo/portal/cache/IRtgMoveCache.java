package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * This class represents the storage cache to support RTG stats.
 */
public interface IRtgMoveCache extends IEntityCache<Long, ValueHolder> {
}
