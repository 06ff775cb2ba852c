/*
 * Serves a web resource chosen by the "id" request parameter, for both GET and POST, by handing
 * the response, the id, the user context and the servlet context to
 * HttpUtils.loadWebResourceFromFileSystem.
 */
package com.talbero.framework.zk.server;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.web.HttpUtils;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.http.WebManager;
import org.zkoss.zk.ui.sys.SessionsCtrl;

public class NavisWebResourceServlet extends HttpServlet {

	@Override
	protected void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
		doGet(inRequest,inResponse);
	}

	@Override
	protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
		Session sess = WebManager.getSession(getServletContext(), inRequest);
		// Binds this request's ZK session to the thread before the request context is read. The
		// finally block unbinds it so that a pooled container thread does not keep it for the next
		// request.
		SessionsCtrl.setCurrent(sess);
		try {

		//The resource ID is passed as the "id" request parameter.
		String id = inRequest.getParameter("id");

        ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
        UserContext userContext = requestContext.getUserContext();
        ServletContext servletContext = getServletContext();
        // A missing id parameter arrives here as null and is passed on unchanged.
        HttpUtils.loadWebResourceFromFileSystem(inResponse, id, userContext, servletContext);
		} finally {
			SessionsCtrl.setCurrent((Session) null);
		}
	}
}
