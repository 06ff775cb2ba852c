/*
 * Tests BentoNodeFilterByName in three cases. Null arrays must be rejected, empty NONE sets must
 * accept nothing, and attribute and node names must each be matched only against their own list.
 */
package com.talbero.community.bento;

import junit.framework.TestCase;

public class BentoNodeFilterByNameSaTestSuite extends TestCase {


    public void testConstructor() {
        try {
            // Passing null for both arrays is expected to throw NullPointerException in the
            // constructor. If the constructor returns normally, the test fails.
            new BentoNodeFilterByName(null, null);
            fail("Accepts null as array value");
        } catch (final NullPointerException ignored) {
            // pass
        }

    }

    public void testAcceptNothing() {
        final BentoNodeFilterByName filter = new BentoNodeFilterByName(BentoNodeFilterByName.NONE, BentoNodeFilterByName.NONE);
        assertFalse(filter.acceptAttribute(createAttribute("hello")));
        assertFalse(filter.acceptNode(createNode("world")));
    }

    private static BentoUnknown createAttribute(final String inName) {
        // Only the name matters to the filter; the second argument is arbitrary.
        return new BentoUnknown(inName, "who cares");
    }

    private static BentoNode createNode(final String inName) {
        return new BentoNode(inName);
    }

    public void testAccept() {
        final BentoNodeFilterByName filter = new BentoNodeFilterByName(new String[]{"a", "b"}, new String[]{"x", "y", "z"});
        assertTrue(filter.acceptAttribute(createAttribute("a")));
        assertTrue(filter.acceptAttribute(createAttribute("b")));
        // Names from the node list, such as "x", are still rejected as attribute names, and "7"
        // appears in neither list.
        assertFalse(filter.acceptAttribute(createAttribute("x")));
        assertFalse(filter.acceptAttribute(createAttribute("y")));
        assertFalse(filter.acceptAttribute(createAttribute("z")));
        assertFalse(filter.acceptAttribute(createAttribute("7")));
        assertFalse(filter.acceptNode(createNode("a")));
        assertFalse(filter.acceptNode(createNode("b")));
        assertTrue(filter.acceptNode(createNode("x")));
        assertTrue(filter.acceptNode(createNode("y")));
        assertTrue(filter.acceptNode(createNode("z")));
        assertFalse(filter.acceptNode(createNode("7")));
    }
}
