package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.Bounded;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryCriteria;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A query on one entity: the fields to return, their order and the window of rows wanted.
 */
public interface DataQuery extends ExecutableQuery, Bounded {

  String getQueryEntityName();

  void setQueryEntityName(String inEntityName);

  EntityId getEntityId();

  void setMaxResults(int inMaxResults);

  void setFirstResult(int inFirstResult);

  void setOrderings(Ordering[] inOrderings);

  void setOrderings(List inOrderings);

  List getOrderings();

  List getDefaultDisplayFields();

  String[] getFields();

  void addFields(String[] inFieldNames);

  MetafieldIdList getMetafieldIds();

  void addMetafieldIds(MetafieldIdList inFieldIds);

  void setMetafieldIds(MetafieldIdList inFieldIds);

  /**
   * A copy that further conditions may be added to without changing this query.
   */
  DataQuery createEnhanceableClone();

  DataQuery createEnhanceableCloneWithoutPredicates();

  @Nullable
  QueryCriteria getQueryCriteria();
}
