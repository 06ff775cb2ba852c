/*
 * Holds the persistent state of a GL code: a surrogate key, an id and description, a life cycle
 * state, creation and change audit stamps, an owning Complex and a set of GL code splits. Identity
 * rests only on the surrogate key: getPrimaryKey, equals and hashCode all read glcdGkey, so two
 * instances with the same key are equal whatever their other fields hold. Every setter except the
 * one for the life cycle state is protected, so only subclasses or code in this package can write
 * the other fields.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class GlCodeHbr extends HibernatingEntity implements Serializable {

	/* -----------------------------------------------------------------------
	 * Equality and HashCode
	 * -----------------------------------------------------------------------
	 */

	public Serializable getPrimaryKey() {
		return getGlcdGkey();
	}

	/**
	 * An object with no key yet is equal only to itself, through the identity check above; once
	 * keyed, it equals any GlCodeHbr instance carrying the same key.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getGlcdGkey();
		if (id == null) {
			return false;
		}
		if (! (other instanceof GlCodeHbr)) {
			return false;
		}
		GlCodeHbr that = (GlCodeHbr)other;
		return id.equals(that.getGlcdGkey());
	}

	/**
	 * Uses the identity hash while glcdGkey is null and the key's hash once it is set, so it stays
	 * consistent with equals in both states.
	 */
	public int hashCode() {
		Object id = getGlcdGkey();
		return (id == null ? System.identityHashCode(this) : id.hashCode());
	}

	/* -----------------------------------------------------------------------
	 * BEGIN Data Model
	 * -----------------------------------------------------------------------
	 * Data Model - attributes defining the data model of this object.
	 * -----------------------------------------------------------------------
	 */


	/*
	 * Surrogate key
	 */
	private Long            glcdGkey;

	public Long getGlcdGkey() {
		return this.glcdGkey;
	}

	protected void setGlcdGkey(Long glcdGkey) {
		this.glcdGkey = glcdGkey;
	}

	/*
	 * GL Code Id
	 */
	private String          glcdId;

	public String getGlcdId() {
		return this.glcdId;
	}
	protected void setGlcdId(String glcdId) {
		this.glcdId = glcdId;
	}

	/*
	 * GL Code Description
	 */
	private String          glcdDescription;

	public String getGlcdDescription() {
		return this.glcdDescription;
	}
	protected void setGlcdDescription(String glcdDescription) {
		this.glcdDescription = glcdDescription;
	}

	/*
	 * GL Code Life Cycle State
	 */
	private LifeCycleStateEnum glcdLifeCycleState;

	public LifeCycleStateEnum getGlcdLifeCycleState() {
		return this.glcdLifeCycleState;
	}
	/**
	 * The only public setter here, so callers outside the class hierarchy can change the life
	 * cycle state directly.
	 */
	public void setGlcdLifeCycleState(LifeCycleStateEnum glcdLifeCycleState) {
		this.glcdLifeCycleState = glcdLifeCycleState;
	}

	/*
	 * Date & time the object was created
	 */
	private Date            glcdCreated;

	public Date getGlcdCreated() {
		return this.glcdCreated;
	}
	protected void setGlcdCreated(Date glcdCreated) {
		this.glcdCreated = glcdCreated;
	}

	/*
	 * User that created the object
	 */
	private String          glcdCreator;

	public String getGlcdCreator() {
		return this.glcdCreator;
	}
	protected void setGlcdCreator(String glcdCreator) {
		this.glcdCreator = glcdCreator;
	}

	/*
	 * Date & time the object was changed
	 */
	private Date            glcdChanged;

	public Date getGlcdChanged() {
		return this.glcdChanged;
	}
	protected void setGlcdChanged(Date glcdChanged) {
		this.glcdChanged = glcdChanged;
	}

	/*
	 * User that changed the object
	 */
	private String          glcdChanger;

	public String getGlcdChanger() {
		return this.glcdChanger;
	}
	protected void setGlcdChanger(String glcdChanger) {
		this.glcdChanger = glcdChanger;
	}

	/*
	 * Complex
	 */
	private Complex         glcdComplex;

	public Complex getGlcdComplex() {
		return this.glcdComplex;
	}
	protected void setGlcdComplex(Complex glcdComplex) {
		this.glcdComplex = glcdComplex;
	}

	/*
	 * GL Code Split
	 */
	private Set             glcdGlCodeSplit;

	/**
	 * Raw Set with no element type, so callers must cast its elements themselves.
	 */
	public Set getGlcdGlCodeSplit() {
		return this.glcdGlCodeSplit;
	}
	protected void setGlcdGlCodeSplit(Set glcdGlCodeSplit) {
		this.glcdGlCodeSplit = glcdGlCodeSplit;
	}

}
