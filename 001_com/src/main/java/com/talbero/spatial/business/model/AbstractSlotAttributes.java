package com.talbero.spatial.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Base of the entities that hold the attributes of the slots of a bin.
 */
public abstract class AbstractSlotAttributes extends HibernatingEntity implements Serializable {

	private Long asaGkey;
	private AbstractBin asaBin;

	@Override
	public Serializable getPrimaryKey() {
		return getAsaGkey();
	}

	public Long getAsaGkey() {
		return asaGkey;
	}

	protected void setAsaGkey(Long inAsaGkey) {
		asaGkey = inAsaGkey;
	}

	public AbstractBin getAsaBin() {
		return asaBin;
	}

	public void setAsaBin(AbstractBin inAsaBin) {
		asaBin = inAsaBin;
	}
}
