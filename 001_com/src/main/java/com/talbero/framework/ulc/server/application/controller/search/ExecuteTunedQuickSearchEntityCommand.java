/*
 * Quick-search command that, while "search all columns" is selected, turns one search text into a
 * list of queries, one per searchable column, and hands that list to the table model. Otherwise it
 * defers to the parent's single-query search. updateQuery first clears the model's all-columns
 * list. In all-columns mode it then uses the command's base query, or a clone of the bottom
 * stacked query when another source placed it. That base becomes the only stacked query, under its
 * original source. buildQuickSearchAllColumnsQueryList reads the text from the search field and
 * makes an ordering-free clone of the base for each field.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCTextField;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ExecuteTunedQuickSearchEntityCommand extends ExecuteQuickSearchEntityCommand implements ITunableQuickSearch {
  public ExecuteTunedQuickSearchEntityCommand(ITableViewController inTableViewController, MetafieldIdList inQueryFields, MetafieldIdList inMandatoryFields) {
    super(inTableViewController, inQueryFields, inMandatoryFields);
  }

  @Override
  public boolean isTuningNeed() {
    return isSearchAllColumnsSelected();
  }

  @Override
  protected void updateQuery(String inSearchText) {
    IQueryTableModel queryTableModel = SearchUtil.getBackingQueryTableModel(super.getTableViewController());
    if (queryTableModel == null) {
      return;
    }
    // Cleared before any branch, so a single-column search or an early return leaves no stale
    // per-column queries in the model.
    queryTableModel.setSearchAllColumnQueryList(new ArrayList<DataQuery>());
    if (!isTuningNeed()) {
      super.updateQuery(inSearchText);
      return;
    }
    DataQuery baseQuery = getBaseQuery();
    if (baseQuery == null) {
      return;
    }

    StackedQuery[] stackedQueries = queryTableModel.getStackedQueries();
    Object source = this;
    // Only the bottom stacked query is considered. When it came from another source, its query is
    // cloned as the base so the column queries narrow it. That source is kept so the next search
    // still sees the layer as foreign.
    if (stackedQueries.length > 0) {
      StackedQuery bottomStackedQuery = stackedQueries[0];
      source = bottomStackedQuery.getSource();
      if (source != this) {
        DataQuery query = bottomStackedQuery.getQuery();
        baseQuery = query.createEnhanceableClone();
      }
    }
    queryTableModel.setSearchAllColumnQueryList(buildQuickSearchAllColumnsQueryList(baseQuery));

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Quick Search Filter Built Data Query List with Base Query: " + baseQuery);
    }
    // The stack is replaced by exactly one entry, so any entries above the bottom one are dropped.
    StackedQuery[] newStackedQueries = new StackedQuery[1];
    newStackedQueries[0] = new StackedQuery(baseQuery, source);
    queryTableModel.setStackedQueries(newStackedQueries);
  }

  @Override
  public List<DataQuery> buildQuickSearchAllColumnsQueryList(DataQuery inBaseQuery) {
    ULCTextField searchField = getQuickSearchField();
    String rawSearchText = searchField.getText();
    List<DataQuery> enhancedQueries = new ArrayList<DataQuery>();

    String ansiSearchText = processSearchTextToAnsi(rawSearchText);
    String regExpSearchText = processSearchTextToRegExp(rawSearchText);
    // No queries are built when both processed forms are empty or when the raw text holds only '%'
    // and '*' characters, e.g. "**".
    if ((StringUtils.isEmpty(ansiSearchText) && StringUtils.isEmpty(regExpSearchText))
        || rawSearchText.replaceAll("[%\\*]", "").isEmpty()) {
      return enhancedQueries;
    }

    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();

    // Mandatory fields are moved to the end of the processed list
    MetafieldIdList queryFields = getQueryFields();
    MetafieldIdList processedQueryFields = processQueryFields(queryFields);
    // Removing and then adding every mandatory field also puts back any that processQueryFields
    // left out, so each mandatory field always gets a query.
    processedQueryFields.removeAll(getMandatoryQueryFields());
    processedQueryFields.addAll(getMandatoryQueryFields());

    // Build Query List
    for (MetafieldId metafieldId : processedQueryFields) {
      Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
      // Each field gets a fresh clone, so a predicate added for one column never reaches another
      // column's query.
      DataQuery baseQuery = inBaseQuery.createEnhanceableClone();
      baseQuery.setOrderings(new Ordering[]{}); // Disabling order by.
      // A field whose predicate cannot be added is left out, so the list may hold fewer queries
      // than fields.
      if (addPredicateForBaseQuery(baseQuery, rawSearchText, metafield, metafieldId, ansiSearchText, regExpSearchText)) {
        enhancedQueries.add(baseQuery);
      }
    }

    return enhancedQueries;
  }

  private static final Logger LOGGER = Logger.getLogger(ExecuteTunedQuickSearchEntityCommand.class);
}
