/*
 * Adapts the system diagnostics command to browser clients. The client-system section is a fixed
 * text stating that no properties are returned for browser clients.
 */
package com.talbero.framework.zk.command;

import com.talbero.carina.diagnostic.presentation.command.ShowSystemDiagnosticsCommand;

import org.apache.log4j.Logger;

public class ShowSystemDiagnosticsCommandForZk extends ShowSystemDiagnosticsCommand {

	@Override
	protected String getClientSystem() {
		return "\n\nClient System Properties\nClient is browser. Currently no properties are returned for browser clients";
	}

	private static final Logger LOGGER = Logger.getLogger(ShowSystemDiagnosticsCommandForZk.class);
}
