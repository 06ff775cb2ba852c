/*
 * Exercises the entity class graph against a live Hibernate setup that is started for each test
 * and ended at its close. Each test fetches the shared manager after Hibernate starts. Because the
 * instance is built only on the first call, the setup in place at that first call decides the
 * graph every later test sees. Only testGetAssociationsPointingTo asserts anything; the other
 * tests pass unless an exception is thrown and serve to log the trees, the purge order and
 * references to two business unit classes.
 */
package com.talbero.argo.business.model.entity;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EntityModelSaTestSuite extends BaseArgoTestCase {

    public EntityModelSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(EntityModelSaTestSuite.class);
    }

    /**
     * Quiets framework logging to warnings while keeping this class at info, so the suite's own
     * output stays visible.
     */
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
        LogUtils.setLogLevel(this.getClass(), Level.INFO);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testGetAssociationsPointingTo() {
        String className = "com.talbero.argo.business.reference.EntitySet";
        LOGGER.info("test getAssociationsTo class " + className);
        startHibernateAtYard1111();
        EntityClassManager ecm = EntityClassManager.getInstance();
        List associations = ecm.getEntityAssociationsPointingTo(className);
        String checkEntity = "com.talbero.argo.business.reference.EquipDamageType";
        String property = null;
        // If several associations come from EquipDamageType, the property of the last one wins.
        for (int i =0; i < associations.size(); i++) {
            EntityClassAssociation eca = (EntityClassAssociation)associations.get(i);
            if (checkEntity.equals(eca.getFromClass().getClassName())) {
                property = eca.getFromClassProperty();
            }
        }

        // Fails when no association from EquipDamageType to EntitySet exists, since property then
        // stays null, or when its property is not eqdmgtypScope.
        assertEquals("EquipDamageType not found or property not correct", property, "eqdmgtypScope");
        LogUtils.forceLogAtInfo(LOGGER, associations.toString());

        Operator opr = ContextHelper.getThreadOperator();
        DomainQuery dq = QueryUtils.createDomainQuery("EntitySet")
                .addDqPredicate(PredicateFactory.eq(ArgoField.ENSET_OPERATOR, opr.getOprGkey()));
        // Scoping is turned off so the query is not narrowed by the current scope; get(0) then
        // requires at least one entity set for the operator, or the test throws.
        dq.setScopingEnabled(false);
        List entityList = _hibernateApi.findEntitiesByDomainQuery(dq);
        EntitySet entitySet = (EntitySet)entityList.get(0);
        Entity entity = ecm.getFirstEntityPointingTo(entitySet);
        className = null;
        if (entity != null) {
            className = entity.getClass().getName();
        }
        // Only checks that some row refers to the entity set, not which class that row belongs to.
        assertNotNull("getFirstEntityPointingTo returned the wrong class", className);
        endHibernate();
    }


    public void testPrintCollectionRelationShips() {
        startHibernateAtYard1111();
        EntityClassManager ecm = EntityClassManager.getInstance();
        ecm.printCollectionRelationships();
        endHibernate();
    }


    public void testPrintParentRelationShips() {
        startHibernateAtYard1111();
        EntityClassManager ecm = EntityClassManager.getInstance();
        ecm.printParentTree();
        endHibernate();
    }


    public void testPurgeSequenceList() {
        startHibernateAtYard1111();
        EntityClassManager ecm = EntityClassManager.getInstance();

        // Passes as long as building and logging the purge order does not throw.
        ecm.logPurgeSequenceList();
        endHibernate();
    }

    /**
     * Lists incoming associations for two business unit classes at error level, with each line
     * giving the source class and its property.
     */
    public void testFindClassesPointingToBizUnit() {
        startHibernateAtYard1111();
        EntityClassManager ecm = EntityClassManager.getInstance();

        String className = "com.talbero.argo.business.reference.MasterBizUnit";
        LOGGER.error("");
        LOGGER.error("Entities pointing to " + className);
        List ecaList = ecm.getEntityAssociationsPointingTo(className);
        for (int i = 0; i < ecaList.size(); i++) {
            EntityClassAssociation eca = (EntityClassAssociation)ecaList.get(i);
            String fromClassName = eca.getFromClass().getClassName();
            String fromClassProperty = eca.getFromClassProperty();
            LOGGER.error(fromClassName + " : " + fromClassProperty);
        }
        LOGGER.error("");

        className = "com.talbero.argo.business.reference.ScopedBizUnit";
        LOGGER.error("Entities pointing to " + className);
        ecaList = ecm.getEntityAssociationsPointingTo(className);
        for (int i = 0; i < ecaList.size(); i++) {
            EntityClassAssociation eca = (EntityClassAssociation)ecaList.get(i);
            String fromClassName = eca.getFromClass().getClassName();
            String fromClassProperty = eca.getFromClassProperty();
            LOGGER.error(fromClassName + " : " + fromClassProperty);
        }
        endHibernate();
    }


    /**
     * Runs this suite with the JUnit text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(EntityModelSaTestSuite.class.getName());
}
