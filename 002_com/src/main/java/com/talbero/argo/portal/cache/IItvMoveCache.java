package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * ITV_MOVE Cache
 */
public interface IItvMoveCache extends IEntityCache<Long, ValueHolder> {
}
