package com.talbero.framework.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out the widgets of a form.
 */
public interface ILayoutStrategy {

    /**
     * Returns the component that shows the given widgets.
     *
     * @param inOrderedFormWidgets map of metafield id to form widget, in display order
     */
    ULCComponent layout(Map inOrderedFormWidgets);
}
