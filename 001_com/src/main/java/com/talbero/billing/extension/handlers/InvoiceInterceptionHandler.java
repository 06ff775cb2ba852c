/*
 * Runs the invoice extension chosen by gkey. getCodeExtension loads the Extension row whose
 * primary key equals the context's gkey. safeInvoke then passes the whole BillingExtensionContext
 * to interceptInvoiceGeneration, so one interceptor receives the trigger point along with the
 * invoice or discount.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.business.Extension;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.billing.EInvoiceInterceptor;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entry point to invoke Before Invoice Generate, After Invoice Generate, and Invoice Discount Calculation.
 */
public class InvoiceInterceptionHandler extends AbstractExtensionHandler<BillingExtensionContext, EInvoiceInterceptor, ArgoExtensionResponse> implements IInvoiceInterceptionHandler {
    @Override
    protected void safeInvoke(BillingExtensionContext inContext, EInvoiceInterceptor inInterceptor, ArgoExtensionResponse inResponse) {
        // Unlike the map-based handlers, this method sets no response status.
        inInterceptor.interceptInvoiceGeneration(inContext);
    }

    @Override
    @Nullable
    protected IExtension getCodeExtension(BillingExtensionContext inContext, ArgoExtensionResponse inResponse) {
            // The lookup goes by gkey rather than by class name, since InvoiceInterceptor fills
            // only the gkey from the configured Extension.
            DomainQuery dq = QueryUtils.createDomainQuery("Extension");
        dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_GKEY, inContext.getExtensionGkey()));
        // Scoping is turned off for this query, so the gkey match is the only filter this code
        // adds.
        dq.setScopingEnabled(false);
        Serializable[] extensionGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // Only the first key found is loaded. A null or empty result returns null, which the
        // @Nullable contract allows.
        if (extensionGkeys != null && extensionGkeys.length != 0) {
            return (IExtension) HibernateApi.getInstance().load(Extension.class, extensionGkeys[0]);
        }

        return null;
    }

    @Override
    @NotNull
    protected ArgoExtensionResponse createExtensionResponse() {
        return new ArgoExtensionResponse();
    }
}
