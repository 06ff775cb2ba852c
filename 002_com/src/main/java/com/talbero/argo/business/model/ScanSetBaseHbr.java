package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Base implementation for {@link com.talbero.argo.business.model.ScanSetBase} hibernating entity.
 */
public abstract class ScanSetBaseHbr extends HibernatingEntity implements Serializable
{
    /**
   	 * @see com.talbero.framework.persistence.hibernate.CarinaPersistentObject#getPrimaryKey()
	 * @return Serializable
	 */
    public Serializable getPrimaryKey()
    {
        return this.getScanGkey();
    }

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 * @param other Object
	 * @return boolean
	 */
    public boolean equals (Object other)
    {
       if (this==other)
       {
          return true;
       }
       // An unsaved instance (null gkey) is equal only to itself.
       Object id = this.getScanGkey();
       if (id==null)
       {
          return false;
       }
       // instanceof also accepts subclasses, so a ScanSetBase and a proxy of it compare by gkey
       // alone.
       if (!(other instanceof ScanSetBaseHbr))
       {
           return false;		   
       }
       ScanSetBaseHbr that = (ScanSetBaseHbr) other;
	   //The other object may be a proxy rather than an initialized ScanSetBase instance.
       //As equality is based on gkey this condition does not matter and we proceed with gkey comparison
       return id.equals(that.getScanGkey());
    }
    /**
	 * @see java.lang.Object#hashCode()
     * @return int
	 */
	public int hashCode()
    {
       Object id = this.getScanGkey();
       // Matches equals: identity hash while unsaved, gkey hash afterwards. The hash changes when
       // a gkey is assigned, so an instance held in a hash set across a save will not be found
       // again.
       return id==null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getScanGkey()
    {
        return this.scanGkey;
    }

    public void setScanGkey(Long scanGkey)
    {
        this.scanGkey = scanGkey;
    }

    public Long getScanSetId()
    {
        return this.scanSetId;
    }

    public void setScanSetId(Long scanSetId)
    {
        this.scanSetId = scanSetId;
    }



    private Long		scanGkey;  // <PK>
    private Long		scanSetId;
}
