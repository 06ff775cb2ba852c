package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCComponent;

/**
 * Wrapper for a Carina component so that it can be used wherever the {@code ILayoutPanel}
 * abstraction is needed. For completeness, the decoration method, i.e., {@code AbstractLayoutPanel.decorate()} applies.
 *
 */
public final class ComponentWrapperLayoutPanel extends AbstractLayoutPanel {

    /**
     * The component is required up front because initIfNeeded() never creates one; a null one
     * would reach callers of getComponent().
     */
    public ComponentWrapperLayoutPanel(ULCComponent inComponent) {
        if (inComponent == null) {
            throw new NullPointerException("Component cannot be null.");
        }
        _component = inComponent;
    }

    /**
     * Nothing to prepare, but a title from setTitle() is still applied by decorate() when the
     * component is a container.
     */
    public void initIfNeeded() {
        // Normally, this method supports the fact that the panel is initialized. However,
        // something else has already done that in the constructor.
    }
}
