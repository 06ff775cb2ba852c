/*
 * An abstract persisted entity with a Long key, a Long time value and a broker name, whose
 * identity rests only on the key. equals and hashCode both read amqGkey, so two objects with the
 * same non-null key are equal whatever their time or broker name.
 */
package com.talbero.framework.esb.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class AmqLockHbr extends HibernatingEntity implements Serializable {

	@Override
	public Serializable getPrimaryKey() {
		return getAmqGkey();
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		Object id = getAmqGkey();
		// An object with no key yet equals only itself, even if another unsaved object holds the
		// same values.
		if(id == null) {
			return false;
		}

		if(!(other instanceof AmqLockHbr)) {
			return false;
		}

		AmqLockHbr that = (AmqLockHbr)other;
		return id.equals(that.getAmqGkey());
	}
	@Override
	public int hashCode() {
		Object id = getAmqGkey();
		// Example: with a null key the hash is the identity hash; after setAmqGkey(5L) it becomes
		// Long 5's hash, so a hash set that took the object before the key was set will not find
		// it afterwards.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}


	private Long amqGkey;
	private Long amqTime;
	private String  amqBrokerName;

	public Long getAmqGkey() {
		return amqGkey;
	}

	public void setAmqGkey(Long amqGkey) {
		this.amqGkey = amqGkey;
	}

	public Long getAmqTime() {
		return amqTime;
	}

	public void setAmqTime(Long amqTime) {
		this.amqTime = amqTime;
	}

  public String getAmqBrokerName() {
    return amqBrokerName;
  }

  public void setAmqBrokerName(String amqBrokerName) {
    this.amqBrokerName = amqBrokerName;
  }

}
