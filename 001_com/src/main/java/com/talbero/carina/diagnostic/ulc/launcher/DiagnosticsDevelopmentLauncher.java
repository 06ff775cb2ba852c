/*
 * Starts the diagnostics application for development: it switches on development mode, installs a
 * Log4j-backed log manager, applies the custom look and feel, and then hands the application class
 * and the command-line arguments to the development runner.
 */
package com.talbero.carina.diagnostic.ulc.launcher;

import com.valnevo.common.logging.LogManager;
import com.talbero.carina.diagnostic.ulc.server.application.DiagnosticApplication;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.util.logging.Log4jLogManager;
import com.solvozo.base.development.DevelopmentRunner;

public class DiagnosticsDevelopmentLauncher {

	public static void main(String[] inArgs){
		UlcEnvironment.setDevelopmentMode(true);
		Log4jLogManager log4jLogManager = new Log4jLogManager();
		LogManager.setLogManager(log4jLogManager);

		UIManagerHelper.setCustomLookAndFeel();

		DevelopmentRunner.setApplicationClass(DiagnosticApplication.class);
		DevelopmentRunner.main(inArgs);

	}
	
	/**
	 * Private, so the class is only used through its static main.
	 */
	private DiagnosticsDevelopmentLauncher(){
	}
}
