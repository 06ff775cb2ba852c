/*
 * Opens the FORM_USER_DEBUG Variform form, scoped to the selected events. execute reads the
 * selection once and passes VariformUiCommand an anonymous UserDebugFormController under the
 * "controller" argument, whose overrides close over those keys. The debug text is the session
 * events report for the keys, the child table manager gets the same keys, and configure sets a
 * fixed help id.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.controller.UserDebugFormController;
import com.talbero.carina.diagnostic.presentation.view.UserDebugEventsSharedUiTableManager;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Pops up the user debug form with the details of the selected events
 *
 */
@SuppressWarnings({"unused"})
public class UserSessionDebugChildEventCommand extends AbstractBaseCommand
{
	@Override
	public Object execute(@Nullable final Map<String, Object> inStringObjectMap)
	{
		final Serializable[] primaryKeys = getSourceAsArray();
		VariformUiCommand variformUiCommand = new VariformUiCommand("FORM_USER_DEBUG");
		Map<String,Object> args = new HashMap<String, Object>();
		args.put("controller", new UserDebugFormController()
		{
			private static final String HELP_ID = "SHOW_USER_SESSION_SUBLIST";

			public String createFormViewTitle()
			{
				return FrameworkPresentationUtils.getTranslation(
						PresentationContextUtils.getRequestContext(),
						FrameworkLabelPropertyKeys.LABEL_USER_CAPTURE_SUBLIST
				);
			}

			@Override
			protected String getUserDebug()
			{
				return DiagnosticReportUtil.getUserSessionEventsDebugReport(primaryKeys);
			}

			@Override
			public void setChildUiManager(ISharedUiTableManager inChildTableUiManager)
			{
				((UserDebugEventsSharedUiTableManager)inChildTableUiManager).setKeys(Arrays.asList(primaryKeys));
				// The cast above assumes the form's child table manager is a
				// UserDebugEventsSharedUiTableManager; its keys are set before the superclass
				// receives it, so they are already in place there.
				super.setChildUiManager(inChildTableUiManager);
			}

			@Override
			protected void configure()
			{
				super.configure();
				// super.configure runs first, so a help id set there is replaced by this one.
				getFormUiProcessor().setHelpId(HELP_ID);
			}

		});
		variformUiCommand.execute(args);

		return null;
	}
}
