package com.talbero.framework.ulc.server.application.util.event;

import java.util.EventListener;

/**
 * Is told when the structure of a form model changes.
 */
public interface IFormModelListener extends EventListener {

    void formChanged(FormModelEvent inEvent);
}
