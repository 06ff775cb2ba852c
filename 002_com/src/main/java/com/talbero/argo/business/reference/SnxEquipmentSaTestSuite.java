/*
 * Integration tests that import equipment records (containers, chassis and accessories) from SNX
 * XML and check what was stored. Each test imports first, then opens a persistence session at a
 * facility, looks the entity up by its id, asserts its fields and ends the session. An entity must
 * be looked up and read inside an open session. setUp prepares shared reference data: the "LES"
 * leasing company and the "YBR" line operator. Two tests change configuration settings around an
 * import and clear or reset them at the end. The export helpers log each entity as SNX XML so the
 * stored content can be seen next to the assertions.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.api.IEquipStateManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxEquipmentSaTestSuite extends BaseArgoTestCase {

    /**
     * JUnit 3 passes the test method name through this constructor to the base case.
     */
    public SnxEquipmentSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite by reflection from every public no-argument method whose name starts with
     * "test".
     */
    public static Test suite() {
        return new TestSuite(SnxEquipmentSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first, so the test environment exists before a session is opened
        // below.
        super.setUp();
        // Framework logging is set to WARN while tests run; tearDown sets it to ERROR afterwards.
        LogUtils.setFrameworkLogLevel(Level.WARN);
        startHibernateAtYard1111();
        // The lookup uses both id and role and can return null, so an existing "LES" leasing
        // company is marked OBSOLETE and a missing one is skipped. testContainerImport still finds
        // it by id and role and expects it as the container owner.
        ScopedBizUnit itt = ScopedBizUnit.findScopedBizUnit("LES", BizRoleEnum.LEASINGCO);
        if (itt != null) {
            itt.setBzuLifeCycleState(LifeCycleStateEnum.OBSOLETE);
        }

        // Makes sure line operator "YBR" exists; testContainerImport expects it as the imported
        // container's operator.
        LineOperator.findOrCreateLineOperator("YBR");

        // Ends the setup session so the reference-data changes are in place before each test
        // imports.
        endHibernate();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Imports a container, checks every mapped attribute, then imports a second file for the same
     * container id and checks that its equipment type changed from "4200" to "42V1".
     */
    public void testContainerImport() {

        String ctrId = "CTRU5050123";

        // The import runs outside the test's own session; the session is opened only afterwards to
        // read the result.
        importSnxFromFile("snxTestContainer01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        Container ctr = Container.findContainer("CTRU5050123");
        // Dates are compared in the thread user's time zone, so a stored build date is expected to
        // fall on 2005, 10, 5 in that zone.
        TimeZone tz = ContextHelper.getThreadUserTimezone();

        assertNotNull(ctr);
        // Logs the exported XML before the assertions, so the stored values reach the log even
        // when a check below fails.
        exportContainer(ctr);

        assertEquals("wrong value for type", "4200", ctr.getEqEquipType().getEqtypId());
        assertDate("wrong value for build date", 2005, 10, 5, tz, ctr.getEqBuildDate());
        assertTrue("wrong value for hasWheels", ctr.getEqHasWheels());
        assertEquals("wrong value for height", new Long(2831), ctr.getEqHeightMm());
        assertEquals("wrong value for length", new Long(6068), ctr.getEqLengthMm());
        assertEquals("wrong value for width", new Long(2500), ctr.getEqWidthMm());
        assertTrue("wrong value for isInsulated", ctr.getEqIsInsulated());
        assertTrue("wrong value for isPermanentlyOutOfService", ctr.getEqIsPOS());
        assertEquals("wrong value for ISO group", EquipIsoGroupEnum.AS, ctr.getEqIsoGroup());
        assertEquals("wrong value for material", EquipMaterialEnum.ALUMINUM, ctr.getEqMaterial());
        assertEquals("wrong value for strength code", "AA", ctr.getEqStrengthCode());
        assertEquals("wrong value for tare weight", new Double(1900), ctr.getEqTareWeightKg());
        // Owner and operator are not read from container getters; the business-unit manager bean
        // resolves them from the container.
        IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
        ScopedBizUnit owner = bizUnitManager.findEqOwner(ctr);
        ScopedBizUnit operator = bizUnitManager.findEqOperator(ctr);
        ScopedBizUnit ittLeasingCompany = ScopedBizUnit.findScopedBizUnit("LES", BizRoleEnum.LEASINGCO);
        ScopedBizUnit ybrOperator = ScopedBizUnit.findScopedBizUnit("YBR", BizRoleEnum.LINEOP);

        // Grade is resolved through the equipment state manager; the null check comes before
        // getEqgrdId so a missing grade gives a clear failure message.
        IEquipStateManager equipStateManager = (IEquipStateManager) Roastery.getBean("equipStateManager");
        EquipGrade equipGrade = equipStateManager.findEquipGrade(ctr);
        assertNotNull("Grade is null!", equipGrade);
        assertEquals("wrong value for grade", "A1", equipGrade.getEqgrdId());
        assertEquals("wrong value for owner", ittLeasingCompany , owner);
        assertEquals("wrong value for operator", ybrOperator , operator);
        assertDate("wrong value for lease expiration", 2009, 10, 5, tz, ctr.getEqLeaseExpiration());
        assertTrue("wrong value for stowAboveDeck", ctr.getEqMustStowAboveDeck());
        assertTrue("wrong value for stowBelowDeck", ctr.getEqMustStowBelowDeck());
        assertTrue("wrong value for notopStowIfFull", ctr.getEqNoStowOnTopIfLaden());
        assertTrue("wrong value for notopStowIfEmpty", ctr.getEqNoStowOnTopIfEmpty());
        assertTrue("wrong value for isOpen", ctr.getEqIsOpen());
        assertTrue("wrong value for isUnsealable", ctr.getEqIsUnsealable());
        assertTrue("wrong value for oog ok", ctr.getEqOogOk());
        assertEquals("wrong value for safe weight", new Double(5000), ctr.getEqSafeWeightKg());
        assertTrue("wrong value for uses accessories", ctr.getEqUsesAccessories());
        assertTimestamp("wrong value for time transponder install", 2007, 10, 5, 15, 5, 0,
                tz, ctr.getEqTimeTransponderInstall());
        assertEquals("wrong value for transponder ID", "T01", ctr.getEqTransponderId());
        assertEquals("wrong value for transponder type", "R", ctr.getEqTransponderType());
        assertTrue("wrong value for isControlledAtmosphere", ctr.getEqIsControlledAtmosphereReefer());
        assertTrue("wrong value for isStarvent", ctr.getEqIsStarvent());
        assertTrue("wrong value for isSuperFreeze", ctr.getEqIsSuperFreezeReefer());
        assertTrue("wrong value for isTemperatureControlled", ctr.getEqIsTemperatureControlled());
        assertEquals("wrong value for rfr type", EquipRfrTypeEnum.INTEG_AIR, ctr.getEqRfrType());

        // Ends the session before the second import, which does its own work outside this session.
        endHibernate();

        // Now import 02, which is an update (and an upgrade of the eqType).
        importSnxFromFile("snxTestContainer02.xml", getTestUserContextAtFcy111());
        startHibernateAtFcy111();
        // Looks the container up again in the new session instead of reusing the object loaded in
        // the ended one.
        ctr = Container.findContainer("CTRU5050123");
        assertEquals("type was not upgraded", "42V1", ctr.getEqEquipType().getEqtypId());

        endHibernate();
    }

    public void testChassisImport() {

        String chsId = "CHS001";

        // Imports one chassis and checks its type, axle count, inspection dates, size flags and
        // license fields.
        importSnxFromFile("snxTestChassis01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        Chassis chs = Chassis.findChassis("CHS001");
        assertNotNull(chs);
        exportChassis(chs);

        assertEquals("wrong value for type", "CH40", chs.getEqEquipType().getEqtypId());
        assertEquals("wrong value for axle count", new Long(2), chs.getEqAxleCount());

        TimeZone tz = ContextHelper.getThreadUserTimezone();
        assertDate("wrong value for fedInspectExp", 2009, 10, 5, tz, chs.getEqFedInspectExp());
        assertDate("wrong value for stateInspectExp", 2009, 11, 5, tz, chs.getEqStateInspectExp());
        assertTrue("wrong value for fits20", chs.getEqFits20());
        assertTrue("wrong value for fits24", chs.getEqFits24());
        assertTrue("wrong value for fits30", chs.getEqFits30());
        assertTrue("wrong value for fits40", chs.getEqFits40());
        assertTrue("wrong value for fits45", chs.getEqFits45());
        assertTrue("wrong value for fits48", chs.getEqFits48());
        assertTrue("wrong value for fits53", chs.getEqFits53());
        assertTrue("wrong value for isChassisTriaxle", chs.getEqIsChassisTriaxle());
        assertEquals("wrong value for license nbr", "C001", chs.getEqLicenseNbr());
        assertEquals("wrong value for license state", "CA", chs.getEqLicenseState());

        endHibernate();
    }

    public void testAccessoryImport() {

        String accessoryId = "ACC001";

        // Imports one accessory and checks only its description.
        importSnxFromFile("snxTestAccessory01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        Accessory acry = Accessory.findAccessory("ACC001");
        assertNotNull(acry);
        exportAccessory(acry);

        assertEquals("wrong value for description",  "Snx Test Accessory", acry.getEqAcryDescription());

        endHibernate();
    }
    /**
     * Checks that with obsolete status allowed, the file's life-cycle-state attribute is applied
     * on every import, and that leaving it out gives ACTIVE.
     */
    public void testObsContainerImport () {
        Document doc = loadDocumentFromClasspath("snxTestContainer03.xml");
        Element rootElement = doc.getRootElement();
        Element eqElement = rootElement.getChild("container");
        assert eqElement != null;

        // The container id is read from the file itself, so the lookups follow whatever eqid the
        // XML holds.
        String ctrId = eqElement.getAttributeValue("eqid", eqElement.getNamespace());

        // First add a setting to allow for obsoleted containers.
        sessionForYard1111().invokeRunnable(() ->
                setSetting(ArgoConfig.CREATE_EQUIPMENT_OBS_STATUS, "ALLOWED")).throwIfError();


        // Imports under the yard 1111 user context; the results are read in a facility 111
        // session.
        MessageCollector mc = importSnxElement(doc, getTestUserContextAtYrd1111());

        assertTrueResponseSuccess(mc);

        startHibernateAtFcy111();
        Container ctr = Container.findContainer(ctrId);

        assertNotNull(ctr);
        // The first import must store the OBSOLETE state named in the file.
        assertEquals("wrong value for LifeCycleState", LifeCycleStateEnum.OBSOLETE, ctr.getLifeCycleState());

        //set the lcs to ACTIVE and Import one more time
        ctr.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
        // Ending the session here carries the ACTIVE state into the next import, so the following
        // check shows the file's OBSOLETE value is applied again.
        endHibernate();

        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

        startHibernateAtFcy111();
        ctr = Container.findContainer(ctrId);
        //confirm the change
        assertNotNull(ctr);
        assertEquals("wrong value for LifeCycleState", LifeCycleStateEnum.OBSOLETE, ctr.getLifeCycleState());
        endHibernate();

        // Import again without the life-cycle-state attribute
        eqElement.removeAttribute("life-cycle-state");
        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

        startHibernateAtFcy111();
        ctr = Container.findContainer(ctrId);
        assertNotNull(ctr);
        // Without the attribute, the import leaves the container ACTIVE.
        assertEquals("wrong value for LifeCycleState", LifeCycleStateEnum.ACTIVE, ctr.getLifeCycleState());

        endHibernate();

        // Now remove the setting to allow for obsoleted containers
        sessionForYard1111().invokeRunnable(() ->
                clearSetting(ArgoConfig.CREATE_EQUIPMENT_OBS_STATUS)).throwIfError();

    }


    /**
     * Round trip: imports a chassis, exports it to SNX, renames it in the XML, imports the text
     * again and checks that the new chassis keeps the same attributes.
     */
    public void testChassisSNXExportAndImportOfOpAttributes() {

        String chsId = "CHS001";

        // A generated id with the "CHS" prefix lets the re-import create a separate chassis
        // instead of updating CHS001.
        final String chsId2 = ArgoTestUtil.getUniqueId("CHS", 3);
        importSnxFromFile("snxTestChassis01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        Chassis chs = Chassis.findChassis("CHS001");
        assertNotNull(chs);
        //making chassis id unique to avoid conflict
        Element e = exportEntityViaSnx("Chassis", new Serializable[]{chs.getEqGkey()});
        String exportChassisAsString = XmlUtil.toString(e, true);
        // replaceAll changes every occurrence of CHS001 in the exported text, not only the id
        // attribute; the pattern has no regex metacharacters.
        exportChassisAsString = exportChassisAsString.replaceAll("CHS001", chsId2);

        // Unlike the other tests, this import runs while the facility session is still open, and
        // the new chassis is then found in that same session.
        importSnxAsString(exportChassisAsString);

        Chassis chassis = Chassis.findChassis(chsId2);
        assertNotNull(chassis);

        assertEquals("wrong value for type", "CH40", chassis.getEqEquipType().getEqtypId());
        assertEquals("wrong value for axle count", new Long(2), chassis.getEqAxleCount());

        ContextHelper.getThreadUserTimezone();
        assertTrue("wrong value for fits20", chassis.getEqFits20());
        assertTrue("wrong value for fits24", chassis.getEqFits24());
        assertTrue("wrong value for fits30", chassis.getEqFits30());
        assertTrue("wrong value for fits40", chassis.getEqFits40());
        assertTrue("wrong value for fits45", chassis.getEqFits45());
        assertTrue("wrong value for fits48", chassis.getEqFits48());
        assertTrue("wrong value for fits53", chassis.getEqFits53());
        assertTrue("wrong value for isChassisTriaxle", chassis.getEqIsChassisTriaxle());
        assertEquals("wrong value for license nbr", "C001", chassis.getEqLicenseNbr());
        assertEquals("wrong value for license state", "CA", chassis.getEqLicenseState());

        endHibernate();
    }

    /**
     * Checks that a container number is rejected once special characters in container ids are no
     * longer allowed.
     */
    public void testInvalidContainerImport () {
        String snxImport = loadFileAsStringFromClasspath("snxInvalidTestContainer.xml");

        // Set allow special character to false
        startHibernateAtCpx11();
        // Keeps the current value so it can be written back after the import.
        String existSetting = (String) getSetting(ArgoConfig.CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS);
        // Clears the setting before the import so the container id check applies.
        clearSetting(ArgoConfig.CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS);
        endHibernate();

        // ATTEMPT TO IMPORT AN INVALID XML
        MessageCollector mc = importSnxAsString(snxImport);

        // Expects a failure carrying the invalid container number key, with the full XML included
        // in the message.
        assertResponseFailed("Import faild for \n" + snxImport, mc, ArgoPropertyKeys.INVALID_CONAINTER_NUMBER);

        startHibernateAtCpx11();
        // Writes the saved value back in a new session after the check.
        setSetting(ArgoConfig.CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS, existSetting);
        endHibernate();
    }


    /**
     * Exports the container by its gkey as an SNX element and logs its text at info level; the
     * other two helpers do the same for chassis and accessories.
     */
    private void exportContainer(Container inCtr) {
        Element e = exportEntityViaSnx("Container", new Serializable[]{inCtr.getEqGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    private void exportChassis(Chassis inChs) {
        Element e = exportEntityViaSnx("Chassis", new Serializable[]{inChs.getEqGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    private void exportAccessory(Accessory inAcry) {
        Element e = exportEntityViaSnx("Accessory", new Serializable[]{inAcry.getEqGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }


    /**
     * Logger used only by the export helpers.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxEquipmentSaTestSuite.class);

}
