/*
 * Base table controller for Argo variform tables, with helpers for editing the display menu.
 * configureTableView runs the parent setup first. It then adds recover and purge actions for
 * obsoletable tables, and an SNX export action when the table's entity is exportable. The
 * display-menu helpers add and remove entries under the select-display action in the drop-down
 * pane. The divider helper requires the table view to be a bordered table view.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.BorderedMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.util.Map;

public class ArgoDefaultVariformTableViewController extends DefaultVariformTableViewController {

	public ArgoDefaultVariformTableViewController(TableVariform inTable) {
		super(inTable);
	}

	public ArgoDefaultVariformTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	public ArgoDefaultVariformTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	public ArgoDefaultVariformTableViewController(String inTableVariformId, Map inActionVariformMap) {
		super(inTableVariformId, inActionVariformMap);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// One location list is shared by every action added below, so each appears in both the
		// context menu and the drop-down pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		if (supportsObsoletable()) {
			addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
			addRegisteredActionElement(ArgoUserActions.ARG_PURGE, tableLocations);
		}

		// A table without an entity id gets no export action; otherwise SnxUtil decides by entity
		// name.
		EntityId entityId = getTable().getEntityId();
		if (entityId != null && SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
			addRegisteredActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations);
		}
	}

	/**
	 * Looks up the command registered for the action and builds a description from the command's
	 * text, icon, mnemonic and key stroke, with the text key as the description name. It then adds
	 * the entry as a child of select-display, in the drop-down pane only.
	 */
	protected void addToDisplayMenu(UserAction inUserAction){
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = commandRegistry.get(inUserAction);
		// An action with no registered command is skipped silently, so no menu entry is created
		// for it.
		if(command == null){
			return;
		}
		TableActionDescription desc = new TableActionDescription();
		desc.setName(command.getText().getKey());
		desc.setText(command.getText());
		desc.setIcon(command.getIconId());
		desc.setMnemonic(command.getMnemonic());
		desc.setKeyStroke(command.getKeyStroke());

		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		addActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, desc , tableLocations, command);

	}

	/**
	 * Undoes addToDisplayMenu, using the same parent action and the same single drop-down
	 * location.
	 */
	protected void removeFromToDisplayMenu(UserAction inUserAction) {
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		removeActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, tableLocations);
	}

	protected void addDividerToPullDownMenu(UserAction inParentAction, UserAction inUserAction) {
		// The cast throws ClassCastException if the table view is any other IMetafieldTableView
		// type.
		BorderedMetafieldTableView tableView = (BorderedMetafieldTableView) getTableView();
		tableView.addMenuSeparator(inParentAction,inUserAction);
	}

}
