/*
 * Adds to the server configuration contract a getter for the servlet container's ServletContext,
 * for configurations built on javax.servlet.
 */
package com.talbero.framework.portal.context.server.servlet;

import com.talbero.framework.portal.context.server.IServerConfig;

import javax.servlet.ServletContext;

public interface IServletConfig extends IServerConfig {

	/*------------------------------------------------------------
	* Methods related to ServletConfig methods
	*------------------------------------------------------------*/
	ServletContext getServletContext();
}
