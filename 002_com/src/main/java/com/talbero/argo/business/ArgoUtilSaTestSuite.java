/*
 * Exercises ArgoUtils helpers against fixed inputs: splitting a key list into fixed-size buckets,
 * checking that one date span lies inside another under the thread user's time zone, and
 * formatting a double under each RoundingMode. Only the date test needs the user and thread
 * contexts, which it opens and closes around its own calls; the other two tests run without them.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * These tests demonstrate and confirm some of the semantics of the ArgoUtils class
 *
 */
public class ArgoUtilSaTestSuite extends BaseArgoTestCase {

    public ArgoUtilSaTestSuite(String inName) {
        super(inName);
    }

	/**
	 * Uses 100 Long keys, 0 to 99, against four bucket sizes; each case expects ceil(100 / size)
	 * buckets, every bucket full except possibly the last, and the keys kept in their original
	 * order across the buckets.
	 */
	public void testBucketDivision() {
		int gkeySize = 100;
		List<Serializable> gkeys = new ArrayList<Serializable>(gkeySize);
		// The list is still empty here, so no buckets at all are expected, not one empty bucket.
		List<List<Serializable>> buckets = ArgoUtils.divideIntoBuckets(200, gkeys);
		assertEquals(0, buckets.size());
		for (long i = 0; i < gkeySize; i++) {
			// The long loop index autoboxes to Long, which is why the assertions below compare
			// against long literals such as 0l; an int literal would box to Integer and fail
			// equals.
			gkeys.add(i);
		}
		List<List<Serializable>> buckets1 = ArgoUtils.divideIntoBuckets(200, gkeys);
		// A bucket size of 200 exceeds the 100 keys, so everything lands in a single bucket.
		assertEquals(1, buckets1.size());
		List<Serializable> firstBucket = buckets1.get(0);
		assertEquals(gkeySize, firstBucket.size());
		assertEquals(firstBucket.get(0), 0l);
		assertEquals(firstBucket.get(gkeySize - 1), 99l);
		//Two buckets
		int numPerBucket = 99;
		List<List<Serializable>> buckets2 = ArgoUtils.divideIntoBuckets(numPerBucket, gkeys);
		// With 99 per bucket, 100 = 99 + 1, so a full first bucket holds 0 to 98 and a second
		// bucket holds only 99.
		assertEquals(2, buckets2.size());
		List<Serializable> firstBucket1 = buckets2.get(0);
		assertEquals(numPerBucket, firstBucket1.size());
		assertEquals(firstBucket1.get(0), 0l);
		assertEquals(firstBucket1.get(numPerBucket - 1), 98l);
		List<Serializable> secondBucket = buckets2.get(1);
		assertEquals(1, secondBucket.size());
		assertEquals(secondBucket.get(0), 99l);

		//5 Buckets with no extra in the last one.
		int numPerBucket1 = 20;
		List<List<Serializable>> buckets3 = ArgoUtils.divideIntoBuckets(numPerBucket1, gkeys);
		// 20 divides 100 exactly, giving 5 full buckets; bucket 4 starts at 4 * 20 = 80.
		assertEquals(5, buckets3.size());
		List<Serializable> firstBucket2 = buckets3.get(0);
		assertEquals(numPerBucket1, firstBucket2.size());
		assertEquals(firstBucket2.get(0), 0l);
		assertEquals(firstBucket2.get(numPerBucket1 - 1), 19l);
		List<Serializable> secondBucket1 = buckets3.get(1);
		assertEquals(numPerBucket1, secondBucket1.size());
		assertEquals(secondBucket1.get(0), 20l);
		assertEquals(secondBucket1.get(numPerBucket1 - 1), 39l);
		List<Serializable> lastBucket = buckets3.get(4);
		assertEquals(numPerBucket1, lastBucket.size());
		assertEquals(lastBucket.get(0), 80l);
		assertEquals(lastBucket.get(numPerBucket1 - 1), 99l);

		//12 buckets with last one == 1.
		int numPerBucket2 = 9;
		List<List<Serializable>> buckets4 = ArgoUtils.divideIntoBuckets(numPerBucket2, gkeys);
		// ceil(100 / 9) = 12: eleven full buckets hold 99 keys, so bucket 10 covers 90 to 98 and
		// bucket 11 holds just 99.
		assertEquals(12, buckets4.size());
		List<Serializable> firstBucket3 = buckets4.get(0);
		assertEquals(numPerBucket2, firstBucket3.size());
		assertEquals(firstBucket3.get(0), 0l);
		assertEquals(firstBucket3.get(numPerBucket2 - 1), 8l);
		List<Serializable> secondBucket2 = buckets4.get(1);
		assertEquals(numPerBucket2, secondBucket2.size());
		assertEquals(secondBucket2.get(0), 9l);
		assertEquals(secondBucket2.get(numPerBucket2 - 1), 17l);
		List<Serializable> nextToLastBucket = buckets4.get(10);
		assertEquals(numPerBucket2, nextToLastBucket.size());
		assertEquals(nextToLastBucket.get(0), 90l);
		assertEquals(nextToLastBucket.get(numPerBucket2 - 1), 98l);
		List<Serializable> lastBucket1 = buckets4.get(11);
		assertEquals(1, lastBucket1.size());
		assertEquals(lastBucket1.get(0), 99l);
	}

