/*
 * Declares an entity cache type mapping Long keys to ValueHolder values, adding no members.
 */
package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

public interface ITrainVisitCache extends IEntityCache<Long, ValueHolder> {
}
