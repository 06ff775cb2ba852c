/*
 * Submit command for the resolve-alarm form. It first runs the resolve alarms command on the
 * form's key or keys. Only if that succeeds does it perform the normal form submission and publish
 * an update event for the alarm records. The keys are kept in a field from execute until
 * updateModel reads them.
 */
package com.talbero.services.presentation.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ResolveEcAlarmSubmitFormCommand extends SubmitFormCommand {
	/**
	 * Set in execute and read by updateModel, so it holds the keys of the most recent submission.
	 */
	private Serializable[] _primaryKeys;

	@Override
	public void execute(Map<String, Object> inAttributes) {
		// The resolve command comes from the request context by bean id, so this command does not
		// create it.
		ResolveEventEcAlarmsCommand resolveCommand = (ResolveEventEcAlarmsCommand) PresentationContextUtils.getRequestContext().getBean(
				ResolveEventEcAlarmsCommand.BEAN_ID);
		Serializable primaryKey = getFormController().processPrimaryKeyForSubmitRequest();
		// A single key is wrapped in a one-element array, so both the resolve command's source and
		// the event always get an array.
		_primaryKeys = primaryKey instanceof Serializable[] ? (Serializable[]) primaryKey : new Serializable[]{primaryKey};
		resolveCommand.setSource(Arrays.asList(_primaryKeys));
		Map<String, Object> attrMap = new HashMap<String, Object>();
		ITableController sourceTablecontroller = (ITableController) inAttributes.get("sourceTableController");
		attrMap.put("sourceTableController", sourceTablecontroller);
		// The table's shared UI manager is forwarded under the key that the base alarm update
		// command reads when it refreshes sibling tables.
		if (sourceTablecontroller != null && sourceTablecontroller instanceof IAttributeHolder) {
			attrMap.put("sourceTableSharedUiManager", ((IAttributeHolder) sourceTablecontroller).getAttribute("uiManager"));
		}
		BizResponse response = (BizResponse) resolveCommand.execute(attrMap);
		// A null or failed response skips both the form submission and the event; on an error
		// response the resolve command has already shown its own dialog.
		if (response != null && !response.hasError()) {
			super.execute(inAttributes);
			updateModel();
		}
	}

	private void updateModel() {
		CarinaEntityUIEvent uiEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "EventEcAlarm", _primaryKeys);
		FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(uiEvent);
	}

}
