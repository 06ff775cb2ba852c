/*
 * Unit tests for ScopeCoordinates. One test builds coordinates from three keys and checks the
 * maximum level, the dotted address, the parent and the key at each level. The other test checks
 * equality for the global scope and for coordinates built from numbers. suite and main let the
 * class run alone under JUnit's text runner.
 */
package com.talbero.framework.persistence.scope;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class ScopeCoordinatesSaTestSuite extends BaseTestCase {

    public ScopeCoordinatesSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(ScopeCoordinatesSaTestSuite.class);
    }
    
    /**
     * Runs the suite from the command line, and the text runner prints the results to the console.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }


    public void testScoper() {

        // The test expects the first key to sit at level 2, so three keys give a maximum level of
        // 4 and an address of "5.bbb.104".
        Serializable node2 = new Long(5);
        Serializable node3 = "bbb";
        Serializable node4 = new Long(104);

        ScopeCoordinates coords = new ScopeCoordinates(new Serializable[] {node2, node3, node4});
        assertEquals(coords.getMaxScopeLevel(), 4);

        // Scope address (string)
        assertEquals(coords.getScopeAddress(), node2 + "." + node3 + "." + node4);

        // Parent coordinate
        assertEquals(coords.getParentCoordinate().getScopeAddress(), node2 + "." + node3);

        // Key at each scope level
        assertEquals(coords.getScopeLevelCoord(2), node2);
        assertEquals(coords.getScopeLevelCoord(3), node3);
        assertEquals(coords.getScopeLevelCoord(4), node4);

        // Equality
        coords.equals(new ScopeCoordinates(new Serializable[] {new Long(5), "bbb", new Long(104)}));
    }

    public void testEquals()
    {
        // GLOBAL_SCOPE is expected to equal coordinates built with no keys at all.
        ScopeCoordinates g = ScopeCoordinates.GLOBAL_SCOPE;
        ScopeCoordinates t1 = new ScopeCoordinates(1, 2, 3);
        ScopeCoordinates t2 = new ScopeCoordinates(1, 2, 3);
        ScopeCoordinates t3 = new ScopeCoordinates(1, 2, 3, 4);

        assertEquals(g, new ScopeCoordinates());
        assertEquals(t1, t1);
        // t1 and t2 are separate objects, so this passes only through value equality, not
        // identity.
        assertEquals(t1, t2);
        assertNotSame(t1, t3);
    }

    /**
     * Log4j logger
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger LOGGER = Logger.getLogger(ScopeCoordinatesSaTestSuite.class);
}
