/*
 * Base persisted fields for a rule that ties a set of move kinds to a bin of a yard. It holds a
 * gkey for persistence identity, a per-yard pkey, the yard, and the bin both as an entity and by
 * name. Equality and hashing follow the gkey only, and every accessor stores or returns its field
 * unchanged.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link MoveKindAllowed}, holding the persisted fields and their accessors.
 */
public abstract class MoveKindAllowedHbr extends HibernatingEntity implements Serializable {

	private Long movekindallowedGkey;
	private Long movekindallowedPkey;
	private Yard movekindallowedYard;
	/**
	 * The bin is held as an entity, and the bin name in the next field is a separate string; the
	 * setters do not keep the two in step.
	 */
	private AbstractBin movekindallowedBin;
	private String movekindallowedBinName;
	/**
	 * All allowed move kinds are kept in this one String.
	 */
	private String movekindallowedMoveKinds;

	public Serializable getPrimaryKey() {
		return getMovekindallowedGkey();
	}

	/**
	 * Uses instanceof on the base type, so subclass instances with the same non-null gkey compare
	 * equal; a null gkey equals only the same object.
	 */
	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getMovekindallowedGkey();
		if (pKey == null || !(inOther instanceof MoveKindAllowedHbr)) {
			return false;
		}
		return pKey.equals(((MoveKindAllowedHbr) inOther).getMovekindallowedGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getMovekindallowedGkey();
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getMovekindallowedGkey() {
		return movekindallowedGkey;
	}

	public void setMovekindallowedGkey(Long inMovekindallowedGkey) {
		movekindallowedGkey = inMovekindallowedGkey;
	}

	public Long getMovekindallowedPkey() {
		return movekindallowedPkey;
	}

	public void setMovekindallowedPkey(Long inMovekindallowedPkey) {
		movekindallowedPkey = inMovekindallowedPkey;
	}

	public Yard getMovekindallowedYard() {
		return movekindallowedYard;
	}

	public void setMovekindallowedYard(Yard inMovekindallowedYard) {
		movekindallowedYard = inMovekindallowedYard;
	}

	public AbstractBin getMovekindallowedBin() {
		return movekindallowedBin;
	}

	public void setMovekindallowedBin(AbstractBin inMovekindallowedBin) {
		movekindallowedBin = inMovekindallowedBin;
	}

	public String getMovekindallowedBinName() {
		return movekindallowedBinName;
	}

	public void setMovekindallowedBinName(String inMovekindallowedBinName) {
		movekindallowedBinName = inMovekindallowedBinName;
	}

	public String getMovekindallowedMoveKinds() {
		return movekindallowedMoveKinds;
	}

	public void setMovekindallowedMoveKinds(String inMovekindallowedMoveKinds) {
		movekindallowedMoveKinds = inMovekindallowedMoveKinds;
	}
}
