/*
 * Holds the persisted fields of the status entity: a Long gkey used as primary key, the string id,
 * equipment class, persist flag, description, created and changed audit fields, lifecycle state
 * and an EntitySet scope. Equality and hashing rest on the gkey alone, so two instances with the
 * same gkey compare equal while an instance without a gkey equals only itself. Most setters are
 * protected; the lifecycle-state setter is public so code outside subclasses can change it.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;
import java.util.Date;

abstract public class MnrStatusHbr extends ReferenceEntity implements Serializable {


    @Override
    public Serializable getPrimaryKey() {
        return (getMnrstatGkey());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // An instance with a null gkey matched above only if other is the same object, so it is
        // unequal to everything else.
        Object id = getMnrstatGkey();
        if (id == null)
            return false;
        // Any MnrStatusHbr subtype qualifies, so instances of two different subclasses with the
        // same gkey are equal.
        if (!(other instanceof MnrStatusHbr))
            return false;
        MnrStatusHbr that = (MnrStatusHbr) other;
        return id.equals(that.getMnrstatGkey());
    }

    @Override
    public int hashCode() {
        Object id = getMnrstatGkey();
        // Falls back to the identity hash while the gkey is null, so the value changes when the
        // gkey is first set.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }




    /**
     * Surrogate key returned by getPrimaryKey and compared in equals and hashCode; null until set
     * through the protected setter.
     */
    private Long mnrstatGkey;
    private String mnrstatId;
    private EquipClassEnum mnrstatEqClass;
    private Boolean mnrstatIsPersist;
    private String mnrstatDescription;
    private Date mnrstatCreated;
    private String mnrstatCreator;
    private Date mnrstatChanged;
    private String mnrstatChanger;
    private LifeCycleStateEnum mnrstatLifeCycleState;
    private EntitySet mnrstatScope;



    public Long getMnrstatGkey() {
        return mnrstatGkey;
    }

    protected void setMnrstatGkey(Long mnrstatGkey) {
        this.mnrstatGkey = mnrstatGkey;
    }

    public String getMnrstatId() {
        return mnrstatId;
    }

    protected void setMnrstatId(String mnrstatId) {
        this.mnrstatId = mnrstatId;
    }

    public EquipClassEnum getMnrstatEqClass() {
        return mnrstatEqClass;
    }

    protected void setMnrstatEqClass(EquipClassEnum mnrstatEqClass) {
        this.mnrstatEqClass = mnrstatEqClass;
    }

    protected Boolean getMnrstatIsPersist() {
        return mnrstatIsPersist;
    }

    protected void setMnrstatIsPersist(Boolean mnrstatIsPersist) {
        this.mnrstatIsPersist = mnrstatIsPersist;
    }

    public String getMnrstatDescription() {
        return mnrstatDescription;
    }

    protected void setMnrstatDescription(String mnrstatDescription) {
        this.mnrstatDescription = mnrstatDescription;
    }

    public Date getMnrstatCreated() {
        return mnrstatCreated;
    }

    protected void setMnrstatCreated(Date mnrstatCreated) {
        this.mnrstatCreated = mnrstatCreated;
    }

    public String getMnrstatCreator() {
        return mnrstatCreator;
    }

    protected void setMnrstatCreator(String mnrstatCreator) {
        this.mnrstatCreator = mnrstatCreator;
    }

    public Date getMnrstatChanged() {
        return mnrstatChanged;
    }

    protected void setMnrstatChanged(Date mnrstatChanged) {
        this.mnrstatChanged = mnrstatChanged;
    }

    public String getMnrstatChanger() {
        return mnrstatChanger;
    }

    protected void setMnrstatChanger(String mnrstatChanger) {
        this.mnrstatChanger = mnrstatChanger;
    }

    public LifeCycleStateEnum getMnrstatLifeCycleState() {
        return mnrstatLifeCycleState;
    }

    public void setMnrstatLifeCycleState(LifeCycleStateEnum mnrstatLifeCycleState) {
        this.mnrstatLifeCycleState = mnrstatLifeCycleState;
    }

    public EntitySet getMnrstatScope() {
        return mnrstatScope;
    }

    protected void setMnrstatScope(EntitySet mnrstatScope) {
        this.mnrstatScope = mnrstatScope;
    }

}
