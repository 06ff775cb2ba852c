/*
 * Supplies a data query whose criteria are always null. Instances come only from create() because
 * the constructor is private, and cloning hands a fresh instance to copyDataQuery.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.query.common.api.QueryCriteria;

import org.jetbrains.annotations.Nullable;

/**
 *  Data query without criteria.
 */
public class NullDataQuery extends AbstractDataQuery {

  private NullDataQuery() {
    setQueryEntityName("NullDataQuery");
  }

  @Override
  public DataQuery createEnhanceableClone() {
    NullDataQuery nullDataQuery = create();
    copyDataQuery(nullDataQuery);
    return nullDataQuery;
  }

  @Nullable
  @Override
  public QueryCriteria getQueryCriteria() {
    return null;
  }

  public static NullDataQuery create(){
    return new NullDataQuery();
  }
}
