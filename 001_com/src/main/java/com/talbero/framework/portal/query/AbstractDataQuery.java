/*
 * Keeps the state that every data query shares: entity name, result window, orderings and selected
 * fields. Every way of adding fields ends in addField, so the field list never holds null or a
 * duplicate. The orderings setters copy what they are given, while the getters for orderings and
 * metafield ids return the live lists. copyDataQuery gives subclasses a way to carry this state
 * into a clone, with list copies of their own.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State shared by the data queries: entity name, fields, orderings and result window. A max results
 * of 0 means no limit.
 */
public abstract class AbstractDataQuery implements DataQuery {

  private static final long serialVersionUID = 1L;

  private String _queryEntityName;
  private int _firstResult;
  private int _maxResults;
  /**
   * Raw list of Ordering objects; it is never null, because both setters turn null into an empty
   * list.
   */
  private List _orderings = new ArrayList();
  /**
   * Never null: setMetafieldIds builds a new list before it adds to it.
   */
  private MetafieldIdList _metafieldIds = new MetafieldIdList();

  @Override
  public String getQueryEntityName() {
    return _queryEntityName;
  }

  @Override
  public void setQueryEntityName(String inEntityName) {
    _queryEntityName = inEntityName;
  }

  @Override
  public EntityId getEntityId() {
    // A null entity name gives a null id instead of being passed to the factory.
    return _queryEntityName == null ? null : EntityIdFactory.valueOf(_queryEntityName);
  }

  @Override
  public int getMaxResults() {
    return _maxResults;
  }

  @Override
  public void setMaxResults(int inMaxResults) {
    _maxResults = inMaxResults;
  }

  @Override
  public int getFirstResult() {
    return _firstResult;
  }

  @Override
  public void setFirstResult(int inFirstResult) {
    _firstResult = inFirstResult;
  }

  @Override
  public boolean isQueryBounded() {
    // a maximum of zero or less (a list of values asks for -1) means no maximum
    return _maxResults > 0;
  }

  @Override
  public void setOrderings(Ordering[] inOrderings) {
    // The array is copied into a new list, so later changes to the caller's array do not reach the
    // query.
    _orderings = inOrderings == null ? new ArrayList() : new ArrayList(Arrays.asList(inOrderings));
  }

  @Override
  public void setOrderings(List inOrderings) {
    _orderings = inOrderings == null ? new ArrayList() : new ArrayList(inOrderings);
  }

  @Override
  public List getOrderings() {
    // The live list: DomainQueryImpl.addDqOrdering adds to it directly.
    return _orderings;
  }

  @Override
  public List getDefaultDisplayFields() {
    // A copy, so a caller may change the result without changing the query.
    return new ArrayList(_metafieldIds.getFields());
  }

  @Override
  public String[] getFields() {
    return _metafieldIds.asStringArray();
  }

  @Override
  public void addFields(String[] inFieldNames) {
    if (inFieldNames != null) {
      for (String fieldName : inFieldNames) {
        // Each name goes through addField, so names that give a null id, or a field already
        // selected, add nothing; a null array is ignored.
        addField(MetafieldIdFactory.valueOf(fieldName));
      }
    }
  }

  @Override
  public MetafieldIdList getMetafieldIds() {
    // The live list; adding to it directly skips the duplicate check in addField.
    return _metafieldIds;
  }

  @Override
  public void addMetafieldIds(MetafieldIdList inFieldIds) {
    if (inFieldIds != null) {
      for (MetafieldId fieldId : inFieldIds) {
        addField(fieldId);
      }
    }
  }

  @Override
  public void setMetafieldIds(MetafieldIdList inFieldIds) {
    // Starts from an empty list and then adds through addField, so null leaves no fields at all
    // and duplicates in the input collapse: [a, b, a] becomes [a, b].
    _metafieldIds = new MetafieldIdList();
    addMetafieldIds(inFieldIds);
  }

  /**
   * Adds the field unless it is already selected.
   */
  protected void addField(MetafieldId inFieldId) {
    // The contains check runs once per added field, so the first position of a field is kept.
    if (inFieldId != null && !_metafieldIds.contains(inFieldId)) {
      _metafieldIds.add(inFieldId);
    }
  }

  @Override
  public DataQuery createEnhanceableCloneWithoutPredicates() {
    // Here it is the same as createEnhanceableClone; DomainQueryImpl overrides both so that only
    // one of them carries the predicates.
    return createEnhanceableClone();
  }

  /**
   * Copies this query's entity, fields, orderings and window into the given query.
   */
  protected void copyDataQuery(AbstractDataQuery inTarget) {
    inTarget._queryEntityName = _queryEntityName;
    inTarget._firstResult = _firstResult;
    inTarget._maxResults = _maxResults;
    // New lists for the clone, so adding orderings or fields to either query does not change the
    // other; the Ordering and MetafieldId objects themselves are shared.
    inTarget._orderings = new ArrayList(_orderings);
    inTarget._metafieldIds = new MetafieldIdList(_metafieldIds);
  }

  public String toString() {
    return getClass().getSimpleName() + "[" + _queryEntityName + " fields=" + _metafieldIds + " orderings=" + _orderings
            + " first=" + _firstResult + " max=" + _maxResults + "]";
  }
}
