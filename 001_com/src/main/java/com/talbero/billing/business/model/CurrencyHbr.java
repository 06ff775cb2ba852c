/*
 * Holds the persisted state of a currency: its id, symbol, description, significant digits,
 * creation and change stamps, lifecycle state, owning Complex and a set of exchange rates. The
 * class is abstract, so callers work with a concrete subclass. Identity rests only on the key
 * field, which getPrimaryKey, equals and hashCode all read. Apart from the lifecycle state, every
 * setter is protected, so only subclasses and code in this package can change these fields through
 * this class.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class CurrencyHbr extends HibernatingEntity implements Serializable {

    public CurrencyHbr() {
    }

    public Serializable getPrimaryKey() {
        return this.getCurrencyGkey();
    }

    /**
     * Equality ignores id, symbol and every other field; only a non-null key that matches the
     * other currency's key makes two different instances equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        Object thisKey = getCurrencyGkey();

        // A currency without a key equals only itself, so unsaved currencies stay distinct in
        // collections.
        if (thisKey == null) {
            return(false);
        }

        // Any subclass passes this test, so subclass instances with the same key compare equal.
        if (!(obj instanceof CurrencyHbr)) {
            return(false);
        }

        CurrencyHbr that = (CurrencyHbr) obj;

        return(thisKey.equals(that.getCurrencyGkey()));
    }

    /**
     * Kept in step with equals: the key's hash when there is one, identity hash otherwise, so the
     * value changes when the key is first set.
     */
    public int hashCode() {

        Object thisKey = getCurrencyGkey();

        if (thisKey == null) {
            return System.identityHashCode(this);
        } else {
            return(thisKey.hashCode());
        }
    }

	public Long getCurrencyGkey() { 
	   return currencyGkey; 
	} 


	protected void setCurrencyGkey(Long currencyGkey) { 
	   this.currencyGkey = currencyGkey; 
	} 


	public String getCurrencyId() { 
	   return currencyId; 
	} 


	protected void setCurrencyId(String currencyId) { 
	   this.currencyId = currencyId; 
	} 


	public String getCurrencySymbol() { 
	   return currencySymbol; 
	} 


	protected void setCurrencySymbol(String currencySymbol) { 
	   this.currencySymbol = currencySymbol; 
	} 


	public String getCurrencyDescription() { 
	   return currencyDescription; 
	} 


	protected void setCurrencyDescription(String currencyDescription) { 
	   this.currencyDescription = currencyDescription; 
	} 


	public Long getCurrencySignificantDigits() { 
	   return currencySignificantDigits; 
	} 


	protected void setCurrencySignificantDigits(Long currencySignificantDigits) { 
	   this.currencySignificantDigits = currencySignificantDigits; 
	} 


	public Date getCurrencyCreated() { 
	   return currencyCreated; 
	} 


	protected void setCurrencyCreated(Date currencyCreated) { 
	   this.currencyCreated = currencyCreated; 
	} 


	public String getCurrencyCreator() { 
	   return currencyCreator; 
	} 


	protected void setCurrencyCreator(String currencyCreator) { 
	   this.currencyCreator = currencyCreator; 
	} 


	public Date getCurrencyChanged() { 
	   return currencyChanged; 
	} 


	protected void setCurrencyChanged(Date currencyChanged) { 
	   this.currencyChanged = currencyChanged; 
	} 


	public String getCurrencyChanger() { 
	   return currencyChanger; 
	} 


	protected void setCurrencyChanger(String currencyChanger) { 
	   this.currencyChanger = currencyChanger; 
	} 


	public LifeCycleStateEnum getCurrencyLifeCycleState() { 
	   return currencyLifeCycleState; 
	} 


	/**
	 * The only public setter here, so any caller can change a currency's lifecycle state while
	 * every other field stays limited to subclasses and this package.
	 */
	public void setCurrencyLifeCycleState(LifeCycleStateEnum currencyLifeCycleState) { 
	   this.currencyLifeCycleState = currencyLifeCycleState; 
	} 


	public Complex getCurrencyComplex() { 
	   return currencyComplex; 
	} 


	protected void setCurrencyComplex(Complex currencyComplex) { 
	   this.currencyComplex = currencyComplex; 
	} 


	/**
	 * Returns the stored Set itself, untyped; its contents come from setCurrencyExchangeRates.
	 */
	public Set getCurrencyExchangeRates() { 
	   return currencyExchangeRates; 
	} 


	protected void setCurrencyExchangeRates(Set currencyExchangeRates) { 
	   this.currencyExchangeRates = currencyExchangeRates; 
	} 


    private Long                currencyGkey; 
    private String              currencyId; 
    private String              currencySymbol; 
    private String              currencyDescription; 
    private Long                currencySignificantDigits; 

    private Date                currencyCreated; 
    private String              currencyCreator; 
    private Date                currencyChanged; 
    private String              currencyChanger; 
    private LifeCycleStateEnum  currencyLifeCycleState; 

    private Complex             currencyComplex;
    /**
     * Raw Set with no element type; callers cast what they read from it.
     */
    private Set                 currencyExchangeRates;
}
