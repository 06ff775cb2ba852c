/*
 * Caches slices of a larger row list in memory as ranges, each holding consecutive rows from a
 * start index, and loads missing rows from an IRowProvider on demand. A miss fetches a window of
 * about the look-ahead margin around the index. The window is trimmed so cached rows are not
 * fetched again, and the result is joined to any cached range at either edge. Insert and remove
 * calls shift the start of later ranges so cached rows keep matching their positions in the
 * underlying list.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.util.MessageCollectorWrapperException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.Nullable;

/**
 * List implementation providing sparse features. The sparse nature allows keeping partial information of a larger list
 * in memory.
 *
 */
public class SparseList implements ICacheStrategy {

  // _cache contains list of SparseListRanges
  private final List _cache = new ArrayList();
  /**
   * Rows to load on each side of a missed index; Integer.MAX_VALUE loads everything from row 0.
   */
  private int _lookAheadMargin;

  private final IRowProvider _rowProvider;

  public SparseList(IRowProvider inRowProvider, int inLookAheadMargin) {
    _lookAheadMargin = inLookAheadMargin;
    _rowProvider = inRowProvider;
  }

  /**
   * Returns null for a stored null, for an uncached row when lookup is off, or for a row the
   * provider did not return.
   */
  @Nullable
  public Object get(int inRowIndex, boolean inLookupIfNeeded) {
    SparseListRange range = findRange(inRowIndex);
    if (range != null) {
      return range.get(inRowIndex);
    }

    if (!inLookupIfNeeded) {
      return null;
    }

    Range newRange;
    if (_lookAheadMargin == Integer.MAX_VALUE) {
      newRange = new Range(0, Integer.MAX_VALUE);
    }
    else {
      // A finite margin asks for 2 * margin + 1 rows before trimming.
      newRange = new Range(inRowIndex - _lookAheadMargin, inRowIndex + _lookAheadMargin);
    }

    correctLowerBound(newRange);

    // A cached range lying wholly inside the window becomes its bound on the side of inRowIndex.
    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange cached = (SparseListRange) _cache.get(i);
      // Example: window 0..20, cached 8..12, index 15: 12 < 15, so the window becomes 12..20, and
      // fetchRowsOptimized then loads only 13..20 and appends them to 8..12.
      if (cached.getFrom() > newRange._from && cached.getTo() < newRange._to) {
        if (cached.getTo() < inRowIndex) {
          newRange._from = cached.getTo();
        }
        else {
          newRange._to = cached.getFrom();
        }
      }
    }

    // The fetch may have grown an existing range rather than created one, so the index is checked
    // again against the returned range.
    SparseListRange targetRange = fetchRowsOptimized(newRange);


