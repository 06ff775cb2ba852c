/*
 * JUnit 3 tests for SNX import and export of EquipDamageType at yard 1111. The tests cover a
 * fixture import of BENT for the container class, and round trips of randomly built damage types
 * with minimal and with full property sets. A damage type is found by id together with equipment
 * class, as in the importer, so each lookup and predicate gives both values.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.reference.EquipDamageType;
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

public class SnxEquipDamageTypeSaTestSuite extends BaseArgoTestCase {

    public SnxEquipDamageTypeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxEquipDamageTypeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testSnxEquipDamageTypeImport() {
        final String ID = "BENT";
        final EquipClassEnum equipClassEnum = EquipClassEnum.CONTAINER;

        // Deletes BENT/CONTAINER in its own transaction, with obsoletable delete disabled, before
        // the import. The later lookup then reflects what the fixture file brought in, not a
        // record left by an earlier run.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EquipDamageType equipDamageType = EquipDamageType.findEquipDamageType("BENT", equipClassEnum);
                _hibernateApi.setObsoletableDeleteEnabled(false);
                ArgoUtils.carefulDelete(equipDamageType);
            }
        });
        // The import uses the yard 1111 test user context and runs before this test opens its own
        // session with startHibernateAtYard1111.
        importSnxFromFile("snxTestEquipDamageType01.xml", getTestUserContextAtYrd1111());

        startHibernateAtYard1111();

        EquipDamageType equipDamageType = EquipDamageType.findEquipDamageType("BENT", equipClassEnum);
        assertNotNull("Cannot find Equipment Damage Type", equipDamageType);
        // BENT as the description is the value the fixture file is expected to hold. The export
        // after it only logs the XML and asserts nothing.
        assertEquals("Equipment Damage Type Description should be 'BENT'", "BENT", equipDamageType.getEqdmgtypDescription());
        exportEquipDamageType(equipDamageType);
        endHibernate();
    }

    public void testSnxGroupWithMinProperties() {
        startHibernateAtYard1111();

        FieldChanges changes = new FieldChanges();
        // Pins the class to CONTAINER so the random entity has a definite class for the predicate
        // below.
        changes.setFieldChange(ArgoRefField.EQDMGTYP_EQ_CLASS, EquipClassEnum.CONTAINER);
        Entity entity = new RandomEntity(changes).getEntityWithMinChanges("EquipDamageType");

        EquipDamageType equipDamageType = (EquipDamageType) entity;
        assertNotNull(equipDamageType);

        // Uses both id and class, because the importer finds damage types by that pair.
        PredicateIntf predicate = PredicateFactory.conjunction()
                .add(PredicateFactory.eq(ArgoRefField.EQDMGTYP_ID, equipDamageType.getEqdmgtypId()))
                .add(PredicateFactory.eq(ArgoRefField.EQDMGTYP_EQ_CLASS, equipDamageType.getEqdmgtypEqClass()));
        verifySnxImportWithMinProperties(equipDamageType, predicate);

        endHibernate();

    }

    public void testSnxGroupWithAllProperties() {
        startHibernateAtYard1111();

        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoRefField.EQDMGTYP_EQ_CLASS, EquipClassEnum.CONTAINER);
        // Same setup as the minimal test, but built with getEntityWithMaxChanges and the extra
        // true argument, and checked with verifySnxImportWithAllProperties.
        Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("EquipDamageType");

        EquipDamageType equipDamageType = (EquipDamageType) entity;
        assertNotNull(equipDamageType);

        PredicateIntf predicate = PredicateFactory.conjunction()
                .add(PredicateFactory.eq(ArgoRefField.EQDMGTYP_ID, equipDamageType.getEqdmgtypId()))
                .add(PredicateFactory.eq(ArgoRefField.EQDMGTYP_EQ_CLASS, equipDamageType.getEqdmgtypEqClass()));
        verifySnxImportWithAllProperties(equipDamageType, predicate);

        endHibernate();

    }

    /**
     * Exports an Equipment Damage Type via SNX and logs the resulting XML.
     * @param inEquipDamageType is the Equipment Damage Type to export.
     */
    private void exportEquipDamageType(EquipDamageType inEquipDamageType) {
        // Exports by gkey rather than by id, so the element is for exactly this row even if
        // another equipment class has the same id.
        Element e = exportEntityViaSnx("EquipDamageType", new Serializable[]{(inEquipDamageType.getEqdmgtypGkey())});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    private static final Logger LOGGER = Logger.getLogger(SnxEquipDamageTypeSaTestSuite.class);

}
