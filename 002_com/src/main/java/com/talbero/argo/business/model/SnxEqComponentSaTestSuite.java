/*
 * JUnit 3 tests for SNX import and export of EqComponent at yard 1111. The tests cover a fixture
 * import of FLOOR for the chassis class, a find-or-create check, and round trips of randomly built
 * components with minimal and with full property sets. Components are looked up by id plus
 * equipment class, as in the importer's findEqComponent call, so every lookup and predicate here
 * supplies both values.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.reference.EqComponent;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxEqComponentSaTestSuite extends BaseArgoTestCase {

    public SnxEqComponentSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxEqComponentSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testSnxEquipDamageTypeImport() {
        final String ID = "FLOOR";
        final EquipClassEnum equipClassEnum = EquipClassEnum.CHASSIS;

        // Deletes FLOOR/CHASSIS in its own transaction, with obsoletable delete disabled, before
        // the import. The lookup afterwards then reflects what the fixture file brought in.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EqComponent eqComponent = EqComponent.findEqComponent("FLOOR", equipClassEnum);
                _hibernateApi.setObsoletableDeleteEnabled(false);
                ArgoUtils.carefulDelete(eqComponent);
            }
        });
        importSnxFromFile("snxTestEqComponent01.xml", getTestUserContextAtYrd1111());

        // The session opens only after the import. The lookup below uses the same id and class as
        // the delete above.
        startHibernateAtYard1111();

        EqComponent eqComponent = EqComponent.findEqComponent("FLOOR", equipClassEnum);
        assertNotNull("Cannot find Equipment Damage Component", eqComponent);
        // FLOOR as the description is the value the fixture file is expected to hold. The export
        // after it only logs the XML.
        assertEquals("Equipment Damage Component Description should be 'FLOOR'", "FLOOR", eqComponent.getEqcmpDescription());
        exportEqComponent(eqComponent);
        endHibernate();
    }

    /**
     * A component made without a class is a container component, so a second call finds it again.
     */
    public void testFindOrCreateWithoutClassFindsSameComponent() {
        // A fresh id with the CMP prefix keeps earlier runs from supplying an existing row. The
        // first call therefore creates the component and the second must find it; equal gkeys show
        // that no second row was made.
        String id = ArgoTestUtil.getUniqueId("CMP", 6);
        startHibernateAtYard1111();
        EqComponent first = EqComponent.findOrCreateEqComponent(id, id, null);
        EqComponent second = EqComponent.findOrCreateEqComponent(id, id, null);
        assertEquals(first.getEqcmpGkey(), second.getEqcmpGkey());
        endHibernate();
    }

    public void testSnxGroupWithMinProperties() {
        startHibernateAtYard1111();

        // Pins the class to CHASSIS so the random entity has a definite class for the predicate
        // below.
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoRefField.EQCMP_EQ_CLASS, EquipClassEnum.CHASSIS);
        Entity entity = new RandomEntity(changes).getEntityWithMinChanges("EqComponent");

        EqComponent eqComponent = (EqComponent) entity;
        assertNotNull(eqComponent);

        // Matches on both id and class, because the importer looks components up by that pair.
        PredicateIntf predicate = PredicateFactory.conjunction()
                .add(PredicateFactory.eq(ArgoRefField.EQCMP_ID, eqComponent.getEqcmpId()))
                .add(PredicateFactory.eq(ArgoRefField.EQCMP_EQ_CLASS, eqComponent.getEqcmpEqClass()));
        verifySnxImportWithMinProperties(eqComponent, predicate);

        endHibernate();

    }

    public void testSnxGroupWithAllProperties() {
        startHibernateAtYard1111();

        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoRefField.EQCMP_EQ_CLASS, EquipClassEnum.CHASSIS);
        // Same setup as the minimal test, but built with getEntityWithMaxChanges and the extra
        // true argument, and checked with verifySnxImportWithAllProperties.
        Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("EqComponent");

        EqComponent eqComponent = (EqComponent) entity;
        assertNotNull(eqComponent);

        PredicateIntf predicate = PredicateFactory.conjunction()
                .add(PredicateFactory.eq(ArgoRefField.EQCMP_ID, eqComponent.getEqcmpId()))
                .add(PredicateFactory.eq(ArgoRefField.EQCMP_EQ_CLASS, eqComponent.getEqcmpEqClass()));
        verifySnxImportWithAllProperties(eqComponent, predicate);

        endHibernate();

    }

    /**
     * Exports an Equipment Component via SNX and logs the resulting XML.
     * @param inEqComponent is the Equipment Component to export.
     */
    private void exportEqComponent(EqComponent inEqComponent) {
        // Exports by gkey, the same key the find-or-create test compares.
        Element e = exportEntityViaSnx("EqComponent", new Serializable[]{(inEqComponent.getEqcmpGkey())});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

   private static final Logger LOGGER = Logger.getLogger(SnxEqComponentSaTestSuite.class);
}
