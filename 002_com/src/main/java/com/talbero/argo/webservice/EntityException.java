/*
 * A BizViolation that also carries the LogicalEntity it concerns, built either from an existing
 * violation or from a key, parameters and cause.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

public class EntityException extends BizViolation {
    LogicalEntity _logicalEntity;

    public EntityException(final BizViolation inBizViolation, final LogicalEntity inLogicalEntity) {
        // Only the message key and parameters are copied; the original violation is not kept as
        // the cause.
        super(inBizViolation.getMessageKey(), null, null, null, inBizViolation.getParms());
        _logicalEntity = inLogicalEntity;
    }

    public EntityException(final PropertyKey inKey, final Object[] inParms, final LogicalEntity inLogicalEntity, final Throwable inCause) {
        super(inKey, inCause, null, null, inParms);
        _logicalEntity = inLogicalEntity;
    }

    public LogicalEntity getLogicalEntity() {
        return _logicalEntity;
    }
}
