package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Persistent base for Gadget; identity is the gkey.
 */
public abstract class GadgetHbr extends HibernatingEntity implements Serializable
{

  /**
   * Returns the gkey of the Gadget.
   */
  @Override
  public Serializable getPrimaryKey()
  {
    return getGadgetGkey();
  }

  /**
   * <p>Equals is <code>true</code> if the 2 objects are of the same foundation class, and
   * if their domain class keys are equal.</p>
   *
   * <p>If the primary key is <code>null</code> for either object, they are not the same.</p>
   *
   * <p>If equals is <code>true</code>, then the 2 objects are of the same foundation class
   * and the domain class keys are equal.</p>
   *
   */
  @Override
  public boolean equals(Object other) {
    // An instance without a gkey equals only itself. Otherwise any GadgetHbr with an equal gkey is
    // equal.
    if (this == other) {
      return true;
    }
    Object id = this.getGadgetGkey();
    if (id == null) {
      return false;
    }
    if (!(other instanceof GadgetHbr)) {
      return false;
    }
    GadgetHbr that = (GadgetHbr) other;
    return id.equals(that.getGadgetGkey());
  }

  /**
   * This is the hashcode for the primary key.
   */
  @Override
  public int hashCode() {
    // Identity hash until the gkey is set, then the gkey's hash, so it changes on first save.
    Object id = this.getGadgetGkey();
    return (id == null) ? System.identityHashCode(this) : id.hashCode();
  }

	private Long gadgetGkey ;
	private String gadgetId;
	private String gadgetSource;
	
	private Dashboard gadgetDashboard;
	
	/**
	 * Maps field id strings to string values; Gadget writes and reads it through the property
	 * value map.
	 */
	private Map gadgetStringProperty;
	
	private Set gadgetUserList;
  /**
   * Window placement and state, exposed in Gadget.getValueObject.
   */
  private GadgetWndView gadgetWndProperties;
	
	public Long getGadgetGkey() {
		return gadgetGkey;
	}
	public void setGadgetGkey(Long gadgetGkey) {
		this.gadgetGkey = gadgetGkey;
	}
	public String getGadgetId() {
		return gadgetId;
	}
	public void setGadgetId(String gadgetId) {
		this.gadgetId = gadgetId;
	}
	public String getGadgetSource() {
		return gadgetSource;
	}
	public void setGadgetSource(String gadgetSource) {
		this.gadgetSource = gadgetSource;
	}
	public Dashboard getGadgetDashboard() {
		return gadgetDashboard;
	}
	public void setGadgetDashboard(Dashboard gadgetDashboard) {
		this.gadgetDashboard = gadgetDashboard;
	}
	public Map getGadgetStringProperty() {
		return gadgetStringProperty;
	}
	public void setGadgetStringProperty(Map gadgetStringProperty) {
		this.gadgetStringProperty = gadgetStringProperty;
	}
	public Set getGadgetUserList() {
		return gadgetUserList;
	}
	public void setGadgetUserList(Set gadgetUserList) {
		this.gadgetUserList = gadgetUserList;
	}

  public GadgetWndView getGadgetWndProperties() {
    return gadgetWndProperties;
  }

  public void setGadgetWndProperties(GadgetWndView gadgetWndProperties) {
    this.gadgetWndProperties = gadgetWndProperties;
  }
}
