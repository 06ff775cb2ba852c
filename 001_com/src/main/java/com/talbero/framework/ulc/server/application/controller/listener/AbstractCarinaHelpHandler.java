/*
 * Wraps the help handler's success and error callbacks so each delegates to an abstract hook and
 * any Exception goes to handleException. It is Serializable, like the form value listener.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

/**
 * The base class implementation of {@link com.talbero.framework.ulc.server.extension.ULCHelp.IHelpHandler}.
 */
public abstract class AbstractCarinaHelpHandler extends AbstractCarinaHandler implements ULCHelp.IHelpHandler, Serializable {

    @Override
    public final void onSuccess() {
        try {
            safeOnSuccess();
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void onError(int inReason, String inDescription, ULCComponent inComponent) {
        try {
            safeOnError(inReason, inDescription, inComponent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeOnSuccess();

    /**
     * Receives the reason code, its description and the component passed to onError, all
     * unchanged.
     */
    protected abstract void safeOnError(int inReason, String inDescription, ULCComponent inComponent);

}
