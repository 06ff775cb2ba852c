/*
 * ZK composer for the login window that wires the window's named components into an injected
 * ArgoLoginHandler. It forwards the login and reset-password clicks to that handler.
 */
package com.talbero.argo.web.zk;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Window;

/**
 * Wrapper class for the {@link ArgoLoginHandler}
 *
 */
@SuppressWarnings("serial")
public class ArgoLoginHandlerWrapper extends GenericForwardComposer {

    public static final String BEAN_ID = "argoLoginHandlerWrapper";

    private ArgoLoginHandler _loginHandler;

    @Override
    public void doAfterCompose( Component inComp ) throws Exception {
        super.doAfterCompose( inComp );
        assert (_loginHandler != null);
        Window window = (Window) self;
        Components.wireVariables(window, _loginHandler, '$');
    }

    /**
     * Forwards the click on the component with id "login" to the handler's submit logic.
     */
    public void onClick$login(Event inEvent) {
        _loginHandler.onClick$submit(inEvent);
    }

    public void onClick$resetPassword(Event inEvent) {
        _loginHandler.onClick$resetPassword(inEvent);
    }

    public void setLoginHandler(ArgoLoginHandler inLoginHandler) {
        _loginHandler = inLoginHandler;
    }
}
