/*
 * Abstract persistence base for primary-contract records. It holds a key, notes, an effective
 * date, creation and change stamps, a lifecycle state, and links to a facility and a contract.
 * Identity follows the key alone: equals, hashCode and getPrimaryKey all read getPriconGkey.
 * Setters are protected except the lifecycle-state setter, which is public, so callers outside
 * subclasses and the package can change that state directly.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Facility;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class PrimaryContractHbr extends HibernatingEntity implements Serializable
{
    /**
     * Null until assigned. While it is null, equals matches only the same object.
     */
    private Long                priconGkey;
    private String              priconNotes;
    /**
     * Stored as a full timestamp. PrimaryContract matches it by whole day when finding a record,
     * and orders by it when choosing the record in force.
     */
    private Date                priconEffectiveDate;
    private Date                priconCreated;
    private String              priconCreator;
    private Date                priconChanged;
    private String              priconChanger;
    /**
     * The only field with a public setter.
     */
    private LifeCycleStateEnum  priconLifeCycleState;
    /**
     * Null means a record with no facility, which PrimaryContract uses as the fallback when no
     * record for the given facility applies.
     */
    private Facility            priconFacility;
    private Contract            priconContract;

    public Serializable getPrimaryKey()
    {
        return getPriconGkey();
    }

    public boolean equals(Object inOther)
    {
        if (this == inOther)
        {
            return true;
        }
        Object myKey = this.getPriconGkey();
        if (myKey == null)
        {
            return false;
        }
        // Subclasses such as PrimaryContract pass this test, so any two subclass instances with
        // the same key are equal.
        if (!(inOther instanceof PrimaryContractHbr))
        {
            return false;
        }
        PrimaryContractHbr that = (PrimaryContractHbr) inOther;
        return myKey.equals(that.getPriconGkey());
    }

    public int hashCode()
    {
        Object myKey = this.getPriconGkey();
        // Uses the identity hash until a key exists and the key's hash afterwards. The value
        // therefore changes when the key is set, so a hash-based collection should not hold an
        // instance across that change.
        return ((myKey == null) ? System.identityHashCode(this) : myKey.hashCode());
    }

    public Long getPriconGkey()
    {
        return priconGkey;
    }

    protected void setPriconGkey(Long inPriconGkey)
    {
        priconGkey = inPriconGkey;
    }

    public String getPriconNotes()
    {
        return priconNotes;
    }

    protected void setPriconNotes(String inPriconNotes)
    {
        priconNotes = inPriconNotes;
    }

    public Date getPriconEffectiveDate()
    {
        return priconEffectiveDate;
    }

    protected void setPriconEffectiveDate(Date inPriconEffectiveDate)
    {
        priconEffectiveDate = inPriconEffectiveDate;
    }

    public Date getPriconCreated()
    {
        return priconCreated;
    }

    protected void setPriconCreated(Date inPriconCreated)
    {
        priconCreated = inPriconCreated;
    }

    public String getPriconCreator()
    {
        return priconCreator;
    }

    protected void setPriconCreator(String inPriconCreator)
    {
        priconCreator = inPriconCreator;
    }

    public Date getPriconChanged()
    {
        return priconChanged;
    }

    protected void setPriconChanged(Date inPriconChanged)
    {
        priconChanged = inPriconChanged;
    }

    public String getPriconChanger()
    {
        return priconChanger;
    }

    protected void setPriconChanger(String inPriconChanger)
    {
        priconChanger = inPriconChanger;
    }

    public LifeCycleStateEnum getPriconLifeCycleState()
    {
        return priconLifeCycleState;
    }

    public void setPriconLifeCycleState(LifeCycleStateEnum inPriconLifeCycleState)
    {
        priconLifeCycleState = inPriconLifeCycleState;
    }

    public Facility getPriconFacility()
    {
        return priconFacility;
    }

    protected void setPriconFacility(Facility inPriconFacility)
    {
        priconFacility = inPriconFacility;
    }

    public Contract getPriconContract()
    {
        return priconContract;
    }

    protected void setPriconContract(Contract inPriconContract)
    {
        priconContract = inPriconContract;
    }
}
