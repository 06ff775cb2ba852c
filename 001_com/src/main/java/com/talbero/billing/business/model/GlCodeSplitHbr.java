/*
 * Holds the persistent state of a GL code split: a surrogate key, a rate split amount, creation
 * and change audit stamps, and references to two GlCode objects, the GL code and the split GL
 * code. Equality and hashing use only glsplitGkey, the same scheme GlCodeHbr uses. All setters are
 * protected, so the fields are written by subclasses such as GlCodeSplit, whose static create
 * method sets the amount and both codes before saving.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class GlCodeSplitHbr extends HibernatingEntity implements Serializable {

	/* -----------------------------------------------------------------------
	 * Equality and HashCode
	 * -----------------------------------------------------------------------
	 */

	public Serializable getPrimaryKey() {
		return getGlsplitGkey();
	}

	/**
	 * A split with no key yet equals only itself; once keyed, it equals any GlCodeSplitHbr
	 * instance with the same key, regardless of amount or codes.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getGlsplitGkey();
		if (id == null) {
			return false;
		}
		if (! (other instanceof GlCodeSplitHbr)) {
			return false;
		}
		GlCodeSplitHbr that = (GlCodeSplitHbr)other;
		return id.equals(that.getGlsplitGkey());
	}

	/**
	 * Uses the identity hash until glsplitGkey is assigned and the key's hash afterwards, so the
	 * value an instance reports changes when it receives a key.
	 */
	public int hashCode() {
		Object id = getGlsplitGkey();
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
	private Long    glsplitGkey;

	public Long getGlsplitGkey() {
		return this.glsplitGkey;
	}

	protected void setGlsplitGkey(Long glsplitGkey) {
		this.glsplitGkey = glsplitGkey;
	}

	/*
	 * Rate Split GL Code Amount
	 */
	private Double  glsplitRateSplitAmount;

	/**
	 * A Double, so the amount may be null; GlCodeSplit.validateChanges reports a null amount as a
	 * missing required field.
	 */
	public Double getGlsplitRateSplitAmount() {
		return this.glsplitRateSplitAmount;
	}
	protected void setGlsplitRateSplitAmount(Double glsplitRateSplitAmount) {
		this.glsplitRateSplitAmount = glsplitRateSplitAmount;
	}

	/*
	 * Date & time the object was created
	 */
	private Date    glsplitCreated;

	public Date getGlsplitCreated() {
		return this.glsplitCreated;
	}
	protected void setGlsplitCreated(Date glsplitCreated) {
		this.glsplitCreated = glsplitCreated;
	}

	/*
	 * User that created the object
	 */
	private String  glsplitCreator;

	public String getGlsplitCreator() {
		return this.glsplitCreator;
	}
	protected void setGlsplitCreator(String glsplitCreator) {
		this.glsplitCreator = glsplitCreator;
	}

	/*
	 * Date & time the object was changed
	 */
	private Date    glsplitChanged;

	public Date getGlsplitChanged() {
		return this.glsplitChanged;
	}
	protected void setGlsplitChanged(Date glsplitChanged) {
		this.glsplitChanged = glsplitChanged;
	}

	/*
	 * User that changed the object
	 */
	private String  glsplitChanger;

	public String getGlsplitChanger() {
		return this.glsplitChanger;
	}
	protected void setGlsplitChanger(String glsplitChanger) {
		this.glsplitChanger = glsplitChanger;
	}

	/*
	 * GL Code
	 */
	private GlCode  glsplitGlCode;

	/**
	 * The GL code side of the pair, which GlCodeSplit.validateChanges checks together with the
	 * split GL code for uniqueness.
	 */
	public GlCode getGlsplitGlCode() {
		return this.glsplitGlCode;
	}
	protected void setGlsplitGlCode(GlCode glsplitGlCode) {
		this.glsplitGlCode = glsplitGlCode;
	}

	/*
	 * Split GL Code
	 */
	private GlCode  glsplitSplitGlCode;

	public GlCode getGlsplitSplitGlCode() {
		return this.glsplitSplitGlCode;
	}
	protected void setGlsplitSplitGlCode(GlCode glsplitSplitGlCode) {
		this.glsplitSplitGlCode = glsplitSplitGlCode;
	}

}
