/*
 * Tests for the Che entity, run under JUnit 3. testCreateChe parses a Che XML record with
 * CacheXmlParser into an XpoChe, copies its fields onto a Che for yard 1111, flushes, and then
 * reads the row back in a new session. The in-memory tests call Che methods directly: status
 * transitions and their timestamps, online status, kind and automation flags, and toString. The
 * session-based tests each open their own yard 1111 session through sessionForYard1111 and hand
 * the Che between sessions by gkey. This shows which changes reach the database. Each persistence
 * test calls XpsDbManagerId.registerEntity(Che.class, 11) before Che.findOrCreateChe.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.cache.CacheXmlParser;
import com.talbero.xpscache.cache.objects.XpoChe;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.xml.sax.SAXException;

public class CheSaTestSuite  extends BaseArgoTestCase {

    //----------------------------------------------------------------------
    // CONSTANTS
    private static final Logger  LOGGER = Logger.getLogger( CheSaTestSuite.class );

    /**
     * The three flex strings do not come from the XML. They are set on the Che before the flush
     * and then compared against the reloaded row, which shows these columns are stored.
     */
    private static final String  CHE_EC_STATE_FLEX_STRING_1 = "Ec state flex String 1";
    private static final String  CHE_EC_STATE_FLEX_STRING_2 = "Ec state flex String 2";
    private static final String  CHE_EC_STATE_FLEX_STRING_3 = "Ec state flex String 3";
    /**
     * This must equal the pkey attribute in CHE. testCreateChe looks up the saved row by this
     * value, then asserts that the row's pkey equals the parsed xpoChe._pkey. If the two drift
     * apart, either the query finds nothing or the final comparison fails.
     */
    private static final long    CHE_PKEY                   = -834206453L;

    private static final String XML_VERSION_LINE=
            "<?xml version=\"1.0\"?>\n";
    /**
     * Holds one Che element with its attributes. shortName "721" is the key for findOrCreateChe
     * and for the cleanup purge. tableId is 11, the same number the tests pass to registerEntity.
     * Attributes that the setters never copy are still parsed, but nothing checks them.
     */
    private static final String CHE=
            "<?xml version=\"1.0\"?>\n"+
            "<Che gkey=\"0\" pkey=\"-834206453\"  tableId=\"11\" recordIndex=\"22\" objectVersion=\"6\" pool=\"-1558295543\" pow=\"0\" vesselCode=\"\" mtsStatus=\"1\"\n" +
            "           ittDispatchMode=\"1\" terminal=\"\" plannedTerminal=\"\" mtsPlatformSize=\"1\" rangeSelBlock=\"\" rangeFirstRow=\"0\" rangeLastRow=\"0\"\n" +
            "           rangeFirstColumn=\"0\" rangeLastColumn=\"0\" allowedBoxes=\"65\" nominatedChassisSectionIndex=\"0\" alternativeRadioId=\"1\"\n" +
            "           defaultEcCommunicator=\"1\" currentEcCommunicator=\"1\" maximumWeight=\"400\" fullName=\"SC721\" shortName=\"721\" defaultProgram=\"\"\n" +
            "           cheKind=\"1\" cheOperatingMode=\"2\" hasMdt=\"true\" maximumHeight=\"915\" icon=\"1\" cheId=\"51\" screenType=\"1\" screenHorizontal=\"20\"\n" +
            "           screenVertical=\"8\" numFunctionKeys=\"6\" extendedAddress=\"\" maximumTeu=\"2\" isInJobStepMode=\"false\" assistState=\"0\"\n" +
            "           scaleOn=\"false\" noLoginRequired=\"false\" automationActive=\"false\" dispatchRequested=\"false\" sendsPdsWeight=\"false\"\n" +
            "           suspendAutoDispatch=\"false\" twinCarryCapable=\"false\" manualDispatchPending=\"false\" twinLiftCapable=\"false\" mtsDamaged=\"false\"\n" +
            "           usesPds=\"false\" configurableTrailer=\"false\" inactiveQJobPending=\"false\" nominalLength20Capable=\"false\"\n" +
            "           nominalLength40Capable=\"false\" nominalLength45Capable=\"false\" nominalLength24Capable=\"false\" nominalLength48Capable=\"false\"\n" +
            "           nominalLength53Capable=\"false\" nominalLength30Capable=\"false\" twinDiffWgtAllowance=\"990\" scaleWeightUnit=\"7\"\n" +
            "           relativeQueuePositionForQC=\"0.000000\" waitingForTruckInsert=\"false\" tandemLiftCapable=\"false\" maxTandemWeight=\"0\"\n" +
            "           proximityRadius=\"0\" quadLiftCapable=\"false\" maxQuadWeight=\"600\" dispatchInfo=\"\" cheLane=\"0\"/>";

    //----------------------------------------------------------------------
    public CheSaTestSuite( String theString ) {
        // The name is handed to the base test case unchanged.
        super( theString );
    }

    //---------------------------------------------------------------------
    public static Test suite() {
        // TestSuite(Class) collects every public test* method by reflection, so a new test only
        // needs that prefix to run.
        return new TestSuite( CheSaTestSuite.class );
    }


    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Lowers the threshold of this class's logger to DEBUG for each test, after the base setup
        // has run. LOGGER is obtained by the same class, so it is the logger affected.
        Logger.getLogger(CheSaTestSuite.class.getName()).setLevel(Level.DEBUG);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    //----------------------------------------------------------------------
    /**
     * Tests that a Che built from parsed XML is persisted with its attributes.
     */
    public void testCreateChe() throws SAXException, ParserConfigurationException, UnsupportedEncodingException {
        // Parsing is done before any session is opened, so a malformed CHE fails the test before
        // touching the database.
        final CacheXmlParser parser = new CacheXmlParser();
        // The string is encoded as UTF-8 bytes, which matches the XML declaration's default
        // encoding.
        InputStream cheXml = new ByteArrayInputStream(CHE.getBytes("UTF-8"));
        parser.parse(cheXml);
        // The handler's object is cast to XpoChe. A CHE string with a different root element would
        // throw ClassCastException here instead of failing the assertNotNull below.
        XpoChe xpoChe = (XpoChe) parser.getHandler().getObject();

        assertNotNull(xpoChe);

        // Switch to a valid ThreadYard
        startHibernateAtYard1111();

        // Save the XpeChe to the database
        XpsDbManagerId.registerEntity(Che.class, 11);
        // Lookup or creation is by the parsed short name in the thread's yard, which the session
        // started just above has set.
        Che che = Che.findOrCreateChe(xpoChe._shortName, ContextHelper.getThreadYard(), true);

        // The pkey is set explicitly because the later query finds the row by CHE_PKEY, not by
        // short name.
        che.setChePkey(CHE_PKEY);

        // Each parsed XpoChe field is copied onto the entity. Fields such as _allowedChassisKinds
        // and _liftCapacity have no attribute in CHE, so they carry whatever the parser leaves in
        // them.
        che.setCheAllowedBoxes(xpoChe._allowedBoxes);
        che.setCheAllowedChassisKinds(xpoChe._allowedChassisKinds);
        che.setCheAlternativeRadioId(xpoChe._alternativeRadioId);
        che.setCheAssistState(xpoChe._assistState);
        che.setCheAutomationActive(xpoChe._automationActive);
        che.setCheKind(xpoChe._cheKind);
        che.setCheDispatchInfo(xpoChe._dispatchInfo);
        che.setCheFullName(xpoChe._fullName);
        che.setCheMaximumTeu(xpoChe._maximumTeu);
        che.setCheConfigurableTrailer(xpoChe._configurableTrailer);
        che.setCheLiftCapacity(xpoChe._liftCapacity);
        che.setCheOperatingMode(xpoChe._cheOperatingMode);
        che.setCheIsInJobStepMode(xpoChe._isInJobStepMode);
        che.setCheLiftCapacityInKg(xpoChe._liftCapacityInKg);
        che.setCheMaximumHeight(xpoChe._maximumHeight);
        che.setCheManualDispatchPending(xpoChe._manualDispatchPending);
        che.setChePoolPkey(xpoChe._pool);
        che.setCheShortName(xpoChe._shortName);
        che.setCheECStateFlexString1(CHE_EC_STATE_FLEX_STRING_1);
        che.setCheECStateFlexString2(CHE_EC_STATE_FLEX_STRING_2);
        che.setCheECStateFlexString3(CHE_EC_STATE_FLEX_STRING_3);

        assertNotNull(che);

        // Update the current instance to the database
        _hibernateApi.flush();
        // The flush writes the pending changes, and the session then ends. Starting a new session
        // before the query means the lookup runs outside the session that created the Che.
        endHibernate();

        //Switch to a valid ThreadYard
        startHibernateAtYard1111();

        //Find the CHE to validate that it was persisted in the database
        DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqPredicate(PredicateFactory.eq(ArgoField.CHE_PKEY, CHE_PKEY));
        // The domain query filters on the CHE_PKEY field only.
        List<Che> xpeCheList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

        assertFalse(xpeCheList.isEmpty());
        // Only the first match is examined. Extra rows with the same pkey would not make the test
        // fail.
        Che cheOut = xpeCheList.get(0);
        assertNotNull(cheOut);

        // Validate the XpeChe attributes
        assertEquals(cheOut.getChePkey(), xpoChe._pkey);
        assertEquals(cheOut.getCheShortName(), xpoChe._shortName);
        assertEquals(CHE_EC_STATE_FLEX_STRING_1, cheOut.getCheECStateFlexString1());
        assertEquals(CHE_EC_STATE_FLEX_STRING_2, cheOut.getCheECStateFlexString2());
        assertEquals(CHE_EC_STATE_FLEX_STRING_3, cheOut.getCheECStateFlexString3());


        // Rows with short name "721" are purged while the session is still open, so a later run
        // starts without this Che.
        ArgoTestUtil.purgeAllChes(PredicateFactory.eq(ArgoField.CHE_SHORT_NAME, che.getCheShortName()));
        endHibernate();
    }

    /**
     * Tests that updating the status also updates cheTimeAvailableUnavailable. When another call is made from a
     * status to the same status the time stamp should not be updated. If the status is changed, then it is updated.
     */
    public void testUpdateCheStatusEnum(){
        Che che = new Che();
        // A freshly constructed Che reports UNKNOWN, and the transition to WORKING below counts as
        // a change.
        assertTrue("initial Che status should be CheStatusEnum.UNKNOWN", CheStatusEnum.UNKNOWN.equals(che.getCheStatusEnum()));

        Date cheTime1 = new Date();
        // Moving from UNKNOWN to WORKING is a change of status, so cheTimeAvailableUnavailable is
        // set to exactly cheTime1.
        che.updateCheStatusEnum(CheStatusEnum.WORKING, cheTime1);
        assertTrue("CheStatus did not update ", CheStatusEnum.WORKING.equals(che.getCheStatusEnum()));
        Date timeAvailableUnavailable = che.getCheTimeAvailableUnavailable();
        assertNotNull( timeAvailableUnavailable );
        assertTrue("date was not updated correctly ", timeAvailableUnavailable.equals(cheTime1));

        // calling again with already set value should not change the timestamp
        Date cheTime2 = new Date(cheTime1.getTime() + 10000);
        che.updateCheStatusEnum(CheStatusEnum.WORKING, cheTime2);
        assertFalse("cheTimeAvailableUnavailable should not be updated to cheTime2", cheTime2.equals(
                che.getCheTimeAvailableUnavailable()));

        //Calling set with an un-availble status should update the time stamp
        che.updateCheStatusEnum(CheStatusEnum.UNAVAIL, cheTime2);
        // WORKING to UNAVAIL is a change of status, so the same cheTime2 that was ignored a moment
        // ago is now stored.
        assertTrue("date was not updated correctly ", cheTime2.equals(che.getCheTimeAvailableUnavailable()));
    }

    /**
     * Of the statuses listed, only WORKING, ONLINEREPAIR and REHANDLE count as online. ONLINEINIT
     * and MANUAL do not.
     */
    public void testIsOnline(){
        setStatusAndAssertIsOnline(CheStatusEnum.WORKING,true);
        setStatusAndAssertIsOnline(CheStatusEnum.ONLINEREPAIR,true);
        setStatusAndAssertIsOnline(CheStatusEnum.REHANDLE,true);

        setStatusAndAssertIsOnline(CheStatusEnum.UNKNOWN,false);
        setStatusAndAssertIsOnline(CheStatusEnum.UNAVAIL,false);
        setStatusAndAssertIsOnline(CheStatusEnum.WANTTOQUIT,false);
        setStatusAndAssertIsOnline(CheStatusEnum.OUTOFSERVICE,false);
        setStatusAndAssertIsOnline(CheStatusEnum.ONBREAK,false);
        setStatusAndAssertIsOnline(CheStatusEnum.OFFLINEBREAKDOWN,false);
        setStatusAndAssertIsOnline(CheStatusEnum.OFFLINEMAINTENANCE,false);
        setStatusAndAssertIsOnline(CheStatusEnum.OFFLINESAFETY,false);
        setStatusAndAssertIsOnline(CheStatusEnum.ONLINEINIT,false);
        setStatusAndAssertIsOnline(CheStatusEnum.MANUAL,false);
    }

    /**
     * A new Che is built for each status, so no earlier setting can affect the isOnline result.
     */
    private static void setStatusAndAssertIsOnline(@NotNull CheStatusEnum inCheStatusEnum, boolean inExpectedIsOnline){
        Che che = new Che();
        che.setCheStatusEnum(inCheStatusEnum);
        assertEquals("Not matching IsOnline for status: " + inCheStatusEnum, inExpectedIsOnline, che.isOnline());
    }

    /**
     * Runs four separate sessions: cleanup, creation, setting WORKING with workload 5, and
     * switching to UNAVAIL. A fifth session then checks the result. Inside the UNAVAIL session the
     * workload still reads 5. Only the reload in the next session reads 0, so the reset is not
     * done by setCheStatusEnum itself.
     */
    public void testSetCheStatusEnumWithWorkloadReset()
    {
        final String cheShortName = "CRWL01";

        // Deletes any CRWL01 left over from an earlier run, so the create step below starts fresh.
        sessionForYard1111().invokeRunnable(() -> {
            Che che = Che.findCheByShortName(cheShortName, Objects.requireNonNull(ContextHelper.getThreadYard()));
            ArgoUtils.carefulDelete(che, true);
        }).throwIfError();

        // Only the gkey leaves this session. Each later session calls hydrate with it to load its
        // own instance of the Che.
        Long cheGkey = sessionForYard1111().invokeCallable(() -> {
            XpsDbManagerId.registerEntity(Che.class, 11);

            Che che = Che.findOrCreateChe(cheShortName, ContextHelper.getThreadYard(), true);
            assertNotNull("Che should be created", che);

            return che.getCheGkey();
        }).throwIfError().getResult();

        sessionForYard1111().invokeRunnable(() -> {
            Che che = Che.hydrate(cheGkey);

            assertEquals("initial Che status should be CheStatusEnum.UNKNOWN", CheStatusEnum.UNKNOWN, che.getCheStatusEnum());
            assertNull("initial Che workload should be null", che.getCheWorkLoad());

            // Both values are set in this session and must still be present when the next session
            // loads the Che.
            che.setCheStatusEnum(CheStatusEnum.WORKING);
            che.setCheWorkLoad(5L);

            assertEquals("updated Che status should be CheStatusEnum.WORKING", CheStatusEnum.WORKING, che.getCheStatusEnum());
            assertEquals("updated Che workload should be 5", Long.valueOf(5L), che.getCheWorkLoad());
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Che che = Che.hydrate(cheGkey);

            assertEquals("updated Che status should be CheStatusEnum.WORKING", CheStatusEnum.WORKING, che.getCheStatusEnum());
            assertEquals("updated Che workload should be 5", Long.valueOf(5L), che.getCheWorkLoad());

            // Only the status changes here. The workload is left alone, so any change to it must
            // come from somewhere else.
            che.setCheStatusEnum(CheStatusEnum.UNAVAIL);

            assertEquals("updated Che status should be CheStatusEnum.UNAVAIL", CheStatusEnum.UNAVAIL, che.getCheStatusEnum());
            // Within the session that changed the status, the workload is still the 5 set earlier.
            assertEquals("not yet changed Che workload should be 5", Long.valueOf(5L), che.getCheWorkLoad());
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Che che = Che.hydrate(cheGkey);

            assertEquals("updated Che status should be CheStatusEnum.UNAVAIL", CheStatusEnum.UNAVAIL, che.getCheStatusEnum());
            // After the UNAVAIL session has closed, the stored workload is 0 even though no code
            // here set it.
            assertEquals("Reset Che workload should be 0", Long.valueOf(0L), che.getCheWorkLoad());
        }).throwIfError();
    }

    /**
     * For each status other than WORKING, a move to WORKING counts as becoming available and the
     * reverse does not. A move from WORKING to that status counts as becoming unavailable and the
     * reverse does not. Repeating the same status counts as neither.
     */
    public void testCheStatusBecomeAvailableAnUnavailable() {
        boolean cheBecomeAvailable;
        boolean cheBecomeUnavailable;

        // The enum list is copied into a new ArrayList, so removing WORKING leaves CheStatusEnum's
        // own list unchanged.
        List<CheStatusEnum> unavailableList = new ArrayList<CheStatusEnum>(CheStatusEnum.getEnumList());
        unavailableList.remove(CheStatusEnum.WORKING);
        for(CheStatusEnum statusEnum : unavailableList){
            // The first argument is the old status and the second the new one. Here the call
            // reads: from statusEnum to WORKING.
            cheBecomeAvailable = Che.cheStatusBecomeAvailable(statusEnum, CheStatusEnum.WORKING);
            assertTrue("change of status from any OTHER status to working qualifies as che becoming available",
                    cheBecomeAvailable);

            // now switch the params up, expect it to be false this time
            cheBecomeAvailable = Che.cheStatusBecomeAvailable(CheStatusEnum.WORKING, statusEnum);
            assertFalse("che status did not change to available ",
                    cheBecomeAvailable);

        }
        // calling with the same status does not qualify for an IN active Che becoming available
        cheBecomeAvailable = Che.cheStatusBecomeAvailable(CheStatusEnum.WORKING, CheStatusEnum.WORKING);
        assertFalse("Che was already available ", cheBecomeAvailable);


        for(CheStatusEnum statusEnum : unavailableList){
            // Leaving WORKING for any other status, for example WORKING to ONBREAK, counts as
            // becoming unavailable.
            cheBecomeUnavailable = Che.cheStatusBecomesUnavailable(CheStatusEnum.WORKING, statusEnum);
            assertTrue("change of status from WORKING to any OTHER status qualifies as becoming unavailable",
                    cheBecomeUnavailable);

            // now switch the params up, expect it to be false this time
            cheBecomeUnavailable = Che.cheStatusBecomesUnavailable(statusEnum, CheStatusEnum.WORKING);
            assertFalse("status did not change to unavailable ", cheBecomeUnavailable);

        }

        // calling with the same status does not qualify for an active Che becoming an IN active.
        cheBecomeUnavailable = Che.cheStatusBecomesUnavailable(CheStatusEnum.UNAVAIL, CheStatusEnum.UNAVAIL);
        // A repeated UNAVAIL is not a transition, so the result is false even though the Che is
        // unavailable.
        assertFalse("Che was already unavailable ", cheBecomeUnavailable);
    }


    /**
     * toString is built as Che[gkey:shortName:kind]. For RTG, RMG, SC and ITV it adds "
     * (isAutomated=…)". AGV, ASH and ASC report as automated without the suffix, and QC is neither
     * automated nor suffixed.
     */
    public void testUpdateCheKindEnum()
    {
        Che che = new Che();
        che.setCheShortName( "SomeChe" );
        che.setCheGkey( 12345L );


        che.updateCheKindEnum( CheKindEnum.AGV );
        assertTrue( "Che is automated", che.isAutomatedChe() );
        // With gkey 12345 and short name SomeChe, an AGV gives "Che[12345:SomeChe:AGV]".
        assertEquals( "Che[12345:SomeChe:AGV]", che.toString() );


        che.updateCheKindEnum( CheKindEnum.QC );
        assertFalse( "Che is not automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:QC]", che.toString() );


        che.updateCheKindEnum( CheKindEnum.RTG );
        assertFalse( "Che is not automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:RTG (isAutomated=false)]", che.toString() );

        // For RTG the flag alone decides whether the Che is automated, and the suffix shows its
        // value.
        che.setCheIsAutomated( true );
        assertTrue( "Che is automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:RTG (isAutomated=true)]", che.toString() );

        // The flag is set back to null before the switch to RMG. RMG then reports false, so a null
        // flag reads as not automated.
        che.setCheIsAutomated( null );


        che.updateCheKindEnum( CheKindEnum.RMG );
        assertFalse( "Che is not automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:RMG (isAutomated=false)]", che.toString() );

        che.setCheIsAutomated( true );
        assertTrue( "Che is automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:RMG (isAutomated=true)]", che.toString() );


        che.updateCheKindEnum( CheKindEnum.ASH );
        assertTrue( "Che is automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:ASH]", che.toString() );


        // Without the flag, an SC is neither automated nor an auto strad.
        che.updateCheKindEnum( CheKindEnum.SC );
        assertFalse( "Che is automated", che.isAutomatedChe() );
        assertFalse(che.isAutoStrad());
        assertEquals( "Che[12345:SomeChe:SC (isAutomated=false)]", che.toString() );

        // Setting the flag makes an SC an auto strad, but it is still not an automated ITV.
        che.setCheIsAutomated( true );
        assertTrue(che.isAutoStrad());
        assertFalse(che.isAutomatedItv());
        assertEquals( "Che[12345:SomeChe:SC (isAutomated=true)]", che.toString() );


        // The flag was true on the SC, yet right after the switch to ITV the Che reports not
        // automated and isAutomated=false. The assertions therefore imply that updateCheKindEnum
        // resets the flag.
        che.updateCheKindEnum( CheKindEnum.ITV );
        assertFalse( "Che is automated", che.isAutomatedChe() );
        assertFalse(che.isAutomatedItv());
        assertEquals( "Che[12345:SomeChe:ITV (isAutomated=false)]", che.toString() );

        che.setCheIsAutomated( true );
        assertTrue(che.isAutomatedItv());
        assertEquals( "Che[12345:SomeChe:ITV (isAutomated=true)]", che.toString() );


        che.updateCheKindEnum( CheKindEnum.ASC );
        assertTrue( "Che is automated", che.isAutomatedChe() );
        assertEquals( "Che[12345:SomeChe:ASC]", che.toString() );

    }


    /**
     * An automated AGV counts as an auto truck only in AUTOTRUCK operating mode. The ITV half
     * shows that the flag alone swaps the UTR result for the automated-ITV results.
     */
    public void testIsAutoTruck()
    {
        Che che = new Che();
        che.updateCheKindEnum( CheKindEnum.AGV);
        che.setCheIsAutomated( true );
        che.setCheOperatingModeEnum( CheOperatingModeEnum.AUTOTRUCK );
        assertTrue( "che should be an auto truck", che.isAutoTruck() );
        che.setCheOperatingModeEnum( CheOperatingModeEnum.TRUCK );

        assertFalse( "che is not an auto truck", che.isAutoTruck());
        // The flag is cleared here, so the ITV switch below starts non-automated.
        che.setCheIsAutomated( false );
        assertFalse( "che is not an auto truck", che.isAutoTruck());

        // test che.isAutomatedItv
        che.updateCheKindEnum( CheKindEnum.ITV);
        assertFalse(che.isAutomatedChe());
        assertFalse(che.isAutomatedItv());
        assertFalse(che.isAgvOrAutoTruck());
        assertFalse(che.isAutoTruck());
        // A non-automated ITV is a UTR Che.
        assertTrue(che.isUtrChe());
        che.setCheIsAutomated( true );
        assertTrue(che.isAutomatedChe());
        assertTrue(che.isAutomatedItv());
        assertTrue(che.isAgvOrAutoTruck());
        // The operating mode is still TRUCK from earlier, yet an automated ITV counts as an auto
        // truck. For ITV, the flag decides this, not the mode.
        assertTrue(che.isAutoTruck());
        assertFalse(che.isUtrChe());
    }

    /**
     * Che.isItv is static and depends only on the kind: ITV, AGV and ASH are true, while QC, ASC
     * and SC are false.
     */
    public void testIsItv(){
        //  =======================================
        //  CheKind: ITV
        //  =======================================
        assertTrue("CheKind: ITV should be considered as an ITV", Che.isItv(CheKindEnum.ITV));

        //  =======================================
        //  CheKind: AGV
        //  =======================================
        assertTrue("CheKind: AGV should be considered as an ITV", Che.isItv(CheKindEnum.AGV));

        //  =======================================
        //  CheKind: ASH
        //  =======================================
        assertTrue("CheKind: ASH should be considered as an ITV", Che.isItv(CheKindEnum.ASH));

        //  =======================================
        //  CheKind: QC
        //  =======================================
        assertFalse("CheKind: QC should not be considered as an ITV", Che.isItv(CheKindEnum.QC));

        //  =======================================
        //  CheKind: ASC
        //  =======================================
        assertFalse("CheKind: ASC should not be considered as an ITV", Che.isItv(CheKindEnum.ASC));

        //  =======================================
        //  CheKind: SC
        //  =======================================
        assertFalse("CheKind: SC should not be considered as an ITV", Che.isItv(CheKindEnum.SC));
    }

    /**
     * Tests setting last Che position to Rail Tracks with >16 characters.
     */
    public void testUpdateLastChePositionToRailTrackSlotMoreThan16Characters(){
        final String trainId = "IN0001";
        // Any RGC01 left over is deleted in its own session before the test session creates it
        // again.
        final String cheShortName = "RGC01";
        sessionForYard1111().invokeRunnable(() -> {
            Che che = Che.findCheByShortName(cheShortName, Objects.requireNonNull(ContextHelper.getThreadYard()));
            ArgoUtils.carefulDelete(che, true);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            XpsDbManagerId.registerEntity(Che.class, 11);
            // The thread data source is set to TESTING before the Che is created in this session.
            ContextHelper.setThreadDataSource(DataSourceEnum.TESTING);
            Yard yard = ContextHelper.getThreadYard();
            assertNotNull(yard);
            Facility facility = yard.getYrdFacility();
            assertNotNull(facility);

            Che che = Che.findOrCreateChe(cheShortName, yard , true);
            assertNotNull(che);

            // The position is "Y:" followed by the slot. The full string is 18 characters long.
            String railTrackPos1 =  String.format("Y:%s", "378049501562.1B1");
            che.updateCheLastPosition(railTrackPos1);
            assertNotNull(che.getCheLastKnownLocPos());

            String railTrackPos2 =  String.format("Y:%s", "378049501562.null");
            // The second update uses a slot ending in ".null". It leaves a last known position in
            // place.
            che.updateCheLastPosition(railTrackPos2);
            assertNotNull(che.getCheLastKnownLocPos());

            // Check that position slot = "378049501562.1B1"
            LocPosition lastKnownPosition = che.getCheLastKnownLocPos();
            // After both updates the slot still reads "378049501562.1B1", so the ".null" position
            // did not replace the stored slot.
            assertEquals("Position slot is not matching", "378049501562.1B1", lastKnownPosition.getPosSlot());
        }).throwIfError();
    }

}
