/*
 * Holds the persisted fields of a group-to-unit link (its gkey, life-cycle state and the two
 * linked entities) and bases equality and hashing on the gkey. The gkey, group and unit setters
 * are protected, so outside this package and its subclasses a link's ends and identity cannot be
 * changed directly.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 *
 * A Hibernate-capable (HBR) join class to associate a ScopedBizUnit with a BizGroup.
 *
 */
public abstract class BizGroupBizUnitHbr extends HibernatingEntity implements Serializable {

    private Long bizgrpbzuGkey;
    private LifeCycleStateEnum bizgrpbzuLifeCycleState;

    private BizGroup bizgrpbzuBizGroup;
    private ScopedBizUnit bizgrpbzuBizUnit;

    @Override
    public Serializable getPrimaryKey() {
        return getBizgrpbzuGkey();
    }

    /**
     * Standard compare function
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getBizgrpbzuGkey();
        // Two instances without a gkey are equal only when they are the same object, so unsaved
        // links never match each other.
        if (id == null) {
            return false;
        }
        if (!(other instanceof BizGroupBizUnitHbr)) {
            return false;
        }
        BizGroupBizUnitHbr that = (BizGroupBizUnitHbr) other;
        return id.equals(that.getBizgrpbzuGkey());
    }

    /**
     * Standard hashCode function
     */
    @Override
    public int hashCode() {
        Object id = getBizgrpbzuGkey();
        // Until a gkey is set the identity hash is used, and afterwards the gkey's hash, so an
        // instance put in a hash set before its gkey is assigned hashes differently later and may
        // not be found there.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getBizgrpbzuGkey() {
        return bizgrpbzuGkey;
    }

    /**
     * Protected so callers outside this package and its subclasses cannot change the value that
     * equals and hashCode depend on.
     */
    protected void setBizgrpbzuGkey(Long bizgrpbzuGkey) {
        this.bizgrpbzuGkey = bizgrpbzuGkey;
    }

    public LifeCycleStateEnum getBizgrpbzuLifeCycleState() {
        return bizgrpbzuLifeCycleState;
    }

    public void setBizgrpbzuLifeCycleState(LifeCycleStateEnum bizgrpbzuLifeCycleState) {
        this.bizgrpbzuLifeCycleState = bizgrpbzuLifeCycleState;
    }

    public BizGroup getBizgrpbzuBizGroup() {
        return bizgrpbzuBizGroup;
    }

    protected void setBizgrpbzuBizGroup(BizGroup bizgrpbzuBizGroup) {
        this.bizgrpbzuBizGroup = bizgrpbzuBizGroup;
    }

    public ScopedBizUnit getBizgrpbzuBizUnit() {
        return bizgrpbzuBizUnit;
    }

    protected void setBizgrpbzuBizUnit(ScopedBizUnit bizgrpbzuBizUnit) {
        this.bizgrpbzuBizUnit = bizgrpbzuBizUnit;
    }
}
