// Stand-in for the thin-client UI toolkit: servlet hosting the application; client and server halves run in one JVM, so it reports status only.
package com.solvozo.container.servlet.server;

import com.solvozo.container.servlet.application.ServletContainerContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletContainerAdapter extends HttpServlet {

    public static final String APPLICATION_CLASS_PARAMETER = "application-class";

    private String _applicationClassName;

    /**
     * Reads the application class named by the init parameter (it must exist when one is named).
     */
    public void init() throws ServletException {
        super.init();
        _applicationClassName = getInitParameter(APPLICATION_CLASS_PARAMETER);
        if (_applicationClassName != null) {
            try {
                Class.forName(_applicationClassName);
            } catch (ClassNotFoundException e) {
                throw new ServletException("Application class not found: " + _applicationClassName, e);
            }
        }
    }

    public String getApplicationClassName() {
        return _applicationClassName;
    }

    protected void service(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
        ServletContainerContext.setRequestResponse(inRequest, inResponse);
        try {
            super.service(inRequest, inResponse);
        } finally {
            ServletContainerContext.setRequestResponse(null, null);
        }
    }

    /**
     * Reports the hosted application and the sessions held for the caller's HTTP session.
     */
    protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws IOException {
        ISessionStore store = inRequest.getSession(false) != null
            ? ServletContainerAdapterHelper.getSessionStore(inRequest.getSession(false)) : null;
        inResponse.setContentType("text/plain;charset=UTF-8");
        PrintWriter writer = inResponse.getWriter();
        writer.println("application: " + (_applicationClassName != null ? _applicationClassName : "(none)"));
        writer.println("sessions: " + (store != null ? store.getSessionIds().size() : 0));
    }

    /**
     * Remote clients are not served: the client half runs in the same JVM as the server half.
     */
    protected void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws IOException {
        inResponse.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED,
            "Remote clients are not supported; start the client in the server JVM.");
    }
}
