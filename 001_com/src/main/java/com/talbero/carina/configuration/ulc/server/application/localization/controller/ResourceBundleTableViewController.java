/*
 * Configures the table of resource bundles with import, export and reload actions, and makes the
 * update action open the bundle's resource dialog. configureTableView adds each action both to the
 * context menu and to the drop-down button pane under SELECT_ACTION, sharing one command instance
 * per action between the two places. The commands are ImportCommand, ExportCommand and
 * ReloadResourceBundleCommand. Each one is created only when the table definition allows its user
 * action.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultTableActionDescriptions;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;

import java.io.Serializable;

//------------------------------------------------------------------------------
// ResourceBundleTableViewController
//
// This class is used to display Resource Bundle to Resources table view.
//------------------------------------------------------------------------------
public final class ResourceBundleTableViewController extends DefaultVariformTableViewController {

    public ResourceBundleTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    protected void configureTableView(IMetafieldTableView inTableView) {
        // The framework's default table configuration runs first, and the bundle actions are added
        // on top of it.
        super.configureTableView(inTableView);

        TableLocation asPopup = TableLocation.CONTEXT_MENU;

        ITableDefinition tableDefinition = getTableDefinition();
        // When the action is not allowed, null is passed as its command in both places it is
        // added.
        IEntityCommand importCommand = tableDefinition.isAllowed(FrameworkUserActions.IMPORT_RESOURCE_BUNDLE) ? new ImportCommand() : null;
        addActionElement(FrameworkUserActions.IMPORT_RESOURCE_BUNDLE, DefaultTableActionDescriptions.IMPORT_DESCRIPTION, asPopup, importCommand);

        IEntityCommand exportCommand = tableDefinition.isAllowed(FrameworkUserActions.EXPORT_RESOURCE_BUNDLE) ? new ExportCommand() : null;
        addActionElement(FrameworkUserActions.EXPORT_RESOURCE_BUNDLE, DefaultTableActionDescriptions.EXPORT_DESCRIPTION, asPopup, exportCommand);

        IEntityCommand refreshCommand = tableDefinition.isAllowed(FrameworkUserActions.RELOAD_RESOURCE_BUNDLE) ? new ReloadResourceBundleCommand() : null;
        // Reload uses RELOAD_DESCRIPTION from this class, whose label and icon are the reset ones.
        addActionElement(FrameworkUserActions.RELOAD_RESOURCE_BUNDLE, RELOAD_DESCRIPTION, asPopup, refreshCommand);

        // Context-menu separator keyed to the import action.
        addSeparator(FrameworkUserActions.IMPORT_RESOURCE_BUNDLE, asPopup);

        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        // Same command objects as in the context menu, so both entries for an action share one
        // parent window setting.
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.IMPORT_RESOURCE_BUNDLE,
                DefaultTableActionDescriptions.IMPORT_DESCRIPTION, tableLocations, importCommand);
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.EXPORT_RESOURCE_BUNDLE,
                DefaultTableActionDescriptions.EXPORT_DESCRIPTION, tableLocations, exportCommand);
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RELOAD_RESOURCE_BUNDLE,
                RELOAD_DESCRIPTION, tableLocations, refreshCommand);
    }

    /**
     * Updating a bundle row opens the resource edit dialog instead of a form; the form id and the
     * table view are not used.
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ResourceBundleUpdateFormActionCommand();
    }

    /**
     * Opens a ResourceBundleEditController for the first selected key, building a new controller
     * and dialog on every execution.
     */
    private static class ResourceBundleUpdateFormActionCommand extends AbstractEntityCommand {
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            Serializable primaryKey = inPrimaryKeys[0];
            ResourceBundleEditController editController = new ResourceBundleEditController(primaryKey);
            editController.show();
        }

        /**
         * Same primary-key support value as the other bundle commands.
         */
        public int getPrimaryKeySupport() {
            return 2;
        }

        /**
         * Declared as the UPDATE form action, although it shows a dialog rather than a form.
         */
        public FormAction getFormAction() {
            return FormAction.UPDATE;
        }
    }

    //------------------------------------------------------------------------------
    // DEFAULT ACTION DESCRIPTIONS
    //------------------------------------------------------------------------------
    public static final ITableActionDescription RELOAD_DESCRIPTION = new TableActionDescription(
            FrameworkLabelPropertyKeys.LABEL_ACTION_RESET.getKey(),
            FrameworkLabelPropertyKeys.LABEL_ACTION_RESET, FrameworkIcons.RESET_CONFIG_16x16_NORMAL,
            FrameworkLabelPropertyKeys.LABEL_ACTION_RESET, null, null, TableViewOption.TRAILING);

}
