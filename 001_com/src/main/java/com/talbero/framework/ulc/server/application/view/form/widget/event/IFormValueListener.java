package com.talbero.framework.ulc.server.application.view.form.widget.event;

import java.util.EventListener;

/**
 * Is told when the value of a form widget changes.
 */
public interface IFormValueListener extends EventListener {

    void valueChanged(FormValueEvent inEvent);
}
