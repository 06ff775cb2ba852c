package com.talbero.framework.portal;

import java.util.Comparator;

/**
 * Orders strings so runs of digits compare by numeric value, e.g. "x9" before "x10". Other
 * characters compare by char code.
 */
public class NaturalOrderStringComparator implements Comparator {

	/**
	 * Both strings start at a digit. The longer run wins. For equal lengths the first differing
	 * digit decides, e.g. "123" vs "99" gives 1 and "19" vs "21" gives -1.
	 */
	int compareRight(String a, String b) {
		int bias = 0;
		int ia = 0;
		int ib = 0;

		// The longest run of digits wins. That aside, the greatest
		// value wins, but we can't know that it will until we've scanned
		// both numbers to know that they have the same magnitude, so we
		// remember it in BIAS.
		for (; ; ia++, ib++) {
			char ca = charAt(a, ia);
			char cb = charAt(b, ib);

			if (!Character.isDigit(ca)
					&& !Character.isDigit(cb)) {
				return bias;
			}
			if (!Character.isDigit(ca)) {
				return -1;
			}
			if (!Character.isDigit(cb)) {
				return 1;
			}
			if (ca < cb) {
				if (bias == 0) {
					bias = -1;
				}
			} else if (ca > cb) {
				if (bias == 0) {
					bias = +1;
				}
			} else if (ca == 0 && cb == 0) {
				return bias;
			}
		}
	}

	/**
	 * Returns 0 past the end. 0 is neither a digit nor a space char, so it ends every run and
	 * marks the end of the string.
	 */
	static char charAt(String s, int i) {
		if (i >= s.length()) {
			return 0;
		} else {
			return s.charAt(i);
		}
	}

	@Override
	public int compare(Object oa, Object ob) {
		String a = oa == null ? null : oa.toString();
		String b = ob == null ? null : ob.toString();
		int ia = 0;
		int ib = 0;
		int nza = 0;
		int nzb = 0;
		char ca;
		char cb;
		int result;


		if(a != null && b == null) {
			return -1;
		}
		else if(a == null && b != null) {
			return 1;
		}
		else if(a == null && b == null) {
			return 0;
		}

		while (true) {
			// only count the number of zeroes leading the last number compared
			nza = nzb = 0;

			ca = charAt(a, ia);
			cb = charAt(b, ib);

			// skip over leading spaces or zeros
			while (Character.isSpaceChar(ca)
					|| ca == '0') {
				if (ca == '0') {
					nza++;
				} else {
					// only count consecutive zeroes
					nza = 0;
				}

				ca = charAt(a, ++ia);
			}

			while (Character.isSpaceChar(cb)
					|| cb == '0') {
				if (cb == '0') {
					nzb++;
				} else {
					// only count consecutive zeroes
					nzb = 0;
				}

				cb = charAt(b, ++ib);
			}

			// process run of digits
			if (Character.isDigit(ca)
					&& Character.isDigit(cb)) {
				if ((result = compareRight(a.substring(ia), b
						.substring(ib))) != 0) {
					return result;
				}
			}

			// Spaces and zeros before a nonzero digit are skipped, so "a01" and "a1" compare
			// equal. Only trailing zero runs, as in "a00" vs "a0", decide here.
			if (ca == 0 && cb == 0) {
				// The strings compare the same. Perhaps the caller
				// will want to call strcmp to break the tie.
				return nza - nzb;
			}

			if (ca < cb) {
				return -1;
			} else if (ca > cb) {
				return +1;
			}

			++ia;
			++ib;
		}
	}

}
