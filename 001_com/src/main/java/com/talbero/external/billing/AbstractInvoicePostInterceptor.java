package com.talbero.external.billing;

/**
 * Base class for code extensions that add invoice logic after invoice generation.
 */
public abstract class AbstractInvoicePostInterceptor extends AbstractInvoiceInterceptor {
}
