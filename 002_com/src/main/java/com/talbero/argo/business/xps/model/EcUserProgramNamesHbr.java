/*
 * Base persisted fields for a link between an equipment control user and one program name;
 * identity is taken from the gkey alone.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link EcUserProgramNames}: one program name an equipment control user may run.
 */
public abstract class EcUserProgramNamesHbr extends HibernatingEntity implements Serializable {

	private Long ecuprogGkey;
	/**
	 * The owning user is held as an entity reference, while the program name beside it is a plain
	 * string.
	 */
	private EcUser ecuprogEcUser;
	private String ecuprogProgramName;

	public Serializable getPrimaryKey() {
		return getEcuprogGkey();
	}

	/**
	 * Compares against the abstract base type, so instances of any subclass with the same non-null
	 * gkey are equal; a null gkey equals only the same object.
	 */
	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getEcuprogGkey();
		if (pKey == null || !(inOther instanceof EcUserProgramNamesHbr)) {
			return false;
		}
		return pKey.equals(((EcUserProgramNamesHbr) inOther).getEcuprogGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getEcuprogGkey();
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getEcuprogGkey() {
		return ecuprogGkey;
	}

	public void setEcuprogGkey(Long inEcuprogGkey) {
		ecuprogGkey = inEcuprogGkey;
	}

	public EcUser getEcuprogEcUser() {
		return ecuprogEcUser;
	}

	public void setEcuprogEcUser(EcUser inEcuprogEcUser) {
		ecuprogEcUser = inEcuprogEcUser;
	}

	public String getEcuprogProgramName() {
		return ecuprogProgramName;
	}

	public void setEcuprogProgramName(String inEcuprogProgramName) {
		ecuprogProgramName = inEcuprogProgramName;
	}
}
