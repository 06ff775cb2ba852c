package com.talbero.framework.event.business;

import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.events.business.ComponentEvent;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Stores a record of a Component Event removed from the queue.
 */
public abstract class ComponentEventLogHbr extends HibernatingEntity implements Serializable , FieldHandled {
	/**
	 * The primary key
	 */
	private Long comevtlogGkey;

	/**
	 * The name of the node which originated the request
	 */
	private String comevtlogNodeName;

	/**
	 * Current status of the Component Event
	 */
	private ComponentEventStatusEnum comevtlogEventStatus;

	/**
	 * If there were errors during processing, they are recorded here (for later analysis)
	 */
	private String comevtlogStatusErrors;

	/**
	 * The system/clock time this entity record was created
	 */
	private Date comevtlogCreated;
	private String comevtlogCreator;

	/**
	 * The system/clock time this entity record was most recently updated
	 */
	private Date comevtlogChanged;
	private String comevtlogChanger;

	/**
	 * Parent ComponentEvent entity
	 */
	private ComponentEvent comevtlogComponentEvent;

	/**
	 * FieldHandler entity
	 * used for lazy loading
	 */
	private transient FieldHandler _fieldHandler;

	/**
	 * Default constructor
	 */
	public ComponentEventLogHbr() {
		super();
	}

	/**
	 *{inheritDoc}
	 */
	@Override
	public Serializable getPrimaryKey() {
		return getComevtlogGkey();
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
		// equal.
		Object id = getComevtlogGkey();

		if (id == null) {
			return false;
		}

		if (!(other instanceof ComponentEventLogHbr)) {
			return false;
		}

		ComponentEventLogHbr that = (ComponentEventLogHbr)other;

		return id.equals(that.getComevtlogGkey());
	}

	/**
	 * Used to uniquely identify an object instance.
	 *
	 * @return the object hashcode
	 *
	 */
	@Override
	public int hashCode() {
		Object id = getComevtlogGkey();

		// Unsaved instances hash by identity to match equals. The hash changes once the gkey is
		// assigned, so hashed collections must not hold the instance across that change.
		return (id == null ? System.identityHashCode(this) : id.hashCode());
	}

	/**
	 * Gets an instance of the FieldHandler object for this entity.
	 *
	 * @return the FieldHandler instance for this entity.
	 *
	 */
	public FieldHandler getFieldHandler() {
		// Null unless a handler has been set, and always null after deserialization because the
		// field is transient.
		return _fieldHandler;
	}

	/**
	 * Use this method to set an instance of the FieldHandler object for this entity.
	 *
	 */
	public void setFieldHandler(FieldHandler inFieldHandler) {
		// Installing a handler routes reads and writes of comevtlogStatusErrors through it. The
		// other fields always use plain field access.
		_fieldHandler = inFieldHandler;
	}

	  /**
	   * Get the value of comevtlogGkey.<p>
	   *
	   * The primary key
	   *
	   * @return the the value of comevtlogGkey
	   */
	  public Long getComevtlogGkey() {
		  return this.comevtlogGkey;
	  }

	  /**
	   * Set the value of comevtlogGkey.<p>
	
	   *
	   * @param aValue the new value of comevtlogGkey
	   */
	  public void setComevtlogGkey(Long aValue) {
		  this.comevtlogGkey = aValue;
	  }

	  /**
	   * Get the value of comevtlogNodeName.<p>
	   *
	   * The name of the node which originated the request
	   *
	   * @return the the value of comevtlogNodeName
	   */
	  public String getComevtlogNodeName() {
		  return this.comevtlogNodeName;
	  }

	  /**
	   * Set the value of comevtlogNodeName.<p>
	
	   *
	   * @param aValue the new value of comevtlogNodeName
	   */
	  public void setComevtlogNodeName(String aValue) {
		  this.comevtlogNodeName = aValue;
	  }

	  /**
	   * Get the value of comevtlogEventStatus.<p>
	   *
	   * Current status of the Component Event
	   *
	   * @return the the value of comevtlogEventStatus
	   */
	  public ComponentEventStatusEnum getComevtlogEventStatus() {
		  return this.comevtlogEventStatus;
	  }

