package com.talbero.framework.web.service;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.service.apihandler.ApiExecutionResponse;
import com.talbero.framework.web.service.apihandler.ApiRESTException;
import com.talbero.framework.web.service.apihandler.IApiRESTServiceHandler;
import com.talbero.framework.web.service.apihandler.provider.IApiRESTServiceHandlerProvider;
import com.talbero.framework.web.service.security.IRESTAuthenticationHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The servlet that accepts requests from REST API clients and dispatches them to individual handlers
 * For each API, the user context is established using the IRESTAuthenticationHandler rest authentication manager.
 * In case of unsuccessful user access the handler's API is not processed
 * and a corresponding error is returned
 */
public class N4QueryService extends HttpServlet {
	/**
	 * We only do get requests.
	 *
	 * @param inRequest              Client request.
	 * @param inOutHttpServletResponse our response to the client.
	 * @throws javax.servlet.ServletException On servlet error.
	 * @throws java.io.IOException            Other issues.
	 */
	protected void doGet(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse) throws ServletException, IOException {
		// for response construction
		UserContext userContext = null;
		IApiRESTServiceHandler handler;
		// extract API name from the URL
		String url = inRequest.getRequestURI();
		// The API name is the last path segment; for example, "/api/foo" gives "foo". A trailing
		// slash gives an empty name.
		String apiName = url.substring(url.lastIndexOf(SLASH) + 1);
		IApiRESTServiceHandlerProvider provider = getServiceHandlerProvider(inRequest);
		handler = provider.getHandler(apiName);

		if (handler != null) {
			IRESTAuthenticationHandler authManager = getRESTAuthenticationManager(inRequest);
			try {
				userContext = authManager.authenticate(inRequest);
			} catch (BizViolation inBizViolation) {
				// No user context exists after a failed login. The error is therefore reported
				// under the system user context, and no logout is made.
				ApiExecutionResponse apiResponse = handler.createExecutionResponse();
				apiResponse.getMessages().appendMessage(inBizViolation);
				userContext = UserContextUtils.getSystemUserContext();
				handler.handleServiceError(userContext, inOutHttpServletResponse, apiResponse);
				return;
			}

			try {
				// Execution errors come back in the response rather than as exceptions. They are
				// written out by the handler below.
				ApiExecutionResponse apiExecutionResponse = handler.processApi(inRequest, inOutHttpServletResponse, userContext, apiName);
				if (apiExecutionResponse.hasExecutionErrors()) {
					handler.handleServiceError(userContext, inOutHttpServletResponse, apiExecutionResponse);
				}
			} finally {
				// In finally, so the session ends even when processApi or the error handling
				// throws.
				authManager.logout(userContext);
			}
		} else {
			// An unknown API throws instead of writing a response. The message lists the supported
			// APIs through the provider's string form.
			throw new ApiRESTException("No API handler exists for API  " + apiName + ". \n Only the following APIs are supported " + provider);
		}
	}

	/**
	 * Looked up on each request from the bean named "RESTAuthenticationManager" in the request's
	 * context.
	 */
	protected IRESTAuthenticationHandler getRESTAuthenticationManager(HttpServletRequest inRequest) {
		WebRequestContext context = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
		return (IRESTAuthenticationHandler) context.getBean("RESTAuthenticationManager");
	}

	protected IApiRESTServiceHandlerProvider getServiceHandlerProvider(HttpServletRequest inRequest) {
		WebRequestContext context = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
		IApiRESTServiceHandlerProvider provider = (IApiRESTServiceHandlerProvider) context.getBean("apiRESTServiceHandlerProvider");
		return provider;
	}

	private static final Logger LOGGER = Logger.getLogger(N4QueryService.class);
	private static final char SLASH = '/';
}
