/*
 * Persistent fields for a link between a client application and a security role, keyed by its own
 * surrogate key. ClientAccessToken reaches an application's roles to compute token privileges.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

public abstract class AppRoleMapHbr extends HibernatingEntity implements Serializable {
    private Long armapGkey;

    private ClientApplication armapApp;

    private SecRole armapRole;

    public AppRoleMapHbr() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getArmapGkey();

    }

    @Override
    public boolean equals(Object other) {
        // Equality uses only the surrogate key, so two unsaved links to the same application and
        // role are still unequal.
        if (this == other) return true;

        Object id = getArmapGkey();

        if (id == null) return false;

        if (!(other instanceof AppRoleMapHbr)) return false;

        AppRoleMapHbr that = (AppRoleMapHbr) other;

        return id.equals(that.getArmapGkey());
    }

    @Override
    public int hashCode() {
        Object id = getArmapGkey();

        // Before a key is assigned the identity hash is used, so the hash changes once the link is
        // saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getArmapGkey() {
        return armapGkey;
    }

    public void setArmapGkey(Long armapGkey) {
        this.armapGkey = armapGkey;
    }

    public ClientApplication getArmapApp() {
        return armapApp;
    }

    public void setArmapApp(ClientApplication armapApp) {
        this.armapApp = armapApp;
    }

    public SecRole getArmapRole() {
        return armapRole;
    }

    public void setArmapRole(SecRole armapRole) {
        this.armapRole = armapRole;
    }
}
