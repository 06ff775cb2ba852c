package com.talbero.extension.ulc.server.application.command;

import com.talbero.extension.presentation.EditStatus;
import com.talbero.extension.presentation.WebResourceCodeHelper;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;

import java.io.Serializable;

/**
 * Opens the delete form only for web resources whose scope allows editing here; otherwise nothing
 * happens and no message is shown.
 */
public class ShowWebResourceDeleteCommand extends ShowDeleteFormCommand {

    public ShowWebResourceDeleteCommand(String inFormId) {
        super(inFormId);
    }

    /**
     * Overrides the superclass method to only open the form if the config is scoped to this facility
     *
     * @param inEntityName  name of the entity
     * @param inPrimaryKeys primary keys for the entity
     */
    public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
        // Only the first primary key is checked. An empty key array throws
        // ArrayIndexOutOfBoundsException before any check runs.
        if (EditStatus.EDITABLE == WebResourceCodeHelper.checkIfScopedWebResourceIsModifiable(inEntityName, inPrimaryKeys[0], true)) {
            super.execute(inEntityName, inPrimaryKeys);
        }
    }

    @Override
    public int getPrimaryKeySupport() {
        return 2;
    }
}
