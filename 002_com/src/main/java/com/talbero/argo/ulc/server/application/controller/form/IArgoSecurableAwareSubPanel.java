package com.talbero.argo.ulc.server.application.controller.form;

/**
 * A panel that holds a sub panel which is shown only to users allowed to see it.
 */
public interface IArgoSecurableAwareSubPanel {

    IArgoSecurableSubPanel getSecurableSubPanel();
}
