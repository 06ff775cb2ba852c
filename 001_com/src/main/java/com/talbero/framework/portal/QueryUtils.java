package com.talbero.framework.portal;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;

/**
 * Creates domain queries.
 */
public final class QueryUtils {

  private QueryUtils() {
  }

  /**
   * A query on the entity with the given name (for example "BaseUser").
   */
  public static DomainQuery createDomainQuery(String inEntityName) {
    return new DomainQueryImpl(inEntityName);
  }

  public static DomainQuery createDomainQuery(EntityId inEntityId) {
    return new DomainQueryImpl(inEntityId.getEntityName());
  }
}
