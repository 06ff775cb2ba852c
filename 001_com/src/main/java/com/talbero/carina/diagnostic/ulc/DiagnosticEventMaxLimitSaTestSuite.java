/*
 * Sets a global cap of 5 on captured user events, turns recording on and records 10 events. It
 * then checks that recording switched itself off and that exactly 5 events were kept. The cap is
 * set before the base setup and removed after the base teardown, so it covers the base class's
 * reset and also the inherited tests that run in this suite.
 */
package com.talbero.carina.diagnostic.ulc;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.FrameworkTestUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.diagnostic.event.SimpleDiagnosticEvent;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

/**
 * Test that the maximum limit for events is enforced and what happens.
 *
  */
public class DiagnosticEventMaxLimitSaTestSuite extends DiagnosticEventContextSaTestBase {


    public DiagnosticEventMaxLimitSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        // Set before super.setUp so the base reset already runs with the cap in place.
        FrameworkTestUtils.updateGlobalConfigSetting(FrameworkConfig.DIAGNOSTIC_MAX_CAPTURE_USER_EVENTS, MAX_LIMIT);
        //Setup and clear again
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Removed only after the base teardown, so later suites see the default setting.
        FrameworkTestUtils.clearConfigSetting(FrameworkConfig.DIAGNOSTIC_MAX_CAPTURE_USER_EVENTS);
    }

    @Override
    protected boolean shouldClearContext() {
        return true;
    }

    public void testMaxEventsRecorded() {
        RequestContext requestContext = getRequestContext();
        IDiagnosticRequestManager requestManager = requestContext.getDiagnosticRequestManager();
        requestManager.setEnabled(true);

        UserContext userContext = requestContext.getUserContext();
        int i = 0;
        // The condition compares the value of i before the increment (0 through 9), so the loop
        // runs the admin lookup ten times with recording on.
        while (i++ < 10) {
            SecurityAdministratorDelegate.getUserGkey(userContext, "admin");
        }

        // i is incremented before the body, so the recorded event names run from "test1" to
        // "test10".
        i = 0;
        while (i++ < 10) {
            //This should become disabled after limit of 5
            requestManager.recordEvent(SimpleDiagnosticEvent.createEvent("test" + i));
        }

        // Once the cap is reached, recording must report disabled, and the total including
        // sub-events must equal the cap.
        assertFalse(requestManager.isRecordingEnabled() );
        assertEquals(MAX_LIMIT.intValue(),requestManager.getAllEventsIncludingSubEvents().size());

    }

    /**
     * intValue turns this value into an int for comparison with the list size.
     */
    private static Long MAX_LIMIT = 5L;

}
