package com.talbero.framework.query.common.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mutable ordered list of FieldSort. Index 0 has the highest priority when comparisons are
 * unequal.
 */
public class SortSequence implements Ordered {

  private final List _orderings;

  public SortSequence() {
    _orderings = new ArrayList();
  }

  /**
   * Creates a new SortSequence with the given ordering.
   */
  public SortSequence(FieldSort inOrdering) {
    _orderings = new ArrayList();
    _orderings.add(inOrdering);
  }

  /**
   * Creates a new SortSequence with the given array of orderings.
   */
  public SortSequence(FieldSort[] inOrderings) {
    _orderings = new ArrayList();
    // The array's elements are copied into a new list, so later changes to the array do not reach
    // this sequence.
    _orderings.addAll(Arrays.asList(inOrderings));
  }

  /**
   * Create a new SortSequence containing the given SortSequence's orderings.
   */
  public SortSequence(SortSequence inSortSequence) {
    // Copies the list, so the two sequences change independently. The FieldSort objects themselves
    // are shared.
    _orderings = new ArrayList(inSortSequence._orderings);
  }

  /**
   * Appends the given ordering to this SortSequence, such that the new addition
   * is superseded by existing orderings in adjudicating unequal comparisons.
   *
   * @param inOrdering an ordering
   */
  public void append(FieldSort inOrdering) {
    _orderings.add(inOrdering);
  }

  /**
   * Prepends the given ordering to this SortSequence, such that the new addition
   * takes priority in adjudicating unequal comparisons.
   *
   * @param inOrdering ordering
   */

  public void prepend(FieldSort inOrdering) {
    // Shifts every existing ordering down one place.
    _orderings.add(0, inOrdering);
  }

  /**
   * Removes the given ordering from this SortSequence.
   *
   * @param inOrdering ordering to remove
   * @return true if the sequence contained the ordering
   */
  public boolean remove(FieldSort inOrdering) {
    // Removes only the first ordering equal to the argument.
    return _orderings.remove(inOrdering);
  }

  /**
   * Returns the ordering at the specified position in this sequence.
   *
   * @param inIndex index of the ordering to return.
   * @return the ordering at the specified position in this list.
   */
  public FieldSort get(int inIndex) {
    // Throws IndexOutOfBoundsException outside 0 to size() - 1.
    return (FieldSort) _orderings.get(inIndex);
  }


  /**
   * Returns the number of orderings in this SortSequence.
   *
   * @return number of orderings in this SortSequence
   */
  public int size() {
    return _orderings.size();
  }

  public List getOrderings() {
    // Returns a copy, so changing it does not alter this sequence.
    return new ArrayList(_orderings);
  }


  public FieldSort[] toArray() {
    return (FieldSort[]) _orderings.toArray(new FieldSort[_orderings.size()]);
  }
}
