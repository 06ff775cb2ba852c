/*
 * Base command that writes one set of field changes to a batch of records through the processCrud
 * API. On success it refreshes the table views of sibling sub-panels and publishes an update
 * event; on failure it only shows an error dialog. Either way the response is returned. Subclasses
 * supply just the changes, while the entity name and keys default to EventEcAlarm and the
 * command's source, and either can be overridden.
 */
package com.talbero.services.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkFormSubmissionUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEventEcAlarmsUpdateCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		FieldChanges fieldChanges = getFieldChanges();
		BizResponse response = FrameworkFormSubmissionUtils.submitThroughApi("processCrud",
				getEntityName(), getPrimaryKeys(), fieldChanges);

		if (response.hasError()) {
			MessageDialog.showMessageDialog(response,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		} else {
			// The shared table manager is optional. When it is absent, or the arguments map is
			// null, the sibling refresh is skipped but the update event is still published.
			ISharedUiTableManager uiManager = inArguments == null ? null : (ISharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
			if (uiManager != null) {
				Object panelVariformcommand = uiManager.getAttribute("parent");
				if (panelVariformcommand instanceof VariformUiCommand) {
					Object panelController = ((VariformUiCommand) panelVariformcommand).getAttribute("controller");
					if (panelController instanceof ICarinaPanelController) {
						// Walks from the table manager to its parent panel's controller, then
						// refreshes every table controller among the commands of all its
						// sub-panels. Any link that is missing or of another type ends the walk
						// silently.
						List<VariformUiCommand> childCommands = ((ICarinaPanelController) panelController).getAllCommandsBelongingToSubPanels();
						for (VariformUiCommand childCommand : childCommands) {
							Object controller = childCommand.getAttribute("controller");
							if (controller instanceof ITableController) {
								((ITableController) controller).refresh();
							}
						}
					}
				}
			}

			// updateModel calls getEntityName and getPrimaryKeys again, so an override that runs a
			// query is evaluated a second time here.
			updateModel();
		}

		return response;
	}

	@NotNull
	protected Serializable[] getPrimaryKeys() {
		return getSourceAsArray();
	}

	@NotNull
	protected String getEntityName() {
		return "EventEcAlarm";
	}

	@NotNull
	protected abstract FieldChanges getFieldChanges();

	private void updateModel() {
		CarinaEntityUIEvent uiEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, getEntityName(), getPrimaryKeys());
		FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(uiEvent);
	}

}
