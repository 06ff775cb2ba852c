package com.talbero.billing.business.model;

import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.billing.business.reference.Console;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * <p>
 *  Persistent base fields of a <code>ConsolePrinter</code>, a printer linked to an individual console.
 * </p>
 *
 */
	public abstract class ConsolePrinterHbr extends HibernatingEntity implements Serializable {
	
	/**
	 * Hibernate needs a no-argument constructor to build entities and proxies.
	 */
	public ConsolePrinterHbr(){
	}
		
	/**
	 * For comparing Java object identity:
	 *
	 * @return <tt>true</tt> if this is the same instance or has the same primary key
	 */
	@SuppressWarnings("unused")
	public boolean equals( Object object ) {
		// This check comes before the null-key test so an unsaved instance is still equal to
		// itself.
		if (this == object) {
			return true;
		}

		final Object primaryKey = getConprntrGkey();

		// Distinct unsaved console printers are never equal, even with the same console and
		// printer, because there is no key yet.
		if ( primaryKey == null ) {
			return false;
		}

		/* instanceof rather than a class comparison, so that proxied subclasses evaluate correctly. */
		if ( ! ( object instanceof ConsolePrinterHbr) ) {
			return false;
		}
		
		// This cast cannot fail after the instanceof check
		final ConsolePrinterHbr that = ( ConsolePrinterHbr ) object;

		// The other key is read through its getter, which also works for a proxy subclass; a null
		// key there gives false.
		return primaryKey.equals( that.getConprntrGkey() );
	}
	
	 /**
	  * Null until the gkey is assigned, and equals and hashCode depend on the same gkey.
	  */
	 public Serializable getPrimaryKey() {
	 return this.getConprntrGkey();
	 }

	/**
	 * Hash code of the primary key, or the identity hash code while there is none.
	 *
	 * @see #equals(Object)
	 */
	@SuppressWarnings( "deprecation" )
	public int hashCode() {
		final Object primaryKey = getConprntrGkey();
		// The hash changes from the identity hash to the key hash when the gkey is set, so add an
		// unsaved console printer to hashed collections only after it has a gkey.
		return primaryKey == null ? System.identityHashCode( this ) : primaryKey.hashCode();
	}
	
	/** 	 = Provides the ability to add a generic string attribute to the entity. 	 */
	private String conprntrFlexString01;

	/**
	 * Gets the value of the conprntrFlexString01 property.
	 *
	 * @return  a string containing the value of the conprntrFlexString01 property.
	 * @see #setConprntrFlexString01(String)
	 */
	public String getConprntrFlexString01() {
		// The flex strings, dates and doubles carry no rule in this class, and each is null until
		// set.
		return conprntrFlexString01;
	}

	/**
	 * Sets the value of the conprntrFlexString01 property.
	 *
	 * @see #getConprntrFlexString01
	 */
	protected void setConprntrFlexString01(String argVal) {
		conprntrFlexString01 = argVal;
	}

	/** 	 = Provides the ability to add a generic string attribute to the entity. 	 */
	private String conprntrFlexString02;

	/**
	 * Gets the value of the conprntrFlexString02 property.
	 *
	 * @return  a string containing the value of the conprntrFlexString02 property.
	 * @see #setConprntrFlexString02(String)
	 */
	public String getConprntrFlexString02() {
		return conprntrFlexString02;
	}

	/**
	 * Sets the value of the conprntrFlexString02 property.
	 *
	 * @see #getConprntrFlexString02
	 */
	protected void setConprntrFlexString02(String argVal) {
		conprntrFlexString02 = argVal;
	}

	/** 	 = Provides the ability to add a generic string attribute to the entity. 	 */
	private String conprntrFlexString03;

	/**
	 * Gets the value of the conprntrFlexString03 property.
	 *
	 * @return  a string containing the value of the conprntrFlexString03 property.
	 * @see #setConprntrFlexString03(String)
	 */
	public String getConprntrFlexString03() {
		return conprntrFlexString03;
	}

	/**
	 * Sets the value of the conprntrFlexString03 property.
	 *
	 * @see #getConprntrFlexString03
	 */
	protected void setConprntrFlexString03(String argVal) {
		conprntrFlexString03 = argVal;
	}

	/** 	 = Provides the ability to add a generic string attribute to the entity. 	 */
	private String conprntrFlexString04;

	/**
	 * Gets the value of the conprntrFlexString04 property.
	 *
	 * @return  a string containing the value of the conprntrFlexString04 property.
	 * @see #setConprntrFlexString04(String)
	 */
	public String getConprntrFlexString04() {
		return conprntrFlexString04;
	}

	/**
	 * Sets the value of the conprntrFlexString04 property.
	 *
	 * @see #getConprntrFlexString04
	 */
	protected void setConprntrFlexString04(String argVal) {
		conprntrFlexString04 = argVal;
	}

	/** 	 = Provides the ability to add a generic string attribute to the entity. 	 */
	private String conprntrFlexString05;

	/**
	 * Gets the value of the conprntrFlexString05 property.
	 *
	 * @return  a string containing the value of the conprntrFlexString05 property.
	 * @see #setConprntrFlexString05(String)
	 */
	public String getConprntrFlexString05() {
		return conprntrFlexString05;
	}

	/**
	 * Sets the value of the conprntrFlexString05 property.
	 *
	 * @see #getConprntrFlexString05
	 */
	protected void setConprntrFlexString05(String argVal) {
		conprntrFlexString05 = argVal;
	}

	/** 	 = Provides the ability to add a generic date attribute to the entity. 	 */
	private Date conprntrFlexDate01;

	/**
	 * Gets the value of the conprntrFlexDate01 property.
	 *
	 * @return  a date containing the value of the conprntrFlexDate01 property.
	 * @see #setConprntrFlexDate01(Date)
	 */
	public Date getConprntrFlexDate01() {
		// Returns the stored Date itself, not a copy, so mutating the result changes the entity's
		// value.
		return conprntrFlexDate01;
	}

	/**
	 * Sets the value of the conprntrFlexDate01 property.
	 *
	 * @see #getConprntrFlexDate01
	 */
	protected void setConprntrFlexDate01(Date argVal) {
		conprntrFlexDate01 = argVal;
	}

	/** 	 = Provides the ability to add a generic date attribute to the entity. 	 */
	private Date conprntrFlexDate02;

	/**
	 * Gets the value of the conprntrFlexDate02 property.
	 *
	 * @return  a date containing the value of the conprntrFlexDate02 property.
	 * @see #setConprntrFlexDate02(Date)
	 */
	public Date getConprntrFlexDate02() {
		return conprntrFlexDate02;
	}

	/**
	 * Sets the value of the conprntrFlexDate02 property.
	 *
	 * @see #getConprntrFlexDate02
	 */
	protected void setConprntrFlexDate02(Date argVal) {
		conprntrFlexDate02 = argVal;
	}

	/** 	 = Provides the ability to add a generic date attribute to the entity. 	 */
	private Date conprntrFlexDate03;

	/**
	 * Gets the value of the conprntrFlexDate03 property.
	 *
	 * @return  a date containing the value of the conprntrFlexDate03 property.
	 * @see #setConprntrFlexDate03(Date)
	 */
	public Date getConprntrFlexDate03() {
		return conprntrFlexDate03;
	}

	/**
	 * Sets the value of the conprntrFlexDate03 property.
	 *
	 * @see #getConprntrFlexDate03
	 */
	protected void setConprntrFlexDate03(Date argVal) {
		conprntrFlexDate03 = argVal;
	}

	/** 	 = Provides the ability to add a generic date attribute to the entity. 	 */
	private Date conprntrFlexDate04;

	/**
	 * Gets the value of the conprntrFlexDate04 property.
	 *
	 * @return  a date containing the value of the conprntrFlexDate04 property.
	 * @see #setConprntrFlexDate04(Date)
	 */
	public Date getConprntrFlexDate04() {
		return conprntrFlexDate04;
	}

	/**
	 * Sets the value of the conprntrFlexDate04 property.
	 *
	 * @see #getConprntrFlexDate04
	 */
	protected void setConprntrFlexDate04(Date argVal) {
		conprntrFlexDate04 = argVal;
	}

	/** 	 = Provides the ability to add a generic date attribute to the entity. 	 */
	private Date conprntrFlexDate05;

	/**
	 * Gets the value of the conprntrFlexDate05 property.
	 *
	 * @return  a date containing the value of the conprntrFlexDate05 property.
	 * @see #setConprntrFlexDate05(Date)
	 */
	public Date getConprntrFlexDate05() {
		return conprntrFlexDate05;
	}

	/**
	 * Sets the value of the conprntrFlexDate05 property.
	 *
	 * @see #getConprntrFlexDate05
	 */
	protected void setConprntrFlexDate05(Date argVal) {
		conprntrFlexDate05 = argVal;
	}

	/** 	 = Provides the ability to add a generic double attribute to the entity. 	 */
	private Double conprntrFlexDouble01;

	/**
	 * Gets the value of the conprntrFlexDouble01 property.
	 *
	 * @return  a double containing the value of the conprntrFlexDouble01 property.
	 * @see #setConprntrFlexDouble01(Double)
	 */
	public Double getConprntrFlexDouble01() {
		// A boxed Double that is null when unset; unboxing it to double throws
		// NullPointerException.
		return conprntrFlexDouble01;
	}

	/**
	 * Sets the value of the conprntrFlexDouble01 property.
	 *
	 * @see #getConprntrFlexDouble01
	 */
	protected void setConprntrFlexDouble01(Double argVal) {
		conprntrFlexDouble01 = argVal;
	}

	/** 	 = Provides the ability to add a generic double attribute to the entity. 	 */
	private Double conprntrFlexDouble02;

	/**
	 * Gets the value of the conprntrFlexDouble02 property.
	 *
	 * @return  a double containing the value of the conprntrFlexDouble02 property.
	 * @see #setConprntrFlexDouble02(Double)
	 */
	public Double getConprntrFlexDouble02() {
		return conprntrFlexDouble02;
	}

	/**
	 * Sets the value of the conprntrFlexDouble02 property.
	 *
	 * @see #getConprntrFlexDouble02
	 */
	protected void setConprntrFlexDouble02(Double argVal) {
		conprntrFlexDouble02 = argVal;
	}

	/** 	 = Provides the ability to add a generic double attribute to the entity. 	 */
	private Double conprntrFlexDouble03;

	/**
	 * Gets the value of the conprntrFlexDouble03 property.
	 *
	 * @return  a double containing the value of the conprntrFlexDouble03 property.
	 * @see #setConprntrFlexDouble03(Double)
	 */
	public Double getConprntrFlexDouble03() {
		return conprntrFlexDouble03;
	}

	/**
	 * Sets the value of the conprntrFlexDouble03 property.
	 *
	 * @see #getConprntrFlexDouble03
	 */
	protected void setConprntrFlexDouble03(Double argVal) {
		conprntrFlexDouble03 = argVal;
	}

	/** 	 = Provides the ability to add a generic double attribute to the entity. 	 */
	private Double conprntrFlexDouble04;

	/**
	 * Gets the value of the conprntrFlexDouble04 property.
	 *
	 * @return  a double containing the value of the conprntrFlexDouble04 property.
	 * @see #setConprntrFlexDouble04(Double)
	 */
	public Double getConprntrFlexDouble04() {
		return conprntrFlexDouble04;
	}

	/**
	 * Sets the value of the conprntrFlexDouble04 property.
	 *
	 * @see #getConprntrFlexDouble04
	 */
	protected void setConprntrFlexDouble04(Double argVal) {
		conprntrFlexDouble04 = argVal;
	}

	/** 	 = Provides the ability to add a generic double attribute to the entity. 	 */
	private Double conprntrFlexDouble05;

	/**
	 * Gets the value of the conprntrFlexDouble05 property.
	 *
	 * @return  a double containing the value of the conprntrFlexDouble05 property.
	 * @see #setConprntrFlexDouble05(Double)
	 */
	public Double getConprntrFlexDouble05() {
		return conprntrFlexDouble05;
	}

	/**
	 * Sets the value of the conprntrFlexDouble05 property.
	 *
	 * @see #getConprntrFlexDouble05
	 */
	protected void setConprntrFlexDouble05(Double argVal) {
		conprntrFlexDouble05 = argVal;
	}

	/**
	 * = The unique internal identifier that is auto generated by the framework.
	 */
	private Long conprntrGkey;

	/**
	 * @return The value of the Gkey property, = The unique internal identifier that is auto generated by the framework.
	 * @see #setConprntrGkey
	 */
	public Long getConprntrGkey() {
		return this.conprntrGkey;
	}

	/**
	 * Sets the value of the Gkey property, = The unique internal identifier that is auto generated by the framework.
	 * @see #getConprntrGkey
	 */
	protected void setConprntrGkey(Long argVal) {
		// Protected, so only subclasses and this package set the key; changing it on an instance
		// held in a hashed collection changes its hash.
		this.conprntrGkey = argVal;
	}

	/**
	 * The Console to which the printer belongs
	 */

	private Console conprntrConsole;

	/**
	 * @return The value of the ConprntrConsole property, = The Console to which the printer belongs
	 * @see #setConprntrConsole
	 */
	public Console getConprntrConsole() {
		// ConsolePrinter.validateChanges reads this console's key in its duplicate query, so it
		// must be set before a printer change is validated.
		return this.conprntrConsole;
	}

	/**
	 * Sets the value of the ConprntrConsole property, = The Console to which the printer belongs
	 * @see #getConprntrConsole
	 */
	protected void setConprntrConsole( Console argVal) {
		this.conprntrConsole = argVal;
	}

	/**
	 * The printer
	 */

	private ArgoPrinter conprntrPrinter;

	/**
	 * @return The value of the ConprntrPrinter property, = The printer
	 * @see #setConprntrPrinter
	 */
	public ArgoPrinter getConprntrPrinter() {
		// A printer may appear only once per console; ConsolePrinter.validateChanges checks the
		// new printer's hardware gkey against this console.
		return this.conprntrPrinter;
	}

	/**
	 * Sets the value of the ConprntrPrinter property, = The printer
	 * @see #getConprntrPrinter
	 */
	protected void setConprntrPrinter( ArgoPrinter argVal) {
		this.conprntrPrinter = argVal;
	}

}
