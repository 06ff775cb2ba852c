package com.talbero.framework.dashboard;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the data shown by dashboard charts.
 */
public interface IChartBizFacade {

  /**
   * The rows of the entity matching the filter, with the given fields, in the given order.
   */
  @NotNull
  List<ValueHolder> getChartData(@NotNull UserContext inUserContext, @NotNull MessageCollector inMc, @NotNull EntityId inEntityId,
                                 @NotNull MetafieldIdList inFieldList, Junction inPredicateFilter, Ordering[] inFieldSortOrdering);

  /**
   * The single value of the field over the rows matching the filter (e.g. an aggregate).
   */
  Object getChartUniqueValue(@NotNull UserContext inUserContext, @NotNull MessageCollector inMc, @NotNull EntityId inEntityId,
                             @NotNull MetafieldId inFieldId, @NotNull Junction inPredicateFilter);

  /**
   * The data a code extension computes for the gadget.
   */
  Map<Object, Object> getCustomChartData(@NotNull UserContext inUserContext, @NotNull MessageCollector inMc,
                                         @NotNull EChartDataManager inChartDataManager, @NotNull IGadget inGadget,
                                         @NotNull Map<MetafieldId, Object> inEditableProperties);
}
