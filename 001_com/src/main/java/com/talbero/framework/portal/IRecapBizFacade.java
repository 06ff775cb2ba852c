/*
 * Declares two read operations over the same query and recap context, one giving counts and one
 * also summing a field. Both report issues to the collector and return rows as object arrays.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

/**
 * Counts (and sums) of query results grouped by field values.
 */
public interface IRecapBizFacade {

  List<Object[]> getRecapCounts(UserContext inUserContext, MessageCollector inOutMessageCollector, DomainQuery inDomainQuery,
                                RecapContext inRecapContext);

  /**
   * Takes the same inputs as getRecapCounts, plus the field whose values are summed.
   */
  List<Object[]> getRecapSumCounts(UserContext inUserContext, MessageCollector inOutMessageCollector, DomainQuery inDomainQuery,
                                   RecapContext inRecapContext, MetafieldId inSumField);
}
