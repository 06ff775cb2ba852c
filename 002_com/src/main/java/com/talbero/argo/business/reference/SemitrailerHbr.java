/*
 * Holds the semitrailer-specific persistent state layered on Equipment: axle count, door kind,
 * dolly-tow flag, reefer kind and a custom flex-field map. All setters are protected, so only
 * subclasses change these values. The Semitrailer constructor, for example, initializes the dolly
 * flag to false.
 */
package com.talbero.argo.business.reference;

import java.io.Serializable;
import java.util.Map;

/**
 *  Semitrailer
 */
@SuppressWarnings("serial")
public abstract class SemitrailerHbr extends Equipment implements Serializable {
    private Double eqSemiAxleCount;
    private String eqSemiDoorkKind;
    private Boolean eqSemiCanTowDolly;
    private String eqSemiReeferKind;
    private Map strCustomFlexFields;

    public Double getEqSemiAxleCount() {
        return eqSemiAxleCount;
    }

    protected void setEqSemiAxleCount(Double eqSemiAxleCount) {
        this.eqSemiAxleCount = eqSemiAxleCount;
    }

    public String getEqSemiDoorkKind() {
        return eqSemiDoorkKind;
    }

    protected void setEqSemiDoorkKind(String eqSemiDoorkKind) {
        this.eqSemiDoorkKind = eqSemiDoorkKind;
    }

    /**
     * Unlike the axle-count and door-kind getters, this getter is protected, as is the reefer-kind
     * getter.
     */
    protected Boolean getEqSemiCanTowDolly() {
        return eqSemiCanTowDolly;
    }

    protected void setEqSemiCanTowDolly(Boolean eqSemiCanTowDolly) {
        this.eqSemiCanTowDolly = eqSemiCanTowDolly;
    }

    protected String getEqSemiReeferKind() {
        return eqSemiReeferKind;
    }

    protected void setEqSemiReeferKind(String eqSemiReeferKind) {
        this.eqSemiReeferKind = eqSemiReeferKind;
    }

    public Map getStrCustomFlexFields() {
        return strCustomFlexFields;
    }

    protected void setStrCustomFlexFields(Map strCustomFlexFields) {
        this.strCustomFlexFields = strCustomFlexFields;
    }
}
