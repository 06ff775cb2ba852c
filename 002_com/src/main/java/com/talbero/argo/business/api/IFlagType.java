package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;

/**
 * A type of hold or permission.
 */
public interface IFlagType {

    String getId();

    String getDescription();

    LogicalEntityEnum getAppliesTo();

    FlagPurposeEnum getPurpose();

    /**
     * The id of the view (hold/permission view) the flag type belongs to.
     */
    String getHpvId();

    boolean isFlagReferenceIdRequired();

    boolean isFlagReferenceIdUnique();

    /**
     * Whether the flag may be applied more than once to the same entity, as stored; null when not set.
     */
    Boolean getFlgtypIsMultipleAllowed();

    /**
     * True when the flag may be applied more than once to the same entity; a value that is not
     * set counts as false.
     */
    default Boolean isFlagMultipleAllowed() {
        return Boolean.TRUE.equals(getFlgtypIsMultipleAllowed());
    }
}
