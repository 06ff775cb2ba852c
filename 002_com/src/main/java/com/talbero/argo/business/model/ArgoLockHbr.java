/*
 * Persistent state of a lock row: its gkey, qualifier, scope gkey, lock type and created and
 * changed audit fields. Getters are public while setters are protected, so values are assigned by
 * subclasses such as ArgoLock, whose createAndSetLock fills type, qualifier and scope gkey before
 * saving. The gkey is the primary key, and equality and hash code follow it.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public  abstract class ArgoLockHbr extends HibernatingEntity implements Serializable {
	

	private java.lang.Long lockGkey;
	private java.lang.String lockQualifier;
	private java.lang.Long lockUniqueByScopeGkey;

	private java.util.Date lockCreated;
	private java.lang.String lockCreator;
	private java.util.Date lockChanged;
	private java.lang.String lockChanger;
	private ArgoLockType lockLockType;


	@Override
	public Serializable getPrimaryKey() {

		return getLockGkey();
	}

	/**
	 * Two locks are equal only when both have the same non-null gkey; a lock without a gkey equals
	 * only itself, and an instance of any subclass can match.
	 */
	@Override
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}

		Object id = getLockGkey();
		if (id == null) {
			return false;
		}

		if (!(other instanceof ArgoLockHbr)) {
			return false;
		}

		ArgoLockHbr that = (ArgoLockHbr) other;
		return id.equals(that.getLockGkey());
	}

	/**
	 * A lock without a gkey hashes by identity, consistent with equals; once a gkey is set the
	 * hash becomes the gkey's hash, so the value changes at that point and a lock held in a
	 * hash-based collection beforehand sits under its old hash.
	 */
	@Override
	public int hashCode() {

		Object id = getLockGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	public java.lang.Long getLockGkey() {
		return lockGkey;
	}

	protected void setLockGkey(java.lang.Long lockGkey) {
		this.lockGkey = lockGkey;
	}


	@SuppressWarnings("unused")
	public java.lang.String getLockQualifier() {
		return lockQualifier;
	}

	protected void setLockQualifier(java.lang.String lockQualifier) {
		this.lockQualifier = lockQualifier;
	}

	public java.lang.Long getLockUniqueByScopeGkey() {
		return lockUniqueByScopeGkey;
	}

	protected void setLockUniqueByScopeGkey(java.lang.Long lockUniqueByScopeGkey) {
		this.lockUniqueByScopeGkey = lockUniqueByScopeGkey;
	}


	@SuppressWarnings("unused")
	public java.util.Date getLockCreated() {
		return lockCreated;
	}

	protected void setLockCreated(java.util.Date lockCreated) {
		this.lockCreated = lockCreated;
	}

	@SuppressWarnings("unused")
	public java.lang.String getLockCreator() {
		return lockCreator;
	}

	protected void setLockCreator(java.lang.String lockCreator) {
		this.lockCreator = lockCreator;
	}

	@SuppressWarnings("unused")
	public java.util.Date getLockChanged() {
		return lockChanged;
	}

	protected void setLockChanged(java.util.Date lockChanged) {
		this.lockChanged = lockChanged;
	}

	@SuppressWarnings("unused")
	public java.lang.String getLockChanger() {
		return lockChanger;
	}

	protected void setLockChanger(java.lang.String lockChanger) {
		this.lockChanger = lockChanger;
	}

	public ArgoLockType getLockLockType() {
		return lockLockType;
	}

	protected void setLockLockType(ArgoLockType lockLockType) {
		this.lockLockType = lockLockType;
	}	
}
