/*
 * Persistent state of container slot attributes on top of AbstractSlotAttributes: eight Boolean
 * flags, one for each suffix 20s, 24s, 30s, 35s, 40s, 45s, 48s and 53s. Each flag has a public
 * getter and a protected setter, so only subclasses can write it. AbstractCntrSlotAttributes sets
 * all eight to FALSE in its constructor, so its instances start with every flag off.
 */
package com.talbero.argo.business.model;

import com.talbero.spatial.business.model.AbstractSlotAttributes;

import java.io.Serializable;

/**
 * Persistent fields of the CntrSlotAttributes entity.
 */
@SuppressWarnings({"rawtypes", "unused"})
public abstract class AbstractCntrSlotAttributesHbr extends AbstractSlotAttributes implements Serializable {

    // Returns the wrapper object and not a primitive, so the value can be null if no setter has
    // run. Unboxing it directly would then throw NullPointerException.
    public Boolean getAcsaAllows20s() {
        return acsaAllows20s;
    }

    protected void setAcsaAllows20s(Boolean acsaAllows20s) {
        this.acsaAllows20s = acsaAllows20s;
    }

	public Boolean getAcsaAllows24s() {
		return acsaAllows24s;
	}

	protected void setAcsaAllows24s(Boolean acsaAllows24s) {
		this.acsaAllows24s = acsaAllows24s;
	}

	public Boolean getAcsaAllows30s() {
		return acsaAllows30s;
	}

	protected void setAcsaAllows30s(Boolean acsaAllows30s) {
		this.acsaAllows30s = acsaAllows30s;
	}

	public Boolean getAcsaAllows35s() {
		return acsaAllows35s;
	}

	protected void setAcsaAllows35s(Boolean acsaAllows35s) {
		this.acsaAllows35s = acsaAllows35s;
	}

	public Boolean getAcsaAllows40s() {
		return acsaAllows40s;
	}

	protected void setAcsaAllows40s(Boolean acsaAllows40s) {
		this.acsaAllows40s = acsaAllows40s;
	}

	public Boolean getAcsaAllows45s() {
		return acsaAllows45s;
	}

	protected void setAcsaAllows45s(Boolean acsaAllows45s) {
		this.acsaAllows45s = acsaAllows45s;
	}

	public Boolean getAcsaAllows48s() {
		return acsaAllows48s;
	}

	protected void setAcsaAllows48s(Boolean acsaAllows48s) {
		this.acsaAllows48s = acsaAllows48s;
	}

	public Boolean getAcsaAllows53s() {
		return acsaAllows53s;
	}

	protected void setAcsaAllows53s(Boolean acsaAllows53s) {
		this.acsaAllows53s = acsaAllows53s;
	}

	// The fields are Boolean objects, not primitives, so each one holds null until a setter
	// assigns it.
	private Boolean acsaAllows20s;
	private Boolean acsaAllows24s;
	private Boolean acsaAllows30s;
	private Boolean acsaAllows35s;
	private Boolean acsaAllows40s;
	private Boolean acsaAllows45s;
	private Boolean acsaAllows48s;
	private Boolean acsaAllows53s;


}
