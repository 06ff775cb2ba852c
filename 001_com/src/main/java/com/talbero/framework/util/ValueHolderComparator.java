package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Compares one <code>ValueHolder</code> to another, given user-specified ordering columns
 * and ascending/descending flags.
 */

public class ValueHolderComparator<E extends ValueHolder> implements Comparator<E>, Serializable
{
	/**
	 * With no custom comparators, every field goes through convert and the default null, string
	 * and Comparable rules.
	 */
	public ValueHolderComparator(SortSequence inOrderings, MessageTranslator inTranslator)
	{
		this(inOrderings, inTranslator, Collections.emptyMap());
	}


	/**
	 * Constructs an instance of a Comparator. Uses the given ordering specifications to sort values.
	 *
	 * @param inOrderings orderings to use in comparison
	 * @param inTranslator a translator for internationalization
	 * @param inCustomComparators a Map of comparators to use, keyed on MetafieldId
	 */
	public ValueHolderComparator(SortSequence inOrderings, MessageTranslator inTranslator, Map inCustomComparators)
	{
		_orderings = new SortSequence(inOrderings);  // Safety Copy
		_translator = inTranslator;
		// A null map is treated as empty, so compareRowsByColumn can call containsKey without a
		// null check.
		_customComparators = (inCustomComparators == null) ? Collections.emptyMap() : inCustomComparators;
	}

	/**
	 * Returns a copy of the orderings. The orderings can be externally edited by modifying what has been
	 * returned and then calling {@link #setOrderings(SortSequence)}.
	 *
	 * @return the orderings used by this ValueHolderComparator
	 */
	public SortSequence getOrderings()
	{
		return new SortSequence(_orderings);
	}

	/**
	 * Sets the orderings. The orderings can be externally edited by modifying what has been
	 * returned from {@link #getOrderings()} and then calling this method.
	 *
	 * @param inOrderings orderings to use in the comparisons
	 */
	public void setOrderings(SortSequence inOrderings)
	{
		_orderings = new SortSequence(inOrderings);   // Safety Copy
	}


	/**
	 * Compares the two value holders field by field, in the order of the orderings, taking the ascending or
	 * descending option of each ordering into consideration. The first field that differs decides the result.
	 *
	 * @param inValues1 first value holder to compare
	 * @param inValues2 second value holder to compare
	 * @return a negative number if the 1st value holder sorts before the 2nd, a positive number if it sorts
	 * after the 2nd, and 0 otherwise.
	 */
	public int compare(E inValues1, E inValues2)
	{
		// E extends ValueHolder, so this test fails only for a null argument. A null holder
		// therefore raises IllegalArgumentException here and never reaches the null checks in
		// compareRowsByColumn.
		if (inValues1 instanceof ValueHolder && inValues2 instanceof ValueHolder)
		{
			ValueHolder values1 = (ValueHolder)inValues1;
			ValueHolder values2 = (ValueHolder)inValues2;
			// With no orderings, every pair compares as 0.
			for (int i = 0; i < _orderings.size(); i++)
			{
				FieldSort fieldSort = _orderings.get(i);
				int result = compareRowsByColumn(values1, values2, fieldSort);
				if (result != 0)
				{
					return result;  // Return Less/Greater/Equal result as soon as possible.
				}
			}
		}
		else
		{
			throw new IllegalArgumentException("Attempt to use ValueHolder comparator with incorrect class");
		}
		return 0;
	} //method: compare(E,E)


