/*
 * JUnit 3 tests for MetafieldIdList covering four things: empty construction, index and iterator
 * access, appending, and conversion to arrays. Every constructor form (no-arg, capacity, array,
 * copy and raw List) is checked for empty and null input, and each must yield a list of size 0.
 * The filled cases check that element order is kept from input through get, iterator and the array
 * conversions, and that field ids and qualified ids differ only for dotted paths.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class MetafieldIdListSaTestSuite extends BaseTestCase {

	public MetafieldIdListSaTestSuite(String inS) {
		super(inS);
	}

	public void testEmpty() {
		MetafieldIdList mfil = new MetafieldIdList();

		assertEquals(0, mfil.getSize());
		assertNotNull(mfil.iterator());
		// get(0) on an empty list must throw IndexOutOfBoundsException; the empty catch is the
		// passing path, and fail runs only if nothing is thrown.
		try {
			mfil.get(0);
			fail("Asking for non-existent element should throw.");
		} catch(IndexOutOfBoundsException e) {
		}

		// A capacity of 1 creates no element, so size stays 0 and get(0) still throws.
		mfil = new MetafieldIdList(1);
		assertEquals(0, mfil.getSize());
		assertNotNull(mfil.iterator());
		try {
			mfil.get(0);
			fail("Asking for non-existent element should throw.");
		} catch(IndexOutOfBoundsException e) {
		}

		mfil = new MetafieldIdList(new MetafieldId[0]);
		assertEquals(0, mfil.getSize());
		assertNotNull(mfil.iterator());
		try {
			mfil.get(0);
			fail("Asking for non-existent element should throw.");
		} catch(IndexOutOfBoundsException e) {
		}

	}


	public void testArrays() {

		MetafieldId[] mfs = new MetafieldId[] {
			MetafieldIdFactory.valueOf("A"),
			MetafieldIdFactory.valueOf("B"),
			MetafieldIdFactory.valueOf("C")
		};
		MetafieldIdList mfil = new MetafieldIdList(mfs);

		assertEquals(3, mfil.getSize());
		assertNotNull(mfil.iterator());
		// For single-segment ids, getFieldId and getQualifiedId give the same text.
		MetafieldId id = mfil.get(0);
		assertEquals("A", id.getFieldId());
		assertEquals("A", id.getQualifiedId());
		id = mfil.get(1);
		assertEquals("B", id.getFieldId());
		assertEquals("B", id.getQualifiedId());
		id = mfil.get(2);
		assertEquals("C", id.getFieldId());
		assertEquals("C", id.getQualifiedId());

		try {
			mfil.get(3);
			fail("Asking for non-existent element should throw.");
		} catch(IndexOutOfBoundsException e) {
		}

		Iterator i = mfil.iterator();
		assertEquals("A", ((MetafieldId) i.next()).getFieldId());
		assertEquals("B", ((MetafieldId) i.next()).getFieldId());
		assertEquals("C", ((MetafieldId) i.next()).getFieldId());
		// The iterator yields the three ids in array order and then throws NoSuchElementException
		// rather than returning null.
		try {
			i.next();
			fail("Iterator went too far this time.");
		} catch(NoSuchElementException e) {
		}

		// Compares element by element with equals, so this checks order and content but not
		// whether the original array is reused.
		MetafieldId[] mfs2 = mfil.asMetafieldIdArray();
		assertEquals(mfs[0], mfs2[0]);
		assertEquals(mfs[1], mfs2[1]);
		assertEquals(mfs[2], mfs2[2]);
	}


	public void testAddAndString() {
		MetafieldId[] mfs = new MetafieldId[] {
			MetafieldIdFactory.valueOf("A.NDY"),
			MetafieldIdFactory.valueOf("B"),
			MetafieldIdFactory.valueOf("C")
		};
		MetafieldIdList mfil = new MetafieldIdList(mfs);
		// add appends after the three array elements, so the added ids take indexes 3 to 5.
		mfil.add(MetafieldIdFactory.valueOf("D.AN"));
		mfil.add(MetafieldIdFactory.valueOf("E.RIC"));
		mfil.add(MetafieldIdFactory.valueOf("F"));

		MetafieldId id = mfil.get(0);
		// getFieldId returns only the last dotted segment ("A.NDY" gives "NDY"), while
		// getQualifiedId returns the whole path.
		assertEquals("NDY", id.getFieldId());
		assertEquals("A.NDY", id.getQualifiedId());
		id = mfil.get(1);
		assertEquals("B", id.getQualifiedId());
		id = mfil.get(2);
		assertEquals("C", id.getQualifiedId());
		id = mfil.get(3);
		assertEquals("AN", id.getFieldId());
		assertEquals("D.AN", id.getQualifiedId());
		id = mfil.get(4);
		assertEquals("RIC", id.getFieldId());
		assertEquals("E.RIC", id.getQualifiedId());
		id = mfil.get(5);
		assertEquals("F", id.getFieldId());
		assertEquals("F", id.getQualifiedId());


		// Full qualified paths, in list order.
		String[] s = mfil.asQualifiedStringArray();
		String[] qlist = new String[] {"A.NDY", "B", "C", "D.AN", "E.RIC", "F"};
		assertEquals(qlist[0], s[0]);
		assertEquals(qlist[1], s[1]);
		assertEquals(qlist[2], s[2]);
		assertEquals(qlist[3], s[3]);
		assertEquals(qlist[4], s[4]);
		assertEquals(qlist[5], s[5]);

		// Field ids only, that is the last segment of each path, in list order.
		s = mfil.asStringArray();
		String[] flist = new String[] {"NDY", "B", "C", "AN", "RIC", "F"};
		assertEquals(flist[0], s[0]);
		assertEquals(flist[1], s[1]);
		assertEquals(flist[2], s[2]);
		assertEquals(flist[3], s[3]);
		assertEquals(flist[4], s[4]);
		assertEquals(flist[5], s[5]);
	}


	public void testListContructor() {
		// Empty tests.
		MetafieldIdList empty = null;
		// The declared type of each null variable selects which constructor overload runs, so the
		// copy, array and List constructors are each checked with null.
		empty = new MetafieldIdList(empty);
		assertEquals(0, empty.getSize());

		empty = new MetafieldIdList();
		assertEquals(0, empty.getSize());

		// Copying an existing empty list also gives size 0.
		empty = new MetafieldIdList(empty);
		assertEquals(0, empty.getSize());

		MetafieldId[] emptyList = null;
		empty = new MetafieldIdList(emptyList);
		assertEquals(0, empty.getSize());

		emptyList = new MetafieldId[0];
		empty = new MetafieldIdList(emptyList);
		assertEquals(0, empty.getSize());

		List emptyArrList = null;
		empty = new MetafieldIdList(emptyArrList);
		assertEquals(0, empty.getSize());

		emptyArrList = new ArrayList();
		empty = new MetafieldIdList(emptyArrList);
		assertEquals(0, empty.getSize());

		// Valid list of metafield ids tests
		List list = new ArrayList();
		list.add(MetafieldIdFactory.valueOf("A"));
		list.add(MetafieldIdFactory.valueOf("B"));
		list.add(MetafieldIdFactory.valueOf("C"));
		list.add(MetafieldIdFactory.valueOf("D"));
		// A raw List of MetafieldId objects keeps its order in the new list.
		MetafieldIdList mfil = new MetafieldIdList(list);
		MetafieldId id = mfil.get(0);
		assertEquals("A", id.getQualifiedId());
		id = mfil.get(1);
		assertEquals("B", id.getQualifiedId());
		id = mfil.get(2);
		assertEquals("C", id.getQualifiedId());
		id = mfil.get(3);
		assertEquals("D", id.getQualifiedId());

		// Valid list of strings tests
		list.clear();
		list.add("A");
		list.add("B");
		list.add("C");
		list.add("D");
		// The same List constructor also accepts plain strings, turning each into an id whose
		// qualified id equals the string.
		mfil = new MetafieldIdList(list);

		id = mfil.get(0);
		assertEquals("A", id.getQualifiedId());
		id = mfil.get(1);
		assertEquals("B", id.getQualifiedId());
		id = mfil.get(2);
		assertEquals("C", id.getQualifiedId());
		id = mfil.get(3);
		assertEquals("D", id.getQualifiedId());
	}


}
