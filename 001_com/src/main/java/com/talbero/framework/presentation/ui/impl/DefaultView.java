/*
 * The view side of a controller–view pair: it takes one controller, keeps its initial attributes
 * in a DefaultInitialAttributable helper, and counts as initialized only when both are set. If the
 * controller is an IController, the controller's view must already be this view's host.
 * DefaultController.setView meets that by storing its view before calling setController here.
 */
package com.talbero.framework.presentation.ui.impl;

import com.talbero.framework.presentation.ui.IController;
import com.talbero.framework.presentation.ui.IInitialAttributable;
import com.talbero.framework.presentation.ui.IView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A default implementation of IView.
 *
 */
public class DefaultView implements IView {
    /**
     * This is the object that an IController's getView must return for setController to accept the
     * controller.
     */
    private IView _host; // The object hosting this view, can be itself
    private IInitialAttributable _helper;

    /**
     * Subclass constructor.
     */
    protected DefaultView() {
        _host = this;
        _helper = new DefaultInitialAttributable();
    }

    /**
     * The public constructor with the given host.
     *
     * @param inHost the desired host.
     */
    public DefaultView(@NotNull IView inHost) {
        _host = inHost;
        _helper = new DefaultInitialAttributable();
    }

    @Override
    public void setController(@NotNull Object inController) {
        if (_isControllerInit) {
            // Compared by identity: passing the same controller again does nothing, and any other
            // controller throws.
            if (inController == _controller) {
                return;
            }
            throw new IllegalStateException("Already initialized.");
        }
        _isControllerInit = true;
        _controller = inController;
        if (_controller instanceof IController) {
            // Example: calling view.setController(ctrl) before ctrl.setView(view) throws from
            // DefaultController.getView, because the controller has no view yet.
            Object view = ((IController) _controller).getView();
            if (view != _host) {
                throw new IllegalStateException("View controller has wrong view.");
            }
        }
    }

    @Override
    @NotNull
    public Object getController() {
        // Returns null until setController runs; hasController reports whether it has.
        return _controller;
    }

    @Override
    public boolean hasController() {
        return _isControllerInit;
    }

    @Override
    public boolean isInitialized() {
        return _helper.isInitialized() && _isControllerInit;
    }

    @Override
    public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
        _helper.setInitialAttributes(inAttributes);
    }

    @Override
    @NotNull
    public Map<String, Object> getInitialAttributes() {
        return _helper.getInitialAttributes();
    }

    @Override
    public boolean hasInitialAttributes() {
        return _helper.hasInitialAttributes();
    }

    @Override
    public void dispose() {
        if (_isDisposed) {
            return;
        }
        // Only clears the reference to the controller and does not dispose it, whereas
        // DefaultController disposes its view.
        _host = null;
        _helper.dispose();
        _controller = null;
        _isDisposed = true;
    }

    private boolean _isControllerInit = false;
    private boolean _isDisposed = false;
    private Object _controller = null;
}