	/**
	 * Compares the two value holders based on a column and an ascending or descending
	 * wish. Values that are not both Comparable are compared as strings, and strings are compared
	 * ignoring case. <code>null</code> is allowed here, and is equal to
	 * other nulls, and in the case of ascending sorting will come first and for descending sorting
	 * it will come last.
	 *
	 * @param inValues1 first set of fields to compare
	 * @param inValues2 second set of fields to compare
	 * @param inOrdering sort field to use in comparison
	 * @return 0 if both are equal, a negative number if the first sorts before the second, and a positive
	 *         number if the first sorts after the second.
	 */
	private int compareRowsByColumn(ValueHolder inValues1, ValueHolder inValues2, FieldSort inOrdering)
	{
		MetafieldId sortByFieldId = inOrdering.getFieldId();
		boolean ascending = inOrdering.isAscending();

		// First extract the values of our sorting fields from our holders
		Object fieldValue1 = (inValues1 != null) ? inValues1.getFieldValue(sortByFieldId) : null;
		Object fieldValue2 = (inValues2 != null) ? inValues2.getFieldValue(sortByFieldId) : null;

		// Nulls are settled before the custom comparator lookup, so custom comparators never
		// receive null.
		if (fieldValue1 == null)
		{
			if (fieldValue2 == null)
			{
				return 0;
			}
			else
			{
				return ascending ? - 1 : 1;
			}
		}
		else if (fieldValue2 == null)
		{
			return ascending ? 1 : - 1;
		}

		Object resolvedFieldValue1;
		Object resolvedFieldValue2;

		// If a custom comparator is defined for this field, use it...
		if (_customComparators.containsKey(sortByFieldId))
		{
			// A custom comparator gets the raw values, without convert. Descending swaps the
			// arguments instead of negating the result, which stays correct even when a comparator
			// returns Integer.MIN_VALUE.
			Comparator cmp = (Comparator)_customComparators.get(sortByFieldId);
			return ascending ? cmp.compare(fieldValue1, fieldValue2) : cmp.compare(fieldValue2, fieldValue1);
		}
		else
		{
			resolvedFieldValue1 = convert(fieldValue1);
			resolvedFieldValue2 = convert(fieldValue2);
		}

		// Both values are non-null; are they both Comparable or not? If they are not, just do a toString on them.
		if (!(resolvedFieldValue1 instanceof Comparable) || !(resolvedFieldValue2 instanceof Comparable))
		{
			resolvedFieldValue1 = resolvedFieldValue1.toString();
			resolvedFieldValue2 = resolvedFieldValue2.toString();
		}
		// Strings, including translated PropertyKeys and Atoms, ignore case, so "apple" sorts
		// before "Banana".
		if ((resolvedFieldValue1 instanceof String) && (resolvedFieldValue2 instanceof String))
		{
			String stringValue1 = (String)resolvedFieldValue1;
			String stringValue2 = (String)resolvedFieldValue2;
			return ascending ? stringValue1.compareToIgnoreCase(stringValue2) :
			       stringValue2.compareToIgnoreCase(stringValue1);
		}
		else
		{
			Comparable cmp1 = (Comparable)resolvedFieldValue1;
			Comparable cmp2 = (Comparable)resolvedFieldValue2;
			return ascending ? cmp1.compareTo(cmp2) : cmp2.compareTo(cmp1);
		}
	}


	/**
	 * Converts PropertyKey or Atom type (which might play a part in a column sorting operation) to String data, the
	 * translated equivalent.
	 *
	 * @param inValue an object that might be a PropertyKey or Atom type, and might need conversion
	 * @return the given object if no translation or conversion was necessary to make it work in our algorithm, or
	 *         a different value that now allows the sort algorithm to be operable.
	 */
	@Nullable
	protected Object convert(Object inValue)
	{
		// Only PropertyKey and Atom values are translated; any other value is returned unchanged.
		if (inValue instanceof PropertyKey)
		{
			PropertyKey key = (PropertyKey)inValue;
			inValue = _translator.getMessage(key);
		}
		else if (inValue instanceof Atom)
		{
			PropertyKey key = ((Atom)inValue).getCodePropertyKey();
			// The code key is preferred. The description key is used when the code has no
			// translation, and it is translated even if it has none either.
			if (!_translator.isMessageAvailable(key))
			{
				key = ((Atom)inValue).getDescriptionPropertyKey();
			}
			inValue = _translator.getMessage(key);
		}
		return inValue;
	}

	private SortSequence _orderings;
	private final MessageTranslator _translator;
	private final Map _customComparators;

} //class: ValueHolderComparator
