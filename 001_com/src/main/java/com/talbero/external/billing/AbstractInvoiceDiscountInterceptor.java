package com.talbero.external.billing;

/**
 * Base class for code extensions that add invoice discount logic.
 */
public abstract class AbstractInvoiceDiscountInterceptor extends AbstractInvoiceInterceptor {
}
