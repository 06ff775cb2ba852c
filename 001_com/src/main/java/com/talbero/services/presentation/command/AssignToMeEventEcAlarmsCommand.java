/*
 * Alarm update command that assigns the selected alarms to the current user by setting the alarm
 * user name field to the request's user id; submission, table refresh and event publishing come
 * from the base class.
 */
package com.talbero.services.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;

import org.jetbrains.annotations.NotNull;

public class AssignToMeEventEcAlarmsCommand extends AbstractEventEcAlarmsUpdateCommand {

	@Override
	@NotNull
	protected FieldChanges getFieldChanges() {
		String currentUserId = PresentationContextUtils.getRequestContext().getUserContext().getUserId();
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(ArgoField.ECALARM_USER_NAME, currentUserId);
		return fieldChanges;
	}

}
