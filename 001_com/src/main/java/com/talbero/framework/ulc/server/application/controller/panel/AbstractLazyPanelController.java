package com.talbero.framework.ulc.server.application.controller.panel;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * An abstract implementation of {@link IPanelController} which lazily constructs the underlying {@link IPanel} when
 * the first call of {@link #getPanel()} is made.
 *<br><br>
 * Please refer to the java doc for {@link AbstractPanelController} for details on how methods such as
 * {@link #dispose()} are implemented here.
 */
public abstract class AbstractLazyPanelController extends AbstractPanelController {

    /**
     * Null until preparePanel runs and null again after internalDispose; initIfNeeded and
     * isInitialized both rely on this null check.
     */
    protected IPanel _panel;

    /**
     * {@inheritDoc}
     * The lazy nature of this implementation takes effect here. In other words, the underlying {@link IPanel}
     * of this {@link IPanelController} instance is created when {@link #getPanel()} is first called.
     */
    @Override
    public final IPanel getPanel() {
        initIfNeeded();
        return _panel;
    }

    /**
     * Prepares the underlying {@link IPanel} via {@link #preparePanel()} if it has not been created yet.
     *
     * @throws IllegalStateException if the panel is still <tt>null</tt> after preparation
     */
    protected final void initIfNeeded() {
        // Because disposal clears the field, a getPanel call after dispose prepares a fresh panel.
        if (_panel == null) {
            preparePanel();
            // Keeps getPanel from ever returning null; a subclass that leaves _panel unset gets
            // this exception on every call, since preparation is retried each time.
            assertPanelNotNull();
        }
    }

    /**
     * Prepares the underlying {@link IPanel} instance, in whatever manner a subclass implementation deems necessary.
     * This method is invoked when {@link #getPanel()} is called while no panel has been prepared yet.
     * <p/>
     * Implementations of this method must assign a non-null panel to <code>_panel</code>.
     */
    protected abstract void preparePanel();

    private void assertPanelNotNull() {
        if (_panel == null) {
            throw new IllegalStateException("Prepared panel must not be null");
        }
    }

    /**
     * @return Returns <tt>true</tt> if {@link #preparePanel()} has been invoked and as a result the internal
     * {@link IPanel} instance has been initialized. Return <tt>false</tt> otherwise.
     */
    public boolean isInitialized() {
        boolean isInitialized =  _panel != null;
        return isInitialized;
    }

    /**
     * Disposes of the underlying {@link IPanel}, if one has been created.
     *
     * Note that we only dispose if the panel has been successfully prepared.
     *
     * Please note that overrides of this method <b>MUST</b> invoke <code>super.internalDispose()</code>.
     */
    @Override
    protected void internalDispose() {
        // A panel that was never prepared is not created just to be disposed.
        if (_panel != null) {
            _panel.dispose();
            _panel = null;
        }
        // Runs after the panel is released, so detaching from the parent happens last.
        super.internalDispose();
    }

    /**
     * Returns the {@link UlcRequestContext} associated with the current thread.
     *
     * @return {@link UlcRequestContext}
     */
	protected final UlcRequestContext getUlcRequestContext() {
		// Looked up on every call rather than cached, so it always reflects the calling thread.
		return UlcRequestContextFactory.currentUlcRequestContext();
	}
}
