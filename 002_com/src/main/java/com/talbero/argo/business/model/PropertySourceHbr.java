/*
 * Holds the persisted state of a property source: the target entity's name and key, the property
 * group, and the data source, time and user of the last write. PropertySource.recordPropertySource
 * finds or creates a row for an entity, key and group and overwrites the last three fields on each
 * call. Equality and hashing rest on the gkey as in the other entities.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Records which source last set a group of properties of an entity, when and by whom.
 */
public abstract class PropertySourceHbr extends HibernatingEntity implements Serializable {

  private Long prpsrcGkey;
  /**
   * The entity name and the key below identify the target together as plain values, with no
   * reference to the entity.
   */
  private String prpsrcAppliedToEntity;
  /**
   * The key is a Long here, though PropertySource's finders accept any Serializable key.
   */
  private Long prpsrcAppliedToPrimaryKey;
  /**
   * findPropertySource expects one row for each entity, key and group.
   */
  private PropertyGroupEnum prpsrcPropertyGroup;
  /**
   * This field, the timestamp and the user id are overwritten on each record, so only the latest
   * writer is kept.
   */
  private DataSourceEnum prpsrcDataSource;
  private Date prpsrcTimestamp;
  private String prpsrcUserId;

  protected PropertySourceHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getPrpsrcGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getPrpsrcGkey();
    if (id == null) {
      // With no gkey set, the instance equals only itself.
      return false;
    }
    if (!(inOther instanceof PropertySourceHbr)) {
      return false;
    }
    PropertySourceHbr that = (PropertySourceHbr) inOther;
    return id.equals(that.getPrpsrcGkey());
  }

  public int hashCode() {
    Object id = getPrpsrcGkey();
    // The hash moves from identity to the gkey's hash once the gkey is assigned.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getPrpsrcGkey() {
    return prpsrcGkey;
  }

  protected void setPrpsrcGkey(Long inPrpsrcGkey) {
    prpsrcGkey = inPrpsrcGkey;
  }

  public String getPrpsrcAppliedToEntity() {
    return prpsrcAppliedToEntity;
  }

  public void setPrpsrcAppliedToEntity(String inPrpsrcAppliedToEntity) {
    prpsrcAppliedToEntity = inPrpsrcAppliedToEntity;
  }

  public Long getPrpsrcAppliedToPrimaryKey() {
    return prpsrcAppliedToPrimaryKey;
  }

  public void setPrpsrcAppliedToPrimaryKey(Long inPrpsrcAppliedToPrimaryKey) {
    prpsrcAppliedToPrimaryKey = inPrpsrcAppliedToPrimaryKey;
  }

  public PropertyGroupEnum getPrpsrcPropertyGroup() {
    return prpsrcPropertyGroup;
  }

  public void setPrpsrcPropertyGroup(PropertyGroupEnum inPrpsrcPropertyGroup) {
    prpsrcPropertyGroup = inPrpsrcPropertyGroup;
  }

  public DataSourceEnum getPrpsrcDataSource() {
    return prpsrcDataSource;
  }

  public void setPrpsrcDataSource(DataSourceEnum inPrpsrcDataSource) {
    prpsrcDataSource = inPrpsrcDataSource;
  }

  public Date getPrpsrcTimestamp() {
    return prpsrcTimestamp;
  }

  public void setPrpsrcTimestamp(Date inPrpsrcTimestamp) {
    prpsrcTimestamp = inPrpsrcTimestamp;
  }

  public String getPrpsrcUserId() {
    return prpsrcUserId;
  }

  public void setPrpsrcUserId(String inPrpsrcUserId) {
    prpsrcUserId = inPrpsrcUserId;
  }
}
