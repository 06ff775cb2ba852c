/*
 * Abstract persistent entity holding the state recorded for a fired trigger: trigger and job names
 * and groups, an instance name, a fired time, a priority, a state and two flags. Only the key
 * object, also returned by getPrimaryKey, takes part in equality and hashing, so the other fields
 * can change without affecting either. An entity with a null key equals only itself and hashes by
 * identity.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class FiredTriggerHbr
 extends HibernatingEntity
    implements Serializable
{
	

	
	
	private FiredTriggerPk qrtzFiredTriggerPrimaryKey; 
        
	private String qrtzFTTriggerName; 
        
	private String qrtzFTTriggerGroup; 
        
	private String qrtzFTInstanceName; 
        
	/**
	 * The fired time is a primitive long, so an unset value reads as 0, not null; this class does
	 * not fix its unit.
	 */
	private long qrtzFTFiredTime; 
        
	/**
	 * Primitive int, so it reads as 0 when never set.
	 */
	private int qrtzFTPriority; 
        
	/**
	 * The state is a free-form String here; no set of allowed values is enforced.
	 */
	private String qrtzFTState; 
        
	private String qrtzFTJobName; 
        
	private String qrtzFTJobGroup; 
        
 
	/**
	 * Flag kept as a String rather than a boolean; this class stores whatever text it is given and
	 * does not interpret it.
	 */
	private String qrtzFTIsNonConcurrent; 
        
	/**
	 * Also a String flag, stored without interpretation.
	 */
	private String qrtzFTRequestsRecovery; 
        
 
    /**
     * default constructor
     */
    public FiredTriggerHbr()
    {
    }


    public Serializable getPrimaryKey() {
        return getQrtzFiredTriggerPrimaryKey();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzFiredTriggerPrimaryKey();
        // Without a key no other instance can be equal, which keeps equals consistent with the
        // identity hash used below.
        if (id == null) {
            return false;
        }
        if( !(other instanceof FiredTriggerHbr) )
            return false;
        FiredTriggerHbr that = (FiredTriggerHbr) other;
	
        return id.equals(that.getQrtzFiredTriggerPrimaryKey());
    }

    public int hashCode() {
        Object id = getQrtzFiredTriggerPrimaryKey();
        // The hash follows the key's hash, so setting or replacing the key after the entity is in
        // a hash-based collection leaves it in the wrong bucket.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

   
    public FiredTriggerPk getQrtzFiredTriggerPrimaryKey()
    {
        return qrtzFiredTriggerPrimaryKey;
    }
    public void setQrtzFiredTriggerPrimaryKey(FiredTriggerPk qrtzFiredTriggerPrimaryKey)
    {
        this.qrtzFiredTriggerPrimaryKey = qrtzFiredTriggerPrimaryKey;
    }
                        
   
    public String getQrtzFTTriggerName()
    {
        return qrtzFTTriggerName;
    }
    public void setQrtzFTTriggerName(String qrtzFTTriggerName)
    {
        this.qrtzFTTriggerName = qrtzFTTriggerName;
    }
                        
   
    public String getQrtzFTTriggerGroup()
    {
        return qrtzFTTriggerGroup;
    }
    public void setQrtzFTTriggerGroup(String qrtzFTTriggerGroup)
    {
        this.qrtzFTTriggerGroup = qrtzFTTriggerGroup;
    }
                        
   
    public String getQrtzFTInstanceName()
    {
        return qrtzFTInstanceName;
    }
    public void setQrtzFTInstanceName(String qrtzFTInstanceName)
    {
        this.qrtzFTInstanceName = qrtzFTInstanceName;
    }
                        
   
    public long getQrtzFTFiredTime()
    {
        return qrtzFTFiredTime;
    }
    public void setQrtzFTFiredTime(long qrtzFTFiredTime)
    {
        this.qrtzFTFiredTime = qrtzFTFiredTime;
    }
                        
   
    public int getQrtzFTPriority()
    {
        return qrtzFTPriority;
    }
    public void setQrtzFTPriority(int qrtzFTPriority)
    {
        this.qrtzFTPriority = qrtzFTPriority;
    }
                        
   
    public String getQrtzFTState()
    {
        return qrtzFTState;
    }
    public void setQrtzFTState(String qrtzFTState)
    {
        this.qrtzFTState = qrtzFTState;
    }
                        
   
    public String getQrtzFTJobName()
    {
        return qrtzFTJobName;
    }
    public void setQrtzFTJobName(String qrtzFTJobName)
    {
        this.qrtzFTJobName = qrtzFTJobName;
    }
                        
   
    public String getQrtzFTJobGroup()
    {
        return qrtzFTJobGroup;
    }
    public void setQrtzFTJobGroup(String qrtzFTJobGroup)
    {
        this.qrtzFTJobGroup = qrtzFTJobGroup;
    }
                        
 
   
    public String getQrtzFTIsNonConcurrent()
    {
        return qrtzFTIsNonConcurrent;
    }
    public void setQrtzFTIsNonConcurrent(String qrtzFTIsNonConcurrent)
    {
        this.qrtzFTIsNonConcurrent = qrtzFTIsNonConcurrent;
    }
                        
   
    public String getQrtzFTRequestsRecovery()
    {
        return qrtzFTRequestsRecovery;
    }
    public void setQrtzFTRequestsRecovery(String qrtzFTRequestsRecovery)
    {
        this.qrtzFTRequestsRecovery = qrtzFTRequestsRecovery;
    }
}
