/*
 * Persistent state of a dashboard: its gkey, audit fields, name, description, layout, scope level
 * and key, owning user or role, and sets of gadgets and users. getPrimaryKey, equals and hashCode
 * all work from the gkey, so identity depends on whether a key has been assigned.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class DashboardHbr extends HibernatingEntity implements Serializable
{

  /**
   * Returns the gkey of the Dashboard.
   */        
  @Override
  public Serializable getPrimaryKey()
  {
    // Null until a gkey has been assigned.
    return getDashboardGkey();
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
    // The same instance is equal to itself even when no gkey is set.
    if (this == other) {
      return true;
    }
    Object id = this.getDashboardGkey();
    // Without a gkey the entity equals only itself, so two separate unsaved dashboards with
    // identical fields are unequal.
    if (id == null) {
      return false;
    }
    // Any subclass of DashboardHbr passes this check, so instances of different subclasses with
    // the same gkey are equal.
    if (!(other instanceof DashboardHbr)) {
      return false;
    }
    DashboardHbr that = (DashboardHbr) other;
    // Long.equals compares by value; 5L equals another 5L even when they are distinct objects.
    return id.equals(that.getDashboardGkey());
  }

  /**
   * This is the hashcode for the primary key.
   */
  @Override
  public int hashCode() {
    Object id = this.getDashboardGkey();
    // Identity hash while unkeyed, key hash afterwards, so the hash code changes when a gkey is
    // first assigned.
    return (id == null) ? System.identityHashCode(this) : id.hashCode();
  }

	/**
	 * Primary key, returned by getPrimaryKey and used by equals and hashCode.
	 */
	private Long dashboardGkey;
	private Date dashboardCreated;
	private String dashboardCreator;
	private Date dashboardChanged;
	private String dashboardChanger;
	private String dashboardName;
	private String dashboardDescription;
	private String dashboardLayout;
	/**
	 * Stored as Long; Dashboard.getScopeLevel narrows it to int.
	 */
	private Long dashboardScopeLevel;
	/**
	 * Stored as a String and returned as the Serializable scope key.
	 */
	private String dashboardScopeGkey;

	/**
	 * Holds the BaseUser object itself; Dashboard.preProcessInsert clears it on insert when a role
	 * is set.
	 */
	private BaseUser dashboardUserGkey;

	/**
	 * A non-null role causes the user field to be cleared on insert.
	 */
	private SecRole dashboardRoleGkey;

	/**
	 * Raw set; Dashboard.getDashboardGadgetMap casts every element to Gadget and fails if the set
	 * is null.
	 */
	private Set dashboardGadgetList;
	private Set dashboardUserList;
  
	public Long getDashboardGkey() {
		return dashboardGkey;
	}
	public void setDashboardGkey(Long dashboardGkey) {
		this.dashboardGkey = dashboardGkey;
	}
	public Date getDashboardCreated() {
		return dashboardCreated;
	}
	public void setDashboardCreated(Date dashboardCreated) {
		this.dashboardCreated = dashboardCreated;
	}
	public String getDashboardCreator() {
		return dashboardCreator;
	}
	public void setDashboardCreator(String dashboardCreator) {
		this.dashboardCreator = dashboardCreator;
	}
	public Date getDashboardChanged() {
		return dashboardChanged;
	}
	public void setDashboardChanged(Date dashboardChanged) {
		this.dashboardChanged = dashboardChanged;
	}
	public String getDashboardChanger() {
		return dashboardChanger;
	}
	public void setDashboardChanger(String dashboardChanger) {
		this.dashboardChanger = dashboardChanger;
	}
	public String getDashboardName() {
		return dashboardName;
	}
	public void setDashboardName(String dashboardName) {
		this.dashboardName = dashboardName;
	}
	public String getDashboardDescription() {
		return dashboardDescription;
	}
	public void setDashboardDescription(String dashboardDescription) {
		this.dashboardDescription = dashboardDescription;
	}
	public String getDashboardLayout() {
		return dashboardLayout;
	}
	public void setDashboardLayout(String dashboardLayout) {
		this.dashboardLayout = dashboardLayout;
	}
	public Long getDashboardScopeLevel() {
		return dashboardScopeLevel;
	}
	public void setDashboardScopeLevel(Long dashboardScopeLevel) {
		this.dashboardScopeLevel = dashboardScopeLevel;
	}
	public String getDashboardScopeGkey() {
		return dashboardScopeGkey;
	}
	public void setDashboardScopeGkey(String dashboardScopeGkey) {
		this.dashboardScopeGkey = dashboardScopeGkey;
	}
	public BaseUser getDashboardUserGkey() {
		return dashboardUserGkey;
	}
	public void setDashboardUserGkey(BaseUser dashboardUserGkey) {
		this.dashboardUserGkey = dashboardUserGkey;
	}
	public SecRole getDashboardRoleGkey() {
		return dashboardRoleGkey;
	}
	public void setDashboardRoleGkey(SecRole dashboardRoleGkey) {
		this.dashboardRoleGkey = dashboardRoleGkey;
	}
	/**
	 * Returns the held set itself, not a copy.
	 */
	public Set getDashboardGadgetList() {
		return dashboardGadgetList;
	}
	public void setDashboardGadgetList(Set dashboardGadgetList) {
		this.dashboardGadgetList = dashboardGadgetList;
	}
	
	public Set getDashboardUserList() {
		return dashboardUserList;
	}
	
	public void setDashboardUserList(Set dashboardUserList) {
		this.dashboardUserList = dashboardUserList;
	}

  
}
