/*
 * Tests DiffFacade, which compares an old and a new array and returns the changes as a chain of
 * DiffElement objects linked through getLinkedDiffElement, or null when the arrays are equal. Each
 * element carries a delete count, an insert count, line0 and line1, which the assertions show are
 * start positions in the old and new arrays. The first three tests check the chain hunk by hunk
 * for inserts only, removals only and a mix. testApplyingDiffResult replays each chain on a copy
 * of the old array through applyDiff and checks that the new array comes out, and unchain flattens
 * a chain into an array for indexed assertions.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.presentation.util.DiffFacade;
import com.talbero.framework.presentation.util.DiffFacade.DiffElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.collections.CollectionUtils;

public class DiffFacadeTest extends TestCase {

	public DiffFacadeTest(String inName) {
		super(inName);
	}
	
	
	
	public void testGetChangesInsertsOnly() {
		Object[] alpha = new Object[]{"a", "b", "c"};
		Object[] beta = new Object[]{"a", "b", "c"};
		DiffFacade diffFacade = new DiffFacade(alpha, beta);
		DiffElement changes = diffFacade.getChanges();
		// Identical arrays give null rather than an empty chain, so any code walking the chain has
		// to begin with a null check.
		assertNull("No changes should return null", changes); 

		alpha = new Object[]{"a", "b", "c"};
		beta = new Object[]{"a", "b", "c", "d"};
		diffFacade = new DiffFacade(alpha, beta);
		changes = diffFacade.getChanges();
		assertNotNull("Changes should return non-null", changes); 

		alpha = new Object[]{"a", "b", "c"};
		beta = new Object[]{"xx1", "xx2", "a", 
							"aa1", "aa2", "aa3", 
							"b", "b1", 
							"c", 
							"cc1", "cc2"};
		diffFacade = new DiffFacade(alpha, beta);
		changes = diffFacade.getChanges();
		// Each of alpha's three elements is kept, so every hunk is a pure insert: line0 is where
		// in alpha the insertion falls, and line1 is where the inserted run starts in beta.
		DiffElement[] unchainedChanges = unchain(changes);

		assertEquals(4, unchainedChanges.length);
		
		DiffElement change0 = unchainedChanges[0];
		assertEquals(0, change0.getDeleteCount());
		assertEquals(0, change0.getLine0());
		assertEquals(2, change0.getInsertCount());
		assertEquals(0, change0.getLine1());

		DiffElement change1 = unchainedChanges[1];
		assertEquals(0, change1.getDeleteCount());
		assertEquals(1, change1.getLine0());
		assertEquals(3, change1.getInsertCount());
		assertEquals(3, change1.getLine1());

		DiffElement change2 = unchainedChanges[2];
		assertEquals(0, change2.getDeleteCount());
		assertEquals(2, change2.getLine0());
		assertEquals(1, change2.getInsertCount());
		// b1 sits at beta index 7, right after b at index 6, and falls just before alpha's c at
		// index 2.
		assertEquals(7, change2.getLine1());
	
		DiffElement change3 = unchainedChanges[3];
		assertEquals(0, change3.getDeleteCount());
		assertEquals(3, change3.getLine0());
		assertEquals(2, change3.getInsertCount());
		// A line0 of 3 equals alpha's length, so an insert after the last element is reported at
		// the end position.
		assertEquals(9, change3.getLine1());
		
		
		alpha = new Object[]{"a", "b", "c"};
		beta = new Object[]{"new", "a", "b", "c"};
		diffFacade = new DiffFacade(alpha, beta);
		changes = diffFacade.getChanges();
		unchainedChanges = unchain(changes);

		assertEquals(1, unchainedChanges.length);
		
		change0 = unchainedChanges[0];
		assertEquals(0, change0.getDeleteCount());
		assertEquals(0, change0.getLine0());
		assertEquals(1, change0.getInsertCount());
		assertEquals(0, change0.getLine1());

	}
	
	

	public void testGetChangesRemovalsOnly() {
		Object[] alpha = new Object[]{"xx1", "xx2", "a", 
									   	"aa1", "aa2", "aa3", 
									   	"b", "b1", 
									   	"c", 
									   	"cc1", "cc2"};
		Object[] beta = new Object[]{"a", "b", "c"};
		DiffFacade diffFacade = new DiffFacade(alpha, beta);
		DiffElement changes = diffFacade.getChanges();
		// The same hunks as in the insert case come back as deletes: line0 is where each deleted
		// run starts in alpha, and line1 is where the next surviving element lands in beta. For
		// example, the aa run starts at alpha index 3 and follows a, which sits at beta index 0.
		DiffElement[] unchainedChanges = unchain(changes);
		
		assertEquals(4, unchainedChanges.length);
		
		DiffElement change0 = unchainedChanges[0];
		assertEquals(2, change0.getDeleteCount());
		assertEquals(0, change0.getLine0());
		assertEquals(0, change0.getInsertCount());
		assertEquals(0, change0.getLine1());

		DiffElement change1 = unchainedChanges[1];
		assertEquals(3, change1.getDeleteCount());
		assertEquals(3, change1.getLine0());
		assertEquals(0, change1.getInsertCount());
		assertEquals(1, change1.getLine1());

		DiffElement change2 = unchainedChanges[2];
		assertEquals(1, change2.getDeleteCount());
		assertEquals(7, change2.getLine0());
		assertEquals(0, change2.getInsertCount());
		assertEquals(2, change2.getLine1());

		DiffElement change3 = unchainedChanges[3];
		assertEquals(2, change3.getDeleteCount());
		assertEquals(9, change3.getLine0());
		assertEquals(0, change3.getInsertCount());
		assertEquals(3, change3.getLine1());
	}

	

	public void testGetChangesInsertsAndRemovals() {

		Object[] alpha = new Object[]{"xx1", "xx2", "a", 
									   	"aa1", "aa2", "aa3", 
									   	"b", "b1", 
									   	"c", 
									   	"cc1", "cc2"};
		Object[] beta = new Object[]{"a", "b", "dd1", "dd2", "c"};

		DiffFacade diffFacade = new DiffFacade(alpha, beta);
		DiffElement changes = diffFacade.getChanges();
		DiffElement[] unchainedChanges = unchain(changes);

		assertEquals(4, unchainedChanges.length);
		
		DiffElement change0 = unchainedChanges[0];
		assertEquals(2, change0.getDeleteCount());
		assertEquals(0, change0.getLine0());
		assertEquals(0, change0.getInsertCount());
		assertEquals(0, change0.getLine1());

		DiffElement change1 = unchainedChanges[1];
		assertEquals(3, change1.getDeleteCount());
		assertEquals(3, change1.getLine0());
		assertEquals(0, change1.getInsertCount());
		assertEquals(1, change1.getLine1());

		DiffElement change2 = unchainedChanges[2];
		assertEquals(1, change2.getDeleteCount());
		assertEquals(7, change2.getLine0());
		assertEquals(2, change2.getInsertCount());
		// Dropping b1 and adding dd1 and dd2 at the same spot is reported as one hunk with both
		// counts set, not as two hunks.
		assertEquals(2, change2.getLine1());
	
		DiffElement change3 = unchainedChanges[3];
		assertEquals(2, change3.getDeleteCount());
		assertEquals(9, change3.getLine0());
		assertEquals(0, change3.getInsertCount());
		// The trailing delete of cc1 and cc2 lands at beta index 5, which is beta's end, just
		// after c at index 4.
		assertEquals(5, change3.getLine1());
		
		
			}
	

	/**
	 * Cases cover mixed changes, arrays with nothing in common in both directions, reorderings
	 * with shared elements, and empty arrays on either side or both.
	 */
	public void testApplyingDiffResult() {
		Object[] oldValues = null;
		Object[] newValues = null;
		
		oldValues= new Object[]{"xx1", "xx2", "a", 
				   	"aa1", "aa2", "aa3", 
				   	"b", "b1", 
				   	"c", 
				   	"cc1", "cc2"};
		newValues = new Object[]{"a", "b", "dd1", "dd2", "c"};
		assertDiffResult(oldValues, newValues);
		

		oldValues= new Object[]{"aa", "a", 
								"b1", "b2", "b", 
								"c", 
								"e", "f1" };
		newValues = new Object[]{"a", 
								 "b", "dd1", "dd2", 
								 "e",
								 "c", 
								 "g"};
		assertDiffResult(oldValues, newValues);
		

		oldValues= new Object[]{"a", "b", "c", "d"};
		newValues = new Object[]{"e", "f", "g", "h", "i", "j"};
		assertDiffResult(oldValues, newValues);

		
		oldValues= new Object[]{"e", "f", "g", "h", "i", "j"};
		newValues = new Object[]{"a", "b", "c", "d"};
		assertDiffResult(oldValues, newValues);		
		
		
		
		oldValues= new Object[]{"a", "b", "c", "d"};
		// The shared elements appear in a different order, so the diff has to express the moves as
		// deletes plus inserts.
		newValues = new Object[]{"d","e", "f", "c", "g", "h", "i", "j", "a"};
		assertDiffResult(oldValues, newValues);

		
		oldValues= new Object[]{"d","e", "f", "c", "g", "h", "i", "j", "a"};
		newValues = new Object[]{"a", "b", "c", "d"};
		assertDiffResult(oldValues, newValues);
		
		oldValues= new Object[]{"e", "f", "g", "h", "i", "j"};
		newValues = new Object[]{ };
		assertDiffResult(oldValues, newValues);

		oldValues= new Object[]{ };
		newValues = new Object[]{"e", "f", "g", "h", "i", "j"};
		assertDiffResult(oldValues, newValues);


		oldValues= new Object[]{ };
		newValues = new Object[]{ };
		assertDiffResult(oldValues, newValues);


	}

	
	/**
	 * Applies the differences between inOldValues and inNewValues and checks if the result equals inNewValues 
	 */
	private void assertDiffResult(Object[] inOldValues, Object[] inNewValues) {
		// Compares the lists element by element, so both the elements and their order must match.
		List diffResult = applyDiff(inOldValues, inNewValues);
		
		assertEquals("We must end up with newValues when applying diff to oldValues", 
					 Arrays.asList(inNewValues), diffResult);
	}
	
	
	/**
	 * Replays the chain in order on a mutable copy of the old values. Both the delete and the
	 * insert use line1, the position in the new array. Earlier hunks are already applied, so
	 * everything before the current hunk matches the new array, and line1 is where the hunk starts
	 * in the working list.
	 */
	private List applyDiff(Object[] inOldValues, Object[] inNewValues) {

		// The copy into an ArrayList is needed because the list from Arrays.asList has a fixed
		// size, and remove and add would throw UnsupportedOperationException.
		List elements = new ArrayList(Arrays.asList(inOldValues));
		
		DiffFacade diffFacade = new DiffFacade(inOldValues, inNewValues);

		for (DiffElement diffElement = diffFacade.getChanges(); 
				diffElement != null; 
				diffElement = diffElement.getLinkedDiffElement()) {

			if (diffElement.getDeleteCount() > 0) {
				int deleteCount = diffElement.getDeleteCount();
				int firstDeletedLine = diffElement.getLine1();
				for (int i=0; i<deleteCount; i++) {
					// Removing at one index deleteCount times drops a contiguous run, because each
					// removal shifts the rest left. For example, after the first removal hunk the
					// list is a, aa1, aa2, aa3, b, and so on, and three removals at index 1 drop
					// the aa run.
					elements.remove(firstDeletedLine);
				}
			}

			if (diffElement.getInsertCount() > 0) {
				int insertCount = diffElement.getInsertCount();
				int firstInsertedLine = diffElement.getLine1();
				Serializable[] insertedElements = new Serializable[insertCount];
				
				// The inserted run is copied from the new array at the same position. Every
				// element must be Serializable, or arraycopy throws ArrayStoreException.
				System.arraycopy(inNewValues, firstInsertedLine, insertedElements, 0, insertCount);
				
				// Adding back to front at a fixed index leaves the run in its original order,
				// because each add pushes the earlier ones to the right.
				for (int i=insertedElements.length-1; i>=0; i--) {
					Serializable element = insertedElements[i];
					elements.add(firstInsertedLine, element);
				}
			}
		}
		
		return elements;
	}
	

	
	/**
	 * Follows the links from the head and collects each element in chain order; a null head gives
	 * an empty array.
	 */
	private DiffElement[] unchain(DiffElement inChanges) {
		List unchained = new ArrayList();
		for (DiffElement change=inChanges; change != null; change = change.getLinkedDiffElement()) {
			unchained.add(change);
		}
		
		return (DiffElement[]) unchained.toArray(new DiffElement[unchained.size()]);
	}
	
	
	/**
	 * JUnit 3 finds every public test method of the class by reflection when building this suite.
	 */
	public static Test suite() {
	    return new TestSuite(DiffFacadeTest.class);
	}
	
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
	
	
}
