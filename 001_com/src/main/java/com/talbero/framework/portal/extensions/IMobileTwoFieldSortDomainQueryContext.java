/*
 * Describes a mobile list sorted on two fields, each given as the mobile field and as the matching
 * entity field, with a direction for each. It also names the extra fields to fetch and keeps the
 * query result last shown; onChangeFieldsBeingSorted receives a change of sort.
 */
package com.talbero.framework.portal.extensions;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.List;

/**
 * The sorting of a mobile list on two fields and the query result last shown.
 */
public interface IMobileTwoFieldSortDomainQueryContext {

  String getVariformId();

  MetafieldId getMobileFirstSortField();

  MetafieldId getMobileSecondSortField();

  MetafieldId getEntityFirstSortField();

  MetafieldId getEntitySecondSortField();

  boolean isFirstSortAscendingOrder();

  boolean isSecondSortAscendingOrder();

  List<MetafieldId> getAdditionalFieldsToRetrieve();

  void onChangeFieldsBeingSorted(MetafieldId inMobileFieldSorted, boolean inSortInAscendingOrder);

  QueryResult getDomainQueryResultLastExecuted();

  void setDomainQueryResultLastExecuted(QueryResult inDomainQueryResult);
}
