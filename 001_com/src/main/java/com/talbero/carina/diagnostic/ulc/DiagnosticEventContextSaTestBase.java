/*
 * JUnit base whose tests check that diagnostic event recording stays off unless it is explicitly
 * enabled. Both setUp and tearDown disable the request manager and drop its events after the
 * superclass has run. Every test therefore starts with recording off and no events, and none carry
 * into the next test. The two test methods here also run in every subclass, alongside whatever
 * configuration the subclass applies. DiagnosticRequestUtils.checkDefaultDisabled is the check
 * each test relies on.
 */
package com.talbero.carina.diagnostic.ulc;

import com.talbero.carina.diagnostic.DiagnosticRequestUtils;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.portal.FrameworkTestUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Base class for unit tests that need to verify the behaviour of the diagnostic mechanism.
 *
  */
public abstract class DiagnosticEventContextSaTestBase extends UlcContextSaTestBase {

    protected DiagnosticEventContextSaTestBase(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        // The reset runs after the superclass setup, so any events recorded during that setup are
        // dropped as well.
        super.setUp();
        clearAndDisableRequestManager();
    }

    /**
     * Recording is disabled first, then existing events are removed, leaving the manager both off
     * and empty.
     */
    protected void clearAndDisableRequestManager() {
        IDiagnosticRequestManager requestManager = getRequestContext().getDiagnosticRequestManager();
        requestManager.setEnabled(false);
        requestManager.clearEvents();
    }

    @Override
    protected void tearDown() throws Exception {
        // Resetting after the superclass teardown leaves the manager off and empty for whatever
        // runs next.
        super.tearDown();
        clearAndDisableRequestManager();
    }

    /**
     * Does real work (a count query on SecRole) right after the reset, then checks that the query
     * recorded nothing while recording was off.
     */
    protected void clearAndCheckDisabled() {
        RequestContext requestContext = getRequestContext();

        IDiagnosticRequestManager requestManager = requestContext.getDiagnosticRequestManager();
        requestManager.setEnabled(false);
        requestManager.clearEvents();
        DomainQuery dq = QueryUtils.createDomainQuery("SecRole");
        FrameworkTestUtils.findCount(requestContext.getUserContext(), dq);
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
    }

    /**
     * The timer's own enableDiagnostic call must not turn on request-level recording. Every report
     * variant, plus a service call between them, must leave the default-disabled state unchanged.
     */
    public void testDefaultDisabledOnCodeTimer() {

        RequestContext requestContext = getRequestContext();
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
        // The timer writes its reports to this class's logger.
        CodeTimer ct = new CodeTimer(LOGGER);
        ct.enableDiagnostic("test");
        ct.report("Should not record via report API");
        ct.reportInterval("Should not record via reportInterval API");
        ct.reportInterval("Should not record via reportInterval API", false);
        // A real lookup between reports gives the timer work that could produce events if
        // recording were on.
        SecurityAdministratorDelegate.getUserGkey(requestContext.getUserContext(), "admin");
        ct.report(Level.INFO, "Testing record omitted via report with level API");
        ct.report(Level.DEBUG, "Testing record omitted via report with level API");
        ct.report(Level.WARN, "Testing record omitted via report with level API");
        ct.report(Level.ERROR, "Testing record omitted via report with level API");
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);

    }
    //Make sure the disabling works properly.
    public void testDiagnosticDisabling() {
        // The default-disabled check is repeated after each kind of call: two admin lookups and an
        // extension scope query. The query uses a user context fetched again from the request
        // context.
        RequestContext requestContext = getRequestContext();
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
        getRequestContext().getDiagnosticRequestManager();

        UserContext userContext = requestContext.getUserContext();
        SecurityAdministratorDelegate.getUserGkey(userContext, "admin");

        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
        SecurityAdministratorDelegate.getUserGkey(userContext, "admin");
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
        UserContext context = getRequestContext().getUserContext();

        // The extension query gets a fresh message collector whose messages are not examined; only
        // the diagnostic state is checked afterwards.
        IExtensionAdminBizFacade extensionBean = ExtensionBeanUtils.getExtensionAdminBizFacade();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        extensionBean.getExtensionQueryForBroadestViewableScope(context, mc);
        DiagnosticRequestUtils.checkDefaultDisabled(requestContext);
    }

    /**
     * Used only as the CodeTimer's logger.
     */
    private static final Logger LOGGER = Logger.getLogger(DiagnosticEventContextSaTestBase.class.getName());
}
