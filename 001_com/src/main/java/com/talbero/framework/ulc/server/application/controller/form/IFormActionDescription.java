package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Describes how a form action is presented.
 */
public interface IFormActionDescription {

    String getName();

    PropertyKey getText();

    IconId getIcon();

    PropertyKey getToolTip();

    Character getMnemonic();

    /**
     * Returns the constraint that places the action relative to the other actions.
     */
    Object getConstraint();
}