	  /**
	   * Set the value of comevtlogEventStatus.<p>
	
	   *
	   * @param aValue the new value of comevtlogEventStatus
	   */
	  public void setComevtlogEventStatus(ComponentEventStatusEnum aValue) {
		  this.comevtlogEventStatus = aValue;
	  }

	  /**
	   * Get the value of comevtlogStatusErrors.<p>
	   *
	   * If there were errors during processing, they are recorded here (for later analysis)
	   *
	   * @return the the value of comevtlogStatusErrors
	   */
	  public String getComevtlogStatusErrors() {
		  // With no handler, the field is read directly, so an unloaded value comes back as
		  // whatever the field holds.
		  if(getFieldHandler() == null) {
			return this.comevtlogStatusErrors;
		  }
		  // The handler receives the current field value and may return a different one, for
		  // example a lazily loaded one. The cast requires it to return a String or null.
		  return (String)getFieldHandler().readObject(this, "comevtlogStatusErrors", this.comevtlogStatusErrors);
	  }

	  /**
	   * Set the value of comevtlogStatusErrors.<p>
	
	   *
	   * @param aValue the new value of comevtlogStatusErrors
	   */
	  public void setComevtlogStatusErrors(String aValue) {

		// With no handler, the field is written directly and no handler sees the change.
		if(getFieldHandler() == null) {
		  this.comevtlogStatusErrors = aValue;
		}
		else {
		  // The field stores whatever the handler returns, which need not be aValue.
		  this.comevtlogStatusErrors = (String)
		  getFieldHandler().writeObject(this, "comevtlogStatusErrors", this.comevtlogStatusErrors, aValue);
		}
	  }

	  /**
	   * Get the value of comevtlogCreated.<p>
	   *
	   * The system/clock time this entity record was created
	   *
	   * @return the the value of comevtlogCreated
	   */
	  public Date getComevtlogCreated() {
		  return this.comevtlogCreated;
	  }

	  /**
	   * Set the value of comevtlogCreated.<p>
	
	   *
	   * @param aValue the new value of comevtlogCreated
	   */
	  public void setComevtlogCreated(Date aValue) {
		  this.comevtlogCreated = aValue;
	  }

	  /**
	   * Get the value of comevtlogCreator.<p>

	   * @return the the value of comevtlogCreator
	   */
	  public String getComevtlogCreator() {
		  return this.comevtlogCreator;
	  }

	  /**
	   * Set the value of comevtlogCreator.<p>

	   * @param aValue the new value of comevtlogCreator
	   */
	  public void setComevtlogCreator(String aValue) {
		  this.comevtlogCreator = aValue;
	  }

	  /**
	   * Get the value of comevtlogChanged.<p>
	   *
	   * The system/clock time this entity record was most recently updated
	   *
	   * @return the the value of comevtlogChanged
	   */
	  public Date getComevtlogChanged() {
		  return this.comevtlogChanged;
	  }

	  /**
	   * Set the value of comevtlogChanged.<p>
	
	   *
	   * @param aValue the new value of comevtlogChanged
	   */
	  public void setComevtlogChanged(Date aValue) {
		  this.comevtlogChanged = aValue;
	  }

	  /**
	   * Get the value of comevtlogChanger.<p>

	   * @return the the value of comevtlogChanger
	   */
	  public String getComevtlogChanger() {
		  return this.comevtlogChanger;
	  }

	  /**
	   * Set the value of comevtlogChanger.<p>

	   * @param aValue the new value of comevtlogChanger
	   */
	  public void setComevtlogChanger(String aValue) {
		  this.comevtlogChanger = aValue;
	  }

	  /**
	   * Get the value of comevtlogComponentEvent.<p>
	   *
	   * Parent ComponentEvent entity
	   *
	   * @return the the value of comevtlogComponentEvent
	   */
	  public ComponentEvent getComevtlogComponentEvent() {
		  return this.comevtlogComponentEvent;
	  }

	  /**
	   * Set the value of comevtlogComponentEvent.<p>
	
	   *
	   * @param aValue the new value of comevtlogComponentEvent
	   */
	  public void setComevtlogComponentEvent(ComponentEvent aValue) {
		  this.comevtlogComponentEvent = aValue;
	  }
}
