/*
 * Checks that HqlStringCreationResult returns exactly what it was constructed with.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;

public class HqlStringCreationResultSaTestSuite extends BaseTestCase {

    public HqlStringCreationResultSaTestSuite(String inS) {
        super(inS);
    }

    public void testConstructorAndGetters() {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
        String hqlString = "from BaseUser as e";
        String hqlAlias = "e";

        HqlStringCreationResult hqlStringCreationResult = new HqlStringCreationResult(domainQuery, hqlString, hqlAlias);

        // assertSame checks identity, so the result must hold the same DomainQuery object, not a
        // copy.
        assertSame(domainQuery, hqlStringCreationResult.getDomainQuery());
        assertEquals(hqlString, hqlStringCreationResult.getHqlString());
        assertEquals(hqlAlias, hqlStringCreationResult.getHqlAlias());
    }
}
