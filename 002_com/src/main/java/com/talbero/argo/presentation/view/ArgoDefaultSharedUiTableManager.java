package com.talbero.argo.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.presentation.table.ITableQueryFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extend Framework's default query manager to support Argo specific features for filtering table data.
 * <p>Use "parentRefFieldId" to specify the filter property used within a domain query and the
 *    "source" attribute to give the values to filter on</p>
 */
public class ArgoDefaultSharedUiTableManager extends DefaultSharedUiTableManager {

  /**
   * This method builds the domain query from specific table properties for createQuery()
   *
   * @return DataQuery
   */
  @Override
  public DataQuery createQuery() {

    ITableQueryFactory tableQueryFactory = new DefaultTableQueryFactory();
    DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());

    // Apply domain query property "source"
    if (getParentRefFieldId() != null && getSourceAsArray().length > 0) {
      // The filter is added only when both a field id and at least one source value exist. An
      // empty source adds no filter, so all rows are shown rather than none.
      query.addDqPredicate(PredicateFactory.in(getParentRefFieldId(), getSourceAsArray()));
    }

    return query;
  }

  /**
   * Field Id used to filter the table values
   */
  @Nullable
  public MetafieldId getParentRefFieldId() {
    return AttributeUtils.getAttributeAsMetafieldId(_attributes.get("parentRefFieldId"));
  }

  /**
   * These are table values to be applied as filter values
   */
  @NotNull
  public List<Serializable> getSource() {
    // A missing "source" attribute is treated as an empty list. The new list is not stored back,
    // so each call makes its own.
    List<Serializable> source = (List<Serializable>) getAttribute("source");
    if (source == null) {
      source = new ArrayList<Serializable>();
    }
    return source;
  }

  @NotNull
  public Serializable[] getSourceAsArray() {
    // Either call to getSource may build a new empty list, but both report the same size.
    return getSource().toArray(new Serializable[getSource().size()]);
  }

}
