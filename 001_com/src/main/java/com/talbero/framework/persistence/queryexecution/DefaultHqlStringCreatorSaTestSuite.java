/*
 * Checks that a BaseUser object query with two equality predicates turns into the expected HQL
 * with the "e" alias and positional parameters.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.SecurityField;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;

public class DefaultHqlStringCreatorSaTestSuite extends BaseTestCase {

    public DefaultHqlStringCreatorSaTestSuite(String inS) {
        super(inS);
    }

    public void testCreateHqlStrings() {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
        domainQuery.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_E_MAIL, "some.user@mail.example"));
        domainQuery.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "A"));

        HqlStringCreationResult hqlStringCreationResult = new DefaultHqlStringCreator().createHqlStrings(QueryTask.QTASK_OBJECT, domainQuery);

        assertEquals("e", hqlStringCreationResult.getHqlAlias());
        // The expected text lists the active predicate before the e-mail one, the reverse of the
        // order they were added, and ends with a trailing space.
        assertEquals("from BaseUser as e where e.buserActive = ? and e.buserEMail = ? ", hqlStringCreationResult.getHqlString());
    }
}
