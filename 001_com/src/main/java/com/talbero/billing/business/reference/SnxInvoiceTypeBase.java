package com.talbero.billing.business.reference;

/**
 * Element and attribute names for invoice types. Interface fields are public, static and final
 * even without modifiers.
 */
public interface SnxInvoiceTypeBase {
    static final String E_INVOICE_TYPE = "invoice-type";

    static final String A_ID                     = "id";
    static final String A_DESCRIPTION            = "description";
    /**
     * The constant is named A_APPLIES_FOR, but the XML attribute is "applies-to".
     */
    static final String A_APPLIES_FOR            = "applies-to";
    static final String A_REPORT_DESIGN          = "report-design";
    static final String A_ATTACHMENT_REPORT_DESIGN ="attachment-report-design";
    /**
     * Sequence and extension attributes are read per invoice type.
     */
    static final String A_SEQUENCE_PREFIX        = "sequence-prefix";
    static final String A_INVOICE_PRE_EXTENSION  = "invoice-pre-extension";
    static final String A_INVOICE_POST_EXTENSION = "invoice-post-extension";
    static final String A_SEQUENCE_ID            = "sequence-id";
    /**
     * These audit names match the invoice ones in SnxInvoiceBase.
     */
    static final String A_CREATED                = "created";
    static final String A_CREATOR                = "creator";
    static final String A_CHANGED                = "changed";
    static final String A_CHANGER                = "changer";

    /** The meta field ID. */
    static final String A_PRED_METAFIELD = "metafield";

    /** The predicate verb. */
    static final String A_PRED_VERB = "verb";

    /** The predicate value. */
    static final String A_PRED_VALUE = "value";

    /** Whether value is required. */
    static final String A_VALUE_REQUIRED = "value-required";

    /** Whether predicate is negated. */
    static final String A_PRED_NEGATED = "negated";

    /** UI value string. */
    static final String A_PRED_UI_VALUE = "ui-value";

    /** Parameter type  */
    static final String A_PRED_PARM_TYPE = "parm-type";

    /** Parameter Label. */
    static final String A_PRED_PARM_LABEL = "parm-label";

    /** Parameter Internal Name. */
    static final String A_PRED_PARM_INTERNAL_NAME = "parm-internal-name";

    /** The natural key flag. */
    static final char NATURAL_KEY_FLAG = '^';

    /** The predicate order. */
    static final String A_PRED_ORDER = "order";

    /** The filter element. */
    static final String E_FILTER = "filter";

    /** The predicate element. */
    static final String E_PREDICATE = "predicate";    
    
    /** Key word group element. */
    static final String E_SAVED_FIELDS = "saved-fields";

    /** Key word element. */
    static final String E_SAVED_FIELD = "saved-field";

    /** The key word name. */
    static final String A_SAVED_FIELD_NAME = "name";
    
    /** The key word number. */
    static final String A_KEY_WORD_NUMBER = "key-word-no";

    /** The visible scope. */
    static final String A_VISIBLE_SCOPE = "visible-scope";
}
