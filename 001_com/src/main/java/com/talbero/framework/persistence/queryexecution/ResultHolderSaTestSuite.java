/*
 * Checks that ResultHolder hands back each constructor argument unchanged.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.List;

public class ResultHolderSaTestSuite extends BaseTestCase {

    public ResultHolderSaTestSuite(String inS) {
        super(inS);
    }

    public void testConstructor() {
        List resultList = new ArrayList();
        boolean queryBounded = true;
        int firstResult = 1;
        int maxResults = 100;
        // The values need not agree with one another (a total of 50 under a maximum of 100, with
        // an empty list), since the holder validates nothing.
        int totalResults = 50;

        ResultHolder resultHolder = new ResultHolder(resultList, queryBounded, firstResult, maxResults, totalResults);

        // assertSame rather than assertEquals, because the holder must keep the very list passed
        // in and not a copy.
        assertSame(resultList, resultHolder.getResults());
        assertEquals(queryBounded, resultHolder.isQueryBounded());
        assertEquals(firstResult, resultHolder.getFirstResult());
        assertEquals(maxResults, resultHolder.getMaxResults());
        assertEquals(totalResults, resultHolder.getTotalResults());
    }
}
