/*
 * Holds the inputs for one billing extension call: the user context, the gkey of the Extension
 * record to run, a trigger point, and either an Invoice or an InvoiceDiscount depending on which
 * constructor built it. InvoiceInterceptor creates it through the static factories and then sets
 * the trigger point. InvoiceInterceptionHandler reads the gkey to load the extension. The other
 * fields are plain mutable properties.
 */
package com.talbero.billing.extension.handlers;

import com.talbero.billing.business.atoms.BillingTriggerPointEnum;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Map;

public class BillingExtensionContext extends AbstractExtensionContext {

    /**
     * Each constructor sets only one of _invoice and _invoiceDiscount and leaves the other null.
     * setInvoiceDiscount can fill in the second one later.
     */
    private Invoice _invoice;
    private BillingTriggerPointEnum _triggerPointEnum;
    private Serializable _extensionGkey;
    private InvoiceDiscount _invoiceDiscount;
    private String _methodName;
    private String _className;
    /**
     * Stored here as well as being passed to super, so getUserContext returns this field, and
     * setUserContext can replace it.
     */
    private UserContext _userContext;
    private Map _params;

    public BillingExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, Invoice inInvoice) {
        super(inUserContext);
        this._userContext = inUserContext;
        this._extensionGkey = inExtensionGkey;
        this._invoice = inInvoice;
    }

    public BillingExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, InvoiceDiscount inInvoiceDiscount) {
        super(inUserContext);
        this._userContext = inUserContext;
        this._extensionGkey = inExtensionGkey;
        this._invoiceDiscount = inInvoiceDiscount;
    }


    /**
     * The factories match the constructors one to one. Which overload runs depends on the static
     * type of the third argument, Invoice or InvoiceDiscount.
     */
    public static BillingExtensionContext createExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, Invoice inInvoice) {
        return new BillingExtensionContext(inUserContext, inExtensionGkey, inInvoice);
    }

    public static BillingExtensionContext createExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, InvoiceDiscount inInvoiceDiscount) {
        return new BillingExtensionContext(inUserContext, inExtensionGkey, inInvoiceDiscount);
    }


    public Invoice getInvoice() {
        return _invoice;
    }

    public String getMethodName() {
        return _methodName;
    }

    @Override
    public String getBriefDescription() {
        return _className;
    }

    public String getClassName() {
        return _className;
    }

    public Serializable getExtensionGkey() {
        return _extensionGkey;
    }

    public void setExtensionGkey(Serializable inExtensionGkey) {
        _extensionGkey = inExtensionGkey;
    }

    public BillingTriggerPointEnum getTriggerPointEnum() {
        return _triggerPointEnum;
    }

    /**
     * The factories leave the trigger point null, so callers set it after creating the context.
     */
    public void setTriggerPointEnum(BillingTriggerPointEnum _triggerPointEnum) {
        this._triggerPointEnum = _triggerPointEnum;
    }

    public Map getParams() {
        return _params;
    }

    public void setParams(Map inParams) {
        _params = inParams;
    }

    @Override
    public UserContext getUserContext() {
        return _userContext;
    }

    public void setUserContext(UserContext inUserContext) {
        _userContext = inUserContext;
    }

    public InvoiceDiscount getInvoiceDiscount() {
        return _invoiceDiscount;
    }

    public void setInvoiceDiscount(InvoiceDiscount inInvoiceDiscount) {
        _invoiceDiscount = inInvoiceDiscount;
    }
}
