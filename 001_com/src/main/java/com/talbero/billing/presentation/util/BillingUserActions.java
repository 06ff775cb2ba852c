/*
 * Holds the named user actions of the billing screens as shared constants. Each one is made by
 * UserAction.valueOf with a string equal to the field's own name. Callers refer to these fields
 * instead of repeating the strings, so changing a string changes the key for every user of that
 * field.
 */
package com.talbero.billing.presentation.util;

import com.talbero.framework.presentation.util.UserAction;

public abstract class BillingUserActions {

    /**
     * Together with abstract, the private constructor stops the class from being created or
     * extended outside itself; only its static fields are meant for use.
     */
    private BillingUserActions() {
    }

    /**
     * All constants are set when the class is first initialized, in declaration order.
     */
    public static final UserAction BIL_CUSTOMER_INSPECT = UserAction.valueOf("BIL_CUSTOMER_INSPECT");
    /**
     * Invoice actions for inspecting, editing, finalizing, recalculating, deleting and generating.
     */
    public static final UserAction BIL_INVOICE_INSPECT = UserAction.valueOf("BIL_INVOICE_INSPECT");
    public static final UserAction BIL_INVOICE_EDIT = UserAction.valueOf("BIL_INVOICE_EDIT");
    public static final UserAction BIL_INVOICE_FINALIZE = UserAction.valueOf("BIL_INVOICE_FINALIZE");
    public static final UserAction BIL_INVOICE_RECALC = UserAction.valueOf("BIL_INVOICE_RECALC");
    public static final UserAction BIL_INVOICE_DELETE = UserAction.valueOf("BIL_INVOICE_DELETE");
    public static final UserAction BIL_INVOICE_GENERATE = UserAction.valueOf("BIL_INVOICE_GENERATE");
    /**
     * Merge actions move items to an existing target invoice or to a new invoice; the next action
     * undoes a merge.
     */
    public static final UserAction BIL_INVOICE_MERGE_ITEMS_TO_TARGET = UserAction.valueOf("BIL_INVOICE_MERGE_ITEMS_TO_TARGET");
    public static final UserAction BIL_INVOICE_MERGE_ITEMS_TO_NEW_INVOICE = UserAction.valueOf("BIL_INVOICE_MERGE_ITEMS_TO_NEW_INVOICE");
    public static final UserAction BIL_INVOICE_UNDO_MERGE = UserAction.valueOf("BIL_INVOICE_UNDO_MERGE");
    /**
     * Payment, printing, discard and navigation actions on invoices and their items and payments.
     */
    public static final UserAction BIL_INVOICE_RECORD_PAYMENT = UserAction.valueOf("BIL_INVOICE_RECORD_PAYMENT");
    public static final UserAction BIL_PRINT_INVOICES = UserAction.valueOf("BIL_PRINT_INVOICES");
    public static final UserAction BIL_CONSOLE_PRINT = UserAction.valueOf("BIL_CONSOLE_PRINT");
    public static final UserAction BIL_DISCARD_INVOICE = UserAction.valueOf("BIL_DISCARD_INVOICE");
    public static final UserAction BIL_SHOW_INVOICE = UserAction.valueOf("BIL_SHOW_INVOICE");
    public static final UserAction BIL_OPEN_INVOICE_ITEM = UserAction.valueOf("BIL_OPEN_INVOICE_ITEM");
    public static final UserAction BIL_SHOW_PAYMENTS = UserAction.valueOf("BIL_SHOW_PAYMENTS");
    /**
     * Setup actions for missing event types, tariffs, rules and contracts.
     */
    public static final UserAction BIL_CREATE_MISSING_EVENT_TYPE = UserAction.valueOf("BIL_CREATE_MISSING_EVENT_TYPE");
    public static final UserAction BIL_COPY_TARIFFS_AND_RULES_TO = UserAction.valueOf("BIL_COPY_TARIFFS_AND_RULES_TO");
    public static final UserAction BIL_COPY_TARIFF_RULE_TO_TODAY = UserAction.valueOf("BIL_COPY_TARIFF_RULE_TO_TODAY");
    public static final UserAction BIL_CLONE_CONTRACT = UserAction.valueOf("BIL_CLONE_CONTRACT");
    public static final UserAction BIL_CREDIT_FINALIZE = UserAction.valueOf("BIL_CREDIT_FINALIZE");
    
    /**
     * Six actions fetch customers from APEX, one for each kind in the name: agent, LINEOP, other,
     * railroad, shipper and trucking.
     */
    public static final UserAction BIL_GET_AGENT_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_AGENT_CUSTOMERS_FROM_APEX");
    public static final UserAction BIL_GET_LINEOP_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_LINEOP_CUSTOMERS_FROM_APEX");
	public static final UserAction BIL_GET_OTHER_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_OTHER_CUSTOMERS_FROM_APEX");
	public static final UserAction BIL_GET_RAILROAD_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_RAILROAD_CUSTOMERS_FROM_APEX");
	public static final UserAction BIL_GET_SHIPPER_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_SHIPPER_CUSTOMERS_FROM_APEX");
	public static final UserAction BIL_GET_TRUCKING_CUSTOMERS_FROM_APEX = UserAction.valueOf("BIL_GET_TRUCKING_CUSTOMERS_FROM_APEX");
    /**
     * Crediting a whole invoice or part of it.
     */
    public static final UserAction CREDIT_ALL = UserAction.valueOf("CREDIT_ALL");
    public static final UserAction CREDIT_PARTIAL = UserAction.valueOf("CREDIT_PARTIAL");

