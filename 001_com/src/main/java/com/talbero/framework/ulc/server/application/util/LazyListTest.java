/*
 * Checks that LazyList, fed by an in-memory provider whose row i is Integer i for rows 0 to 999,
 * always loads from row 0 up to the requested index plus the look-ahead. Each test gets a fresh
 * list from setUp. The tests also check that a lower index never shrinks what is loaded, and that
 * clear and setLookAhead empty the cache. They check that indexOf and filter see only loaded
 * elements, and that reading past the provider's count throws.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.util.AbstractRowProvider;
import com.talbero.framework.presentation.util.ICacheFilter;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LazyListTest extends TestCase
{
	/**
	 * Turns the highest loaded index into an element count: get(5) with look-ahead 10 loads rows 0
	 * to 15, which is 16 elements.
	 */
	private static final int ZERO_BASED_LIST_OFFSET = 1;

	private LazyList _lazyList;

	private int _lookAhead;

	private int _maxListSize;

	public LazyListTest(String inName)
	{
		super(inName);
	}

	protected void setUp() throws Exception
	{
		_lookAhead = 10;
		_maxListSize = 1000;

		_lazyList = new LazyList(new AbstractRowProvider()
		{
			protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints)
			{
				List rows = new ArrayList();
				// The upper bound is inclusive, hence the +1, and the loop stops at _maxListSize,
				// so requests reaching past row 999 get a short list; testOutOfBounds depends on
				// that.
				for (int i = inRowIndexFrom; i < inRowIndexTo + 1 && i < _maxListSize; i++)
				{
					rows.add(new Integer(i));
				}
				return rows;
			}

			public int getTotalRowCount()
			{
				return _maxListSize;
			}

			protected void initialize()
			{
			}
		}, _lookAhead);

		// Lets the provider run its one-time setup before any get; initialize here does nothing.
		_lazyList.getRowProvider().initializeIfNeeded();
	}

	public void testLazyGetWithLookAhead()
	{
		assertEquals(0, _lazyList.size());
		assertContainsCorrectElements(_lazyList);

		assertEquals(new Integer(5), _lazyList.get(5));

		int expectedListSize = 5 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET;

		assertEquals("Should increase list size - no element loaded yet", expectedListSize, _lazyList.size());
		assertContainsCorrectElements(_lazyList);

		assertEquals(new Integer(100), _lazyList.get(100));

		expectedListSize = 100 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET;

		assertEquals("Should increase list size - element not loaded yet", expectedListSize, _lazyList.size());
		assertContainsCorrectElements(_lazyList);

		// Row 50 already lies inside the loaded rows 0 to 110, so the size must stay at 111.
		assertEquals(new Integer(50), _lazyList.get(50));

		expectedListSize = 100 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET;

		assertEquals("Should not increase list size - element already loaded", expectedListSize, _lazyList.size());
		assertContainsCorrectElements(_lazyList);
	}

	public void testClear()
	{
		assertEquals(0, _lazyList.size());
		assertContainsCorrectElements(_lazyList);

		_lazyList.get(5);
		assertEquals(5 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());
		assertContainsCorrectElements(_lazyList);

		_lazyList.clear();
		assertEquals(0, _lazyList.size());
		assertContainsCorrectElements(_lazyList);
	}

	public void testSet()
	{
		final int newLookAhead = 1;
		// With look-ahead 1, get(2) loads rows 0 to 3 (4 elements), and the later reads of 3, 1
		// and 0 are served from that cache.
		_lazyList.setLookAhead(newLookAhead);

		Integer value = (Integer)_lazyList.get(2);
		assertEquals(new Integer(2), value);
		assertEquals(new Integer(3), _lazyList.get(3));
		assertEquals(new Integer(1), _lazyList.get(1));
		assertEquals(new Integer(0), _lazyList.get(0));
		assertEquals(2 + newLookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());

		// Replaces the cached element, so later reads of row 1 return 12345 without reloading, and
		// the size stays 4.
		_lazyList.set(1, new Integer(12345));
		Integer newValue = (Integer)_lazyList.get(1);
		assertEquals(new Integer(12345), newValue);
		assertEquals(new Integer(3), _lazyList.get(3));
		assertEquals(new Integer(2), _lazyList.get(2));
		assertEquals(new Integer(0), _lazyList.get(0));
		assertEquals(2 + newLookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());
	}

	public void testIndexOf()
	{
		_lazyList.get(10);
		_lazyList.get(30);

		// After get(30) rows 0 to 40 are loaded, so 40 is found at index 40 while 41 was never
		// loaded and gives -1: indexOf does not load rows.
		final int numberToMatch = 30 + _lookAhead;
		final int numberNeverMatches = 30 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET;

		int index = _lazyList.indexOf(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == numberToMatch;
			}
		});

		assertEquals(numberToMatch, index);

		index = _lazyList.indexOf(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == numberNeverMatches;
			}
		});
		assertEquals(-1, index);
	}

	public void testFilter()
	{
		_lazyList.get(2);
		assertEquals(2 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());

		// get(2) loads rows 0 to 12, so row 13 is the first one not cached and must not appear in
		// the filter result.
		final int indexOfElementNotCached = 2 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET;

		List result = _lazyList.filter(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == 0 || number == 12 || number == indexOfElementNotCached;/* indexOfElementNotCached not in cache*/
			}
		});
		assertEquals("Only elements in cache should be queried", 2, result.size());
		assertEquals(new Integer(0), result.get(0));
		assertEquals(new Integer(12), result.get(1));
	}

	public void testSetLookAheadMargin()
	{
		assertEquals(0, _lazyList.size());
		assertEquals(0, _lazyList.getCache().size());

		_lazyList.get(5);
		assertEquals(5 + _lookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());

		final int newLookAhead = 3;
		// Changing the look-ahead empties the cache; get(30) then loads rows 0 to 33, 34 elements.
		_lazyList.setLookAhead(newLookAhead);
		assertEquals(0, _lazyList.size());
		assertEquals(0, _lazyList.getCache().size());

		_lazyList.get(30);
		assertEquals(30 + newLookAhead + LazyListTest.ZERO_BASED_LIST_OFFSET, _lazyList.size());
	}

	public void testOutOfBounds()
	{
		try
		{
			// Row 1000 equals the provider's total count, so the provider returns nothing for it;
			// any exception type passes.
			_lazyList.get(_maxListSize);
			fail("Should throw exception when row index higher than row provider maximum");
		}
		catch (Exception e)
		{
			//swallow
		}
	}

	/**
	 * Loading always starts at row 0 here, so the cache position i must hold Integer i and the
	 * list size must match the cache size.
	 */
	private static void assertContainsCorrectElements(LazyList inList)
	{
		assertEquals(inList.getCache().size(), inList.size());

		List elements = inList.getCache();
		for (int i = 0; i < elements.size(); i++)
		{
			Integer element = (Integer)elements.get(i);
			assertEquals(new Integer(i), element);
		}
	}

	public static Test suite()
	{
		return new TestSuite(LazyListTest.class);
	}

	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}

}
