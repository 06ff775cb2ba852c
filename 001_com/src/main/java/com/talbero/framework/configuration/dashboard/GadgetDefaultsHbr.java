/*
 * Persistent state of a gadget's default settings: a gkey, a gadget name and a map of default
 * string properties. getPrimaryKey, equals and hashCode all rely on the gkey.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Map;

public abstract class GadgetDefaultsHbr extends HibernatingEntity implements Serializable
{

  @Override
  public Serializable getPrimaryKey()
  {
    return getGadgetDefaultsGkey();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Without a gkey the entity equals only itself, even if every other field matches.
    Object id = this.getGadgetDefaultsGkey();
    if (id == null) {
      return false;
    }
    if (!(other instanceof GadgetDefaultsHbr)) {
      return false;
    }
    GadgetDefaultsHbr that = (GadgetDefaultsHbr) other;
    return id.equals(that.getGadgetDefaultsGkey());
  }

  @Override
  public int hashCode() {
    Object id = this.getGadgetDefaultsGkey();
    // The hash changes from the identity hash to the key hash once a gkey is assigned.
    return (id == null) ? System.identityHashCode(this) : id.hashCode();
  }

	private Long gadgetDefaultsGkey;
	private String gadgetName;
	/**
	 * Holds system level default properties of a gadget
	 * 
	 */
	private Map gadgetDefaultStringProperty;

	public Long getGadgetDefaultsGkey() {
		return gadgetDefaultsGkey;
	}
	public void setGadgetDefaultsGkey(Long gadgetDefaultsGkey) {
		this.gadgetDefaultsGkey = gadgetDefaultsGkey;
	}

	public String getGadgetName() {
		return gadgetName;
	}

	public void setGadgetName(String gadgetName) {
		this.gadgetName = gadgetName;
	}

	/**
	 * Returns the stored map itself, keyed by field-id strings; GadgetDefaults converts it on
	 * read.
	 */
	public Map getGadgetDefaultStringProperty() {
		return gadgetDefaultStringProperty;
	}

	public void setGadgetDefaultStringProperty(Map gadgetDefaultStringProperty) {
		this.gadgetDefaultStringProperty = gadgetDefaultStringProperty;
	}

}
