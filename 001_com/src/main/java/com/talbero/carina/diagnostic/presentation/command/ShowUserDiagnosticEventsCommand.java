/*
 * Opens a refreshable detailed report of the events for the selected user capture. The selection
 * is read once in execute. The dialog text and each refresh call getDiagnosticText with those same
 * keys, which appends the capture context to the session events report. The dialog's name is
 * "EventDetails " followed by the first key's string form.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.controller.UserDebugFormController;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Shows all the events with times for the user capture.
 *
 */
@SuppressWarnings({"unused"})
public class ShowUserDiagnosticEventsCommand extends AbstractBaseCommand
{
	@Override
	public Object execute(@Nullable final Map<String, Object> inStringObjectMap)
	{
		final Serializable[] primaryKeys = getSourceAsArray();
		// The assert runs only when assertions are enabled; otherwise an empty selection throws
		// ArrayIndexOutOfBoundsException on the next line.
		assert primaryKeys.length != 0;
		final String name = primaryKeys[0].toString();

		ITextDialogConfig.IRefreshCommand refreshCommand = new ITextDialogConfig.IRefreshCommand()
		{
			@Override
			public String getTextString()
			{
				return getDiagnosticText(primaryKeys);
			}
		};

		TextDialog.show(
				FrameworkLabelPropertyKeys.LABEL_USER_CAPTURE_DETAILED_REPORT,
				getDiagnosticText(primaryKeys),
				true,
				"EventDetails " + name,
				false,
				refreshCommand
		);

		return null;
	}

	private String getDiagnosticText(final Serializable[] inPrimaryKeys)
	{
		return DiagnosticReportUtil.getUserSessionEventsDebugReport(inPrimaryKeys) +
				UserDebugFormController.getCaptureContext();
	}
}
