/*
 * Server configuration for servlet deployments: the constructor fixes the mode to SERVLET through
 * the base class and stores the given ServletContext, which getServletContext returns as is, even
 * when it is null.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.servlet.IServletConfig;

import javax.servlet.ServletContext;

/**
 * Uses the servlet context to lookup the server config.
 *
 */
public class DefaultServletConfig extends DefaultServerConfig implements IServletConfig
{

	public DefaultServletConfig(ServletContext inServletContext)
	{
		super(ServerModeEnum.SERVLET);
		_servletContext = inServletContext;
	}

	public ServletContext getServletContext() {
		return _servletContext;
	}

	ServletContext _servletContext;

}
