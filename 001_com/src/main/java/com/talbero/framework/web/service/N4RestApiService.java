/*
 * Runs a named code extension from a REST call on /{api}/{version}/{resource} and writes the
 * extension's text back to the client. Each HTTP verb goes through handleRequest, which finds the
 * handler for a fixed API name, requires a user context, and calls processApi; afterwards any
 * existing session is invalidated. processApi checks a config switch and a privilege. executeApi
 * then gathers request parameters, headers, path parts, body, multipart items and the servlet
 * response into one map, which becomes the extension context. Failures are collected as messages
 * in an ApiExecutionResponse, and when it reports execution errors handleJsonResponseServiceError
 * renders them as a JSON array with status 400.
 */
package com.talbero.framework.web.service;

import com.google.common.io.ByteSource;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.codeinjection.ISimpleRequestExtensionHandler;
import com.talbero.extension.handler.codeinjection.ParameterizedNamedExtensionContext;
import com.talbero.extension.handler.codeinjection.RequestExtensionResponse;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.security.FrameworkExtensionPrivs;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.service.apihandler.ApiExecutionResponse;
import com.talbero.framework.web.service.apihandler.ApiRESTException;
import com.talbero.framework.web.service.apihandler.IApiRESTServiceHandler;
import com.talbero.framework.web.service.apihandler.provider.IApiRESTServiceHandlerProvider;
import com.talbero.framework.web.service.security.SecurityServiceAuthorizationResponse;
import com.talbero.framework.web.service.util.DefaultContentCachingRequestWrapper;
import com.talbero.framework.web.service.util.IApiRESTLoggingConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import wslite.json.JSONArray;
import wslite.json.JSONException;
import wslite.json.JSONObject;

/**
 * Servlet implementation class N4RestApiService
 */
public class N4RestApiService extends HttpServlet {

    private final static Logger LOGGER = Logger.getLogger(N4RestApiService.class);

    /**
     * Map key: parseResources stores the derived extension name under it and executeApi reads it
     * back to decide whether to go on.
     */
    final static String EXTENSION_NAME = "extensionName";
    /**
     * Map key under which handleCreateAndUpdateRequest stores the request body text for PUT and
     * POST.
     */
    private static final String JSON_BODY = "body";
    final static String OUTPARM_RESOURCE = "resource";
    /**
     * Map key giving the extension the HTTP verb; only the four verbs handled in executeApi set
     * it.
     */
    private static final String HTTP_METHOD = "http_method";


    /**
     * @see HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
     */
    protected void doGet(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse)
            throws ServletException, IOException {
        // executeApi calls getSession(), which can create a session, so it is invalidated here;
        // getSession(false) avoids creating one only to invalidate it.
        handleRequest(inRequest, inOutHttpServletResponse);
        if (inRequest.getSession(false) != null) {
            inRequest.getSession().invalidate();
        }
    }

    /**
     * @see HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
     */
    protected void doPost(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse)
            throws ServletException, IOException {
        // Same flow as GET; the verb is told apart later, inside executeApi.
        handleRequest(inRequest, inOutHttpServletResponse);
        if (inRequest.getSession(false) != null) {
            inRequest.getSession().invalidate();
        }
    }

    /**
     * @see HttpServlet#doPut(HttpServletRequest, HttpServletResponse)
     */
    protected void doPut(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse)
            throws ServletException, IOException {
        handleRequest(inRequest, inOutHttpServletResponse);
        if (inRequest.getSession(false) != null) {
            inRequest.getSession().invalidate();
        }
    }

    @Override
    protected void doDelete(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse)
            throws ServletException, IOException {
        handleRequest(inRequest, inOutHttpServletResponse);
        if (inRequest.getSession(false) != null) {
            inRequest.getSession().invalidate();
        }
    }

