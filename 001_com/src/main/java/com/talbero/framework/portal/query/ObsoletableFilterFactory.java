package com.talbero.framework.portal.query;

import com.talbero.framework.business.atoms.AllLifeCycleStatesEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

/**
 * Filters on the life cycle state of obsoletable entities.
 */
public final class ObsoletableFilterFactory {

  /**
   * Name of the Hibernate filter defined on the obsoletable entities.
   */
  public static final String OBSOLETABLE_FILTER = "obsoletableFilter";
  public static final String LIFE_CYCLE_STATE_PARAMETER = "lifeCycleState";

  private ObsoletableFilterFactory() {
  }

  /**
   * Only the entities in the active state.
   */
  public static IQueryFilter createShowActiveFilter() {
    return new DefaultQueryFilter(OBSOLETABLE_FILTER, LIFE_CYCLE_STATE_PARAMETER, LifeCycleStateEnum.ACTIVE);
  }

  /**
   * Entities in every life cycle state; the filter is not enabled.
   */
  public static IQueryFilter createShowAllFilter() {
    return new DefaultQueryFilter(OBSOLETABLE_FILTER, LIFE_CYCLE_STATE_PARAMETER, AllLifeCycleStatesEnum.ALL);
  }
}
