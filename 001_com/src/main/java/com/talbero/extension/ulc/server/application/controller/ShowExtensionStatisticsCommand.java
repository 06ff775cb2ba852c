/*
 * Supplies the text, title, button labels and actions of a dialog that reports extension
 * statistics, on top of AbstractUserSessionRecordInfoCommand. Every override that reads or changes
 * state goes through getExtensionStatisticsManager, which looks the manager up again on each call.
 * The toggle, the clear action and the report therefore all act on whatever manager
 * ExtensionStatisticsUtils returns at that moment.
 */
package com.talbero.extension.ulc.server.application.controller;

import com.talbero.extension.statistics.ExtensionStatisticsUtils;
import com.talbero.extension.statistics.IExtensionStatisticsManager;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.ulc.server.application.controller.AbstractUserSessionRecordInfoCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Shows current status of extension statistics
 *
 */
public class ShowExtensionStatisticsCommand extends AbstractUserSessionRecordInfoCommand {
	
	private static final String HELP_CONTEXT = "EXTENSION_STATISTICS";

	@Override
	@NotNull
    protected String getTextString() {
		IExtensionStatisticsManager statisticsManager = getExtensionStatisticsManager();
		// When recording is off, the dialog shows only the fixed heading "Extension Statistics".
		// When it is on, it shows the report of a snapshot taken at this call, so later recording
		// does not change text already returned.
		String summary = "Extension Statistics";
		if (statisticsManager.isEnabled()) {
			summary = statisticsManager.getSnapshot().getReport();
		}
		return summary;
	}

	@Override
	@NotNull
	protected PropertyKey getDialogTitle() {
		return FrameworkLabelPropertyKeys.LABEL_EXTENSION_STATISTICS;
	}

	@Override
	protected void setRecordingEnabled(boolean inSetting) {
		getExtensionStatisticsManager().setEnabled(inSetting);
	}

	@Override
	protected void clearRecordedData() {
		getExtensionStatisticsManager().clearStatistics();
		
	}

	@Override
	protected boolean isRecordingEnabled() {
		return getExtensionStatisticsManager().isEnabled();
	}

	@Override
	protected PropertyKey getClearButtonPropertyKey() {
		return FrameworkLabelPropertyKeys.LABEL_ACTION_CLEAR_EXTENSION_STATISTICS;
	}

	@Override
	protected PropertyKey getToggleButtonPropertyKey() {
		return FrameworkLabelPropertyKeys.LABEL_ACTION_TOGGLE_EXTENSION_STATISTICS_CAPTURE;
	}
	
	private IExtensionStatisticsManager getExtensionStatisticsManager() {
		getUlcRequestContext();
		IExtensionStatisticsManager extensionStatisticsManager = ExtensionStatisticsUtils.getExtensionStatisticsManager();
		return extensionStatisticsManager;
	}

	@Override
	public String getHelpId() {
		return HELP_CONTEXT;
	}


	@Override
	public String getDetailedDiagnostics() {		
		// Reuses the help id, so the diagnostics read "Form Help ID: EXTENSION_STATISTICS".
		return "Form Help ID: " + HELP_CONTEXT;
	}

}
