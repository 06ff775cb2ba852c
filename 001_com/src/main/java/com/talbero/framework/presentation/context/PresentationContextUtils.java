package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static access to the request context of the current thread.
 */
public class PresentationContextUtils {

	private PresentationContextUtils() {
	}

	/**
	 * Returns the manager that holds the request context of each thread.
	 */
	@NotNull
	public static IRequestContextManager getRequestContextManager() {
		return (IRequestContextManager) PortalApplicationContext.getBean(IRequestContextManager.BEAN_ID);
	}

	/**
	 * Returns the request context put on the current thread, or null when there is none.
	 */
	public static RequestContext getRequestContext() {
		return getRequestContextManager().getContext();
	}

	/**
	 * Switches the current session to a child context of the given user context.
	 */
	public static void switchToChildContext(@NotNull UserContext inUserContext) {
		IRequestUiContextFactory factory = getUiRequestContextFactory();
		if (factory == null) {
			LOGGER.warn("switchToChildContext: the current request context can not switch contexts");
			return;
		}
		factory.switchToChildContext(inUserContext);
	}

	/**
	 * Returns the current session to the context it had before the last switch.
	 */
	public static void resetToOriginalContext() {
		IRequestUiContextFactory factory = getUiRequestContextFactory();
		if (factory == null) {
			LOGGER.warn("resetToOriginalContext: the current request context can not switch contexts");
			return;
		}
		factory.resetToOriginalContext();
	}

	/**
	 * Returns the metafield dictionary of the current request, or the given one when no request context is present.
	 */
	@Nullable
	public static IMetafieldDictionary getMetafieldDictionary(@Nullable MetafieldDictionary inDefaultDictionary) {
		RequestContext context = getRequestContext();
		if (context != null) {
			IMetafieldDictionary dictionary = context.getIMetafieldDictionary();
			if (dictionary != null) {
				return dictionary;
			}
		}
		return inDefaultDictionary;
	}

	/**
	 * Builds the base URL of the application (scheme, host, port and context path) from a servlet request.
	 */
	@Nullable
	public static URL getUrlFromServletRequest(@Nullable HttpServletRequest inRequest) {
		if (inRequest == null) {
			return null;
		}
		try {
			String contextPath = inRequest.getContextPath();
			return new URL(inRequest.getScheme(), inRequest.getServerName(), inRequest.getServerPort(), contextPath == null ? "" : contextPath);
		} catch (MalformedURLException e) {
			LOGGER.error("getUrlFromServletRequest: could not build the application URL from " + inRequest.getRequestURL(), e);
			return null;
		}
	}

	@Nullable
	private static IRequestUiContextFactory getUiRequestContextFactory() {
		RequestContext context = getRequestContext();
		if (context instanceof IRichUiRequestContext) {
			return ((IRichUiRequestContext) context).getUiRequestContextFactory();
		}
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(PresentationContextUtils.class);
}
