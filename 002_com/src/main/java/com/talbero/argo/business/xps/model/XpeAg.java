/*
 * Holds one allocation group row as a persistent entity: a generated key, a second key, the yard
 * it belongs to, and the category, discharge port and vessel reference strings. Identity rests
 * wholly on the gkey, because getPrimaryKey, equals and hashCode all read it, so an instance acts
 * as a plain object until that key is set.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;
import java.io.Serializable;

/**
 * An allocation group of the equipment control system: the category, discharge port and vessel reference the
 * units of a group of a vessel allocation have in common.
 */
public class XpeAg extends HibernatingEntity implements Serializable {

    private Long agGkey;
    private Long agPkey;
    private Yard agYard;
    private String agCategory;
    private String agDischargePort;
    private String agVesselRef;

    public XpeAg() {
    }

    @Override
    public Serializable getPrimaryKey() {
        // Reports the gkey as the key, which stays null until one is assigned; equals and hashCode
        // treat that same null as the unsaved state.
        return getAgGkey();
    }

    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getAgGkey();
        // With no key yet, an instance equals only itself, so two unsaved groups with identical
        // fields stay distinct; subclass instances pass the instanceof test and compare by key.
        if (pKey == null || !(inOther instanceof XpeAg)) {
            return false;
        }
        return pKey.equals(((XpeAg) inOther).getAgGkey());
    }

    public int hashCode() {
        Object pKey = getAgGkey();
        // Unsaved instances fall back to identity hashing, so the hash changes once the gkey is
        // set, and an instance placed in a hash set or used as a map key before that can no longer
        // be found afterwards.
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }


    public Long getAgGkey() {
        return agGkey;
    }

    public void setAgGkey(Long inAgGkey) {
        agGkey = inAgGkey;
    }

    public Long getAgPkey() {
        return agPkey;
    }

    public void setAgPkey(Long inAgPkey) {
        agPkey = inAgPkey;
    }

    public Yard getAgYard() {
        return agYard;
    }

    public void setAgYard(Yard inAgYard) {
        agYard = inAgYard;
    }

    public String getAgCategory() {
        return agCategory;
    }

    public void setAgCategory(String inAgCategory) {
        agCategory = inAgCategory;
    }

    public String getAgDischargePort() {
        return agDischargePort;
    }

    public void setAgDischargePort(String inAgDischargePort) {
        agDischargePort = inAgDischargePort;
    }

    public String getAgVesselRef() {
        return agVesselRef;
    }

    public void setAgVesselRef(String inAgVesselRef) {
        agVesselRef = inAgVesselRef;
    }
}
