package com.talbero.carina.logging.presentation.command;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Create and update for logging packages. Both paths go through upsertLoggingPackage.
 */
public class LoggingPackagesSubmitFormCommand extends SubmitFormCommand
{
	/**
	 * Submits data changes in the edit form. The current form-model is provided as the input argument (inOutFieldChanges)
	 *
	 * @param inEntityName
	 * @param inEntityGkey
	 * @param inOutFieldChanges
	 * @return {@link BizResponse}
	 */
	@Override
	@NotNull
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges)
	{
		BizResponse resp;

		FormAction formAction = getFormAction();

		// Only create and update are supported; any other action is answered with an error response.
		if (!formAction.equals(FormAction.CREATE) && !formAction.equals(FormAction.UPDATE))
		{
			resp = new BizResponse();
			// The same "cannot delete" message key is used whatever the rejected action was.
			resp.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__CANNOT_DELETE_LOGGING_PACKAGES, null, null);
			return resp;
		}

		LoggingPackagesManager loggingPackages = (LoggingPackagesManager) PortalApplicationContext.getBean("loggingPackagesManager");

		try
		{
			if (formAction.equals(FormAction.CREATE))
			{
				// On create, the name and level changes must both be present with non-null new values,
				// or this throws before the upsert runs. An empty description passes null to the upsert.
				String name = inOutFieldChanges.getFieldChange(FrameworkBizMetafield.LOGGING_PACKAGE_NAME).getNewValue().toString();
				String description = newValueAsString(inOutFieldChanges.getFieldChange(FrameworkBizMetafield.LOGGING_PACKAGE_DESCRIPTION));
				String logLevel = inOutFieldChanges.getFieldChange(FrameworkBizMetafield.CURRENT_LOGGING_LEVEL).getNewValue().toString();

				loggingPackages.upsertLoggingPackage(name, description, LoggingLevelEnum.getEnum(logLevel));
			}
			else
			{
				// when edit mode, the name must be set into inEntityGkey and cannot be edited in this form.
				String name = inEntityGkey.toString();

				// Get the new description to display
				String description = null;
				// On update, either field may be absent from the changes. An absent field or a cleared
				// description passes null to the upsert, but a level change with a null new value throws here.
				FieldChange descrFieldChange = inOutFieldChanges.getFieldChange(FrameworkBizMetafield.LOGGING_PACKAGE_DESCRIPTION);
				if (descrFieldChange != null)
				{
					description = newValueAsString(descrFieldChange);
				}

				// Get the new logging level to display
				String loggingLevel = null;
				FieldChange logLevelFieldChange = inOutFieldChanges.getFieldChange(FrameworkBizMetafield.CURRENT_LOGGING_LEVEL);
				if (logLevelFieldChange != null)
				{
					loggingLevel = logLevelFieldChange.getNewValue().toString();
				}

				// The name always comes from the gkey, so an update never renames a package.
				loggingPackages.upsertLoggingPackage(name, description, LoggingLevelEnum.getEnum(loggingLevel));
			}

			return new BizResponse();
		}
		catch (BizFailure failure)
		{
			resp = new BizResponse();
			resp.appendMessage(failure);
			return resp;
		}
	}

	private static String newValueAsString(FieldChange inChange)
	{
		return inChange == null || inChange.getNewValue() == null ? null : inChange.getNewValue().toString();
	}
}
