package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * Base class of form widget factories; gives subclasses access to the current request context.
 */
public abstract class AbstractFormWidgetFactory implements IFormWidgetFactory {

    protected AbstractFormWidgetFactory() {
    }

    /**
     * Returns the request context of the current ULC request. It is looked up on each call.
     */
    protected final UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }
}
