/*
 * Defines the billing privileges as static constants. PrivilegeFactory.valueOf builds each one
 * from its name when the class loads.
 */
package com.talbero.billing.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

/**
 * Billing privileges.
 */
public class BillingPrivs {

    /**
     * The private constructor stops instantiation, since the class only carries constants.
     */
    private BillingPrivs() {}

    /**
     * Each name is a plain string given to PrivilegeFactory.valueOf, so a misspelling compiles and
     * yields a privilege under the wrong name.
     */
    public static final IPrivilege CONTRACT_EDIT = PrivilegeFactory.valueOf("CONTRACT_EDIT");
    public static final IPrivilege CUSTOMER_EDIT = PrivilegeFactory.valueOf("CUSTOMER_EDIT");
    public static final IPrivilege INVOICE_ADDRESS_EDIT = PrivilegeFactory.valueOf("INVOICE_ADDRESS_EDIT");
    public static final IPrivilege INVOICE_DISCOUNT_MANAGE = PrivilegeFactory.valueOf("INVOICE_DISCOUNT_MANAGE");
    public static final IPrivilege INVOICE_FLEX_FIELDS_EDIT = PrivilegeFactory.valueOf("INVOICE_FLEX_FIELDS_EDIT");
    public static final IPrivilege INVOICE_ITEM_EDIT = PrivilegeFactory.valueOf("INVOICE_ITEM_EDIT");
    public static final IPrivilege INVOICE_ITEM_VIEW = PrivilegeFactory.valueOf("INVOICE_ITEM_VIEW");
    public static final IPrivilege INVOICE_NOTES_EDIT = PrivilegeFactory.valueOf("INVOICE_NOTES_EDIT");
}

