/*
 * Holds the persistent state of a tariff as plain fields with getters and setters, and bases
 * entity identity on the generated gkey. Tariff extends it and adds lookups, validation and rule
 * rewriting on top of these accessors. Every setter is protected except the one for the lifecycle
 * state, so outside code changes the other fields only through Tariff or same-package code.
 * Equality and hashing both read the gkey, so their behaviour changes once the entity has been
 * saved and a key assigned.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class TariffHbr extends HibernatingEntity implements Serializable {  

  /**
   * The gkey serves as the primary key, and Tariff.loadTariffByGkey loads by this same value; it
   * is null until a gkey is assigned.
   */
  public Serializable getPrimaryKey() {
    return getTariffGkey();
  }
    
  /**
   * Two references to the same object are always equal, even before a gkey exists. Otherwise both
   * need the same non-null gkey: two Tariff objects loaded with gkey 42 are equal, but two new
   * unsaved ones are not.
   */
  public boolean equals (Object other) {
    if (this == other) return true;
    Object id = getTariffGkey();
    // Without a gkey there is nothing to compare, so an unsaved entity equals only itself.
    if (null == id) return false;
    
    // The instanceof test accepts any TariffHbr subclass, so a Tariff compares against other
    // Tariff instances by gkey alone.
    if (!(other instanceof TariffHbr)) return false;
    TariffHbr that = (TariffHbr)other;
    return id.equals(that.getTariffGkey());
  }
    
  public int hashCode () {
    Object id = getTariffGkey();
    // Falls back to the identity hash while the gkey is null, matching equals. The value therefore
    // switches from the identity hash to the gkey's hash when a key is assigned.
    return null == id ? System.identityHashCode(this) : id.hashCode();
  }
    
  /**
   * Generated key read by equals, hashCode and getPrimaryKey. It also serves as the string value
   * that tariff-rule mapping values store to point at this tariff.
   */
  private Long  tariffGkey;
  /**
   * Natural key of the entity. Tariff checks that it is unique, finds tariffs by it, and rebuilds
   * the rule predicates of its service type when it changes.
   */
  private String  tariffId;
  private String  tariffDescription;
  private String  tariffLongDescription;
  private String  tariffGlCode;
  private String  tariffNotes;
  private String  tariffCustomerTariffId;
  /**
   * The Tariff constructor sets this to FALSE. Only an explicit call to the setter can make it
   * null afterwards.
   */
  private Boolean  tariffAddInvoiceItemIfZero;
  /**
   * The flex strings, dates and doubles are stored and returned as they are, with no checks in
   * this class.
   */
  private String  tariffFlexString01;
  private String  tariffFlexString02;
  private String  tariffFlexString03;
  private String  tariffFlexString04;
  private String  tariffFlexString05;
  private Date  tariffFlexDate01;
  private Date  tariffFlexDate02;
  private Date  tariffFlexDate03;
  private Date  tariffFlexDate04;
  private Date  tariffFlexDate05;
  private Double  tariffFlexDouble01;
  private Double  tariffFlexDouble02;
  private Double  tariffFlexDouble03;
  private Double  tariffFlexDouble04;
  private Double  tariffFlexDouble05;
  /**
   * Audit values for creation and last change. Nothing in this class fills them except their plain
   * setters.
   */
  private Date  tariffCreated;
  private String  tariffCreator;
  private Date  tariffChanged;
  private String  tariffChanger;
  /**
   * The Tariff constructor starts it at ACTIVE, and Tariff.active() sets it back to ACTIVE and
   * saves.
   */
  private LifeCycleStateEnum tariffLifeCycleState;
  /**
   * May be null. Tariff's lookup then matches on a null service type, and toString prints the
   * literal text null in its place.
   */
  private ServiceType tariffServiceType;
  /**
   * When this is still null, Tariff.preProcessInsertOrUpdate fills it from the thread's complex
   * before insert or update.
   */
  private Complex tariffComplex;

  /**
   * These collections use raw Sets, so callers cast their elements. Tariff treats tax types as
   * TariffTax and included tariffs as TariffIncludedTariff.
   */
  private Set  tariffContractedRates;
  /**
   * May be null. Tariff.getTaxTypes checks for null and returns an empty list in that case.
   */
  private Set  tariffTaxTypes;
  /**
   * Tariff.pickAllNestedTariffs walks this set recursively through each entry's tariff.
   */
  private Set  tariffIncludedTariffs;

  public Long getTariffGkey() {
    return this.tariffGkey;
  }

  protected void setTariffGkey(Long tariffGkey) { 
    this.tariffGkey = tariffGkey;
  }

  public String getTariffId() {
    return this.tariffId;
  }

  protected void setTariffId(String tariffId) { 
    this.tariffId = tariffId;
  }

  public String getTariffDescription() {
    return this.tariffDescription;
  }

  protected void setTariffDescription(String tariffDescription) { 
    this.tariffDescription = tariffDescription;
  }

  public String getTariffLongDescription() {
    return this.tariffLongDescription;
  }

  protected void setTariffLongDescription(String tariffLongDescription) { 
    this.tariffLongDescription = tariffLongDescription;
  }

  public String getTariffGlCode() {
    return this.tariffGlCode;
  }

  protected void setTariffGlCode(String tariffGlCode) { 
    this.tariffGlCode = tariffGlCode;
  }

  public String getTariffNotes() {
    return this.tariffNotes;
  }

  protected void setTariffNotes(String tariffNotes) { 
    this.tariffNotes = tariffNotes;
  }

  public String getTariffCustomerTariffId() {
    return this.tariffCustomerTariffId;
  }

  protected void setTariffCustomerTariffId(String tariffCustomerTariffId) { 
    this.tariffCustomerTariffId = tariffCustomerTariffId;
  }

  public Boolean getTariffAddInvoiceItemIfZero() {
    return this.tariffAddInvoiceItemIfZero;
  }

  protected void setTariffAddInvoiceItemIfZero(Boolean tariffAddInvoiceItemIfZero) { 
    this.tariffAddInvoiceItemIfZero = tariffAddInvoiceItemIfZero;
  }

  public String getTariffFlexString01() {
    return this.tariffFlexString01;
  }

  protected void setTariffFlexString01(String tariffFlexString01) { 
    this.tariffFlexString01 = tariffFlexString01;
  }

  public String getTariffFlexString02() {
    return this.tariffFlexString02;
  }

  protected void setTariffFlexString02(String tariffFlexString02) { 
    this.tariffFlexString02 = tariffFlexString02;
  }

  public String getTariffFlexString03() {
    return this.tariffFlexString03;
  }

  protected void setTariffFlexString03(String tariffFlexString03) { 
    this.tariffFlexString03 = tariffFlexString03;
  }

  public String getTariffFlexString04() {
    return this.tariffFlexString04;
  }

  protected void setTariffFlexString04(String tariffFlexString04) { 
    this.tariffFlexString04 = tariffFlexString04;
  }

  public String getTariffFlexString05() {
    return this.tariffFlexString05;
  }

  protected void setTariffFlexString05(String tariffFlexString05) { 
    this.tariffFlexString05 = tariffFlexString05;
  }

  public Date getTariffFlexDate01() {
    return this.tariffFlexDate01;
  }

  protected void setTariffFlexDate01(Date tariffFlexDate01) { 
    this.tariffFlexDate01 = tariffFlexDate01;
  }

  public Date getTariffFlexDate02() {
    return this.tariffFlexDate02;
  }

  protected void setTariffFlexDate02(Date tariffFlexDate02) { 
    this.tariffFlexDate02 = tariffFlexDate02;
  }

  public Date getTariffFlexDate03() {
    return this.tariffFlexDate03;
  }

  protected void setTariffFlexDate03(Date tariffFlexDate03) { 
    this.tariffFlexDate03 = tariffFlexDate03;
  }

  public Date getTariffFlexDate04() {
    return this.tariffFlexDate04;
  }

  protected void setTariffFlexDate04(Date tariffFlexDate04) { 
    this.tariffFlexDate04 = tariffFlexDate04;
  }

  public Date getTariffFlexDate05() {
    return this.tariffFlexDate05;
  }

  protected void setTariffFlexDate05(Date tariffFlexDate05) { 
    this.tariffFlexDate05 = tariffFlexDate05;
  }

  public Double getTariffFlexDouble01() {
    return this.tariffFlexDouble01;
  }

  protected void setTariffFlexDouble01(Double tariffFlexDouble01) { 
    this.tariffFlexDouble01 = tariffFlexDouble01;
  }

  public Double getTariffFlexDouble02() {
    return this.tariffFlexDouble02;
  }

  protected void setTariffFlexDouble02(Double tariffFlexDouble02) { 
    this.tariffFlexDouble02 = tariffFlexDouble02;
  }

  public Double getTariffFlexDouble03() {
    return this.tariffFlexDouble03;
  }

  protected void setTariffFlexDouble03(Double tariffFlexDouble03) { 
    this.tariffFlexDouble03 = tariffFlexDouble03;
  }

  public Double getTariffFlexDouble04() {
    return this.tariffFlexDouble04;
  }

  protected void setTariffFlexDouble04(Double tariffFlexDouble04) { 
    this.tariffFlexDouble04 = tariffFlexDouble04;
  }

  public Double getTariffFlexDouble05() {
    return this.tariffFlexDouble05;
  }

  protected void setTariffFlexDouble05(Double tariffFlexDouble05) { 
    this.tariffFlexDouble05 = tariffFlexDouble05;
  }

  public Date getTariffCreated() {
    return this.tariffCreated;
  }

  protected void setTariffCreated(Date tariffCreated) { 
    this.tariffCreated = tariffCreated;
  }

  public String getTariffCreator() {
    return this.tariffCreator;
  }

  protected void setTariffCreator(String tariffCreator) { 
    this.tariffCreator = tariffCreator;
  }

  public Date getTariffChanged() {
    return this.tariffChanged;
  }

  protected void setTariffChanged(Date tariffChanged) { 
    this.tariffChanged = tariffChanged;
  }

  public String getTariffChanger() {
    return this.tariffChanger;
  }

  protected void setTariffChanger(String tariffChanger) { 
    this.tariffChanger = tariffChanger;
  }

  public LifeCycleStateEnum getTariffLifeCycleState() {
    return this.tariffLifeCycleState;
  }

  /**
   * The only public setter in this class. Tariff.setLifeCycleState passes straight through to it.
   */
  public void setTariffLifeCycleState(LifeCycleStateEnum tariffLifeCycleState) { 
    this.tariffLifeCycleState = tariffLifeCycleState;
  }

  public ServiceType getTariffServiceType() {
    return this.tariffServiceType;
  }

  protected void setTariffServiceType(ServiceType tariffServiceType) { 
    this.tariffServiceType = tariffServiceType;
  }

  public Complex getTariffComplex() {
    return this.tariffComplex;
  }

  protected void setTariffComplex(Complex tariffComplex) { 
    this.tariffComplex = tariffComplex;
  }



  public Set getTariffContractedRates() {
    return this.tariffContractedRates;
  }

  protected void setTariffContractedRates(Set tariffContractedRates) { 
    this.tariffContractedRates = tariffContractedRates;
  }

  public Set getTariffTaxTypes() {
    return this.tariffTaxTypes;
  }

  protected void setTariffTaxTypes(Set tariffTaxTypes) { 
    this.tariffTaxTypes = tariffTaxTypes;
  }

  public Set getTariffIncludedTariffs() {
    return this.tariffIncludedTariffs;
  }

  protected void setTariffIncludedTariffs(Set tariffIncludedTariffs) { 
    this.tariffIncludedTariffs = tariffIncludedTariffs;
  }


}
