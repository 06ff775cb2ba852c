package com.talbero.framework.query.common.impl;

import com.talbero.framework.query.common.api.Ordered;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hash come from the orderings' contents and order, so both change if the backing
 * list changes.
 */
public class QueryOrderedImpl implements Ordered {

  private final List _orderings;

  public QueryOrderedImpl(Ordered inSortOrder) {
    _orderings = new ArrayList(inSortOrder.getOrderings());
  }

  public QueryOrderedImpl(List inList) {
    // Stores the caller's list without copying. Later changes to that list alter this object's
    // equals and hashCode.
    _orderings = inList;
  }

  /**
   * Returns a list in which zeroth the element has the highest priority for unequal
   * comparisons, and the nth element has the lowest priority.
   *
   * @return a list in which zeroth the element has the highest priority for unequal
   *         comparisons.
   */
  public List getOrderings() {
    // Returns a copy, so changing it leaves this object untouched.
    return new ArrayList(_orderings);
  }

  /**
   * Compares the specified object with this list for equality.  Returns
   * <tt>true</tt> if and only if both lists have the same size, and all
   * corresponding pairs of elements in the two lists are <i>equal</i>.  (Two order lists
   * <tt>e1</tt> and <tt>e2</tt> are <i>equal</i> if <tt>(e1==null ? e2==null :
   * e1.equals(e2))</tt>.)  In other words, two order lists are defined to be
   * equal if they contain the same elements in the same order.
   *
   * @param inO the object to be compared for equality with this QueryOrder
   * @return <tt>true</tt> if the specified object is equal to this QueryOrder
   */
  public boolean equals(Object inO) {
    if (this == inO)
    {
      return true;
    }

    // A SortSequence with the same orderings is still not equal, because only QueryOrderedImpl
    // instances pass this check.
    if (!(inO instanceof QueryOrderedImpl)) {
      return false;
    }

    QueryOrderedImpl sortOrder = (QueryOrderedImpl) inO;
    if (!_orderings.equals(sortOrder._orderings)) {
      return false;
    }
    return true;
  }

  /**
   * Returns the hash code value for this order list. The hash code of a list is
   * defined to be the result of the following calculation:
   * <pre>
   *  hashCode = 1;
   *  Iterator i = list.iterator();
   *  while (i.hasNext()) {
   *      Object obj = i.next();
   *      hashCode = 31*hashCode + (obj==null ? 0 : obj.hashCode());
   *  }
   * </pre>
   * This ensures that <tt>e1.equals(e2)</tt> implies that
   * <tt>e1.hashCode()==e2.hashCode()</tt> for any two QueryOrder
   * <tt>e1</tt> and <tt>e2</tt>, as required by the general contract of
   * {@link Object#hashCode}.
   *
   * @return the hash code value for this QueryOrder
   * @see Object#hashCode()
   * @see Object#equals(Object)
   */
  public int hashCode() {
    return _orderings.hashCode();
  }
}
