/*
 * Links one gadget to one user dashboard layout, with a disabled flag and the gadget's window
 * properties. Identity rests on the Long key alone: getPrimaryKey, equals and hashCode all read
 * it. Two instances with the same key are therefore equal whatever their gadget, layout or flag
 * hold.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class UserDashboardGadgetWndPropsHbr extends HibernatingEntity implements Serializable {
    /**
     * hibernate constructor
     */
    public UserDashboardGadgetWndPropsHbr() {
    }


    @Override
    public Serializable getPrimaryKey() {
        return getUserdgpGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The key is checked before the type, so an unsaved instance (null key) equals only
        // itself. Two new instances never compare equal, even with identical fields.
        Object id = getUserdgpGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof UserDashboardGadgetWndPropsHbr)) {
            return false;
        }
        final UserDashboardGadgetWndPropsHbr that = (UserDashboardGadgetWndPropsHbr) other;
        return id.equals(that.getUserdgpGkey());
    }

    @Override
    public int hashCode() {

        final Object id = getUserdgpGkey();
        // While the key is null this is the identity hash, and it becomes the key's hash once the
        // key is set. Set the key before putting the instance into a hash-based collection, or the
        // collection will look in the wrong bucket.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long userdgpGkey;
    /**
     * The flag defaults to false, so a new entry counts as enabled until it is set.
     */
    private boolean userdgpDisabled;
    private UserDashboardLayout userdgpDashboardLayout;
    private Gadget userdgpGadget;
    /**
     * This holds a reference to the window view object, so changes made through it are visible
     * through this entry.
     */
    private GadgetWndView userdgpWndProperties;

    public Long getUserdgpGkey() {
        return userdgpGkey;
    }

    public void setUserdgpGkey(Long userdgpGkey) {
        this.userdgpGkey = userdgpGkey;
    }

    public boolean isUserdgpDisabled() {
        return userdgpDisabled;
    }

    public void setUserdgpDisabled(boolean userdgpDisabled) {
        this.userdgpDisabled = userdgpDisabled;
    }

    public UserDashboardLayout getUserdgpDashboardLayout() {
        return userdgpDashboardLayout;
    }

    public void setUserdgpDashboardLayout(UserDashboardLayout userdgpDashboardLayout) {
        this.userdgpDashboardLayout = userdgpDashboardLayout;
    }

    public Gadget getUserdgpGadget() {
        return userdgpGadget;
    }

    public void setUserdgpGadget(Gadget userdgpGadget) {
        this.userdgpGadget = userdgpGadget;
    }

    public GadgetWndView getUserdgpWndProperties() {
        return userdgpWndProperties;
    }

    public void setUserdgpWndProperties(GadgetWndView userdgpWndProperties) {
        this.userdgpWndProperties = userdgpWndProperties;
    }
}
