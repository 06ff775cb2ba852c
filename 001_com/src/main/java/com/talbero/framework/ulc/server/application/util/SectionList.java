package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.presentation.util.ICacheFilter;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.presentation.util.IRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A list implementation that queries its internal row provider for a range of rows when accessed outside of the
 * current range. The range of rows queried is fixed in size and is bounded by the {@link SectionList#_lookAheadMargin}.
 * <p/>
 * <u>NOTE:</u>
 * <ol>
 * <li>
 * The range of rows looked ahead is inclusive on both bounds: requesting the row with index 10 with a
 * look-ahead margin of 5 retrieves rows 5 to 15, i.e. a total of 11 rows.
 * </li>
 * <li>This implementation does not allow inserting elements at arbitrary row indexes.</li>
 * </ol>
 */
public class SectionList implements ICacheStrategy
{
	/**
	 * The range of table rows currently cached, inclusive on both bounds; -1 when nothing is cached.
	 */
	private static class Range
	{
		private int _from;
		private int _to;

		Range(int inFrom, int inTo)
		{
			_from = inFrom;
			_to = inTo;
		}
	}

	private final List _cache = new ArrayList();
	private Range _range = new Range(-1, -1); // will be changed as rows are fetched
	private final IRowProvider _rowProvider;
	private int _lookAheadMargin;

	public SectionList(IRowProvider inRowProvider, int inLookAheadMargin)
	{
		_rowProvider = inRowProvider;
		_lookAheadMargin = inLookAheadMargin;
	}

	/**
	 * @inheritDoc
	 */
	public Object get(int inRowIndex)
	{
		if (moveWindowNeeded(inRowIndex))
		{
			moveWindow(inRowIndex);

			//check the range again, in case the new window is still out of row range (hence its clipped bounds)
			assertValidRowIndex(inRowIndex);
		}

		// Cache position 0 holds row _range._from, so in window 25..35, row 27 sits at position 2.
		return _cache.get(inRowIndex - _range._from);
	}

	/**
	 * Checks whether a requested row index is outside of the cached window.
	 *
	 * @param inRowIndex the requested row index
	 * @return true if the requested row index is outside of the cached window
	 */
	private boolean moveWindowNeeded(int inRowIndex)
	{
		// Because the empty window is -1..-1, any index of 0 or more triggers a fetch.
		return inRowIndex < _range._from || inRowIndex > _range._to;
	}

	/**
	 * Queries for rows around the requested index. Will simply request row index +/- {@link SectionList#_lookAheadMargin}
	 * as the range, shifted up when its lower bound is below 0. Then it will fill the {@link SectionList#_cache}
	 * with rows queried for the range.
	 *
	 * @param inRowIndex requested row index
	 */
	private void moveWindow(int inRowIndex)
	{
		Range newRange;

		/* Allow for 0 to Int.MAX range */
		if (_lookAheadMargin == Integer.MAX_VALUE)
		{
			// A margin of Integer.MAX_VALUE would overflow inRowIndex + margin, so the window
			// covers all rows from 0 instead.
			newRange = new Range(0, Integer.MAX_VALUE);
		}
		else
		{
			// Row 10 with a margin of 5 gives the window 5..15.
			newRange = new Range(inRowIndex - _lookAheadMargin, inRowIndex + _lookAheadMargin);
		}

		// Must run before the fetch so that a negative row index is never requested.
		correctLowerBound(newRange);

		fetchRowsOptimized(newRange);
	}

	/**
	 * Corrects the lower bound when it's below 0. The range is shifted by the offset amount of the absolute value
	 * of the lower bound.
	 *
	 * @param inOutRange range to correct
	 */
	private void correctLowerBound(Range inOutRange)
	{
		// correct upper and lower bound when needed:
		int from = Math.max(0, inOutRange._from);
		// Keeps the window width: row 3 with a margin of 5 gives -2..8, which shifts to 0..10 and
		// still holds 11 rows.
		int to = inOutRange._to + Math.max(0, -inOutRange._from); //offset right bound
		inOutRange._from = from;
		inOutRange._to = to;
	}

	/**
	 * Reuses the overlap with the cached window and queries only the missing rows. With no
	 * overlap, or an empty cache, the whole cache is dropped and the full range is queried.
	 */
	private void fetchRowsOptimized(Range inRange)
	{
		//this is the range we want to query because we don't have these rows
		int optimizedRowIndexFrom = inRange._from;
		int optimizedRowIndexTo = inRange._to;

		//this is the part of the cache that we will have to remove before querying
		//the remaining at the bounds of the cache are the ones that we want to keep, append, or prepend
		int removeRowsIndexFrom = 0;
		int removeRowsIndexTo = _cache.size();

		//the index in the cache where we will start adding the new rows queried
		int insertIndex = 0;

		//new range starts inside the cached window, we just query the rows after the cached ones
		if (_range._from <= inRange._from && inRange._from <= _range._to)
		{
			// Example: with 25..35 cached and a new window of 30..40, rows 36 to 40 are queried.
			// Positions 0 to 4 (rows 25 to 29) are dropped, and the new rows are appended after
			// the kept rows 30 to 35, at position 6.
			optimizedRowIndexFrom = _range._to + 1;

			//trim off the first rows from the existing cache that lie before the new range
			removeRowsIndexFrom = 0;
			removeRowsIndexTo = _cache.size() - (_range._to - inRange._from + 1);

			//the new rows will be appended after the remaining rows
			insertIndex = _range._to - inRange._from + 1;
		}
		//new range ends inside the cached window, we just query the rows before the cached ones
		else if (_range._from <= inRange._to && inRange._to <= _range._to)
		{
			// Example: with 25..35 cached and a new window of 17..27, rows 17 to 24 are queried.
			// Positions 3 to 10 (rows 28 to 35) are dropped, and the new rows are inserted before
			// the kept rows 25 to 27.
			optimizedRowIndexTo = _range._from - 1;

			//trim off the last rows from the existing cache that lie after the new range
			removeRowsIndexFrom = inRange._to - _range._from + 1;
			removeRowsIndexTo = _cache.size();

			//the new rows will be inserted before the remaining rows
			insertIndex = 0;
		}

		// Trimming must happen before addAll, because insertIndex refers to the trimmed cache.
		_cache.subList(removeRowsIndexFrom, removeRowsIndexTo).clear();
		List newRows = _rowProvider.getRows(optimizedRowIndexFrom, optimizedRowIndexTo);

		//add new rows to cache
		_cache.addAll(insertIndex, newRows);

		//update the range, keep in mind that
		// the query may return fewer rows than requested, so the new range will be smaller than the requested
		//-1 when empty: if the query did not return a list of at least size 1 this is out of bounds
		_range._from = !_cache.isEmpty() ? inRange._from : -1;

		//(with zero base) that is size-1 addition
		_range._to = !_cache.isEmpty() ? inRange._from + _cache.size() -1 : -1;
	}

	private void assertValidRowIndex(int inRowIndex)
	{
		// Reached when the provider returned no row for the index, for example one past the last
		// row.
		if (moveWindowNeeded(inRowIndex))
			throw new IndexOutOfBoundsException("Illegal row index: " + inRowIndex);
	}

	/**
	 * @inheritDoc
	 */
	public void set(int inRowIndex, Object inElement)
	{
		// Rows outside the cached window are neither fetched nor stored, so a set there has no
		// effect.
		boolean shouldUpdate = moveWindowNeeded(inRowIndex);
		if (!shouldUpdate)
			_cache.set(inRowIndex - _range._from, inElement);
	}

	/**
	 * @inheritDoc
	 */
	public int size()
	{
		return _cache.size();
	}

	/**
	 * @inheritDoc
	 */
	public void clear()
	{
		_cache.clear();

		//-1 indicates that nothing is fetched
		_range = new Range(-1, -1);
	}

	/**
	 * @inheritDoc
	 */
	public int indexOf(ICacheFilter inFilter)
	{
		if (_range._from == -1)
			return -1;

		// Returns the row index, not the cache position. Only cached rows are searched.
		for (int index = _range._from; index <= _range._to; index++)
		{
			Object element = _cache.get(index - _range._from);
			if (inFilter.accept(element))
				return index;
		}

		return -1;
	}

	/**
	 * @inheritDoc
	 */
	public List filter(ICacheFilter inFilter)
	{
		// Only cached rows are tested, in row order. Nothing is fetched.
		List result = new ArrayList();
		for (int i = 0; i < _cache.size(); i++)
		{
			Object element = _cache.get(i);
			if (inFilter.accept(element))
				result.add(element);
		}
		return result;
	}

	public IRowProvider getRowProvider()
	{
		return _rowProvider;
	}

	public int getLookAheadMargin()
	{
		return _lookAheadMargin;
	}

	public void setLookAheadMargin(int inLookAheadMargin)
	{
		_lookAheadMargin = inLookAheadMargin;

		//need to clear out cache since view has more/less rows
		clear();
	}

	/**
	 * For internal testing purposes
	 *
	 * @return inner java list to which this section list is delegating
	 */
	protected List getCache()
	{
		// Returns the internal list itself, not a copy.
		return _cache;
	}

	/**
	 * For Testing
	 *
	 * @return the row index of the first row in the currently cached window
	 */
	protected int getRowIndexFrom()
	{
		return _range._from;
	}

	/**
	 * For Testing
	 *
	 * @return the row index of the last row in the currently cached window
	 */
	protected int getRowIndexTo()
	{
		return _range._to;
	}
}
