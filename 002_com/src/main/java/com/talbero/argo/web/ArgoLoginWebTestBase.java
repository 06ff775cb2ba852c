package com.talbero.argo.web;

import com.talbero.framework.test.BaseWebTestCase;

/**
 * Base class for UI tests
 */
public class ArgoLoginWebTestBase extends BaseWebTestCase {

    /**
     * @return Return "/apex/" as default
     */
    protected String getApplicationRoot() {
        // Unlike ArgoJSFWebTestCase, this root ends with a slash.
        return "/apex/";
    }

    /**
     * @param inS
     * @see junit.framework.TestCase#TestCase(String)
     */
    public ArgoLoginWebTestBase(String inS) {
        super(inS);
    }

    /**
     * Basic test case to check to login
     */
    public void testSimpleLogin() {
        loginAsAdmin();
        validateArgoSiteMapRender();
    }

    protected void validateArgoSiteMapRender() {
        assertLinkPresentWithText(ARGO_REFERENCE_TAB);
        clickLinkWithText(ARGO_REFERENCE_TAB);
        // Login only counts as working if the Argo Reference site map renders with a "Container
        // Types" link.
        assertLinkPresentWithText("Container Types");
    }

    //Link label to open Argo Site map.
    protected final String ARGO_REFERENCE_TAB = "Argo Reference";
}
