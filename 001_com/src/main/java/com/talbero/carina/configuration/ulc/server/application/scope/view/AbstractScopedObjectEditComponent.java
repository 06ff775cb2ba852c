/*
 * Holds the buttons shared by scoped edit panels (override, clear, save, cancel and help) and lays
 * them out along the bottom right. The panel is built lazily: each getter calls initIfNeeded
 * before returning its button, so callers can attach listeners before the panel is shown.
 * Subclasses provide the edit area, change tracking and enabling.
 */
package com.talbero.carina.configuration.ulc.server.application.scope.view;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public abstract class AbstractScopedObjectEditComponent extends AbstractLazyPanel {

    private ULCButton _overrideButton;
    private ULCButton _clearButton;
    private ULCButton _saveButton;
    private ULCButton _cancelButton;
    private ULCButton _helpButton;


    /**
     * createButtonsPane adds these fields directly, so it must run only after this method has
     * created them.
     */
    protected void initComponents() {
        _overrideButton = ViewHelper.createButton(FrameworkLabelPropertyKeys.CONFIG_OVERRIDE, FrameworkIcons.OVERRIDE_CONFIG_16x16_NORMAL);
        _clearButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CLEAR, FrameworkIcons.RESET_CONFIG_16x16_NORMAL);
        _saveButton = ViewHelper.createSaveButton();
        _cancelButton = ViewHelper.createCancelButton();
        _helpButton = ViewHelper.createHelpButton();
    }

    /**
     * Registers the components whose changes should be tracked.
     *
     * @param inHasChangedEnabler the hasChangedEnabler this form fragment should add HasChangedSources to.
     */
     public abstract void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler);


    /**
     * The expanding filler takes up spare space so the buttons sit at the bottom right. The
     * 10-pixel filler separates override and clear from save, cancel and help.
     */
    protected ULCBoxPane createButtonsPane() {
        ULCBoxPane buttonPane = new ULCBoxPane();
        buttonPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, _overrideButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, _clearButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, new ULCFiller(10, 0));
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, _saveButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, _cancelButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, _helpButton);
        return buttonPane;
    }

    public abstract void enableEditPanel(boolean inEnabled);

    /**
     * Returns the same override button as getOverrideButton, so listeners added through either
     * getter act on one button.
     */
    public ULCButton getCreateButton() {
        initIfNeeded();
        return _overrideButton;
    }

    public ULCButton getClearButton() {
        initIfNeeded();
        return _clearButton;
    }

    public ULCButton getOverrideButton() {
        initIfNeeded();
        return _overrideButton;
    }


    public ULCButton getSaveButton() {
        initIfNeeded();
        return _saveButton;
    }

    public ULCButton getCancelButton() {
        initIfNeeded();
        return _cancelButton;
    }

    public ULCButton getHelpButton() {
        initIfNeeded();
        return _helpButton;
    }

}
