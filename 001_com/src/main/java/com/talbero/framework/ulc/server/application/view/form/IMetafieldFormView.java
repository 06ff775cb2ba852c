package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCButton;

/**
 * A view that shows a metafield form together with its buttons. Special buttons are placed apart from the normal
 * ones (e.g. check boxes on the left of the button bar).
 */
public interface IMetafieldFormView extends IPanel {

    IMetafieldForm getForm();

    ULCAbstractButton[] getButtons();

    ULCButton getButton(UserAction inAction);

    void addButton(UserAction inAction, ULCButton inButton);

    /**
     * Adds the button; the constraint is a {@code UserAction} to insert before, or a {@code FormViewOption}.
     */
    void addButton(UserAction inAction, ULCButton inButton, Object inConstraint);

    void removeButton(UserAction inAction);

    void removeAllButtons();

    ULCAbstractButton[] getSpecialButtons();

    ULCAbstractButton getSpecialButton(UserAction inAction);

    void addSpecialButton(UserAction inAction, ULCAbstractButton inButton);

    void addSpecialButton(UserAction inAction, ULCAbstractButton inButton, Object inConstraint);

    void removeSpecialButton(UserAction inAction);

    void removeAllSpecialButtons();
}
