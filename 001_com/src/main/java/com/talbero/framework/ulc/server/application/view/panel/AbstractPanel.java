package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.shared.IDefaults;

/**
 * Base class of panels. Subclasses supply the component; {@code dispose()} is a hook that subclasses extend and
 * call through {@code super.dispose()}.
 */
public abstract class AbstractPanel implements IPanel, IDefaults {

    protected AbstractPanel() {
    }

    /**
     * @inheritDoc
     */
    public abstract ULCComponent getComponent();

    /**
     * Nothing is held at this level; subclasses release their own resources and then call this method.
     */
    public void dispose() {
    }
}
