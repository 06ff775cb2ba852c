package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.argo.business.atoms.WsWorkStateEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * SELF TESTS - TESTS THAT GENERATE TEST DATA, PERFORM AND ASSERT THEIR UPGRADE TEST, AND THEN
 * DELETE THE TEST DATA.
 */
public class ArgoUpgradeAction240003WorkShiftSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

    /**
     * The last pkey is first + count - 1, giving the ten ids 140000 to 140009.
     */
    public ArgoUpgradeAction240003WorkShiftSaTestSuite(String testName) {

        // The base test case runs the work shift logic under test against the data created below.
        super(testName, new ArgoUpgradeAction240003WorkShiftLogic());

        //Test data pkeys for the newly generated test work shifts
        _testWorkShiftPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWWORKSHIFT_RANGE_FIRSTPKEY
                , TESTDATA_NEWWORKSHIFT_RANGE_FIRSTPKEY + NUM_TEST_WORKSHIFTS - 1);
    }

    // Initialisation for executing a test case
    //----------------------------------------------------------------------------------------------------------------
    public void setUp() throws Exception {

        // Raise logging to INFO for the entity, both enums, the helper and the upgrade logic under
        // test.
        configureLoggerLevels(Level.INFO
                , new Class[]{
                        this.getClass()
                        , WorkShift.class
                        , Argo35626TestHelper.class
                        , WsWorkStateEnum.class
                        , WsResourceAssignmentEnum.class
                        , ArgoUpgradeAction240003WorkShiftLogic.class
                }
        );
        super.setUp();
    }

    /**
     * {@inheritDoc}
     * Starts hibernate at yard 1111, which owns the test entities.
     */
    @Override
    public void startHibernateForTestCase() {
        // _yard must be set here, because createTestData and findUpgradeIssues both read it.
        startHibernateAtYard1111();
        _yard = getYrd1111();
    }
    // TEST SUITE LIFECYCLE METHODS
    //----------------------------------------------------------------------------------------------------------------


    /**
     * {@inheritDoc}
     * Generate all intial test data required for the test cases
     */
    @Override
    public void createTestData() {

        // Generate the PointOfWork and WorkShift test entities
        List<PointOfWork> testPowList = _testHelper.newKeyedEntities(_yard, PointOfWork.class
                , "PointOfWork", ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray);
        List<WorkShift> testWorkShiftList = _testHelper.newKeyedEntities(_yard, WorkShift.class
                , "WorkShift", ArgoField.WORKSHIFT_PKEY, _testWorkShiftPkeyArray);

        // Generate test data for the field: WorkShift.workshiftWorkState
        int workStateIndex = 0;
        // Generate test data for the fields: WorkShift.workshiftShiftRTGAssignment, workshiftShiftForkAssignment
        int shiftRtgAssignmentIndex = 0;
        int shiftForkAssignmentIndex = 0;

        // Legacy values are cycled with modulo, so shift i gets i % max. Every enum index is used
        // as long as the enum has no more than ten values.
        int workStateMax = WsWorkStateEnum.getList().size();
        int csResourceAssignmentEnumMax = WsResourceAssignmentEnum.getList().size();

        for (WorkShift workShift : testWorkShiftList) {
            // These setters store the raw legacy long, not the enum. The upgrade later derives the
            // enum field from it.
            workShift.setWorkshiftWorkState((long) (workStateIndex++ % workStateMax));
            workShift.setWorkshiftShiftRTGAssignment((long) (shiftRtgAssignmentIndex++ % csResourceAssignmentEnumMax));
            workShift.setWorkshiftShiftForkAssignment((long) (shiftForkAssignmentIndex++ % csResourceAssignmentEnumMax));
        }

        //Assign next shift and owner POW ref-fields over the test work shifts, except for the first
        //entity so we have one that can show how nulls are dealt with.
        int powIndex = 0;
        // Starting at 1 leaves shift 0 with a null next shift and owner POW. The next shift wraps,
        // so shift 9 points at shift 0 (pkey 140000). The owner POW cycles over the three POWs:
        // shift 1 gets 141000, 2 gets 141001, 3 gets 141002 and 4 gets 141000 again.
        for (int i = 1; i < _testWorkShiftPkeyArray.length; i++) {
            WorkShift workShift = testWorkShiftList.get(i);
            workShift.setWorkshiftNextShiftPkey(testWorkShiftList.get((i + 1) % _testWorkShiftPkeyArray.length).getWorkshiftPkey());
            workShift.setWorkshiftOwnerPowPkey(testPowList.get(powIndex++ % _testPowPkeyArray.length).getPointofworkPkey());
        }

        _testHelper.saveHibernateEntities(testPowList);
        _testHelper.saveHibernateEntities(testWorkShiftList);
    }

    /**
     * {@inheritDoc}
     * Downgrade the test database - set self test data to null for those columns updated with valid values by the target
     * upgrade logic. NB this may differ from any upgrade test function called on the upgrade Action, which may set
     * the initial test data to an invalid value for the target fields, to test such upgrade is successful.
     */
    public void downgradeDatabase() {

        // Set initial test data to null for those fields successfully populated by the upgrade logic - apply to just the
        // range generated by this suite (ie not legacy data)
        _testHelper.setEntityDbTableColsToNullForColumnValueRange("WorkShift", ArgoField.WORKSHIFT_PKEY
                , NEWWORKSHIFT_FIELDS
                , _testWorkShiftPkeyArray[0], _testWorkShiftPkeyArray[_testWorkShiftPkeyArray.length - 1]);
    }

    /**
     * {@inheritDoc}
     * Downgrade the test data - effectively put the test data back into its state just prior to upgrade, and the delete
     */
    @Override
    public void deleteTestData() {

        // The reference columns are nulled first, so no test work shift still points at a shift or
        // POW that is being deleted.
        this.downgradeDatabase();

        // delete the generated test entities
        _testHelper.deleteEntityDbTableRowsForColumnValueRange("WorkShift", ArgoField.WORKSHIFT_PKEY
                , _testWorkShiftPkeyArray[0], _testWorkShiftPkeyArray[_testWorkShiftPkeyArray.length - 1]);
        // POWs are deleted after the work shifts that referenced them.
        _testHelper.deleteEntityDbTableRowsForColumnValueRange("PointOfWork", ArgoField.POINTOFWORK_PKEY
                , _testPowPkeyArray[0], _testPowPkeyArray[_testPowPkeyArray.length - 1]);

    }

    /**
     * {@inheritDoc}
     * Implements the preflight checks on the test work shifts.
     * See AbstractArgo35626UpgradeActionTestCase.checkFk() and checkEnum() for the preflight interogation logic.
     */
    @NotNull
    public Collection<String> findUpgradeIssues(final int nMaxIssues) {

        final List<String> upgradeIssues = new ArrayList<String>();

        // Preflight check: interrogate ALL test WORKSHIFTs and identify any issues the upgrade logic cannot resolve
        List<WorkShift> testWorkShifts = new ArrayList<WorkShift>();
        //Load test work shifts.
        _testHelper.loadHibernateEntitiesByDomainQuery(testWorkShifts
                , _testHelper.newSimpleDomainQuery("WorkShift", ArgoField.WORKSHIFT_YARD, _yard.getYrdGkey())
                        .addDqPredicate(PredicateFactory.in(ArgoField.WORKSHIFT_PKEY, _testWorkShiftPkeyArray)));
        // Exactly the ten generated shifts must be found. The query filters on yard and on the
        // test pkey range, so rows outside that range are never checked.
        assertEquals("incorrect number of test WORKSHIFTs found", _testWorkShiftPkeyArray.length, testWorkShifts.size());

        for (WorkShift workShift : testWorkShifts) {

            // The cap is checked once per shift, not once per issue. One shift can push the list
            // past nMaxIssues, and a cap of zero or less returns an empty list.
            if (upgradeIssues.size() >= nMaxIssues) {
                break;
            }

            // Fields that are an enum of an xpsCsEnum.
            checkEnum(upgradeIssues, workShift, WsWorkStateEnum.class
                    , ArgoField.WORKSHIFT_WORK_STATE_ENUM
                    , workShift.getWorkshiftWorkStateEnum()
                    , workShift.getWorkshiftWorkState());
            // The RTG and fork assignments share WsResourceAssignmentEnum, so both are checked
            // against the same enum class.
            checkEnum(upgradeIssues, workShift, WsResourceAssignmentEnum.class
                    , ArgoField.WORKSHIFT_SHIFT_R_T_G_ASSIGNMENT_ENUM
                    , workShift.getWorkshiftShiftRTGAssignmentEnum()
                    , workShift.getWorkshiftShiftRTGAssignment());
            checkEnum(upgradeIssues, workShift, WsResourceAssignmentEnum.class
                    , ArgoField.WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM
                    , workShift.getWorkshiftShiftForkAssignmentEnum()
                    , workShift.getWorkshiftShiftForkAssignment());
            //Fields referencing another entity, identified by its pkey field.
            checkFk(upgradeIssues, workShift
                    , PointOfWork.class
                    , ArgoField.WORKSHIFT_OWNER_POW
                    , workShift.getWorkshiftOwnerPow()
                    , workShift.getWorkshiftOwnerPowPkey());
            // The next shift refers back to WorkShift itself, by pkey.
            checkFk(upgradeIssues, workShift
                    , WorkShift.class
                    , ArgoField.WORKSHIFT_NEXT_SHIFT
                    , workShift.getWorkshiftNextShift()
                    , workShift.getWorkshiftNextShiftPkey());
        }
        return upgradeIssues;
    }

    //----------------------------------------------------------------------------------------------------------------
    // Class Variables

    private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();

    //Test data pkeys for the newly generated test entities
    private final Long[] _testWorkShiftPkeyArray;  // Range 140000 to 140009
    /**
     * POW pkeys are 141000 to 141002, so they stay apart from the work shift range.
     */
    private final Long[] _testPowPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWPOW_RANGE_FIRSTPKEY
            , TESTDATA_NEWPOW_RANGE_FIRSTPKEY + NUM_TEST_POWS - 1);

    //initialised in startHibernateForTestCase
    private Yard _yard;

    /**
     * Changing this count moves the end of the pkey range and the point where the next shift wraps
     * round.
     */
    private static final int NUM_TEST_WORKSHIFTS = 10;

    private static final long TESTDATA_NEWWORKSHIFT_RANGE_FIRSTPKEY = 140000L;

    private static final int NUM_TEST_POWS = 3;

    private static final long TESTDATA_NEWPOW_RANGE_FIRSTPKEY = 141000L;

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240003WorkShiftSaTestSuite.class);

    /**
     * These are the columns the upgrade fills. downgradeDatabase nulls them again, so this list
     * must match the fields set in the upgrade logic.
     */
    private static final MetafieldId[] NEWWORKSHIFT_FIELDS = new MetafieldId[]{
            ArgoField.WORKSHIFT_OWNER_POW,
            ArgoField.WORKSHIFT_NEXT_SHIFT,
            ArgoField.WORKSHIFT_WORK_STATE_ENUM,
            ArgoField.WORKSHIFT_SHIFT_R_T_G_ASSIGNMENT_ENUM,
            ArgoField.WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM
    };

}
