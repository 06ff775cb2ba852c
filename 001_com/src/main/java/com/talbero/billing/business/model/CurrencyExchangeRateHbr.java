/*
 * Holds the persisted state of one exchange rate from one Currency to another: the rate, notes, an
 * effective date, creation and change stamps, and the two currency references. The class is
 * abstract, so callers work with a concrete subclass. Identity rests only on the key field, which
 * getPrimaryKey, equals and hashCode all read. Every setter is protected, so only subclasses and
 * code in this package can change a rate through this class.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class CurrencyExchangeRateHbr extends HibernatingEntity implements Serializable {

    public CurrencyExchangeRateHbr() {
    }

    public Serializable getPrimaryKey() {
        return this.getXrateGkey();
    }

    /**
     * Two different instances are equal only when both have a non-null key and the keys match;
     * rate, dates and currencies are not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        Object thisKey = getXrateGkey();

        // An instance without a key equals only itself, so two unsaved rates never merge in a Set.
        if (thisKey == null) {
            return(false);
        }

        // The instanceof test accepts any subclass, so instances of two subclasses with the same
        // key compare equal.
        if (!(obj instanceof CurrencyExchangeRateHbr)) {
            return(false);
        }

        CurrencyExchangeRateHbr that = (CurrencyExchangeRateHbr) obj;

        return(thisKey.equals(that.getXrateGkey()));
    }

    /**
     * Matches equals: keyed instances hash by key, unkeyed ones by identity, so the hash changes
     * once a key is first assigned.
     */
    public int hashCode() {

        Object thisKey = getXrateGkey();

        if (thisKey == null) {
            return System.identityHashCode(this);
        } else {
            return(thisKey.hashCode());
        }
    }

	public Long getXrateGkey() { 
	   return xrateGkey; 
	} 


	protected void setXrateGkey(Long xrateGkey) { 
	   this.xrateGkey = xrateGkey; 
	} 


	public Double getXrateRate() { 
	   return xrateRate; 
	} 


	protected void setXrateRate(Double xrateRate) { 
	   this.xrateRate = xrateRate; 
	} 


	public String getXrateNotes() { 
	   return xrateNotes; 
	} 


	protected void setXrateNotes(String xrateNotes) { 
	   this.xrateNotes = xrateNotes; 
	} 


	public Date getXrateEffectiveDate() { 
	   return xrateEffectiveDate; 
	} 


	protected void setXrateEffectiveDate(Date xrateEffectiveDate) { 
	   this.xrateEffectiveDate = xrateEffectiveDate; 
	} 


	public Date getXrateCreated() { 
	   return xrateCreated; 
	} 


	protected void setXrateCreated(Date xrateCreated) { 
	   this.xrateCreated = xrateCreated; 
	} 


	public String getXrateCreator() { 
	   return xrateCreator; 
	} 


	protected void setXrateCreator(String xrateCreator) { 
	   this.xrateCreator = xrateCreator; 
	} 


	public Date getXrateChanged() { 
	   return xrateChanged; 
	} 


	protected void setXrateChanged(Date xrateChanged) { 
	   this.xrateChanged = xrateChanged; 
	} 


	public String getXrateChanger() { 
	   return xrateChanger; 
	} 


	protected void setXrateChanger(String xrateChanger) { 
	   this.xrateChanger = xrateChanger; 
	} 


	public Currency getXrateFromCurrency() { 
	   return xrateFromCurrency; 
	} 


	protected void setXrateFromCurrency(Currency xrateFromCurrency) { 
	   this.xrateFromCurrency = xrateFromCurrency; 
	} 


	public Currency getXrateToCurrency() { 
	   return xrateToCurrency; 
	} 


	protected void setXrateToCurrency(Currency xrateToCurrency) { 
	   this.xrateToCurrency = xrateToCurrency; 
	} 


    /**
     * Key read by getPrimaryKey, equals and hashCode; null until one is assigned.
     */
    private Long                xrateGkey; 
    private Double              xrateRate; 
    private String              xrateNotes; 
    private Date                xrateEffectiveDate; 

    private Date                xrateCreated; 
    private String              xrateCreator; 
    private Date                xrateChanged; 
    private String              xrateChanger; 
    /**
     * The two ends of the conversion; the rate applies from xrateFromCurrency to xrateToCurrency.
     */
    private Currency            xrateFromCurrency;
    private Currency            xrateToCurrency;
}