    /**
     * The API name is fixed, so every request goes to the code extension handler, whatever the
     * path says.
     */
    protected void handleRequest(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse)
            throws ServletException, IOException {

        final UserContext context;
        String apiName = "codeextension";

        IApiRESTServiceHandlerProvider apiServiceHandlerProvider = getServiceHandlerProvider(inRequest);
        // A null handler is reported by throwing ApiRESTException, before any user check or
        // extension work.
        IApiRESTServiceHandler apiServiceHandler = apiServiceHandlerProvider.getHandler(apiName);

        if (apiServiceHandler != null) {
            context = FrameworkPresentationUtils.getUserContext();
            // A null user context means no authentication ran before this servlet, so the call is
            // refused with 403 before any extension code runs.
            if (context == null) {
                LOGGER.warn("UserContext not found, please verify if this servlet is behind BasicAuthenticationFilter");
                inOutHttpServletResponse.sendError(HttpServletResponse.SC_FORBIDDEN);
                return;
            }

            ApiExecutionResponse apiExecutionResponse = processApi(inRequest, inOutHttpServletResponse, context, apiName);
            // Only the error case writes here; on success executeApi has already written the body
            // through sendTextToResponse.
            if (apiExecutionResponse.hasExecutionErrors()) {
                try {
                    handleJsonResponseServiceError(context, inOutHttpServletResponse, apiExecutionResponse);
                } catch (JSONException inE) {
                    LOGGER.error(inE);
                }
            }
        } else {
            //Unexpected condition, log an error and return an 500 error
            throw new ApiRESTException(
                    "No API handler exists for API  " + apiName + ". \n Only the following APIs are supported " + apiServiceHandlerProvider);
        }
    }

    /**
     * Process the Api request and should be never interrupted by an internal error
     * and after this method the response should be processed and error handled
     *
     * Messages will be appended to the response
     */
    protected ApiExecutionResponse processApi(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse,
                                              UserContext inUserContext, String inApiName) {

        ApiExecutionResponse executionResponse = createExecutionResponse();

        // Catching Throwable keeps any failure, including the programming failure that executeApi
        // throws, inside this method as one generic message, so handleRequest can always answer
        // with the JSON error form.
        try {
            SecurityServiceAuthorizationResponse authorizationResponse = allowedToExecute(inRequest, inOutHttpServletResponse, inUserContext,
                    inApiName);
            if (authorizationResponse.isAllowed()) {
                executeApiWrapper(inRequest, inOutHttpServletResponse, inUserContext, inApiName, executionResponse);
            } else {
                // When access is denied the extension is never run; the denial reason becomes the
                // only message.
                executionResponse.getMessages().appendMessage(authorizationResponse.getReason());
            }
        } catch (Throwable t) {
            LOGGER.error("REST request failed due to internal errors", t);
            executionResponse.getMessages().appendMessage(
                    BizFailure.create("REST request failed due to internal errors"));
        }

        return executionResponse;
    }

    /**
     * Wrapper around the execution for instrumenting, logging and monitoring
     */
    private void executeApiWrapper(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse,
                                   UserContext inUserContext, String inApiName, ApiExecutionResponse inResponse)
            throws IOException, JSONException {
        // The logging configuration is looked up by bean name on every call and supplies the
        // threshold for the timer.
        IApiRESTLoggingConfiguration loggingConfiguration = (IApiRESTLoggingConfiguration) PortalApplicationContext.getBean("apiRestLoggingConfiguration");

        // Add timers for REST query
        CodeTimer codeTimer = new CodeTimer(LOGGER, Level.WARN, loggingConfiguration.getThresholdInMillis());
        executeApi(inRequest, inOutHttpServletResponse, inUserContext, inResponse);
        // If executeApi throws, this report is skipped because the exception passes straight up to
        // processApi.
        codeTimer.reportInterval(String.format("Slow Api REST Query for api:%s requested by User:%s is taking", inApiName, inUserContext.getUserId()));
    }

    /**
     * Execute the API and adds any messages to the response
     */
    private void executeApi(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse, UserContext inUserContext,
                            ApiExecutionResponse inResponse) throws IOException {
        String extensionName = null;
        // One flat map carries everything the extension sees, and later puts overwrite earlier
        // ones. A header with the same name as a query parameter replaces it, and the path-derived
        // and fixed keys set below replace both.
        Map<String, Object> paramMap = new HashMap<>();

        // Parse parameter
        Enumeration<String> parameterNames = inRequest.getParameterNames();
        while (parameterNames.hasMoreElements()) {
            String key = parameterNames.nextElement();
            // getParameter returns only the first value of a repeated parameter, so ?a=1&a=2
            // stores "1".
            String value = inRequest.getParameter(key);
            paramMap.put(key, value);
        }

        // Parse header
        Enumeration<String> headerNames = inRequest.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String headerKey = headerNames.nextElement();
            // getHeader likewise keeps only the first value of a repeated header.
            String headerValue = inRequest.getHeader(headerKey);
            paramMap.put(headerKey, headerValue);
        }

