package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.CreditCardReader;
import com.talbero.argo.business.reference.Workstation;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes the relationship between a Workstation and a CreditCardReader.
 */
@SuppressWarnings("serial")
public abstract class WorkstationCreditCardReaderHbr extends HibernatingEntity implements Serializable
{

	// Key
    private Long workstationccrdrPk;

    /**
     * Audit fields. Their setters are protected, so only subclasses or classes in this package can
     * write them.
     */
    private Date workstationccrdrCreated;

    private String workstationccrdrCreator;

    private Date workstationccrdrChanged;

    private String workstationccrdrChanger;

    private LifeCycleStateEnum workstationccrdrLifeCycleState;

    // Associated CreditCardReader
    private CreditCardReader workstationccrdrReader;
    // Associated Workstation
    private Workstation workstationccrdrWorkstation;

    /**
     * Gets the business key.  Child classes should override this method to
     * return the business key for the entity.
     *
     * @return  this instance's primary key
     */
    public Serializable getPrimaryKey()
    {
        // Keyed by the Long pk rather than by the workstation and reader pair. Two links over the
        // same pair still differ if their pks differ.
        return getWorkstationccrdrPk();
    }

    /**
     * Equal if PKs are equal. If PKs are not defined then we say that only the same instance can be equal to it.
     * @param inOther Other object
     * @return equality according to rules stated in description above
     */
    public boolean equals(Object inOther)
    {
        if (this == inOther)
        {
            return (true);
        }

        Object myPk = getWorkstationccrdrPk();
        // With no pk yet, only the identical instance, handled above, counts as equal. Two unsaved
        // links over the same pair are therefore unequal.
        if (myPk == null)
        {
            return (false);
        }

        // Tests against the abstract base so that any subclass instance compares by pk. A null
        // argument fails here too.
        if (!(inOther instanceof WorkstationCreditCardReaderHbr))
        {
            return (false);
        }

        WorkstationCreditCardReaderHbr o = (WorkstationCreditCardReaderHbr) inOther;
        return (myPk.equals(o.getWorkstationccrdrPk()));
    }

    /**
     * Return hash code of the primary key, or the identity hash code if it is not set yet
     *
     * @return hash code
     */
    public int hashCode()
    {
        Object myPk = getWorkstationccrdrPk();
        // Matches equals. The identity hash is used until a pk exists, so the hash changes once
        // one is assigned. Avoid keeping unsaved instances in hash-based collections across that
        // change.
        return (myPk == null ? System.identityHashCode(this) : myPk.hashCode());
    }

    /**
     * @return the primary key.
     */
    public Long getWorkstationccrdrPk() {return this.workstationccrdrPk;}

    /**
     * Protected, like the other setters except the lifecycle one, so outside callers cannot
     * reassign the key.
     */
    protected void setWorkstationccrdrPk(Long workstationccrdrPk) {this.workstationccrdrPk = workstationccrdrPk;}


    public Date getWorkstationccrdrCreated() {return this.workstationccrdrCreated;}

    protected void setWorkstationccrdrCreated(Date workstationccrdrCreated) {this.workstationccrdrCreated = workstationccrdrCreated;}

    public String getWorkstationccrdrCreator() {return this.workstationccrdrCreator;}

    protected void setWorkstationccrdrCreator(String workstationccrdrCreator) {this.workstationccrdrCreator = workstationccrdrCreator;}

    public Date getWorkstationccrdrChanged() {return this.workstationccrdrChanged;}

    protected void setWorkstationccrdrChanged(Date workstationccrdrChanged) {this.workstationccrdrChanged = workstationccrdrChanged;}

    public String getWorkstationccrdrChanger() {return this.workstationccrdrChanger;}

    protected void setWorkstationccrdrChanger(String workstationccrdrChanger) {this.workstationccrdrChanger = workstationccrdrChanger;}

    public LifeCycleStateEnum getWorkstationccrdrLifeCycleState() {return this.workstationccrdrLifeCycleState;}

    /**
     * The only public setter, so any caller may change the lifecycle state directly.
     */
    public void setWorkstationccrdrLifeCycleState(LifeCycleStateEnum workstationccrdrLifeCycleState) {this.workstationccrdrLifeCycleState = workstationccrdrLifeCycleState;}

    public CreditCardReader getWorkstationccrdrReader() {return this.workstationccrdrReader;}

    protected void setWorkstationccrdrReader(CreditCardReader workstationccrdrReader) {this.workstationccrdrReader = workstationccrdrReader;}

    public Workstation getWorkstationccrdrWorkstation() {return this.workstationccrdrWorkstation;}

    protected void setWorkstationccrdrWorkstation(Workstation workstationccrdrWorkstation) {this.workstationccrdrWorkstation = workstationccrdrWorkstation;}


}
