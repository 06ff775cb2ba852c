/*
 * Checks against a live Hibernate session that, for the user with uid admin, a domain query
 * returns the names-and-biz-group field and the full-name field both equal to the first name, a
 * space and the last name.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.ManualHibernateTestCase;

/**
 * The computed fields of a user reach the rows of a query: the names with the business group from
 * the synthesizer its metafield names, the full name from the user.
 */
public class ArgoUserComputedFieldsSaTestSuite extends ManualHibernateTestCase {

  public ArgoUserComputedFieldsSaTestSuite(String inName) {
    super(inName);
  }

  public void testComputedFieldsInQueryRows() {
    startHibernate();
    DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser")
            .addDqField(ArgoBizMetafield.ARGOUSER_NAMES_AND_BIZ_GROUP)
            .addDqField(SecurityBizMetafield.BUSER_FULL_NAME)
            .addDqField(SecurityField.BUSER_FIRST_NAME)
            .addDqField(SecurityField.BUSER_LAST_NAME)
            .addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, "admin"));
    QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
    // Builds the expected value from the same row, so first name X and last name Y require both
    // computed fields to read X Y; reading row 0 assumes a user with uid admin exists.
    String names = result.getValue(0, SecurityField.BUSER_FIRST_NAME) + " " + result.getValue(0, SecurityField.BUSER_LAST_NAME);
    assertEquals(names, result.getValue(0, ArgoBizMetafield.ARGOUSER_NAMES_AND_BIZ_GROUP));
    assertEquals(names, result.getValue(0, SecurityBizMetafield.BUSER_FULL_NAME));
    endHibernate();
  }
}
