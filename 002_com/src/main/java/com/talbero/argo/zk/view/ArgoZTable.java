/*
 * Extends the framework table with application menu commands. addApplicationSpecificMenuItems
 * registers recover-obsolete and purge commands, derives and registers an SNX export command, and
 * finally merges the collected commands into the actions, context and display menus. Commands
 * collect in three insertion-ordered maps that subclasses can also fill. Each menu is rebuilt as
 * default items, then application items, then non-default items. dispose empties the three maps.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.RecoverObsoleteablesBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.zk.view.ISelectActionTable;
import com.talbero.framework.zk.view.ZTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;

public class ArgoZTable extends ZTable implements ISelectActionTable {

	@Override
	protected void addApplicationSpecificMenuItems() {
		super.addApplicationSpecificMenuItems();
		addRecoverObsoleteCommand();
		// The command must be derived before it is registered, because addExportSnxCommand only
		// reads _exportSnxCommand.
		deriveExportSnxCommand();
		addExportSnxCommand();
		addSelectCommandAction();
		// The menus are merged last, so every command added above is included.
		addMenuItems();
	}

	/**
	 * Whenever the tables have an item that can be spotted as select action in the select menu, this will be the default behaviour
	 */
	public void runSelectActionCommand() {
		// This runs only when a FORM_SELECT_ACTION command exists and at least one row is
		// selected. The command is passed as the data of a synthetic onClick event targeted at the
		// parent.
		if (_actionsAppMap.containsKey("FORM_SELECT_ACTION") && getSelectedCount() > 0) {
			Event event = new Event("onClick", getParent(), _actionsAppMap.get("FORM_SELECT_ACTION"));
			getTableController().onMenuItemClick(event);
		}
	}

	/**
	 * Empty hook that subclasses can override to register a FORM_SELECT_ACTION command for
	 * runSelectActionCommand.
	 */
	protected void addSelectCommandAction() {
	}

	protected void addExportSnxCommand() {
		// _exportSnxCommand is null when the entity is not SNX-exportable, the action is not
		// allowed, or no bean was found; in that case no entry is added.
		if (_exportSnxCommand != null) {
			_contextAppMap.put(ArgoUserActions.ARG_EXPORT_SNX.getName(), _exportSnxCommand);
			_actionsAppMap.put(ArgoUserActions.ARG_EXPORT_SNX.getName(), _exportSnxCommand);
		}
	}

	protected void addRecoverObsoleteCommand() {

		// Both commands are offered only when obsoletable entities are supported, and each is also
		// gated by its own user-action permission.
		if(_sharedUiManager.supportsObsoletable()) {

			boolean isAllowed = _tableVariform.isAllowed(FrameworkUserActions.RECOVER_OBSOLETE);

			if (isAllowed) {

				IBaseCommand recoverObsolCmd = new RecoverObsoleteablesBaseCommand();
				recoverObsolCmd.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER));
				recoverObsolCmd.setUserAction(FrameworkUserActions.RECOVER_OBSOLETE.getName());
				_contextAppMap.put(FrameworkUserActions.RECOVER_OBSOLETE.getName(), recoverObsolCmd);
				_actionsAppMap.put(FrameworkUserActions.RECOVER_OBSOLETE.getName(), recoverObsolCmd);
			}

			isAllowed = _tableVariform.isAllowed(ArgoUserActions.ARG_PURGE);

			if (isAllowed) {

				// The purge command is built inline. On execute it submits argPurgeEntities with
				// getSourceAsArray() under "entityPrimaryKeys", creating an argument map when none
				// is passed.
				IBaseCommand purgeEntitiesCmd = new AbstractBaseCommand() {
					@Override
					public Object execute(@Nullable Map<String, Object> inArguments) {
						ISubmitFormCommand submit = new SubmitWithoutFormCommand("argPurgeEntities");
						if (inArguments == null) {
							inArguments = new HashMap<>();
						}
						inArguments.put("entityPrimaryKeys", getSourceAsArray());
						submit.execute(inArguments);
						return null;
					}
				};
				purgeEntitiesCmd.setAttribute("enable", "oneOrMoreSources");
				purgeEntitiesCmd.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.PURGE));
				purgeEntitiesCmd.setUserAction(ArgoUserActions.ARG_PURGE.getName());
				_contextAppMap.put(ArgoUserActions.ARG_PURGE.getName(), purgeEntitiesCmd);
				_actionsAppMap.put(ArgoUserActions.ARG_PURGE.getName(), purgeEntitiesCmd);
			}
		}
	}

	/**
	 * The method is final, so the order actions, context, display stays fixed; subclasses change
	 * the result through the three update methods.
	 */
	protected final void addMenuItems() {

		updateActionsMenu();
		updateContextMenu();
		updateDisplayMenu();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The maps are cleared after the superclass dispose, so a disposed table holds no
		// application commands.
		_actionsAppMap.clear();
		_displayAppMap.clear();
		_contextAppMap.clear();
	}

	/**
	 * When no application actions were added, the framework's actions menu is left as it is.
	 * Otherwise, for example with defaults {A,B}, application items {P} and non-defaults {X}, the
	 * menu becomes A,B,P,X.
	 */
	protected void updateActionsMenu() {
		if (!_actionsAppMap.isEmpty()) {
			Map<String, IBaseCommand> finalMenu = new LinkedHashMap<>();
			finalMenu.putAll(getDefaultMenuItemMap("actionsMenu"));
			finalMenu.putAll(_actionsAppMap);
			finalMenu.putAll(getNonDefaultMenuItemMap("actionsMenu"));

			_actionsMenu.clear();
			_actionsMenu.putAll(finalMenu);
		}
	}

	/**
	 * The same merge as the actions menu, using the contextMenu item groups.
	 */
	protected void updateContextMenu() {
		if (!_contextAppMap.isEmpty()) {
			Map<String, IBaseCommand> finalMenu = new LinkedHashMap<>();
			finalMenu.putAll(getDefaultMenuItemMap("contextMenu"));
			finalMenu.putAll(_contextAppMap);
			finalMenu.putAll(getNonDefaultMenuItemMap("contextMenu"));

			_contextMenu.clear();
			_contextMenu.putAll(finalMenu);
		}
	}

	/**
	 * Unlike the other two merges, this one is guarded by the current display menu being non-empty
	 * rather than by _displayAppMap, so an empty display menu stays empty.
	 */
	protected void updateDisplayMenu() {
		if (!_displayMenu.isEmpty()) {
			Map<String, IBaseCommand> finalMenu = new LinkedHashMap<>();
			finalMenu.putAll(getDefaultMenuItemMap("displayMenu"));
			finalMenu.putAll(_displayAppMap);
			finalMenu.putAll(getNonDefaultMenuItemMap("displayMenu"));

			_displayMenu.clear();
			_displayMenu.putAll(finalMenu);
		}
	}

	private void deriveExportSnxCommand() {
		// _exportSnxCommand stays unset when the table has no entity id or its entity name is not
		// SNX-exportable.
		final EntityId entityId = this.getTableVariform().getEntityId();
		if (entityId==null || !SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
			return;
		}

		boolean isAllowed = _tableVariform.isAllowed(ArgoUserActions.ARG_EXPORT_SNX);

		if (isAllowed) {
			// The command is taken from the request context's exportSnxCommand bean; a null bean
			// leaves nothing to configure or register.
			_exportSnxCommand = (IBaseCommand)PresentationContextUtils.getRequestContext().getBean("exportSnxCommand");
			if (_exportSnxCommand != null) {
				_exportSnxCommand.setAttribute("enable", "oneOrMoreSources");
				_exportSnxCommand.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARG_EXPORT_SNX));
				_exportSnxCommand.setUserAction(ArgoUserActions.ARG_EXPORT_SNX.getName());
			}
		}
	}

	/**
	 * Application commands are collected per menu before merging; LinkedHashMap keeps their
	 * registration order in the final menus.
	 */
	protected Map<String, IBaseCommand> _actionsAppMap = new LinkedHashMap<String, IBaseCommand>();
	protected Map<String, IBaseCommand> _displayAppMap = new LinkedHashMap<String, IBaseCommand>();
	protected Map<String, IBaseCommand> _contextAppMap = new LinkedHashMap<String, IBaseCommand>();

	/**
	 * Set by deriveExportSnxCommand; while it is null, export is not offered.
	 */
	protected IBaseCommand _exportSnxCommand;
}
