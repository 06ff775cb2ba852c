/*
 * Base class for a Hibernate-backed record of a failed purge, holding its fields with public
 * getters and protected setters. Identity rests only on pfailGkey. Two instances are equal only
 * when they share the same non-null key. An instance without a key equals only itself and hashes
 * by identity, so its hash changes once the key is set.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class PurgedFailedEntityHbr extends HibernatingEntity implements Serializable {
  @Override
  public Serializable getPrimaryKey() {
    return this.getPfailGkey();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      Object id = this.getPfailGkey();
      if (id == null) {
        return false;
      } else if (!(other instanceof PurgedFailedEntityHbr)) {
        return false;
      } else {
        PurgedFailedEntityHbr that = (PurgedFailedEntityHbr)other;
        return id.equals(that.getPfailGkey());
      }
    }
  }

  @Override
  public int hashCode() {
    Object id = this.getPfailGkey();
    // The identity hash keeps hashCode consistent with equals while the key is null.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getPfailGkey() {
    return this.pfailGkey;
  }

  protected void setPfailGkey(Long pfailGkey) {
    this.pfailGkey = pfailGkey;
  }

  public String getPfailComplex() {
    return this.pfailComplex;
  }

  protected void setPfailComplex(String pfailComplex) {
    this.pfailComplex = pfailComplex;
  }

  public String getPfailEntityName() {
    return this.pfailEntityName;
  }

  protected void setPfailEntityName(String pfailEntityName) {
    this.pfailEntityName = pfailEntityName;
  }

  public Long getPfailEntityGkey() {
    return this.pfailEntityGkey;
  }

  protected void setPfailEntityGkey(Long pfailEntityGkey) {
    this.pfailEntityGkey = pfailEntityGkey;
  }

  public Date getPfailLastAttempt() {
    return this.pfailLastAttempt;
  }

  protected void setPfailLastAttempt(Date pfailLastAttempt) {
    this.pfailLastAttempt = pfailLastAttempt;
  }

  public String getPfailReason() {
    return this.pfailReason;
  }

  protected void setPfailReason(String pfailReason) {
    this.pfailReason = pfailReason;
  }

  public ArchivePurgeStateTable getPfailStateTable() {
    return this.pfailStateTable;
  }

  protected void setPfailStateTable(ArchivePurgeStateTable pfailStateTable) {
    this.pfailStateTable = pfailStateTable;
  }

  /**
   * This record's own key, used by getPrimaryKey, equals and hashCode.
   */
  private Long pfailGkey;
  private String pfailComplex;
  private String pfailEntityName;
  /**
   * Key of the entity that failed to purge, not of this record; PurgedFailedEntity sets it
   * together with pfailEntityName.
   */
  private Long pfailEntityGkey;
  private Date pfailLastAttempt;
  private String pfailReason;
  private ArchivePurgeStateTable pfailStateTable;
}
