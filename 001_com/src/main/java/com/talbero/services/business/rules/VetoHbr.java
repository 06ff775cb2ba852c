package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the base class for Veto entity bean.
*/
public abstract class VetoHbr extends HibernatingEntity implements Serializable  {

    private Long vetoGkey;
    private LogicalEntityEnum vetoAppliedToClass;
    /**
     * This holds the primary key of the vetoed entity. It is only meaningful together with
     * vetoAppliedToClass, and findVetosForEntity matches on both.
     */
    private Long vetoAppliedToPrimaryKey;
    private String vetoAppliedToNaturalKey;
    private Date vetoAppliedDate;
    private String vetoAppliedBy;
    private String vetoReferenceId;
    private String vetoNote;
    private Date vetoCreated;
    private String vetoCreator;
    private Date vetoChanged;
    private String vetoChanger;
    /**
     * Veto.validateChanges and Veto.preDelete dereference this flag without a null check, so it
     * must be set before either runs.
     */
    private Flag vetoBlockedFlag;


    /**
     * getPrimaryKey
     * @return Serializable
     */
    @Override
    public Serializable getPrimaryKey() {
        // The framework primary key is the gkey. It stays null until one is assigned.
        return getVetoGkey();
    }

    /**
     * equals
     * @param other Object
     * @return boolean
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getVetoGkey();
        // Two distinct instances without a gkey are never equal. Only the same object is, and that
        // case is caught above.
        if (id == null) {
            return false;
        }
        // Subclass instances, such as Veto, compare by gkey like the base class.
        if (!(other instanceof VetoHbr)) {
            return false;
        }
        VetoHbr that = (VetoHbr) other;
        // Once assigned, the gkey alone decides equality. The other fields are not compared.
        return id.equals(that.getVetoGkey());
    }


    /**
     * hashCode
     * @return int
     */
    @Override
    public int hashCode() {
        Object id = getVetoGkey();
        // The hash changes when the gkey is assigned. A veto added to a hash set before it has a
        // gkey, then saved, hashes differently afterwards. For example, remove() in Veto.preDelete
        // would then not find it.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }



    /**
     * getVetoGkey
     * @return Long
     */
    public Long getVetoGkey() {
        return vetoGkey;
    }

    /**
     * setVetoGkey
     * @param inVetoGkey Long.
     */
    protected void setVetoGkey(Long inVetoGkey) {
        vetoGkey = inVetoGkey;
    }

    /**
     * getVetoAppliedToClass
     * @return LogicalEntityEnum
     */
    public LogicalEntityEnum getVetoAppliedToClass() {
        return vetoAppliedToClass;
    }

    /**
     * setVetoAppliedToClass
     * @param inVetoAppliedToClass LogicalEntityEnum.
     */
    protected void setVetoAppliedToClass(LogicalEntityEnum inVetoAppliedToClass) {
        vetoAppliedToClass = inVetoAppliedToClass;
    }

    /**
     * getVetoAppliedToPrimaryKey
     * @return Long
     */
    public Long getVetoAppliedToPrimaryKey() {
        return vetoAppliedToPrimaryKey;
    }

    /**
     * setVetoAppliedToPrimaryKey
     * @param inVetoAppliedToPrimaryKey Long.
     */
    protected void setVetoAppliedToPrimaryKey(Long inVetoAppliedToPrimaryKey) {
        vetoAppliedToPrimaryKey = inVetoAppliedToPrimaryKey;
    }

    /**
     * getVetoAppliedToNaturalKey
     * @return String
     */
    public String getVetoAppliedToNaturalKey() {
        return vetoAppliedToNaturalKey;
    }

    /**
     * setVetoAppliedToNaturalKey
     * @param inVetoAppliedToNaturalKey String.
     */
    protected void setVetoAppliedToNaturalKey(String inVetoAppliedToNaturalKey) {
        vetoAppliedToNaturalKey = inVetoAppliedToNaturalKey;
    }

    /**
     * getVetoAppliedDate
     * @return Date
     */
    public Date getVetoAppliedDate() {
        return vetoAppliedDate;
    }

    /**
     * setVetoAppliedDate
     * @param inVetoAppliedDate Date.
     */
    protected void setVetoAppliedDate(Date inVetoAppliedDate) {
        vetoAppliedDate = inVetoAppliedDate;
    }

    /**
     * getVetoAppliedBy
     * @return String
     */
    public String getVetoAppliedBy() {
        return vetoAppliedBy;
    }

    /**
     * setVetoAppliedBy
     * @param inVetoAppliedBy String.
     */
    protected void setVetoAppliedBy(String inVetoAppliedBy) {
        vetoAppliedBy = inVetoAppliedBy;
    }

    /**
     * getVetoReferenceId
     * @return String
     */
    public String getVetoReferenceId() {
        return vetoReferenceId;
    }

    /**
     * setVetoReferenceId
     * @param inVetoReferenceId String.
     */
    protected void setVetoReferenceId(String inVetoReferenceId) {
        vetoReferenceId = inVetoReferenceId;
    }

    /**
     * getVetoNote
     * @return String
     */
    public String getVetoNote() {
        return vetoNote;
    }

    /**
     * setVetoNote
     * @param inVetoNote String.
     */
    protected void setVetoNote(String inVetoNote) {
        vetoNote = inVetoNote;
    }

    /**
     * getVetoCreated
     * @return Date
     */
    public Date getVetoCreated() {
        return vetoCreated;
    }

    /**
     * setVetoCreated
     * @param inVetoCreated Date.
     */
    protected void setVetoCreated(Date inVetoCreated) {
        vetoCreated = inVetoCreated;
    }

    /**
     * getVetoCreator
     * @return String
     */
    public String getVetoCreator() {
        return vetoCreator;
    }

    /**
     * setVetoCreator
     * @param inVetoCreator String.
     */
    protected void setVetoCreator(String inVetoCreator) {
        vetoCreator = inVetoCreator;
    }

    /**
     * getVetoChanged
     * @return Date
     */
    public Date getVetoChanged() {
        return vetoChanged;
    }

    /**
     * setVetoChanged
     * @param inVetoChanged Date.
     */
    protected void setVetoChanged(Date inVetoChanged) {
        vetoChanged = inVetoChanged;
    }

    /**
     * getVetoChanger
     * @return String
     */
    public String getVetoChanger() {
        return vetoChanger;
    }

    /**
     * setVetoChanger
     * @param inVetoChanger String.
     */
    protected void setVetoChanger(String inVetoChanger) {
        vetoChanger = inVetoChanger;
    }

    /**
     * getVetoBlockedFlag
     * @return Flag
     */
    public Flag getVetoBlockedFlag() {
        return vetoBlockedFlag;
    }

    /**
     * setVetoBlockedFlag
     * @param inVetoBlockedFlag Flag.
     */
    protected void setVetoBlockedFlag(Flag inVetoBlockedFlag) {
        vetoBlockedFlag = inVetoBlockedFlag;
    }
}
