package com.talbero.external.framework.ui;

import org.jetbrains.annotations.NotNull;

/**
 * The controller of a table view as seen by code extensions.
 */
public interface ETableViewController {

    /**
     * @param inUserActionId the id of a user action, in any case (e.g. "update")
     * @return the command of the action, or null if the table has none
     */
    ECommand getCommand(@NotNull String inUserActionId);
}
