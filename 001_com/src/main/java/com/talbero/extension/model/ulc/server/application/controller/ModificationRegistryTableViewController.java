package com.talbero.extension.model.ulc.server.application.controller;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Table view controller for the modification registry that uses its own edit command.
 */
public class ModificationRegistryTableViewController extends DefaultVariformTableViewController {

    /**
     * Bean id resolved through the request context; a bean under this name must be registered
     * there.
     */
    private static final String MODIFICATION_REGISTRY_SHOW_EDIT_COMMAND = "modificationRegistryShowEditCommand";

    /**
     * Constructs a new instance of <tt>ModificationRegistryTableViewController</tt> using the specified variform IDs.
     *
     * @param inTableVariformId the ID of the variform for the table view
     * @param inFormVariformId  the ID of the variform for the form view
     */
    public ModificationRegistryTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Returns the modification registry show-edit command bean instead of the default update command.
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView ) {
        // Fetched from the request context on every call instead of being built, so editing a
        // registry row always goes through this show-edit command; the cast requires the bean to
        // implement IEntityCommand.
        IEntityCommand showEditFormCommand = (IEntityCommand) getRequestContext().getBean(MODIFICATION_REGISTRY_SHOW_EDIT_COMMAND);
        return showEditFormCommand;

    }
}
