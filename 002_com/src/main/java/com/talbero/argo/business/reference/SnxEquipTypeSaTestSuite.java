/*
 * Tests SNX import and export of equipment types. Three import tests each load an XML file under
 * the facility 111 test user context before opening a Hibernate session. They then find the
 * imported types by id, log the SNX export of the main type and check its field values against the
 * file. Two more tests at yard 1111 build a random EquipType with the fewest or the most fields
 * set and pass it, with a predicate on its id, to the base class import checks. Every test opens a
 * session before finding entities and ends it as its last step.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxEquipTypeSaTestSuite extends BaseArgoTestCase {

    public SnxEquipTypeSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 collects every public method named test* from this class into the suite.
     */
    public static Test suite() {
        return new TestSuite(SnxEquipTypeSaTestSuite.class);
    }


    /**
     * Imports one equip type along with two more ids from the same file, then checks every field
     * of the first against the file's values.
     */
    public void testEquipTypeImport() {

        // Only the first id is checked field by field; the other two are checked only for
        // existence after the import.
        String equipTypeId = "TEST01";
        String test01ArchetypId = "T01ARC";
        String t01arcArchetypId = "T455";

        // Execute the part of the test that requires authentication prior to start
        // of the transaction
        importSnxFromFile("snxTestEquipType01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();

        EquipType equipType = EquipType.findEquipType(equipTypeId);
        assertNotNull(equipType);

        assertNotNull(EquipType.findEquipType(test01ArchetypId));
        assertNotNull(EquipType.findEquipType(t01arcArchetypId));

        // The export is logged before the assertions, so it is in the log even if one fails.
        exportEquipType(equipType);

        assertEquals("wrong value for type", equipTypeId, equipType.getEqtypId());
        assertFalse("wrong value for isDepricated", equipType.getEqtypIsDeprecated());
        assertFalse("wrong value for isArchetype", equipType.getEqtypIsArchetype());
        // The basic length enum is in the xpscache package, unlike the other enums checked here.
        assertEquals("wrong value for basicLength", EquipBasicLengthEnum.BASIC40, equipType.getEqtypBasicLength());
        assertEquals("wrong value for nominalLength", EquipNominalLengthEnum.NOM40, equipType.getEqtypNominalLength());
        assertEquals("wrong value for nominalHeight", EquipNominalHeightEnum.NOM86, equipType.getEqtypNominalHeight());
        assertEquals("wrong value for reeferType", EquipRfrTypeEnum.NON_RFR, equipType.getEqtypRfrType());

        assertEquals("wrong value for isoGroup", EquipIsoGroupEnum.GP, equipType.getEqtypIsoGroup());
        // The expected sizes are in millimetres. 12192 is 40 ft × 304.8, matching NOM40, and 2591
        // is about 8.5 ft × 304.8, matching NOM86.
        assertEquals("wrong value for lengthMM", new Long(12192), equipType.getEqtypLengthMm());
        assertEquals("wrong value for heigthMM", new Long(2591), equipType.getEqtypHeightMm());
        assertEquals("wrong value for widthMM", new Long(2438), equipType.getEqtypWidthMm());
        assertEquals("wrong value for tareWeightKg", new Double(3084), equipType.getEqtypTareWeightKg());
        assertEquals("wrong value for saveWeightKg", new Double(0), equipType.getEqtypSafeWeightKg());
        assertEquals("wrong value for description", "40ft special", equipType.getEqtypDescription());
        assertEquals("wrong value for picture Id", new Long(4010), equipType.getEqtypPictId());
        // 2000 milli-TEU equals 2 TEU.
        assertEquals("wrong value for millimeters TEUs", new Long(2000), equipType.getEqtypMilliTeus());
        assertFalse("wrong value for usesAccesories", equipType.getEqtypUsesAccessories());
        assertFalse("wrong value for usesTemperatureControlled", equipType.getEqtypIsTemperatureControlled());
        assertFalse("wrong value for outOfGroupOk", equipType.getEqtypOogOk());
        assertFalse("wrong value for isUnsealable", equipType.getEqtypIsUnsealable());
        assertFalse("wrong value for hasWheels", equipType.getEqtypHasWheels());
        assertFalse("wrong value for isOpen", equipType.getEqtypIsOpen());

        // All fits and chassis flags are expected false for this non-chassis type.
        assertFalse("wrong value for fits20", equipType.getEqtypFits20());
        assertFalse("wrong value for fits24", equipType.getEqtypFits24());
        assertFalse("wrong value for fits30", equipType.getEqtypFits30());
        assertFalse("wrong value for fits40", equipType.getEqtypFits40());
        assertFalse("wrong value for fits45", equipType.getEqtypFits45());
        assertFalse("wrong value for fits48", equipType.getEqtypFits48());
        assertFalse("wrong value for fits53", equipType.getEqtypFits53());
        assertFalse("wrong value for isChassisNoPick", equipType.getEqtypIsChassisNoPick());
        assertFalse("wrong value for usesChassisTriaxle", equipType.getEqtypIsChassisTriaxle());

        assertFalse("wrong value for isSuperFreezeReefer", equipType.getEqtypIsSuperFreezeReefer());
        assertFalse("wrong value for isControlledAtmosphereReefer", equipType.getEqtypIsControlledAtmosphereReefer());

        assertFalse("wrong value for noStowOnTopIfEmpty", equipType.getEqtypNoStowOnTopIfEmpty());
        assertFalse("wrong value for noStowOnTopIfLaden", equipType.getEqtypNoStowOnTopIfLaden());
        assertFalse("wrong value for mustStowBelowDeck", equipType.getEqtypMustStowBelowDeck());
        assertFalse("wrong value for noStowAboveDeck", equipType.getEqtypMustStowAboveDeck());

        endHibernate();
    }

    /**
     * Imports a 45 ft type and its second id from one file, with the milli-TEU count as the value
     * named in the test.
     */
    public void testEquipTypeImportAndExportForMilliTeus() {

        String equipTypeId = "L6G1";
        String test01ArchetypId = "4500";

        // Execute the part of the test that requires authentication prior to start
        // of the transaction
        importSnxFromFile("snx_4500_EquipmentType.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();

        EquipType equipType = EquipType.findEquipType(equipTypeId);
        assertNotNull(equipType);

        // The type with id 4500 must also exist after the import.
        assertNotNull(EquipType.findEquipType(test01ArchetypId));

        exportEquipType(equipType);

        assertEquals("wrong value for type", equipTypeId, equipType.getEqtypId());
        assertEquals("wrong value for isoGroup", EquipIsoGroupEnum.GP, equipType.getEqtypIsoGroup());
        // 13716 mm is 45 ft × 304.8, and 2896 mm is about 9.5 ft × 304.8, matching the hi-cube
        // description.
        assertEquals("wrong value for lengthMM", new Long(13716), equipType.getEqtypLengthMm());
        assertEquals("wrong value for heigthMM", new Long(2896), equipType.getEqtypHeightMm());
        assertEquals("wrong value for widthMM", new Long(2438), equipType.getEqtypWidthMm());
        assertEquals("wrong value for tareWeightKg", new Double(3801), equipType.getEqtypTareWeightKg());
        assertEquals("wrong value for saveWeightKg", new Double(0), equipType.getEqtypSafeWeightKg());
        assertEquals("wrong value for description", "45ft hi-cube general", equipType.getEqtypDescription());
        assertEquals("wrong value for picture Id", new Long(4500), equipType.getEqtypPictId());
        assertEquals("wrong value for millimeters TEUs", new Long(2251), equipType.getEqtypMilliTeus());

        endHibernate();
    }


    /**
     * Imports a chassis type and checks only its class and the 2x20 flag.
     */
    public void testEquipTypeChssisImport() {

        String equipTypeId = "TCHS01";

        // Execute the part of the test that requires authentication prior to start
        // of the transaction
        importSnxFromFile("snxTestEquipTypeChs01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();

        EquipType equipType = EquipType.findEquipType(equipTypeId);
        assertNotNull(equipType);

        exportEquipType(equipType);

        assertEquals("wrong value for type", equipTypeId, equipType.getEqtypId());
        assertEquals("wrong value for eqtypClass", EquipClassEnum.CHASSIS, equipType.getEqtypClass());
        // The flag is read through the getter prefixed getEqtype, not getEqtyp like the others.
        assertTrue("wrong value for eqtypeIs2x20NotAllowed", equipType.getEqtypeIs2x20NotAllowed());


        endHibernate();
    }

    /**
     * With an empty change set, no field value is pinned, so the id is taken from the built entity
     * to form the predicate.
     */
    public void testSnxEquipTypeWithMinProperties() {
        startHibernateAtYard1111();
        FieldChanges defChanges = new FieldChanges();
        Entity entity = new RandomEntity(defChanges).getEntityWithMinChanges("EquipType");
        EquipType eqtyp = (EquipType) entity;
        assertNotNull(eqtyp);
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.EQTYP_ID,
                eqtyp.getEqtypId()));
        verifySnxImportWithMinProperties(entity, predicate);
        endHibernate();
    }

    /**
     * Pins key fields before building a fully populated random type, so the round trip compares
     * known values for them.
     */
    public void testSnxEquipTypeWithMaxProperties() {
        startHibernateAtYard1111();
        FieldChanges defChanges = new FieldChanges();
        // NULL_VALUE asks RandomEntity to set these fields to that value rather than a random one.
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_DEPRECATED, RandomEntity.NULL_VALUE);
        // 6096 mm is 20 ft × 304.8.
        defChanges.setFieldChange(ArgoRefField.EQTYP_LENGTH_MM, 6096L); // fixed length instead of a random one
        defChanges.setFieldChange(ArgoRefField.EQTYP_HEIGHT_MM, 2591L); // fixed height instead of a random one
        defChanges.setFieldChange(ArgoRefField.EQTYP_MILLI_TEUS, RandomEntity.NULL_VALUE);
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_ARCHETYPE, RandomEntity.NULL_VALUE);
        defChanges.setFieldChange(ArgoRefField.EQTYP_CLONE_SOURCE, RandomEntity.NULL_VALUE);
        // Every fits and chassis flag is pinned to false rather than left random.
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS20, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS24, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS30, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS40, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS45, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS48, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_FITS53, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK, false);
        defChanges.setFieldChange(ArgoRefField.EQTYPE_IS2X20_NOT_ALLOWED, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE, false);
        defChanges.setFieldChange(ArgoRefField.EQTYP_TEU_CAPACITY, RandomEntity.NULL_VALUE);
        defChanges.setFieldChange(ArgoRefField.EQTYP_SLOT_LABELS, RandomEntity.NULL_VALUE);
        defChanges.setFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT, EquipNominalHeightEnum.NOM80); // fixed nominal height
        Entity entity = new RandomEntity(defChanges, true).getEntityWithMaxChanges("EquipType");
        EquipType eqtyp = (EquipType) entity;
        // The type is fetched again by id after this call, so the steps below work on what is
        // stored under that id.
        EquipType.createOrUpdateIsoCntrType(eqtyp.getEqtypId());
        eqtyp = EquipType.findEquipType(eqtyp.getEqtypId());
        eqtyp.applyFieldChanges(new FieldChanges());
        assertNotNull(eqtyp);
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.EQTYP_ID,
                eqtyp.getEqtypId()));
        // The check gets the instance built by RandomEntity, not the fetched one. The predicate
        // uses the same id, so both point to one stored type.
        verifySnxImportWithAllProperties(entity, predicate);
        endHibernate();
    }

    private void exportEquipType(EquipType inEquipType) {

        // The type is exported by its gkey, so the element holds only this entity.
        Element e = exportEntityViaSnx("EquipType", new Serializable[]{inEquipType.getEqtypGkey()});
        LogUtils.forceLogAtInfo(LOG, XmlUtil.toString(e, true));
    }

    private static final Logger LOG = Logger.getLogger(SnxEquipTypeSaTestSuite.class);
}
