/*
 * Extends ScopedBizUnit with a raw map of shipper custom flex fields, readable publicly but
 * settable only by subclasses.
 */
package com.talbero.argo.business.reference;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("serial")
public abstract class ShipperHbr extends ScopedBizUnit implements Serializable {

    private Map shpprCustomFlexFields;

    public Map getShpprCustomFlexFields() {
        return shpprCustomFlexFields;
    }

    protected void setShpprCustomFlexFields(Map shpprCustomFlexFields) {
        this.shpprCustomFlexFields = shpprCustomFlexFields;
    }
}
