/*
 * Adds to the persisted layout a lookup of the window properties of its enabled gadgets, keyed by
 * each gadget's primary key.
 */
package com.talbero.framework.configuration.dashboard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserDashboardLayout extends UserDashboardLayoutHbr {
    /**
     * Returns a map of active gadgets and their WndProperties for this Dashboard Layout
     * GadgetKey -> GadgetWndView
     */
    public Map<Serializable, GadgetWndView> getActiveUserdashlayGadgetWndProperties() {
        // A new map is built on each call. A null gadget set gives an empty map, and disabled
        // entries are skipped. If two enabled entries share a gadget key, the one visited later
        // replaces the earlier one.
        final Map<Serializable, GadgetWndView> gadgetsWndProps = new HashMap<Serializable, GadgetWndView>();
        final Set<UserGadgetProps> gadgets = getUserdashlayGadgetList();
        if (gadgets != null) {
            for (final UserGadgetProps gProps : gadgets) {
                if (!gProps.isUserdgpDisabled()) {
                    gadgetsWndProps.put(gProps.getUserdgpGadget().getPrimaryKey(), gProps.getUserdgpWndProperties());
                }
            }
        }
        return gadgetsWndProps;
    }
}
