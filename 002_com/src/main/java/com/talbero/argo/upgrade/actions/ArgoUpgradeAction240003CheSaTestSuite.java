/*
 * Exercises ArgoUpgradeAction240003CheLogic against ten CHEs created in yard 1111 with pkeys
 * starting at 111000. createTestData sets each legacy numeric column, cycling through every index
 * of the matching enum. downgradeDatabase nulls the ten new columns for the pkey range so the
 * logic finds them empty. findUpgradeIssues reloads the CHEs and compares each new field with its
 * legacy source, and deleteTestData removes the rows by the same pkey range. These overridden
 * hooks belong to the base test case, which receives the logic in the constructor.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheAssistStateEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.CheTalkStatusEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;

/**
 * Tests that the CHE upgrade logic fills the new CHE enum and reference columns from the existing values.
 */
public class ArgoUpgradeAction240003CheSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

    /**
     * Constructor.
     *
     * @param inTestName - test name
     */
    public ArgoUpgradeAction240003CheSaTestSuite(String inTestName) {
        super(inTestName, new ArgoUpgradeAction240003CheLogic());
    }

    /**
     * Set logging level.
     *
     * @throws Exception - Service exception.
     */
    @Override
    public void setUp() throws Exception {
        // Levels are set before super.setUp() so that logging from the base setup for these
        // classes, including the logic under test, already runs at INFO.
        configureLoggerLevels(Level.INFO, new Class[]{
                getClass(),
                Che.class,
                Argo35626TestHelper.class,
                CheStatusEnum.class,
                ArgoUpgradeAction240003CheLogic.class
        });

        super.setUp();
    }

    @Override
    public void startHibernateForTestCase() {
        startHibernateAtYard1111();
        _yard = getYrd1111();
    }

    @Override
    public void createTestData() {
        // newKeyedEntities creates one Che per pkey in _testChePkeyArray, in yard _yard, keyed on
        // CHE_PKEY.
        List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che", ArgoField.CHE_PKEY, _testChePkeyArray);

        // Each array covers the enum indexes from 0 up to the enum's size minus one.
        Long[] cheStatusValues = _testHelper.generateIdRange(0L, CheStatusEnum.getEnumList().size() - 1);
        Long[] cheMessageStatusValues = _testHelper.generateIdRange(0L, CheMessageStatusEnum.getEnumList().size() - 1);
        Long[] cheTalkStatusValues = _testHelper.generateIdRange(0L, CheTalkStatusEnum.getEnumList().size() - 1);
        Long[] cheKindValues = _testHelper.generateIdRange(0L, CheKindEnum.getEnumList().size() - 1);
        Long[] cheOperatingModeValues = _testHelper.generateIdRange(0L, CheOperatingModeEnum.getEnumList().size() - 1);
        Long[] cheAssistStateValues = _testHelper.generateIdRange(0L, CheAssistStateEnum.getEnumList().size() - 1);

        int cheIndex = 0;
        for (Che che: testCheList) {
            // The modulo wraps each index around its array, so with ten CHEs and an enum of four
            // values the CHEs get 0, 1, 2, 3, 0, 1, 2, 3, 0, 1. Every value is used when there are
            // at least as many CHEs as values.
            che.setCheStatus(cheStatusValues[cheIndex % cheStatusValues.length]);
            che.setCheMessageStatus(cheMessageStatusValues[cheIndex % cheMessageStatusValues.length]);
            che.setCheTalkStatus(cheTalkStatusValues[cheIndex % cheTalkStatusValues.length]);
            che.setCheKind(cheKindValues[cheIndex % cheKindValues.length]);
            che.setCheOperatingMode(cheOperatingModeValues[cheIndex % cheOperatingModeValues.length]);
            che.setCheAssistState(cheAssistStateValues[cheIndex % cheAssistStateValues.length]);

            cheIndex++;
        }

        // Saving writes the legacy values; the new columns are cleared separately by
        // downgradeDatabase.
        _testHelper.saveHibernateEntities(testCheList);
    }

    @Override
    public void downgradeDatabase() {
        // The bounds are the first and last array elements, 111000 and 111009, so any CHE row in
        // that pkey range is affected, not just those created here.
        _testHelper.setEntityDbTableColsToNullForColumnValueRange("Che", ArgoField.CHE_PKEY, NEWCHE_FIELDS, _testChePkeyArray[0], _testChePkeyArray[_testChePkeyArray.length - 1]);
    }

    @Override
    public void deleteTestData() {
        _testHelper.deleteEntityDbTableRowsForColumnValueRange("Che", ArgoField.CHE_PKEY, _testChePkeyArray[0], _testChePkeyArray[_testChePkeyArray.length - 1]);
    }

    /**
     * Return list (up to inMaxIssues) data issues.
     *
     * @param inMaxIssues - Maximum issues to report (if max issues reached, then stop processing)
     * @return Collection<String> - issues. Or empty collection when no issues.
     */
    @Override
    @NotNull
    public Collection<String> findUpgradeIssues(int inMaxIssues) {
        List<String> upgradeIssues = new ArrayList<String>();

        List<Che> testChes = new ArrayList<Che>();
        // The reload is restricted to the test yard and the test pkeys, so other CHEs in the
        // database are never checked.
        _testHelper.loadHibernateEntitiesByDomainQuery(testChes,
                _testHelper.newSimpleDomainQuery("Che", ArgoField.CHE_YARD, _yard.getYrdGkey())
                        .addDqPredicate(PredicateFactory.in(ArgoField.CHE_PKEY, _testChePkeyArray)));

        // A count other than ten fails the test outright instead of being reported as an issue.
        assertEquals("incorrect number of test CHEs found", _testChePkeyArray.length, testChes.size());

        for (Che che: testChes) {
            // The limit is tested once per CHE, so one CHE's checks may still push the list past
            // inMaxIssues.
            if (upgradeIssues.size() >= inMaxIssues) {
                break;
            }

            // Each checkEnum call pairs a new enum field with the legacy numeric value it was
            // derived from.
            checkEnum(upgradeIssues, che, CheStatusEnum.class, ArgoField.CHE_STATUS_ENUM, che.getCheStatusEnum(), che.getCheStatus());
            checkEnum(upgradeIssues, che, CheMessageStatusEnum.class, ArgoField.CHE_MESSAGE_STATUS_ENUM, che.getCheMessageStatusEnum(), che.getCheMessageStatus());
            checkEnum(upgradeIssues, che, CheTalkStatusEnum.class, ArgoField.CHE_TALK_STATUS_ENUM, che.getCheTalkStatusEnum(), che.getCheTalkStatus());
            checkEnum(upgradeIssues, che, CheKindEnum.class, ArgoField.CHE_KIND_ENUM, che.getCheKindEnum(), che.getCheKind());
            checkEnum(upgradeIssues, che, CheOperatingModeEnum.class, ArgoField.CHE_OPERATING_MODE_ENUM, che.getCheOperatingModeEnum(), che.getCheOperatingMode());
            checkEnum(upgradeIssues, che, CheAssistStateEnum.class, ArgoField.CHE_ASSIST_STATE_ENUM, che.getCheAssistStateEnum(), che.getCheAssistState());
            // Each checkFk call pairs a new reference with the pkey or id it was resolved from,
            // matching the setters the logic calls.
            checkFk(upgradeIssues, che, ChePool.class, ArgoField.CHE_POOL, che.getChePool(), che.getChePoolPkey());
            checkFk(upgradeIssues, che, PointOfWork.class, ArgoField.CHE_POINT_OF_WORK, che.getChePointOfWork(), che.getChePowPkey());
            checkFk(upgradeIssues, che, Che.class, ArgoField.CHE_ASSIGNED_CHE, che.getCheAssignedChe(), che.getCheAssignedCheId());
            checkFk(upgradeIssues, che, Che.class, ArgoField.CHE_CLERK_LAST_LANDED_CHE, che.getCheClerkLastLandedChe(), che.getCheClerkLastLandedCheId());
        }

        return upgradeIssues;
    }

    /** For new columns added to the CHE table **/
    private static final MetafieldId[] NEWCHE_FIELDS = new MetafieldId[] {
            ArgoField.CHE_STATUS_ENUM,
            ArgoField.CHE_TALK_STATUS_ENUM,
            ArgoField.CHE_MESSAGE_STATUS_ENUM,
            ArgoField.CHE_KIND_ENUM,
            ArgoField.CHE_OPERATING_MODE_ENUM,
            ArgoField.CHE_ASSIST_STATE_ENUM,
            ArgoField.CHE_POOL,
            ArgoField.CHE_POINT_OF_WORK,
            ArgoField.CHE_ASSIGNED_CHE,
            ArgoField.CHE_CLERK_LAST_LANDED_CHE
    };
    private Yard _yard;

    /**
     * This field is declared before _testChePkeyArray because instance fields initialize in order,
     * and that array's initializer calls this helper.
     */
    private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();

    private static final int NUM_TEST_CHES = 10;
    private static final long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 111000L;
    /**
     * Ten pkeys, 111000 to 111009, shared by createTestData, downgradeDatabase, deleteTestData and
     * the reload query.
     */
    private final Long[] _testChePkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHE_RANGE_FIRSTPKEY, TESTDATA_NEWCHE_RANGE_FIRSTPKEY + NUM_TEST_CHES - 1);

} // end ArgoUpgradeAction240003CheSaTestSuite
