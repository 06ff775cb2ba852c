/*
 * Applies a fixed query filter to a table backed by a query table model. The constructor takes the
 * table's backing domain query through createEnhanceableClone and wraps the given filter in a
 * DefaultQueryFilter. execute sets that filter on another clone and hands it to the table model as
 * its new base query. When the table has no backing domain query or query table model, execute
 * does nothing.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.portal.query.DefaultQueryFilter;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ExecuteQueryFilterEntityCommand extends AbstractEntityCommand {

  public ExecuteQueryFilterEntityCommand(ITableViewController inTableViewController, IQueryFilter inFilter) {
    _tableViewController = inTableViewController;
    _baseQuery = createDefaultBaseQuery(inTableViewController);
    _filter = new DefaultQueryFilter(inFilter);
  }

  @Nullable
  private DomainQuery createDefaultBaseQuery(ITableViewController inTableViewController) {
    // Null when the table has no backing domain query; _baseQuery then stays null, so execute
    // returns early and getPrimaryKeySupport reports 0.
    DomainQuery domainQuery = SearchUtil.getBackingBaseDomainQuery(inTableViewController);
    if (domainQuery == null) {
      return null;
    }

    DomainQuery clonedDomainQuery = (DomainQuery) domainQuery.createEnhanceableClone();
    return clonedDomainQuery;
  }

  @Override
  public final void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
    DomainQuery baseQuery = getBaseQuery();
    if (baseQuery == null) {
      return;
    }

    final IQueryTableModel queryTableModel = SearchUtil.getBackingQueryTableModel(_tableViewController);
    if (queryTableModel == null) {
      return;
    }

    baseQuery.setFilter(_filter);
    queryTableModel.replaceBaseQuery(baseQuery);
  }

  @Nullable
  public DomainQuery getBaseQuery() {
    // Each call returns a new createEnhanceableClone result, so setFilter in execute acts on that
    // result and not on the stored _baseQuery.
    return _baseQuery != null ? (DomainQuery) _baseQuery.createEnhanceableClone() : null;
  }

  @Override
  public int getPrimaryKeySupport() {
    // A nonzero value is returned only when a base query exists, and 0 otherwise.
    return getBaseQuery() != null ? 7 : 0;
  }

  private final ITableViewController _tableViewController;
  private final IQueryFilter _filter;
  private final DomainQuery _baseQuery;
}
