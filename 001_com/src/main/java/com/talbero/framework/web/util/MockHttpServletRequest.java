/*
 * Answers most request questions from fixed constants. Attributes, parameters, headers, character
 * encoding, session and session id live in per-instance fields, so state set on one instance never
 * reaches another. The session is made either in the constructor or lazily by getSession, in both
 * cases with the lov factory and metafield dictionary given to the constructor, and the servlet
 * context is reached only through it. The port is read from the "ConfigurationProperties" bean
 * each time getServerPort, getLocalPort or getRequestURL runs, so URLs follow that bean's current
 * setting.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.util.BaseConfigurationProperties;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;

/**
 * In-memory GET request for tests, with no container behind it: "http://www.test.com:PORT/app/page.do?param=p", where
 * PORT is the port of the "ConfigurationProperties" bean. Attributes, parameters, headers and the session hold state;
 * the session is a {@link MockHttpSession} with the given lov factory and metafield dictionary.
 */
public class MockHttpServletRequest implements HttpServletRequest {

    /**
     * @param inCreateSession true to start the request with a session, false to create it on the first
     *                        {@link #getSession()}
     */
    public MockHttpServletRequest(boolean inCreateSession) {
        // Passes no lov factory or metafield dictionary, so any session made for this request
        // carries nulls for both.
        this(inCreateSession, null, null);
    }

    public MockHttpServletRequest(boolean inCreateSession, LovFactory inLovFactory, IMetafieldDictionary inMetafieldDictionary) {
        _lovFactory = inLovFactory;
        _metafieldDictionary = inMetafieldDictionary;
        // Seeds the one parameter the fixed query string names, so getParameter("param") gives
        // "p"; setParameter can replace it, but getQueryString keeps returning "param=p".
        _parameters.put(PARAM_NAME, new String[]{PARAM_VALUE});
        if (inCreateSession) {
            // Built with the same factory and dictionary that getSession(true) would use later, so
            // an eager and a lazy session are set up alike.
            _session = new MockHttpSession(_lovFactory, _metafieldDictionary);
        }
    }

    @Override
    public String getAuthType() {
        return null;
    }

    @Override
    public Cookie[] getCookies() {
        return new Cookie[0];
    }

    @Override
    public long getDateHeader(String inName) {
        // Headers hold plain text, so a date header must be stored as epoch milliseconds, e.g.
        // "1000" gives 1000L; an HTTP date string throws NumberFormatException. A missing header
        // gives -1.
        String value = getHeader(inName);
        return value == null ? -1L : Long.parseLong(value);
    }

    @Override
    public String getHeader(String inName) {
        return _headers.get(inName);
    }

    @Override
    public Enumeration<String> getHeaders(String inName) {
        String value = getHeader(inName);
        // At most one value per name, since setHeader replaces earlier values.
        return Collections.enumeration(value == null ? Collections.<String>emptyList() : Collections.singletonList(value));
    }

    @Override
    public Enumeration<String> getHeaderNames() {
        return Collections.enumeration(_headers.keySet());
    }

    @Override
    public int getIntHeader(String inName) {
        String value = getHeader(inName);
        // -1 when the header is absent; a value that is not a number throws NumberFormatException.
        return value == null ? -1 : Integer.parseInt(value);
    }

