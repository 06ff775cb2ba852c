package com.talbero.argo.business.security;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

/**
 * A field of a securable entity that refers to a business unit in a role. A user affiliated with business
 * units of that role sees the entity only if the field refers to one of them (or, if null values are viewed,
 * is null).
 */
public class BizFieldEntry implements Serializable {

    private final MetafieldId _fieldId;
    private final BizRoleEnum _bizRole;
    private final boolean _nullViewed;

    public BizFieldEntry(MetafieldId inFieldId, BizRoleEnum inBizRole, boolean inNullViewed) {
        _fieldId = inFieldId;
        _bizRole = inBizRole;
        _nullViewed = inNullViewed;
    }

    public MetafieldId getFieldId() {
        return _fieldId;
    }

    public BizRoleEnum getBizRole() {
        return _bizRole;
    }

    /**
     * @return true if an entity whose field is null is visible to the affiliated users
     */
    public boolean isNullViewed() {
        return _nullViewed;
    }

    public String toString() {
        return _fieldId + ":" + _bizRole + (_nullViewed ? "(null viewed)" : "");
    }
}
