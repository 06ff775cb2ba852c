/*
 * Declares what a form view controller offers: access to its metafield form view, and adding,
 * looking up and removing action elements and separators, each addressed by a user action and a
 * FormLocation. Each of these operations has an overload that also takes a parent user action.
 * FormLocation compares by identity, so callers pass its shared constants such as BUTTON_PANE.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCComponent;

/**
 * Controls a form view and the action elements (buttons) that run commands on it.
 */
public interface IFormViewController extends IPanelController {

    IMetafieldFormView getFormView();

    void addActionElement(UserAction inAction, IFormActionDescription inDesc, FormLocation inLocations, IEntityCommand inCommand);

    void addActionElement(UserAction inParentAction, UserAction inAction, IFormActionDescription inDesc, FormLocation inLocations,
                          IEntityCommand inCommand);

    /**
     * The element comes back as a plain ULCComponent, not as a specific button type.
     */
    ULCComponent getActionElement(UserAction inAction, FormLocation inLocations);

    ULCComponent getActionElement(UserAction inParentAction, UserAction inAction, FormLocation inLocations);

    void removeActionElement(UserAction inAction, FormLocation inLocations);

    void removeActionElement(UserAction inParentAction, UserAction inAction, FormLocation inLocations);

    /**
     * Works on a whole location at once, with no user action to pick out single elements.
     */
    void removeAllActionElements(FormLocation inLocations);

    void addSeparator(UserAction inAction, FormLocation inLocations);

    void addSeparator(UserAction inParentAction, UserAction inAction, FormLocation inLocations);
}
