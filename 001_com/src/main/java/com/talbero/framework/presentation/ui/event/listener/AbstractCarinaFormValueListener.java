package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;

/**
 * The base class for all carina form value listeners; implements the <code>{@link ICarinaFormValueListener}</code> interface.
 *
 */
public abstract class AbstractCarinaFormValueListener extends AbstractCarinaHandler implements ICarinaFormValueListener {

    /**
     * Needs a current request context for the "UIListenerFactory" bean; the native listener is
     * created without an event type.
     */
    public AbstractCarinaFormValueListener() {
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        _nativeListener = listenerFactory.createListener(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener#valueChanged(com.talbero.framework
     * .presentation.ui.event.CarinaFormValueEvent)
     */
    public final void valueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
        // Exceptions go to handleException. Unlike AbstractCarinaEventListener, there is no
        // calling-context setup and Errors propagate.
        try {
            safeValueChanged(inCarinaFormValueEvent);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Subclasses must implement this method to handle an event.
     *
     * @param inCarinaFormValueEvent The carina-specific event object to be handled.
     */
    protected abstract void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent);

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener#getNativeListener()
     */
    public Object getNativeListener() {
        return _nativeListener;
    }

    /**
     * Only changes what getNativeListener returns; the listener created in the constructor is not
     * touched.
     */
    public void setNativeListener(Object inNativeListener) {
        _nativeListener = inNativeListener;
    }

    private Object _nativeListener;

}
