/*
 * JUnit 3 test case that loads SNX XML files into the reference tables and then reads back the
 * resulting Shipper, LineOperator and Commodity entities to check each imported field. It also
 * checks that the "ReferenceEntities" exporter returns elements. Before every test, setUp opens a
 * yard-scoped Hibernate session, creates or finds the line operator "MOL" and a shipper-role
 * business unit "DOLE", and ends that session. Each import test calls importSnxFromFile with a
 * facility user context first, and only then opens a facility-scoped session to query. The
 * commodity test imports two files in turn, closing its session between them, so the second set of
 * assertions sees the state left by the second file.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.argo.business.reference.Commodity;
import com.talbero.argo.business.reference.ContactInfo;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.LogUtils;

import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

/**
 * Session and import helpers such as startHibernateAtFcy111, endHibernate, importSnxFromFile and
 * findOrCreateTestScopedBizUnit come from BaseArgoTestCase.
 */
public class SnxReferenceEntitySaTestSuite extends BaseArgoTestCase {

    /**
     * The name is passed to the JUnit base class, which uses it to pick the single test method to
     * run.
     */
    public SnxReferenceEntitySaTestSuite(String inTestCaseName) {
        super(inTestCaseName);
    }

    /**
     * TestSuite built from the class runs every public test method found by reflection, and each
     * one gets its own setUp and tearDown around it.
     */
    public static Test suite() {
        return new TestSuite(SnxReferenceEntitySaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Framework logging is lowered to WARN only for the length of a test; tearDown sets it to
        // ERROR afterwards rather than to any earlier level.
        LogUtils.setFrameworkLogLevel(Level.WARN);

        // The seed rows are made in a yard-scoped session that is ended here, so every test starts
        // with no open session and must start its own.
        startHibernateAtYard1111();

        LineOperator.findOrCreateLineOperator("MOL");
        findOrCreateTestScopedBizUnit("DOLE", BizRoleEnum.SHIPPER);

        endHibernate();
    }

    @Override
    protected void tearDown() throws Exception {
        // The base tearDown runs first, and the log level is changed only after it returns.
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Looks up the shipper under the id "DOLE" that setUp seeded, then compares each contact field
     * with the value expected from snxTestShipperConsignee01.xml.
     */
    public void testShipperConsigneeImport() {
        importSnxFromFile("snxTestShipperConsignee01.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        Shipper shipper = Shipper.findShipper("DOLE");

        assertNotNull(shipper);
        ContactInfo contactInfo = shipper.getBzuCtct();
        // State and country are checked for null before their codes are read, so a missing
        // reference fails with a clear message instead of a NullPointerException on getStateCode
        // or getCntryCode.
        assertNotNull("State code was not imported", contactInfo.getCtctState());
        assertEquals("State code is wrong", "HI", contactInfo.getCtctState().getStateCode());
        assertEquals("Address line1 is wrong", "100 Sample Street", contactInfo.getCtctAddressLine1());
        assertEquals("Address line2 is wrong", "line2", contactInfo.getCtctAddressLine2());
        assertEquals("Address line3 is wrong", "line3", contactInfo.getCtctAddressLine3());
        assertEquals("City is wrong", "Honolulu", contactInfo.getCtctCity());
        assertNotNull("Country was not imported", contactInfo.getCtctCountry());
        assertEquals("Country is wrong", "US", contactInfo.getCtctCountry().getCntryCode());
        assertEquals("Email address is wrong", "x@y.com", contactInfo.getCtctEmailAddress());
        assertEquals("Postal code is wrong", "96819", contactInfo.getCtctMailCode());
        assertEquals("Tel is wrong", "(555) 555-0100", contactInfo.getCtctTel());
        assertEquals("Fax is wrong", "(555) 555-0101", contactInfo.getCtctFax());
        assertEquals("Ftp address is wrong", "ftp.x.com", contactInfo.getCtctFtpAddress());
        assertEquals("Sms is wrong", "222", contactInfo.getCtctSms());
        assertEquals("Web site Url is wrong", "www.vendor.example", contactInfo.getCtctWebSiteURL());
	   
    }
    
    /**
     * Uses the "MOL" operator seeded in setUp; the test checks only that demurrage rules are
     * present and that booking usage came through as OPTIONAL.
     */
    public void testLineOperatorImport() {
        importSnxFromFile("snxTestLineOperator01.xml", getTestUserContextAtFcy111());
        
    	startHibernateAtFcy111();
	   
        LineOperator lop = LineOperator.findLineOperatorById("MOL");

        assertNotNull(lop);
        assertNotNull(lop.getLineopDemurrageRules());
        assertEquals("wrong value for booking usage", BookingUsageEnum.OPTIONAL, lop.getLineopBkgUsage());
        
    }

    /**
     * Imports two commodity files one after the other and checks the same "WINE" record after
     * each; an update that fails to apply shows up in the second block of assertions.
     */
    public void testCommodityImport() {
        importSnxFromFile("snxTestCommodity01.xml", getTestUserContextAtFcy111());

    	startHibernateAtFcy111();

        Commodity cmdy = Commodity.findCommodity("WINE");
        
        assertNotNull(cmdy);

        // test all fields
        assertEquals("wrong value for description", "beverage", cmdy.getCmdyDescription());
        // getFieldValue returns an Object, and assertEquals compares with equals, so the boxed
        // type must match exactly: new Long(2) would not equal an Integer 2, and new Double(44.0)
        // would not equal a Long 44.
        assertEquals("wrong value for haz-validated", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_HAZ_VALIDATED));
        assertEquals("wrong value for humidity-required", new Double(44.0), cmdy.getFieldValue(ArgoRefField.CMDY_HUMIDITY_REQUIRED));
        assertEquals("wrong value for icon1", new Long(2), cmdy.getFieldValue(ArgoRefField.CMDY_ICON1));
        assertEquals("wrong value for icon2", new Long(3), cmdy.getFieldValue(ArgoRefField.CMDY_ICON2));
        assertEquals("wrong value for is-exclusive-reefer-tower", Boolean.TRUE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_EXCLUSIVE_REEFER_TOWER));
        assertEquals("wrong value for is-food", Boolean.TRUE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_FOOD));
        assertEquals("wrong value for is-heat-sensitive", Boolean.TRUE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_HEAT_SENSITIVE));
        assertEquals("wrong value for is-oils", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_OILS));
        assertEquals("wrong value for is-taintable", Boolean.TRUE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_TAINTABLE));
        assertEquals("wrong value for is-tainting", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_TAINTING));
        assertEquals("wrong value for is-valuables", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_IS_VALUABLES));
        assertEquals("wrong value for one-char-code", "R", cmdy.getFieldValue(ArgoRefField.CMDY_ONE_CHAR_CODE));
        assertEquals("wrong value for short-name", "FF", cmdy.getFieldValue(ArgoRefField.CMDY_SHORT_NAME));
        assertEquals("wrong value for temp-ideal", new Double(5.0), cmdy.getFieldValue(ArgoRefField.CMDY_TEMP_IDEAL));
        assertEquals("wrong value for temp-max", new Double(12.0), cmdy.getFieldValue(ArgoRefField.CMDY_TEMP_MAX));
        assertEquals("wrong value for temp-min", new Double(-5.0), cmdy.getFieldValue(ArgoRefField.CMDY_TEMP_MIN));
        assertEquals("wrong value for temp-range-validated", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_TEMP_RANGE_VALIDATED));
        assertEquals("wrong value for temp-validated", Boolean.FALSE, cmdy.getFieldValue(ArgoRefField.CMDY_TEMP_VALIDATED));
        assertEquals("wrong value for un-nbr", "U001", cmdy.getFieldValue(ArgoRefField.CMDY_UN_NBR));
        assertEquals("wrong value for vcg-ratio", new Double(1.0), cmdy.getFieldValue(ArgoRefField.CMDY_VCG_RATIO));
        assertEquals("wrong value for vent-pct", new Double(3.0), cmdy.getFieldValue(ArgoRefField.CMDY_VENT_PCT));

        // The session is ended before the second import so that the lookup after it runs in a new
        // session.
        endHibernate();

        importSnxFromFile("snxTestCommodity02.xml", getTestUserContextAtFcy111());

    	startHibernateAtFcy111();

        // Same business id as before, so the assertions below check the record as it stands after
        // snxTestCommodity02.xml was imported.
        Commodity cmdy1 = Commodity.findCommodity("WINE");
        
        assertNotNull(cmdy1);

        // test all fields
        assertEquals("wrong value for description", "beverage", cmdy1.getCmdyDescription());
        assertEquals("wrong value for haz-validated", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_HAZ_VALIDATED));
        assertEquals("wrong value for humidity-required", new Double(44.0), cmdy1.getFieldValue(ArgoRefField.CMDY_HUMIDITY_REQUIRED));
        assertEquals("wrong value for icon1", new Long(2), cmdy1.getFieldValue(ArgoRefField.CMDY_ICON1));
        assertEquals("wrong value for icon2", new Long(3), cmdy1.getFieldValue(ArgoRefField.CMDY_ICON2));
        // Only the second pass asserts is-archetype and the archetype id; the record names itself,
        // "WINE", as its archetype.
        assertEquals("wrong value for is-archetype", Boolean.TRUE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_ARCHETYPE));
        assertEquals("wrong value for archetype", "WINE", cmdy1.getFieldValue(ArgoCompoundField.CMDY_ARCHETYPE_ID));
        assertEquals("wrong value for is-exclusive-reefer-tower", Boolean.TRUE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_EXCLUSIVE_REEFER_TOWER));
        assertEquals("wrong value for is-food", Boolean.TRUE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_FOOD));
        assertEquals("wrong value for is-heat-sensitive", Boolean.TRUE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_HEAT_SENSITIVE));
        assertEquals("wrong value for is-oils", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_OILS));
        assertEquals("wrong value for is-taintable", Boolean.TRUE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_TAINTABLE));
        assertEquals("wrong value for is-tainting", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_TAINTING));
        assertEquals("wrong value for is-valuables", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_IS_VALUABLES));
        assertEquals("wrong value for one-char-code", "R", cmdy1.getFieldValue(ArgoRefField.CMDY_ONE_CHAR_CODE));
        assertEquals("wrong value for short-name", "FF", cmdy1.getFieldValue(ArgoRefField.CMDY_SHORT_NAME));
        assertEquals("wrong value for temp-ideal", new Double(5.0), cmdy1.getFieldValue(ArgoRefField.CMDY_TEMP_IDEAL));
        assertEquals("wrong value for temp-max", new Double(12.0), cmdy1.getFieldValue(ArgoRefField.CMDY_TEMP_MAX));
        assertEquals("wrong value for temp-min", new Double(-5.0), cmdy1.getFieldValue(ArgoRefField.CMDY_TEMP_MIN));
        assertEquals("wrong value for temp-range-validated", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_TEMP_RANGE_VALIDATED));
        assertEquals("wrong value for temp-validated", Boolean.FALSE, cmdy1.getFieldValue(ArgoRefField.CMDY_TEMP_VALIDATED));
        // Of the fields checked in both passes, only the UN number is expected to differ, U001
        // after the first file and U002 after the second.
        assertEquals("wrong value for un-nbr", "U002", cmdy1.getFieldValue(ArgoRefField.CMDY_UN_NBR));
        assertEquals("wrong value for vcg-ratio", new Double(1.0), cmdy1.getFieldValue(ArgoRefField.CMDY_VCG_RATIO));
        assertEquals("wrong value for vent-pct", new Double(3.0), cmdy1.getFieldValue(ArgoRefField.CMDY_VENT_PCT));

        endHibernate();


    }
    
    /**
     * Opens a yard-scoped session and gets the exporter registered under "ReferenceEntities"; the
     * test passes if the exporter returns at least one element, and it does not check what those
     * elements contain.
     */
    public void testBaseSnxExport() {
    	startHibernateAtYard1111();
        
        IEntityXmlExporter baseExporter = SnxUtil.getSnxExporterForEntity( "ReferenceEntities");
        Iterator itr = baseExporter.getElementIterator();
        assertNotNull(itr);
        assertTrue(itr.hasNext());
    	
    	endHibernate();
    	
    }
}
