/*
 * Binds a controller to one view and keeps its initial attributes in a DefaultInitialAttributable
 * helper. setView takes one view, links an IView back to the host, and makes isInitialized depend
 * on both the view and the attributes. dispose releases the view, the helper and the host once.
 */
package com.talbero.framework.presentation.ui.impl;

import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.ui.IController;
import com.talbero.framework.presentation.ui.IInitialAttributable;
import com.talbero.framework.presentation.ui.IView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A default implementation of an Controller.
 *
 */
public class DefaultController<V> implements IController<V> {
    /**
     * This is the object passed to the view's setController, so a wrapper that delegates here is
     * the controller the view sees.
     */
    private IController _host;  // The object hosting this controller, can be itself
    private IInitialAttributable _helper;

    /**
     * Subclass constructor.
     */
    protected DefaultController() {
        _host = this;
        _helper =  new DefaultInitialAttributable();
    }

    /**
     * Creates a new default controller with the specified host.
     *
     * @param inHost the desired host.
     */
    public DefaultController(@NotNull IController inHost) {
        _host = inHost;
        _helper = new DefaultInitialAttributable();
    }

    @Override
    public void setView(@NotNull V inView) {
        // Compared by identity: passing the same view again does nothing, and any other view
        // throws.
        if (_isViewInit) {
            if (inView == _view) {
                return;
            }
            throw new IllegalStateException("Already initialized.");
        }
        // The flag and view are set before setController is called on the view, because
        // DefaultView.setController calls back into getView and compares the result with its host;
        // setting them afterwards would make getView throw.
        _isViewInit = true;
        _view = inView;
        if (_view instanceof IView) {
            ((IView) _view).setController(_host);
        }
    }

    @Override
    @NotNull
    public V getView() {
        if (!_isViewInit) {
            throw new IllegalStateException("Must first call setView().");
        }
        return _view;
    }

    @Override
    public boolean hasView() {
        return _isViewInit;
    }

    @Override
    public boolean isInitialized() {
        // Example: after setView but before setInitialAttributes, this returns false.
        return _helper.isInitialized() && _isViewInit;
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
        // Later calls return here, so the view and the helper are disposed at most once through
        // this controller.
        if (_isDisposed) {
            return;
        }
        if (_view instanceof IDisposable) {
            ((IDisposable) _view).dispose();
        }
        // _isViewInit stays true, so after disposal hasView still reports true and getView returns
        // null.
        _host = null;
        _helper.dispose();
        _view = null;
        _isDisposed = true;
    }
    private boolean _isViewInit = false;
    private boolean _isDisposed = false;
    private V _view;
}
