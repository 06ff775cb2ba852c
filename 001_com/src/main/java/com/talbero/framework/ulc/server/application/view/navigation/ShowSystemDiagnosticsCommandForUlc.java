/*
 * Fills in the client-system section of the diagnostics command with the properties that the
 * client context reports, written one name:value line each.
 */
package com.talbero.framework.ulc.server.application.view.navigation;

import com.talbero.carina.diagnostic.presentation.command.ShowSystemDiagnosticsCommand;
import com.solvozo.base.application.ClientContext;

public class ShowSystemDiagnosticsCommandForUlc extends ShowSystemDiagnosticsCommand {

	protected String getClientSystem() {
		StringBuilder buffer = new StringBuilder();
		// The section begins with two newlines.
		buffer.append("\n\nClient System Properties\n");
		try {
			String[] systemPropertyNames = ClientContext.getSystemPropertyNames();
			for (final String systemPropertyName : systemPropertyNames) {
				buffer.append(systemPropertyName).append(":").append(ClientContext.getSystemProperty(systemPropertyName)).append("\n");
			}
		} catch (Exception e) {
			buffer.append("Trouble getting client system properties").append(e);
		}
		return buffer.toString();
	}

}
