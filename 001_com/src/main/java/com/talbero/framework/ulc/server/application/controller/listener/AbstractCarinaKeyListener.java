/*
 * Routes typed-key events to safeKeyTyped and sends any Exception it throws to handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.event.IKeyListener;
import com.solvozo.base.application.event.KeyEvent;

public abstract class AbstractCarinaKeyListener extends AbstractCarinaHandler implements IKeyListener {

     @Override
    public final void keyTyped(KeyEvent inEvent) {
        try {
            safeKeyTyped(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Only typed keys are wrapped; no press or release hooks are declared here.
     */
    protected abstract void safeKeyTyped(KeyEvent inEvent);
}
