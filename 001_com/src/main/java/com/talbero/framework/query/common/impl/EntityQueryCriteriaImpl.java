/*
 * Holds an entity name and a where clause, both set once in the constructor and handed back
 * unchanged by the getters, with no checks on either value.
 */
package com.talbero.framework.query.common.impl;

import com.talbero.framework.query.common.api.EntityQueryCriteria;
import com.talbero.framework.query.common.api.WhereClause;

public class EntityQueryCriteriaImpl implements EntityQueryCriteria {

  private final String _entityName;
  private final WhereClause _whereClause;


  public EntityQueryCriteriaImpl(String inEntityName, WhereClause inWhereClause) {
    _entityName = inEntityName;
    _whereClause = inWhereClause;
  }

  public String getEntityName() {
    return _entityName;
  }

  public WhereClause getWhereClause() {
    return _whereClause;
  }
}
