/*
 * Cache of lane change plan values keyed by Long, with lookups for all plans and for the plans of
 * one CHE gkey.
 */
package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Cache of lane change plans
public interface ILaneChangePlanCache extends IEntityCache<Long, ValueHolder> {
  List<ValueHolder> getLaneChangePlansByCheGkey(@NotNull Long inCheGkey);
  List<ValueHolder> getLaneChangePlans();
}
