/*
 * Verifies that SessionDiagnosticsWriter.run calls the static
 * HibernateStatisticsUtil.writeStatsForBigSessions exactly once. PowerMock rewrites the class
 * named in @PrepareForTest so its static methods can be mocked. @PowerMockIgnore leaves the listed
 * packages to the parent class loader.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.test.BaseTestCase;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

@PrepareForTest(HibernateStatisticsUtil.class)
@PowerMockIgnore({ "javax.management.*", "com.yourkit.*", "org.apache.log4j.*" })
public class SessionDiagnosticsWriterSaTestSuite extends BaseTestCase {

    public SessionDiagnosticsWriterSaTestSuite(String inS) {
        super(inS);
    }

    // JUnit 3 picks up this factory. PowerMockSuite runs the tests under PowerMock's class loader,
    // which the static mocking in testRun needs.
    public static TestSuite suite() throws Exception {
        return new PowerMockSuite(SessionDiagnosticsWriterSaTestSuite.class.getSimpleName(), SessionDiagnosticsWriterSaTestSuite.class);
    }

    public void testRun() {
        PowerMock.mockStatic(HibernateStatisticsUtil.class);
        // While the class is in record state, this call records the expectation instead of running
        // the real method.
        HibernateStatisticsUtil.writeStatsForBigSessions();
        EasyMock.expectLastCall().once();
        PowerMock.replay(HibernateStatisticsUtil.class);
        new SessionDiagnosticsWriter().run();
        PowerMock.verify(HibernateStatisticsUtil.class);
    }
}
