/*
 * Tests that line-operator entities survive a round trip through the SNX XML import/export
 * service, and that validation rejects overlong id and name values. Each test opens its own
 * persistence scope, either with paired startHibernate…/endHibernate calls or through
 * sessionForYard1111().invoke with a transactional callback. It then checks the returned
 * MessageCollector for success or for the string-too-long key. Entities come from random
 * generation, from classpath XML files or from an edited export string, and are read back by id to
 * compare fields. Reefer monitor dates are checked as hours of the day in the test user's time
 * zone.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.BookingRollCutoffEnum;
import com.talbero.argo.business.atoms.BookingRollEnum;
import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Unit tests for LineOperator using the Service Abstraction Architecture for SNX Import/Export
 */
public class SnxLineOperatorSaTestSuite extends BaseArgoTestCase {

    /**
     * 88 characters long; LINE_ID below is the same text twice, 176 characters.
     */
    private static final String LINE_NAME = "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU";
    private static final String LINE_ID = "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU";
    private static final String SNX_ROOT_START = "<snx>";
    private static final String SNX_ROOT_END = "</snx>";

    public SnxLineOperatorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds the suite by reflection, running each public no-argument method whose name
     * starts with "test".
     */
    public static Test suite() {
        return new TestSuite(SnxLineOperatorSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // The base fixture is set up before the log level is lowered, so its own work still logs
        // at the previous level.
        super.setUp();
        // Suppress INFO logging from the framework.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Logging is left at ERROR, which is stricter than the WARN used during the tests, so
        // later code in the same JVM stays quiet.
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }
    /**
     * Test SnxLineOperatorSaTestSuite  with minimum properties.
     */
    public void testSnxLineOprWithMinProperties() {
        startHibernateAtYard1111();
        // Only the minimum required fields are populated; the cast is checked by assertNotNull
        // only after it has already succeeded.
        Entity anEntity = new RandomEntity().getEntityWithMinChanges("LineOperator");
        LineOperator aLineOperatorEntity =  (LineOperator)anEntity;
        assertNotNull(aLineOperatorEntity);
        // A one-term conjunction on BZU_ID identifies the same line operator again after the SNX
        // import in the verify helper.
        PredicateIntf aPred = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BZU_ID,aLineOperatorEntity.getBzuId()));
        verifySnxImportWithMinProperties(anEntity,aPred);
        endHibernate();
    }

    /**
     * Test SnxLineOperatorSaTestSuite  with maximum properties.
     */
     public void testSnxLineOperatorWithAllProperties(){
          startHibernateAtYard1111();
          // These changes override what the random generator would pick: country and state come
          // from reference lookups, and the roles, credit status and booking options are fixed
          // enum values.
          FieldChanges aFieldChange = new FieldChanges();
          aFieldChange.setFieldChange(ArgoRefField.CTCT_COUNTRY,RefCountry.findCountry("US"));
          aFieldChange.setFieldChange(ArgoRefField.CTCT_STATE,RefState.findState("US","CA"));
          aFieldChange.setFieldChange(ArgoRefField.BIZU_ROLE,BizRoleEnum.LINEOP);
          aFieldChange.setFieldChange(ArgoRefField.BZU_ROLE,BizRoleEnum.LINEOP);
          aFieldChange.setFieldChange(ArgoRefField.BZU_CREDIT_STATUS,CreditStatusEnum.CASH);
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_BKG_USAGE,BookingUsageEnum.OPTIONAL);
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_BKG_ROLL,BookingRollEnum.ROLL);
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_BKG_ROLL_CUTOFF,BookingRollCutoffEnum.ALL);
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_STOP_BKG_UPDATES,Boolean.TRUE);
          // The three rule fields each get the same predicate, BZU_NOTES equal to "test".
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_DEMURRAGE_RULES,makeEntityMappingPredicate(ArgoRefField.BZU_NOTES,PredicateVerbEnum.EQ,"test"));
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_POWER_RULES,makeEntityMappingPredicate(ArgoRefField.BZU_NOTES,PredicateVerbEnum.EQ,"test"));
          aFieldChange.setFieldChange(ArgoRefField.LINEOP_LINE_DEMURRAGE_RULES,makeEntityMappingPredicate(ArgoRefField.BZU_NOTES,PredicateVerbEnum.EQ,"test"));
          // These two group fields are set to RandomEntity.NULL_VALUE rather than a generated
          // value.
          aFieldChange.setFieldChange(ArgoRefField.BZU_BIZGRP_BIZ_UNIT, RandomEntity.NULL_VALUE);
          aFieldChange.setFieldChange(ArgoRefField.BZU_GRP_SET, RandomEntity.NULL_VALUE);

          Entity anEntity = new RandomEntity(aFieldChange,true).getEntityWithMaxChanges("LineOperator");
          LineOperator aLineOperatorEntity =  (LineOperator)anEntity;
          assertNotNull(aLineOperatorEntity);
          PredicateIntf aPred = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BZU_ID,aLineOperatorEntity.getBzuId()));
          verifySnxImportWithAllProperties(aLineOperatorEntity,aPred);
          endHibernate();
     }

    public void testLineOperatorIdNameMaxCharacters() {
        // Three separate transactions. First, creating with a 176-character id must fail with the
        // string-too-long key. Second, an 88-character id succeeds and its gkey is kept. Third,
        // setting the name to the same 88 characters must fail. So 88 characters pass as an id but
        // not as a name.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                LineOperator.findOrCreateLineOperator("11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU");
            }
        });
        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

        // test the max length of name
        final Serializable [] lineGkey = new Serializable[1];
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                LineOperator lop = LineOperator.findOrCreateLineOperator("11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU");
                assertNotNull(lop);
                lineGkey[0] = lop.getBzuGkey();
            }
        });
        assertTrueResponseSuccess(mc);

        // now we have the line gkey and try to setName with more than allowed.
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Loading by primary key in a fresh transaction makes the name change run against
                // the row committed by the previous callback.
                LineOperator lop = _hibernateApi.load(LineOperator.class, lineGkey[0]);
                assertNotNull(lop);
                lop.setFieldValue(ArgoRefField.BZU_NAME, "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU");
            }
        });
        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

    }

    /**
     * Exports a freshly created line operator, then edits the XML text to swap in an overlong id,
     * and separately an overlong name. Each edited version is imported on its own and must fail
     * validation.
     */
    public void testSnxLineOperatorIdMaxCharacters() {
        final String ID = "TESTID";
        final String NAME = "TESTNAME";

        // First of all delete the lop if it exists
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                LineOperator lop = LineOperator.findLineOperatorById(ID);
                ArgoUtils.carefulDelete(lop);
            }
        });

        // The array carries the exported XML out of the callback, for the same final-capture
        // reason as lineGkey above.
        final String[] snxLopXmlAsStr = new String[1];

        // now create a lineOperator and take a xml string output
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                LineOperator lop = LineOperator.findOrCreateLineOperator(ID);
                lop.setFieldValue(ArgoRefField.BZU_NAME, NAME);

                snxLopXmlAsStr[0] = exportLineOperator(lop);
            }
        });

        // now try to replace the exported xml.
            // first id...
        String newIdStr = snxLopXmlAsStr[0].replaceAll(ID, "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU");

        MessageCollector mc = importSnxAsString(newIdStr);
        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

            // now name...
        String newNameStr = snxLopXmlAsStr[0].replaceAll(NAME, "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU");

        mc = importSnxAsString(newNameStr);
        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);
    }


    public void testLineOperatorFlexFieldsImporter() {
        final String ID = "FLEXLINE0001";
        final String ONE="ONE";
        final String TWO="TWO";
        final String THREE="THREE";
        final String FOUR="FOUR";
        final String FIVE="FIVE";
        final String SIX="SIX";
        final String SEVEN="SEVEN";
        final String EIGHT="EIGHT";
        final String NINE="NINE";
        final String TEN="TEN";
        // Turned off only for this test; the finally block turns it back on even when an assertion
        // or import throws.
        _hibernateApi.setObsoletableDeleteEnabled(false);
        try {

            // First delete that lop if is exists
            sessionForYard1111().invoke (new CarinaPersistenceCallback() {

                protected void doInTransaction() {
                    LineOperator lop = LineOperator.findLineOperatorById(ID);
                    ArgoUtils.carefulDelete(lop);
                }
            });

            // Now import this from snxFile
            importSnxFromFile("snxLineOperatorFlexFields.xml", getTestUserContextAtYrd1111());

            startHibernateAtYard1111();
            LineOperator lop = LineOperator.findLineOperatorById(ID);

            assertNotNull(lop);
            // The comparison ignores case, so the stored value may differ in case from the
            // constant. A null field fails the assertion instead of throwing.
            assertTrue(lop.getLineopFlexString01() != null && ONE.equalsIgnoreCase(lop.getLineopFlexString01()));
            assertTrue(lop.getLineopFlexString02() != null && TWO.equalsIgnoreCase(lop.getLineopFlexString02()));
            assertTrue(lop.getLineopFlexString03() != null && THREE.equalsIgnoreCase(lop.getLineopFlexString03()));
            assertTrue(lop.getLineopFlexString04() != null && FOUR.equalsIgnoreCase(lop.getLineopFlexString04()));
            assertTrue(lop.getLineopFlexString05() != null && FIVE.equalsIgnoreCase(lop.getLineopFlexString05()));
            assertTrue(lop.getLineopFlexString06() != null && SIX.equalsIgnoreCase(lop.getLineopFlexString06()));
            assertTrue(lop.getLineopFlexString07() != null && SEVEN.equalsIgnoreCase(lop.getLineopFlexString07()));
            assertTrue(lop.getLineopFlexString08() != null && EIGHT.equalsIgnoreCase(lop.getLineopFlexString08()));
            assertTrue(lop.getLineopFlexString09() != null && NINE.equalsIgnoreCase(lop.getLineopFlexString09()));
            assertTrue(lop.getLineopFlexString10() != null && TEN.equalsIgnoreCase(lop.getLineopFlexString10()));

            endHibernate();
        }
        finally {
            _hibernateApi.setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Try to import line operator and then update the line operator with new reefer monitor fields.
     */
    public void testLineReeferMonitorFields() {
        // Import the lop at Yard1111
        Document doc = loadDocumentFromClasspath("snxTest42449Line01.xml");
        // The id is read from the file itself, in the element's own namespace, so the lookups
        // below use exactly the value that was imported.
        Element rootElement = doc.getRootElement();
        Element lineElement = rootElement.getChild("line-operator");
        assert lineElement != null;
        final String LINE_ID = lineElement.getAttributeValue("id", lineElement.getNamespace());
        // The import runs in its own context; a failure here stops the test before any field
        // checks.
        MessageCollector mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

        startHibernateAtFcy111();
        LineOperator line = LineOperator.findLineOperatorById(LINE_ID);
        // assert the ReeferTimeMonitor1Date should be '10','13','16','19' and OffPowerTimeLimit should be '100'
        assertMonitorTimesAndOffTimeLimit(LINE_ID, 10, 13, 16, 19, 100, false);
        assertNotNull(line);
        endHibernate();

        // Update the previous lop with yet another set of monitor times and off power time limit.
        doc = loadDocumentFromClasspath("snxTest42449LineUpdate01.xml");
        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

        startHibernateAtFcy111();
        line = LineOperator.findLineOperatorById(LINE_ID);
        // assert the ReeferTimeMonitor1Date should be '20','21','22','23' and OffPowerTimeLimit should be '200'
        assertMonitorTimesAndOffTimeLimit(LINE_ID, 20, 21, 22, 23, 200, true);
        assertNotNull(line);
        endHibernate();

    }

    /**
     * Small helper method, export a previously persisted Line Operator and return an XML string representation of it.
     * @param inLineOperator The line operator to export.
     * @return The XML string representation of the Line Operator. (SNX XML)
     */
    private String exportLineOperator(LineOperator inLineOperator) {
        // Exports the entity by its gkey through the SNX service. The XML string is logged at INFO
        // before it is returned to the caller.
        Element e = exportEntityViaSnx("LineOperator", new Serializable[]{inLineOperator.getBzuGkey()});
        String xml = XmlUtil.toString(e, true);
        LOGGER.info(xml);
        return xml;
    }

    /**
     * Helper method to assert if all the monitor times and off time limit have been updated correctly.
     * A monitor time without a monitor date is expected as null.
     */
    private void assertMonitorTimesAndOffTimeLimit(String inLineId, Integer inMonitorHours1,
                                                   Integer inMonitorHours2, Integer inMonitorHours3,
                                                   Integer inMonitorHours4, Integer inTimeOffLimit, boolean inIsPropagateChecked) {
        // The line is looked up again in a new scope opened here, so the values come from the
        // persisted state.
        startHibernateAtYard1111();
        LineOperator line = LineOperator.findLineOperatorById(inLineId);
        assertNotNull(line);
        // Each stored monitor date is reduced to its hour of the day. A null date gives null, so
        // passing a null expected hour asserts that the monitor is unset.
        assertEquals("Monitor time1 is updated wronglly", getHoursFromMonitorDate(line.getLineopReeferTimeMonitor1()), inMonitorHours1);
        assertEquals("Monitor time2 is updated wronglly", getHoursFromMonitorDate(line.getLineopReeferTimeMonitor2()), inMonitorHours2);
        assertEquals("Monitor time3 is updated wronglly", getHoursFromMonitorDate(line.getLineopReeferTimeMonitor3()), inMonitorHours3);
        assertEquals("Monitor time4 is updated wronglly", getHoursFromMonitorDate(line.getLineopReeferTimeMonitor4()), inMonitorHours4);
        assertEquals("OffTimeLimit is updated wronglly",
                     line.getLineopReeferOffPowerTimeLimit() == null ? null : line.getLineopReeferOffPowerTimeLimit(), inTimeOffLimit );
        // The propagate flag is asserted in the direction the caller chose: true after the update
        // import, false after the first import.
        if (inIsPropagateChecked) {
            assertTrue(line.getLineopPropagateReeferChanges());
        } else {
            assertFalse(line.getLineopPropagateReeferChanges());
        }

        endHibernate();
    }

    /**
     * Gets the hours from the Date - which is used to change the monitor date to time on the UI.
     * @param inMonitorDate The monitor date which needs to be converted to an hour.
     * @return The hours from the monitor date.
     */
    private Integer getHoursFromMonitorDate(Date inMonitorDate) {
        // A missing monitor date maps to null rather than failing, so unset monitors can be
        // compared with null.
        if (inMonitorDate == null) {
            return null;
        }
        assertNotNull("getHoursFromMonitorDate() date is null,", inMonitorDate);
        // The hour is read in the test user's time zone rather than the JVM default. For example,
        // a date at 10:00 in that zone yields 10 wherever the tests run.
        TimeZone timeZone = getTestUserContextAtYrd1111().getTimeZone();
        Calendar c = Calendar.getInstance(timeZone);
        c.setTime(inMonitorDate);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Convenience method to return a date with the time passed in.
     * @param inMonitorTime The hour of the day.
     * @return The monitor date generated from the hour of the day passed in.
     */
    private Date getDate(Integer inMonitorTime) {
        // Maps an hour to a date by delegating to the five-argument getDate with the hour as the
        // second argument. A null hour yields null, mirroring getHoursFromMonitorDate.
        if (inMonitorTime == null) {
            return null;
        }
        return getDate(0, inMonitorTime, 0, 0, 0).getTime();
    }

    /**
     * Used by exportLineOperator to log the exported XML.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxLineOperatorSaTestSuite.class);
}
