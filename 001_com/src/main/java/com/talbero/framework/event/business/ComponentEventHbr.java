package com.talbero.framework.event.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores a single record of an enqueued Component Event.
 */
public abstract class ComponentEventHbr extends HibernatingEntity implements Serializable {

	/**
	 * The primary key
	 */
	private Long comevtGkey;

	/**
	 * The event type value (by name)
	 */
	private String comevtType;
	
	
	/**
	 * The THC peer type (by name)
	 */
	private String comevtPeerTransportType;
	


	
	private String comevtInitiatorNodeName;

	/**
	 * When the Event was added to the queue-table
	 */
	private Date comevtCreated;
	private String comevtCreator;

	/**
	 * Default constructor
	 */
	public ComponentEventHbr() {
		super();
	}
	
	/**
	 *{inheritDoc}
	 */
	@Override
	public Serializable getPrimaryKey() {
		// The gkey is the primary key, so it stays null until one is assigned.
		return getComevtGkey();
	}
	
	/**
	 * Used to determine if the passed-in object is equal to this object
	 *
	 * @param other the object to compare against
	 * @return boolean, whether objects are equal or not
	 *
	 */
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		// An entity without a gkey is equal only to itself, so two unsaved instances never compare
		// equal, even with identical fields.
		Object id = getComevtGkey();

		if (id == null) {
			return false;
		}

		// instanceof admits subclasses, so instances of different subclasses with the same gkey
		// compare equal.
		if (!(other instanceof ComponentEventHbr)) {
			return false;
		}

		ComponentEventHbr that = (ComponentEventHbr)other;

		return id.equals(that.getComevtGkey());
	}

	/**
	 * Used to uniquely identify an object instance.
	 *
	 * @return the object hashcode
	 *
	 */
	@Override
	public int hashCode() {
		Object id = getComevtGkey();

		// Unsaved instances hash by identity to match equals. The hash changes once the gkey is
		// set, so an instance put in a hash set before that cannot be found in it afterward.
		return (id == null ? System.identityHashCode(this) : id.hashCode());
	}

	  /**
	   * Get the value of comevtGkey.<p>
	   *
	   * The primary key
	   *
	   * @return the the value of comevtGkey
	   */
	  public Long getComevtGkey() {
		  return this.comevtGkey;
	  }

	  /**
	   * Set the value of comevtGkey.<p>
	
	   *
	   * @param aValue the new value of comevtGkey
	   */
	  public void setComevtGkey(Long aValue) {
		  this.comevtGkey = aValue;
	  }

	  /**
	   * Get the value of comevtType.<p>
	   *
	   * The event type value (by name)
	   *
	   * @return the the value of comevtType
	   */
	  public String getComevtType() {
		  return this.comevtType;
	  }

	  /**
	   * Set the value of comevtType.<p>
	
	   *
	   * @param aValue the new value of comevtType
	   */
	  public void setComevtType(String aValue) {
		  this.comevtType = aValue;
	  }

	  /**
	   * Get the value of comevtPeerTransportType.<p>
	   *
	   * The THC peer type (by name)
	   *
	   * @return the the value of comevtPeerTransportType
	   */
	  public String getComevtPeerTransportType() {
		  return this.comevtPeerTransportType;
	  }

	  /**
	   * Set the value of comevtPeerTransportType.<p>
	
	   *
	   * @param aValue the new value of comevtPeerTransportType
	   */
	  public void setComevtPeerTransportType(String aValue) {
		  this.comevtPeerTransportType = aValue;
	  }


	  /**
	   * Get the value of comevtInitiatorNodeName;
	   * @return the value of comevtInitiatorNodeName
	   */
	  public String getComevtInitiatorNodeName() {
		  return comevtInitiatorNodeName;
	  }

	  /**
	   * Set the value of comevtInitiatorNodeName
	   * @param comevtSenderNodeName the value to save
	   */
	  public void setComevtInitiatorNodeName(String comevtSenderNodeName) {
		  this.comevtInitiatorNodeName = comevtSenderNodeName;
	  }

	  /**
	   * Get the value of comevtCreated.<p>
	   *
	   * When the Event was added to the queue-table
	   *
	   * @return the the value of comevtCreated
	   */
	  public java.util.Date getComevtCreated() {
		  return this.comevtCreated;
	  }

	  /**
	   * Set the value of comevtCreated.<p>
	
	   *
	   * @param aValue the new value of comevtCreated
	   */
	  public void setComevtCreated(java.util.Date aValue) {
		  this.comevtCreated = aValue;
	  }

	  /**
	   * Get the value of comevtCreator.<p>

	   * @return the the value of comevtCreator
	   */
	  public String getComevtCreator() {
		  return this.comevtCreator;
	  }

	  /**
	   * Set the value of comevtCreator.<p>

	   *
	   * @param aValue the new value of comevtCreator
	   */
	  public void setComevtCreator(String aValue) {
		  this.comevtCreator = aValue;
	  }
}
