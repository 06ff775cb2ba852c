/*
 * Authenticates each REST request under a configured path before it reaches the resource, and logs
 * the user out once the response is built, so a login lasts for one request. The request filter
 * resolves the authentication handler from the web request context, authenticates the servlet
 * request, and installs a request context holding the resulting user. The response filter reads
 * that user back from the current request context to log it out. Subclasses supply only the path
 * segment that marks guarded resources.
 */
package com.talbero.carina.rest;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.context.HttpServletRequestContext;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.service.security.IRESTAuthenticationHandler;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

public abstract class SessionPerRequestAuthenticationFilter implements ContainerRequestFilter, ContainerResponseFilter {


	/**
	 * Injected by Jersey; both filter methods read it, so the URI check and the handler lookup
	 * work on the same servlet request.
	 */
	@Context
	protected HttpServletRequest _inHttpRequest;

	public ContainerRequest filter(ContainerRequest inRequest) {
		if (isAuthenticationRequired()) {
			IRESTAuthenticationHandler authManager = getRESTAuthenticationManager(_inHttpRequest);

			try {
				//Login
				final UserContext userContext = authManager.authenticate(_inHttpRequest);
				//Set the variables to the context
				final IRequestContextManager requestContextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
				// The anonymous context pins the user just authenticated, and serves beans from
				// the application context's bean factory.
				RequestContext rc = new HttpServletRequestContext(_inHttpRequest) {

					@Override
					public UserContext getUserContext() {
						return userContext;
					}

					@Override
					public ListableBeanFactory getListableBeanFactory() {
						return ((ConfigurableApplicationContext) getApplicationContext()).getBeanFactory();
					}
				};
				// This must happen before the resource runs, because the response filter later
				// reads this context back to find whom to log out.
				requestContextManager.setContext(rc);

			} catch (BizViolation inBizViolation) {
				// An authentication violation becomes a failure carrying the service-auth-failed
				// key, so the request goes no further.
				throw BizFailure.create(FrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED, inBizViolation);
			}
		}

		return inRequest;

	}

	public ContainerResponse filter(ContainerRequest inRequest, ContainerResponse inResponse) {
		if (isAuthenticationRequired()) {
			IRESTAuthenticationHandler authManager = getRESTAuthenticationManager(_inHttpRequest);
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			authManager.logout(requestContext.getUserContext());
		}
		return inResponse;
	}

	protected IRESTAuthenticationHandler getRESTAuthenticationManager(HttpServletRequest inRequest) {
		// lookup Security Manager.
		WebRequestContext context = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
		return (IRESTAuthenticationHandler) context.getBean("RESTAuthenticationManager");
	}

	/**
	 * Example: context path "/app" and rest path "/orders" guard "/app/rest/orders", and also
	 * "/app/rest/ordersX", since this is a plain prefix match.
	 */
	private boolean isAuthenticationRequired() {
		return _inHttpRequest.getRequestURI().startsWith(_inHttpRequest.getContextPath() + "/rest" + getRestPath());
	}

	protected abstract String getRestPath();

}
