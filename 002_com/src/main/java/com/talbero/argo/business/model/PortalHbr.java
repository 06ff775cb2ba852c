/*
 * Holds the portal's gkey and lifecycle state, and bases identity on the gkey.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class PortalHbr extends HibernatingEntity implements java.io.Serializable {

	private Long prtlGkey;

	private LifeCycleStateEnum prtlLifeCycleState;

	public Serializable getPrimaryKey() {
		return getPrtlGkey();
	}

	/**
	 * Two instances are equal only when they share a non-null gkey; an instance whose gkey is null
	 * equals only itself.
	 */
	public boolean equals(Object other) {
		if ( this == other ) return true;
		Object id = getPrtlGkey();
		if ( id == null ) return false;
		if ( !(other instanceof PortalHbr) ) return false;
		PortalHbr that = (PortalHbr) other;
		return id.equals( that.getPrtlGkey() );
	}
	/**
	 * Falls back to the identity hash while the gkey is null, which matches equals.
	 */
	public int hashCode() {
		Object id = getPrtlGkey();
		return (id == null ? System.identityHashCode(this) : id.hashCode());
	}

	public Long getPrtlGkey() {
		return this.prtlGkey;
	}
	protected void setPrtlGkey(Long inPrtlGkey) {
		this.prtlGkey = inPrtlGkey;
	}

	public LifeCycleStateEnum getPrtlLifeCycleState() {
		return this.prtlLifeCycleState;
	}
	public void setPrtlLifeCycleState(LifeCycleStateEnum inPrtlLifeCycleState) {
		this.prtlLifeCycleState = inPrtlLifeCycleState;
	}

}
