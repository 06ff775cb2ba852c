/*
 * Alarm update command that returns the selected alarms to the shared pool by setting the alarm
 * user name to the fixed value -system-.
 */
package com.talbero.services.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.framework.portal.FieldChanges;

import org.jetbrains.annotations.NotNull;

public class ReturnToPoolEventEcAlarmsCommand extends AbstractEventEcAlarmsUpdateCommand {

	@Override
	@NotNull
	protected FieldChanges getFieldChanges() {
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(ArgoField.ECALARM_USER_NAME, "-system-");
		return fieldChanges;
	}

}
