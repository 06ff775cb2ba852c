/*
 * Privilege table controller that adds two row actions, one that adds a role constraint and one
 * that removes it, to the context menu and the drop-down button pane. It loads its rows through a
 * named finder query. It also reports itself affected by role-privilege changes. Each action wraps
 * a command that runs under this table's parent window and receives the selected entity name and
 * primary keys.
 */
package com.talbero.argo.ulc.server.application;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.AddRoleConstraintToPrivilegeCommand;
import com.talbero.argo.ulc.server.application.controller.form.RemoveRoleConstrainedFromPrivilegeCommand;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

public class ArgoPrivilegeTableViewController extends ArgoDefaultVariformTableViewController {
	public static final String BEAN_ID = "secPrivilegesController";

	public ArgoPrivilegeTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	@Override
	protected void configureTableView(final IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// One location list is shared by both actions, so each appears in the context menu and in
		// the drop-down button pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		// A new inner command is created on every execution, and its parent window is set before
		// execute so that whatever it opens is tied to this table's window; 'A' is the mnemonic.
		IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.ADD_ROLE_CONSTRAINT_TO_PRIVILEGES, null, new Character('A'), false) {
			@Override
			public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
				IEntityCommand innerCommand = new AddRoleConstraintToPrivilegeCommand();
				ViewHelper.setParentWindow(innerCommand, getParentWindow());
				innerCommand.execute(inEntityName, inPrimaryKeys);
			}
		};
		// The action description copies its values from the command, so the menu entry's name (the
		// text's property key), text, icon, mnemonic and keystroke all match the command.
		TableActionDescription desc = new TableActionDescription();
		desc.setName(command.getText().getKey());
		desc.setText(command.getText());
		desc.setIcon(command.getIconId());
		desc.setMnemonic(command.getMnemonic());
		desc.setKeyStroke(command.getKeyStroke());
		// Registered with its own action id alongside the command that runs it.
		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_ADD_ROLE_CONSTRAINT_TO_PRIVILEGE, desc, tableLocations, command);

		// The command variable is reused for the second action, which follows the same pattern
		// with mnemonic 'R' and the remove command.
		command = new AbstractUiEntityCommand(ArgoPropertyKeys.REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGES, null, new Character('R'), false) {
			@Override
			public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
				IEntityCommand innerCommand = new RemoveRoleConstrainedFromPrivilegeCommand();
				ViewHelper.setParentWindow(innerCommand, getParentWindow());
				innerCommand.execute(inEntityName, inPrimaryKeys);
			}
		};
		// Each action gets its own description object rather than reusing the first.
		desc = new TableActionDescription();
		desc.setName(command.getText().getKey());
		desc.setText(command.getText());
		desc.setIcon(command.getIconId());
		desc.setMnemonic(command.getMnemonic());
		desc.setKeyStroke(command.getKeyStroke());
		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGE, desc, tableLocations, command);
	}

	@Override
	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		// Rows come from the finder named "getLicensedPrivileges", built against this table and
		// its definition, instead of a plain entity query.
		FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "getLicensedPrivileges", getTableDefinition());
		return query;
	}

	@Override
	public boolean isAffectedByEntity(final String inEntityName) {
		// Changes to ArgoBizRolePrivilege entities also mark this table as affected, in addition
		// to whatever the parent controller already covers.
		return super.isAffectedByEntity(inEntityName) || "ArgoBizRolePrivilege".equals(inEntityName);
	}
}
