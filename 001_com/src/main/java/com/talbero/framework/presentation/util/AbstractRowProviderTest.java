/*
 * JUnit 3 tests for the initialization rule of AbstractRowProvider, using an anonymous subclass
 * whose initialize does nothing and whose internalGetRows returns an empty list. One test takes
 * the flag through a first call, a repeat call and a reset. The other checks that getRows fails
 * before initialization and succeeds after.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;

import java.util.Collections;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AbstractRowProviderTest extends TestCase {

    private AbstractRowProvider _rowProvider;

    protected void setUp() throws Exception {
        // Abstract methods of AbstractRowProvider are overridden so AbstractRowProvider can be instantiated.
        _rowProvider = new AbstractRowProvider() {
            protected List internalGetRows(int inRowIndexFrom, int inRowIndexTo, MetafieldIdList inConstraints) {
                return Collections.EMPTY_LIST;
            }

            public int getTotalRowCount() {
                return -1;
            }

            protected void initialize() {
                // Do nothing
            }
        };
    }

    public void testInitializationState() {
        assertEquals(false, _rowProvider.isInitialized());
        assertEquals(true, _rowProvider.initializeIfNeeded());
        // The second call returns false because the flag stayed set from the first.
        assertEquals(false, _rowProvider.initializeIfNeeded());
        _rowProvider.reset();
        assertEquals(false, _rowProvider.isInitialized());
    }

    public void testInternalGetRows() {
        assertEquals(false, _rowProvider.isInitialized());
        // The catch accepts any Exception, so the test does not require the IllegalStateException
        // type.
        try {
            _rowProvider.getRows(-1, -1);
            fail("Should fail because row provider not initialized yet");
        } catch (Exception e) {
            // This is expected
        }
        _rowProvider.initializeIfNeeded();
        // Succeeds with bounds of -1 because the stub ignores them; only the initialization guard
        // is tested.
        _rowProvider.getRows(-1, -1);
    }


    public static Test suite() {
        return new TestSuite(AbstractRowProviderTest.class);
    }

    /**
     * Runs the suite from the command line with the text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
