/*
 * Checks SectionList's window of row index plus or minus the margin, using a provider that returns
 * Integer i for row i up to row 999. The window is shifted up when it would start below 0. When a
 * new window overlaps the old one, only the missing rows are fetched. clear and setLookAheadMargin
 * empty the window. indexOf and filter see only cached rows, and rows past the provider's end
 * throw.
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

public class SectionListTest extends TestCase
{
	private SectionList _sectionList;
	private int _lookAheadMargin;
	private int _maxListSize;

	public SectionListTest(String inName)
	{
		super(inName);
	}

	protected void setUp() throws Exception
	{
		_lookAheadMargin = 5;
		_maxListSize = 1000;

		_sectionList = new SectionList(new AbstractRowProvider()
		{
			protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints)
			{
				List rows = new ArrayList();
				// Inclusive upper bound; rows at or past _maxListSize are left out, so a window
				// near the end comes back short.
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
		}, _lookAheadMargin);

		_sectionList.getRowProvider().initializeIfNeeded();
	}

	public void testInitialState()
	{
		assertEquals(0, _sectionList.size());
		assertEquals(-1, _sectionList.getRowIndexFrom());
		assertEquals(-1, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testLookaheadInUninitializedRange()
	{
		// Margin 5 around row 30 gives the window 25 to 35, 11 rows.
		assertEquals(new Integer(30), _sectionList.get(30));
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertEquals(30 - _lookAheadMargin, _sectionList.getRowIndexFrom());
		assertEquals(30 + _lookAheadMargin, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testLookaheadMovedForwardWhenZeroBoundEffected()
	{
		// The window -2 to 8 is shifted up by 2 to 0 to 10, so it keeps its 11 rows.
		assertEquals(new Integer(3), _sectionList.get(3));
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertEquals(0, _sectionList.getRowIndexFrom());
		assertEquals(2 * _lookAheadMargin, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testNoLookaheadWhenRowAlreadyCached()
	{
		_sectionList.get(30);

		// Row 35 is the inclusive upper bound of the cached 25 to 35, so no fetch happens and the
		// window stays put.
		assertEquals(new Integer(35), _sectionList.get(35));
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertEquals(30 - _lookAheadMargin, _sectionList.getRowIndexFrom());
		assertEquals(30 + _lookAheadMargin, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testLookaheadWhenUpperBoundAlreadyCached()
	{
		_sectionList.get(30);

		// The new window 17 to 27 ends inside the cached 25 to 35. Only rows 17 to 24 are queried,
		// and cached rows 28 to 35 are dropped. The 8 new rows are inserted before the kept rows
		// 25 to 27.
		assertEquals(new Integer(22), _sectionList.get(22));
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertEquals(22 - _lookAheadMargin, _sectionList.getRowIndexFrom());
		assertEquals(22 + _lookAheadMargin, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testLookAheadWhenLowerBoundAlreadyCached()
	{
		_sectionList.get(15);

		// The new window 17 to 27 starts inside the cached 10 to 20. Rows 10 to 16 are dropped and
		// 17 to 20 are kept. Only 21 to 27 are queried and appended after position 4.
		assertEquals(new Integer(22), _sectionList.get(22));
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertEquals(22 - _lookAheadMargin, _sectionList.getRowIndexFrom());
		assertEquals(22 + _lookAheadMargin, _sectionList.getRowIndexTo());
		assertContainsCorrectElements(_sectionList);
	}

	public void testClear()
	{
		assertEquals(0, _sectionList.size());
		assertContainsCorrectElements(_sectionList);

		_sectionList.get(30);
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertContainsCorrectElements(_sectionList);

		_sectionList.clear();
		assertEquals(0, _sectionList.size());
		assertContainsCorrectElements(_sectionList);
	}

	public void testSet()
	{
		final int newLookAheadMargin = 1;
		// Margin 1 makes get(30) cache rows 29 to 31, so the reads of 29 and 31 stay inside that
		// window.
		_sectionList.setLookAheadMargin(newLookAheadMargin);

		Integer value = (Integer)_sectionList.get(30);
		assertEquals(new Integer(30), value);
		assertEquals(new Integer(29), _sectionList.get(29));
		assertEquals(new Integer(31), _sectionList.get(31));
		assertEquals(2 * newLookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());

		// set only writes when the row lies inside the current window; 29 is inside, so the next
		// get returns the new value without a fetch.
		_sectionList.set(29, new Integer(12345));
		Integer newValue = (Integer)_sectionList.get(29);
		assertEquals(new Integer(12345), newValue);
		assertEquals(new Integer(31), _sectionList.get(31));
		assertEquals(new Integer(30), _sectionList.get(30));
		assertEquals(2 * newLookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
	}

	public void testIndexOf()
	{
		_sectionList.get(10/*row index, zero based list index*/);
		//same as doing a query for 10-5 -> 10+5 that's 11 rows: [5,6,7,8,9,10,11,12,13,14,15]

		_sectionList.get(30/*row index, zero based list index*/);

		// get(30) builds the window 25 to 35, which shares nothing with the earlier 5 to 15, so
		// the whole cache is replaced. indexOf returns the row index, so 35 is found and 36 is
		// not.
		final int numberToMatch = 30 + _lookAheadMargin;
		final int numberNeverMatches = 30 + _lookAheadMargin + 1;
		
		int index = _sectionList.indexOf(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == numberToMatch;
			}
		});

		//element is in cache
		assertEquals(numberToMatch, index);

		index = _sectionList.indexOf(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == numberNeverMatches;
			}
		});
		//element never matches
		assertEquals(-1, index);
	}


	public void testFilter()
	{
		_sectionList.get(30);
		assertEquals(2 * _lookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());

		// Row 36 lies just past the window 25 to 35; filter returns matches in cache order, so 25
		// comes before 35.
		final int indexOfElementNotCached = 30 + _lookAheadMargin + 1;

		List result = _sectionList.filter(new ICacheFilter()
		{
			public boolean accept(Object inElement)
			{
				int number = ((Integer)inElement).intValue();
				return number == 25 || number == 35 || number == indexOfElementNotCached;/* indexOfElementNotCached not in cache*/
			}
		});
		assertEquals("Only elements in cache should be queried", 2, result.size());
		assertEquals(new Integer(25), result.get(0));
		assertEquals(new Integer(35), result.get(1));
	}


	public void testSetLookAheadMargin()
	{
		assertEquals(0, _sectionList.size());
		assertContainsCorrectElements(_sectionList);

		_sectionList.get(30);
		assertEquals(2 * _lookAheadMargin + 1, _sectionList.size());
		assertContainsCorrectElements(_sectionList);

		final int newLookAheadMargin = 3;
		// The new margin clears the cache and range; get(30) then fetches 27 to 33, 7 rows.
		_sectionList.setLookAheadMargin(newLookAheadMargin);
		assertEquals(0, _sectionList.size());
		assertEquals(0, _sectionList.getCache().size());

		_sectionList.get(30);
		assertEquals(2 * newLookAheadMargin + 1/* +1 for the middle element */, _sectionList.size());
		assertContainsCorrectElements(_sectionList);
	}

	public void testOutOfBounds()
	{
		try
		{
			// The window for row 1000 is 995 to 1005, but the provider returns only 995 to 999.
			// The check after moving the window then finds 1000 outside it and throws
			// IndexOutOfBoundsException.
			_sectionList.get(_maxListSize);
			fail("Should throw exception when row index higher than row provider maximum");
		}
		catch (Exception e)
		{
			//swallow
		}
	}

	/**
	 * Cache position i must hold the row getRowIndexFrom() + i; on an empty cache the loop does
	 * not run, so the -1 start is never used.
	 */
	private static void assertContainsCorrectElements(SectionList inList)
	{
		assertEquals(inList.getCache().size(), inList.size());

		List elements = inList.getCache();
		for (int i = 0; i < elements.size(); i++)
		{
			Integer element = (Integer)elements.get(i);
			assertEquals(new Integer(inList.getRowIndexFrom() + i), element);
		}
	}

	public static Test suite()
	{
		return new TestSuite(SectionListTest.class);
	}

	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}

}
