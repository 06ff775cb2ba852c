package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.BizViolation;

/**
 * Raised when no equipment has the id looked for.
 */
public class EqNotFoundException extends BizViolation {

    public EqNotFoundException(String inEqId) {
        super(ArgoPropertyKeys.EQUIPMENT_NOT_FOUND, null, null, null, inEqId);
    }
}
