/*
 * Leaves layout abstract, so each subclass turns the ordered widget map into one component; the
 * class holds no state.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Base class of layout strategies.
 */
public abstract class AbstractLayoutStrategy implements ILayoutStrategy {

    protected AbstractLayoutStrategy() {
    }

    /**
     * @inheritDoc
     */
    public abstract ULCComponent layout(Map inOrderedFormWidgets);
}
