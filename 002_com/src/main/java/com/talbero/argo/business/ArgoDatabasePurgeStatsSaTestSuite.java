package com.talbero.argo.business;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Class for SA testing of {@link ArgoDatabasePurgeStats}.
 *
 */
public class ArgoDatabasePurgeStatsSaTestSuite extends BaseArgoTestCase {
    public ArgoDatabasePurgeStatsSaTestSuite(@NotNull String inTestName) {
        super(inTestName);
    }

    /**
     * Checks that purge jobs are reported suspended while failed purges remain, and not after they are removed.
     */
    public void testSuspendedPurgeJobs() {

        // setUpTestData itself fails if the stats already report a suspended job, so the initial
        // assertion starts from a known state.
        UserContext testUserContext = getTestUserContextAtCpx11();
        ArgoDatabasePurgeStatsTestHelper dbPurgeStatsTestHelper = new ArgoDatabasePurgeStatsTestHelper(testUserContext);
        dbPurgeStatsTestHelper.setUpTestData();

        //Check initial state
        ArgoDatabasePurgeStatsTestHelper.assertDatabasePurgeStats("initial", ArgoDatabasePurgeStatsTestHelper.getPurgeStats(), false);

        ArgoDatabasePurgeBean argoDbPurgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");

        //Run purge twice - first two times it will set the suspended state
        argoDbPurgeBean.purgeDatabaseWithoutJobContext(testUserContext, null, null);
        ArgoDatabasePurgeStatsTestHelper.assertDatabasePurgeStats("pass1; should be suspended", ArgoDatabasePurgeStatsTestHelper.getPurgeStats(), true);
        argoDbPurgeBean.purgeDatabaseWithoutJobContext(testUserContext, null, null);
        ArgoDatabasePurgeStatsTestHelper.assertDatabasePurgeStats("pass2; should be suspended", ArgoDatabasePurgeStatsTestHelper.getPurgeStats(), true);
        //removal of failed purges should allow the purge job to run
        dbPurgeStatsTestHelper.tearDownFailedPurges();
        // Only the failed-entity rows were removed. The purge state row and the log entries remain
        // for this pass.
        argoDbPurgeBean.purgeDatabaseWithoutJobContext(testUserContext, null, null);
        ArgoDatabasePurgeStatsTestHelper.assertDatabasePurgeStats("pass3; should not be suspended", ArgoDatabasePurgeStatsTestHelper.getPurgeStats(), false);

        // This cleanup is not in a finally block, so a failed assertion leaves the data behind.
        // The next setUpTestData clears it first.
        dbPurgeStatsTestHelper.tearDownTestData();
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStatsSaTestSuite.class);
}
