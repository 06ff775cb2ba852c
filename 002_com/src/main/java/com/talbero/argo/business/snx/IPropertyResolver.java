package com.talbero.argo.business.snx;

import com.talbero.framework.util.BizViolation;

/**
 * Resolves the value of a property given in an SNX document (as text) to the object it names.
 */
public interface IPropertyResolver {

    /**
     * @return the object the text value names
     * @throws BizViolation if the value names nothing valid
     */
    Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation;
}
