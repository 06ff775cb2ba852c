/*
 * Routes form value changes to safeValueChanged and passes any Exception to handleException. The
 * class is Serializable, so subclass fields take part when the listener is serialized.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;

import java.io.Serializable;

/**
 * The base class implementation of {@link com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener}.
 */
public abstract class AbstractCarinaFormValueListener extends AbstractCarinaHandler implements IFormValueListener, Serializable {

    @Override
    public final void valueChanged(FormValueEvent inEvent) {
        try {
            safeValueChanged(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Receives every value change. An exception thrown here does not propagate past valueChanged;
     * only handleException sees it.
     */
    protected abstract void safeValueChanged(FormValueEvent inEvent);
}
