/*
 * JUnit 3 suite for SNX commodity import. Each test creates a random commodity and builds a
 * predicate matching its id. It then passes both to an inherited verification helper, one for
 * minimum properties and one for all properties. suite() adds the two tests by name and wraps them
 * in a TestSetup that changes log levels around the whole run. The first test works inside one
 * Hibernate session. The second saves in a transaction, then opens a new session to reload and
 * check the record.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

/**
 * Import/Export Commodity test suite
 *
 */
public class SnxCommoditySaTestSuite extends BaseArgoTestCase {

    /**
     * Creates a test case instance with name.
     *
     * @param inS Name of the test case.
     */
    public SnxCommoditySaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Creates the test suite.
     *
     * @return This object contains test suite
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();

        // JUnit 3 runs the method whose name matches this string, so renaming a test method
        // requires changing the string too.
        suite.addTest(new SnxCommoditySaTestSuite("testSnxCommodityWithMinProperties"));
        suite.addTest(new SnxCommoditySaTestSuite("testSnxCommodityWithAllProperties"));

        // TestSetup runs setUp once before both tests and tearDown once after them, not around
        // each test.
        TestSetup wrapper = new TestSetup(suite) {
            @Override
            protected void setUp() throws Exception {
                // Framework logging is lowered to WARN, while this class logs at INFO, so output
                // during the run comes mainly from the tests.
                LogUtils.setFrameworkLogLevel(Level.WARN);
                LogUtils.setLogLevel(SnxCommoditySaTestSuite.class, Level.INFO);
                super.setUp();
            }

            @Override
            protected void tearDown() throws Exception {
                // After the suite, the framework level is set to ERROR, whatever it was before.
                LogUtils.setFrameworkLogLevel(Level.ERROR);
                super.tearDown();
            }
        };

        return wrapper;
    }

    /**
     * This test case tests Commodity import with minimum required field values
     */
    public void testSnxCommodityWithMinProperties() {
        // The session is started before RandomEntity builds the commodity and ended only after
        // verification.
        startHibernateAtYard1111();
        //generating commodity with minimum properties
        Entity entity = new RandomEntity().getEntityWithMinChanges("Commodity");
        Commodity cmdy = (Commodity) entity;
        assertNotNull(cmdy);
        // This is a conjunction with a single clause, matching just the commodity whose id was
        // generated.
        PredicateIntf predicate = PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ArgoRefField.CMDY_ID, cmdy.getCmdyId()));
        verifySnxImportWithMinProperties(entity, predicate);
        endHibernate();

    }

    /**
     * This test case tests Commodity Records with all  the values sent.
     */
    public void testSnxCommodityWithAllProperties() {
        PersistenceTemplate pt = sessionForYard1111();
        // Creation and save run inside a transactional callback. The new id comes back through
        // setResult and pt.getResult, because the anonymous class cannot assign a local variable
        // in the test method.
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                FieldChanges changes = new FieldChanges();
                //some override requirements, to be passed for randomized creation
                changes.setFieldChange(ArgoRefField.CMDY_ICON, RandomEntity.NULL_VALUE);
                changes.setFieldChange(ArgoRefField.CMDY_IS_ARCHETYPE, Boolean.FALSE);
                changes.setFieldChange(ArgoRefField.CMDY_ARCHETYPE, RandomEntity.NULL_VALUE);
                changes.setFieldChange(ArgoRefField.CMDY_TEMP_MIN, RandomEntity.NULL_VALUE);
                Entity entity = new RandomEntity(changes).getEntityWithMaxChanges("Commodity");
                Commodity cmdy = (Commodity) entity;
                // The qualified this reaches the outer test's Hibernate API from inside the
                // callback.
                SnxCommoditySaTestSuite.this._hibernateApi.save(cmdy);
                setResult(cmdy.getCmdyId());
            }
        });
        // The transaction must succeed before the result is trusted to hold the saved id.
        assertTrueResponseSuccess(mc);
        String cmdyId = (String) pt.getResult();
        assertNotNull(cmdyId);
        //verifying whether the record is persisted
        startHibernateAtYard1111();
        // The commodity is reloaded in a new session to confirm the earlier transaction persisted
        // it.
        Commodity cmdy = Commodity.findCommodity(cmdyId);
        assertNotNull(cmdy);
        PredicateIntf predicate = PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ArgoRefField.CMDY_ID, cmdyId));
        endHibernate();

        // Verification runs after endHibernate, using the reloaded commodity and the id predicate.
        verifySnxImportWithAllProperties(cmdy, predicate);
    }
}
