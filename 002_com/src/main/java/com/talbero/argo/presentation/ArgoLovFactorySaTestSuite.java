package com.talbero.argo.presentation;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;

public class ArgoLovFactorySaTestSuite extends BaseArgoTestCase {

    public ArgoLovFactorySaTestSuite(String inS) {
        super(inS);
    }

    private WebRequestContext _rc;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Lookups through _rc use the context from getTestUserContextAtYrd1111 instead of the one
        // the base request context would supply.
        _rc = new StandAloneTestWebRequestContext("admin") {
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1111();
            }
        };

    }

    public void testModifiedChassisSlotLabels() {
    }

    public void testDefaultChassisSlotLabels() {
    }
}
