/*
 * Holds the stored state of an equipment feature: a Long key, id, equipment class, description,
 * creation and change audit data, lifecycle state and an EntitySet scope. Identity follows the
 * key, and equals and hashCode use object identity only until a key is present. Nearly all setters
 * are protected, so values are set through subclass code such as EquipFeature's constructors and
 * factories; the lifecycle setter alone is public.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;
import java.util.Date;

/******************************************************************************
 *  Equipment Feature reference type hibernate entity.
 *
 */

public abstract class EquipFeatureHbr extends ReferenceEntity implements Serializable {

    /**
     * Primary key returned by getPrimaryKey; while it is null, the object is equal only to itself.
     */
    private Long            eqftrGkey;
    private String          eqftrId;
    private EquipClassEnum  eqftrEqClass;
    private String          eqftrDescription;
    private Date            eqftrCreated;
    private String          eqftrCreator;
    private Date            eqftrChanged;
    private String          eqftrChanger;
    /**
     * Set to ACTIVE by both EquipFeature constructors and changed through the public setter or
     * setLifeCycleState.
     */
    private LifeCycleStateEnum eqftrLifeCycleState;

    /**
     * Among the shown code, only EquipFeature's three-argument constructor assigns this scope.
     */
    private EntitySet       eqftrScope;

    @Override
    public Serializable getPrimaryKey() {
        return getEqftrGkey();
    }

    /**
     * Two unsaved instances with the same id are not equal, because a null key returns false
     * before any comparison. Once keyed, any EquipFeatureHbr subtype with an equal key matches.
     */
    @Override
    public boolean equals(Object other) { //NOSONAR
        if ( this == other ) {
            return true;
        }
        Object id = getEqftrGkey();
        if ( id == null ) {
            return false;
        }
        if ( !(other instanceof EquipFeatureHbr) ) {
            return false;
        }
        EquipFeatureHbr that = (EquipFeatureHbr) other;
        return id.equals(that.getEqftrGkey());
    }

    @Override
    public int hashCode() {
        // This matches equals: identity hash while unkeyed, key hash after. The hash therefore
        // changes when a key is set, so an object held in a hash set or map before that is looked
        // up under its old hash.
        Object id = getEqftrGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
            

    public Long getEqftrGkey() {
        return eqftrGkey;
    }

    protected void setEqftrGkey(Long eqftrGkey) {
        this.eqftrGkey = eqftrGkey;
    }


    public String getEqftrId() {
        return eqftrId;
    }

    protected void setEqftrId(String eqftrId) {
        this.eqftrId = eqftrId;
    }

    public EquipClassEnum getEqftrEqClass() {
        return eqftrEqClass;
    }

    protected void setEqftrEqClass(EquipClassEnum eqftrEqClass) {
        this.eqftrEqClass = eqftrEqClass;
    }

    /**
     * Description
     */
    public String getEqftrDescription() {
        return eqftrDescription;
    }

    protected void setEqftrDescription(String eqftrDescription) {
        this.eqftrDescription = eqftrDescription;
    }

    /**
     * Timestamp of creation
     */
    public Date getEqftrCreated() {
        return eqftrCreated;
    }

    protected void setEqftrCreated(Date eqftrCreated) {
        this.eqftrCreated = eqftrCreated;
    }

    /**
     * Who created
     */

    public String getEqftrCreator() {
        return eqftrCreator;
    }

    protected void setEqftrCreator(String eqftrCreator) {
        this.eqftrCreator = eqftrCreator;
    }

    /**
     * Timestamp of change
     */
    public Date getEqftrChanged() {
        return eqftrChanged;
    }

    protected void setEqftrChanged(Date eqftrChanged) {
        this.eqftrChanged = eqftrChanged;
    }

    /**
     * Who made last change
     */
    public String getEqftrChanger() {
        return eqftrChanger;
    }

    protected void setEqftrChanger(String eqftrChanger) {
        this.eqftrChanger = eqftrChanger;
    }

    public LifeCycleStateEnum getEqftrLifeCycleState() {
        return eqftrLifeCycleState;
    }

    /**
     * Public, unlike the other setters, because EquipFeature.setLifeCycleState and the
     * constructors route lifecycle changes here.
     */
    public void setEqftrLifeCycleState(LifeCycleStateEnum eqftrLifeCycleState) {
        this.eqftrLifeCycleState = eqftrLifeCycleState;
    }

    public EntitySet getEqftrScope() {
        return eqftrScope;
    }

    protected void setEqftrScope(EntitySet eqftrScope) {
        this.eqftrScope = eqftrScope;
    }
      
}
