/*
 * Holds a saved filter's predicate value holder, displayed fields and orderings. The two
 * collection getters return fresh copies, or null, so callers can edit the result without touching
 * the stored lists.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SavedFilterAttributes {
  private final ValueHolder _predicateVao;
  private final MetafieldIdList _displayedFields;
  private final List _orderings;

  /**
   * The given lists are stored without copying, so later changes by the caller still show up in
   * the getters' copies.
   */
  public SavedFilterAttributes(final ValueHolder inPredicateVao, final MetafieldIdList inDisplayedFields, List inOrderings) {
    _predicateVao = inPredicateVao;
    _displayedFields = inDisplayedFields;
    _orderings = inOrderings;
  }

  public ValueHolder getPredicateVao() {
    return _predicateVao;
  }

  @Nullable
  public MetafieldIdList getDisplayedFields() {
    return _displayedFields != null ? new MetafieldIdList(_displayedFields) : null;
  }

  @Nullable
  public List getOrderings() {
    return _orderings != null ? new ArrayList(_orderings) : null;
  }
}