    /**
     * Invoice selection and batch generation, including launching generation for queued batch
     * invoices.
     */
    public static final UserAction SELECT_INVOICE = UserAction.valueOf("SELECT_INVOICE");
    public static final UserAction BIL_INVOICE_GENERATE_FROM_BATCH = UserAction.valueOf("BIL_INVOICE_GENERATE_FROM_BATCH");
    public static final UserAction LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE = UserAction.valueOf("LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE");
    public static final UserAction BIL_COPY_TARIFF_RATE_TO_TODAY = UserAction.valueOf("BIL_COPY_TARIFF_RATE_TO_TODAY");

    /**
     * Showing an invoice from a payment item or from a discount type.
     */
    public static final UserAction BIL_PAYMENT_ITEM_SHOW_INVOICE = UserAction.valueOf("BIL_PAYMENT_ITEM_SHOW_INVOICE");
    public static final UserAction BIL_DISCOUNT_TYPE_SHOW_INVOICE = UserAction.valueOf("BIL_DISCOUNT_TYPE_SHOW_INVOICE");

    /**
     * Creating an invoice credit or an open credit.
     */
    public static final UserAction BIL_CREATE_INVOICE_CREDIT = UserAction.valueOf("BIL_CREATE_INVOICE_CREDIT");
    public static final UserAction BIL_CREATE_OPEN_CREDIT = UserAction.valueOf("BIL_CREATE_OPEN_CREDIT");
    public static final UserAction BIL_GET_COMMODITIES_FROM_APEX = UserAction.valueOf("BIL_GET_COMMODITIES_FROM_APEX");

    /**
     * Opens the credit inspector.
     */
    public static final UserAction BIL_CREDIT_INSPECT = UserAction.valueOf("BIL_CREDIT_INSPECT");
    
    /**
     * View actions for archived unit events and their cargo, IBOB, intended IBOB, flex field and
     * string flex field data.
     */
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT");
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT_CARGO = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT_CARGO");
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT_IBOB = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT_IBOB");
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT_INTENDED_IBOB = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT_INTENDED_IBOB");
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT_FLEX_FIELD = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT_FLEX_FIELD");
    public static final UserAction BIL_VIEW_ARCHIVE_UNIT_EVENT_STRING_FLEX_FIELD = UserAction.valueOf("BIL_VIEW_ARCHIVE_UNIT_EVENT_STRING_FLEX_FIELD");
    
    /**
     * View actions for archived marine events, their dates and flex fields.
     */
    public static final UserAction BIL_VIEW_ARCHIVE_MARINE_EVENT = UserAction.valueOf("BIL_VIEW_ARCHIVE_MARINE_EVENT");
    public static final UserAction BIL_VIEW_ARCHIVE_MARINE_EVENT_DATE = UserAction.valueOf("BIL_VIEW_ARCHIVE_MARINE_EVENT_DATE");
    public static final UserAction BIL_VIEW_ARCHIVE_MARINE_FLEX_FIELD = UserAction.valueOf("BIL_VIEW_ARCHIVE_MARINE_FLEX_FIELD");


    /**
     * View actions for archived appointment events, units and flex fields.
     */
    public static final UserAction BIL_VIEW_ARCHIVE_APPOINTMENT_EVENT = UserAction.valueOf("BIL_VIEW_ARCHIVE_APPOINTMENT_EVENT");
    public static final UserAction BIL_VIEW_ARCHIVE_APPOINTMENT_UNIT = UserAction.valueOf("BIL_VIEW_ARCHIVE_APPOINTMENT_UNIT");
    public static final UserAction BIL_VIEW_ARCHIVE_APPOINTMENT_FLEX_FIELD = UserAction.valueOf("BIL_VIEW_ARCHIVE_APPOINTMENT_FLEX_FIELD");
    
    /**
     * Inspectors for archived invoices and archived credits.
     */
    public static final UserAction BIL_ARCHIVE_INVOICE_INSPECTOR = UserAction.valueOf("BIL_ARCHIVE_INVOICE_INSPECTOR");
    public static final UserAction BIL_ARCHIVE_CREDIT_INSPECTOR = UserAction.valueOf("BIL_ARCHIVE_CREDIT_INSPECTOR");

    /**
     * Forms for archived invoice payments, invoice credit items and payment items.
     */
    public static final UserAction BIL_FORM_ARCHIVE_INVOICE_PAYMENT = UserAction.valueOf("BIL_FORM_ARCHIVE_INVOICE_PAYMENT");
    public static final UserAction BIL_FORM_ARCHIVE_INVOICE_CREDIT_ITEM_VIEW = UserAction.valueOf("BIL_FORM_ARCHIVE_INVOICE_CREDIT_ITEM_VIEW");
    public static final UserAction BIL_FORM_ARCHIVE_PAYMENT_ITEMS = UserAction.valueOf("BIL_FORM_ARCHIVE_PAYMENT_ITEMS");

    /**
     * Viewing chargeable and tariff rate information.
     */
    public static final UserAction VIEW_CHARGEABLE_INFO = UserAction.valueOf("VIEW_CHARGEABLE_INFO");
    public static final UserAction VIEW_TARIFF_RATE_INFO = UserAction.valueOf("VIEW_TARIFF_RATE_INFO");
    /**
     * Deleting a sequence and opening the auto-invoice log.
     */
    public static final UserAction BIL_SEQUENCE_DELETE = UserAction.valueOf("BIL_SEQUENCE_DELETE");
    public static final UserAction BIL_OPEN_AUTO_INVOICE_LOG = UserAction.valueOf("BIL_OPEN_AUTO_INVOICE_LOG");
    
}
