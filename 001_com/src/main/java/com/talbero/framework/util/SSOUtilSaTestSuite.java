/*
 * Runs getSSOConnection against live HTTPS hosts with a stub request whose hooks do nothing except
 * remember the response body. The good case needs the host to answer 200 with a non-empty body.
 * The bad case needs the host to answer with a non-200 status: if the connection itself fails, the
 * first error is the connection-refused key and the assertion fails.
 */
package com.talbero.framework.util;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SSOUtilSaTestSuite extends PresentationContextSaTestBase {

    public SSOUtilSaTestSuite(String inS) {
        super(inS);
    }

    public void testGoodSSOConnection() {
        TestSSORequest ssoRequest = new TestSSORequest();
        // Valid URL
        ssoRequest.setAuthenticationUrl("https://example.com");
        // An empty string makes the POST body empty, so the host sees a bare POST.
        ssoRequest.setAuthenticationParameters("");
        SSOUtil.SSOResponse response = SSOUtil.getSSOConnection(getRequestContext(), ssoRequest);
        assertNotNull(response);
        assertFalse("Connection failed due to error "+
                response.getMessageCollector().toLoggableString(getTestUser()), response.hasError());
        // _responseString is set only by requestComplete, which runs only on HTTP 200; without
        // that call this line would throw a NullPointerException instead of failing cleanly.
        assertTrue(!ssoRequest.getResponseString().isEmpty());
    }

    public void testBadSSOConnection() {
        TestSSORequest ssoRequest = new TestSSORequest();
        // Valid URL
        ssoRequest.setAuthenticationUrl("https://sso.vendor.example");
        ssoRequest.setAuthenticationParameters("");
        SSOUtil.SSOResponse response = SSOUtil.getSSOConnection(getRequestContext(), ssoRequest);
        assertNotNull(response);
        assertTrue(response.hasError());
        MessageCollector messageCollector = response.getMessageCollector();
        // Reads the first registered message, which here is the only one, since the stub
        // validation adds none.
        assertTrue(FrameworkUiPropertyKeys.ERROR_SSO_SERVER_RESPONDED_BAD_REQUEST.equals(
                ((BizFailure)messageCollector.getMessages().get(0)).getMessageKey()));
    }

    /**
     * Inner class whose empty validation lets each test go straight to the network step.
     */
    class TestSSORequest extends SSOUtil.SSORequest {
        String _responseString;

        public String getResponseString() {
            return _responseString;
        }

        @Override
        public void initAuthenticateParameters() {

        }

        @Override
        public MessageCollector prepareRedirectParameters(Map<String, Object> inParameters) {
            return null;
        }

        @Override
        public void validateConnectionParameters(@NotNull SSOUtil.SSOResponse inOutSSOResponse) {

        }

        @Override
        public void requestComplete(
                @NotNull SSOUtil.SSOResponse inOutSSOResponse,
                @NotNull Map<String, List<String>> inHeaderFields,
                @Nullable String inSSOAuthenticateResponse) {
            // Keeps the body so the good-connection test can check that something was received.
            _responseString = inSSOAuthenticateResponse;
        }

    }


    /**
     * Lets the JUnit 3 runner, or main below, run every test method of this class.
     */
    public static Test suite() {
        return new TestSuite(SSOUtilSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
