package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.SectionDoorDirectionEnum;
import com.talbero.argo.business.atoms.SectionLengthsAllowedEnum;

/**
 * An implementation of the CntrSection entity. It manages the behavior of the entity and extends
 * the AbstractCntrSectionHbr class, which holds the persistent fields.
 */
@SuppressWarnings("unused")
public abstract class AbstractCntrSection extends AbstractCntrSectionHbr {

    /**
     * Both settings start as ANY, so a new section never holds null for them.
     */
    public AbstractCntrSection() {
        super();
        setAcnsnDefaultDoorDirections(SectionDoorDirectionEnum.ANY);
        setAcnsnLengthsAllowed(SectionLengthsAllowedEnum.ANY);
    }

    /**
     * The setter is protected, so this is the public way to change the door direction.
     */
    public void updateAcnsnDefaultDoorDirections(SectionDoorDirectionEnum inSectionDoorDirection) {
        setAcnsnDefaultDoorDirections(inSectionDoorDirection);
    }
}
