/*
 * Tests SNX import and export of equipment serial ranges at yard 1111. The import test first
 * deletes any range left over for prefix MATU, serials 1 to 9, in its own persistence callback. It
 * then imports an XML file under a test user context, opens a Hibernate session, finds the range,
 * logs its SNX export and checks each imported field. The min-properties test builds a range with
 * a fixed prefix and serial bounds and hands it, with a predicate on those three keys, to the base
 * class check. Each test opens a session before looking up entities and ends it as its last step.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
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

public class SnxEquipSerialRangeSaTestSuite extends BaseArgoTestCase {
    public SnxEquipSerialRangeSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds the suite by reflection from every public method whose name starts with
     * "test".
     */
    public static Test suite() {
        return new TestSuite(SnxEquipSerialRangeSaTestSuite.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception {
        // The base class setup runs before the framework log level is lowered to WARN.
        super.setUp();
        // Default level hides out lots of extra noise
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void tearDown() throws Exception {
        // The level is set to ERROR here whatever it was before setUp ran.
        super.tearDown();
        // Set the framework log level back to ERROR
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     *Test Equip Serial Range import.
     * 
     */
    public void testSnxEquipSerialRangeImport() {

        // These three keys must match the range in snxTestEquipSerialRange01.xml, which the later
        // lookup repeats as literals.
        final String PREFIX = "MATU";
        final String START_SERIAL = "1";
        final String END_SERIAL = "9";

        // Delete left-over entities from previous test runs.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                // The lookup uses the same prefix and serial bounds that the test later expects
                // the import to produce.
                EquipSerialRange esr = EquipSerialRange.findEquipSerialRange(PREFIX, START_SERIAL, END_SERIAL);
                // The delete runs in its own transaction before the import. Without it, the later
                // lookup could find a stale range from an earlier run, and the checks would pass
                // without proving the import.
                ArgoUtils.carefulDelete(esr);

            }
        });

        // Execute the part of the test that requires authentication prior to
        // start of the transaction
        importSnxFromFile("snxTestEquipSerialRange01.xml", getTestUserContextAtYrd1111());

        // The session opens only after the import, which needs authentication outside the
        // transaction.
        startHibernateAtYard1111();

        EquipSerialRange equipSerialRange = EquipSerialRange.findEquipSerialRange("MATU", "1", "9");
        assertNotNull(equipSerialRange);
        // The export is logged before verification, so the XML appears in the log even when an
        // assertion below fails.
        exportEquipSerialRange(equipSerialRange);
        verifyEquipSerialRangeValues(equipSerialRange);
        endHibernate();
    }

    /**
     * Each expected value must match the attribute values in snxTestEquipSerialRange01.xml.
     */
    private void verifyEquipSerialRangeValues(EquipSerialRange inRcartyp) {
        assertEquals("wrong value for endingNbr", "2200", inRcartyp.getEqsrlrngEqtypeId());
        assertEquals("wrong value for TareWeightKg", 34.0d, inRcartyp.getEqsrlrngTareWeightKg());
        assertEquals("wrong value for  LengthMm", Long.valueOf(56L), inRcartyp.getEqsrlrngLengthMm());
        assertEquals("wrong value for HeightMm", Long.valueOf(45L), inRcartyp.getEqsrlrngHeightMm());
        assertEquals("wrong value for WidthMm", Long.valueOf(55L), inRcartyp.getEqsrlrngWidthMm());
        assertEquals("wrong value for IsoGroup", EquipIsoGroupEnum.SN, inRcartyp.getEqsrlrngIsoGroup());
        assertEquals("wrong value for SafeWeightKg", 45.0, inRcartyp.getEqsrlrngSafeWeightKg());
        // booleanValue() unboxes the getter result, so a null flag ends the test with a
        // NullPointerException rather than an assertion message.
        assertTrue("wrong value for UsesAccessories", inRcartyp.getEqsrlrngUsesAccessories().booleanValue());
        assertTrue("wrong value for OogOk", inRcartyp.getEqsrlrngOogOk().booleanValue());
        assertTrue("wrong value for IsUnsealable", inRcartyp.getEqsrlrngIsUnsealable().booleanValue());
        assertTrue("wrong value for HasWheels", inRcartyp.getEqsrlrngHasWheels().booleanValue());
        assertTrue("wrong value for IsOpen", inRcartyp.getEqsrlrngIsOpen().booleanValue());
        assertTrue("wrong value for NoStowOnTopIfEmpty", inRcartyp.getEqsrlrngNoStowOnTopIfEmpty().booleanValue());
        assertTrue("wrong value for NoStowOnTopIfLaden", inRcartyp.getEqsrlrngNoStowOnTopIfLaden().booleanValue());
        assertTrue("wrong value for MustStowAboveDeck", inRcartyp.getEqsrlrngMustStowAboveDeck().booleanValue());
        assertTrue("wrong value for MustStowBelowDeck", inRcartyp.getEqsrlrngMustStowBelowDeck().booleanValue());
        assertEquals("wrong value for RfrType", EquipRfrTypeEnum.INTEG_UNK, inRcartyp.getEqsrlrngRfrType());
        assertTrue("wrong value for IsSuperFreezeReefer", inRcartyp.getEqsrlrngIsSuperFreezeReefer().booleanValue());
        assertTrue("wrong value for IsControlledAtmosphereReefer", inRcartyp.getEqsrlrngIsControlledAtmosphereReefer()
                .booleanValue());
        assertTrue("wrong value for IsTemperatureControlled", inRcartyp.getEqsrlrngIsTemperatureControlled()
                .booleanValue());
    }

    public void testSnxEquipSerialRangeWithMinProperties() {
        startHibernateAtYard1111();
        FieldChanges defChanges = new FieldChanges();
        // The prefix and both serial bounds are pinned so the built range has known key values.
        defChanges.setFieldChange(ArgoRefField.EQSRLRNG_PREFIX, "TEST");
        defChanges.setFieldChange(ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR, "2000");
        defChanges.setFieldChange(ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR, "8000");
        // The result is cast to EquipSerialRange at the next step, so the entity name passed here
        // must produce that type.
        Entity entity = new RandomEntity(defChanges).getEntityWithMinChanges("EquipSerialRange");
        EquipSerialRange range = (EquipSerialRange)entity;
        assertNotNull(range);
        // The predicate is an AND of equality tests on prefix, starting serial and ending serial,
        // read back from the built entity rather than from the literals above.
        PredicateIntf predicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.EQSRLRNG_PREFIX, range.getEqsrlrngPrefix())).add(
        PredicateFactory.eq(ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR, range.getEqsrlrngStartingSerialNbr())).add(
        PredicateFactory.eq(ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR, range.getEqsrlrngEndingSerialNbr()));
        verifySnxImportWithMinProperties(range, predicate);
        endHibernate();

    }
    private void exportEquipSerialRange(EquipSerialRange inEquipSerialRange) {

        // The range is exported by its gkey, so only this one entity appears in the element.
        Element e = exportEntityViaSnx("EquipSerialRange", new Serializable[]{inEquipSerialRange.getEqsrlrngGkey()});
        LogUtils.forceLogAtInfo(LOG, XmlUtil.toString(e, true));
    }

    private static final Logger LOG = Logger.getLogger(SnxEquipSerialRangeSaTestSuite.class);

}
