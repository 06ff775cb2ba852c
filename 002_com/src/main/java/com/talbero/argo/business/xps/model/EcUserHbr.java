/*
 * Holds the persisted columns of a user: gkey, pkey, name, user ID, password, life-cycle state,
 * yard and a list of program names. Identity rests on the gkey alone, which getPrimaryKey returns
 * and which equals and hashCode compare.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.List;

public abstract class EcUserHbr extends HibernatingEntity implements Serializable {


	/**
	 * The gkey, not the pkey, is the value reported as the primary key.
	 */
	public Serializable getPrimaryKey(){
		return this.getEcuserGkey();
	}

	/**
	 * Two objects are equal only when this one has a non-null gkey equal to the other's. An
	 * instance whose gkey is still null equals only itself, even when another object has identical
	 * field values. The instanceof test accepts any EcUserHbr subclass.
	 */
	@Override
	public boolean equals( Object other ) {
		if ( this == other ) return true;
		Object id = this.getEcuserGkey();
		if ( id == null ) return false;
		if ( ! (other instanceof EcUserHbr) ) return false;
		final EcUserHbr that = (EcUserHbr) other;
		return id.equals( that.getEcuserGkey() );
	}

	/**
	 * Consistent with equals, it uses the identity hash while the gkey is null and the gkey's hash
	 * afterwards, so an instance's hash changes when its gkey is first set.
	 */
	@Override
	public int hashCode() {
		Object id = this.getEcuserGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}


	public Long getEcuserGkey() {
		return ecuserGkey;
	}

	public void setEcuserGkey( Long ecuserGkey) {
		this.ecuserGkey = ecuserGkey;
	}

	public Long getEcuserPkey() {
		return ecuserPkey;
	}

	public void setEcuserPkey( Long ecuserPkey) {
		this.ecuserPkey = ecuserPkey;
	}

	public String getEcuserName() {
		return ecuserName;
	}

	public void setEcuserName( String ecuserName) {
		this.ecuserName = ecuserName;
	}

	public String getEcuserUserId() {
		return ecuserUserId;
	}

	public void setEcuserUserId( String ecuserUserId) {
		this.ecuserUserId = ecuserUserId;
	}

	public String getEcuserPassword() {
		return ecuserPassword;
	}

	public void setEcuserPassword( String ecuserPassword) {
		this.ecuserPassword = ecuserPassword;
	}

	public LifeCycleStateEnum getEcuserLifeCycleState() {
		return ecuserLifeCycleState;
	}

	public void setEcuserLifeCycleState( LifeCycleStateEnum ecuserLifeCycleState) {
		this.ecuserLifeCycleState = ecuserLifeCycleState;
	}

	public Yard getEcuserYard() {
		return ecuserYard;
	}

	public void setEcuserYard( Yard ecuserYard) {
		this.ecuserYard = ecuserYard;
	}

	public List getEcuserProgramNames() {
		return ecuserProgramNames;
	}

	public void setEcuserProgramNames( List ecuserProgramNames) {
		this.ecuserProgramNames = ecuserProgramNames;
	}


	private Long   ecuserGkey;
	private Long   ecuserPkey;
	private String ecuserName;
	private String ecuserUserId;
	private String ecuserPassword;

	private LifeCycleStateEnum ecuserLifeCycleState;

	private Yard ecuserYard;

	/**
	 * Declared as a raw List, so no element type is enforced here.
	 */
	private List ecuserProgramNames;

}
