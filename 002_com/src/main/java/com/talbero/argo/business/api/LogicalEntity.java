package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * An entity that holds and permissions (flags) can be applied to.
 */
public interface LogicalEntity extends ValueSource {

    LogicalEntityEnum getLogicalEntityType();

    Serializable getPrimaryKey();

    /**
     * The natural id of the entity, as shown to users and saved on its flags.
     */
    String getLogEntityId();

    String getLogEntityParentId();

    Complex getLogEntityComplex();

    /**
     * Returns a violation when flags may not be applied to the entity now, else null.
     */
    BizViolation verifyApplyFlagToEntityAllowed();

    /**
     * Recomputes the values the entity derives from its active flags.
     */
    void calculateFlags();

    Object getField(MetafieldId inMetafieldId);

    String getEntityName();

    String getHumanReadableKey();
}