	/**
	 * Test the method datesInRange(Date, Date, Date, Date, TimeZone).
	 */
	public void testDatesInRange() {
		Date fromRange = getEffectiveDate(-2); // the beginning of the range
		Date toRange = getEffectiveDate(2); // the end of the range
		Date fromDate = getEffectiveDate(1); // date within the range
		// fromDate equals toDate here, so this also covers a zero-length span lying inside the
		// range.
		Date toDate = getEffectiveDate(1); // date within the range

		startHibernateAtYard1111(); // get the user\thread contexts set up

		// Read only after the contexts are set up, since the time zone comes from the thread's
		// user context; it is passed to datesInRange along with the four dates.
		TimeZone tz = ContextHelper.getThreadUserTimezone();

		// calling datesInRange() with these paramaters should give true
		assertTrue(ArgoUtils.datesInRange(fromDate, toDate, fromRange, toRange, tz));

		endHibernate(); // detach the user and thread contexts.
	}

    /**
     * Test that we can round doubles correctly
     */
    public void testFormatRoundDouble(){
        // HALF UP tests
        String numValue = ArgoUtils.format(208.355, 2, RoundingMode.HALF_UP, Locale.ENGLISH);
        // 208.355 is treated as an exact tie at the third decimal: HALF_UP moves away from zero to
        // 208.36, and the sign is kept for the negative value below.
        assertEquals("208.36", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.HALF_UP, Locale.ENGLISH);
        assertEquals("-208.36", numValue);

        // HALF DOWN tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.HALF_DOWN, Locale.ENGLISH);
        // HALF_DOWN settles the same tie toward zero, giving 208.35 and -208.35.
        assertEquals("208.35", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.HALF_DOWN, Locale.ENGLISH);
        assertEquals("-208.35", numValue);

        // HALF EVEN tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.HALF_EVEN, Locale.ENGLISH);
        // HALF_EVEN picks the neighbour whose last digit is even; between 208.35 and 208.36 that
        // is 6, for either sign.
        assertEquals("208.36", numValue);

        numValue = ArgoUtils.format(208.355, 2, RoundingMode.HALF_EVEN, Locale.ENGLISH);
        assertEquals("208.36", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.HALF_EVEN, Locale.ENGLISH);
        assertEquals("-208.36", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.HALF_EVEN, Locale.ENGLISH);
        assertEquals("-208.36", numValue);

        // CEILING tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.CEILING, Locale.ENGLISH);
        // CEILING rounds toward positive infinity, so the negative value goes to -208.35, not
        // -208.36.
        assertEquals("208.36", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.CEILING, Locale.ENGLISH);
        assertEquals("-208.35", numValue);

        // FLOOR tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.FLOOR, Locale.ENGLISH);
        // FLOOR is the mirror case: toward negative infinity, so 208.35 for the positive value and
        // -208.36 for the negative one.
        assertEquals("208.35", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.FLOOR, Locale.ENGLISH);
        assertEquals("-208.36", numValue);

        // UP tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.UP, Locale.ENGLISH);
        // UP and DOWN ignore the sign: UP always moves away from zero, and DOWN always truncates
        // toward it.
        assertEquals("208.36", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.UP, Locale.ENGLISH);
        assertEquals("-208.36", numValue);

        // DOWN tests
        numValue = ArgoUtils.format(208.355, 2, RoundingMode.DOWN, Locale.ENGLISH);
        assertEquals("208.35", numValue);

        numValue = ArgoUtils.format(-208.355, 2, RoundingMode.DOWN, Locale.ENGLISH);
        assertEquals("-208.35", numValue);
    }

	/**
	 * Collects every public test method of this class into one suite.
	 */
	private static Test suite() {
		return new TestSuite(ArgoUtilSaTestSuite.class);
	}
}
