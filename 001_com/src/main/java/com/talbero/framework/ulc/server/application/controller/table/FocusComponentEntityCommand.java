/*
 * Entity command that only moves keyboard focus to the component given at construction, whatever
 * entity it is invoked for.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

public class FocusComponentEntityCommand extends AbstractEntityCommand {

    public FocusComponentEntityCommand(ULCComponent inComponent) {
        _component = inComponent;
    }

    public ULCComponent getComponent() {
        return _component;
    }

    /**
     * Both arguments are ignored, so every call focuses the same component.
     */
    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
        _component.requestFocus();
    }

    public int getPrimaryKeySupport() {
        return 7;
    }


    private final ULCComponent _component;
}
