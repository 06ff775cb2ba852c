package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

import java.io.Serializable;
import java.util.Map;

/**
 * Controls one gadget of the dashboard: its panel, its persisted properties and its periodic refresh.
 */
public interface IGadgetPanelController extends IPanelController, ICarinaUIGadgetPanelController {

    /**
     * Returns the primary key of the persisted gadget instance.
     */
    Serializable getGkey();

    String getHelpId();

    /**
     * Returns the properties of the gadget that are stored with the dashboard.
     */
    Map<MetafieldId, Object> getPersistedProperties();

    void suspendRefresh();

    void resumeRefresh();

    /**
     * Tells the gadget event listeners that the gadget is to be deleted.
     */
    void fireDeleteEvent();
}
