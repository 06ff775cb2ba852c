package com.talbero.framework.query.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent formula name owned by one RecapFormat. Identity rests solely on formulaGkey.
 */
public abstract class RecapFormulaHbr
		extends HibernatingEntity
		implements Serializable {

	private Long formulaGkey;
	private String formulaName;

	private RecapFormat formulaRecap;

	/**
	 * Our entities may have some sort of internal primary key, or they may
	 * rely on a natural key (GUID, userId, etc.)
	 * If an internal primary key exists, return it as Serializable,
	 * else we must have access to some natural key which *cannot be null*.
	 */
	public Serializable getPrimaryKey( ) {
		return this.getFormulaGkey( );
	}


	/**
	 * The contract for Hibernating Entities is that they must implement
	 * their own version of equals(), hashCode().
	 * Most implementations will probably simply compare primary keys, however
	 * this may not be foolproof in all situations.
	 */
	public boolean equals(Object other) {
		// Distinct instances without a gkey are never equal, so a hash set of new formulas keeps
		// duplicate names.
		if (this == other) {
			return true;
		}
		Object id = this.getFormulaGkey( );
		if (id == null) {
			return false;
		}
		if (!(other instanceof RecapFormulaHbr)) {
			return false;
		}
		RecapFormulaHbr that = (RecapFormulaHbr)other;

		return id.equals(that.getFormulaGkey( ));
	}


	/**
	 * The hash changes from identity to gkey once a gkey is set.
	 */
	public int hashCode( ) {
		Object id = this.getFormulaGkey( );
		return id == null
				? System.identityHashCode(this) // for consistent hashing on transient entities
				: id.hashCode( ); // if has non-transient GKey
	}


	public Long getFormulaGkey( ) {
		return formulaGkey;
	}


	public void setFormulaGkey(Long inFormulaGkey) {
		formulaGkey = inFormulaGkey;
	}


	public String getFormulaName( ) {
		return formulaName;
	}


	public void setFormulaName(String inFormulaName) {
		formulaName = inFormulaName;
	}


	public RecapFormat getFormulaRecap( ) {
		return formulaRecap;
	}


	public void setFormulaRecap(RecapFormat inRecapFormat) {
		formulaRecap = inRecapFormat;
	}


}
