/*
 * Adds two properties to Equipment, a description and a map of custom flex fields, with public
 * getters and protected setters, so only subclasses and same-package code can change them.
 */
package com.talbero.argo.business.reference;

import java.io.Serializable;
import java.util.Map;

public abstract class AccessoryHbr extends Equipment implements Serializable {

    public String getEqAcryDescription() {
        return eqAcryDescription;
    }

    protected void setEqAcryDescription(String inEqAcryDescription) {
        eqAcryDescription = inEqAcryDescription;
    }

    public Map getAccCustomFlexFields() {
        return accCustomFlexFields;
    }

    protected void setAccCustomFlexFields(Map inAccCustomFlexFields) {
        accCustomFlexFields = inAccCustomFlexFields;
    }

    private String eqAcryDescription;
    private Map accCustomFlexFields;

}
