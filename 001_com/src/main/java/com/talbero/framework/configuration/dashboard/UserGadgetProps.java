package com.talbero.framework.configuration.dashboard;

/**
 * A gadget placed on a user's dashboard layout, with its window position and size.
 */
@SuppressWarnings("serial")
public class UserGadgetProps extends UserDashboardGadgetWndPropsHbr {

    public UserGadgetProps() {
    }

    public String toString() {
        return "UserGadgetProps[gkey=" + getUserdgpGkey() + ", gadget=" + getUserdgpGadget() + ", disabled=" + isUserdgpDisabled() + "]";
    }
}
