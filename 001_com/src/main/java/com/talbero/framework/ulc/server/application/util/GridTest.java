/*
 * Checks Grid's growth, sparse reads, shape counts and bounds checks in one scenario built from
 * two writes, runnable through JUnit 3's TestSuite and text runner.
 */
package com.talbero.framework.ulc.server.application.util;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class GridTest extends TestCase {

	public GridTest(String inName) {
		super(inName);
	}
	
	public void testGrid() {
		Grid grid = new Grid();
		
		String valueIn = "alpha";
		// Writing at (2, 3) into an empty grid creates null slots for rows 0 and 1 and sets the
		// column count to 4.
		grid.setCell(2, 3, valueIn);
		Object valueOut = grid.getCell(2, 3);
		assertEquals(valueIn, valueOut);
		
		valueIn = "beta";
		grid.setCell(1, 1, valueIn);
		valueOut = grid.getCell(1, 1);
		assertEquals(valueIn, valueOut);

		// Row 1 holds only two cells after setCell(1, 1), yet column 3 is inside the grid's shape,
		// so the read gives null instead of throwing.
		valueOut = grid.getCell(1, 3);
		assertEquals(null, valueOut);

		valueOut = grid.getCell(0, 0);
		assertEquals(null, valueOut);

		// Three rows come from the highest row written, 2, and four columns from the highest
		// column in any row, 3.
		assertEquals(3, grid.getRowCount());
		assertEquals(4, grid.getColCount());
		
		boolean empty = grid.isEmpty(0);
		assertEquals(true, empty);
		empty = grid.isEmpty(1);
		assertEquals(false, empty);
		
		try {
			// Column 4 is one past the column count of 4; the expected exception is caught and
			// ignored.
			grid.getCell(0, 4);
			fail("should have thrown exception");
		} catch(Exception e) {
			
		}
		
		try {
			// Row 3 is one past the row count of 3.
			grid.getCell(3, 0);
			fail("should have thrown exception");
		} catch(Exception e) {
			
		}
	}
	
	
	public static Test suite() {
	    return new TestSuite(GridTest.class);
	}
	
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
	
}
