package com.talbero.argo.portal;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.io.Serializable;

/**
 * The class which gives information of an object when it is converted to logical entities.
 *
 */
public class LogicalEntityIdentifier implements Serializable {
    private Serializable _gkey;
    private LogicalEntityEnum _logicalEntity;

    /**
     * Pairs a gkey with the logical entity it was converted to; both values are kept exactly as
     * passed, null included.
     */
    public LogicalEntityIdentifier(Serializable inGkey, LogicalEntityEnum inLogicalEntity) {
        _gkey = inGkey;
        _logicalEntity = inLogicalEntity;
    }

    public Serializable getGkey() {
        return _gkey;
    }

    public LogicalEntityEnum getLogicalEntity() {
        return _logicalEntity;
    }

}
