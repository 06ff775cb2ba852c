/*
 * Abstract persistent entity for a job detail: a JobDetailPk key, a description, a job class name,
 * four String flags and a byte array of job data. Equality and hashing rest on the key alone, and
 * a key-less instance equals only itself. Nothing here checks the class name or reads the byte
 * array; values are stored and returned as given.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class JobDetailHbr
 extends HibernatingEntity
    implements Serializable
{
	

	
	
	private JobDetailPk qrtzJobDetailPrimaryKey; 
        
	private String qrtzJDDescription; 
        
	/**
	 * Kept as a plain class name String; nothing here loads or checks the class.
	 */
	private String qrtzJDJobClassName; 
        
 
	/**
	 * The durable, non-concurrent, update-data and recovery flags are all Strings, not booleans,
	 * so their text encoding is decided by whoever sets them.
	 */
	private String qrtzJDDurable; 
        
 
	private String qrtzJDNonConcurrent; 
        
	private String qrtzJDUpdateData; 
        
 
	private String qrtzJDRequestsRecovery; 
        
 
	/**
	 * The array is kept by reference: the setter stores it and the getter returns it without
	 * copying, so changes made to it show through.
	 */
	private byte[] qrtzJDJobData; 
        
 
    /**
     * default constructor
     */
    public JobDetailHbr()
    {
    }


    public Serializable getPrimaryKey() {
        return getQrtzJobDetailPrimaryKey();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzJobDetailPrimaryKey();
        // Without a key there is no equality with another instance, which matches hashCode falling
        // back to the identity hash.
        if (id == null) {
            return false;
        }
        if( !(other instanceof JobDetailHbr) )
            return false;
        JobDetailHbr that = (JobDetailHbr) other;
	
        return id.equals(that.getQrtzJobDetailPrimaryKey());
    }

    public int hashCode() {
        Object id = getQrtzJobDetailPrimaryKey();
        // Once the key is set the hash changes, so set the key before adding the entity to a hash
        // set or map.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

   
    public JobDetailPk getQrtzJobDetailPrimaryKey()
    {
        return qrtzJobDetailPrimaryKey;
    }
    public void setQrtzJobDetailPrimaryKey(JobDetailPk qrtzJobDetailPrimaryKey)
    {
        this.qrtzJobDetailPrimaryKey = qrtzJobDetailPrimaryKey;
    }
                        
   
    public String getQrtzJDDescription()
    {
        return qrtzJDDescription;
    }
    public void setQrtzJDDescription(String qrtzJDDescription)
    {
        this.qrtzJDDescription = qrtzJDDescription;
    }
                        
   
    public String getQrtzJDJobClassName()
    {
        return qrtzJDJobClassName;
    }
    public void setQrtzJDJobClassName(String qrtzJDJobClassName)
    {
        this.qrtzJDJobClassName = qrtzJDJobClassName;
    }
                        
 
   
    public String getQrtzJDDurable()
    {
        return qrtzJDDurable;
    }
    public void setQrtzJDDurable(String qrtzJDDurable)
    {
        this.qrtzJDDurable = qrtzJDDurable;
    }
                        
 
   
    public String getQrtzJDNonConcurrent()
    {
        return qrtzJDNonConcurrent;
    }
    public void setQrtzJDNonConcurrent(String qrtzJDNonConcurrent)
    {
        this.qrtzJDNonConcurrent = qrtzJDNonConcurrent;
    }
                        
   
    public String getQrtzJDUpdateData()
    {
        return qrtzJDUpdateData;
    }
    public void setQrtzJDUpdateData(String qrtzJDUpdateData)
    {
        this.qrtzJDUpdateData = qrtzJDUpdateData;
    }
                        
 
   
    public String getQrtzJDRequestsRecovery()
    {
        return qrtzJDRequestsRecovery;
    }
    public void setQrtzJDRequestsRecovery(String qrtzJDRequestsRecovery)
    {
        this.qrtzJDRequestsRecovery = qrtzJDRequestsRecovery;
    }
                        
 
   
    public byte[] getQrtzJDJobData()
    {
        return qrtzJDJobData;
    }
    public void setQrtzJDJobData(byte[] qrtzJDJobData)
    {
        this.qrtzJDJobData = qrtzJDJobData;
    }
}
