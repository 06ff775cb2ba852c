package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.query.presentation.QueryUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * This factory is used for creating and configuring the {@link FinderQuery} or
 * {@link DomainQuery} which is used for retrieving results for a navigation or
 * collection table.
 * </p>
 * <p>The query is configured by applying orderings and a filter. 
 * The initial ordering is applied according to the configured 
 * {@link #getNumberOfOrderings() number of orderings} and 
 * {@link #getDefaultSortOrder() default sort order}. Also the query 
 * is configured with the configured {@link #_filter filter}.
 * </p>
 *
 */
public class DefaultTableQueryFactory implements ITableQueryFactory {

  public DefaultTableQueryFactory() {
    // Defaults: one sort column, ascending, with the show-active filter.
    this(DEFAULT_NUMBER_OF_SORTING_COLUMNS, SortOrder.ASCENDING);
  }

  public DefaultTableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder) {
    this(inNumberOfOrderings, inDefaultSortOrder, ObsoletableFilterFactory.createShowActiveFilter());
  }

  public DefaultTableQueryFactory(int inNumberOfOrderings, SortOrder inDefaultSortOrder, IQueryFilter inFilter) {
    _numberOfOrderings = inNumberOfOrderings;
    _defaultSortOrder = inDefaultSortOrder;
    _filter = inFilter;
  }


  public int getNumberOfOrderings() {
    return _numberOfOrderings;
  }

  public void setNumberOfOrderings(int inNumberOfOrderings) {
    _numberOfOrderings = inNumberOfOrderings;
  }


  public SortOrder getDefaultSortOrder() {
    return _defaultSortOrder;
  }

  public void setDefaultSortOrder(SortOrder inDefaultSortOrder) {
    _defaultSortOrder = inDefaultSortOrder;
  }


  public final FinderQuery createFinderQuery(TableVariform inTable, String inApiName, ITableDefinition inTableDefinition) {
    RequestContext requestContext = getRequestContext();
    FinderQuery query = QueryUtils.createFinderQuery(inTable, requestContext);
    query.setFinderApiName(inApiName);
    configureQuery(query, inTableDefinition.getVisibleFields(requestContext));
    return query;
  }

  public final DomainQuery createDomainQuery(TableVariform inTable, ITableDefinition inTableDefinition) {
    RequestContext requestContext = getRequestContext();
    DomainQuery query = QueryUtils.createDomainQuery(inTable, requestContext);
    // Table queries built here keep scoping, horizon scoping and instance security enforced.
    query.setScopingEnabled(true);
    query.setEnforceHorizonScoping(true);
    query.setBypassInstanceSecurity(false);
    query.setFullLeftOuterJoin(true);
    configureQuery(query, inTableDefinition.getVisibleFields(requestContext));
    return query;
  }

  protected void configureQuery(DataQuery inQuery, MetafieldIdList inVisibleFields) {
    // Ordering is derived from the visible fields in display order, before the filter is set.
    applyOrdering(inVisibleFields, inQuery);
  	applyFilter(inQuery);
  }

  /**
   * Applies a default ordering to the query
   */
  protected void applyOrdering(MetafieldIdList inVisibleFields, DataQuery inQuery) {

    List<Ordering> orderings = new ArrayList<Ordering>(_numberOfOrderings);

    // The limit counts column positions, not added orderings: with one ordering and a synthetic
    // first column on a domain query, no ordering is set at all.
    for (int i = 0; i < inVisibleFields.getSize() && i < _numberOfOrderings; i++) {
      MetafieldId metafieldId = inVisibleFields.get(i);

      //Synthetic fields are not ordered, except for finder queries.
      if (isSortingSupported(metafieldId) || inQuery instanceof FinderQuery) {
        Ordering ordering = getDefaultOrdering(metafieldId);
        orderings.add(ordering);
      }
    }

    Ordering[] orderingsArray = orderings.toArray(new Ordering[orderings.size()]);

    // An empty array is set when no column qualifies, e.g. no visible fields or a number of
    // orderings of 0.
    inQuery.setOrderings(orderingsArray);
  }

  /**
   * Returns the default OrderingType for the specified metafieldId.
   * @param  inMetafieldId the id of the field
   * @return <code>Ordering</code> an new Ordering
   */
  private Ordering getDefaultOrdering(MetafieldId inMetafieldId) {
  	// order dates descending by default
  	Metafield metafield = getRequestContext().getIMetafieldDictionary().findMetafield(inMetafieldId);
  	// A field missing from the dictionary falls through to the default sort order.
  	if(metafield != null) {
  		Class valueClass = metafield.getValueClass();
  		// Date columns always sort descending, whatever the default sort order, so the newest rows
  		// come first.
  		if(Date.class.equals(valueClass)) {
  			return Ordering.desc(inMetafieldId);
  		}
  	}
  	
  	// Any value other than DESCENDING, including null, gives ascending order.
  	return SortOrder.DESCENDING.equals(_defaultSortOrder)
        ? Ordering.desc(inMetafieldId)
        : Ordering.asc(inMetafieldId);
	}

	/**
   * Returns whether sorting is supported for the given {@link MetafieldId metafieldId}.
   * Synthetic fields are by default not supported.
   */
  protected boolean isSortingSupported(MetafieldId inMetafieldId) {
    Metafield metafield = getRequestContext().getIMetafieldDictionary().findMetafield(inMetafieldId);
    if (metafield != null) {
      boolean syntheticField = metafield.isSyntheticField();
      return !syntheticField;
    }
    // Fields missing from the dictionary are treated as not sortable.
    return false;
  }


  /**
   * Applies the configured filter to the inQuery.
   * @param inQuery the query object that should be configured.
   */
  protected void applyFilter(DataQuery inQuery) {
  	// Finder queries get no filter; only domain queries take _filter, which is null if null was
  	// given to the three-argument constructor.
  	if(inQuery instanceof DomainQuery){
  		((DomainQuery) inQuery).setFilter(_filter);
  	}
	}



  @Nullable
  protected RequestContext getRequestContext() {
    // Ordering lookups dereference this result, so queries must be created while a request context
    // is set.
    return PresentationContextUtils.getRequestContext();
  }


  private int _numberOfOrderings;
  private SortOrder _defaultSortOrder;
  private final IQueryFilter _filter;

  public static final int DEFAULT_NUMBER_OF_SORTING_COLUMNS = 1;
}
