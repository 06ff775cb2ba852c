/*
 * Abstract three-part key of a scheduler name, a job name and a job group. Equality and hashing
 * use all three parts, compared null-safely through Objects, while getPrimaryKey returns just the
 * scheduler name. A null scheduler name makes the key equal only to itself.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;
import java.util.Objects;

public abstract class JobDetailPkHbr

 extends HibernatingComponent

    implements Serializable
{
	

	
	
	private String qrtzJDSchedulerName; 
        
	private String qrtzJDJobName; 
        
	private String qrtzJDJobGroup; 
        
 
	
 
	
	
 
	
 
    /**
     * default constructor
     */
    public JobDetailPkHbr() {}


    public Serializable getPrimaryKey() {
        return getQrtzJDSchedulerName();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzJDSchedulerName();
        if (id == null) {
            // Returning false here keeps equals in line with the identity hash used when the
            // scheduler name is null.
            return false;
        }
        if( !(other instanceof JobDetailPkHbr) )
            return false;
        JobDetailPkHbr that = (JobDetailPkHbr) other;
	
        // Objects.equals lets two nulls match, so a key with scheduler name "S", a null job name
        // and a null group equals another key holding the same three values.
        return id.equals(that.getQrtzJDSchedulerName())
            && Objects.equals(getQrtzJDJobName(), that.getQrtzJDJobName())
            && Objects.equals(getQrtzJDJobGroup(), that.getQrtzJDJobGroup());
    }

    public int hashCode() {
        Object id = getQrtzJDSchedulerName();
        // Objects.hash combines the three values in order, with each null counting as 0, so equal
        // keys give equal hashes.
        return id != null ? Objects.hash(id, getQrtzJDJobName(), getQrtzJDJobGroup()) : System.identityHashCode(this);
    }

   
    public String getQrtzJDSchedulerName()
    {
        return qrtzJDSchedulerName;
    }
    public void setQrtzJDSchedulerName(String qrtzJDSchedulerName)
    {
        this.qrtzJDSchedulerName = qrtzJDSchedulerName;
    }
   
    public String getQrtzJDJobName()
    {
        return qrtzJDJobName;
    }
    public void setQrtzJDJobName(String qrtzJDJobName)
    {
        this.qrtzJDJobName = qrtzJDJobName;
    }
                        
   
    public String getQrtzJDJobGroup()
    {
        return qrtzJDJobGroup;
    }
    public void setQrtzJDJobGroup(String qrtzJDJobGroup)
    {
        this.qrtzJDJobGroup = qrtzJDJobGroup;
    }
}
