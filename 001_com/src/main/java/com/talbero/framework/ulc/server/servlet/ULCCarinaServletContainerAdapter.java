/*
 * Installs a Log4j-backed log manager, runs the inherited servlet initialisation, then fetches the
 * stand-alone application context so that it is bootstrapped during servlet init.
 */
package com.talbero.framework.ulc.server.servlet;

import com.valnevo.common.logging.LogManager;
import com.talbero.framework.ulc.server.application.util.logging.Log4jLogManager;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.solvozo.container.servlet.server.ServletContainerAdapter;

import javax.servlet.ServletException;

public class ULCCarinaServletContainerAdapter extends ServletContainerAdapter {

	public ULCCarinaServletContainerAdapter() {
	}

	@Override
	public void init() throws ServletException {
		Log4jLogManager log4jLogManager = new Log4jLogManager();
		LogManager.setLogManager(log4jLogManager);
		// The log manager is set before super.init() so any logging through LogManager during
		// container start already uses it. The returned context below is discarded and is fetched
		// only for its effect.
		super.init();
		StandAloneUlcApplicationContextBootstrap.getApplicationContext();
	}

}