        // Parse resource
        String pathInfo = inRequest.getPathInfo();
        // On a well-formed path this adds the extensionName and resource entries; otherwise it
        // only appends a failure message.
        parseResources(pathInfo, paramMap, inResponse);
        extensionName = (String) paramMap.get(EXTENSION_NAME);

        // Do not proceed if extension name is not found.
        if (extensionName == null) {
            // Stops before the body is read or the extension is looked up.
            inResponse.getMessages().appendMessage(
                    BizFailure.create("Code extension failed due to internal errors: extensionName was null"));
            return;
        }

        // Only PUT and POST read a body. GET and DELETE just record the verb, and any other verb
        // adds no http_method entry.
        if (inRequest.getMethod().equals("PUT")) {
            paramMap.put(HTTP_METHOD, "PUT");
            handleCreateAndUpdateRequest(inRequest, inResponse, paramMap);
        } else if (inRequest.getMethod().equals("POST")) {
            paramMap.put(HTTP_METHOD, "POST");
            handleCreateAndUpdateRequest(inRequest, inResponse, paramMap);
        } else if (inRequest.getMethod().equals("GET")) {
            paramMap.put(HTTP_METHOD, "GET");
        } else if (inRequest.getMethod().equals("DELETE")) {
            paramMap.put(HTTP_METHOD, "DELETE");
        }

        // The live servlet response is handed to the extension, so it can set headers or a content
        // type; the content type is read back only after the extension has run.
        paramMap.put("HTTP_RESPONSE", inOutHttpServletResponse);

        // Passing the web application path to the parameter map
        HttpSession session = inRequest.getSession();
        ServletContext servletContext = session != null ? session.getServletContext() : null;
        // Falls back to an empty path when no servlet context is available.
        String webAppRealPath = servletContext != null ? servletContext.getRealPath("") : "";
        paramMap.put("WEB_APPLICATION_PATH", webAppRealPath);

        // For multipart request
        String requestContentType = inRequest.getContentType();
        if (requestContentType != null && requestContentType.contains("multipart/form-data")) {
            try {
                ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
                // Each part, file or plain field, is passed on under MULTI_PARTS as a FileItem
                // list for the extension to read.
                List<FileItem> parts = upload.parseRequest(inRequest);
                paramMap.put("MULTI_PARTS", parts);
            } catch (FileUploadException inE) {
                // A parse failure stops the request before the extension is invoked.
                inResponse.getMessages().appendMessage(BizFailure
                        .createProgrammingFailure("REST request failed due to internal errors: Failed to get multi-part/form-data", inE));
                return;
            }
        }

