/*
 * Sends one auto-invoice extension call to one of five EAutoInvoiceInterceptor methods. The method
 * is chosen by the method name in the context, and it receives the map stored under
 * "AUTOINVOICE_ARGS". The extension itself is found by the context's class name, as in the other
 * name-based handlers here.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.EAutoInvoiceInterceptor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AutoInvoiceInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, EAutoInvoiceInterceptor, ArgoExtensionResponse> implements IAutoInvoiceExtensionHandler {

    /**
     * These strings are the method names callers put in the context. Matching one of them selects
     * a branch in safeInvoke.
     */
    private static final String AUTOINVOICE_PRE_VALIDATE = "autoInvoicePreValidate";
    private static final String AUTOINVOICE_VSL_VISIT_PRE_VALIDATE = "autoInvoiceVslVisitPreValidate";
    private static final String AUTOINVOICE_VALIDATE_BILLTO_CUSTOMER = "autoInvoiceValidateBillToCustomer";
    private static final String AUTOINVOICE_VALIDATE_CONTRACT_CUSTOMER = "autoInvoiceValidateContractCustomer";
    private static final String AUTOINVOICE_POST_INTERCEPTOR = "autoInvoicePostInterceptor";

    @Override
    protected void safeInvoke(ArgoExtensionContext inContext, EAutoInvoiceInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        Map inMap = (Map) inContext.getParameters().get("AUTOINVOICE_ARGS");
        // The first name must match exactly, while the other four match regardless of case. For
        // example, "autoinvoicepostinterceptor" still selects autoInvoicePostInterceptor.
        if (AUTOINVOICE_PRE_VALIDATE.equals(inContext.getMethodName())) {
            inInterceptor.autoInvoicePreValidate(inMap);
        } else if (AUTOINVOICE_VSL_VISIT_PRE_VALIDATE.equalsIgnoreCase(inContext.getMethodName())) {
            inInterceptor.autoInvoiceVslVisitPreValidate(inMap);
        } else if (AUTOINVOICE_VALIDATE_BILLTO_CUSTOMER.equalsIgnoreCase(inContext.getMethodName())) {
            inInterceptor.autoInvoiceValidateBillToCustomer(inMap);
        } else if (AUTOINVOICE_VALIDATE_CONTRACT_CUSTOMER.equalsIgnoreCase(inContext.getMethodName())) {
            inInterceptor.autoInvoiceValidateContractCustomer(inMap);
        } else if (AUTOINVOICE_POST_INTERCEPTOR.equalsIgnoreCase(inContext.getMethodName())) {
            inInterceptor.autoInvoicePostInterceptor(inMap);
        }
        inResponse.setStatus(ExtensionResponseStatus.OK);
    }

    @Override
    @Nullable
    protected IExtension getCodeExtension(ArgoExtensionContext inContext, ArgoExtensionResponse inResponse) {
        // The lookup uses only the class name; the method name matters only once the extension has
        // been loaded.
        IExtension extension = findExtensionByName(inContext, inContext.getClassName(), inResponse);
        return extension;
    }

    @Override
    @NotNull
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }
}
