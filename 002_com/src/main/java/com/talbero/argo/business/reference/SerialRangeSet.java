package com.talbero.argo.business.reference;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A helper class for managing serial ranges for prefixes (ie, SSL).
 * <p/>
 * A serial range refers to the consecutive numbering ranges utilized to construct 
 * equipment IDs. This value object maintains a collection of serial ranges
 * which it can match an arbitrary equipment ID to.
 *
 */
public class SerialRangeSet {

	/**
	 * Constructor.
	 * <p/>
	 * Initializes this object with a serialized range set text.
	 * <pre>
	 * Example input: "APLU 7770000-7789999, MAEU 8888550-8889999".
	 * </pre>
	 * @param inRangeSetAsString serialized range set text
	 */
	public SerialRangeSet(String inRangeSetAsString) {
		this();
		// Ranges must be separated by a comma and exactly one space; "APLU 1-2,MAEU 3-4" stays one
		// piece and is rejected by Range. A null string throws NullPointerException.
		String[] ranges = inRangeSetAsString.split(", ");
		for (int i = 0; i < ranges.length; i++) {
			// Ranges with the same serialized text collapse into one entry.
			_ranges.add(new Range(ranges[i]));
		}
	}

	/**
	 * Default constructor.
	 */
	public SerialRangeSet() {
		// Ordered by each range's serialized text, so iteration and serialize() output are sorted,
		// not in insertion order.
		_ranges = new TreeSet<>();
	}

	/**
	 * Add a range to this <code>SerialRangeSet</code>.
	 *
	 * @param inPrexix
	 * @param inRangeMin
	 * @param inRangeMax
	 */
	public void addRange(String inPrexix, int inRangeMin, int inRangeMax) {
		final Range range = new Range(inPrexix, inRangeMin, inRangeMax);
		_ranges.add(range);
	}

	/**
	 * Remove all the ranges of the specified prefix.
	 *
	 * @param inPrefix
	 */
	public void removeRangeByPrefix(String inPrefix) {
		// Removal goes through the iterator, so the set is not modified behind an active
		// iteration.
		Iterator it = _ranges.iterator();
		while (it.hasNext()) {
			Range range = (Range) it.next();
			if (range.getPrefix().equals(inPrefix)) {
				it.remove();
			}
		}
	}

	/**
	 * Returns the serialized text for this serial range set.
	 * @return serialized text
	 */
	public String serialize() {
		final StringBuilder sb = new StringBuilder();
		Iterator<Range> iterator = _ranges.iterator();
		while (iterator.hasNext()) {
			Range range = iterator.next();
			// The ", " separator matches what the string constructor splits on, so the output
			// parses back.
			if (sb.length() > 0) {
				sb.append(',');
				sb.append(' ');
			}
			sb.append(range.serialize());
		}
		return sb.toString();
	}


