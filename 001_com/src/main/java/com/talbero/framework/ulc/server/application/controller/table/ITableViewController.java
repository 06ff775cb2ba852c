/*
 * Contract for a controller that owns a metafield table view and manages what surrounds it by
 * table location. Sub-controllers are placed at a location. Action elements, commands and
 * separators are registered per location under one user action or a pair of user actions. Because
 * it extends both the panel and table controller contracts, one object serves as the panel and
 * drives the table.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCComponent;

import org.jetbrains.annotations.Nullable;

/**
 * Interface for a controller with an IMetafieldTableView.
 *
 *
 */
public interface ITableViewController extends IPanelController, ITableController {

    public IMetafieldTableView getTableView();

    /**
     * Null when no sub-controller is registered at the given location.
     */
    public @Nullable IPanelController getSubController(TableLocation inTableLocation);

    public void removeSubController(TableLocation inTableLocation);

    public void addSubController(TableLocation inTableLocation, IPanelController inPanelController);

    /**
     * Null when no element exists for that action at that location.
     */
    public @Nullable ULCComponent getActionElement(UserAction inUserAction, TableLocation inTableLocation);

    /**
     * Keyed by two actions, mirroring the two-action overloads for adding and removing elements.
     */
    public @Nullable ULCComponent getActionElement(UserAction inUserAction1, UserAction inUserAction2, TableLocation inTableLocation);

    public void removeActionElement(UserAction inUserAction, TableLocation inTableLocation);

    public void removeActionElement(UserAction inUserAction1, UserAction inUserAction2, TableLocation inTableLocation);

    public void removeAllActionElements(TableLocation inTableLocation);

    /**
     * The boolean result reports the outcome, so callers should check it rather than assume the
     * element now exists.
     */
    public boolean addActionElement(UserAction inUserAction,
                                    ITableActionDescription inTableActionDescription,
                                    TableLocation inTableLocation,
                                    IEntityCommand inCommand);

    public boolean addActionElement(UserAction inUserAction1,
                                    UserAction inUserAction2,
                                    ITableActionDescription inTableActionDescription,
                                    TableLocation inTableLocation,
                                    IEntityCommand inCommand);

    /**
     * Looks a command up by its action pair alone, with no location. Null if none is registered.
     */
    public @Nullable IEntityCommand getCommand(UserAction inUserAction1, UserAction inUserAction2);

    public boolean addSeparator(UserAction inUserAction, TableLocation inTableLocation);

    public boolean addSeparator(UserAction inUserAction1, UserAction inUserAction2, TableLocation inTableLocation);

    /**
     * Lets the controller decide whether changes to the named entity concern its table.
     */
    public boolean isAffectedByEntity(String inEntityName);

    public MetafieldId getDefaultSearchMetafieldId();

    /**
     * Typed as Object, so whatever column identifier an implementation uses can be stored and read
     * back through this pair.
     */
    public Object getSelectedColumnToSearch();

    public void setSelectedColumnToSearch(Object inSelectedColumnToSearch);
}
