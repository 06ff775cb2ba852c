/*
 * Holds the persisted state of a link between a tariff and a tariff it includes: its generated
 * key, the two tariffs, notes, and audit fields recording who created or changed it and when.
 * Identity rests on the generated key, because getPrimaryKey, equals and hashCode all read
 * tartarGkey. The setters are protected, so only this class, its subclasses and classes in the
 * same package can change the fields.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class TariffIncludedTariffHbr extends HibernatingEntity implements Serializable {

	/**
	 * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
	 */
	@Override
	public Serializable getPrimaryKey() {
		return getTartarGkey();
	}

	/**
	 * Indicates whether some other object has an equal primary key as this object.
	 */
	@Override
	public boolean equals(Object other) {
		if (this==other)
			return true;
		Object id = getTartarGkey();
		// An instance with no key yet equals only itself, through the identity check above.
		if (id==null) return false;
		// Any subclass instance can match, so a TariffIncludedTariff and another subclass with the
		// same key count as equal.
		if (!(other instanceof TariffIncludedTariffHbr)) return false;
		TariffIncludedTariffHbr that = (TariffIncludedTariffHbr) other;
		return id.equals(that.getTartarGkey());
	}

	/**
	 * Return the hashcode
	 */
	@Override
	public int hashCode() {
		Object id = getTartarGkey();
		// A keyless instance falls back to its identity hash, which matches equals treating it as
		// equal only to itself. Keyed instances hash by key, so two objects for the same key hash
		// alike.
		return id==null ? System.identityHashCode(this) : id.hashCode();
	}

	// gkey
	private Long tartarGkey;
	public Long getTartarGkey() {
		return tartarGkey;
	}
	protected void setTartarGkey(Long x) {
		tartarGkey = x;
	}

	// notes
	private String tartarNotes;
	public String getTartarNotes() {
		return tartarNotes;
	}
	protected void setTartarNotes(String x) {
		tartarNotes = x;
	}

	// created
	private Date tartarCreated;
	public Date getTartarCreated() {
		return tartarCreated;
	}
	protected void setTartarCreated(Date x) {
		tartarCreated = x;
	}

	// creator
	private String tartarCreator;
	public String getTartarCreator() {
		return tartarCreator;
	}
	protected void setTartarCreator(String x) {
		tartarCreator = x;
	}

	// changed
	private Date tartarChanged;
	public Date getTartarChanged() {
		return tartarChanged;
	}
	protected void setTartarChanged(Date x) {
		tartarChanged = x;
	}

	// changer
	private String tartarChanger;
	public String getTartarChanger() {
		return tartarChanger;
	}
	protected void setTartarChanger(String x) {
		tartarChanger = x;
	}

	// tartar tariff
	private Tariff tartarTariff;
	public Tariff getTartarTariff() {
		return tartarTariff;
	}
	/**
	 * Set by TariffIncludedTariff.createIncludedTariff to the tariff that includes
	 * tartarIncludedTariff.
	 */
	protected void setTartarTariff(Tariff tartarTariff) {
		this.tartarTariff = tartarTariff;
	}

	// tartar included tariff
	private Tariff tartarIncludedTariff;
	public Tariff getTartarIncludedTariff() {
		return tartarIncludedTariff;
	}
	protected void setTartarIncludedTariff(Tariff tartarIncludedTariff) {
		this.tartarIncludedTariff = tartarIncludedTariff;
	}
}
