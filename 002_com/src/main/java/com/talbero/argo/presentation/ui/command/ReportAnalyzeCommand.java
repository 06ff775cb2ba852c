/*
 * Shows a report definition's statistics in a text dialog. execute takes the first selected
 * primary key, and getReportStatistics fetches the text for the current user from the
 * reportManager bean. The text is word-wrapped at 125 columns before display.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.apache.commons.lang.WordUtils;

/**
 * Displays report definition statistics.
 */
public class ReportAnalyzeCommand extends AbstractEntityCommand
{
	public void execute(String inEntityName, Serializable[] inPrimaryKeys)
	{
		// Only the first selected key is used; an empty array throws
		// ArrayIndexOutOfBoundsException.
		TextDialog.show(ArgoPropertyKeys.REP_ANALYZE, WordUtils.wrap(getReportStatistics(inPrimaryKeys[0]), 125));
	}

	private static String getReportStatistics(Serializable inReportDefinitionGkey)
	{
		try
		{
			IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");
			return (repMngr.getReportStatistics
				(FrameworkPresentationUtils.getUserContext(), inReportDefinitionGkey));
		}
		catch (Exception inException)
		{
			// Any failure is registered in a new collector and shown at INFO level under the
			// report-creation-failed key. An empty string is then returned, so execute still opens
			// the dialog, with no text.
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			messageCollector.registerExceptions(inException);
			FrameworkPresentationUtils.displayMessagesIfNeeded
				(
					messageCollector,
					MessageLevel.INFO,
					null, // on-successful
					ArgoPropertyKeys.REPORT_CREATION_FAILED
				);
			return ("");
		}
	}

	public int getPrimaryKeySupport()
	{
		return 6;
	} // getPrimaryKeySupport
}