    //finds the right row with respect to the shift that might have happened
    if (targetRange != null && targetRange.isInRange(inRowIndex)) {
      return targetRange.get(inRowIndex);
    }
    else {
      return null;
    }
  }

  public Object get(int inRowIndex) {
    Object values = get(inRowIndex, true);
    return values;
  }

  /**
   * Cached rows after the removed index move one position earlier, matching a removal in the
   * underlying list.
   */
  public void remove(int inRowIndex) {
    Iterator iterator = _cache.iterator();
    while (iterator.hasNext()) {
      SparseListRange range = (SparseListRange) iterator.next();

      if (range.isInRange(inRowIndex)) {
        if (range.size() > 1) {
          range.remove(inRowIndex);
        }
        else {  //size is 1
          // A one-row range is dropped whole, since ranges must never be empty.
          iterator.remove();
        }
      }
      else {
        if (inRowIndex < range._from)
          range._from--;
      }
    }
  }

  /**
   * Removes at the same index each time, because each removal moves the next row into it:
   * removeAll(4, 3) drops the original rows 4, 5 and 6.
   */
  public void removeAll(int inRowIndex, int inCount) {
    for (int i = 0; i < inCount; i++) {
      remove(inRowIndex);
    }
  }

  /**
   * Opens an uncached gap at inRowIndex. For example, add(5) on range 3..7 leaves 3..4 and moves
   * 5..7 to 6..8, so row 5 is loaded on its next get.
   */
  public void add(int inRowIndex) {
    ListIterator iterator = _cache.listIterator();
    while (iterator.hasNext()) {
      SparseListRange range = (SparseListRange) iterator.next();

      if (range.isInRange(inRowIndex)) {

        if (inRowIndex == range.getFrom()) {
          range._from++;
        }
        else { //is in the middle of the range

          //split
          SparseListRange newRange = range.split(inRowIndex);
          newRange._from++;

          //append new range to the store
          iterator.add(newRange);
        }
      }
      else {
        if (inRowIndex < range._from)
          range._from++;
      }

    }
  }

  public void addAll(int inRowIndex, int inCount) {
    for (int i = 0; i < inCount; i++) {
      add(inRowIndex);
    }
  }

  /**
   * An index one past a range's end is not inside it, so it gets a separate one-element range that
   * stays separate until merge joins them.
   */
  public void add(int inRowIndex, Object inElement) {
    boolean added = false;

    Iterator iterator = _cache.iterator();
    while (iterator.hasNext()) {
      SparseListRange range = (SparseListRange) iterator.next();

      if (range.isInRange(inRowIndex)) {
        range.add(inRowIndex, inElement);
        added = true;
      }
      else {
        if (inRowIndex < range._from)
          range._from++;
      }

    }

    if (!added) {
      List elements = Arrays.asList(inElement);
      _cache.add(new SparseListRange(elements, inRowIndex));
    }
  }

  /**
   * Inserting from last to first at the same index leaves the elements in their given order from
   * inRowIndex on.
   */
  public void addAll(int inRowIndex, Object[] inElements) {
    for (int i = inElements.length - 1; i >= 0; i--) {
      Object element = inElements[i];
      add(inRowIndex, element);
    }
  }

  @Nullable
  private SparseListRange findRange(int inRowIndex) {

    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange range = (SparseListRange) _cache.get(i);
      if (range.isInRange(inRowIndex))
        return range;
    }

    return null;
  }


  /**
   * Shifts a window that starts below zero up, keeping its width: -5..15 becomes 0..20.
   */
  private void correctLowerBound(Range inOutRange) {
    int from = Math.max(0, inOutRange._from);
    int to = inOutRange._to + Math.max(0, -inOutRange._from);

    inOutRange._from = from;
    inOutRange._to = to;
  }


  /**
   * Optimizes the fetch by returning the complement range to an existing range and merges the new SparseListRange 
   * to bound ranges if possible.
   */
  private SparseListRange fetchRowsOptimized(Range inOutRange) {
    //is there a complement range ?
    SparseListRange lowerBound = null;
    SparseListRange upperBound = null;

    // Trims the window past any range holding its start or end, so only uncached rows are asked
    // for: window 10..30 with cached 5..14 and 25..40 fetches 15..24.
    int optimizedRowIndexFrom = inOutRange._from;
    int optimizedRowIndexTo = inOutRange._to;
    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange range = (SparseListRange) _cache.get(i);

      if (range.isInRange(inOutRange._from)) {
        lowerBound = range;
        optimizedRowIndexFrom = lowerBound.getTo() + 1;
      }
      else if (range.isInRange(inOutRange._to)) {
        upperBound = range;
        optimizedRowIndexTo = upperBound.getFrom() - 1;
      }
    }

    try {
      List rows = fetchRowsFromRowProvider(_rowProvider, optimizedRowIndexFrom, optimizedRowIndexTo);

      SparseListRange range = addRowsToRange(rows, lowerBound, upperBound, optimizedRowIndexFrom, optimizedRowIndexTo);

      //range can be null when the row size is 0 and no range exist
      return range;
    }
    catch (MessageCollectorWrapperException inMcwe) {
      //add the missing rows as empty ones before rethrowing the exception
      List emptyRows = new ArrayList();
      // A failed fetch is recorded by the same rules as an empty result, which may fill the gap
      // with nulls, before the exception is thrown on.
      addRowsToRange(emptyRows, lowerBound, upperBound, optimizedRowIndexFrom, optimizedRowIndexTo);

      throw inMcwe;
    }
  }

  /**
   * Protected so subclasses can change how rows are fetched; both bounds are inclusive.
   */
  protected List fetchRowsFromRowProvider(IRowProvider inRowProvider, int inOptimizedRowIndexFrom, int inOptimizedRowIndexTo) {
    return inRowProvider.getRows(inOptimizedRowIndexFrom, inOptimizedRowIndexTo);
  }

  @Nullable
  private SparseListRange addRowsToRange(List inRows,
                                         SparseListRange inLowerBound,
                                         SparseListRange inUpperBound,
                                         int inOptimizedRowIndexFrom,
                                         int inOptimizedRowIndexTo) {
    //calculate the optimized row size
    int optimizedNumOfRowsToFetch = inOptimizedRowIndexTo - inOptimizedRowIndexFrom + 1;

    if (inLowerBound != null) {

      if (inUpperBound != null) { //combine all three ranges
        //new elements could be smaller, then pad it with nulls
        List consistentRows = appendNullElements(inRows, optimizedNumOfRowsToFetch - inRows.size());
        // Padding keeps the upper range's rows at their true indices once joined: if 6 of 10 rows
        // come back, 4 nulls fill the gap.
        inLowerBound.append(consistentRows);
        inLowerBound.append(inUpperBound._elements);

        //delete the upper bound and return the lower bound
        _cache.remove(inUpperBound);

        return inLowerBound;
      }
      else { //only append to the lower bound
        // Unpadded, so a short result leaves the rows after it uncached.
        inLowerBound.append(inRows);
        return inLowerBound;
      }
    }
    else { //here the lower bound range == null

      if (inUpperBound != null) {
        //new elements could be smaller, then pad it with nulls
        List consistentRows = appendNullElements(inRows, optimizedNumOfRowsToFetch - inRows.size());
        // Prepend moves the start back by the padded count, so the new rows end just before the
        // range's old start.
        inUpperBound.prepend(consistentRows);

        return inUpperBound;
      }
      else { //no upper or lower range exists

        //Only update the cache if the row provider has an actual content
        if (inRows.size() > 0) {
          SparseListRange listRange = new SparseListRange(inRows, inOptimizedRowIndexFrom);
          _cache.add(listRange);

          return listRange;
        }

        //note, if the look ahead marging is set to max int, no need to pad.
        if (_lookAheadMargin != Integer.MAX_VALUE) {
          //new elements could be smaller, then pad it with nulls
          List consistentRows = appendNullElements(inRows, optimizedNumOfRowsToFetch - inRows.size());
          // With a finite margin an empty result is cached as nulls for the whole window, so later
          // lookups there return null without calling the provider.
          SparseListRange listRange = new SparseListRange(consistentRows, inOptimizedRowIndexFrom);
          _cache.add(listRange);

          return listRange;
        }

        return null;
      }
    }
  }

  /**
   * Returns the input unchanged when nothing is missing, otherwise a padded copy; a negative
   * count, from a provider returning more rows than asked, is rejected by Collections.nCopies.
   */
  private List appendNullElements(List inRows, int inCount) {
    if (inCount == 0)
      return inRows;

    List result = new ArrayList(inRows);
    result.addAll(Collections.nCopies(inCount, null));

    return result;
  }

  /**
   * Rows that are not cached are silently ignored.
   */
  public void set(int inRowIndex, Object inElement) {
    SparseListRange range = findRange(inRowIndex);
    if (range != null) {
      range.set(inRowIndex, inElement);
    }
  }

  /**
   * Counts cached rows only, not the length of the underlying list.
   */
  public int size() {
    int size = 0;
    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange range = (SparseListRange) _cache.get(i);
      size += range.size();
    }
    return size;
  }

  public void clear() {
    _cache.clear();
  }

  /**
   * Ranges are scanned in cache order, which is not sorted by index unless merge has run, so the
   * result is the first match in that order.
   */
  public int indexOf(ICacheFilter inFilter) {
    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange range = (SparseListRange) _cache.get(i);
      for (int index = range.getFrom(); index <= range.getTo(); index++) {
        Object element = range.get(index);
        if (inFilter.accept(element)) {
          return index;
        }
      }
    }

    return -1;
  }

  public List filter(ICacheFilter inFilter) {
    List result = new ArrayList();

    for (int i = 0; i < _cache.size(); i++) {
      SparseListRange range = (SparseListRange) _cache.get(i);
      for (int rangeIndex = range.getFrom(); rangeIndex <= range.getTo(); rangeIndex++) {
        Object element = range.get(rangeIndex);
        if (inFilter.accept(element)) {
          result.add(element);
        }
      }
    }

    return result;
  }

  /**
   * Sorts ranges by start, then joins ranges that touch exactly: 3..5 and 6..9 become 3..9.
   */
  protected void merge() {
    //sort the list
    Collections.sort(_cache, new Comparator() {
      public int compare(Object inA, Object inB) {
        SparseListRange rangeA = (SparseListRange) inA;
        SparseListRange rangeB = (SparseListRange) inB;

        return rangeA.getFrom() < rangeB.getFrom() ? -1 : rangeA.getFrom() == rangeB.getFrom() ? 0 : 1;
      }
    });

    //connect ranges
    int i = 0;
    // i is not advanced after a join, so the grown range can absorb the following range too.
    while (i < _cache.size() - 1) {
      SparseListRange range = (SparseListRange) _cache.get(i);
      SparseListRange rangeNext = (SparseListRange) _cache.get(i + 1);

      if (range.getTo() + 1 == rangeNext.getFrom()) {
        range.append(rangeNext._elements);
        _cache.remove(i + 1);
      }
      else {
        i++;
      }
    }
  }

  /**
   * Returns the live list, so callers can change the cache directly.
   */
  public List getCache() {
    return _cache;
  }

  public int getLookAheadMargin() {
    return _lookAheadMargin;
  }

  /**
   * Changing the margin drops every cached row, so the next get reloads.
   */
  public void setLookAheadMargin(int inLookAheadMargin) {
    _lookAheadMargin = inLookAheadMargin;
    clear();
  }

  public IRowProvider getRowProvider() {
    return _rowProvider;
  }

  /**
   * Consecutive elements starting at _from. The constructor, remove and split each throw if a
   * range would become empty.
   */
  protected static class SparseListRange {
    //empty ranges are deleted from the store
    private final List _elements;
    private int _from;

    public SparseListRange(List inElements, int inFrom) {
      assertNonEmptyList(inElements);
      // Copied, so later changes to the caller's list do not alter the range.
      _elements = new ArrayList(inElements);
      _from = inFrom;
    }

    List getElements() {
      return Collections.unmodifiableList(_elements);
    }

    public int getFrom() {
      return _from;
    }

    /**
     * Inclusive end index.
     */
    public int getTo() {
      return getFrom() + size() - 1;
    }

    public Object get(int inIndex) {
      return _elements.get(inIndex - _from);
    }

    public void set(int inIndex, Object inNewValue) {
      _elements.set(inIndex - _from, inNewValue);
    }

    public int size() {
      return _elements.size();
    }

    public boolean isInRange(int inIndex) {
      return getFrom() <= inIndex && inIndex <= getTo();
    }

    public void prepend(List inElements) {
      _elements.addAll(0, inElements);
      _from -= inElements.size();
    }

    public void append(List inElements) {
      _elements.addAll(_elements.size(), inElements);
    }

    public void remove(int inIndex) {
      _elements.remove(inIndex - _from);
      assertNonEmptyList(_elements);
    }

    public void add(int inIndex, Object inNewValue) {
      _elements.add(inIndex - _from, inNewValue);
    }

    /**
     * Returns a new range holding the elements from inIndex on, while this range keeps the earlier
     * ones. inIndex must be above _from, or this range empties and the assertion throws.
     */
    public SparseListRange split(int inIndex) {
      List rightElements = _elements.subList(inIndex - _from, _elements.size());

      SparseListRange leftRange = new SparseListRange(rightElements, inIndex);

      // Clearing the subList view removes those elements from this range, after the new range has
      // already copied them.
      rightElements.clear();

      assertNonEmptyList(_elements);

      return leftRange;
    }

    private void assertNonEmptyList(List inElements) {
      if (inElements.isEmpty()) {
        throw new IllegalArgumentException("List of elements must not be empty.");
      }
    }

    public String toString() {
      return "SparseListRange{" +
          "_from=" + getFrom() +
          ", _to=" + getTo() +
          '}';
    }
  }

  /**
   * Mutable window with inclusive bounds, trimmed in place by get and correctLowerBound.
   */
  protected static class Range {
    private Range(int inFrom, int inTo) {
      _from = inFrom;
      _to = inTo;
    }

    private int _from;
    private int _to;

    public String toString() {
      return "Range{" +
          "_from=" + _from +
          ", _to=" + _to +
          '}';
    }
  }
}
