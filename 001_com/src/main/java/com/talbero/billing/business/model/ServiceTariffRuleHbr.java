/*
 * Holds the persisted state of a service tariff rule: its gkey, effective date, notes, creation
 * and change stamps, owning service type and the root of its tariff rule predicate tree. Once a
 * gkey is assigned it defines identity for equals and hashCode. The setters are protected, so code
 * outside the package and its subclasses can only read these fields.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for the mapped fields, while ServiceTariffRule adds the lookup, copy and validation
 * behaviour.
 */
public abstract class ServiceTariffRuleHbr extends HibernatingEntity implements Serializable {

  // Gkey - also the primary key
  private Long srvctarGkey;
  // Effective date of this service tariff rule
  private Date srvctarEffectiveDate;
  // Notes is a free text field to hold user notes
  private String srvctarNotes;
  // Created
  private Date srvctarCreated;
  // Creator
  private String srvctarCreator;
  // Changed
  private Date srvctarChanged;
  // Changer
  private String srvctarChanger;
  // The serviceType that this ServiceTariffRule belongs to
  private ServiceType srvctarServiceType;
  // The tariffRules connected with this Service Tariff Rule
  private EntityMappingPredicate srvctarTariffRules;

  /**
   * Gets the primary key value of this entity.
   */
  @Override
  public Serializable getPrimaryKey() {
    // The gkey serves as the primary key.
    return getSrvctarGkey();
  }

  @Override
  public boolean equals(Object other) {
    // An instance without a gkey equals only itself; one with a gkey equals any
    // ServiceTariffRuleHbr, subclasses included, that has the same gkey.
    if (this == other) return true;
    Object id = getSrvctarGkey();
    if (id == null) return false;
    if (!(other instanceof ServiceTariffRuleHbr)) return false;
    ServiceTariffRuleHbr that = (ServiceTariffRuleHbr) other;
    return id.equals(that.getSrvctarGkey());
  }

  @Override
  public int hashCode() {
    Object id = getSrvctarGkey();
    // An instance without a gkey hashes by identity, so its hash changes once a gkey is set; such
    // a rule should not sit in a hash-based set while it is being saved.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getSrvctarGkey() { return srvctarGkey; }

  protected void setSrvctarGkey(Long srvctarGkey) {
    this.srvctarGkey = srvctarGkey;
  }

  public Date getSrvctarEffectiveDate() { return srvctarEffectiveDate; }

  protected void setSrvctarEffectiveDate(Date srvctarEffectiveDate) {
    this.srvctarEffectiveDate = srvctarEffectiveDate;
  }

  public String getSrvctarNotes() { return srvctarNotes; }

  protected void setSrvctarNotes(String srvctarNotes) {
    this.srvctarNotes = srvctarNotes;
  }

  public Date getSrvctarCreated() { return srvctarCreated; }

  protected void setSrvctarCreated(Date srvctarCreated) {
    this.srvctarCreated = srvctarCreated;
  }

  public String getSrvctarCreator() { return srvctarCreator; }

  protected void setSrvctarCreator(String srvctarCreator) {
    this.srvctarCreator = srvctarCreator;
  }

  public Date getSrvctarChanged() { return srvctarChanged; }

  protected void setSrvctarChanged(Date srvctarChanged) {
    this.srvctarChanged = srvctarChanged;
  }

  public String getSrvctarChanger() { return srvctarChanger; }

  protected void setSrvctarChanger(String srvctarChanger) {
    this.srvctarChanger = srvctarChanger;
  }

  public ServiceType getSrvctarServiceType() { return srvctarServiceType; }

  protected void setSrvctarServiceType(ServiceType srvctarServiceType) {
    this.srvctarServiceType = srvctarServiceType;
  }

  public EntityMappingPredicate getSrvctarTariffRules() { return srvctarTariffRules; }

  protected void setSrvctarTariffRules(EntityMappingPredicate srvctarTariffRules) {
    this.srvctarTariffRules = srvctarTariffRules;
  }

}
