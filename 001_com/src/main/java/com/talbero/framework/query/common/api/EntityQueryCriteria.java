package com.talbero.framework.query.common.api;

/**
 * Criteria on one entity.
 */
public interface EntityQueryCriteria extends QueryCriteria {

  String getEntityName();

  WhereClause getWhereClause();
}
