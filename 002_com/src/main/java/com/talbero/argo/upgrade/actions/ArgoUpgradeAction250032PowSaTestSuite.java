/*
 * Integration test for the point-of-work upgrade logic passed to the superclass. It saves one POW
 * per test pkey at yard 1111 with numeric dispatch mode and QC last move type values, then
 * overwrites their text enum columns with 'JUNK' through JDBC, so the upgrade has to rebuild those
 * columns. findUpgradeIssues reloads the same POWs by pkey and reports each one whose enum does
 * not match its number. startHibernateForTestCase has to run before createTestData and
 * findUpgradeIssues, because both read _yard. deleteTestData removes the rows by pkey range.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction250032PowSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {


    public ArgoUpgradeAction250032PowSaTestSuite(String inTestName) {
        // ArgoUpgradeAction250032PointOfWorkLogic is the logic this suite checks, and the
        // superclass receives it along with the test name.
        super(inTestName, new ArgoUpgradeAction250032PointOfWorkLogic());
    }

    @Override
    public void setUp() throws Exception {
        // Logging levels are set before super.setUp() so that they are already in place while the
        // superclass setup runs.
        configureLoggerLevels(Level.INFO, new Class[]{this.getClass(),
                PointOfWork.class,
                Argo35626TestHelper.class,
                ArgoUpgradeAction240003PointOfWorkLogic.class
        });
        super.setUp();
	}

    @Override
    public void startHibernateForTestCase() {
        startHibernateAtYard1111();
        // Caches the yard 1111 entity. createTestData and findUpgradeIssues scope their POWs to it
        // and would fail on a null _yard if this had not run.
        _yard = getYrd1111();
    }


    /***
     * creating pows with test data and setting their dispatch mode and qc last move type enum columns to 'JUNK' in DB
     */
    @Override
    public void createTestData() {
        // One PointOfWork is created in the yard for each pkey in _testPowPkeyArray.
        List testPowList = _testHelper.newKeyedEntities(_yard, PointOfWork.class, "PointOfWork", ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray);

        // The candidate numeric values are the helper's id range from 0 to the enum count minus
        // one, giving one value per enum entry.
        Long[] powDispatchModeXpsValues = _testHelper.generateIdRange(0L, (long) PowDispatchModeEnum.getEnumList().size() - 1L);
        Long[] powQcLastMoveTypeXpsValues = _testHelper.generateIdRange(0L, (long) WiMoveKindEnum.getEnumList().size() - 1L);

        int powIndex = 0;
        for (Object o : testPowList) {
            PointOfWork pow = (PointOfWork) o;

            // The modulo cycles through the values when there are more POWs than values. For
            // example, with nine candidates the tenth POW (index 9) gets value 0 again.
            pow.setPointofworkDispatchMode(powDispatchModeXpsValues[powIndex % powDispatchModeXpsValues.length]);
            pow.setPointofworkQcLastMoveType(powQcLastMoveTypeXpsValues[powIndex % powQcLastMoveTypeXpsValues.length]);

            powIndex++;
        }

        // The entities are saved and the Hibernate work is ended before the JDBC updates, so the
        // raw SQL below is the last write to the enum columns.
        _testHelper.saveHibernateEntities(testPowList);
        endHibernate();

        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        JdbcTemplate jt = new JdbcTemplate(dbHelper.getDataSource());
        // The 'JUNK' marker is not one of the enum names checked in findUpgradeIssues, so only a
        // rebuild from the numeric column lets the checks pass. The WHERE clause matches every row
        // of xps_pointofwork whose numeric column differs from -999, not only the test pkeys. Rows
        // with a NULL numeric column are not updated, because a SQL comparison with NULL is never
        // true.
        String sqlString = "UPDATE xps_pointofwork";
        sqlString = sqlString + " SET qc_last_move_type_enum = 'JUNK' ";
        sqlString = sqlString + " WHERE qc_last_move_type != -999";
        jt.update(sqlString);

        // Applies the same marker to the dispatch mode text column, with the same table-wide WHERE
        // rule.
        sqlString = "UPDATE xps_pointofwork";
        sqlString = sqlString + " SET dispatch_mode_enum = 'JUNK' ";
        sqlString = sqlString + " WHERE dispatch_mode  != -999";
        jt.update(sqlString);
    }

    @Override
    public void downgradeDatabase() {
        // nothing to do here
    }

    @Override
    public void deleteTestData() {
        // Deletes PointOfWork rows whose pkey lies between the first and last test pkey. This
        // relies on the array being ascending, which holds because it is generated upward from
        // 112000.
        _testHelper.deleteEntityDbTableRowsForColumnValueRange("PointOfWork", ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray[0], _testPowPkeyArray[_testPowPkeyArray.length - 1]);
    }

    @NotNull
    @Override
    public Collection<String> findUpgradeIssues(int inMaxIssues) {
        List<String> upgradeIssues = new ArrayList<String>();

        List<PointOfWork> testPows = new ArrayList<PointOfWork>();
        // Reloads only the test POWs, matching on this yard and on pkeys in the test array, so
        // other rows touched by the table-wide SQL are never checked.
        _testHelper.loadHibernateEntitiesByDomainQuery(testPows,
                _testHelper.newSimpleDomainQuery("PointOfWork", ArgoField.POINTOFWORK_YARD, _yard.getYrdGkey())
                        .addDqPredicate(PredicateFactory.in(ArgoField.POINTOFWORK_PKEY, _testPowPkeyArray)));

        // A missing or extra POW fails the test outright instead of being reported as an issue.
        assertEquals("incorrect number of test POWs found", _testPowPkeyArray.length, testPows.size());

        // The else-if chains give each POW at most one dispatch mode issue and at most one QC last
        // move type issue. For example, a POW with dispatch mode 2 whose enum reads MANUAL adds
        // "DISPATCH MODE Not Right, Should Be AUTO".
        for (PointOfWork pow : testPows) {

            if ( pow.getPointofworkDispatchMode() == 0L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.STOP) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be STOP");
            } else if (pow.getPointofworkDispatchMode() == 1L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.MANUAL) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be MANUAL");
            } else if (pow.getPointofworkDispatchMode() == 2L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.AUTO) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be AUTO");
            } else if (pow.getPointofworkDispatchMode() == 4L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.CUSTOM) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be CUSTOM");
            } else if (pow.getPointofworkDispatchMode() == 5L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.TRUCKSONLY) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be TRUCKSONLY");
            }else if (pow.getPointofworkDispatchMode() == 6L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.A4) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be A4");
            }else if (pow.getPointofworkDispatchMode() == 7L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.OPTIMIZE) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be OPTIMIZE");
            }else if (pow.getPointofworkDispatchMode() == 8L && pow.getPointofworkDispatchModeEnum() != PowDispatchModeEnum.OPTIMIZETRUCKS) {
                upgradeIssues.add("DISPATCH MODE Not Right, Should Be OPTIMIZETRUCKS");
            }else if(pow.getPointofworkDispatchMode() > 8L && pow.getPointofworkDispatchMode() == 1L ) {
                assertTrue("DISPATCH MODE should be between 0 - 8 and should not be 1", false);
            }

            // QC last move type numbers 0 to 9 map in order to Receival through Other. A number
            // above 9 fails the test through assertTrue(false) instead of adding an issue.
            if ( pow.getPointofworkQcLastMoveType() == 0L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.Receival) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be Receival");
            } else if (pow.getPointofworkQcLastMoveType() == 1L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.YardShift) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be YardShift");
            } else if (pow.getPointofworkQcLastMoveType() == 2L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.Delivery) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be Delivery");
            } else if ((pow.getPointofworkQcLastMoveType() == 3L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.YardMove)) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be YardMove");
            } else if (pow.getPointofworkQcLastMoveType() == 4L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.VeslDisch) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be VeslDisch");
            }else if (pow.getPointofworkQcLastMoveType() == 5L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.VeslLoad) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be VeslLoad");
            }else if (pow.getPointofworkQcLastMoveType() == 6L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.ShiftOnBoard) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be ShiftOnBoard");
            }else if (pow.getPointofworkQcLastMoveType() == 7L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.RailDisch) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be RailDisch");
            }else if (pow.getPointofworkQcLastMoveType() == 8L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.RailLoad) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be RailLoad");
            }else if (pow.getPointofworkQcLastMoveType() == 9L && pow.getPointofworkQcLastMoveTypeEnum() != WiMoveKindEnum.Other) {
                upgradeIssues.add("QC LAST MOVE TYPE not RIGHT, should be Other");
            }else if(pow.getPointofworkQcLastMoveType() > 9L){
                assertTrue("QC LAST MOVE TYPE should be between 0 - 9", false);
            }
        }
        // An empty list means every reloaded POW had enums matching its numbers.
        return upgradeIssues;
    }


    private static final MetafieldId[] NEWPOW_FIELDS = new MetafieldId[]{
          ArgoField.POINTOFWORK_DISPATCH_MODE_ENUM,
          ArgoField.POINTOFWORK_QC_LAST_MOVE_TYPE_ENUM
    };

    /**
     * Together with the first pkey, this fixes the end of the range at 112000 + 10 - 1 = 112009.
     */
    private static final int NUM_TEST_POWS = 10;

    // For test creation, assuming no other test or installed distribution has set of test entities. For test data creation only; not used when in upgrade mode.
    private static final long TESTDATA_NEWPOW_RANGE_FIRSTPKEY = 112000L;

    /**
     * Declared before _testPowPkeyArray because field initializers run in textual order and the
     * array's initializer calls this helper.
     */
    private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();
    private final Long[] _testPowPkeyArray = _testHelper.generateIdRange(TESTDATA_NEWPOW_RANGE_FIRSTPKEY, TESTDATA_NEWPOW_RANGE_FIRSTPKEY + NUM_TEST_POWS - 1);

    /**
     * Set in startHibernateForTestCase.
     */
    private Yard _yard;
}
