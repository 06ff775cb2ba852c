package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;

/**
 * The base class for all carina tree model listeners. Implements the <code>{@link ICarinaTreeModelListener}</code> interface.
 *
 */
public abstract class AbstractCarinaTreeModelListener extends AbstractCarinaHandler implements ICarinaTreeModelListener {

    /**
     * This base constructor creates a native listener using {@link IUiListenerFactory}
     */
    protected AbstractCarinaTreeModelListener() {
        // Needs a current request context for the "UIListenerFactory" bean; the native listener is
        // created without an event type.
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        _nativeListener = listenerFactory.createListener(this);
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener#treeNodesChanged(com.talbero.framework.presentation.ui.event.CarinaUIEvent)
     */
    public final void treeNodesChanged(CarinaUIEvent inEvent) {
        // All four tree callbacks are final and share one guard: Exceptions go to handleException
        // and Errors propagate. There is no calling-context setup as in
        // AbstractCarinaEventListener. A failing callback does not stop later notifications.
        try {
            safeTreeNodesChanged(inEvent);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener#treeNodesInserted(com.talbero.framework.presentation.ui.event.CarinaUIEvent)
     */
    public final void treeNodesInserted(CarinaUIEvent inEvent) {
        // Same guard as treeNodesChanged.
        try {
            safeTreeNodesInserted(inEvent);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener#treeNodesRemoved(com.talbero.framework.presentation.ui.event.CarinaUIEvent)
     */
    public final void treeNodesRemoved(CarinaUIEvent inEvent) {
        // Same guard as treeNodesChanged.
        try {
            safeTreeNodesRemoved(inEvent);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener#treeStructureChanged(com.talbero.framework.presentation.ui.event.CarinaUIEvent)
     */
    public final void treeStructureChanged(CarinaUIEvent inEvent) {
        // Same guard as treeNodesChanged.
        try {
            safeTreeStructureChanged(inEvent);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * This method should be implemented to handle notification of data change for a tree. For more information,
     * please, refer to the documentation on this method for the ULCTreeModelListener class.
     *
     * @param inEvent The carina-specific event object to be handled.
     */
    protected abstract void safeTreeNodesChanged(CarinaUIEvent inEvent);

    /**
     * This method should be implemented to handle notification of data change for a tree. For more information,
     * please, refer to the documentation on this method for the ULCTreeModelListener class.
     *
     * @param inEvent The carina-specific event object to be handled.
     */
    protected abstract void safeTreeNodesInserted(CarinaUIEvent inEvent);

    /**
     * This method should be implemented to handle notification of data change for a tree. For more information,
     * please, refer to the documentation on this method for the ULCTreeModelListener class.
     *
     * @param inEvent The carina-specific event object to be handled.
     */
    protected abstract void safeTreeNodesRemoved(CarinaUIEvent inEvent);

    /**
     * This method should be implemented to handle notification of data change for a tree. For more information,
     * please, refer to the documentation on this method for the ULCTreeModelListener class.
     *
     * @param inEvent The carina-specific event object to be handled.
     */
    protected abstract void safeTreeStructureChanged(CarinaUIEvent inEvent);

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener#getNativeListener()
     */
    public Object getNativeListener() {
        return _nativeListener;
    }

    /**
     * Only changes what getNativeListener returns; the listener created in the constructor is not
     * affected.
     */
    public void setNativeListener(Object inNativeListener) {
        _nativeListener = inNativeListener;
    }

    private Object _nativeListener;
}
