/*
 * Sends billing events to code extensions configured on billing data. The two invoice methods read
 * the pre- or post-intercept Extension from the invoice's InvoiceType, and the discount method
 * reads it from the discount's DiscountRate. When an extension is set, a BillingExtensionContext
 * holding its gkey, the entity and a trigger point goes to the shared invoice interception handler
 * bean. When none is set, the caller gets a new response with status NO_EXTENSION rather than
 * null.
 */
package com.talbero.billing.extension;

import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.business.atoms.BillingTriggerPointEnum;
import com.talbero.billing.business.model.DiscountRate;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.extension.handlers.BillingExtensionContext;
import com.talbero.billing.extension.handlers.IInvoiceInterceptionHandler;
import com.talbero.extension.business.Extension;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;

public class InvoiceInterceptor {
    /**
     * Both inInvoice and its InvoiceType are dereferenced without checks, so neither may be null.
     */
    public static ArgoExtensionResponse invokeBeforeInvoiceGenerate(UserContext inUserContext, Invoice inInvoice) {
        InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
        Extension interceptionExtension = invoiceType.getInvtypePreInterceptExtension();
        if (interceptionExtension != null) {
            BillingExtensionContext ctx = BillingExtensionContext.createExtensionContext(inUserContext, interceptionExtension.getExtGkey(), inInvoice);
            // The trigger point lets one handler bean serve the before, after and discount calls.
            // The other two methods differ only in which extension they read and which enum value
            // they set here.
            ctx.setTriggerPointEnum(BillingTriggerPointEnum.BEFORE);
            return getInvoiceInterceptionHandler().invoke(ctx);
        }
        return getNoExtensionResponse();
    }

    public static ArgoExtensionResponse invokeAfterInvoiceGenerate(UserContext inUserContext, Invoice inInvoice) {
        InvoiceType invoiceType = inInvoice.getInvoiceInvoiceType();
        Extension interceptionExtension = invoiceType.getInvtypePostInterceptExtension();
        if (interceptionExtension != null) {
            BillingExtensionContext ctx = BillingExtensionContext.createExtensionContext(inUserContext, interceptionExtension.getExtGkey(), inInvoice);
            ctx.setTriggerPointEnum(BillingTriggerPointEnum.AFTER);
            return getInvoiceInterceptionHandler().invoke(ctx);
        }
        return getNoExtensionResponse();
    }

    public static ArgoExtensionResponse invokeCalculateInvoiceDiscount(UserContext inUserContext, InvoiceDiscount inInvoiceDiscount) {
        DiscountRate discountRate = inInvoiceDiscount.getInvdisDiscountRate();
        // A discount with no rate is handled like a rate with no extension: it falls through to
        // the NO_EXTENSION response.
        Extension discountExternsion = discountRate != null ? discountRate.getDisrateExtension() : null;
        if (discountExternsion != null) {
            BillingExtensionContext ctx = BillingExtensionContext.createExtensionContext(inUserContext, discountExternsion.getExtGkey(), inInvoiceDiscount);
            ctx.setTriggerPointEnum(BillingTriggerPointEnum.DISCOUNT);
            return getInvoiceInterceptionHandler().invoke(ctx);
        }
        return getNoExtensionResponse();
    }


    /**
     * Fetches the bean from the application context on every call. The cast assumes the bean
     * registered under BEAN_ID implements IInvoiceInterceptionHandler.
     */
    public static IInvoiceInterceptionHandler getInvoiceInterceptionHandler() {
        return (IInvoiceInterceptionHandler) PortalApplicationContext.getBean(IInvoiceInterceptionHandler.BEAN_ID);
    }

    private static ArgoExtensionResponse getNoExtensionResponse() {
        ArgoExtensionResponse response = new ArgoExtensionResponse();
        response.setStatus(ExtensionResponseStatus.NO_EXTENSION);
        return response;

    }
}
