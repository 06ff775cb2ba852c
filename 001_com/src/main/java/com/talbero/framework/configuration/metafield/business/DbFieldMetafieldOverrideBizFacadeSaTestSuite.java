/*
 * Runs the whole scenario in one persistence transaction: it stores two overrides of a unique
 * field at scope level 1 under keys 901 and 902, deletes those of scope 901 through
 * DbFieldMetafieldOverrideBizFacade, reads back the rows left and removes them, then asserts
 * outside the transaction on what was read.
 */
package com.talbero.framework.configuration.metafield.business;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

/**
 * Deleting the overrides of a field at one scope node keeps those of the other nodes.
 */
public class DbFieldMetafieldOverrideBizFacadeSaTestSuite extends BaseTestCase {

  public DbFieldMetafieldOverrideBizFacadeSaTestSuite(String inName) {
    super(inName);
  }

  public void testDeleteOverridesKeepsOtherNodes() {
    // The time suffix gives each run its own field id, and the query filters on that id, so rows
    // from other runs cannot change the count.
    final String fieldId = "overrideTestField" + System.currentTimeMillis();
    // A one-element array lets the anonymous callback hand the query result out to the asserts,
    // because a local variable reassigned inside the callback could not be captured.
    final List[] left = new List[1];
    new PersistenceTemplate(getTestUser()).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (String scopeKey : new String[]{"901", "902"}) {
          DbMetafield override = new DbMetafield();
          override.setMfdoId(fieldId);
          override.setMfdoScope(ScopeCoordinates.SCOPE_LEVEL_1);
          override.setMfdoScopeGkey(scopeKey);
          HibernateApi.getInstance().save(override);
        }
        // Flushing writes both inserts to the database before deleteOverrides runs.
        HibernateApi.getInstance().flush();
        // ScopeCoordinates(901L) is meant to hit the override saved with key "901"; the message
        // collector is passed as null.
        new DbFieldMetafieldOverrideBizFacade().deleteOverrides(getTestUser(), null, new ScopeCoordinates(901L), MetafieldIdFactory.valueOf(fieldId));
        HibernateApi.getInstance().flush();
        DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield").addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_ID, fieldId));
        left[0] = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // Removes the field's rows before the transaction ends, so the test leaves none behind;
        // the entities already read stay in left[0].
        HibernateApi.getInstance().deleteByDomainQuery(dq);
      }
    });
    assertEquals("only the override of the other operator is left", 1, left[0].size());
    assertEquals("902", ((DbMetafield) left[0].get(0)).getMfdoScopeGkey());
  }
}
