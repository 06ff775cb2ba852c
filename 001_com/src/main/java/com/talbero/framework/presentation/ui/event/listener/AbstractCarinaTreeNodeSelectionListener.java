/*
 * Base for tree node selection listeners, fixed to the onTreeNodeSelect event type.
 */
package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;
import com.talbero.framework.util.BizFailure;

public abstract class AbstractCarinaTreeNodeSelectionListener extends AbstractCarinaEventListener
        implements ICarinaTreeNodeSelectionListener {

    /**
     * The base no-argument constructor first creates an onClick native listener. This constructor
     * then sets the type and replaces that listener with one created for onTreeNodeSelect.
     */
    protected AbstractCarinaTreeNodeSelectionListener() {
        IUiListenerFactory listenerFactory = (IUiListenerFactory)PresentationContextUtils.getRequestContext().getBean(
            "UIListenerFactory");
        setEventType("onTreeNodeSelect");
        this.setNativeListener(listenerFactory.createListener(this.getEventType(), this));
    }

    protected AbstractCarinaTreeNodeSelectionListener(String inEventType) {
        // The check runs only after this() has built the native listener, so a wrong type fails
        // after the factory has already been called.
        this();
        if(!"onTreeNodeSelect".equals(inEventType)){
            throw BizFailure.createProgrammingFailure("AbstractCarinaTreeNodeSelectionListener only accepts event type 'onTreeNodeSelect");
        }
    }
}
