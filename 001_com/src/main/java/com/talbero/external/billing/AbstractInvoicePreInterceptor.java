package com.talbero.external.billing;

/**
 * Base class for code extensions that add invoice logic before invoice generation.
 */
public abstract class AbstractInvoicePreInterceptor extends AbstractInvoiceInterceptor {
}
