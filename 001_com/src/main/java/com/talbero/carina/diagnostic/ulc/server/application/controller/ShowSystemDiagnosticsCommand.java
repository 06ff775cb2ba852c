/*
 * Builds the text of a dialog titled with the system configuration key. The text has three parts
 * in order: the application version and the current time in several zones, the server metadata
 * from the system diagnostics facade, and the client's system properties. Each helper catches
 * exceptions and appends an error message, so a failure in one part still leaves the other parts
 * in the text. The file prefix is the translated dialog title.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ClientContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("OverlyBroadCatchBlock")
@Deprecated
public class ShowSystemDiagnosticsCommand extends AbstractTextDialogCommand {

	public ShowSystemDiagnosticsCommand() {
		super();
	}

	/**
	 * @see com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand#getDialogTitle()
	 */
	@Override
	@NotNull
	protected PropertyKey getDialogTitle() {
		return FrameworkUiPropertyKeys.SYSTEM_CONFIGURATION;
	}

	/**
	 * @see com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand#getTextString()
	 */
	@Override
	@NotNull
	protected String getTextString() {
		// The facade is looked up by bean name each time the text is built. Its metadata sits
		// between the UI section and the client section.
		ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
		return getUIDiagnostics() +
				facade.getSystemMetaData()
				+ getClientSystem();
	}

	private String getClientSystem() {
		final StringBuilder buffer = new StringBuilder();
		buffer.append("\n\nClient System Properties\n");
		try {
			final String[] systemPropertyNames = ClientContext.getSystemPropertyNames();
			for (String systemPropertyName : systemPropertyNames) {
				// Writes one name:value line for each property name the client reports.
				buffer.append(systemPropertyName).append(":").append(ClientContext.getSystemProperty(systemPropertyName)).append("\n");
			}
		}
		catch (Exception e) {
			// The error text follows any properties already written and has no newline before it.
			buffer.append("Trouble getting client system properties").append(e);
		}
		return buffer.toString();
	}

	private String getUIDiagnostics() {
		// The version bean may be absent, and in that case the version line is skipped.
		final IVersionInfo versionInfo = (IVersionInfo) getUlcRequestContext().getBean("applicationVersionInfo");
		final StringBuilder buffer = new StringBuilder();
		try {

			//Add the application version
			if (versionInfo != null) {
				buffer.append(versionInfo.getTitle()).append(": ").append(versionInfo.getShortText()).append("\n");
			}

			final TimeZone tzSite = getUlcRequestContext().getUserContext().getTimeZone();
			final TimeZone tzServer = TimeZone.getDefault();
			final TimeZone tzOak = TimeZone.getTimeZone("PST");
			final TimeZone tzUtc = TimeZone.getTimeZone("UTC");

			// Captures a single instant so all four time lines show the same moment.
			final long timeNowMillis = System.currentTimeMillis();
			final Date timeNow = new Date(timeNowMillis);

			// One formatter is reused for all zones, so its zone must be reset before each format
			// call. The pattern prints the weekday, the date and time, the long and short zone
			// names, and the numeric offset.
			final SimpleDateFormat format = new SimpleDateFormat("EEE, yyyy-MMM-dd HH:mm:ss zzzz z Z");
			format.setTimeZone(tzSite);
			final String timeSite = format.format(timeNow);
			format.setTimeZone(tzOak);
			final String timeOak = format.format(timeNow);
			format.setTimeZone(tzUtc);
			final String timeUtc = format.format(timeNow);
			format.setTimeZone(tzServer);
			final String timeServer = format.format(timeNow);

			buffer.append("\n");
			// The site zone comes from the user context. The site and server lines also print the
			// zone ID because their zones vary by deployment.
			buffer.append("Time at Site : ").append(timeSite).append(" - ").append(tzSite.getID()).append("\n");
			buffer.append("Server : ").append(timeServer).append(" - ").append(tzServer.getID()).append("\n");
			buffer.append("Oakland : ").append(timeOak).append("\n");
			buffer.append("UTC : ").append(timeUtc).append("\n\n");
		}
		catch (Exception e) {
			buffer.append("Trouble getting UI properties").append(e);
		}
		return buffer.toString();
	}

	/**
	 * @see com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand#getFilePrefix()
	 */
	@Override
	public String getFilePrefix() {
		// Uses the same key as the dialog title, translated, so saved files are named after the
		// dialog.
		return FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.SYSTEM_CONFIGURATION);
	}
}
