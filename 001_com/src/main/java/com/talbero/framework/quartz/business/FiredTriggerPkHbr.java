/*
 * Abstract two-part key of a scheduler name and an entry ID. Equality and hashing use both parts,
 * with the entry ID compared null-safely, while getPrimaryKey returns only the scheduler name.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

public abstract class FiredTriggerPkHbr

 extends HibernatingComponent

    implements Serializable
{
	

	
	
	private String qrtzFTSchedulerName; 
        
	private String qrtzFTEntryID; 
        
 
	
 
	
	
 
	
 
    /**
     * default constructor
     */
    public FiredTriggerPkHbr() {}


    public Serializable getPrimaryKey() {
        return getQrtzFTSchedulerName();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzFTSchedulerName();
        if (id == null) {
            // A null scheduler name makes the key unequal to every other instance, matching the
            // identity-hash fallback in hashCode.
            return false;
        }
        if( !(other instanceof FiredTriggerPkHbr) )
            return false;
        FiredTriggerPkHbr that = (FiredTriggerPkHbr) other;
	
        Object entryId = getQrtzFTEntryID();
        // Both parts must match, and two null entry IDs count as equal.
        return id.equals(that.getQrtzFTSchedulerName())
            && (entryId == null ? that.getQrtzFTEntryID() == null : entryId.equals(that.getQrtzFTEntryID()));
    }

    public int hashCode() {
        Object id = getQrtzFTSchedulerName();
        Object entryId = getQrtzFTEntryID();
        // Example: name "S" with entry ID "E" hashes to 31 * "S".hashCode() + "E".hashCode(); a
        // null entry ID contributes 0.
        return id != null ? 31 * id.hashCode() + (entryId != null ? entryId.hashCode() : 0) : System.identityHashCode(this);
    }

   
    public String getQrtzFTSchedulerName()
    {
        return qrtzFTSchedulerName;
    }
    public void setQrtzFTSchedulerName(String qrtzFTSchedulerName)
    {
        this.qrtzFTSchedulerName = qrtzFTSchedulerName;
    }
   
    public String getQrtzFTEntryID()
    {
        return qrtzFTEntryID;
    }
    public void setQrtzFTEntryID(String qrtzFTEntryID)
    {
        this.qrtzFTEntryID = qrtzFTEntryID;
    }
}
