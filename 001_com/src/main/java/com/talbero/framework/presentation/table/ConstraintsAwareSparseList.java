package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.util.IRowProvider;
import com.talbero.framework.presentation.util.SparseList;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 *
 * A sparse list that passes a list of key column constraints to its row provider
 * when fetching the range values.
 * <p/>
 * The list can take advantage of pre-filtering on the server side by sending constraints on top
 * of a query expression. Upon similar queries the server can decide to filter out rows exploiting
 * some particular feature of the backend-DBMS (like an IN clause in SQL).
 *
 */
public class ConstraintsAwareSparseList extends SparseList {

  private MetafieldIdList _constraints;



  public ConstraintsAwareSparseList(IRowProvider inRowProvider, int inLookAheadMargin) {
    this(inRowProvider, inLookAheadMargin, null);
  }



  public ConstraintsAwareSparseList(IRowProvider inRowProvider, int inLookAheadMargin, MetafieldIdList inConstraints) {
    super(inRowProvider, inLookAheadMargin);
    // The list is copied, so later changes to the caller's list do not alter these constraints;
    // null means no constraints.
    _constraints = inConstraints != null ? new MetafieldIdList(inConstraints) : null;
  }



  /**
   * Overridden to pass on our constraints.
   */
  protected List fetchRowsFromRowProvider(IRowProvider inRowProvider, int inOptimizedRowIndexFrom, int inOptimizedRowIndexTo) {
    return inRowProvider.getRows(inOptimizedRowIndexFrom, inOptimizedRowIndexTo, _constraints);
  }



  /**
   * Returns whether this sparse list contains a constraint for the given
   * {@link MetafieldId constraint}.
   */
  public boolean containsConstraint(MetafieldId inConstraint) {
    // With no constraints at all, every lookup answers false.
    return _constraints != null && _constraints.contains(inConstraint);
  }



  /**
   * Clears the list and replaces the constraints with the given ones.
   */
  public void clear(MetafieldIdList inConstraints) {
    // The cache is cleared before the constraints change, so no cached range mixes rows fetched
    // under old and new constraints.
    clear();
    _constraints = inConstraints != null ? new MetafieldIdList(inConstraints) : null;
  }



  /**
   * Adds the given {@link MetafieldId constraint} to this sparse list's constraints.
   */
  public void addConstraint(MetafieldId inConstraint) {
    if (_constraints == null) {
      _constraints = new MetafieldIdList();
    }
    // Duplicates are ignored, so cached ranges are refetched at most once per constraint.
    if (!_constraints.contains(inConstraint)) {
      _constraints.add(inConstraint);
      handleConstraintAdded(inConstraint);
    }
  }



  /**
   * Updates all cached ranges with the newly added constraint.
   */
  protected void handleConstraintAdded(MetafieldId inConstraint) {

    for (int i = 0; i < getCache().size(); i++) {
      SparseListRange range = (SparseListRange)getCache().get(i);
      updateRangeWithAddedConstraint(range, inConstraint);
    }
  }



  /**
   * Updates the contents of the range with the given {@link MetafieldId constraint}
   * value. It's assumed that the order
   * and number of rows in the given {@link SparseListRange SparseListRange} do not change. Only
   * the values are merged.
   */
  protected void updateRangeWithAddedConstraint(SparseListRange inRange,
                                                MetafieldId inConstraint) {
    // Only the new constraint column is fetched for the range's indices; fetched rows are matched
    // to cached rows by position.
    List rows = getRowProvider().getRows(inRange.getFrom(), inRange.getTo(), new MetafieldIdList(new MetafieldId[]{inConstraint}));
    int rangeIndex = inRange.getFrom(), rangeIndexTo = inRange.getTo();
    for (int i = 0;rangeIndex <= rangeIndexTo; rangeIndex++, i++) {
      ValueHolder currentValues = (ValueHolder)inRange.get(rangeIndex);
      // If the provider returns fewer rows than the range holds, the remaining rows get null for
      // the new constraint.
      ValueHolder newValues = (i < rows.size() ? (ValueHolder)rows.get(i) : null);
      ValueObject mergedValues = new ValueObject(null);
      MetafieldIdList fields = currentValues.getFields();
      for (int j = 0; j < fields.getSize(); j++) {
        MetafieldId fieldId = fields.get(j);
        Object fieldValue = currentValues.getFieldValue(fieldId);
        mergedValues.setFieldValue(fieldId, fieldValue);
      }
      mergedValues.setFieldValue(inConstraint, newValues != null ? newValues.getFieldValue(inConstraint) : null);
      // The primary key and key field are carried over, so the merged row still identifies the
      // same entity as the cached one.
      mergedValues.setEntityPrimaryKey(currentValues.getEntityPrimaryKey());
      mergedValues.setPrimaryKeyField(currentValues.getPrimaryKeyField());
      inRange.set(rangeIndex, mergedValues);
    }
  }



  /**
   * Removes the given {@link MetafieldId constraint} from this sparse list's
   * constraints.
   */
  public void removeConstraint(MetafieldId inConstraint) {
    if (_constraints == null) {
      return;
    }
    if (_constraints.contains(inConstraint)) {
      _constraints.remove(inConstraint);
      if (_constraints.getSize() == 0) {
        // An emptied list is reset to null, matching the state of a list built without
        // constraints.
        _constraints = null;
      }
      handleConstraintRemoved(inConstraint);
    }
  }



  /**
   * Hook called after a constraint has been removed; does nothing by default.
   */
  protected void handleConstraintRemoved(MetafieldId inConstraint) {
  }



  /**
   * Gets the list of constraints as a new instance of {@link MetafieldIdList} or <code>null</code>
   */
  @Nullable
  public MetafieldIdList getConstraints() {
    // Callers get a copy; changing it does not affect this list's constraints.
    return _constraints != null ? new MetafieldIdList(_constraints) : null;
  }
}