    /**
     * Sets a header of the request.
     */
    public void setHeader(String inName, String inValue) {
        // A null value keeps the name in getHeaderNames while getHeader returns null for it.
        _headers.put(inName, inValue);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getPathInfo() {
        return null;
    }

    @Override
    public String getPathTranslated() {
        return null;
    }

    @Override
    public String getContextPath() {
        return CONTEXT_PATH;
    }

    @Override
    public String getQueryString() {
        // Built from the constants, not from the parameter map, so parameters added by
        // setParameter never appear here.
        return PARAM_NAME + "=" + PARAM_VALUE;
    }

    @Override
    public String getRemoteUser() {
        return null;
    }

    @Override
    public boolean isUserInRole(String inRole) {
        return false;
    }

    @Override
    public Principal getUserPrincipal() {
        return null;
    }

    @Override
    public String getRequestedSessionId() {
        // The id exists from construction but is reported only once a session exists;
        // changeSessionId replaces it.
        return _session == null ? null : _sessionId;
    }

    @Override
    public String getRequestURI() {
        return CONTEXT_PATH + SERVLET_PATH;
    }

    @Override
    public StringBuffer getRequestURL() {
        return new StringBuffer(getScheme() + "://" + getServerName() + ":" + getServerPort() + getRequestURI());
    }

    @Override
    public String getServletPath() {
        return SERVLET_PATH;
    }

    @Override
    public HttpSession getSession(boolean inCreate) {
        // Created at most once; getSession(false) before any session exists returns null, and
        // later calls return the same object.
        if (_session == null && inCreate) {
            _session = new MockHttpSession(_lovFactory, _metafieldDictionary);
        }
        return _session;
    }

    @Override
    public HttpSession getSession() {
        return getSession(true);
    }

    @Override
    public String changeSessionId() {
        // Works with or without a session; the new id shows through getRequestedSessionId only
        // when a session exists.
        _sessionId = UUID.randomUUID().toString();
        return _sessionId;
    }

    @Override
    public boolean isRequestedSessionIdValid() {
        // Tracks only whether a session exists, not the id.
        return _session != null;
    }

    @Override
    public boolean isRequestedSessionIdFromCookie() {
        return false;
    }

    @Override
    public boolean isRequestedSessionIdFromURL() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isRequestedSessionIdFromUrl() {
        return isRequestedSessionIdFromURL();
    }

    @Override
    public boolean authenticate(HttpServletResponse inResponse) throws IOException, ServletException {
        return false;
    }

    @Override
    public void login(String inUserName, String inPassword) throws ServletException {
        // Throws on every call, so code under test that logs in through the request cannot
        // succeed; logout below does nothing.
        throw new ServletException("A mock request cannot log in");
    }

    @Override
    public void logout() throws ServletException {
    }

    @Override
    public Collection<Part> getParts() throws IOException, ServletException {
        return Collections.emptyList();
    }

    @Override
    public Part getPart(String inName) throws IOException, ServletException {
        return null;
    }

    @Override
    public <T extends HttpUpgradeHandler> T upgrade(Class<T> inHandlerClass) throws IOException, ServletException {
        throw new ServletException("A mock request cannot be upgraded");
    }

    @Override
    public Object getAttribute(String inName) {
        return _attributes.get(inName);
    }

    @Override
    public Enumeration<String> getAttributeNames() {
        return Collections.enumeration(_attributes.keySet());
    }

    @Override
    public String getCharacterEncoding() {
        return _characterEncoding;
    }

    @Override
    public void setCharacterEncoding(String inEncoding) throws UnsupportedEncodingException {
        // Stored without checking the name; getReader decodes as UTF-8 whatever is set here.
        _characterEncoding = inEncoding;
    }

    @Override
    public int getContentLength() {
        // Zero, matching the empty body of getInputStream.
        return 0;
    }

    @Override
    public long getContentLengthLong() {
        return 0L;
    }

    @Override
    public String getContentType() {
        return null;
    }

    /**
     * The request has no body.
     */
    @Override
    public ServletInputStream getInputStream() throws IOException {
        // A new empty stream on each call, so read gives -1 at once and isFinished is true from
        // the start.
        final ByteArrayInputStream body = new ByteArrayInputStream(new byte[0]);
        return new ServletInputStream() {
            @Override
            public int read() {
                return body.read();
            }

            @Override
            public boolean isFinished() {
                return body.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener inReadListener) {
            }
        };
    }

    @Override
    public String getParameter(String inName) {
        String[] values = _parameters.get(inName);
        // First value only; null when the name is missing or was set with no values.
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(_parameters.keySet());
    }

    @Override
    public String[] getParameterValues(String inName) {
        // Returns the stored array itself, so changes made to it show in later calls.
        return _parameters.get(inName);
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        // An unmodifiable view over the live map: callers cannot change it, yet parameters set
        // later show through it.
        return Collections.unmodifiableMap(_parameters);
    }

    /**
     * Adds or replaces a parameter of the request.
     */
    public void setParameter(String inName, String... inValues) {
        // Values are kept in the given order; e.g. setParameter("id", "7", "8") makes getParameter
        // return "7" and getParameterValues both, and a call with no values stores an empty array.
        _parameters.put(inName, inValues);
    }

    @Override
    public String getProtocol() {
        return "HTTP/1.1";
    }

    @Override
    public String getScheme() {
        return "http";
    }

    @Override
    public String getServerName() {
        return SERVER_NAME;
    }

    /**
     * The port of the "ConfigurationProperties" bean, or 80 without one.
     */
    @Override
    public int getServerPort() {
        // Looked up on every call; the cast throws ClassCastException if the bean is of another
        // type.
        BaseConfigurationProperties properties = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
        String port = properties == null ? null : properties.getPort();
        // A missing or blank port gives 80; " 8080 " is trimmed to 8080; text that is not a number
        // throws NumberFormatException.
        return port == null || port.trim().isEmpty() ? DEFAULT_PORT : Integer.parseInt(port.trim());
    }

    @Override
    public BufferedReader getReader() throws IOException {
        // Uses UTF-8 regardless of getCharacterEncoding; the body is empty in any case.
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }

    @Override
    public String getRemoteAddr() {
        return LOCAL_ADDRESS;
    }

    @Override
    public String getRemoteHost() {
        return LOCAL_HOST;
    }

    @Override
    public void setAttribute(String inName, Object inValue) {
        // A null value removes the attribute, as the servlet API asks of setAttribute.
        if (inValue == null) {
            _attributes.remove(inName);
        } else {
            _attributes.put(inName, inValue);
        }
    }

    @Override
    public void removeAttribute(String inName) {
        _attributes.remove(inName);
    }

    @Override
    public Locale getLocale() {
        // The JVM default locale, so results that depend on it vary with the machine running the
        // test.
        return Locale.getDefault();
    }

    @Override
    public Enumeration<Locale> getLocales() {
        return Collections.enumeration(Collections.singletonList(getLocale()));
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public RequestDispatcher getRequestDispatcher(String inPath) {
        // No dispatcher, so code that forwards or includes gets null here.
        return null;
    }

    @Override
    @Deprecated
    public String getRealPath(String inPath) {
        return null;
    }

    @Override
    public int getRemotePort() {
        return 0;
    }

    @Override
    public String getLocalName() {
        return LOCAL_HOST;
    }

    @Override
    public String getLocalAddr() {
        return LOCAL_ADDRESS;
    }

    @Override
    public int getLocalPort() {
        // Same as getServerPort, including its bean lookup.
        return getServerPort();
    }

    @Override
    public ServletContext getServletContext() {
        // Reached only through the session; null until getSession has created one.
        return _session == null ? null : _session.getServletContext();
    }

    @Override
    public AsyncContext startAsync() throws IllegalStateException {
        // Both startAsync forms and getAsyncContext throw, consistent with isAsyncSupported
        // returning false.
        throw new IllegalStateException("A mock request does not support async processing");
    }

    @Override
    public AsyncContext startAsync(ServletRequest inServletRequest, ServletResponse inServletResponse) throws IllegalStateException {
        throw new IllegalStateException("A mock request does not support async processing");
    }

    @Override
    public boolean isAsyncStarted() {
        return false;
    }

    @Override
    public boolean isAsyncSupported() {
        return false;
    }

    @Override
    public AsyncContext getAsyncContext() {
        throw new IllegalStateException("A mock request does not support async processing");
    }

    @Override
    public DispatcherType getDispatcherType() {
        return DispatcherType.REQUEST;
    }

    private final LovFactory _lovFactory;
    private final IMetafieldDictionary _metafieldDictionary;
    private HttpSession _session;
    /**
     * Assigned at construction, even when no session is created yet.
     */
    private String _sessionId = UUID.randomUUID().toString();
    private String _characterEncoding = StandardCharsets.UTF_8.name();
    /**
     * Insertion-ordered, so name enumerations list entries in the order they were first set.
     */
    private final Map<String, Object> _attributes = new LinkedHashMap<String, Object>();
    private final Map<String, String[]> _parameters = new LinkedHashMap<String, String[]>();
    private final Map<String, String> _headers = new LinkedHashMap<String, String>();

    /**
     * Name of the bean getServerPort reads the port from.
     */
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    private static final String SERVER_NAME = "www.test.com";
    private static final String CONTEXT_PATH = "/app";
    private static final String SERVLET_PATH = "/page.do";
    private static final String PARAM_NAME = "param";
    private static final String PARAM_VALUE = "p";
    private static final String LOCAL_HOST = "localhost";
    private static final String LOCAL_ADDRESS = "127.0.0.1";
    /**
     * Used when the bean is absent or its port is blank.
     */
    private static final int DEFAULT_PORT = 80;
}
