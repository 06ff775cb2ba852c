/*
 * Inspector panel that shows the event history of one entity as a child table. It passes the
 * parent key and entity name to the shared child-table inspector base, together with the
 * controller that fills the table, and supplies a translated title.
 */
package com.talbero.services.ulc.server.application.view.component;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.services.ulc.server.application.controller.table.EventHistoryChildTableViewController;

import java.io.Serializable;

/**
 * Display Event History table
 */
public class EventHistoryInspectorPanel extends AbstractChildTableViewInspectorPanel {
    
    /**
     * Builds its own controller on the "TABLE_EVENT_HISTORY_BASE" table definition with no
     * metafield id. The cast gives the null argument a fixed type for overload resolution.
     */
    public EventHistoryInspectorPanel(Serializable inUnitFacilityVisitGkey, String inEntityName) {
        super(inUnitFacilityVisitGkey,
                inEntityName,
                new EventHistoryChildTableViewController("TABLE_EVENT_HISTORY_BASE",
                (com.talbero.framework.metafields.MetafieldId) null, inEntityName));
    }
    /**
     * Lets a caller pass its own child controller instead of the default event history one.
     */
    public EventHistoryInspectorPanel(Serializable inUnitFacilityVisitGkey, String inEntityName,
                                      IChildPanelController inChildTableViewController) {
        super(inUnitFacilityVisitGkey, inEntityName, inChildTableViewController);
    }
    
    /**
     * The title is resolved from a property key on every call rather than stored.
     */
    @Override
    public String getInspectorName() {
        return ViewHelper.getTranslation(ArgoPropertyKeys.INSPECTOR_EVENT_HISTORY);
    }    
}
