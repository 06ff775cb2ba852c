/*
 * Persistent whitelist entry that ties an IP address range string to a role, keyed by a Long
 * generated key. Equality and hashing rest only on that key: two entries are equal when their keys
 * match, whatever their range or role. An entry whose key is still null equals only itself and
 * hashes by identity.
 */
package com.talbero.security.business.whitelist;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

public abstract class IPWhitelistHbr extends HibernatingEntity implements Serializable
{
    @Override
  	public Serializable getPrimaryKey() 
  	{
  		return getIpwhitelistGkey();
  	}

  	public boolean equals(Object other) 
  	{
  		if (this == other) return true;
  		Object id = getIpwhitelistGkey();
  		// A null key means no key has been assigned yet, so such an entry never equals another
  		// instance, even one with the same range and role.
  		if (id == null) return false;
  		if (!(other instanceof IPWhitelistHbr)) return false;
  		IPWhitelistHbr that = (IPWhitelistHbr) other;
  		return id.equals(that.getIpwhitelistGkey());
  	}

  	public int hashCode() 
  	{
  		Object id = getIpwhitelistGkey();
  		return (id == null ? System.identityHashCode(this) : id.hashCode());
  	}

  		//
  		// Persistent Properties
  		//

  		public Long getIpwhitelistGkey() 
  		{
  			return ipwhitelistGkey;
  		}

  		public void setIpwhitelistGkey(Long inIpwhitelistGkey) 
  		{
  			ipwhitelistGkey = inIpwhitelistGkey;
  		}
  		
  		private Long ipwhitelistGkey;


  		/**
  		 * The IP address range of this whitelist entry.
  		 */
  		public String getIpWhitelistRange( )
  		{
  			return ipWhitelistRange;
  		}


  		public void setIpWhitelistRange(String inIpWhitelistRange)
  		{
  			ipWhitelistRange = inIpWhitelistRange;
  		}
  		private String ipWhitelistRange;

  		/**
  		 * The role to which this range applies
  		 */
  		public SecRole getIpWhitelistRole( )
  		{
  			return ipWhitelistRole;
  		}


  		public void setIpWhitelistRole(SecRole inIpWhitelistRole)
  		{
  			ipWhitelistRole = inIpWhitelistRole;
  		}
  		private SecRole ipWhitelistRole;
}
