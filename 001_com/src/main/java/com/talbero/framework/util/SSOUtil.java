/*
 * Sends SSO authentication parameters to a server in an HTTPS POST and turns the reply into an
 * SSOResponse that carries either redirect and token data or collected errors. getSSOConnection
 * first lets the SSORequest subclass validate itself, then posts its parameters, and on HTTP 200
 * hands the headers and body to the subclass's requestComplete hook. The finished response is
 * stored in the request context under the authentication URL. reuseSSOToken later reads that
 * stored response and replays its headers and token through requestComplete, so a second call for
 * the same URL can skip the network.
 */
package com.talbero.framework.util;

import com.talbero.external.framework.ui.context.EUiTierTypeEnum;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.tier.UiTierUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorImpl;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless holder for the two static entry points and the request/response pair they share.
 */
public class SSOUtil {
    /**
     * Connect to SSO sever and get SSO response. All the connection parameters need to be set in inRequest.
     * Return SSOResponse which contains Redirect URL. Implementation specific information encapsulate in SSORequest
     */
    @NotNull
    public static SSOResponse getSSOConnection(@NotNull RequestContext inRequestContext, @NotNull SSORequest inRequest) {
        // Created before any work so that every return path, including each failure, hands back a
        // non-null response whose errors sit in its message collector.
        SSOResponse ssoResponse = new SSOResponse();
        // Declared outside the try so the finally block can disconnect even when opening or
        // writing fails part way.
        HttpsURLConnection con = null;

        try {
            // Validate good input parameters
            inRequest.validateConnectionParameters(ssoResponse);
            // Subclasses report bad parameters by registering errors on ssoResponse rather than by
            // throwing, so this check stops the call before any connection is opened.
            if (ssoResponse.hasError()) {
                return ssoResponse;
            }
            // Ensure that we are communicating through a good connection
            if (ESBClientHelper.checkWellFormedURL(inRequest.getAuthenticationUrl())) {
                ssoResponse.registerError(BizFailure.create(FrameworkUiPropertyKeys.ERROR_SSO_CONNECTION_URL_IS_NOT_WELL_FORMED, null));
                return ssoResponse;
            }


            URL url = new URL(inRequest.getAuthenticationUrl());
            // If the URL is plain http the connection is not an HttpsURLConnection, the cast
            // throws ClassCastException, and the Throwable catch records it as a refused
            // connection.
            con = (HttpsURLConnection) url.openConnection();
            //add request header
            con.setRequestMethod("POST");
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // 6000 ms is six seconds; a server that accepts the connection but sends nothing in
            // that time causes a SocketTimeoutException, which ends up in the catch below.
            con.setReadTimeout(6000);
            // Required before getOutputStream; without it the POST body could not be written.
            con.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            // writeBytes keeps only the low byte of each char, so the parameters must already be
            // single-byte text such as a URL-encoded form body.
            wr.writeBytes(inRequest.getAuthenticationParameters());
            wr.flush();
            wr.close();

            // Sends the request and blocks until the status line is read.
            int responseCode = con.getResponseCode();
            // Only 200 counts as success; a 302 or 404, for example, goes to the else branch with
            // its code in the error.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();

                // readLine drops line terminators, so a body "a\nb" reaches requestComplete as
                // "ab".
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                // A shallow copy of the headers, so the stored response keeps its own map after
                // the connection is disconnected.
                ssoResponse.setResponseHeaders(new HashMap<>(con.getHeaderFields()));
                // The subclass parses the raw headers and body here and sets the redirect URL or
                // token, or registers errors, on ssoResponse.
                inRequest.requestComplete(ssoResponse, con.getHeaderFields(), response.toString());

                // Set it in the session
                inRequestContext.setAttribute(inRequest.getAuthenticationUrl(), ssoResponse);
            } else {
                ssoResponse.registerError(BizFailure.create(FrameworkUiPropertyKeys.ERROR_SSO_SERVER_RESPONDED_BAD_REQUEST, null, responseCode));
            }

        } catch (Throwable inError) {
            // Catching Throwable turns every failure, including timeouts, I/O errors and the cast
            // failure above, into one connection-refused error, with the cause attached.
            ssoResponse.registerError(BizFailure.create(FrameworkUiPropertyKeys.ERROR_SSO_CONNECTION_REFUSED, inError));
            // Clear any stored response for the failed URL
            if (inRequest.getAuthenticationUrl() != null) {
                inRequestContext.setAttribute(inRequest.getAuthenticationUrl(), null);
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return ssoResponse;
    }

    /**
     * Check for a valid stored response for the request's authentication URL in the inRequestContext
     *
     * @return the reused response if valid, else null
     */
    @Nullable
    public static SSOResponse reuseSSOToken(@NotNull RequestContext inRequestContext, @NotNull SSORequest inRequest) {

        // Do not use session storage for ULC tier
        boolean isUlc = UiTierUtils.tierEquals(PresentationContextUtils.getRequestContext().getListableBeanFactory(), EUiTierTypeEnum.RICH_UI_ULC);
        // The tier comes from the current presentation request context, not from inRequestContext;
        // the ULC tier always gets null and so always reconnects.
        if (isUlc) {
            return null;
        }

        // Same key that getSSOConnection stores under, so only a response from an earlier call for
        // the same URL is found.
        SSOResponse previousResponse = (SSOResponse) inRequestContext.getAttribute(inRequest.getAuthenticationUrl());
        if (previousResponse != null) {
            // A fresh response keeps errors from the replay apart from the stored one; the stored
            // token is passed where the body string normally goes.
            SSOResponse inOutssoResponse = new SSOResponse();
            inRequest.requestComplete(inOutssoResponse, previousResponse.getResponseHeaders(), previousResponse.getSsoToken());
            // Any error from the replay makes the method return null, so the caller falls back to
            // a new getSSOConnection.
            if (!inOutssoResponse.hasError()) {
                return inOutssoResponse;
            }
        }
        return null;
    }


    /**
     * Holds the URL and POST body used by getSSOConnection; subclasses supply validation and the
     * parsing of the server reply.
     */
    public abstract static class SSORequest {
        private String _description;
        private String _authUrl;
        private String _authParameters;
        public String getDescription() {
            return _description;
        }
        public void setDescription(String inDescription) {
            _description = inDescription;
        }

        public String getAuthenticationUrl() {
            return _authUrl;
        }

        public void setAuthenticationUrl(String inAuthenticationUrl) {
            _authUrl = inAuthenticationUrl;
        }

        public String getAuthenticationParameters() {
            return _authParameters;
        }

        public void setAuthenticationParameters(String inAuthenticaionParameters) {
            _authParameters = inAuthenticaionParameters;
        }

        public abstract void initAuthenticateParameters();

        public abstract MessageCollector prepareRedirectParameters(Map<String, Object> inParameters);

        public abstract void validateConnectionParameters(@NotNull SSOResponse inOutSSOResponse);

        public abstract void requestComplete(
                @NotNull SSOResponse inOutSSOResponse,
                @NotNull Map<String, List<String>> inHeaderFields,
                @Nullable String inSSOAuthenticateResponse);


        public void formUrlAndSetInResponse(List<String> inUrls, @NotNull SSOResponse inOutSSOResponse, Map<String, String> inRedirectParams, String inPageURL, String inErrorResponse) {
            if (inUrls != null && inUrls.size() == 1) {
                inOutSSOResponse.setRedirectUrl(inUrls.get(0) + inPageURL +
                        URIUtils.mapQueryToQueryString(inRedirectParams));
            } else if (inUrls != null) {
                inOutSSOResponse.registerError(BizFailure.create(
                        "Unexpected number of sso URLs" + inUrls.size() + " " + inErrorResponse));
            } else {
                inOutSSOResponse.registerError(BizFailure.create(
                        "Unexpected error.  Server responded with the following:\n\n" + inErrorResponse));
            }
        }
    }

    /**
     * The response from the getSSOConnection
     */
    public static class SSOResponse {
        private String _redirectUrl;
        private String _ssoToken;
        private Map<String, List<String>> _responseHeaders;
        /**
         * One collector per response and never replaced, so registerError and hasError always work
         * on the same message list.
         */
        private MessageCollector _messageCollector = new MessageCollectorImpl();

        public String getRedirectUrl() {
            return _redirectUrl;
        }

        public void setRedirectUrl(String inRedirectUrl) {
            _redirectUrl = inRedirectUrl;
        }
        public Map<String, List<String>> getResponseHeaders() {
            return _responseHeaders;
        }

        public void setResponseHeaders(Map<String, List<String>> inResponseHeaders) {
            _responseHeaders = inResponseHeaders;
        }

        public String getSsoToken() {
            return _ssoToken;
        }

        public void setSsoToken(String inSsoToken) {
            _ssoToken = inSsoToken;
        }

        public boolean hasError() {
            return _messageCollector.hasError();
        }

        public MessageCollector getMessageCollector() {
            return _messageCollector;
        }

        public void registerError(UserMessage inUserMessage) {
            _messageCollector.appendMessage(inUserMessage);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(SSOUtil.class);
}
