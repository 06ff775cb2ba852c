/*
 * Builds a system configuration report for a diagnostics text dialog and leaves the client-system
 * part to subclasses. getTextString joins three sections in order: version and clock details from
 * getUIDiagnostics, system metadata from the system diagnostics facade bean, and the text from the
 * abstract getClientSystem. The title and file prefix both come from the SYSTEM_CONFIGURATION key;
 * the prefix is its translation.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * a debug command that shows the system configuration and diagnostics
 *
 */

@SuppressWarnings("UnusedDeclaration")
public abstract class ShowSystemDiagnosticsCommand extends AbstractDiagnosticsCommand
{
	protected String getDisplayString()
	{
		return getTextString();
	}

	protected PropertyKey getDialogTitle()
	{
		return FrameworkUiPropertyKeys.SYSTEM_CONFIGURATION;
	}

	protected String getTextString()
	{
		ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");

		// Plain concatenation with no separators, so each section must end with its own newlines;
		// getUIDiagnostics ends with a blank line for this.
		return
				getUIDiagnostics() +
				facade.getSystemMetaData() +
				getClientSystem()
		;
	}

	protected abstract String getClientSystem();

	private static String getUIDiagnostics()
	{
		IVersionInfo versionInfo = (IVersionInfo) PresentationContextUtils.getRequestContext().getBean("applicationVersionInfo");

		StringBuilder buffer = new StringBuilder();
		try
		{
			// A missing version bean drops only the version line; the clock section is still
			// written.
			if (versionInfo != null)
			{
				buffer.append(versionInfo.getTitle()).append(": ").append(versionInfo.getShortText()).append("\n");
			}
			TimeZone tzSite = FrameworkPresentationUtils.getUserContext().getTimeZone();
			TimeZone tzServer = TimeZone.getDefault();
			TimeZone tzOak = TimeZone.getTimeZone("PST");
			TimeZone tzUtc = TimeZone.getTimeZone("UTC");

			long timeNowMillis = System.currentTimeMillis();
			Date timeNow = new Date(timeNowMillis);
			// One formatter serves four zones: setting its zone before each format renders the
			// same instant four ways, each with the zone's long name, short name and numeric
			// offset, such as "+0000" for UTC.
			SimpleDateFormat format = new SimpleDateFormat("EEE, yyyy-MMM-dd HH:mm:ss zzzz z Z");
			format.setTimeZone(tzSite);
			String timeSite = format.format(timeNow);

			format.setTimeZone(tzOak);
			String timeOak = format.format(timeNow);

			format.setTimeZone(tzUtc);
			String timeUtc = format.format(timeNow);

			format.setTimeZone(tzServer);
			String timeServer = format.format(timeNow);

			buffer.append("\n");
			buffer.append("Time at Site : ").append(timeSite).append(" - ").append(tzSite.getID()).append("\n");
			buffer.append("Server : ").append(timeServer).append(" - ").append(tzServer.getID()).append("\n");
			buffer.append("Oakland : ").append(timeOak).append("\n");
			buffer.append("UTC : ").append(timeUtc).append("\n\n");
		}
		catch (Exception inException)
		{
			// On any exception, the text appended so far is kept, the exception text is added, and
			// the method returns normally instead of failing the whole report.
			buffer.append("Trouble getting UI properties").append(inException);
		}
		return buffer.toString();
	}

	private static final Logger LOGGER = Logger.getLogger(ShowSystemDiagnosticsCommand.class);

	public String getFilePrefix()
	{
		return FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.SYSTEM_CONFIGURATION);
	}
}
