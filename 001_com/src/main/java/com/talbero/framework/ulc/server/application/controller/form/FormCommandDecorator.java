package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;

/**
 * Runs an entity command from a button of a form. A form has no row selection, so the command receives no
 * entity name and no primary keys.
 */
public class FormCommandDecorator implements ICommand, IParentWindowAware {

    private static final Serializable[] NO_PRIMARY_KEYS = new Serializable[0];

    private final IEntityCommand _command;
    private ULCWindow _parentWindow;

    public FormCommandDecorator(IEntityCommand inCommand) {
        _command = inCommand;
    }

    @Override
    public void execute() {
        _command.execute(null, NO_PRIMARY_KEYS);
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    /**
     * Keeps the parent window and passes it on to the decorated command if that one wants it.
     */
    @Override
    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
        if (_command instanceof IParentWindowAware) {
            ((IParentWindowAware) _command).setParentWindow(inParent);
        }
    }
}
