/*
 * Tests how SystemDiagnosticUtils reports failures while it gathers UCP connection pool statistics
 * from a data source, plus one archive purge check. Each statistics test passes a crafted data
 * source to loadUcpDataSourceStubValues through a shared helper. That helper requires the stub's
 * state to be ERROR and each given regular expression to match at least one logged line. PowerMock
 * prepares the utility class so that one test can replace a single static method while the others
 * run the real code.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.util.ExprCountingAppender;
import com.talbero.framework.util.LogUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.easymock.IAnswer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.runner.RunWith;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.modules.junit4.PowerMockRunner;
import org.springframework.jdbc.datasource.DelegatingDataSource;

@RunWith(PowerMockRunner.class)
@PrepareForTest(SystemDiagnosticUtils.class)
public final class SystemDiagnosticUtilsSaTestSuite extends TestCase {

    /**
     * Runs the tests through PowerMock's JUnit 3 suite, so that the class named in the annotation
     * can be mocked statically.
     */
    public static TestSuite suite() throws Exception {
        return new PowerMockSuite(SystemDiagnosticUtilsSaTestSuite.class);
    }

    public void testNoStatsObjectGetter() {
        // A plain delegating data source has no getStatistics method, so both a failed bean field
        // read and a failed statistics read must show up in the log.
        assertStatisticsGatheringDataSourceFailureResult(new DelegatingDataSource(),
                "^.*cannot obtain value for UCP bean field\\(InitialPoolSize\\).*$",
                "^.*can't read UCP statistics using method\\(getStatistics\\); caught.*$");
    }

    public void testNullStatsObjectReturned() {
        // This test and the next supply a getStatistics method whose result is wrong in a
        // different way: first null, then an object of an unexpected class.
        assertStatisticsGatheringDataSourceFailureResult(getMockUcpDataSource(null),
                "^.*can't read UCP statistics using method\\(getStatistics\\); null returned.*$");
    }

    public void testIncompatibleStatsObjectReturned() {
        assertStatisticsGatheringDataSourceFailureResult(getMockUcpDataSource(new Object()),
                "^.*can't read UCP statistics using method\\(getStatistics\\); unexpected class.*$");
    }

    public void testMockStatsObjectReturned() {
        Object mockUcpStatisticsObject = getMockNonCompliantUcpStatisticsObject();
        // Only getExpectedUcpDsStatsClassName is replaced, so the utility accepts the anonymous
        // statistics object's class while the rest of SystemDiagnosticUtils stays real.
        PowerMock.mockStaticPartial(SystemDiagnosticUtils.class, "getExpectedUcpDsStatsClassName");
        // The expectation permits two calls: the direct call below and one made by the code under
        // test.
        EasyMock.expect(SystemDiagnosticUtils.getExpectedUcpDsStatsClassName()).andReturn(mockUcpStatisticsObject.getClass().getName()).times(2);
        PowerMock.replayAll();
        String expectedUcpDsStatsClassName = SystemDiagnosticUtils.getExpectedUcpDsStatsClassName();
        LogUtils.forceLogAtInfo(LOGGER, String.format("expectedUcpDsStatsClassName(%s)", expectedUcpDsStatsClassName));

        // With the class accepted, the failure moves to reading a field that the statistics object
        // does not expose.
        assertStatisticsGatheringDataSourceFailureResult(getMockUcpDataSource(mockUcpStatisticsObject),
                "^.*cannot obtain value for UCP bean field\\(CumulativeConnectionBorrowedCount\\).*$");
    }

    /**
     * One purge state row that has already purged records means the purge is scheduled, so the
     * report must not claim it was never scheduled. The mock answers like the database: a query
     * limited to rows with TOTAL_PURGED = 0 does not return this row.
     */
    public void testArchivePurgeWithPurgedRowIsScheduled() {
        final Map<String, Object> state = new HashMap<String, Object>();
        state.put("NAME", "ENTITY_A");
        state.put("STATUS", "ACTIVE");
        state.put("TOTAL_PURGED", 5L);
        DatabaseHelper dbHelper = EasyMock.createMock(DatabaseHelper.class);
        // anyTimes lets the diagnosis issue any number of queries, and only those naming
        // ARCHIVE_PURGE_STATE without the TOTAL_PURGED = 0 filter see the row.
        EasyMock.expect(dbHelper.queryForList(EasyMock.anyString())).andAnswer(new IAnswer<List<Map<String, Object>>>() {
            @Override
            public List<Map<String, Object>> answer() {
                String sql = (String) EasyMock.getCurrentArguments()[0];
                if (!sql.contains("ARCHIVE_PURGE_STATE") || sql.contains("TOTAL_PURGED = 0")) {
                    return Collections.emptyList();
                }
                return Collections.singletonList(state);
            }
        }).anyTimes();
        EasyMock.replay(dbHelper);

        String report = SystemDiagnosticUtils.doArchivePurgeSelfDiagnosis(dbHelper);
        // The report itself is the failure message, so a failing run shows the whole text.
        assertFalse(report, report.contains("Purge was never scheduled"));
    }

    //>=============================================================================================================
    //helpers

    @NotNull
    private static DataSource getMockUcpDataSource(@Nullable final Object inStatisticsObject) {
        // The anonymous subclass adds public getUser and getStatistics methods that
        // DelegatingDataSource lacks. Because the return type is DataSource, the code under test
        // can reach them only by reflection, which matches the method name in the expected log
        // messages.
        return new DelegatingDataSource() {
            @Nullable
            public String getUser() {
                return "mockUser";
            }

            @Nullable
            public Object getStatistics() {
                return inStatisticsObject;
            }
        };
    }

    @NotNull
    private static Object getMockNonCompliantUcpStatisticsObject() {
        // Exposes only one getter, and it returns null, so any other statistics field the utility
        // reads cannot be found.
        return new Object() {
            @Nullable
            public Long getCumulativeConnectionUseTime() {
                return null;
            }
        };
    }

    private static void assertStatisticsGatheringDataSourceFailureResult(@NotNull final DataSource inDataSource,
                                                                          @NotNull String... inExpectedFailureExprs) {
        UcpDataSourceStub ucpDataSourceStub = new UcpDataSourceStub();

        // One counting appender per expected expression, attached to the root logger so that it
        // sees the output of every logger.
        ExprCountingAppender[] exprCountingAppenders = new ExprCountingAppender[inExpectedFailureExprs.length];
        Logger logger = LOGGER;
        Logger rootLogger = Logger.getRootLogger();
        Collection<String> nonMatchedExprs = new LinkedList<String>();
        try {
            for (int exprIndex = 0; exprIndex < inExpectedFailureExprs.length; exprIndex++) {
                ExprCountingAppender exprCountingAppender =
                        new ExprCountingAppender(Pattern.compile(inExpectedFailureExprs[exprIndex]));
                exprCountingAppenders[exprIndex] = exprCountingAppender;
                rootLogger.addAppender(exprCountingAppender);
            }
            SystemDiagnosticUtils.loadUcpDataSourceStubValues(ucpDataSourceStub, inDataSource, -1);
            assertEquals(NodeStatusTypeEnum.ERROR.getName(), ucpDataSourceStub.getDsState());
        } finally {
            // Appenders are always detached, even when the state assertion throws, so later tests
            // are not counted; expressions with zero matches are collected, and each count is
            // logged.
            for (int exprIndex = 0; exprIndex < inExpectedFailureExprs.length; exprIndex++) {
                ExprCountingAppender exprCountingAppender = exprCountingAppenders[exprIndex];
                rootLogger.removeAppender(exprCountingAppender);

                String expectedFailureExpr = inExpectedFailureExprs[exprIndex];
                long expectedFailureCount = exprCountingAppender.getExprCount();
                if (expectedFailureCount == 0L) {
                    nonMatchedExprs.add(expectedFailureExpr);
                }
                LogUtils.forceLogAtInfo(LOGGER,
                        String.format("expr(%s) => count(%s)", expectedFailureExpr, expectedFailureCount));
            }
        }

        // Reached only when the state assertion passed; all expressions that matched nothing are
        // listed in a single failure.
        if (!nonMatchedExprs.isEmpty()) {
            fail(String.format("expected expression(s) (matching(%s)) was/were not observed in the log", nonMatchedExprs));
        }
    }

    private static final Logger LOGGER = Logger.getLogger(SystemDiagnosticUtilsSaTestSuite.class);
}
