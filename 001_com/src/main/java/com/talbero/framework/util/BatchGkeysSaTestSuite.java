/*
 * Exercises BatchKeys, which hands out consecutive slices of a key array, checking each slice's
 * contents, the offset and the reported batch size around every next() call. The cases cover a
 * null array, an empty array, a zero batch size, and batch sizes smaller than, equal to and larger
 * than the key count. The last case resets the offset on an already exhausted instance through
 * iterator() and getIterator().
 */
package com.talbero.framework.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

import junit.framework.TestCase;

/**
 * @see com.talbero.framework.util.BatchKeys
 */
public class BatchGkeysSaTestSuite extends TestCase {

	/**
	 * Verify basic batch iteration.
	 */
	public void testBatch() {
		Serializable[] keys;
		BatchKeys<Serializable> b;					

		// empty iterator
		b = new BatchKeys<Serializable>(null, 0);
		// A null array makes getBatchSize return 0 and hasNext false, so next() has to throw
		// instead of copying anything.
		assertEquals(0, b.getBatchSize());		
		assertFalse(b.hasNext());
		try {
			b.next();
			fail("expected NoSuchElementException");
		} catch (NoSuchElementException ignore) {
			// good
		}
		
		// empty iterator
		keys = new Serializable[0];
		b = new BatchKeys<Serializable>(keys, 2);
		assertEquals(0, b.getBatchSize());
		assertFalse(b.hasNext());
		try {
			b.next();
			fail("expected NoSuchElementException");
		} catch (NoSuchElementException ignore) {
			// good
		}

		keys = new Serializable[] { "1" };
		
		// empty iterator
		b = new BatchKeys<Serializable>(keys, 0);
		// With one key and size 0, getBatchSize falls through to Math.min(1, 0) = 0, and hasNext
		// is false because it rejects a zero size.
		assertEquals(0, b.getBatchSize());
		assertFalse(b.hasNext());
		try {
			b.next();
			fail("expected NoSuchElementException");
		} catch (NoSuchElementException ignore) {
			// good
		}

		// exact batch size = number of keys = 1
		b = new BatchKeys<Serializable>(keys, 1);
		assertEquals(1, b.getBatchSize());		
		assertTrue(b.hasNext());
		Serializable[] result = b.next();
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("1", result[0]);
		assertFalse(b.hasNext());
		assertEquals(1, b.getOffset());
		// Offset 1 now equals the array length, so the batch size drops to 0 once the only key has
		// been taken.
		assertEquals(0, b.getBatchSize());		

		// batch size of 2 when there is only 1 key in hand
		b = new BatchKeys<Serializable>(keys, 2);
		// Only one key remains and 1 < 2, so the batch shrinks to the remaining count instead of
		// the requested size.
		assertEquals(1, b.getBatchSize());		
		assertTrue(b.hasNext());
		result = b.next();
		assertEquals(0, b.getBatchSize());		
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("1", result[0]);		
		assertFalse(b.hasNext());		

		keys = new Serializable[] { "1", "2", "3" };
		
		// more than one batch
		b = new BatchKeys<Serializable>(keys, 1);
		assertEquals(1, b.getBatchSize());		
		assertTrue(b.hasNext());
		result = b.next();
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("1", result[0]);
		assertEquals(1, b.getOffset());		
		assertTrue(b.hasNext());
		assertEquals(1, b.getBatchSize());		
		result = b.next();
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("2", result[0]);
		assertTrue(b.hasNext());
		assertEquals(1, b.getBatchSize());		
		result = b.next();		
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("3", result[0]);
		assertEquals(0, b.getBatchSize());		
		assertFalse(b.hasNext());

		keys = new Serializable[] { "1", "2", "3" };

		// last size is <= than batch size
		b = new BatchKeys<Serializable>(keys, 2);
		assertTrue(b.hasNext());		
		result = b.next();
		assertNotNull(result);
		assertEquals(2, result.length);
		assertEquals("1", result[0]);
		assertEquals("2", result[1]);
		assertEquals(2, b.getOffset());
		// After the first batch of two, the offset is 2, which leaves 3 - 2 = 1 key; since 1 < 2,
		// the final batch holds just "3".
		assertEquals(1, b.getBatchSize());		
		assertTrue(b.hasNext());
		result = b.next();
		assertNotNull(result);
		assertEquals(1, result.length);
		assertEquals("3", result[0]);
		assertFalse(b.hasNext());		
		assertEquals(0, b.getBatchSize());		
		
		keys = new Serializable[] { "1", "2", "3" };

		// one batch
		b = new BatchKeys<Serializable>(keys, 3);
		assertEquals(3, b.getBatchSize());		
		assertTrue(b.hasNext());
		result = b.next();
		assertNotNull(result);
		assertEquals(3, result.length);
		assertEquals("1", result[0]);
		assertEquals("2", result[1]);
		assertEquals("3", result[2]);
		assertEquals(0, b.getBatchSize());		
		assertFalse(b.hasNext());		

		// one batch, batch size > number of keys
		b = new BatchKeys<Serializable>(keys, 4);
		// The remaining 3 keys are fewer than the requested 4, so the single batch has 3 keys.
		assertEquals(3, b.getBatchSize());		
		assertTrue(b.hasNext());
		result = b.next();
		assertNotNull(result);
		assertEquals(3, result.length);
		assertEquals("1", result[0]);
		assertEquals("2", result[1]);
		assertEquals("3", result[2]);
		assertEquals(0, b.getBatchSize());		
		assertFalse(b.hasNext());		

		// test iteration
		keys = new Serializable[]{"1", "2", "3"};
		// b is exhausted here, but iterator() resets its offset to 0 and returns the same object,
		// so hasNext turns true again; reassigning keys above does not touch b.
		Iterator iter = b.iterator();
		assertTrue(iter.hasNext());																			     

		assertTrue(b.getOffset() == 0);
		// getIterator also zeroes the offset and returns b itself, so with 3 keys left and size 4
		// the batch size is 3 again.
		BatchKeys batch = b.getIterator();
		assertTrue(batch.getBatchSize() == 3);
		assertTrue(b.getOffset() == 0);

	}

}
