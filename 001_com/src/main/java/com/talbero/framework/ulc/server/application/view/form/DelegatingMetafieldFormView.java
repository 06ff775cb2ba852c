/*
 * Wraps another metafield form view and forwards the component, form, button and dispose calls to
 * it unchanged. Only the parent window is handled here. It starts as the main frame, and
 * setParentWindow stores it in this wrapper without passing it to the delegate, so the wrapped
 * view keeps whatever window it already has.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCWindow;

public class DelegatingMetafieldFormView
        implements IMetafieldFormView,
        IParentWindowAware {
    /**
     * The delegate is stored as given and dereferenced by every forwarding method, so those calls
     * throw NullPointerException if it is null.
     */
    public DelegatingMetafieldFormView(IMetafieldFormView inDelegate) {
        _delegate = inDelegate;
        _parentWindow = ControllerHelper.getMainFrame();
    }

    public IMetafieldFormView getDelegate() {
        return _delegate;
    }

    public ULCComponent getComponent() {
        return _delegate.getComponent();
    }

    public IMetafieldForm getForm() {
        return _delegate.getForm();
    }

    public ULCAbstractButton[] getButtons() {
        return _delegate.getButtons();
    }

    public ULCButton getButton(UserAction inAction) {
        return _delegate.getButton(inAction);
    }

    public void addButton(UserAction inAction, ULCButton inButton) {
        _delegate.addButton(inAction, inButton);
    }

    public void addButton(UserAction inAction, ULCButton inButton, Object inConstraint) {
        _delegate.addButton(inAction, inButton, inConstraint);
    }

    public void removeButton(UserAction inAction) {
        _delegate.removeButton(inAction);
    }

    public void removeAllButtons() {
        _delegate.removeAllButtons();
    }

    public ULCAbstractButton[] getSpecialButtons() {
        return _delegate.getSpecialButtons();
    }

    public ULCAbstractButton getSpecialButton(UserAction inAction) {
        return _delegate.getSpecialButton(inAction);
    }

    public void addSpecialButton(UserAction inAction, ULCAbstractButton inButton) {
        _delegate.addSpecialButton(inAction, inButton);
    }

    public void addSpecialButton(UserAction inAction, ULCAbstractButton inButton, Object inConstraint) {
        _delegate.addSpecialButton(inAction, inButton, inConstraint);
    }

    public void removeSpecialButton(UserAction inAction) {
        _delegate.removeSpecialButton(inAction);
    }

    public void removeAllSpecialButtons() {
        _delegate.removeAllSpecialButtons();
    }

    /**
     * Returns this wrapper's own window, which can differ from any window the delegate holds.
     */
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    public void dispose() {
        _delegate.dispose();
    }

    private final IMetafieldFormView _delegate;
    private ULCWindow _parentWindow;
}
