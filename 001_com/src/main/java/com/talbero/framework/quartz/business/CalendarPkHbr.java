/*
 * Abstract composite key of two strings, a scheduler name and a calendar name. Equality and
 * hashing use both parts, while getPrimaryKey returns the scheduler name alone. A null scheduler
 * name makes the key equal only to itself.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

public abstract class CalendarPkHbr

 extends HibernatingComponent

    implements Serializable
{
	

	
	
	private String qrtzCalSchedulerName; 
        
	private String qrtzCalCalendarName; 
        
 
	
 
	
	
 
	
 
    /**
     * default constructor
     */
    public CalendarPkHbr() {}


    public Serializable getPrimaryKey() {
        return getQrtzCalSchedulerName();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzCalSchedulerName();
        if (id == null) {
            return false;
        }
        if( !(other instanceof CalendarPkHbr) )
            return false;
        CalendarPkHbr that = (CalendarPkHbr) other;
	
        // The calendar name is compared null-safely: two null names match, while a null against a
        // non-null name does not.
        return id.equals(that.getQrtzCalSchedulerName())
            && (getQrtzCalCalendarName() == null
                ? that.getQrtzCalCalendarName() == null
                : getQrtzCalCalendarName().equals(that.getQrtzCalCalendarName()));
    }

    public int hashCode() {
        Object id = getQrtzCalSchedulerName();
        // Example: scheduler name "S" with a null calendar name gives 31 * "S".hashCode() + 0; a
        // null scheduler name falls back to the identity hash, in line with the equals rule above.
        return id != null
            ? 31 * id.hashCode() + (getQrtzCalCalendarName() == null ? 0 : getQrtzCalCalendarName().hashCode())
            : System.identityHashCode(this);
    }

   
    public String getQrtzCalSchedulerName()
    {
        return qrtzCalSchedulerName;
    }
    public void setQrtzCalSchedulerName(String qrtzCalSchedulerName)
    {
        this.qrtzCalSchedulerName = qrtzCalSchedulerName;
    }
   
    public String getQrtzCalCalendarName()
    {
        return qrtzCalCalendarName;
    }
    public void setQrtzCalCalendarName(String qrtzCalCalendarName)
    {
        this.qrtzCalCalendarName = qrtzCalCalendarName;
    }
}
