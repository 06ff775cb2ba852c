/*
 * Abstract persistent entity holding a calendar key object and a byte-array payload. The key, also
 * returned by getPrimaryKey, alone drives equality and hashing, so an entity without a key is
 * equal only to itself.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class CalendarHbr
 extends HibernatingEntity
    implements Serializable
{
	

	
	
	private CalendarPk qrtzCalendarPrimaryKey; 
        
	private byte[] qrtzCalCalendar; 
        
 
    /**
     * default constructor
     */
    public CalendarHbr()
    {
    }


    public Serializable getPrimaryKey() {
        return getQrtzCalendarPrimaryKey();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getQrtzCalendarPrimaryKey();
        // A key-less entity never equals another instance, since the identity case was already
        // handled above.
        if (id == null) {
            return false;
        }
        if( !(other instanceof CalendarHbr) )
            return false;
        CalendarHbr that = (CalendarHbr) other;
	
        return id.equals(that.getQrtzCalendarPrimaryKey());
    }

    public int hashCode() {
        Object id = getQrtzCalendarPrimaryKey();
        // Without a key the identity hash is used, so the hash changes once a key is set; set the
        // key before putting the entity into a hash set or map.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

   
    public CalendarPk getQrtzCalendarPrimaryKey()
    {
        return qrtzCalendarPrimaryKey;
    }
    public void setQrtzCalendarPrimaryKey(CalendarPk qrtzCalendarPrimaryKey)
    {
        this.qrtzCalendarPrimaryKey = qrtzCalendarPrimaryKey;
    }
                        
   
    public byte[] getQrtzCalCalendar()
    {
        return qrtzCalCalendar;
    }
    public void setQrtzCalCalendar(byte[] qrtzCalCalendar)
    {
        this.qrtzCalCalendar = qrtzCalCalendar;
    }
}
