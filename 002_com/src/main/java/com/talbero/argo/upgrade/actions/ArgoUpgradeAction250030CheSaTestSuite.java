package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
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

/**
 * Checks the Che kind upgrade. One Che is created per CheKindEnum entry with integer kinds 0, 1, 2
 * and so on. Then every row except kind 11 gets kind_enum 'AGV', so the upgrade has to correct the
 * enum for all of them.
 */
public class ArgoUpgradeAction250030CheSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

    /**
     * TEST INITIALIZATION, DOWNGRADE, AND UPGRADE ************************************************************************
     */

    /**
     * ArgoUpgradeAction250030CheSaTestSuite Constructor.
     *
     * @param inTestName The name of the test.
     */
    public ArgoUpgradeAction250030CheSaTestSuite(String inTestName) {
        // Supplies the upgrade logic this suite runs through the base test case; the same class is
        // listed for INFO logging in setUp.
        super(inTestName, new ArgoUpgradeAction250030CheLogic());
    }

    /**
     * Set up the database for the test case.
     *
     * @throws Exception if the setup fails to complete
     */
    @Override
    public void setUp() throws Exception {

        //SET THE LOGGER LEVEL TO INFO
        configureLoggerLevels(Level.INFO,
                new Class[]{this.getClass(),
                        Che.class,
                        Argo35626TestHelper.class,
                        CheStatusEnum.class,
                        ArgoUpgradeAction250030CheLogic.class});

        //CALL THE PARENT SETUP
        super.setUp();

    }

    /**
     * Start Hibernate for the test case.
     */
    @Override
    public void startHibernateForTestCase() {

        //START HIBERNATE
        startHibernateAtYard1111();

        //SET THE YARD WE ARE EXPECTING TO USE
        _yard = getYrd1111();

    }

    /**
     * Create the test data we need.
     */
    @Override
    public void createTestData() {

        /* CREATE TEST CHE ENTITIES ****************/
        {
            //CREATE INTEGER CHE KIND RANGE FOR FIELD SETTING
            List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che", ArgoField.CHE_PKEY, _testChePkeyArray);
            // Inclusive range from 0 to list size minus one; with 17 enum entries this gives 0
            // through 16, the values the checks below expect.
            Long[] cheKindEnumValues = _testHelper.generateIdRange(0L, CheKindEnum.getEnumList().size() - 1);

            // NUM_TEST_CHES equals the enum list size, so each Che gets a distinct kind. The
            // modulo only matters if the two counts ever differ, and then kinds repeat instead of
            // overrunning the array.
            int cheIndex = 0;
            for (Che che : testCheList) {

                //SET EACH ENTITY TO A LEGIT, "INTEGER VALID" CHE KIND ENUM VALUE
                che.setCheKind(cheKindEnumValues[cheIndex % cheKindEnumValues.length]);
                cheIndex++;
            }

            //SAVE THE ENTITIES
            _testHelper.saveHibernateEntities(testCheList);
            // The Hibernate work is ended before the raw SQL, so the update runs against rows
            // already saved rather than alongside an open session.
            endHibernate();


            //SET THE KIND ENUM OF EVERY RECORD WHOSE KIND ISN'T 11 TO 'AGV'
            DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
            // Plain JDBC on the application data source, outside Hibernate, so the mismatched enum
            // values go straight into the table.
            JdbcTemplate jt = new JdbcTemplate(dbHelper.getDataSource());

            // No pkey filter: every xps_che row whose kind is not 11 is changed, not only the test
            // range. Kind 11 is left out because 'AGV' is already its correct value.
            String sqlString = "UPDATE xps_che";
            sqlString += " SET kind_enum = 'AGV' ";
            sqlString += " WHERE kind != 11";
            jt.update(sqlString);

        }
    }


    /**
     * Downgrade the Database, nothing to do
     */
    @Override
    public void downgradeDatabase() {

        /* NO DOWNGRADE IS DONE FOR THIS TEST CASE. */


    }

    /**
     * Delete all entities created by this test suite.
     */
    @Override
    public void deleteTestData() {

        /* DELETE CHE METADATA *************************/
        {
            //DELETE ONLY THE CHE ROWS WE CREATED
            _testHelper.deleteEntityDbTableRowsForColumnValueRange("Che", ArgoField.CHE_PKEY,
                    _testChePkeyArray[0],
                    _testChePkeyArray[_testChePkeyArray.length - 1]);
        }
    }


    /**
     * TEST LOGIC *************************************************************************
     */

    /**
     * Inspect the upgraded database data for issues.
     * Do not modify the DB during this method. If you need to make changes in the DB, make them in createTestData().
     */
    @Override
    @NotNull
    public Collection<String> findUpgradeIssues(int inMaxIssues) {

        //CREATE ARRAY TO HOLD ISSUES
        List<String> upgradeIssues = new ArrayList<String>();


        /* VERIFY THE TEST CHES **********************************************************/
        {
            //FIND THE TEST ENTITIES
            List<Che> testChes = new ArrayList<Che>();
            // Limited to the test yard and the test pkeys, so other Che rows in the table do not
            // count toward the size check below.
            _testHelper.loadHibernateEntitiesByDomainQuery(testChes,
                    _testHelper.newSimpleDomainQuery
                            (
                                    "Che",
                                    ArgoField.CHE_YARD,
                                    _yard.getYrdGkey())

                            .addDqPredicate(PredicateFactory.in(ArgoField.CHE_PKEY, _testChePkeyArray))

                    );

            //ASSERT WE FOUND THE RIGHT NUMBER OF CHES
            assertEquals("incorrect number of test CHEs found", _testChePkeyArray.length, testChes.size());

           //VERIFY EACH ENTITY
            for (Che che : testChes) {

                /* --------------------------------------
                 * TEST SCENARIO:
                 * ATTRIBUTE UPGRADER TOOK OVER AND SAVED CHML INTEGER VALUES
                 * INTO THE NEW ENUM FLAGS
                 * -------------------------------------*/
                if (che.getCheKind() == 0L &&  //CHE_KIND_ENUM 'UNKN' SHOULD BE 0 IN THE DATABASE
                        che.getCheKindEnum() != CheKindEnum.UNKN) {

                    // Each kind value has one expected enum; a Che whose enum matches its kind
                    // adds no issue.
                    upgradeIssues.add("Che Kind Enum Not Right, Should Be Unknown");
                    continue;
                }
                else if (che.getCheKind() == 1L &&  //CHE_KIND_ENUM 'SC' SHOULD BE 1 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.SC) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be SC");
                    continue;
                }
                else if (che.getCheKind() == 2L &&  //CHE_KIND_ENUM 'RTG' SHOULD BE 2 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.RTG) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be RTG");
                    continue;
                }
                else if (che.getCheKind() == 3L &&  //CHE_KIND_ENUM 'ITV' SHOULD BE 3 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.ITV) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be ITV");
                    continue;
                }
                else if (che.getCheKind() == 4L &&  //CHE_KIND_ENUM 'QC' SHOULD BE 4 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.QC) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be QC");
                    continue;
                }
                else if (che.getCheKind() == 5L &&  //CHE_KIND_ENUM 'FLT' SHOULD BE 5 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.FLT) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be FLT");
                    continue;
                }
                else if (che.getCheKind() == 6L &&  //CHE_KIND_ENUM 'MAN' SHOULD BE 6 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.MAN) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be MAN");
                    continue;
                }
                else if (che.getCheKind() == 7L &&  //CHE_KIND_ENUM 'RMG' SHOULD BE 7 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.RMG) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be RMG");
                    continue;
                }
                else if (che.getCheKind() == 8L &&  //CHE_KIND_ENUM 'MTT' SHOULD BE 8 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.MTT) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be MTT");
                    continue;
                }
                else if (che.getCheKind() == 9L &&  //CHE_KIND_ENUM 'MTS' SHOULD BE 9 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.MTS) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be MTS");
                    continue;
                }
                else if (che.getCheKind() == 10L &&  //CHE_KIND_ENUM 'RST' SHOULD BE 10 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.RST) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be RST");
                    continue;
                }
                else if (che.getCheKind() == 11L &&  //CHE_KIND_ENUM 'AGV' SHOULD BE 11 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.AGV) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be AGV");
                    continue;
                }
                else if (che.getCheKind() == 12L &&  //CHE_KIND_ENUM 'TT' SHOULD BE 12 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.TT) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be TT");
                    continue;
                }
                else if (che.getCheKind() == 13L &&  //CHE_KIND_ENUM 'ASC' SHOULD BE 13 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.ASC) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be ASC");
                    continue;
                }
                else if (che.getCheKind() == 14L &&  //CHE_KIND_ENUM 'WSV' SHOULD BE 14 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.WSV) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be WSV");
                    continue;
                }
                else if (che.getCheKind() == 15l &&  //CHE_KIND_ENUM 'ASH' SHOULD BE 15 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.ASH) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be ASH");
                    continue;
                }
                else if (che.getCheKind() == 16l &&  //CHE_KIND_ENUM 'LASTPLACEHOLDER' SHOULD BE 16 IN THE DATABASE
                    che.getCheKindEnum() != CheKindEnum.LASTPLACEHOLDER) {

                    upgradeIssues.add("Che Kind Enum Not Right, Should be LASTPLACEHOLDER");
                    continue;
                }
                else if (che.getCheKind() > 16l) {

                    // A kind above 16 fails the test at once instead of being recorded as an
                    // issue; negative kinds are not checked.
                    assertTrue("Long Che Kind Value should be between 0 - 15", false);
                }

            }
        }

        // An empty list means every test Che has the enum matching its integer kind.
        return upgradeIssues;
    }

    /**
     * TEST METHOD ASSIGNMENTS ********************************************************************************************
     */
    // CONSTANTS
    private static final int NUM_TEST_CHES = CheKindEnum.getEnumList().size();
    /**
     * Test pkeys run from 111000 up; with 17 enum entries that is 111000 through 111016, and
     * deleteTestData removes exactly that range.
     */
    private static final long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 111000L;

    // FIELDS TO UPDATE
    private static final MetafieldId[] NEWCHE_FIELDS = new MetafieldId[]{

            ArgoField.CHE_KIND_ENUM,


    };

    // PRIVATE MEMBERS
    private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();
    /**
     * This must stay below _testHelper: field initializers run in textual order, and the helper
     * would still be null if this came first.
     */
    private final Long[] _testChePkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHE_RANGE_FIRSTPKEY,
                    TESTDATA_NEWCHE_RANGE_FIRSTPKEY + NUM_TEST_CHES - 1);
    /**
     * Assigned in startHibernateForTestCase; null until then.
     */
    private Yard _yard;
    
}
