package com.talbero.argo.util;

import java.util.Comparator;
import java.util.Date;

/**
 * Compares dates.
 * 
 * A configurable date ordering implementation comparing two Date objects, and
 * optionally null entries. Dates can be compared with either the newest dates
 * first, or the oldest dates first. Null values can be sorted with either the
 * null values first or last.
 */
public class ConfigurableDateComparator implements Comparator {

	/**
	 * The order the dates should be sorted in. Newer dates come before older
	 * dates if true and vice versa.
	 */
	private boolean _newerDateBeforeOlderDate;

	/**
	 * An integer value to multiply the return in to order the null values first
	 * or last
	 */
	private int _nullValuesOperand;

	/**
	 * Creates a date comparator that compares two date objects.
	 * 
	 * The newest dates will be ordered first and null values last.
	 */
	public ConfigurableDateComparator() {
		_newerDateBeforeOlderDate = true;
		_nullValuesOperand = 1;
	}

	/**
	 * Creates a date comparator that compares two date objects.
	 * 
	 * @param inNewerDateBeforeOlderDate
	 *            Set true if newer dates should be first, false for older dates
	 *            first.
	 * @param inNullValuesFirst
	 *            Set true if null values should be first, false for null values
	 *            last.
	 */
	public ConfigurableDateComparator(boolean inNewerDateBeforeOlderDate,
			boolean inNullValuesFirst) {
		_newerDateBeforeOlderDate = inNewerDateBeforeOlderDate;
		// Flipping the sign of every null-versus-date result moves nulls from the end of the order
		// to the front.
		_nullValuesOperand = inNullValuesFirst ? -1 : 1;
	}

	/**
	 * Compares two date objects.
	 * 
	 * @see Comparator#compare(Object, Object)
	 * 
	 * @param inDate1
	 *            A Date object or null.
	 * @param inDate2
	 *            A Date object or null.
	 * @return An integer value as per the Comparator specification.
	 */
	@Override
	public int compare(Object inDate1, Object inDate2) {
		// Check if the first date is null
		if (inDate1 == null) {
			// first date is null but second isn't
			if (inDate2 != null) {
				// A null against a date returns the operand, so the default 1 sorts the null after
				// the date and -1 sorts it before. Two nulls compare equal, so a stable sort keeps
				// them in their original order. A non-null value that is not a Date throws
				// ClassCastException at the casts below.
				return 1 * _nullValuesOperand;
			}
			// both date objects are null
			return 0;
		}

		// Check if the second date is null
		if (inDate2 == null) {
			// second date is null but first is not
			return -1 * _nullValuesOperand;
		}

		// Check the date ordering
		if (_newerDateBeforeOlderDate) {
			// reverse - newest first
			return ((Date) inDate2).compareTo((Date) inDate1);
		} else {
			// regular - oldest first
			return ((Date) inDate1).compareTo((Date) inDate2);
		}
	}
}
