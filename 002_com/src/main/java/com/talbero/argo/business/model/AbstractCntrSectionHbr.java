/*
 * Persistent state of a container section on top of AbstractSection: a default door direction and
 * the allowed section lengths. The setters are protected, so only subclasses write these fields.
 * AbstractCntrSection sets both to ANY in its constructor and makes door direction changeable
 * through its public update method.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.SectionDoorDirectionEnum;
import com.talbero.argo.business.atoms.SectionLengthsAllowedEnum;
import com.talbero.spatial.business.model.block.AbstractSection;

import java.io.Serializable;

/**
 * Persistent fields of the CntrSection entity.
 */
@SuppressWarnings({"rawtypes", "unused"})
public abstract class AbstractCntrSectionHbr extends AbstractSection implements Serializable {

    public SectionDoorDirectionEnum getAcnsnDefaultDoorDirections() {
        return acnsnDefaultDoorDirections;
    }

    protected void setAcnsnDefaultDoorDirections(SectionDoorDirectionEnum acnsnDefaultDoorDirections) {
        this.acnsnDefaultDoorDirections = acnsnDefaultDoorDirections;
    }

    public SectionLengthsAllowedEnum getAcnsnLengthsAllowed() {
        return acnsnLengthsAllowed;
    }

    protected void setAcnsnLengthsAllowed(SectionLengthsAllowedEnum acnsnLengthsAllowed) {
        this.acnsnLengthsAllowed = acnsnLengthsAllowed;
    }

	// Both fields are enum references and start as null until a subclass constructor sets them.
	private SectionDoorDirectionEnum acnsnDefaultDoorDirections;
	private SectionLengthsAllowedEnum acnsnLengthsAllowed;

}
