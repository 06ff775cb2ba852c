/*
 * Runs a JUnit 3 test case against SparcsBitMap. The framework calls setUp, then a test method,
 * then tearDown, and suite() collects each public test method by reflection for the text runner
 * that main starts. The single test sets bits through both setBit and assignBit and checks that
 * they and some unset positions read back correctly. It then clears some of the bits and checks
 * them again.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;
import com.talbero.xpscache.sparcsio.SparcsBitMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SparcsEntitySaTestSuite extends BaseTestCase {


    private static final String DB_PATH = "sparcs";
    private static final String SCHEMAS_PATH = "sparcs/schemas.txt";
    private static final String HAZARD_REGEX = "[?0-9](.[?0-9])?";
    private static final String SCHEMA_NAME = "containers.v11";


    public SparcsEntitySaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        return new TestSuite(SparcsEntitySaTestSuite.class);
    }

    //    Called before every test case.
    protected void setUp() throws Exception {
        LogUtils.setLogLevel(getClass(), Level.INFO);
        super.setUp();
    }

    //    Called after every test case.
    protected void tearDown() throws Exception {
        super.tearDown();

    }

    public void testSparcsBitMap() {
        // The constructor gets 135, and 135 is also the highest index set below, so the test
        // expects that index to be usable in a map built with this value.
        SparcsBitMap bitMap = new SparcsBitMap(135);

        bitMap.setBit(5);
        bitMap.setBit(13);
        // assignBit with true must behave like setBit; its false branch is checked after the
        // clears further down.
        bitMap.assignBit(71, true);
        bitMap.setBit(127);
        bitMap.setBit(135);

        assertTrue("bit not set", bitMap.isBitSet(5));
        assertTrue("bit not set", bitMap.isBitSet(13));
        assertTrue("bit not set", bitMap.isBitSet(71));
        assertTrue("bit not set", bitMap.isBitSet(127));
        assertTrue("bit not set", bitMap.isBitSet(135));
        // Bit 6 sits right beside the set bit 5, so this assertion catches a set that spills into
        // the neighbouring position.
        assertFalse("bit was set", bitMap.isBitSet(6));
        assertFalse("bit was set", bitMap.isBitSet(10));
        assertFalse("bit was set", bitMap.isBitSet(26));
        assertFalse("bit was set", bitMap.isBitSet(111));

        // Clearing 13 and 71 and assigning false to 127 must leave bit 5 untouched, which the last
        // assertion of this block confirms.
        bitMap.clearBit(13);
        bitMap.clearBit(71);
        bitMap.assignBit(127, false);

        assertFalse("bit was set", bitMap.isBitSet(13));
        assertFalse("bit was set", bitMap.isBitSet(71));
        assertFalse("bit was set", bitMap.isBitSet(127));
        assertTrue("bit not set", bitMap.isBitSet(5));

        // The logged text comes from the bitmap's own toString.
        LOGGER.info("testSparcsBitMap: bitMap = " + bitMap);


    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(SparcsEntitySaTestSuite.class.getName());
}
