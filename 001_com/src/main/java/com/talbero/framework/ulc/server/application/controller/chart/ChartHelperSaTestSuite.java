/*
 * JUnit 3 tests for ChartHelper.prepareGrid that check grid sizes and cell contents for one-number
 * and two-number constraints, plus the failure on a malformed number. main runs the suite in the
 * text runner.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.util.Grid;

import java.util.HashMap;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ChartHelperSaTestSuite extends TestCase {

    public ChartHelperSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * All three valid constraints are single numbers, so everything lands in row 0, and the
     * highest column, 3, gives a column count of 4 with column 0 left null. The "" and "1,2,3"
     * entries add nothing. "1:2" has no comma, so it is parsed as one number and must throw.
     */
    public void testPrepareOneDimensionGrid() {
        HashMap valuesToConstraints = new HashMap();
        valuesToConstraints.put("alpha", "2");
        valuesToConstraints.put("beta", "3");
        valuesToConstraints.put("gamma", "1");
        valuesToConstraints.put("ignored due to missing view constraints", "");
        valuesToConstraints.put("ignored due to false view constraints", "1,2,3");

        final Grid grid = ChartHelper.prepareGrid(valuesToConstraints);

        assertEquals(1, grid.getRowCount());
        assertEquals(4, grid.getColCount());
        assertEquals(null, grid.getCell(0, 0));
        assertEquals("gamma", grid.getCell(0, 1));
        assertEquals("alpha", grid.getCell(0, 2));
        assertEquals("beta", grid.getCell(0, 3));

        try  {
            valuesToConstraints = new HashMap();
            valuesToConstraints.put("alpha", "1:2");

            ChartHelper.prepareGrid(valuesToConstraints);
            fail("should have thrown number format exception");
        } catch (Exception e)  {
            // good
        }
    }

    /**
     * Constraints are "col,row" while getCell takes the row first. So "2,3" puts gamma at row 3,
     * column 2, which gives 4 rows and 3 columns. No constraint names row 1, so isEmpty(1) holds.
     */
    public void testPrepareTwoDimensionGrid() {
        HashMap valuesToConstraints = new HashMap();
        valuesToConstraints.put("alpha", "1,0");
        valuesToConstraints.put("beta", "0,2");
        valuesToConstraints.put("gamma", "2,3");

        final Grid grid = ChartHelper.prepareGrid(valuesToConstraints);

        assertEquals(4, grid.getRowCount());
        assertEquals(3, grid.getColCount());
        assertEquals(true, grid.isEmpty(1));
        assertEquals(null, grid.getCell(0, 0));
        assertEquals("alpha", grid.getCell(0, 1));
        assertEquals("beta", grid.getCell(2, 0));
        assertEquals("gamma", grid.getCell(3, 2));
    }

    /**
     * Private and used only by main.
     */
    private static Test suite() {
        return new TestSuite(ChartHelperSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
