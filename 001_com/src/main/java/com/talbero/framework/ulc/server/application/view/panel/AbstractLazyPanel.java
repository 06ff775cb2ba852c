package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCComponent;

/**
 * Extension of {@code AbstractPanel} intended to make it easier to implement
 * a panel component that only gets initialized (prepared) when it is actually needed.
 * This is enabled by implementing {@code prepareComponent()} that intializes and lays out the contents
 * inside the component that this panel delegates to.
 *
 */
public abstract class AbstractLazyPanel extends AbstractPanel {

    protected ULCComponent _component;

    public AbstractLazyPanel() {
        _component = null;
    }

    /**
     * @inheritDoc
     */
    public final ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }

    /**
     * prepareComponent() runs only while _component is null. If it leaves the component null, the
     * check throws, and the next getComponent() tries preparing again.
     */
    protected final void initIfNeeded() {
        if (_component == null) {
            prepareComponent();
            assertComponentNotNull();
        }
    }

    // Hooks

    /**
     * Hook that should create the content of the component that encloses this panel. In particular,
     * the component that this panel delegates to.
     */
    protected abstract void prepareComponent();

    // Utility methods

    private void assertComponentNotNull() {
        if (_component == null) {
            throw new IllegalStateException("Prepared component must not be null");
        }
    }

    /**
     * True only between a successful prepareComponent() and dispose().
     */
    public boolean isInitialized() {
        boolean isInitialized = _component != null;
        return isInitialized;
    }

    public void dispose() {
        // Clearing the component makes a later getComponent() prepare a new one instead of
        // returning the old one.
        _component = null;
        super.dispose();
    }

    protected final UlcRequestContext getUlcRequestContext() {
        // Looked up on each call, not cached in the panel.
        return UlcRequestContextFactory.currentUlcRequestContext();
    }
}
