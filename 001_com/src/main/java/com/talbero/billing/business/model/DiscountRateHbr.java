package com.talbero.billing.business.model;

import com.talbero.extension.business.Extension;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of DiscountRate. Identity rests on disrateGkey alone; all other fields are
 * ignored by equals and hashCode.
 */
public abstract class DiscountRateHbr
    extends HibernatingEntity
    implements Serializable
{


	public DiscountRateHbr() {}

@Override
    public Serializable getPrimaryKey() {
        // The gkey doubles as the primary key and is null for an instance that has none yet.
        return (Serializable) getDisrateGkey();
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        // An instance without a gkey equals only itself. Once it has a gkey, it equals any
        // instance with the same gkey, whatever the other fields hold.
        Object id = getDisrateGkey();
        if (id == null)
        {
            return false;
        }
        // instanceof also accepts subclasses, so any DiscountRateHbr with the same gkey compares
        // equal.
        if (!(other instanceof DiscountRateHbr))
        {
            return false;
        }
        DiscountRateHbr that = (DiscountRateHbr)other;
        return id.equals(that.getDisrateGkey());
    }

    @Override
    public int hashCode() {
        Object id = getDisrateGkey();
        // Uses the identity hash while the gkey is null, matching equals. If the gkey is assigned
        // while the object sits in a HashSet or HashMap key, its hash changes and lookups can miss
        // it.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
	 * Get the value of disrateGkey
	 * @return the value of disrateGkey
	 */
    public Long getDisrateGkey() {
        return this.disrateGkey;
    }

	/**
	 * Set the value of disrateGkey
	 * @param disrateGkey  disrateGkey of DiscountRateHbr
	 */
    protected void setDisrateGkey(Long disrateGkey) {
        // Setters are protected, so only the package and subclasses change fields;
        // DiscountRate.createDiscountRate builds new instances through them.
        this.disrateGkey = disrateGkey;
    }

	/**
	 * Get the value of disrateRate
	 * @return the value of disrateRate
	 */
    public Double getDisrateRate() {
        // Boxed Double that may be null. DiscountRate.findOrCreateDiscountRate compares it with
        // equals, so 0.0 and -0.0 count as different rates.
        return this.disrateRate;
    }

	/**
	 * Set the value of disrateRate
	 * @param disrateRate  disrateRate of DiscountRateHbr
	 */
    protected void setDisrateRate(Double disrateRate) {
        this.disrateRate = disrateRate;
    }

	/**
	 * Get the value of disrateAmount
	 * @return the value of disrateAmount
	 */
    public Double getDisrateAmount() {
        // Stored beside the rate, but findOrCreateDiscountRate never compares amount or currency
        // when deciding whether to reuse a rate.
        return this.disrateAmount;
    }

	/**
	 * Set the disrateAmount
	 * @param disrateAmount
	 */
    protected void setDisrateAmount(Double disrateAmount) {
        this.disrateAmount = disrateAmount;
    }

	/**
	 * Get the value of  disrateNotes
	 * @return the value of  disrateNotes
	 */
    public String getDisrateNotes() {
        return this.disrateNotes;
    }

	/**
	 * Set the  disrateNotes
	 * @param disrateNotes  Notes of DiscountRateHbr
	 */
    protected void setDisrateNotes(String disrateNotes) {
        this.disrateNotes = disrateNotes;
    }

	/**
	 * Get the value of  disrateEffectiveDate
	 * @return the value of  disrateEffectiveDate
	 */
    public Date getDisrateEffectiveDate() {
        // Decides which rate applies: DiscountType.findEffectiveDiscountRate picks the latest date
        // on or before the requested one. With rates on day 1 and day 10, a request for day 5 gets
        // the day 1 rate.
        return this.disrateEffectiveDate;
    }

	/**
	 * Set the  disrateEffectiveDate of DiscountRateHbr
	 * @param disrateEffectiveDate  EffectiveDate of DiscountRateHbr
	 */
    protected void setDisrateEffectiveDate(Date disrateEffectiveDate) {
        this.disrateEffectiveDate = disrateEffectiveDate;
    }

	/**
	 * Get the value of  disrateCreated
	 * @return the value of  disrateCreated
	 */
    public Date getDisrateCreated() {
        return this.disrateCreated;
    }

	/**
	 * Set the  disrateCreated
	 * @param disrateCreated  Date on which the DiscountRate is Created.
	 */
    protected void setDisrateCreated(Date disrateCreated) {
        this.disrateCreated = disrateCreated;
    }

	/**
	 * Get the value of  disrateCreator
	 * @return the value of  disrateCreator
	 */
    public String getDisrateCreator() {
        return this.disrateCreator;
    }

	/**
	 * Set the  disrateCreator
	 * @param disrateCreator  disrateCreator of DiscountRateHbr
	 */
    protected void setDisrateCreator(String disrateCreator) {
        this.disrateCreator = disrateCreator;
    }

	/**
	 * Get the value of  disrateChanged
	 * @return the value of  disrateChanged
	 */
    public Date getDisrateChanged() {
        return this.disrateChanged;
    }

	/**
	 * Set the  disrateChanged
	 * @param disrateChanged   Date on when the DiscountRate is changed
	 */
    protected void setDisrateChanged(Date disrateChanged) {
        this.disrateChanged = disrateChanged;
    }

	/**
	 * Get the value of  disrateChanger
	 * @return the value of  disrateChanger
	 */
    public String getDisrateChanger() {
        return this.disrateChanger;
    }

	/**
	 * Set the  disrateChanger
	 * @param disrateChanger  disrateChanger of DiscountRate
	 */
    protected void setDisrateChanger(String disrateChanger) {
        this.disrateChanger = disrateChanger;
    }

	/**
	 * Get the value of  disrateCurrency
	 * @return the value of  disrateCurrency
	 */
    public Currency getDisrateCurrency() {
        return this.disrateCurrency;
    }

	/**
	 * Set the  disrateCurrency
	 * @param disrateCurrency   disrateCurrency of DiscountRate
	 */
    protected void setDisrateCurrency(Currency disrateCurrency) {
        this.disrateCurrency = disrateCurrency;
    }

    /**
     * Get the value of  disrateDiscountType
     * @return the value of  disrateDiscountType
     */
    public DiscountType getDisrateDiscountType() {
        // Together with the effective date, this forms the key checked for uniqueness in
        // DiscountRate.validateChanges.
        return this.disrateDiscountType;
    }

    /**
     * Set the  disrateDiscountType
     * @param disrateDiscountType
     */
    protected void setDisrateDiscountType(DiscountType disrateDiscountType) {
        this.disrateDiscountType = disrateDiscountType;
    }

     /**
     * Get the value of  disrateExtension
     * @return the value of Extension
      */
    public Extension getDisrateExtension() {
       return this.disrateExtension;
     }

    /**
  * Set the Extension on which the DiscountRate exists.
      * @param disrateExtension - extension for which this DiscountRate exists.
      */
     protected void setDisrateExtension(Extension disrateExtension) {
         this.disrateExtension = disrateExtension;
     }

	 private Long disrateGkey;
	 private Double disrateRate;
	 private Double disrateAmount;
	 private String disrateNotes;
	 private Date disrateEffectiveDate;
	 private Date disrateCreated;
	 private String disrateCreator;
	 private Date disrateChanged;
	 private String disrateChanger;
     private Currency disrateCurrency;
     private DiscountType disrateDiscountType;
     private Extension disrateExtension;

    }
