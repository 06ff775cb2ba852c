package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

/**
 * ASC_MOVE Cache
 */
public interface IAscMoveCache extends IEntityCache<Long, ValueHolder> {

}
