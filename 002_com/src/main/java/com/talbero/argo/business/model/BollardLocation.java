/*
 * Holds a bollard's name and its offset in centimetres, keyed to a yard model by gkey; all three
 * values are set only by the constructor and are read through getters.
 */
package com.talbero.argo.business.model;

import java.io.Serializable;

public class BollardLocation {

    private Serializable _yardModelGkey;
    private String _name;
    private double _offsetCm;

    /**
     * The constructor stores its arguments without any checks, so null names or keys pass through
     * unchanged.
     */
    public BollardLocation(Serializable inYardModelGkey, String inBollardName, double inBollardOffsetCm) {
        this._yardModelGkey = inYardModelGkey;
        this._name = inBollardName;
        this._offsetCm = inBollardOffsetCm;
    }

    public String getName() {
        return _name;
    }

    public double getOffsetCm() {
        return _offsetCm;
    }

    public Serializable getYardModelGkey() {
        return _yardModelGkey;
    }
}
