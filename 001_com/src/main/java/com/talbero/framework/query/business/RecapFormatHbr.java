package com.talbero.framework.query.business;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent state of a recap format. Identity rests solely on recapGkey. recapFormulas holds
 * RecapFormula and recapFields holds RecapField; RecapFormat relies on those element types.
 */
public abstract class RecapFormatHbr
		extends HibernatingEntity
		implements Serializable {

	private Long recapGkey;
	private String recapEntityName;
	private String recapName;
	private String recapDescription;
	private Date recapCreated;
	private String recapCreator;
	private Date recapChanged;
	private String recapChanger;
	private BaseUser recapBuserGkey;
	private SecRole recapRoleGkey;
	private Set recapFormulas;
	private Set recapFields;

	/**
	 * Our entities may have some sort of internal primary key, or they may
	 * rely on a natural key (GUID, userId, etc.)
	 * If an internal primary key exists, return it as Serializable,
	 * else we must have access to some natural key which *cannot be null*.
	 */
	public Serializable getPrimaryKey( ) {
		// Null until a gkey has been assigned.
		return this.getRecapGkey( );
	}


	/**
	 * The contract for Hibernating Entities is that they must implement
	 * their own version of equals(), hashCode().
	 * Most implementations will probably simply compare primary keys, however
	 * this may not be foolproof in all situations.
	 */
	public boolean equals(Object other) {
		// Distinct instances without a gkey are never equal, whatever their names.
		if (this == other) {
			return true;
		}
		Object id = this.getRecapGkey( );
		if (id == null) {
			return false;
		}
		if (!(other instanceof RecapFormatHbr)) {
			return false;
		}
		RecapFormatHbr that = (RecapFormatHbr)other;

		return id.equals(that.getRecapGkey( ));
	}


	/**
	 * The hash changes from identity to gkey when the gkey is assigned. Unsaved formats must not
	 * be held in hash sets across that point.
	 */
	public int hashCode( ) {
		Object id = this.getRecapGkey( );
		return id == null
				? System.identityHashCode(this) // for consistent hashing on transient entities
				: id.hashCode( ); // if has non-transient GKey
	}


	public Long getRecapGkey( ) {
		return recapGkey;
	}


	public void setRecapGkey(Long inRecapGkey) {
		recapGkey = inRecapGkey;
	}


	public String getRecapEntityName( ) {
		return recapEntityName;
	}


	public void setRecapEntityName(String inRecapEntityName) {
		recapEntityName = inRecapEntityName;
	}


	public String getRecapName( ) {
		return recapName;
	}


	public void setRecapName(String inRecapName) {
		recapName = inRecapName;
	}


	public String getRecapDescription( ) {
		return recapDescription;
	}


	public void setRecapDescription(String inRecapDescription) {
		recapDescription = inRecapDescription;
	}


	public Date getRecapCreated( ) {
		return recapCreated;
	}


	public void setRecapCreated(Date inRecapCreated) {
		recapCreated = inRecapCreated;
	}


	public String getRecapCreator( ) {
		return recapCreator;
	}


	public void setRecapCreator(String inRecapCreator) {
		recapCreator = inRecapCreator;
	}


	public Date getRecapChanged( ) {
		return recapChanged;
	}


	public void setRecapChanged(Date inRecapChanged) {
		recapChanged = inRecapChanged;
	}


	public String getRecapChanger( ) {
		return recapChanger;
	}


	public void setRecapChanger(String inRecapChanger) {
		recapChanger = inRecapChanger;
	}


	public BaseUser getRecapBuserGkey( ) {
		return recapBuserGkey;
	}


	public void setRecapBuserGkey(BaseUser inRecapBuserGkey) {
		recapBuserGkey = inRecapBuserGkey;
	}


	public SecRole getRecapRoleGkey( ) {
		return recapRoleGkey;
	}


	public void setRecapRoleGkey(SecRole inRecapRoleGkey) {
		recapRoleGkey = inRecapRoleGkey;
	}


	public Set getRecapFormulas( ) {
		return recapFormulas;
	}


	public void setRecapFormulas(Set inRecapFormulas) {
		recapFormulas = inRecapFormulas;
	}


	/**
	 * May be null. setRecapFieldVao handles null, but getRecapFieldVao requires a non-null set.
	 */
	public Set getRecapFields( ) {
		return recapFields;
	}


	public void setRecapFields(Set inRecapFields) {
		recapFields = inRecapFields;
	}


}