	/**
	 * Tests if a given equipment ID falls into any of the defined ranges for this serial range map.
	 * <p/>
	 * Note that the prefix of the given equipment ID has to (exactly) match the prefix of one of 
	 * the defined range, and the numeric portion should fall within the defined min-max range. For 
	 * example:
	 * <pre>
	 * Range "MAEU  8888550-8889999" defined for this serial range set:
	 *     "MAEU8888551" -> true
	 *     "MAEU 8888551 "->false
	 *     "MAEU88885500000" -> false
	 *     "MAEU0000000000000" -> false.
	 * </pre>
	 * @param inEqId
	 * @return true if the equipment ID falls within the range, false otherwise
	 */
	public boolean isEqIdWithinRangeSet(String inEqId) {
		Iterator<Range> iterator = _ranges.iterator();
		while (iterator.hasNext()) {
			// The first matching range wins; an empty set matches no ID.
			Range range = iterator.next();
			if (range.isEqIdWithinRange(inEqId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exprsess this range set in {@link PredicateIntf} format. Can be used to query against the database.
	 * @return {@link PredicateIntf} equivalent
	 */
	public PredicateIntf expressAsPredicate(MetafieldId inPrefixFieldId, MetafieldId inNumbersFieldId) {
		// The result is an OR of one AND predicate per range, in the set's sorted order.
		Junction predicate = PredicateFactory.disjunction();
		Iterator<Range> iterator = _ranges.iterator();
		while (iterator.hasNext()) {
			Range range = iterator.next();
			predicate.add(range.expressAsPredicate(inPrefixFieldId, inNumbersFieldId));
		}
		return predicate;
	}

	//----------------------------------------------------------------------------- 
	// Inner classes 
	//----------------------------------------------------------------------------- 

	/**
	 * A serial range for a specific prefix.
	 */
	private static class Range implements Comparable {

		/**
		 * Min and max are not checked against each other; a min above max gives a range that no ID
		 * falls into.
		 */
		private Range(String inPrefix, int inSerialMin, int inSerialMax) {
			if (inPrefix == null) {
				throw new IllegalArgumentException("inPrefix is null");
			} else {
				_prefix = inPrefix;
			}

			_serialMin = inSerialMin;
			_serialMax = inSerialMax;
		}


		/**
		 * Creates a range from its serialized form.
		 * For e.g. a range entity could be expressed in serialized form as "APLU 7770000-7789999"
		 * where "APLU" is the owner code, "7770000" is the start series and "7789999" is the end series.
		 */
		Range(String inRangeAsString) {
			// Fixed layout: a four-character prefix, one separator character, then min and max
			// split at the last '-'. For "APLU 7770000-7789999": prefix "APLU", '-' at index 12,
			// min "7770000", max "7789999".
			if (inRangeAsString.length() < 8 || inRangeAsString.lastIndexOf('-') < 0) {
				throw new IllegalArgumentException("invalid input: " + inRangeAsString);
			} else {
				_prefix = inRangeAsString.substring(0, 4);
			}

			int index = inRangeAsString.lastIndexOf('-');
			try {
				_serialMin = Integer.parseInt(inRangeAsString.substring(5, index));
				// Non-numeric parts or values too large for an int end up as
				// IllegalArgumentException.
				_serialMax = Integer.parseInt(inRangeAsString.substring(index + 1, inRangeAsString.length()));
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("invalid input: " + inRangeAsString + e);
			}
		}

		@Override
		public boolean equals(Object inObject) {
			if (!(inObject instanceof Range)) {
				return false;
			} else {
				Range other = (Range) inObject;
				// Equality, hash code and ordering all use serialize(), so they stay consistent
				// for use in the TreeSet.
				String s1 = this.serialize();
				String s2 = other.serialize();
				return s1.equals(s2);
			}
		}

		public String getPrefix() {
			return _prefix;
		}

		@Override
		public int hashCode() {
			return serialize().hashCode();
		}

		private String serialize() {
			// Numbers print without leading zeros, so the input "APLU 0001000-0002000" serializes
			// as "APLU 1000-2000".
			return _prefix + ' ' + _serialMin + '-' + _serialMax;
		}

		@Override
		public int compareTo(Object inThatRange) {
			Range thatRange = (Range) inThatRange;
			// Ordering is by text, so "NYKU 1000-78000" sorts before "NYKU 999-1200" even though
			// 999 is the smaller number.
			return serialize().compareTo(thatRange.serialize());
		}

		public boolean isEqIdWithinRange(String inEqId) {
			// Needs a four-character prefix plus at least one more character; everything after the
			// prefix must parse as an int, so spaces, trailing text or too many digits give false.
			if (inEqId == null || inEqId.length() < 5) {
				return false;
			}
			String prefix = inEqId.substring(0, 4);
			// Parsing drops leading zeros: "NYKU0072000" gives 72000.
			String digits = inEqId.substring(4, inEqId.length());
			int number;
			try {
				number = Integer.parseInt(digits);
			} catch (NumberFormatException e) {
				// the next potential digit was not a number. Has to be some text owner ID suffix (check digit)
				return false;
			}
			return prefix.equals(_prefix) && number >= _serialMin && number <= _serialMax;
		}

		/**
		 * Returns this range in {@link PredicateIntf} format by expressing it as a conjunction predicate.
		 * For example: range "MSCU 500-600" is expressed as (prefix="MSCU" AND nbrOnly >= 0000500 AND nbrOnly <= 0000600).
		 *
		 * @return this range in predicate format
		 */
		public PredicateIntf expressAsPredicate(MetafieldId inPrefixFieldId, MetafieldId inNumbersFieldId) {
			// Number fields are compared as text, so both bounds are zero-padded to seven
			// characters; 500 becomes "0000500", and for seven-digit values text order then equals
			// numeric order.
			String numberMin = prepadWithZeros(_serialMin, 7);
			String numberMax = prepadWithZeros(_serialMax, 7);
			return PredicateFactory.conjunction()
				.add(PredicateFactory.eq(inPrefixFieldId, _prefix))
				.add(PredicateFactory.ge(inNumbersFieldId, numberMin))
				.add(PredicateFactory.le(inNumbersFieldId, numberMax));
		}

		private String prepadWithZeros(int inNumber, int inLength) {
			final StringBuilder sb = new StringBuilder();
			sb.append(inNumber);
			// Only pads; a number that already has seven or more digits comes back unchanged.
			while (sb.length() < inLength) {
				sb.insert(0, '0');
			}
			return sb.toString();
		}

		private String _prefix;
		private int _serialMin;
		private int _serialMax;
	}

	//----------------------------------------------------------------------------- 
	// Private fields 
	//----------------------------------------------------------------------------- 

	private Set<Range> _ranges;
}
