/*
 * Adds to a stack eight nullable Boolean flags, one for each length named in the fields from 20 to
 * 53, each with a public getter and a protected setter.
 */
package com.talbero.argo.business.model;

import com.talbero.spatial.business.model.block.AbstractStack;

import java.io.Serializable;

/**
 * Persistent fields of the container stack entity: the container lengths the stack takes.
 */
public abstract class AbstractCntrStackHbr extends AbstractStack implements Serializable {

    /**
     * Wrappers, so a flag may be null as well as true or false; unboxing a null into a boolean
     * throws NullPointerException, while Boolean.TRUE.equals reads it as false.
     */
    private Boolean acnskAllows20s;
    private Boolean acnskAllows24s;
    private Boolean acnskAllows30s;
    private Boolean acnskAllows35s;
    private Boolean acnskAllows40s;
    private Boolean acnskAllows45s;
    private Boolean acnskAllows48s;
    private Boolean acnskAllows53s;

    public Boolean getAcnskAllows20s() {
        return acnskAllows20s;
    }

    /**
     * Protected, like every setter here, so only subclasses and classes in this package can change
     * the flags, while anyone can read them.
     */
    protected void setAcnskAllows20s(Boolean inAllows) {
        acnskAllows20s = inAllows;
    }

    public Boolean getAcnskAllows24s() {
        return acnskAllows24s;
    }

    protected void setAcnskAllows24s(Boolean inAllows) {
        acnskAllows24s = inAllows;
    }

    public Boolean getAcnskAllows30s() {
        return acnskAllows30s;
    }

    protected void setAcnskAllows30s(Boolean inAllows) {
        acnskAllows30s = inAllows;
    }

    public Boolean getAcnskAllows35s() {
        return acnskAllows35s;
    }

    protected void setAcnskAllows35s(Boolean inAllows) {
        acnskAllows35s = inAllows;
    }

    public Boolean getAcnskAllows40s() {
        return acnskAllows40s;
    }

    protected void setAcnskAllows40s(Boolean inAllows) {
        acnskAllows40s = inAllows;
    }

    public Boolean getAcnskAllows45s() {
        return acnskAllows45s;
    }

    protected void setAcnskAllows45s(Boolean inAllows) {
        acnskAllows45s = inAllows;
    }

    public Boolean getAcnskAllows48s() {
        return acnskAllows48s;
    }

    protected void setAcnskAllows48s(Boolean inAllows) {
        acnskAllows48s = inAllows;
    }

    public Boolean getAcnskAllows53s() {
        return acnskAllows53s;
    }

    protected void setAcnskAllows53s(Boolean inAllows) {
        acnskAllows53s = inAllows;
    }
}
