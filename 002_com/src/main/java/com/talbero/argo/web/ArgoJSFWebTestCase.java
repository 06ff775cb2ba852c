package com.talbero.argo.web;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseJSFWebTestCase;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;

import junit.framework.Assert;

/**
 * Base class for JSF front end UI tests
 */
public abstract class ArgoJSFWebTestCase extends BaseJSFWebTestCase {

    /**
     * @return Return "/apex" as default
     */
    protected final String getApplicationRoot() {
        return "/apex";
    }

    /**
     * Initializes the Argo test scopes and assigns the admin role
     *
     * @throws Exception
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Argo scopes and the admin role are set up after the framework setUp. _argoTestCase also
        // supplies the user contexts for loginAsForScope.
        _argoTestCase = new BaseArgoTestCase("N4WebTestBase");
        _argoTestCase.initializeTestScopes();
        _argoTestCase.createAndAssignAdminRole();
    }

    /**
     * Logs in to the mobile application for the given scope and creates a webRequestContext
     * returning the test user context at the matching yard
     *
     * @param inUser
     * @param inPass
     */
    protected void loginAsForScope(String inUser, String inPass, final String inOpr, final String inCpx, final String inFcy, final String inYrd) {
        loginAs("/n4mobile.faces", inUser, inPass);
        // The scope fields on MAPX001 are filled before Send, and the response must be HTTP 200.
        setMetafieldValue("MAPX001", ArgoMobileGuiMetafield.LAST_OPERATOR, inOpr);
        setMetafieldValue("MAPX001", ArgoMobileGuiMetafield.LAST_COMPLEX, inCpx);
        setMetafieldValue("MAPX001", ArgoMobileGuiMetafield.LAST_FACILITY, inFcy);
        setMetafieldValue("MAPX001", ArgoMobileGuiMetafield.LAST_YARD, inYrd);
        jsfSubmitMenuBarButton(FrameworkGuiMetafield.MOBILE_BUTTON_SEND);
        assertServerResponse(200);
        
        // Creates a webRequestContext using context needed for this test class
        WebRequestContext rc = new StandAloneTestWebRequestContext(inUser) {
            @Override
            public UserContext getUserContext() {
                // Only these four scope combinations map to a test user context. Any other
                // combination fails the test when the context is first requested, not at login.
                if ("OPR1".equals(inOpr) && "CPX11".equals(inCpx) && "FCY111".equals(inFcy) && "YRD1111".equals(inYrd)) {
                    return _argoTestCase.getTestUserContextAtYrd1111();
                } else if ("OPR1".equals(inOpr) && "CPX11".equals(inCpx) && "FCY112".equals(inFcy) && "YRD1121".equals(inYrd)) {
                    return _argoTestCase.getTestUserContextAtYrd1121();
                } else if ("OPR1".equals(inOpr) && "CPX11".equals(inCpx) && "FCY113".equals(inFcy) && "YRD1131".equals(inYrd)) {
                    return _argoTestCase.getTestUserContextAtYrd1131();
                } else if ("OPR1".equals(inOpr) && "CPX11".equals(inCpx) && "FCY114".equals(inFcy) && "YRD1141".equals(inYrd)) {
                    return _argoTestCase.getTestUserContextAtYrd1141();
                } else {
                    Assert.fail("Test scope has not yet implemented");
                    // Assert.fail throws, so this return is never reached; the compiler still
                    // requires it.
                    return null;
                }
            }
        };
        setWebRequestContext(rc);
    }
    
    /**
     * Logs in for the given scope and then opens the given program
     */
    protected void loginAsForScopeAndProgram(String inUser, String inPass, final String inOpr, final String inCpx, final String inFcy, final String inYrd,String inProgram) {
    	loginAsForScope(inUser, inPass, inOpr, inCpx, inFcy, inYrd);
    	// The program is opened by clicking the button that carries its label.
    	jsfSubmitButtonWithLabel(inProgram);
    	
    }

    /**
     * LogOut application.
     */
    protected void logOut() {
        jsfSubmitMenuBarButton(FrameworkGuiMetafield.MOBILE_BUTTON_EXIT);
    }
    
    protected BaseArgoTestCase _argoTestCase;
}
