/*
 * Declares one auto-invoice generation entry point, fed a raw untyped job parameter map and
 * allowed to raise BizViolation.
 */
package com.talbero.billing.business.api;

import com.talbero.framework.util.BizViolation;

import java.util.Map;

public interface AutoInvoiceGenerationManager {
    public static final String BEAN_ID = "autoInvoiceGenerationManager";

    public void autoInvoiceGenerateForGroovyJob(Map jobParams)
            throws BizViolation;


}
