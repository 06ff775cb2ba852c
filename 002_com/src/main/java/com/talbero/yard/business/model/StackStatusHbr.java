package com.talbero.yard.business.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;

/**
 * Persistent holder of stack status data, identified by <code>stackstatusGkey</code>.
 * StackStatusHbr (Abstract Class).
 */
public   abstract class StackStatusHbr extends HibernatingEntity implements Serializable 
{
    private Long stackstatusGkey; 
    private Long stackstatusPkey; 
    private String stackstatusBinName; 
    private Long stackstatusGridLane;  
    private String stackstatusStatusChars; 
    private Yard stackstatusYard; 
    private AbstractBin stackstatusBin;  
    /**
     * The primary key is the gkey, which is null until one is assigned.
     */
    public Serializable getPrimaryKey()
                 {
        return getStackstatusGkey();
    }

                /**
                 * Identity is the gkey alone. Two instances with the same gkey are equal even when
                 * other fields differ, and an instance without a gkey equals only itself.
                 * Instances of different subclasses can still match.
                 */
                public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getStackstatusGkey();
        if (id == null) {
            return false;
        }
        // This runs after the null-gkey check, so an instance with no gkey returns false before
        // the type of other is examined.
        if (!(other instanceof StackStatusHbr)) {
            return false;
        }
        StackStatusHbr that = (StackStatusHbr) other;
        return id.equals(that.getStackstatusGkey());
    }

                /**
                 * While the gkey is null this falls back to the identity hash, so the hash changes
                 * once a gkey is set. An instance stored in a hash set, or used as a map key,
                 * across that change can no longer be found.
                 */
                public int hashCode() {
        Object id = getStackstatusGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    /**
     * Returns the value of the <code>stackstatusGkey</code> property.
     * @return    the value of the <code>stackstatusGkey</code> property.
     */
    public Long getStackstatusGkey() {
        return this.stackstatusGkey;
    }

    /**
     * Sets the value of the <code>stackstatusGkey</code> property.
     * @param    stackstatusgkey  the new value.
     */
    public void setStackstatusGkey(Long stackstatusgkey) {
        this.stackstatusGkey = stackstatusgkey;
    }


    /**
     * Returns the value of the <code>stackstatusPkey</code> property.
     * @return    the value of the <code>stackstatusPkey</code> property.
     */
    public Long getStackstatusPkey() {
        return this.stackstatusPkey;
    }

    /**
     * Sets the value of the <code>stackstatusPkey</code> property.
     * @param    stackstatuspkey  the new value.
     */
    public void setStackstatusPkey(Long stackstatuspkey) {
        this.stackstatusPkey = stackstatuspkey;
    }


    /**
     * Returns the value of the <code>stackstatusBinName</code> property.
     * @return    the value of the <code>stackstatusBinName</code> property.
     */
    public String getStackstatusBinName() {
        return this.stackstatusBinName;
    }

    /**
     * Sets the value of the <code>stackstatusBinName</code> property.
     * @param    stackstatusbinName  the new value.
     */
    public void setStackstatusBinName(String stackstatusbinName) {
        this.stackstatusBinName = stackstatusbinName;
    }


    /**
     * Returns the value of the <code>stackstatusGridLane</code> property.
     * @return    the value of the <code>stackstatusGridLane</code> property.
     */
    public Long getStackstatusGridLane() {
        return this.stackstatusGridLane;
    }

    /**
     * Sets the value of the <code>stackstatusGridLane</code> property.
     * @param    stackstatusgridLane  the new value.
     */
    public void setStackstatusGridLane(Long stackstatusgridLane) {
        this.stackstatusGridLane = stackstatusgridLane;
    }


    /**
     * Returns the value of the <code>stackstatusStatusChars</code> property.
     * @return    the value of the <code>stackstatusStatusChars</code> property.
     */
    public String getStackstatusStatusChars() {
        return this.stackstatusStatusChars;
    }

    /**
     * Sets the value of the <code>stackstatusStatusChars</code> property.
     * @param    stackstatusstatusChars  the new value.
     */
    public void setStackstatusStatusChars(String stackstatusstatusChars) {
        this.stackstatusStatusChars = stackstatusstatusChars;
    }


    public Yard getStackstatusYard() {
        return this.stackstatusYard;
    }

    public void setStackstatusYard(Yard stackstatusyard) {
        this.stackstatusYard = stackstatusyard;
    }


    public AbstractBin getStackstatusBin() {
        return this.stackstatusBin;
    }

    public void setStackstatusBin(AbstractBin stackstatusbin) {
        this.stackstatusBin = stackstatusbin;
    }


}
