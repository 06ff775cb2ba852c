/*
 * Runs chart queries against an entity through the HibernateApi instance and returns either result
 * rows or a single value. getChartData builds a DomainQuery from a field list, an optional filter
 * and optional orderings, keeps only rows whose first two fields are non-null, and copies each row
 * into a list. getChartUniqueValue reads one field from a query that should match at most one row,
 * and reports a severe message when more rows match. getCustomChartData hands the request straight
 * to the supplied chart data manager. Invalid arguments and empty results are logged and give an
 * empty list rather than an exception.
 */
package com.talbero.framework.dashboard;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChartBizFacade implements IChartBizFacade {

  @Override
  @NotNull
  public List<ValueHolder> getChartData(@NotNull UserContext inUserContext,
                                        @NotNull MessageCollector inMc,
                                        @NotNull EntityId inEntityId,
                                        @NotNull MetafieldIdList inFieldList,
                                        Junction inPredicateFilter,
                                        Ordering[] inFieldSortOrdering) {

    // The immutable empty list is returned on every failure path and when no rows match, so
    // callers must not add to it.
    List<ValueHolder> result = Collections.emptyList();
    // At least two fields are needed because fields 0 and 1 both get not-null predicates below;
    // with a one-field list, get(1) would fail.
    if (inFieldList.getSize() < 2) {
      LOGGER.error("The field list has to contain at least two fields.");
      return result;
    }
    // More orderings than selected fields is rejected; for example, three orderings for a
    // two-field list returns the empty list.
    if (inFieldSortOrdering != null && inFieldSortOrdering.length > inFieldList.getSize()) {
      LOGGER.error("Sort ordering field list > field list!");
      return result;
    }
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityId);
    // A null or empty junction is skipped, so no empty predicate group is added to the query.
    if (inPredicateFilter != null && inPredicateFilter.getPredicateCount() > 0) {
      dq.addDqPredicate(inPredicateFilter);
    }
    dq.addDqFields(inFieldList);
    // Rows with a null in either of the first two fields are left out of the chart data.
    dq.addDqPredicate(PredicateFactory.isNotNull(inFieldList.get(0)));
    dq.addDqPredicate(PredicateFactory.isNotNull(inFieldList.get(1)));

    if (inFieldSortOrdering != null && inFieldSortOrdering.length > 0) {
      dq.addDqOrderings(inFieldSortOrdering);
    }

    QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);
    int rowCnt = rslt.getCurrentResultCount();
    // With zero rows, the query text is logged at warn level and the empty list stays the result.
    if (rowCnt <= 0) {
      LOGGER.warn("No data was found for chart data query: " + dq.toString());
    } else {
      // Rows are added in query order, so any orderings added above carry through to the chart.
      result = new ArrayList<>();
      for (int rowIdx = 0; rowIdx < rowCnt; rowIdx++) {
        // For each result, add a new "row" element.
        ValueHolder vao = rslt.getValueHolder(rowIdx);
        result.add(vao);
      }
    }

    return result;
  }

  @Nullable
  @Override
  public Object getChartUniqueValue(@NotNull UserContext inUserContext,
                                    @NotNull MessageCollector inMc,
                                    @NotNull EntityId inEntityId,
                                    @NotNull MetafieldId inFieldId,
                                    @NotNull Junction inPredicateFilter) {

    // null is returned both when no row matches and when several match; only the second case adds
    // a message to inMc, so callers tell them apart through the collector.
    Object value = null;
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityId);
    dq.addDqField(inFieldId);
    dq.addDqPredicate(inPredicateFilter);

    QueryResult rslt = _hibernateApi.findValuesByDomainQuery(dq);
    int rowCnt = rslt.getCurrentResultCount();
    // For example, three matching rows append a SEVERE non-unique-result message with arguments 3
    // and the query text.
    if (rowCnt > 1) {
      inMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, new Object[]{rowCnt, dq.toString()});
    } else if (rowCnt == 1) {
      ValueHolder vao = rslt.getValueHolder(0);
      value = vao.getFieldValue(inFieldId);
    }

    return value;
  }

  @Override
  public Map<Object, Object> getCustomChartData(@NotNull UserContext inUserContext,
                                                @NotNull MessageCollector inMc,
                                                @NotNull EChartDataManager inChartDataManager,
                                                @NotNull IGadget inGadget,
                                                @NotNull Map<MetafieldId, Object> inEditableProperties) {
    // The user context and message collector are not used; only the gadget and its editable
    // properties are passed on.
    return inChartDataManager.getChartData(inGadget, inEditableProperties);
  }


  private static final Logger LOGGER = Logger.getLogger(ChartBizFacade.class);
  /**
   * Fetched once for each facade instance and shared by both query methods.
   */
  private final HibernateApi _hibernateApi = HibernateApi.getInstance();


}
