/*
 * Declares eight billing entity constants, each pairing a key and two resource keys with the fully
 * qualified name of a model class. Every static accessor hands this class object to the inherited
 * LogicalEntityEnum helpers, so each lookup or listing is scoped to this class.
 * getMappingClassName returns the name of the matching class in the persistence atoms package.
 */
package com.talbero.billing.business.atoms;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the logical billing entities and the domain classes they map to.
 */
public class BillingLogicalEntityEnum extends LogicalEntityEnum {

    /**
     * Arguments are, in order: the key, the description resource key, the code resource key, the
     * background colour, the foreground colour, the icon path, and the model class name. Here the
     * colours and icon path are empty strings. The model class is a plain string, so renaming that
     * class is not caught at compile time.
     */
    public static final BillingLogicalEntityEnum INVOICE = new BillingLogicalEntityEnum("INVOICE", "atom.BillingLogicalEntityEnum.INVOICE.description", "atom.BillingLogicalEntityEnum.INVOICE.code", "", "", "", "com.talbero.billing.business.model.Invoice");
    public static final BillingLogicalEntityEnum INVOICE_TYPE = new BillingLogicalEntityEnum("INVOICE_TYPE", "atom.BillingLogicalEntityEnum.INVOICE_TYPE.description", "atom.BillingLogicalEntityEnum.INVOICE_TYPE.code", "", "", "", "com.talbero.billing.business.model.InvoiceType");
    public static final BillingLogicalEntityEnum SERVICE_TYPE = new BillingLogicalEntityEnum("SERVICE_TYPE", "atom.BillingLogicalEntityEnum.SERVICE_TYPE.description", "atom.BillingLogicalEntityEnum.SERVICE_TYPE.code", "", "", "", "com.talbero.billing.business.model.ServiceType");
    public static final BillingLogicalEntityEnum CONTRACT = new BillingLogicalEntityEnum("CONTRACT", "atom.BillingLogicalEntityEnum.CONTRACT.description", "atom.BillingLogicalEntityEnum.CONTRACT.code", "", "", "", "com.talbero.billing.business.model.Contract");
    public static final BillingLogicalEntityEnum CUSTOMER = new BillingLogicalEntityEnum("CUSTOMER", "atom.BillingLogicalEntityEnum.CUSTOMER.description", "atom.BillingLogicalEntityEnum.CUSTOMER.code", "", "", "", "com.talbero.billing.business.model.Customer");
    public static final BillingLogicalEntityEnum TARIFF = new BillingLogicalEntityEnum("TARIFF", "atom.BillingLogicalEntityEnum.TARIFF.description", "atom.BillingLogicalEntityEnum.TARIFF.code", "", "", "", "com.talbero.billing.business.model.Tariff");
    public static final BillingLogicalEntityEnum PAYMENT = new BillingLogicalEntityEnum("PAYMENT", "atom.BillingLogicalEntityEnum.PAYMENT.description", "atom.BillingLogicalEntityEnum.PAYMENT.code", "", "", "", "com.talbero.billing.business.model.Payment");
    public static final BillingLogicalEntityEnum BILLING_SETTING = new BillingLogicalEntityEnum("BILLING_SETTING", "atom.BillingLogicalEntityEnum.BILLING_SETTING.description", "atom.BillingLogicalEntityEnum.BILLING_SETTING.code", "", "", "", "com.talbero.billing.business.model.BillingSetting");


    /**
     * Calling any static method here initializes the class first, so the constants above exist
     * before the inherited lookup runs. The cast assumes that lookup returns an instance of the
     * class it is given.
     */
    public static BillingLogicalEntityEnum getEnum(String inName) {
        return((BillingLogicalEntityEnum)getEnum(BillingLogicalEntityEnum.class, inName));
    }

    /**
     * The map, list, collection and iterator returned here are raw types, so callers must cast
     * what they take out of them.
     */
    public static Map getEnumMap() {
        return(getEnumMap(BillingLogicalEntityEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(BillingLogicalEntityEnum.class));
    }

    /**
     * Gives the same result as getEnumList, returned as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(BillingLogicalEntityEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(BillingLogicalEntityEnum.class));
    }

    /**
     * Being protected, the constructor can be called only from this class, its subclasses and this
     * package.
     */
    protected BillingLogicalEntityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String inDomainClass) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inDomainClass);
    }

    @Override
    public String getMappingClassName(){
        // The persistence class is named by a string, which must be kept in step with that class
        // by hand.
        return("com.talbero.billing.persistence.atoms.UserTypeBillingLogicalEntityEnum");
    }
}
