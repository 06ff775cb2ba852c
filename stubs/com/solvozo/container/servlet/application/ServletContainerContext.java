// Stand-in for the thin-client UI toolkit: the HTTP request and response being served for the current thread, if any.
package com.solvozo.container.servlet.application;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ServletContainerContext {

    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();
    private static final ThreadLocal<HttpServletResponse> RESPONSE = new ThreadLocal<HttpServletResponse>();

    private ServletContainerContext() {
    }

    /**
     * The request being served, or null outside a servlet request (e.g. in a local session).
     */
    public static HttpServletRequest getRequest() {
        return REQUEST.get();
    }

    public static HttpServletResponse getResponse() {
        return RESPONSE.get();
    }

    /**
     * Sets (or with nulls clears) the request and response of the current thread.
     */
    public static void setRequestResponse(HttpServletRequest inRequest, HttpServletResponse inResponse) {
        if (inRequest == null) {
            REQUEST.remove();
            RESPONSE.remove();
        } else {
            REQUEST.set(inRequest);
            RESPONSE.set(inResponse);
        }
    }
}