        try {
            ParameterizedNamedExtensionContext context = new ParameterizedNamedExtensionContext(extensionName, inUserContext, paramMap);

			// The extension handler is fetched by bean name on each request.
			ISimpleRequestExtensionHandler requestHandler = (ISimpleRequestExtensionHandler) PortalApplicationContext
					.getBean("simpleRequestExtensionHandler");
			RequestExtensionResponse extensionResponse = requestHandler.invoke(context);
            String responseContentType = inOutHttpServletResponse.getContentType();
            String simpleResponse = extensionResponse.getSimpleResponse();
            // On OK the extension's text is written as is, with the status and content type left
            // as they are on the response.
            if (extensionResponse.hasStatus(ExtensionResponseStatus.OK)) {
                sendTextToResponse(simpleResponse, inOutHttpServletResponse);
            } else if (extensionResponse.getMessageCollector() == null || extensionResponse.getMessageCollector().hasError()) {
                // For a content type other than application/json, non-blank text from the
                // extension is returned with status 400 instead of the JSON message list.
                if (!"application/json".equalsIgnoreCase(responseContentType)
                        && (extensionResponse.getMessageCollector() == null || extensionResponse.getMessageCollector().hasError())
                        && StringUtils.isNotBlank(simpleResponse)) {
                    // For non-json formats the extension's response text is sent with a 400 status
                    inOutHttpServletResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    sendTextToResponse(simpleResponse, inOutHttpServletResponse);
                } else {
                    // Otherwise the extension's own messages are merged in, so handleRequest
                    // renders them as JSON.
                    MessageCollector messages = inResponse.getMessages();
                    MessageCollectorUtils.appendMessages(messages, extensionResponse.getMessageCollector());
                }
            } else {
                inResponse.getMessages().appendMessage(BizFailure
                        .create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_EXECUTION_FAILED, null, extensionResponse.getStatus().name()));
            }
        } catch (Throwable t) {
            // Any failure during invocation is rethrown with the stack trace in its text.
            // processApi catches it and sends only its generic message to the client.
            throw BizFailure.createProgrammingFailure("Code extension failed due to internal errors: " + CarinaUtils.getStackTrace(t));
        }
    }

    /**
     * Splits with limit 4 and derives the extension name. For /reeferapi/v1.2/units/5 the parts
     * are "", "reeferapi", "v1.2" and "units/5"; the version becomes v1_2, the name
     * Reeferapi_v1_2, and the resource is "units/5", since the limit keeps later slashes.
     */
    void parseResources(String inPathInfo, Map<String, Object> inOutParmMap, ApiExecutionResponse inResponse) {
        String codeExtensionName = null;
        // A null or empty path, or one not starting with "/", is rejected with a message.
        if (!StringUtils.isEmpty(inPathInfo) && inPathInfo.startsWith("/")) {
            //Expected path info: /{api}/{version}/{resource}
            String[] paths = inPathInfo.split("/", 4);
            // /reeferapi/v1 gives only three parts and is rejected. /reeferapi/v1/ gives four,
            // because a positive split limit keeps the trailing empty string, so it passes with an
            // empty resource.
            if (paths.length < 4) {
                inResponse.getMessages().appendMessage(BizFailure.create(
                        "Code extension not found, please enter the appropriate URL, e.g. /reeferapi/v1/{resource}"));
                return;
            }

            String apiVersion = paths[2].replaceAll("-", "_").replaceAll("\\.", "_");
            // An empty api segment, as in //v1/x, makes substring throw; processApi turns that
            // into its generic failure.
            codeExtensionName = paths[1].substring(0, 1).toUpperCase() + paths[1].substring(1) + "_" + apiVersion;
            String resource = paths[3];
            inOutParmMap.put(EXTENSION_NAME, codeExtensionName);
            inOutParmMap.put(OUTPARM_RESOURCE, resource);
        } else {
            inResponse.getMessages().appendMessage(
                    BizFailure.create("Code extension not found, please enter the appropriate URL, e.g. /reeferapi/v1/{resource}"));
        }
    }

    /**
     * Reads the request body as text into the map. Multipart and URL-encoded bodies go through the
     * caching wrapper; every other type is read from the reader.
     */
    private void handleCreateAndUpdateRequest(HttpServletRequest inRequest, ApiExecutionResponse inResponse,
                                              Map<String, Object> inOutParmMap) {
        String body = null;
        String requestContentType = inRequest.getContentType();
        if (requestContentType != null && (requestContentType.contains("multipart/form-data") || requestContentType.contains(
                "application/x-www-form-urlencoded"))) {
            DefaultContentCachingRequestWrapper contentCachingRequestWrapper = new DefaultContentCachingRequestWrapper(inRequest);
            // Called for its side effect before the cached content is read; the returned map is
            // not used.
            contentCachingRequestWrapper.getParameterMap();
            try {
                // The cached bytes are always decoded as UTF-8, whatever charset the request
                // declares.
                body = ByteSource.wrap(contentCachingRequestWrapper.getContentAsByteArray()).asCharSource(StandardCharsets.UTF_8).read();
            } catch (IOException inIOException) {
                inResponse.getMessages().appendMessage(
                        BizFailure.createProgrammingFailure("Code extension failed due to internal errors: Failed to read the request body", inIOException));
                return;
            }
        } else {
            try {
                // The body is rejoined with the server's line separator, so CRLF line breaks are
                // converted and a final trailing newline is dropped.
                body = inRequest.getReader().lines().collect(Collectors.joining(System.lineSeparator()));
            } catch (IOException inE) {
                inResponse.getMessages().appendMessage(
                        BizFailure.createProgrammingFailure("Code extension failed due to internal errors: Failed to read the request body", inE));
                return;
            }
        }

        if (body == null) {
            inResponse.getMessages().appendMessage(BizFailure.create("Code extension failed due to internal errors: Body was null"));
            return;
        } else {
            inOutParmMap.put(JSON_BODY, body);
        }
    }

    /**
     * Writes the given text back to the client as UTF-8.
     */
    private void sendTextToResponse(String inDoc, HttpServletResponse inOutHttpServletResponse) throws IOException {

        try {
            // Streams the text to the output stream without setting a content type or character
            // encoding on the response.
            try (InputStream is = IOUtils.toInputStream(inDoc, StandardCharsets.UTF_8.name())) {
                IOUtils.copyLarge(is, inOutHttpServletResponse.getOutputStream());
            }
        } catch (IOException inE) {
            //An IO exception here is treated as a 501 error.
            inOutHttpServletResponse.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED);
        }
    }

    private ApiExecutionResponse createExecutionResponse() {
        return new ApiExecutionResponse();
    }

    /**
     * Checks two gates in order: the config switch as seen for this user, then the REST execution
     * privilege. Each gate yields its own violation key.
     */
    private SecurityServiceAuthorizationResponse allowedToExecute(HttpServletRequest inRequest,
                                                                  HttpServletResponse inOutHttpServletResponse, UserContext inUserContext, String inApiName) {
        SecurityServiceAuthorizationResponse response = null;

        // First verify if the code extension is allowed by REST API

        if (FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE.isOn(inUserContext)) {
            //Is the user allowed to execute code extensions via REST
            if (FrameworkExtensionPrivs.EXTENSION_CODE_EXECUTION_VIA_REST.isAllowed(inUserContext)) {
                response = SecurityServiceAuthorizationResponse.createAuthorizationAllowed();
            } else {
                response = SecurityServiceAuthorizationResponse.createFailedAuthorization(
                        BizViolation.create(ExtensionPropertyKeys.ERROR_USER_NO_PRIVS_FOR_REST_API, null));
            }
        } else {
            // The disabled-switch violation carries the API name and the raw config id as message
            // parameters.
            response = SecurityServiceAuthorizationResponse.createFailedAuthorization(
                    BizViolation.create(ExtensionPropertyKeys.ERROR_REST_API_NOT_ENABLED, null, inApiName,
                            FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE.getConfigRawId()));
        }

        return response;
    }

    @SuppressWarnings("deprecation")
    protected void handleJsonResponseServiceError(@NotNull UserContext inContext, @NotNull HttpServletResponse inOutHttpServletResponse,
                                                  @NotNull ApiExecutionResponse inResponse) throws IOException, JSONException {
        final MessageCollector messages = inResponse.getMessages();
        final List<UserMessage> messageList = messages.getMessages();

        // One timestamp, in UTC epoch milliseconds, is shared by every message in the array.
        JSONArray messageJson = new JSONArray("[]");

        OffsetDateTime utc = OffsetDateTime.now(ZoneOffset.UTC);
        long epochMillis = utc.toInstant().toEpochMilli();

        for (UserMessage m : messageList) {
            String translatedMessage = "";
            // Keyed messages are translated with the user's translation context; messages without
            // a key use their toString text.
            if (m.getMessageKey() != null) {
                MessageTranslator messageTranslator = TranslationUtils.getTranslationContext(inContext).getMessageTranslator();
                translatedMessage = messageTranslator.getMessage(m.getMessageKey(), m.getParms());
            } else {
                translatedMessage = m.toString();
            }

            // The error field holds the key followed by its parameters. Key X with parameters "a"
            // and null gives "X:Parameters=a;;", an empty parameter array gives just "X", and no
            // key with parameter "a" gives ":Parameters=a;".
            StringBuilder error = new StringBuilder(m.getMessageKey() != null ? m.getMessageKey().getKey() : "");
            if (m.getParms() != null) {
                if (m.getParms().length > 0) {
                    error.append(":Parameters=");
                }
                for (Object param : m.getParms()) {
                    error.append((param != null ? param.toString() : "") + ";");
                }
            }

            JSONObject message = new JSONObject();
            message.put("timestamp", epochMillis);
            message.put("level", m.getSeverity().getName());
            // Every message reports 400, whatever its severity.
            message.put("status", HttpServletResponse.SC_BAD_REQUEST);
            message.put("error", error);
            message.put("message", translatedMessage);

            messageJson.add(message);
        }

        // The status is set before the body is written, because a response that has begun sending
        // can no longer change it.
        inOutHttpServletResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);

        sendTextToResponse(messageJson.toString(), inOutHttpServletResponse);
    }

    /**
     * The provider comes from the web request context of this request, looked up by bean name.
     */
    private IApiRESTServiceHandlerProvider getServiceHandlerProvider(HttpServletRequest inRequest) {
        WebRequestContext context = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
        IApiRESTServiceHandlerProvider provider = (IApiRESTServiceHandlerProvider) context.getBean("apiRESTServiceHandlerProvider");
        return provider;
    }
}
