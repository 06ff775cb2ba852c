/*
 * Creates a panel controller for a given table action description.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

public interface ITablePanelControllerProvider {

    public IPanelController createPanelController(ITableActionDescription inTableActionDescription);

}
