/*
 * Tests SparseList, a list that fetches rows from a row provider in windows around each index it
 * misses and keeps them as an ordered list of cached ranges. setUp gives every test a fresh list
 * over MyTestRowProvider, which returns Integer(i) for row i of 1000, so any cached value can be
 * checked against its index. With a margin of 5, a miss at n caches n-5..n+5. The tests read
 * size() and getCache() to check how reads, inserts, removals, set and merge create, fuse, split
 * and shift those ranges. Two static helpers compare a range's bounds and contents with that
 * identity mapping.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.collections.CollectionUtils;

public class SparseListTest extends TestCase {
  /**
   * Recreated by setUp for every test method, so no cached state carries over between tests.
   */
  private SparseList _sparseList;
  /**
   * Stays 5 for the whole test. Tests that call setLookAheadMargin keep their new value in a local
   * and compute expected bounds from that local.
   */
  private int _lookAheadMargin;
  /**
   * Total row count of the test provider. It is also the first index past its last row, which
   * testOutOfBounds reads.
   */
  private int _maxListSize;

  /**
   * JUnit 3 runs the test method whose name is passed here.
   */
  public SparseListTest(String inName) {
    super(inName);
  }

  @Override
  protected void setUp() throws Exception {
    _lookAheadMargin = 5;
    _maxListSize = 1000;
    _sparseList = new SparseList(new MyTestRowProvider(_maxListSize), _lookAheadMargin);
    // Runs before any test reads the list. testExceptionHandling makes the same call for its own
    // provider.
    _sparseList.getRowProvider().initializeIfNeeded();
  }

  public void testInitialState() {
    // The provider reports 1000 rows, yet size() is 0, so size() counts cached rows rather than
    // the provider's total.
    assertEquals(0, _sparseList.size());
    assertEquals(0, _sparseList.getCache().size());
  }

  public void testLookaheadInUninitializedRange() {
    // A miss at 30 caches the window 25..35, which is 11 rows in one range.
    assertEquals(new Integer(30), _sparseList.get(30));
    assertEquals(2 * _lookAheadMargin + 1, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - _lookAheadMargin, 30 + _lookAheadMargin);
    // 110 is far from 25..35, so its window 105..115 becomes a second range of 11 rows, for 22 in
    // all. Ranges are ordered by start, so the lower one stays at cache index 0.
    assertEquals(new Integer(110), _sparseList.get(110));
    assertEquals(22, _sparseList.size());
    assertEquals(2, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - _lookAheadMargin, 30 + _lookAheadMargin);
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(1), 110 - _lookAheadMargin, 110 + _lookAheadMargin);
  }

  public void testLookaheadMovedForwardWhenZeroBoundEffected() {
    // The raw window for 3 would be -2..8. It is moved forward to 0..10, so it still holds 2 * 5 +
    // 1 = 11 rows without going below index 0.
    assertEquals(new Integer(3), _sparseList.get(3));
    assertEquals(2 * _lookAheadMargin + 1, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 0, 2 * _lookAheadMargin);
  }

  public void testNoLookaheadWhenRowAlreadyCached() {
    _sparseList.get(30); // fill initial cache
    // 35 is the last row of 25..35, so the read is served from the cache: the size stays 11 and no
    // new range appears.
    assertEquals(new Integer(35), _sparseList.get(35)); // get element in initial cache
    assertEquals(2 * _lookAheadMargin + 1, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - _lookAheadMargin, 30 + _lookAheadMargin);
  }

  public void testLookaheadWhenUpperBoundAlreadyCached() {
    _sparseList.get(30); // fill initial cache
    assertEquals(new Integer(22), _sparseList.get(22)); // get element which violates lower bound of initial cache
    // The window for 22 is 17..27, which overlaps 25..35. The two fuse into 17..35, so overlapping
    // rows are counted once: 35 - 17 + 1 = 19.
    assertEquals(19, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 22 - _lookAheadMargin, 30 + _lookAheadMargin);
    assertEquals(new Integer(12), _sparseList.get(12)); // get element which violates lower bound of new cache
    // The window for 12 is 7..17 and shares row 17 with 17..35, giving one range 7..35 of 29 rows.
    assertEquals(29, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 12 - _lookAheadMargin, 30 + _lookAheadMargin);
  }

  public void testLookaheadWhenLowerBoundAlreadyCached() {
    _sparseList.get(15); // fill initial cache
    assertEquals(new Integer(22), _sparseList.get(22)); // get element which violates upper bound of initial cache
    // 15 caches 10..20. The window for 22 is 17..27, which overlaps it, so the result is one range
    // 10..27 of 18 rows.
    assertEquals(18, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 15 - _lookAheadMargin, 22 + _lookAheadMargin);
    assertEquals(new Integer(31), _sparseList.get(31)); // get element which violates upper bound of new cache
    // The window for 31 is 26..36 and overlaps 10..27, extending the single range to 10..36, which
    // is 27 rows.
    assertEquals(27, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 15 - _lookAheadMargin, 31 + _lookAheadMargin);
  }

  public void testLookaheadWhenUpperAndLowerBoundAlreadyCached() {
    _sparseList.get(14); // fill initial cache
    _sparseList.get(31); // fill second cache
    // 14 caches 9..19 and 31 caches 26..36. They do not touch, so there are two ranges of 11 rows
    // each.
    assertEquals(22, _sparseList.size());
    assertEquals(2, _sparseList.getCache().size());
    assertEquals(new Integer(24), _sparseList.get(24)); // get element which violates upper bound of first cache, lower bound of second cache
    // The window for 24 is 19..29 and overlaps both ranges, so all three fuse into 9..36: 36 - 9 +
    // 1 = 28 rows.
    assertEquals(28, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 14 - _lookAheadMargin, 31 + _lookAheadMargin);
  }

  public void testClear() {
    assertEquals(0, _sparseList.size());
    assertEquals(0, _sparseList.getCache().size());
    _sparseList.get(30);
    assertEquals(2 * _lookAheadMargin + 1, _sparseList.size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - _lookAheadMargin, 30 + _lookAheadMargin);
    // clear() drops every range, so size() returns to 0.
    _sparseList.clear();
    assertEquals(0, _sparseList.size());
    assertEquals(0, _sparseList.getCache().size());
  }

  public void testSet() {

    int newLookAheadMargin = 1;
    // With a margin of 1 each miss caches only three rows, which keeps the expected range small.
    _sparseList.setLookAheadMargin(newLookAheadMargin);

    assertEquals(new Integer(30), _sparseList.get(30)); // fill cache
    // 29 and 31 fall inside 29..31, which the read of 30 cached, so neither read adds a range.
    assertEquals(new Integer(29), _sparseList.get(29));
    assertEquals(new Integer(31), _sparseList.get(31));
    assertContainsOneRangeOnly(_sparseList, 30, newLookAheadMargin);

    // set replaces the value in place. The range keeps its bounds 29..31 and its three rows.
    _sparseList.set(29, new Integer(12345)); // change status of element within the range
    Integer newValue = (Integer) _sparseList.get(29);
    assertEquals(new Integer(12345), newValue);

    assertEquals(new Integer(31), _sparseList.get(31)); // range must still be there without having to query the provider
    assertEquals(new Integer(30), _sparseList.get(30));
    // This helper checks bounds and size but not values, so the 12345 now at index 29 does not
    // fail it.
    assertContainsOneRangeOnly(_sparseList, 30, newLookAheadMargin);
  }

  public void testIndexOf() {
    _sparseList.get(10);
    // The cache now holds 5..15 and 25..35.
    _sparseList.get(30);

    // 35 is the last cached row. Because values equal indices, indexOf should report 35.
    final int numberToMatch = 30 + _lookAheadMargin;
    // 36 is not cached, although the provider would return it. indexOf returning -1 for it shows
    // that only cached rows are searched.
    final int numberNeverMatches = 30 + _lookAheadMargin + 1;

    int index = _sparseList.indexOf(new ICacheFilter() {
      @Override
      public boolean accept(Object inElement) {
        int number = ((Integer) inElement);
        return number == numberToMatch;
      }
    });
    assertEquals(numberToMatch, index);

    index = _sparseList.indexOf(new ICacheFilter() {
      @Override
      public boolean accept(Object inElement) {
        int number = ((Integer) inElement);
        return number == numberNeverMatches;
      }
    });
    assertEquals(-1, index);
  }

  public void testFilter() {
    _sparseList.get(30);
    _sparseList.get(50);
    // The cache holds 25..35 and 45..55, which is 22 rows.
    assertEquals(2 * (2 * _lookAheadMargin + 1), _sparseList.size());

    // These evaluate to 36 and 40, both outside the cached ranges.
    final int indexOfElementNotCached1 = 30 + _lookAheadMargin + 1;
    final int indexOfElementNotCached2 = 30 + 2 * _lookAheadMargin;

    List result = _sparseList.filter(new ICacheFilter() {
      @Override
      public boolean accept(Object inElement) {
        int number = ((Integer) inElement);
        return number == 25 || number == 35 || number == 45 || number == 55 ||
            number == indexOfElementNotCached1 || number == indexOfElementNotCached2; // two elements are not yet cached
      }
    });

    // Only 25, 35, 45 and 55 match among cached rows. They come back in ascending index order
    // across both ranges.
    assertEquals("Only elements in cache should be queried", 4, result.size());

    assertEquals(new Integer(25), result.get(0));
    assertEquals(new Integer(35), result.get(1));
    assertEquals(new Integer(45), result.get(2));
    assertEquals(new Integer(55), result.get(3));
  }

  public void testSetLookAheadMargin() {
    assertEquals(0, _sparseList.size());
    assertEquals(0, _sparseList.getCache().size());
    _sparseList.get(30);
    assertEquals(2 * _lookAheadMargin + 1, _sparseList.size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - _lookAheadMargin, 30 + _lookAheadMargin);

    int newLookAheadMargin = 3;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    // Changing the margin empties the cache, so rows cached under the old margin are dropped.
    assertEquals(0, _sparseList.size());
    assertEquals(0, _sparseList.getCache().size());
    _sparseList.get(30);
    // With a margin of 3 the read of 30 caches 27..33, which is 7 rows.
    assertEquals(2 * newLookAheadMargin + 1, _sparseList.size());
    assertContainsCorrectElements((SparseList.SparseListRange) _sparseList.getCache().get(0), 30 - newLookAheadMargin, 30 + newLookAheadMargin);
  }

  public void testOutOfBounds() {
    // Index 1000 is one past the provider's last row, 999.
    Object value = _sparseList.get(_maxListSize);
    assertNull("out of bounds cases can happen when data gets deleted in the background", value);
  }

  public void testSparseListRange() {
    List elements = new ArrayList();
    elements.add(new Integer(74));
    SparseList.SparseListRange sparseListRange = new SparseList.SparseListRange(elements, 22);
    assertEquals(22, sparseListRange.getFrom());
    // getTo is inclusive, from + size - 1, so a single element at 22 gives 22..22.
    assertEquals(22, sparseListRange.getTo());
    try {
      List emptyList = new ArrayList();
      // should give exception when trying to construct a range with empty list
      new SparseList.SparseListRange(emptyList, 22);
      fail("Should throw exception when list is empty");
    } catch (Exception ex) {
      // pass
    }

    elements.clear();
    elements.addAll(Arrays.asList(new String[]{"a", "b", "c", "d", "e", "f", "g"}));
    sparseListRange = new SparseList.SparseListRange(elements, 13);
    assertEquals(13, sparseListRange.getFrom());
    // Seven elements starting at 13 give 13..19.
    assertEquals(19, sparseListRange.getTo());
    assertEquals(true, CollectionUtils.isEqualCollection(Arrays.asList(new String[]{"a", "b", "c", "d", "e", "f", "g"}), sparseListRange.getElements()));

    // split(17) makes 17 the first index of the returned range. This range keeps 13..16 (a to d)
    // and the new one takes 17..19 (e to g).
    SparseList.SparseListRange newRangeAf17 = sparseListRange.split(17);
    assertEquals(13, sparseListRange.getFrom());
    assertEquals(16, sparseListRange.getTo());
    assertEquals(true, CollectionUtils.isEqualCollection(Arrays.asList(new String[]{"a", "b", "c", "d"}), sparseListRange.getElements()));
    assertEquals(17, newRangeAf17.getFrom());
    assertEquals(19, newRangeAf17.getTo());
    assertEquals(true, CollectionUtils.isEqualCollection(Arrays.asList(new String[]{"e", "f", "g"}), newRangeAf17.getElements()));

    // Splitting at 16 again leaves 13..15 here and returns the one-row range 16..16 holding d.
    SparseList.SparseListRange newRangeAf16 = sparseListRange.split(16);
    assertEquals(13, sparseListRange.getFrom());
    assertEquals(15, sparseListRange.getTo());
    assertEquals(true, CollectionUtils.isEqualCollection(Arrays.asList(new String[]{"a", "b", "c"}), sparseListRange.getElements()));
    assertEquals(16, newRangeAf16.getFrom());
    assertEquals(16, newRangeAf16.getTo());
    assertEquals(true, CollectionUtils.isEqualCollection(Arrays.asList(new String[]{"d"}), newRangeAf16.getElements()));

    try {
      // this should give exception since the range of the original range should be empty
      sparseListRange.split(13);
      fail("Should throw exception when list of original range becomes empty after split");
    } catch (Exception ex) {
      // pass
    }
  }

  public void testRemove() {
    int newLookAheadMargin = 0;
    // A margin of 0 makes each miss cache exactly one row, so each get below creates its own
    // single-row range.
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    assertEquals(new Integer(3), _sparseList.get(3));
    assertEquals(new Integer(5), _sparseList.get(5));
    assertEquals(new Integer(8), _sparseList.get(8));
    assertEquals(3, _sparseList.getCache().size());

    // remove last element of range, which removes the entire range
    _sparseList.remove(5);
    assertEquals("removing last element of range must remove entire range", 2, _sparseList.getCache().size());
    // remove last element of range, which removes the entire range
    _sparseList.remove(3);
    assertEquals("removing last element of range must remove entire range", 1, _sparseList.getCache().size());
    // remove last element of the remaining range (former index 8, shifted to 6)
    _sparseList.remove(6);
    assertEquals("removing last element of range must remove entire range", 0, _sparseList.getCache().size());

    newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    // Under margin 1 the window -1..1 is moved up to 0..2. The reads of 3 and 5 then extend it to
    // 0..4 and 0..6, and 30 caches 29..31.
    assertEquals(new Integer(0), _sparseList.get(0));
    assertEquals(new Integer(3), _sparseList.get(3));
    assertEquals(new Integer(5), _sparseList.get(5));
    assertEquals(new Integer(30), _sparseList.get(30));
    // The provider still maps index i to Integer(i). Only the cached rows after index 3 move down
    // by one, so 0..6 becomes 0..5 and 29..31 becomes 28..30.
    _sparseList.remove(3);
    assertEquals("element should not have shifted since before removed row", new Integer(2), _sparseList.get(2));
    assertEquals("element should have shifted since after removed row", new Integer(4), _sparseList.get(3));
    assertEquals("element should have shifted since after removed row", new Integer(6), _sparseList.get(5));
    // Index 6 is no longer cached, so this read fetches from the provider, which returns its own
    // value for index 6 rather than the removed list's old row 7.
    assertEquals("element should not have shifted since not fetched yet", new Integer(6), _sparseList.get(6));
    assertEquals("element should not have shifted since not fetched yet", new Integer(7), _sparseList.get(7));
    assertEquals("element should have shifted since after removed row", new Integer(31), _sparseList.get(30));
    // The second argument false reads only the cache, giving null for an index not yet fetched
    // instead of querying the provider.
    assertEquals("element must not have been fetched yet", null, _sparseList.get(31, false));
  }

  public void testRemoveAll() {
    int newLookAheadMargin = 0;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    assertEquals(new Integer(3), _sparseList.get(3));
    assertEquals(new Integer(5), _sparseList.get(5));
    assertEquals(new Integer(8), _sparseList.get(8));
    assertEquals(new Integer(12), _sparseList.get(12));
    assertEquals(4, _sparseList.getCache().size());

    // remove range
    _sparseList.removeAll(4, 8);
    assertEquals("removing eight elements starting at element 4 must leave ranges of 3 and 12 (now 4) alone",
                 2, _sparseList.getCache().size());
    assertEquals("element should not have shifted since before removed row", new Integer(3), _sparseList.get(3));
    assertEquals("element should have shifted since after removed row", new Integer(12),  _sparseList.get(4));
    // 3..3 and 4..4 now sit next to each other but stay separate ranges, so removal does not fuse
    // ranges that merely abut.
    assertEquals(3, ((SparseList.SparseListRange) _sparseList.getCache().get(0)).getFrom());
    assertEquals(3, ((SparseList.SparseListRange) _sparseList.getCache().get(0)).getTo());
    assertEquals(4, ((SparseList.SparseListRange) _sparseList.getCache().get(1)).getFrom());
    assertEquals(4, ((SparseList.SparseListRange) _sparseList.getCache().get(1)).getTo());
  }

  public void testAdd() {
    int newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    // The windows for 2, 4 and 6 overlap into one range 1..7, and 30 gives 29..31, which is why
    // only two ranges exist.
    assertEquals(new Integer(2), _sparseList.get(2));
    assertEquals(new Integer(4), _sparseList.get(4));
    assertEquals(new Integer(6), _sparseList.get(6));
    assertEquals(new Integer(30), _sparseList.get(30));
    assertEquals(2, _sparseList.getCache().size());
    // The new slot at 4 holds no fetched row. 1..7 splits into 1..3 and 5..8, holding the old rows
    // 4..7, and 29..31 shifts to 30..32.
    _sparseList.add(4); // insert new element, which splits the range containing it
    assertEquals(3, _sparseList.getCache().size());

    // Index 0 was never cached, because the first window was 1..3.
    assertEquals(null, _sparseList.get(0, false));
    assertEquals(new Integer(1), _sparseList.get(1, false));
    assertEquals(new Integer(2), _sparseList.get(2, false));
    assertEquals(new Integer(3), _sparseList.get(3, false));
    assertEquals(null, _sparseList.get(4, false));   // new element must not be fetched
    assertEquals(new Integer(4), _sparseList.get(5, false)); // previous index 4 must shift to 5
    assertEquals(new Integer(5), _sparseList.get(6, false));
    assertEquals(new Integer(6), _sparseList.get(7, false));
    assertEquals(new Integer(7), _sparseList.get(8, false));
    assertEquals(new Integer(29), _sparseList.get(30, false));
    assertEquals(new Integer(30), _sparseList.get(31, false));
    assertEquals(new Integer(31), _sparseList.get(32, false));
    assertEquals(null, _sparseList.get(9, false));   // was not fetched yet

    // Index 5 is the first row of 5..8. Inserting there shifts the whole range to 6..9 instead of
    // splitting it, so there are still three ranges, with the gap 4..5 uncached.
    _sparseList.add(5); // insert new element at the start of a range
    assertEquals(3, _sparseList.getCache().size());

    assertEquals(null, _sparseList.get(0, false));
    assertEquals(new Integer(1), _sparseList.get(1, false));
    assertEquals(new Integer(2), _sparseList.get(2, false));
    assertEquals(new Integer(3), _sparseList.get(3, false));
    assertEquals(null, _sparseList.get(4, false));   // new element, was not fetched yet
    assertEquals(null, _sparseList.get(5, false));   // new element must not be fetched
    assertEquals(new Integer(4), _sparseList.get(6, false));
    assertEquals(new Integer(5), _sparseList.get(7, false));
    assertEquals(new Integer(6), _sparseList.get(8, false));
    assertEquals(new Integer(7), _sparseList.get(9, false));
    // The far range moves again, from 30..32 to 31..33.
    assertEquals(new Integer(29), _sparseList.get(31, false));
    assertEquals(new Integer(30), _sparseList.get(32, false));
    assertEquals(new Integer(31), _sparseList.get(33, false));
    assertEquals(null, _sparseList.get(10, false));   // was not fetched yet
  }

  public void testAddAll() {
    int newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    assertEquals(new Integer(2), _sparseList.get(2));
    assertEquals(new Integer(4), _sparseList.get(4));
    assertEquals(new Integer(6), _sparseList.get(6));
    assertEquals(new Integer(30), _sparseList.get(30));
    assertEquals(2, _sparseList.getCache().size());
    // Three empty slots at 4..6 push the old rows 4..7 to 7..10 and 29..31 to 32..34, while 1..3
    // stays put.
    _sparseList.addAll(4, 3); // insert new elements, splitting the range containing them
    assertEquals(3, _sparseList.getCache().size());

    assertEquals(null, _sparseList.get(0, false));
    assertEquals(new Integer(1), _sparseList.get(1, false));
    assertEquals(new Integer(2), _sparseList.get(2, false));
    assertEquals(new Integer(3), _sparseList.get(3, false));
    assertEquals(null, _sparseList.get(4, false));   // new elements must not be fetched
    assertEquals(null, _sparseList.get(5, false));
    assertEquals(null, _sparseList.get(6, false));
    assertEquals(new Integer(4), _sparseList.get(7, false)); // previous index 4 must shift to 7
    assertEquals(new Integer(5), _sparseList.get(8, false));
    assertEquals(new Integer(6), _sparseList.get(9, false));
    assertEquals(new Integer(7), _sparseList.get(10, false));
    assertEquals(new Integer(29), _sparseList.get(32, false));
    assertEquals(new Integer(30), _sparseList.get(33, false));
    assertEquals(new Integer(31), _sparseList.get(34, false));
    assertEquals(null, _sparseList.get(11, false));   // was not fetched yet

    // Inserting two slots at index 1, the start of 1..3, moves that range to 3..5 without
    // splitting it. The other ranges move by two, to 9..12 and 34..36.
    _sparseList.addAll(1, 2); // insert new elements at the start of the first range
    assertEquals(3, _sparseList.getCache().size());

    assertEquals(null, _sparseList.get(0, false));
    // Indices 1 and 2 are the two new slots, and index 0 was never fetched, so all three read as
    // null.
    assertEquals(null, _sparseList.get(1, false)); // new elements must not be fetched
    assertEquals(null, _sparseList.get(2, false));
    assertEquals(new Integer(1), _sparseList.get(3, false));
    assertEquals(new Integer(2), _sparseList.get(4, false));
    assertEquals(new Integer(3), _sparseList.get(5, false));
    assertEquals(null, _sparseList.get(6, false)); // new elements must not be fetched
    assertEquals(null, _sparseList.get(7, false)); // new elements must not be fetched
    assertEquals(null, _sparseList.get(8, false)); // new elements must not be fetched
    assertEquals(new Integer(4), _sparseList.get(9, false)); // previous index 4 must shift to 9
    assertEquals(new Integer(5), _sparseList.get(10, false));
    assertEquals(new Integer(6), _sparseList.get(11, false));
    assertEquals(new Integer(7), _sparseList.get(12, false));
    assertEquals(new Integer(29), _sparseList.get(34, false));
    assertEquals(new Integer(30), _sparseList.get(35, false));
    assertEquals(new Integer(31), _sparseList.get(36, false));
    assertEquals(null, _sparseList.get(13, false));   // was not fetched yet
  }

  public void testAddElement() {
    int newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    assertEquals(new Integer(2), _sparseList.get(2));
    assertEquals(new Integer(3), _sparseList.get(3));
    // The window for 5 is 4..6, which starts right after 1..3 without overlapping it, so it stays
    // a third range. Abutting windows are not fused on fetch.
    assertEquals(new Integer(5), _sparseList.get(5));
    assertEquals(new Integer(30), _sparseList.get(30));
    assertEquals(3, _sparseList.getCache().size());
    // Inserting at 2 splits 1..3 around the new value and shifts 4..6 to 5..7 and 29..31 to
    // 30..32.
    _sparseList.add(2, "X");
    assertEquals("X", _sparseList.get(2)); // new element must be available without having to query the provider
    assertEquals("element should not have shifted since before added row", new Integer(1), _sparseList.get(1));
    assertEquals("element should have shifted since after added row", new Integer(2), _sparseList.get(3));
    // Old row 6 now sits at 7, the end of the shifted 5..7, so index 8 just past it is still
    // uncached.
    assertEquals("element should have shifted since after added row", new Integer(6), _sparseList.get(7));
    assertEquals("element must not have been fetched yet", null, _sparseList.get(8, false));
    assertEquals("element should have shifted since after removed row", new Integer(31), _sparseList.get(32));

    // 20 lies in the gap between 5..7 and 30..32, so the value gets a range of its own.
    _sparseList.add(20, "Y");
    assertEquals("element must be available in new range", "Y", _sparseList.get(20));
  }

  public void testLookaheadAroundRangeInsideWindow() {
    // "Y" starts a one-row range 20..20. The miss at 22 gives the window 17..27, which holds that
    // range inside it, so only 21..27 is fetched and appended and no row is cached twice.
    _sparseList.add(20, "Y");
    assertEquals(new Integer(22), _sparseList.get(22));
    // 8 rows means the window 17..27 was clipped to 21..27 and appended to the range starting at
    // 20, rather than stored as 17..27 beside it.
    assertEquals(8, _sparseList.size());
    assertEquals(1, _sparseList.getCache().size());
    // The fetched window did not overwrite the inserted value at 20.
    assertEquals("Y", _sparseList.get(20));
  }

  public void testAddAllElements() {
    int newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    assertEquals(new Integer(1), _sparseList.get(1));
    assertEquals(new Integer(4), _sparseList.get(4));
    // The read of 1 caches 0..2 and the read of 4 caches 3..5. They abut without overlapping, so
    // they stay two ranges.
    assertEquals(2, _sparseList.getCache().size());
    // Four values are inserted before the old index 3, so 0..2 is unchanged and 3..5 moves to
    // 7..9.
    _sparseList.addAll(3, new String[]{"W", "X", "Y", "Z"});
    assertEquals("element should not have shifted since before added row", new Integer(0), _sparseList.get(0));
    assertEquals("element should not have shifted since before added row", new Integer(1), _sparseList.get(1));
    assertEquals("element should not have shifted since before added row", new Integer(2), _sparseList.get(2));
    assertEquals("should be new element", "W", _sparseList.get(3));
    assertEquals("should be new element", "X", _sparseList.get(4));
    assertEquals("should be new element", "Y", _sparseList.get(5));
    assertEquals("should be new element", "Z", _sparseList.get(6));
    assertEquals("element should have shifted since after added row", new Integer(3), _sparseList.get(7));
    assertEquals("element should have shifted since after added row", new Integer(4), _sparseList.get(8));
    assertEquals("element should have shifted since after added row", new Integer(5), _sparseList.get(9));
    // Index 10 is one past the shifted 7..9, and nothing has fetched it.
    assertEquals("element must not have been fetched yet", null, _sparseList.get(10, false));
  }

  public void testMergeAdjacentRanges() {
    // fill six disjoint ranges spread within distance to merge. then call merge. now we should have three ranges.
    int newLookAheadMargin = 1;
    _sparseList.setLookAheadMargin(newLookAheadMargin);
    // With margin 1 this caches 776..778.
    assertEquals(new Integer(777), _sparseList.get(777)); // 1st range
    // 779..781 starts right after 778.
    assertEquals(new Integer(780), _sparseList.get(780)); // 2nd range
    // 773..775 ends right before 776, and the cache still orders it first.
    assertEquals(new Integer(774), _sparseList.get(774)); // 3rd range
    // 782..784 continues the chain from 781.
    assertEquals(new Integer(783), _sparseList.get(783)); // 4th range
    assertEquals(new Integer(555), _sparseList.get(555)); // 5th range
    assertEquals(new Integer(888), _sparseList.get(888)); // 6th range
    // Four of these windows abut but none overlap, so fetching keeps all six apart.
    assertEquals(6, _sparseList.getCache().size());

    // merge() joins ranges that touch end to start.
    _sparseList.merge();

    // 773..784 collapses into one range, while 554..556 and 887..889 have no neighbour, which
    // leaves three.
    assertEquals(3, _sparseList.getCache().size());
    assertEquals(554, ((SparseList.SparseListRange) _sparseList.getCache().get(0)).getFrom());
    assertEquals(556, ((SparseList.SparseListRange) _sparseList.getCache().get(0)).getTo());
    assertEquals(773, ((SparseList.SparseListRange) _sparseList.getCache().get(1)).getFrom());
    assertEquals(784, ((SparseList.SparseListRange) _sparseList.getCache().get(1)).getTo());
    assertEquals(887, ((SparseList.SparseListRange) _sparseList.getCache().get(2)).getFrom());
    assertEquals(889, ((SparseList.SparseListRange) _sparseList.getCache().get(2)).getTo());
  }

  public void testExceptionHandling() {

    final MessageCollector simulatedRowProviderException = MessageCollectorFactory.createMessageCollector();

    // Every call to internalGetRows throws, and the provider reports 100 rows, so any miss fails.
    SparseList sparseList = new SparseList(new AbstractRowProvider() {

      @Override
      protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
        // override provider so we can simulate errors
        throw new MessageCollectorWrapperException(simulatedRowProviderException);
      }

      @Override
      public int getTotalRowCount() {
        return 100;
      }

      @Override
      protected void initialize() {
      }
    }, _lookAheadMargin);
    sparseList.getRowProvider().initializeIfNeeded();

    try {
      sparseList.get(4);
      fail("Should throw exception wrapping a message collector");
    } catch (MessageCollectorWrapperException e) {
      // The collector arrives as the very instance the provider wrapped, not a copy.
      assertSame(simulatedRowProviderException, e.getMessages());
      // The second read of 4 returns null rather than throwing again.
      assertEquals("although sparseList.get(4) failed, lookup range must still be filled with null elements", null, sparseList.get(4));
      // The failed window for 4 was moved up to 0..10 and kept as one range of 11 null rows.
      assertEquals(_lookAheadMargin * 2 + 1, sparseList.size());
      assertEquals(1, sparseList.getCache().size());
    }
  }

  /**
   * Expects the range to span inFrom..inTo with exactly one row per index. get takes an absolute
   * list index, from + i, not an offset in the range.
   */
  private static void assertContainsCorrectElements(SparseList.SparseListRange inList, int inFrom, int inTo) {
    assertEquals(inFrom, inList.getFrom());
    assertEquals(inTo, inList.getTo());
    assertEquals(inList.size(), inList.getTo() - inList.getFrom() + 1);
    for (int i = 0; i < inList.size(); i++) {
      Integer element = (Integer) inList.get(inList.getFrom() + i);
      // Relies on the test provider's identity mapping, so any shifted or replaced row fails here.
      assertEquals(new Integer(inList.getFrom() + i), element);
    }
  }

  /**
   * Checks that the whole cache is one range centred on the queried index with 2 * margin + 1
   * rows. Values are not compared.
   */
  private static void assertContainsOneRangeOnly(SparseList inList, int inQueriedIndex, int inLookAheadMargin) {
    assertEquals(2 * inLookAheadMargin + 1, inList.size());
    assertEquals(1, inList.getCache().size());
    SparseList.SparseListRange list = (SparseList.SparseListRange) inList.getCache().get(0);
    assertEquals(inQueriedIndex - inLookAheadMargin, list.getFrom());
    assertEquals(inQueriedIndex + inLookAheadMargin, list.getTo());
    assertEquals(list.size(), list.getTo() - list.getFrom() + 1);
  }

  /**
   * Serves row i as Integer(i) for 0 <= i < the given size, which turns every cached value into a
   * check of where it came from.
   */
  private static class MyTestRowProvider extends AbstractRowProvider {
    private int _maxListSize;

    MyTestRowProvider(int inMaxListSize) {
      _maxListSize = inMaxListSize;
    }

    @Override
    protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
      // A request for 995..1005 returns 995..999, which is five rows. A request starting at or
      // past the size returns an empty list.
      List rows = new ArrayList();
      for (int i = inRowIndexFrom; i < inRowIndexTo + 1 && i < _maxListSize; i++) { // stop at the end of the query or of the total range, whichever comes first
        rows.add(new Integer(i));
      }
      return rows;
    }

    @Override
    public int getTotalRowCount() {
      // Reports the same bound the fetch loop stops at.
      return _maxListSize;
    }

    @Override
    protected void initialize() {
    }
  }


  public static Test suite() {
    // Collects every public test method of this class by reflection.
    return new TestSuite(SparseListTest.class);
  }

  public static void main(String[] inArgs) {
    // Runs the suite with the console runner.
    TestRunner.run(suite());
  }
}
