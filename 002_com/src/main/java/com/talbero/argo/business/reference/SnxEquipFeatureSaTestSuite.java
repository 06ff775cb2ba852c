/*
 * JUnit tests that check SNX import and export of equipment features at the test yard. One test
 * deletes feature "F" in its own transaction, imports it from an XML file, then opens a session to
 * load it, log its exported XML and check its class and description. Two others build random
 * features, one with only the required properties set and one with all of them set, and pass each
 * to the base class's import checks. Each of these tests opens its own Hibernate session and ends
 * it at the end.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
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

public class SnxEquipFeatureSaTestSuite extends BaseArgoTestCase {

    /**
     * Constructor with test name
     */
    public SnxEquipFeatureSaTestSuite(String inS) {
        super(inS);
    }

    /*
     * Default constructor
     */
    public SnxEquipFeatureSaTestSuite() {
        super("EquipFeatureSaTestSuite");
    }

    public static Test suite() {
        return new TestSuite(SnxEquipFeatureSaTestSuite.class);
    }


    /**
     * Starting and ending a session here leaves no session open when a test begins, so each test
     * must open its own; framework logging is lowered to WARN while the test runs.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
        startHibernateAtYard1111();
        endHibernate();
    }

    @Override
    protected void tearDown() throws Exception {
        // Runs after the base teardown and sets framework logging to ERROR for whatever runs next.
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Import an equip feature element from the import file snxTestEquipFeature01.xml.
     */
    public void testSnxEquipFeatureImport1() {

        final String FEATURE_ID = "F";
        // The delete runs in its own transaction so the import starts with no feature "F" in the
        // database; the literal here must match FEATURE_ID.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipFeature feature = EquipFeature.findEquipFeature("F");
                ArgoUtils.carefulDelete(feature);
            }
        }
        );

        // Import the equipFeature.
        importSnxFromFile("snxTestEquipFeature01.xml", getTestUserContextAtYrd1111());

        // The import runs outside this test's session, so a session is opened only afterwards,
        // which lets the finder and getters load the stored feature.
        startHibernateAtYard1111();

        // Verify the properties of the feature.
        EquipFeature eqftr = EquipFeature.findEquipFeature(FEATURE_ID);

        // Log the exported element
        exportEquipFeature(eqftr);

        // The expected CONTAINER class and "Feature F" description must match the contents of the
        // import file.
        assertEquals("wrong value for Equipment Class", EquipClassEnum.CONTAINER,
                eqftr.getEqftrEqClass());
        assertEquals("wrong value for Description", "Feature F", eqftr.getEqftrDescription());

        endHibernate();
    }

    /**
     * Instantiate an EquipFeature with only required properties with valid value.
     */
    public void testSnxEquipFeatureWithMinProperties() {
        startHibernateAtYard1111();

        RandomEntity randomEntity = new RandomEntity();
        // The random feature has only its required properties set.
        Entity entity = randomEntity.getEntityWithMinChanges("EquipFeature");
        EquipFeature feature = (EquipFeature)entity;

        assertNotNull(feature);
        // Filters on the generated id so the verification matches only this feature's row.
        PredicateIntf filterPredicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.EQFTR_ID, feature.getEqftrId()));
        verifySnxImportWithMinProperties(feature, filterPredicate);
        endHibernate();
    }

    /**
     * Instantiate an EquipFeature with all optional properties with valid value.
     */
    public void testSnxEquipFeatureWithAllProperties() {
        startHibernateAtYard1111();

        RandomEntity randomEntity = new RandomEntity();
        // Unlike the minimal test, every optional property is filled in as well.
        Entity entity = randomEntity.getEntityWithMaxChanges("EquipFeature");
        EquipFeature feature = (EquipFeature)entity;

        assertNotNull(feature);

        PredicateIntf filterPredicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.EQFTR_ID, feature.getEqftrId()));
        verifySnxImportWithAllProperties(feature, filterPredicate);
        endHibernate();
    }

    private void exportEquipFeature(EquipFeature inEqFtr) {
        // Looks the feature up by its gkey and exports it through SNX, then logs the XML at info
        // level even when the framework log level is higher.
        Element e = exportEntityViaSnx("EquipFeature", new Serializable[]{inEqFtr.getEqftrGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    /**
     * Shared by the export helper.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxEquipFeatureSaTestSuite.class);
}
