/*
 * Holds the persisted state of one rate tier: a Long key, a minimum quantity, per-unit and flat
 * amounts, a one-invoice-item flag, and a quantity divisor. It also holds a description, a GL
 * code, optional minimum and maximum amounts, audit values and the owning TariffRate. Getters are
 * public and setters protected, and TariffRateTier builds its pricing on these values. Equality
 * and hashing depend only on tierGkey.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings({"UnusedDeclaration","UnusedAssignment"})
public abstract class TariffRateTierHbr
    extends HibernatingEntity
    implements Serializable
{

    //============================ Serializable ==============================
       
   public Serializable getPrimaryKey() {
        // Returns tierGkey, which is null for a tier that has not yet been given a key.
        return getTierGkey();
   }

   // Equal only for the same object or the same non-null tierGkey; two unsaved tiers with
   // identical values are never equal.
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      Object key = getTierGkey();
      if (key == null)
      {
         return false;
      }
      if (!(o instanceof TariffRateTierHbr))
      {
         return false;
      }
      TariffRateTierHbr that = (TariffRateTierHbr) o;
      return key.equals(that.getTierGkey());
   }

   public int hashCode()
   {
      Object key = getTierGkey();
      if (key == null)
      {
         // The identity hash for an unkeyed tier matches equals; once a key is assigned, the hash
         // switches to the key's hash.
         return System.identityHashCode(this);
      }
      return key.hashCode();
   }

   //============================== Fields ==================================
        
   private Long tierGkey;
   // Lower bound of the tier. TariffRateTier finds the next tier as the lowest minimum above this
   // one, and requires the rate plus minimum to be unique.
   private Double tierMinQuantity;
   private Double tierAmountPerUnit;
   private Double tierFlatRateAmount;
   // The TariffRateTier constructor sets this to FALSE, so new tiers start with a non-null value.
   private Boolean tierIsOneInvoiceItem;
   // Scales the owed quantity before pricing. The TariffRateTier constructor sets it to 1, and
   // getNullSafeQtyDivisor treats null or 0 as 1. With divisor 1000, 2500 owed at 4.0 per unit is
   // charged 2.5 × 4.0 = 10.0.
   private Double tierQtyDivisor;
   private String tierDescription;
   private String tierGlCode;
   private Double tierMinAmount;
   private Double tierMaxAmount;
   private Date tierCreated;
   private String tierCreator;
   private Date tierChanged;
   private String tierChanger;
   // Owning rate, which all tier queries filter on by its key;
   // TariffRateTier.updateParentTariffRate rejects a null value.
   private TariffRate tierTariffRate;

   //============================ Accessors ===================================

    public Long getTierGkey() {
        return tierGkey;
    }

    protected void setTierGkey(Long inTierGkey) {
        this.tierGkey = inTierGkey;
    }

    public Double getTierMinQuantity() {
        return tierMinQuantity;
    }

    protected void setTierMinQuantity(Double inTierMinQuantity) {
        this.tierMinQuantity = inTierMinQuantity;
    }

    public Double getTierAmountPerUnit() {
        return tierAmountPerUnit;
    }

    protected void setTierAmountPerUnit(Double inTierAmountPerUnit) {
        this.tierAmountPerUnit = inTierAmountPerUnit;
    }

    public Double getTierFlatRateAmount() {
        return tierFlatRateAmount;
    }

    protected void setTierFlatRateAmount(Double inTierFlatRateAmount) {
        this.tierFlatRateAmount = inTierFlatRateAmount;
    }

    public Boolean getTierIsOneInvoiceItem() {
        return tierIsOneInvoiceItem;
    }

    protected void setTierIsOneInvoiceItem(Boolean inTierIsOneInvoiceItem) {
        this.tierIsOneInvoiceItem = inTierIsOneInvoiceItem;
    }

    public Double getTierQtyDivisor() {
        return tierQtyDivisor;
    }

    protected void setTierQtyDivisor(Double inTierQtyDivisor) {
        this.tierQtyDivisor = inTierQtyDivisor;
    }

    public String getTierDescription() {
        return tierDescription;
    }

    protected void setTierDescription(String inTierDescription) {
        this.tierDescription = inTierDescription;
    }

    public String getTierGlCode() {
        return tierGlCode;
    }

    protected void setTierGlCode(String inTierGlCode) {
        this.tierGlCode = inTierGlCode;
    }

    public Double getTierMinAmount() {
        return tierMinAmount;
    }

    protected void setTierMinAmount(Double inTierMinAmount) {
        this.tierMinAmount = inTierMinAmount;
    }

    public Double getTierMaxAmount() {
        return tierMaxAmount;
    }

    protected void setTierMaxAmount(Double inTierMaxAmount) {
        this.tierMaxAmount = inTierMaxAmount;
    }

    public Date getTierCreated() {
        return tierCreated;
    }

    protected void setTierCreated(Date inTierCreated) {
        this.tierCreated = inTierCreated;
    }

    public String getTierCreator() {
        return tierCreator;
    }

    protected void setTierCreator(String inTierCreator) {
        this.tierCreator = inTierCreator;
    }

    public Date getTierChanged() {
        return tierChanged;
    }

    protected void setTierChanged(Date inTierChanged) {
        this.tierChanged = inTierChanged;
    }

    public String getTierChanger() {
        return tierChanger;
    }

    protected void setTierChanger(String inTierChanger) {
        this.tierChanger = inTierChanger;
    }

    public TariffRate getTierTariffRate() {
        return tierTariffRate;
    }

    protected void setTierTariffRate(TariffRate inTierTariffRate) {
        this.tierTariffRate = inTierTariffRate;
    }
    }
