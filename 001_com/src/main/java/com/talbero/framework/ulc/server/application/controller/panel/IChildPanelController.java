package com.talbero.framework.ulc.server.application.controller.panel;

import java.io.Serializable;

/**
 * A panel controller that shows the details of a master entity, e.g. a child table under a form.
 */
public interface IChildPanelController extends IPanelController {

    Serializable getMasterPrimaryKey();

    /**
     * Sets the primary key of the master entity; null clears the panel.
     */
    void setMasterPrimaryKey(Serializable inMasterPrimaryKey);
}
