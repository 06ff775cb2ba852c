/*
 * JUnit tests for SNX import of equipment grades at the test yard. Each import test removes any
 * earlier grade in its own transaction, imports an XML file, then opens a session to load the
 * grade, log its exported XML and check its fields. The life-cycle test imports several files in a
 * fixed order against grades TEST_GROUP1 and TEST_GROUP2 and checks the state after each import.
 * This follows the importer's rules: an obsolete grade it finds is made active, and then any
 * life-cycle-state attribute in the file is applied. Two more tests pass random grades, one with
 * only the required properties set and one with all of them set, to the base class's import
 * checks.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxEquipGradeSaTestSuite extends BaseArgoTestCase {

    /**
     * Constructor with test name
     */
    public SnxEquipGradeSaTestSuite(String inS) {
        super(inS);
    }

    /*
     * Default constructor
     */
    public SnxEquipGradeSaTestSuite() {
        super("EquipGradeSaTestSuite");
    }

    public static Test suite() {
        return new TestSuite(SnxEquipGradeSaTestSuite.class);
    }


    @Override
    protected void setUp() throws Exception {
        // Unlike the feature suite, no session is opened and closed here; each test opens its own.
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Import an equipment grade element from the import file snxTestEquipGrade01.xml.
     */
    public void testSnxEquipGradeImport() {

        final String GRADE_ID = "TEST_GROUP1";
        // Deleting in a separate transaction means the import always creates the grade rather than
        // updating it.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipGrade grade = EquipGrade.findEquipGrade("TEST_GROUP1");
                ArgoUtils.carefulDelete(grade);
            }
        }
        );

        // Import the equipGrade.
        importSnxFromFile("snxTestEquipGrade01.xml", getTestUserContextAtYrd1111());

        // The import runs outside this session, so the session is opened only afterwards to read
        // what was stored.
        startHibernateAtYard1111();

        // Verify the properties of the grade.
        EquipGrade eqgrd = EquipGrade.findEquipGrade(GRADE_ID);
        // Fails early if the import did not create the grade, before the export helper
        // dereferences it.
        assertNotNull(eqgrd);

        // Log the exported element
        exportEquipGrade(eqgrd);

        // The expected description, class and persist flag must match the contents of
        // snxTestEquipGrade01.xml.
        assertEquals("wrong value for Description", "Grade A", eqgrd.getEqgrdDescription());
        assertEquals("wrong value for Equipment Class", EquipClassEnum.CONTAINER, eqgrd.getEqgrdEqClass());
        assertTrue("wrong value for Persistent", eqgrd.getEqgrdIsPersist());

        endHibernate();
    }

    /**
     * Instantiate an EquipGrade with only required properties with valid value.
     */
    public void testSnxEquipGradeWithMinProperties() {
        startHibernateAtYard1111();

        RandomEntity randomEntity = new RandomEntity();
        Entity entity = randomEntity.getEntityWithMinChanges("EquipGrade");
        EquipGrade grade = (EquipGrade)entity;

        assertNotNull(grade);
        // Filters on the generated id so the verification matches only this grade's row.
        PredicateIntf filterPredicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.EQGRD_ID, grade.getEqgrdId()));
        verifySnxImportWithMinProperties(grade, filterPredicate);
        endHibernate();
    }

    /**
     * Instantiate an EquipGrade with all optional properties with valid value.
     */
    public void testSnxEquipGradeWithAllProperties() {
        startHibernateAtYard1111();

        RandomEntity randomEntity = new RandomEntity();
        // Every optional property is filled in as well, not just the required ones.
        Entity entity = randomEntity.getEntityWithMaxChanges("EquipGrade");
        EquipGrade grade = (EquipGrade)entity;

        assertNotNull(grade);

        PredicateIntf filterPredicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.EQGRD_ID, grade.getEqgrdId()));
        verifySnxImportWithAllProperties(grade, filterPredicate);
        endHibernate();
    }

    /**
     * The cases share grade TEST_GROUP2 and must run in this order: cases III to V import onto the
     * grade that case II created, so each one starts from the state the case before it left.
     */
    public void testEquipGradeLifeCycleState(){

        //CASE I: Import a grade that ends up active

        final String GRADE_ID1 = "TEST_GROUP1";
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipGrade grade = EquipGrade.findEquipGrade("TEST_GROUP1");
                ArgoUtils.carefulDelete(grade);
            }
        }
        );

        // Import the equipGrade.
        importSnxFromFile("snxTestEquipGrade01.xml", getTestUserContextAtYrd1111());

        startHibernateAtYard1111();

        // Verify the properties of the grade.
        EquipGrade eqgrd = EquipGrade.findEquipGrade(GRADE_ID1);
        assertNotNull(eqgrd);

        // Log the exported element
        exportEquipGrade(eqgrd);

        assertEquals("wrong value for Description", "Grade A", eqgrd.getEqgrdDescription());
        assertEquals("wrong value for Equipment Class", EquipClassEnum.CONTAINER, eqgrd.getEqgrdEqClass());
        assertTrue("wrong value for Persistent", eqgrd.getEqgrdIsPersist());
        assertEquals("wrong vlaue for LifeCycleState",LifeCycleStateEnum.ACTIVE,eqgrd.getLifeCycleState());

        // Each case closes its session before the next import, which runs outside any open
        // session.
        endHibernate();

        //CASE II: Import a grade that ends up obsolete

        final String GRADE_ID2 = "TEST_GROUP2";
        // TEST_GROUP2 is deleted only here, so case II creates it and later cases update it.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipGrade grade = EquipGrade.findEquipGrade("TEST_GROUP2");
                ArgoUtils.carefulDelete(grade);
            }
        }
        );

        // Import the equipGrade.
        importSnxFromFile("snxTestEquipGrade02.xml",getTestUserContextAtYrd1111());

        startHibernateAtYard1111();

        EquipGrade eqgrd1 = EquipGrade.findEquipGrade(GRADE_ID2);
        assertNotNull(eqgrd1);
        exportEquipGrade(eqgrd1);

        // A newly created grade ends up OBSOLETE only if the file sets it through its
        // life-cycle-state attribute.
        assertEquals("wrong vlaue for LifeCycleState",LifeCycleStateEnum.OBSOLETE,eqgrd1.getLifeCycleState());

        endHibernate();

        //CASE III: Import Grade With Life Cycle State Is Active

        importSnxFromFile("snxTestEquipGrade03.xml", getTestUserContextAtYrd1111());
        // The grade is OBSOLETE when this import starts, and the importer reactivates an obsolete
        // grade it finds before it applies the file's optional state, so ACTIVE is expected.
        startHibernateAtYard1111();

        EquipGrade eqgrd2 = EquipGrade.findEquipGrade(GRADE_ID2);
        assertNotNull(eqgrd2);
        exportEquipGrade(eqgrd2);
        assertEquals("wrong vlaue for LifeCycleState",LifeCycleStateEnum.ACTIVE,eqgrd2.getLifeCycleState());
        endHibernate();

        //CASE IV: Import Grade With Life Cycle State Is Obsolete
        importSnxFromFile("snxTestEquipGrade02.xml", getTestUserContextAtYrd1111());
        // Case IV starts from an ACTIVE grade, so the OBSOLETE result depends on the file's
        // life-cycle-state being applied after the reactivation step.
        startHibernateAtYard1111();

        EquipGrade eqgrd3 = EquipGrade.findEquipGrade(GRADE_ID2);
        assertNotNull(eqgrd3);
        exportEquipGrade(eqgrd3);
        assertEquals("wrong vlaue for LifeCycleState",LifeCycleStateEnum.OBSOLETE,eqgrd3.getLifeCycleState());
        endHibernate();

         //CASE V: Import Obsoleted Grade
        importSnxFromFile("snxTestEquipGrade04.xml",getTestUserContextAtYrd1111());
        // Case V starts from the OBSOLETE grade left by case IV; the importer's reactivation step
        // turns it back to ACTIVE unless the file sets another state.
        startHibernateAtYard1111();

        EquipGrade eqgrd11 = EquipGrade.findEquipGrade(GRADE_ID2);
        assertNotNull(eqgrd11);
        exportEquipGrade(eqgrd11);
        assertEquals("wrong vlaue for LifeCycleState",LifeCycleStateEnum.ACTIVE,eqgrd11.getLifeCycleState());
        endHibernate();
    }

    private void exportEquipGrade(EquipGrade inEqGrd) {
        // Exports the grade through SNX by its gkey and logs the XML at info level even when the
        // framework log level is higher.
        Element e = exportEntityViaSnx("EquipGrade", new Serializable[]{inEqGrd.getEqgrdGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    /**
     * Shared by the export helper.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxEquipGradeSaTestSuite.class);
}
