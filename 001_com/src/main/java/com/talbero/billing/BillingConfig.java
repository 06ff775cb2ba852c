/*
 * Declares the billing settings as static configuration objects, each built once when the class
 * initializes. Every entry passes "CGO" first, then a group (WS, GLSPLIT, BATCHINV or CORE), then
 * a key equal to its field name, then a three-digit code. Within each group the code counts up
 * from "001" with no gaps. The two plain strings near the end supply the choices for the single
 * coded setting.
 */
package com.talbero.billing;

import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.configuration.XmlConfig;

public class BillingConfig {

    /**
     * The private constructor stops other classes from creating instances; all access goes through
     * the static fields.
     */
    private BillingConfig() {
    }

    /**
     * WS group, codes 001 to 010: five string entries for service addresses and credentials, then
     * three booleans, then two more string entries for the query account.
     */
    public static final StringConfig N4_WS_INVENTORY_URL =
            new StringConfig("CGO", "WS", "N4_WS_INVENTORY_URL", "001", "http://localhost:8280/apex/services/inventoryservice", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_WS_USERID =
            new StringConfig("CGO", "WS", "N4_WS_USERID", "002", "admin", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_WS_PASSWORD =
            new StringConfig("CGO", "WS", "N4_WS_PASSWORD", "003", "<password>", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_WS_SERVICES_URL =
            new StringConfig("CGO", "WS", "N4_WS_SERVICES_URL", "004", "http://localhost:8280/apex/services/servicesservice", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_UNIVERSAL_QUERY_URL =
            new StringConfig("CGO", "WS", "N4_UNIVERSAL_QUERY_URL", "005", "http://localhost:8280/apex/api/query", 9999, false, 5, 1, null, "1.0", null, null, null);

    /**
     * BooleanConfig takes two arguments fewer than StringConfig here: the boolean comes right
     * after the code, followed by the same 5, 1 pair.
     */
    public static final BooleanConfig IS_TRACE_MODE_ON_FOR_WEBSERVICE_GENERATE_INVOICE_REQUEST =
            new BooleanConfig("CGO", "WS", "IS_TRACE_MODE_ON_FOR_WEBSERVICE_GENERATE_INVOICE_REQUEST", "006", true, 5, 1, null, "2.0", null, null, null);

    public static final BooleanConfig IS_TAX_ID_TO_BE_INCLUDED_IN_CUSTOMER_LOV =
            new BooleanConfig("CGO", "WS", "IS_TAX_ID_TO_BE_INCLUDED_IN_CUSTOMER_LOV", "007", false, 5, 1, null, "2.1", null, null, null);

    public static final BooleanConfig IS_PAYMENT_ITEM_DELETE_ALLOWED_WHEN_INVOICE_STATUS_FINALIZED =
            new BooleanConfig("CGO", "WS", "IS_PAYMENT_ITEM_DELETE_ALLOWED_WHEN_INVOICE_STATUS_FINALIZED", "008", true, 5, 1, null, "2.2", null, null, null);

    public static final StringConfig N4_UNIVERSAL_QUERY_USERID =
            new StringConfig("CGO", "WS", "N4_UNIVERSAL_QUERY_USERID", "009", "n4api", 9999, false, 5, 1, null, "2.3.C", null, null, null);

    public static final StringConfig N4_UNIVERSAL_QUERY_PASSWORD =
            new StringConfig("CGO", "WS", "N4_UNIVERSAL_QUERY_PASSWORD", "010", "<password>", 9999, false, 5, 1, null, "2.3.C", null, null, null);

    // GL Code Splits

    public static final BooleanConfig USE_GL_CODE_SPLITS =
            new BooleanConfig("CGO", "GLSPLIT", "USE_GL_CODE_SPLITS", "001", false, 5, 1, null, "1.9", null, null, null);

////GL Code Splits

    public static final LongConfig GENERATE_BATCH_INVOICE_FREQUENCY_IN_MINUTES =
            new LongConfig("CGO", "BATCHINV", "GENERATE_BATCH_INVOICE_FREQUENCY_IN_MINUTES", "001", 1L, 1L, 99999L, 3, 2, null, "1.9", null, null, null);


    public static final BooleanConfig IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION =
            new BooleanConfig("CGO", "CORE", "IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION", "001", false, 5, 1, null, "2.2", null, null, null);

    /**
     * XmlConfig passes no literal value after its code; the boolean follows the code directly.
     */
    public static final XmlConfig VOL_RULE_EQ_LENGTH_TO_TEU_MAP =
            new XmlConfig("CGO", "CORE", "VOL_RULE_EQ_LENGTH_TO_TEU_MAP", "002", false, 5, 1, null, "2.4", null, null, null);

    /**
     * Three record kinds each take the same triple in turn: a boolean ARCHIVE_…_PRIOR_TO_PURGE,
     * then PURGE_…_DAYS_TO_RETAIN, then PURGE_ARCHIVED_…_DAYS_TO_RETAIN. Invoices, payments and
     * credits take codes 003 to 005, open credits take 006 to 008, and batch invoices take 009 to
     * 011. All six day-count entries pass 30, 1, 20000.
     */
    public static final BooleanConfig ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE =
            new BooleanConfig("CGO", "CORE", "ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE", "003", false, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN", "004", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN", "005", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    public static final BooleanConfig ARCHIVE_OPEN_CREDITS_PRIOR_TO_PURGE =
            new BooleanConfig("CGO", "CORE", "ARCHIVE_OPEN_CREDITS_PRIOR_TO_PURGE", "006", false, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_OPEN_CREDITS_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_OPEN_CREDITS_DAYS_TO_RETAIN", "007", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_ARCHIVED_OPEN_CREDITS_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_ARCHIVED_OPEN_CREDITS_DAYS_TO_RETAIN", "008", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    public static final BooleanConfig ARCHIVE_BATCH_INVOICES_PRIOR_TO_PURGE =
            new BooleanConfig("CGO", "CORE", "ARCHIVE_BATCH_INVOICES_PRIOR_TO_PURGE", "009", false, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_BATCH_INVOICES_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_BATCH_INVOICES_DAYS_TO_RETAIN", "010", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    public static final LongConfig PURGE_ARCHIVED_BATCH_INVOICES_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_ARCHIVED_BATCH_INVOICES_DAYS_TO_RETAIN", "011", 30L, 1L, 20000L, 3, 1, null, "2.5", null, null, null);

    /**
     * This entry keeps the 9999 and false of the WS strings but passes 4, 2 instead of 5, 1.
     */
    public static final StringConfig SET_PAPER_SIZE_PRINT =
            new StringConfig("CGO", "CORE", "SET_PAPER_SIZE_PRINT", "012", "LETTER", 9999, false, 4, 2, null, "3.7.9", null, null, null);

    /**
     * These are plain compile-time strings, not settings; they are the two choices handed to
     * BILLING_INVOICE_EFFECTIVE_DATE below.
     */
    public static final String BILLING_INVOICE_EFFECTIVE_DATE_EVENT_PERFORMED_DATE = "EVENT_PERFORMED_DATE";
    public static final String BILLING_INVOICE_EFFECTIVE_DATE_CONTRACT_EFFECTIVE_DATE = "CONTRACT_EFFECTIVE_DATE";

    /**
     * The event-performed string is passed before the array and is also the array's first element,
     * so the single value given ahead of the list is one of its two members.
     */
    public static final CodedConfig BILLING_INVOICE_EFFECTIVE_DATE =
            new CodedConfig("CGO", "CORE", "BILLING_INVOICE_EFFECTIVE_DATE", "013", true, BILLING_INVOICE_EFFECTIVE_DATE_EVENT_PERFORMED_DATE,
                    new String[]{BILLING_INVOICE_EFFECTIVE_DATE_EVENT_PERFORMED_DATE, BILLING_INVOICE_EFFECTIVE_DATE_CONTRACT_EFFECTIVE_DATE}, 4, 2, null, "3.8", null, null, null);

    /**
     * This is the last CORE entry, code 014; it departs from the purge pattern by passing 1080, 0
     * and 3650 in place of 30, 1 and 20000.
     */
    public static final LongConfig PURGE_AUTOINVOICE_REQUEST_LOGS_DAYS_TO_RETAIN =
            new LongConfig("CGO", "CORE", "PURGE_AUTOINVOICE_REQUEST_LOGS_DAYS_TO_RETAIN", "014", 1080L, 0L, 3650L, 3, 1, null, "3.8.16", null, null, null);

} // end BillingConfig
