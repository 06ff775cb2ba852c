/*
 * Stores one user's layout of a dashboard: a Long key, the owning user, the dashboard and a raw
 * set of gadget entries. getPrimaryKey, equals and hashCode go by the key alone, so two instances
 * with the same key are equal regardless of user, dashboard or gadgets. UserDashboardLayout reads
 * the gadget set to build its map of active window properties.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Set;

public abstract class UserDashboardLayoutHbr extends HibernatingEntity implements Serializable {
    /**
     * hibernate constructor
     */
    public UserDashboardLayoutHbr() {
    }


    @Override
    public Serializable getPrimaryKey() {
        return getUserdashlayGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key an instance equals only itself. This check comes before the type check,
        // so unsaved layouts never match each other.
        Object id = getUserdashlayGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof UserDashboardLayoutHbr)) {
            return false;
        }
        final UserDashboardLayoutHbr that = (UserDashboardLayoutHbr) other;
        return id.equals(that.getUserdashlayGkey());
    }

    @Override
    public int hashCode() {

        final Object id = getUserdashlayGkey();
        // The identity hash is used until a key is set, then the key's hash. Assign the key before
        // adding the instance to hash-based collections.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long userdashlayGkey;
    private BaseUser userdashlayBuser;
    private Dashboard userdashlayDashboard;
    /**
     * This is a raw Set. UserDashboardLayout iterates it as UserGadgetProps, so any other element
     * type fails there with a ClassCastException. It may be null; that caller treats null as
     * having no gadgets.
     */
    private Set userdashlayGadgetList;

    public Long getUserdashlayGkey() {
        return userdashlayGkey;
    }

    public void setUserdashlayGkey(Long userdashlayGkey) {
        this.userdashlayGkey = userdashlayGkey;
    }

    public BaseUser getUserdashlayBuser() {
        return userdashlayBuser;
    }

    public void setUserdashlayBuser(BaseUser userdashlayBuser) {
        this.userdashlayBuser = userdashlayBuser;
    }

    public Dashboard getUserdashlayDashboard() {
        return userdashlayDashboard;
    }

    public void setUserdashlayDashboard(Dashboard userdashlayDashboard) {
        this.userdashlayDashboard = userdashlayDashboard;
    }

    public Set getUserdashlayGadgetList() {
        return userdashlayGadgetList;
    }

    /**
     * The given set itself is stored, not a copy, so later changes to it show up in this layout.
     */
    public void setUserdashlayGadgetList(Set userdashlayGadgetList) {
        this.userdashlayGadgetList = userdashlayGadgetList;
    }
}
