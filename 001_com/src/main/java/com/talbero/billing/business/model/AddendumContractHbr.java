package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * The AddendumContract entity describes an add-on entity to include another ('addendum') Contract to a Contract.
 *
 */

public abstract class AddendumContractHbr extends HibernatingEntity implements Serializable {

    /**
     * Primary key; equals and hashCode depend on it alone.
     */
    private Long addconGkey;

    private String addconNotes;

    private Date addconEffectiveDate;

    private Date addconCreated;

    private String addconCreator;

    private Date addconChanged;

    private String addconChanger;

    /**
     * Base contract; validateChanges rejects one of type ADDENDUM.
     */
    private Contract addconContract;

    private Contract addconAddendum;

    /**
     * {@inheritDoc}
     */

    public Serializable getPrimaryKey() {
        return getAddconGkey();
    }

    //CSOFF: EqualsHashCode
    /**
     * <p>Compares current Hibernating Entity object instance to another object and returns true
     * if they are equals; false otherwise.</p>
     *
     * @return boolean return value<code>
     * <pre>
     * true: if that object is also a Hibernating Entity object and
     * other Hibernating Entity object Primary Key is equals to current Hibernating Entity object Primary Key.
     * false: otherwise
     * </pre>
     * </code>
     */

    public boolean equals(Object other) {
        // Two instances without a gkey are equal only if they are the same object. Two distinct
        // instances with the same gkey are equal.
        if (this == other) {
            return true;
        }

        Object id = this.getAddconGkey();
        if (id == null) {
            return false;
        }

        // The check is against the Hbr base type, so any subclass instances compare by gkey.
        if (!(other instanceof AddendumContractHbr)) {
            return false;
        }
        AddendumContractHbr that = (AddendumContractHbr) other;
        return id.equals(that.getAddconGkey());
    }

    /**
     * @return the identity hash code if this instance does not have a primary key assigned,
     *         otherwise the hash code of the primary key.
     */

    public int hashCode() {
        Object id = this.getAddconGkey();
        // The hash changes once a gkey is assigned. An unsaved instance put into a hash-based set
        // and then given a key can no longer be found there.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }
    //CSON: EqualsHashCode

    /**
    * Get the AddendumContract's internal identifier. It's used as a primary key for AddendumContract entities.
    */
    public Long getAddconGkey() {
        return addconGkey;
    }

    /**
     * Setters are protected; only subclasses and the persistence layer assign these fields.
     */
    protected void setAddconGkey(Long addconGkey) {
        this.addconGkey = addconGkey;
    }


    /**
     * Get the Notes attached to the AddendumContract.
     */
    public String getAddconNotes() {
        return addconNotes;
    }

    protected void setAddconNotes(String addconNotes) {
        this.addconNotes = addconNotes;
    }


    public Date getAddconEffectiveDate() {
        return addconEffectiveDate;
    }

    protected void setAddconEffectiveDate(Date addconEffectiveDate) {
        this.addconEffectiveDate = addconEffectiveDate;
    }


    /**
     * Get the time & date the the AddendumContract was created.
     */
    public Date getAddconCreated() {
        return addconCreated;
    }

    protected void setAddconCreated(Date addconCreated) {
        this.addconCreated = addconCreated;
    }


    /**
     * Get the username of the user that created the AddendumContract.
     */
    public String getAddconCreator() {
        return addconCreator;
    }

    protected void setAddconCreator(String addconCreator) {
        this.addconCreator = addconCreator;
    }


    /**
     * Get the time & date the the AddendumContract was last changed.
     */
    public Date getAddconChanged() {
        return addconChanged;
    }

    protected void setAddconChanged(Date addconChanged) {
        this.addconChanged = addconChanged;
    }


    /**
     * Get the username of the user that last changed the AddendumContract.
     */
    public String getAddconChanger() {
        return addconChanger;
    }

    protected void setAddconChanger(String addconChanger) {
        this.addconChanger = addconChanger;
    }


    /**
     * Get the base Contract.
     */
    public Contract getAddconContract() {
        return addconContract;
    }

    protected void setAddconContract(Contract addconContract) {
        this.addconContract = addconContract;
    }

    /**
     * Get the addendum Contract.
     */
    public Contract getAddconAddendum() {
        return addconAddendum;
    }

    protected void setAddconAddendum(Contract addconAddendum) {
        this.addconAddendum = addconAddendum;
    }

}
