/*
 * Checks the Ordering sort-spec type with JUnit 3: asc and desc set the field id and direction,
 * the copy constructor gives an equal but separate object, and a chained ordering never equals a
 * single-field one.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests the {@link com.talbero.framework.portal.Ordering}
 */
public class OrderingSaTestSuite
        extends BaseTestCase {
    public OrderingSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * A TestSuite built from the class picks up each public no-argument method whose name starts
     * with test.
     */
    public static Test suite() {
        return new TestSuite(OrderingSaTestSuite.class);
    }

    public void testFieldSortImpl() {
        MetafieldId fa = MetafieldIdFactory.valueOf("a");
        MetafieldId fb = MetafieldIdFactory.valueOf("b");
        Ordering a =  Ordering.asc(fa);
        Ordering b =  Ordering.desc(fb);
        assertEquals(fa, a.getFieldId());
        assertEquals(SortOrder.ASCENDING, a.getSortOrder());
        assertTrue(a.isAscending());
        assertEquals(fb, b.getFieldId());
        assertEquals(SortOrder.DESCENDING, b.getSortOrder());
        assertFalse(b.isAscending());

        // Copy ctor + equals
        FieldSort a2 = new Ordering(a);
        // assertEquals passes because a.equals(a2) holds, while assertNotSame checks that the copy
        // constructor built a new object and did not return a itself.
        assertEquals(a, a2);
        assertNotSame(a, a2);
    }

    /**
     * A chained ordering is not equal to a plain ordering of its first field and direction, from
     * either side.
     */
    public void testChainedOrderingNotEqualToPlain() {
        MetafieldId fa = MetafieldIdFactory.valueOf("a");
        Ordering plain = Ordering.asc(fa);
        Ordering chained = Ordering.chain(Ordering.asc(fa), Ordering.desc(MetafieldIdFactory.valueOf("b")));
        assertFalse(chained.equals(plain));
        assertFalse(plain.equals(chained));
    }
}
