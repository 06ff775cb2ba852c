/*
 * Declares the billing module's message and label keys as constants of one interface. Each key is
 * built by passing a lookup key string and an English text to PropertyKeyFactory.keyWithFormat.
 * Texts with numbered markers such as {0} and {1} expect positional values; bare labels such as
 * "Inspect" take none. PropertyKey values are not compile-time constants, so the first read of any
 * field initializes the interface and runs every factory call in declaration order. If one call
 * throws, the interface fails with ExceptionInInitializerError and later reads fail as well.
 */
package com.talbero.billing;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Billing Property Keys.
 */
public interface BillingPropertyKeys {

    /**
     * The keys in this first block use a lower-case key string with the "errkey." prefix, so a
     * lookup must use that exact string rather than the constant name. Here {0} stands where the
     * configured URL goes in the text.
     */
    public static final PropertyKey ERRKEY__WEBSERVICE_UNIVERSAL_QUERY_URL = PropertyKeyFactory.keyWithFormat("errkey.webservice_universal_query_url", "Syntax error in configured URL {0} for Universal Query Web Service.");
    /**
     * Follows the same pattern as the Universal Query URL key above. The two differ only in key
     * string and in the service named, and {0} again holds the URL.
     */
    public static final PropertyKey ERRKEY__WEBSERVICE_SERVICES_URL = PropertyKeyFactory.keyWithFormat("errkey.webservice_services_url", "Syntax error in configured URL {0} for Services Web Service.");
    /**
     * One slot, {0}, placed after a colon where the detail of the failure is written into the
     * text.
     */
    public static final PropertyKey ERRKEY__WEBSERVICE_SERVICES_ERROR = PropertyKeyFactory.keyWithFormat("errkey.webservice_services_error", "Exception calling services WebService: {0}.");
    /**
     * URL syntax message for the inventory service, with {0} in the URL position, parallel to the
     * two URL keys above.
     */
    public static final PropertyKey ERRKEY__WEBSERVICE_INVENTORY_URL = PropertyKeyFactory.keyWithFormat("errkey.webservice_inventory_url", "Syntax error in configured URL {0} for Inventory Web Service.");
    /**
     * Takes no slots, so the text comes out the same whatever values are supplied. It names
     * neither the document nor the cause.
     */
    public static final PropertyKey ERRKEY__FAILED_TO_PARSE_N4_CUSTOMERS_DOCUMENT = PropertyKeyFactory.keyWithFormat("errkey.failed_to_parse_n4_customers_document", "Failed to parse N4 Customers document.");
    /**
     * Unlike the services error key, this one has two slots, {0} and {1}, separated only by a
     * space. Two values are needed to fill it.
     */
    public static final PropertyKey ERRKEY__WEBSERVICE_INVENTORY_ERROR = PropertyKeyFactory.keyWithFormat("errkey.webservice_inventory_error", "Exception calling inventory WebService: {0} {1}.");
    /**
     * Its key string starts with "ws." instead of "errkey.", the one exception to that prefix in
     * this block. {0} follows the colon.
     */
    public static final PropertyKey WS__SYSTEM_ERROR = PropertyKeyFactory.keyWithFormat("ws.system_error", "An unexpected system error occurred. Contact your administrator: {0}.");
    /**
     * {0} follows a colon for the failure detail, matching the services error key.
     */
    public static final PropertyKey ERRKEY__UNIVERSAL_QUERY_ERROR = PropertyKeyFactory.keyWithFormat("errkey.universal_query_error", "Exception calling Universal Query services: {0}.");
    /**
     * The key string mixes case ("Sparcs", "N4") and uses single underscores, while the constant
     * name has double underscores. Look it up exactly as written rather than deriving it from the
     * constant name.
     */
    public static final PropertyKey ERRKEY__UNIVERSAL_QUERY__SPARCS__N4_ERROR = PropertyKeyFactory.keyWithFormat("errkey.universal_query_Sparcs_N4_error", "Could not connect to SPARCS N4. Please check your Universal Query configuration and ensure that SPARCS N4 is running: {0}.");
    /**
     * One slot, {0}, written directly after the phrase with only a space between.
     */
    public static final PropertyKey ERRKEY__NO_PRIMARY_CONTRACT_DEFINED = PropertyKeyFactory.keyWithFormat("errkey.no_primary_contract_defined", "No primary contract defined {0}.");
    /**
     * Two slots: {0} is the effective date, set inside doubled single quotes like several later
     * keys, and {1} is the discount type. Keep the doubled quotes when editing the text.
     */
    public static final PropertyKey ERRKEY__NO_DISCOUNT_RATE_DEFINED = PropertyKeyFactory.keyWithFormat("errkey.no_discount_rate_defined", "No discount rates with Effective Date of ''{0}'' for discount type {1}.");
    /**
     * Two slots, one for each currency, and no date. Compare
     * CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, which adds the date as a third value.
     */
    public static final PropertyKey ERRKEY__NO_EXCHANGE_RATE_DEFINED = PropertyKeyFactory.keyWithFormat("errkey.no_exchange_rate_defined", "No currency exchange rate defined for currency {0} and {1}.");
    /**
     * Not the same as ERRKEY__UNKNOWN_SERVICE_TYPE_ID on the next line. This key takes one value,
     * the ID; that one takes the ID and the name of an extract.
     */
    public static final PropertyKey ERRKEY__UNKNOWN_SERVICE_TYPE = PropertyKeyFactory.keyWithFormat("errkey.unknown_service_type", "No service with ID {0} defined.");
    /**
     * {0} is the service type ID and {1} names the extract, as the phrase "for {1} extract" shows.
     * For example, values "X" and "unit" give "Service type ID X undefined for unit extract."
     */
    public static final PropertyKey ERRKEY__UNKNOWN_SERVICE_TYPE_ID = PropertyKeyFactory.keyWithFormat("errkey.unknown_service_type_id", "Service type ID {0} undefined for {1} extract.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey ERRKEY__NO_DEFAULT_PRINTER = PropertyKeyFactory.keyWithFormat("errkey.no_default_printer", "There is no default printer defined.");
    /**
     * Pairs with ERRKEY__INVOICE_CANCELLED on the next line. Both take the draft number as {0} and
     * differ only in the state they report.
     */
    public static final PropertyKey ERRKEY__INVOICE_FINALIZED_ALREADY = PropertyKeyFactory.keyWithFormat("errkey.invoice_finalized_already", "Invoice with draft number {0} is already finalized.");
    /**
     * Same single slot as the finalized-already key, the draft number.
     */
    public static final PropertyKey ERRKEY__INVOICE_CANCELLED = PropertyKeyFactory.keyWithFormat("errkey.invoice_cancelled", "Invoice with draft number {0} is cancelled.");
    /**
     * Takes no slots. The message reports cancellation as unsupported for invoices in general.
     */
    public static final PropertyKey ERRKEY__INVOICE_CANCEL_NOT_SUPPORTED = PropertyKeyFactory.keyWithFormat("errkey.invoice_cancel_not_supported", "Cancel of Invoice not supported at this time.");
    /**
     * Two slots in order: {0} is the invoice and {1} is the customer whose credit status is CASH.
     * Swapping them would put the customer where the invoice belongs.
     */
    public static final PropertyKey ERRKEY__INVOICE_FINALIZED_FOR_CASH_CUSTOMER = PropertyKeyFactory.keyWithFormat("errkey.invoice_finalized_for_cash_customer", "Cannot finalize invoice {0} because customer {1} has credit status CASH.");
    /**
     * {0} comes before the word "Invoice" and describes the invoice; {1} is the draft number.
     * Passing them the other way round would give a misleading sentence.
     */
    public static final PropertyKey ERRKEY__INVOICE_DELETE_NOT_DRAFT = PropertyKeyFactory.keyWithFormat("errkey.invoice_delete_not_draft", "Delete of {0} Invoice with draft number {1} not supported.");
    /**
     * First of four regeneration refusals (not final, has payments, has credits, extract item
     * missing). All four open with "Regeneration of invoice with draft number {0} not supported.";
     * this one adds that the invoice must be FINAL.
     */
    public static final PropertyKey ERRKEY__INVOICE_RECALC_FINALIZED = PropertyKeyFactory.keyWithFormat("errkey.invoice_recalc_finalized", "Regeneration of invoice with draft number {0} not supported. Invoice must be FINAL to regenerate.");
    /**
     * Same opening and single {0} as the previous key. The reason given is payment items.
     */
    public static final PropertyKey ERRKEY__INVOICE_RECALC_HAS_PAYMENTS = PropertyKeyFactory.keyWithFormat("errkey.invoice_recalc_has_payments", "Regeneration of invoice with draft number {0} not supported. Invoice has payment items.");
    /**
     * Same opening and single {0} as the regeneration keys above. The reason given is credit
     * items.
     */
    public static final PropertyKey ERRKEY__INVOICE_RECALC_HAS_CREDITS = PropertyKeyFactory.keyWithFormat("errkey.invoice_recalc_has_credits", "Regeneration of invoice with draft number {0} not supported. Invoice has credit items.");
    /**
     * The one regeneration key with two values: {0} is the draft number and {1} is the gkey of the
     * extract item that was not found.
     */
    public static final PropertyKey ERRKEY__INVOICE_RECALC_NO_EXTRACT_ITEM = PropertyKeyFactory.keyWithFormat("errkey.invoice_recalc_no_extract_item", "Regeneration of invoice with draft number {0} not supported. Extract item with gkey {1} not found - has extract database been purged?.        ");
    /**
     * Takes no slots. It refers to the custom rate tariff type for manual invoices.
     */
    public static final PropertyKey ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE = PropertyKeyFactory.keyWithFormat("errkey.custom_rate_is_not_supported_for_manual_invoice", "For manual invoice custom rate tariff type is not supported.        ");
    /**
     * {0} sits before "Chargeable Events" and qualifies them; {1} follows "for" and names what the
     * invoicing was run for.
     */
    public static final PropertyKey ERRKEY__INVOICE_NO_DATA = PropertyKeyFactory.keyWithFormat("errkey.invoice_no_data", "There are no {0} Chargeable Events available to be invoiced for {1}. The Chargeable Events may have been invoiced or are locked by            another user.        ");
    /**
     * Three slots in order: {0} the kind of event, {1} the container, {2} the paid-through date.
     */
    public static final PropertyKey ERRKEY__CONTAINER_CHARGE_NO_DATA = PropertyKeyFactory.keyWithFormat("errkey.container_charge_no_data", "No {0} events found for container {1}, paid through date {2}.");
    /**
     * Takes no slots. Compare ERRKEY__INVOICE_WITH_DRAFT_NBR_NOT_FOUND next, which takes the
     * number itself.
     */
    public static final PropertyKey ERRKEY__INVOICE_DRAFT_NBR_REQUIRED = PropertyKeyFactory.keyWithFormat("errkey.invoice_draft_nbr_required", "Invoice draft number is required.");
    /**
     * Has a near namesake further down, INVOICE_WITH_DRAFT_NBR_NOT_FOUND. That one uses the key
     * string "INVOICE_WITH_DRAFT_NBR_NOT_FOUND" and reworded text, so the two are separate lookups
     * and editing one text leaves the other unchanged.
     */
    public static final PropertyKey ERRKEY__INVOICE_WITH_DRAFT_NBR_NOT_FOUND = PropertyKeyFactory.keyWithFormat("errkey.invoice_with_draft_nbr_not_found", "Invoice with draft number {0} not found.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey ERRKEY__CONTRACT_NOT_SELECTED = PropertyKeyFactory.keyWithFormat("errkey.contract_not_selected", "No CONTRACT selected.");
    /**
     * Pairs with the visit-id key on the next line. Both put {0} at the end of "Generate Draft
     * Marine Invoice request does not have ...".
     */
    public static final PropertyKey ERRKEY__MARINE_INVOICE_VESSELID_REQUIRED = PropertyKeyFactory.keyWithFormat("errkey.marine_invoice_vesselid_required", "Generate Draft Marine Invoice request does not have vessel Id {0}.");
    /**
     * Visit counterpart of the vessel-id key, with the same single slot at the end.
     */
    public static final PropertyKey ERRKEY__MARINE_INVOICE_VISITID_REQUIRED = PropertyKeyFactory.keyWithFormat("errkey.marine_invoice_visitid_required", "Generate Draft Marine Invoice request does not have visit Id {0}.");
    /**
     * Three slots: {0} invoiced quantity, {1} credited quantity, {2} excess quantity. The sentence
     * reads consistently when {2} equals {1} minus {0}: invoiced 5 and credited 7 gives excess 2.
     */
    public static final PropertyKey ERRKEY__CREDIT_ITEM_QUANTITY_MORE_THAN_INVOICED_ITEM_QUANTITY = PropertyKeyFactory.keyWithFormat("errkey.credit_item_quantity_more_than_invoiced_item_quantity", "Credit item quantity is more than invoiced item quantity. Invoiced Qty {0} Credited Qty {1} Excess Qty {2}.");
    /**
     * Two slots: the credit amount first, then the invoiced amount. The *_BILLED keys further down
     * for rate and quantity follow the same credit-then-invoice order.
     */
    public static final PropertyKey ERRKEY__CREDIT_ITEM_AMOUNT_MORE_THAN_INVOICED_ITEM_AMOUNT = PropertyKeyFactory.keyWithFormat("errkey.credit_item_amount_more_than_invoiced_item_amount", "Credit item amount {0} is more than invoiced item amount {1}.");
    /**
     * One slot, the parameter type that is not supported.
     */
    public static final PropertyKey ERRKEY__UNSUPPORTED_INVOICE_SAVED_PARAM_TYPES = PropertyKeyFactory.keyWithFormat("errkey.unsupported_invoice_saved_param_types", "Unsupported invoice parameter type {0}.");
    /**
     * One slot, the payment type.
     */
    public static final PropertyKey ERRKEY__UNSUPPORTED_PAYMENT_TYPE = PropertyKeyFactory.keyWithFormat("errkey.unsupported_payment_type", "Payment type {0} is not supported by the version of Billing you are using");
    /**
     * Carries the errkey prefix even though its text is a courtesy line. It takes no slots.
     */
    public static final PropertyKey ERRKEY__THANK_YOU = PropertyKeyFactory.keyWithFormat("errkey.thank_you", "Thank you.");
    /**
     * One slot, the batch invoice class name.
     */
    public static final PropertyKey ERRKEY__UNKNOWN_BATCH_INVOICE_CLASS_NAME = PropertyKeyFactory.keyWithFormat("errkey.unknown_batch_invoice_class_name", "Batch Invoice class name {0} is not supported.");
    /**
     * {0} is the external tag name that the batch invoice parameter tag should match.
     */
    public static final PropertyKey ERRKEY__INVALID_TAG_NAME_IN_BATCH_INVOICE_PARAMETER = PropertyKeyFactory.keyWithFormat("errkey.invalid_tag_name_in_batch_invoice_parameter", "Batch Invoice Parameter Tag name should match BillingReportableEntity external tag name {0}");
    /**
     * The declaration spans two lines. The text names invoice class, freightKind and category as
     * the inputs used to determine the invoice type, and {0} is appended at the end for detail.
     */
    public static final PropertyKey ERRKEY__UNABLE_TO_DERIVE_INVOICE_TYPE_ID_FOR_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.unable_to_derive_invoice_type_id_for_batch_invoice", "Unable to determine batch invoice using input values (invoice class, freightKind, category) or Invoice Type Id is not provided. {0}        ");
    /**
     * {0} is appended after the explanation. The text says the batch invoice record cannot be
     * created without a payee ID.
     */
    public static final PropertyKey ERRKEY__PAYEE_ID_IS_REQUIRED_FOR_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.payee_id_is_required_for_batch_invoice", "Payee ID is required field to generate invoice. Unable to create batch invoice record. {0}        ");
    /**
     * Takes no slots. It concerns the target draft number for a merge; the next key covers the
     * source numbers.
     */
    public static final PropertyKey ERRKEY__TARGET_DRAFT_INVOICE_NUMBER_IS_REQUIRED = PropertyKeyFactory.keyWithFormat(
            "errkey.target_draft_invoice_number_is_required", "Target draft invoice number is required to merge invoice.");
    /**
     * Takes no slots. It is the source-side counterpart of the target draft number key above.
     */
    public static final PropertyKey ERRKEY__SOURCE_INVOICE_NUMBERS_ARE_REQUIRED = PropertyKeyFactory.keyWithFormat(
            "errkey.source_invoice_numbers_are_required", "Source invoice numbers are required for merging.");
    /**
     * Takes no slots. It concerns creating a new merged invoice without an invoice type id.
     */
    public static final PropertyKey ERRKEY__INVOICE_TYPE_ID_IS_REQUIRED_FOR_MERGE = PropertyKeyFactory.keyWithFormat(
            "errkey.invoice_type_id_is_required_for_merge", "Invoice type id is required to create a new merged invoice.");
    /**
     * The text lists example business roles (LINEOP, VESSELOP, SHIPPER, AGENT) and appends {0}. It
     * differs from the next key only by the sentence about the batch invoice record.
     */
    public static final PropertyKey ERRKEY__PAYEE_ID_BIZ_ROLE_IS_REQUIRED_FOR_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.payee_id_biz_role_is_required_for_batch_invoice", "Payee ID is BizRole (LINEOP/ VESSELOP/ SHIPPER/ AGENT/..)required field to generate invoice. Unable to create batch invoice record. {0}        ");
    /**
     * Same wording as the batch variant above, without "Unable to create batch invoice record.".
     * {0} is appended at the end.
     */
    public static final PropertyKey ERRKEY__PAYEE_ID_BIZ_ROLE_IS_REQUIRED_TO_GENERATE_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.payee_id_biz_role_is_required_to_generate_invoice", "Payee ID is BizRole (LINEOP/ VESSELOP/ SHIPPER/ AGENT/..)required field to generate invoice. {0}        ");
    /**
     * Contract ID counterpart of the payee key above. It lists the same example roles and appends
     * {0}.
     */
    public static final PropertyKey ERRKEY__CONTRACT_ID_BIZ_ROLE_IS_REQUIRED_TO_GENERATE_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.contract_id_biz_role_is_required_to_generate_invoice", "Contract ID is BizRole (LINEOP/ VESSELOP/ SHIPPER/ AGENT/..)required field to generate invoice. {0}        ");


    /**
     * Non-batch counterpart of ERRKEY__UNABLE_TO_DERIVE_INVOICE_TYPE_ID_FOR_BATCH_INVOICE. It
     * names the same three inputs and appends {0}.
     */
    public static final PropertyKey ERRKEY__UNABLE_TO_DERIVE_INVOICE_TYPE_ID_TO_GENERATE_INVOICE = PropertyKeyFactory.keyWithFormat(
            "errkey.unable_to_derive_invoice_type_id_to_generate_invoice", "Unable to determine invoice type id using input values (invoice class, freightKind, category) or Invoice Type Id is not provided. {0}        ");
    /**
     * One slot, the invoice class for which no customer invoice type is defined.
     */
    public static final PropertyKey ERRKEY__CUSTOMER_INVOICE_TYPE_IS_MISSING = PropertyKeyFactory.keyWithFormat(
            "errkey.customer_invoice_type_is_missing", "Customer Invoice Type is not defined for the given invoice class {0}. Unable to create batch invoice record.        ");
    /**
     * One slot, the batch invoice ID that already exists.
     */
    public static final PropertyKey ERRKEY__NON_UNIQUE_BATCH_INVOICE_ID = PropertyKeyFactory.keyWithFormat(
            "errkey.non_unique_batch_invoice_id", "A Batch Invoice Id is already exists with ID {0}        ");
    /**
     * Takes no slots. It is the errkey-prefixed message for a payment receipt that could not be
     * generated.
     */
    public static final PropertyKey ERRKEY__UNABLE_TO_GENERATE_RECIEPT = PropertyKeyFactory.keyWithFormat(
            "errkey.unable_to_generate_reciept", "Unable to generate payment reciept.        ");

    /**
     * Pairs with the next key: one reports that the contract does not exist, the other that it is
     * not active. Both take the contract ID as {0}.
     */
    public static final PropertyKey ERRKEY__CONTRACT_MATCHING_ID_DOES_NOT_EXIST = PropertyKeyFactory.keyWithFormat(
            "errkey.contract_matching_id_does_not_exist", "Contract with ID {0} does not exist.");
    /**
     * Same single slot as the key above, for a contract that exists but is not active.
     */
    public static final PropertyKey ERRKEY__CONTRACT_MATCHING_ID_IS_NOT_ACTIVE = PropertyKeyFactory.keyWithFormat(
            "errkey.contract_matching_id_is_not_active", "Contract with ID {0} is not active.");


    /**
     * Opens the second block. From here on the key string repeats the constant name in upper case
     * instead of using the "errkey." prefix.
     */
    public static final PropertyKey ALL_BIZU_TITLE = PropertyKeyFactory.keyWithFormat("ALL_BIZU_TITLE", "Businesses");
    /**
     * The FIELD_GROUP texts start with a two-digit number and a dash. INVOICE and OTHER form a
     * pair numbered 01 and 02; keep numbers unique within a set when adding a group.
     */
    public static final PropertyKey FIELD_GROUP_INVOICE = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_INVOICE", "01-Invoice");
    public static final PropertyKey FIELD_GROUP_OTHER = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_OTHER", "02-Other");
    /**
     * Starts a separate set numbered 01 to 04 (address, amounts, invoice details, other).
     * FIELD_GROUP_OTHER ("02-Other") and FIELD_GROUP_OTHERS ("04-Other") are different keys.
     */
    public static final PropertyKey FIELD_GROUP_ADDRESS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_ADDRESS", "01-Address");
    public static final PropertyKey FIELD_GROUP_AMOUNTS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_AMOUNTS", "02-Amounts");
    public static final PropertyKey FIELD_GROUP_DETAILS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_DETAILS", "03-Invoice Details");
    public static final PropertyKey FIELD_GROUP_OTHERS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_OTHERS", "04-Other");
    /**
     * Invoice-item set numbered 01 to 04: amounts, event details, item details, other.
     */
    public static final PropertyKey FIELD_GROUP_INVITEMAMOUNTS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_INVITEMAMOUNTS", "01-Amounts");
    public static final PropertyKey FIELD_GROUP_INVITEMEVENT = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_INVITEMEVENT", "02-Event Details");
    public static final PropertyKey FIELD_GROUP_INVITEMDETAILS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_INVITEMDETAILS", "03-Item Details");
    public static final PropertyKey FIELD_GROUP_INVITEMOTHERS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_INVITEMOTHERS", "04-Other");
    /**
     * Customer set numbered 01 to 03: details, address, other.
     */
    public static final PropertyKey FIELD_GROUP_CUSTDETAILS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_CUSTDETAILS", "01-Details");
    public static final PropertyKey FIELD_GROUP_CUSTADDRESS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_CUSTADDRESS", "02-Address");
    public static final PropertyKey FIELD_GROUP_CUSTOTHERS = PropertyKeyFactory.keyWithFormat("FIELD_GROUP_CUSTOTHERS", "03-Other");
    /**
     * Action labels begin here.
     */
    public static final PropertyKey INVOICE_GENERATE = PropertyKeyFactory.keyWithFormat("INVOICE_GENERATE", "Generate");
    /**
     * CUSTOMER_INSPECT and INVOICE_INSPECT share the text "Inspect" but are separate keys, and
     * INSPECT_CREDIT further down is a third.
     */
    public static final PropertyKey CUSTOMER_INSPECT = PropertyKeyFactory.keyWithFormat("CUSTOMER_INSPECT", "Inspect");
    public static final PropertyKey INVOICE_INSPECT = PropertyKeyFactory.keyWithFormat("INVOICE_INSPECT", "Inspect");
    /**
     * CREDIT_FINALIZE below has the same "Finalize" text under its own key.
     */
    public static final PropertyKey INVOICE_FINALIZE = PropertyKeyFactory.keyWithFormat("INVOICE_FINALIZE", "Finalize");
    /**
     * The label reads "Regenerate", the same word the ERRKEY__INVOICE_RECALC_* and
     * INVOICE_RECALC_* messages use for recalculation.
     */
    public static final PropertyKey INVOICE_RECALC = PropertyKeyFactory.keyWithFormat("INVOICE_RECALC", "Regenerate");
    public static final PropertyKey INVOICE_EDIT = PropertyKeyFactory.keyWithFormat("INVOICE_EDIT", "Edit");
    public static final PropertyKey INVOICE_DELETE = PropertyKeyFactory.keyWithFormat("INVOICE_DELETE", "Delete");
    /**
     * Takes no slots. It is a label for updating service types from an external system.
     */
    public static final PropertyKey CREATE_MISSING_EVENT_TYPE = PropertyKeyFactory.keyWithFormat("CREATE_MISSING_EVENT_TYPE", "Update Service Types from SPARCS N4");
    /**
     * Two copy labels follow: this one for current tariffs and rules, the next for a single rule
     * copied to today's date.
     */
    public static final PropertyKey COPY_TARIFF_AND_RULES_TO = PropertyKeyFactory.keyWithFormat("COPY_TARIFF_AND_RULES_TO", "Copy Current Tariffs and Rules");
    /**
     * Compare COPY_TARIFF_RATE_TO_TODAY further down, which does the same for a tariff rate.
     */
    public static final PropertyKey COPY_TARIFF_RULE_TO_TODAY = PropertyKeyFactory.keyWithFormat("COPY_TARIFF_RULE_TO_TODAY", "Copy Tariff Rule to Today's Date");
    public static final PropertyKey CLONE_CONTRACT = PropertyKeyFactory.keyWithFormat("CLONE_CONTRACT", "Clone Contract");
    public static final PropertyKey CREDIT_FINALIZE = PropertyKeyFactory.keyWithFormat("CREDIT_FINALIZE", "Finalize");
    /**
     * First of six GET_..._CUSTOMERS_FROM_APEX labels, covering agents, line operators, other
     * organizations, railroad, shippers and consignees, and trucking. GET_COMMODITIES_FROM_APEX
     * further down follows the same form.
     */
    public static final PropertyKey GET_AGENT_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_AGENT_CUSTOMERS_FROM_APEX", "Update Agents from SPARCS N4");
    public static final PropertyKey GET_LINEOP_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_LINEOP_CUSTOMERS_FROM_APEX", "Update Line Operators from SPARCS N4");
    public static final PropertyKey GET_OTHER_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_OTHER_CUSTOMERS_FROM_APEX", "Update Other Organizations from SPARCS N4");
    public static final PropertyKey GET_RAILROAD_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_RAILROAD_CUSTOMERS_FROM_APEX", "Update Railroad Operators from SPARCS N4");
    public static final PropertyKey GET_SHIPPER_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_SHIPPER_CUSTOMERS_FROM_APEX", "Update Shippers & Consignees from SPARCS N4");
    public static final PropertyKey GET_TRUCKING_CUSTOMERS_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_TRUCKING_CUSTOMERS_FROM_APEX", "Update Trucking Companies from SPARCS N4");
    /**
     * Takes no slots; it is a label text.
     */
    public static final PropertyKey SELECT_REQUIRED_DEFAULT_VALUES = PropertyKeyFactory.keyWithFormat("SELECT_REQUIRED_DEFAULT_VALUES", "Select Required Default Values");
    public static final PropertyKey APEX_AUTHORIZATION_CREDENTIALS = PropertyKeyFactory.keyWithFormat("APEX_AUTHORIZATION_CREDENTIALS", "Apex Authorization Credentials");
    /**
     * Marine-event correction labels cover attributes, dates and flex fields, with
     * CANCEL_MARINE_EVENT between the date and flex-field keys.
     */
    public static final PropertyKey CORRECT_CHG_MARINE_EVENT = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_MARINE_EVENT", "Correct Marine Event Attributes");
    public static final PropertyKey CORRECT_CHG_MARINE_EVENT_DATES = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_MARINE_EVENT_DATES", "Correct Marine Event Date Attributes");
    /**
     * The text "Cancel Event" is shared with CANCEL_UNIT_EVENT and CANCEL_CHG_APPOINTMENT_EVENT;
     * the three are separate keys.
     */
    public static final PropertyKey CANCEL_MARINE_EVENT = PropertyKeyFactory.keyWithFormat("CANCEL_MARINE_EVENT", "Cancel Event");
    public static final PropertyKey CORRECT_CHG_MARINE_EVENT_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_MARINE_EVENT_FLEX_FIELD", "Correct Flex Fields");
    /**
     * Named for unit events, yet declared among the marine-event labels. The rest of the unit
     * correction labels start at CORRECT_CHG_UNIT_EVENT_IBOB.
     */
    public static final PropertyKey CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD", "Correct Flex String Fields");
    public static final PropertyKey CORRECT_CHARGEABLE_UNIT_EVENT = PropertyKeyFactory.keyWithFormat("CORRECT_CHARGEABLE_UNIT_EVENT", "Correct Unit Attributes");
    /**
     * The VIEW_ARCHIVE_* labels mirror the CORRECT_CHG_* labels with "View" in place of "Correct".
     * This group covers unit attributes, cargo, inbound/outbound, intended inbound/outbound, flex
     * fields and string flex fields.
     */
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT", "View Unit Attributes");
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT_CARGO = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT_CARGO", "View Cargo Attributes");
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT_IBOB = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT_IBOB", "View Inbound/Outbound Attributes");
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT_INTENDED_IBOB = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT_INTENDED_IBOB", "View Intended Inbound/Outbound Attributes");
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT_FLEX_FIELD", "View Flex Fields");
    public static final PropertyKey VIEW_ARCHIVE_UNIT_EVENT_STRING_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_UNIT_EVENT_STRING_FLEX_FIELD", "View Flex String Fields");
    /**
     * Marine view labels for event attributes, dates and flex fields. They correspond to
     * CORRECT_CHG_MARINE_EVENT, _DATES and _FLEX_FIELD.
     */
    public static final PropertyKey VIEW_ARCHIVE_MARINE_EVENT = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_MARINE_EVENT", "View Marine Event Attributes");
    public static final PropertyKey VIEW_ARCHIVE_MARINE_EVENT_DATE = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_MARINE_EVENT_DATE", "View Marine Event Date Attributes");
    public static final PropertyKey VIEW_ARCHIVE_MARINE_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_MARINE_FLEX_FIELD", "View Flex Fields");
    /**
     * Appointment view labels for event, unit and flex fields. They correspond to the
     * CORRECT_CHG_APPOINTMENT_* labels further down.
     */
    public static final PropertyKey VIEW_ARCHIVE_APPOINTMENT_EVENT = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_APPOINTMENT_EVENT", "View Appointment Event Attributes");
    public static final PropertyKey VIEW_ARCHIVE_APPOINTMENT_UNIT = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_APPOINTMENT_UNIT", "View Unit Attributes");
    public static final PropertyKey VIEW_ARCHIVE_APPOINTMENT_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("VIEW_ARCHIVE_APPOINTMENT_FLEX_FIELD", "View Flex Fields");
    /**
     * Unit correction labels continue here with inbound/outbound, intended inbound/outbound, flex
     * fields and cargo.
     */
    public static final PropertyKey CORRECT_CHG_UNIT_EVENT_IBOB = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_UNIT_EVENT_IBOB", "Correct Inbound/Outbound Attributes");
    public static final PropertyKey CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB", "Correct Intended Inbound/Outbound Attributes");
    public static final PropertyKey CORRECT_CHG_UNIT_EVENT_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_UNIT_EVENT_FLEX_FIELD", "Correct Flex Fields");
    public static final PropertyKey CORRECT_CHG_UNIT_EVENT_CARGO = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_UNIT_EVENT_CARGO", "Correct Cargo Attributes");
    public static final PropertyKey CANCEL_UNIT_EVENT = PropertyKeyFactory.keyWithFormat("CANCEL_UNIT_EVENT", "Cancel Event");
    /**
     * Appointment correction labels follow the same pattern as the unit and marine ones, ending
     * with their own "Cancel Event" key.
     */
    public static final PropertyKey CORRECT_CHG_APPOINTMENT_EVENT = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_APPOINTMENT_EVENT", "Correct Appointment Event Attributes");
    public static final PropertyKey CORRECT_CHG_APPOINTMENT_UNIT_EVENT = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_APPOINTMENT_UNIT_EVENT", "Correct Unit Attributes");
    public static final PropertyKey CORRECT_CHG_APPOINTMENT_FLEX_FIELD = PropertyKeyFactory.keyWithFormat("CORRECT_CHG_APPOINTMENT_FLEX_FIELD", "Correct Flex Fields");
    public static final PropertyKey CANCEL_CHG_APPOINTMENT_EVENT = PropertyKeyFactory.keyWithFormat("CANCEL_CHG_APPOINTMENT_EVENT", "Cancel Event");
    /**
     * {0} is the draft invoice id.
     */
    public static final PropertyKey DRAFT_INVOICE_IS_DELETED = PropertyKeyFactory.keyWithFormat("DRAFT_INVOICE_IS_DELETED", "Draft Invoice Id {0} is deleted.");
    /**
     * The next key extends this with {1}, the gkey of the deleted item.
     */
    public static final PropertyKey DRAFT_INVOICE_ITEM_IS_DELETED = PropertyKeyFactory.keyWithFormat("DRAFT_INVOICE_ITEM_IS_DELETED", "Draft Invoice Id {0} - Invoice Item Gkey {1} is deleted.");
    /**
     * {0} holds the list of finalized draft numbers. In the success texts that follow, {0} is a
     * count of invoices or items.
     */
    public static final PropertyKey INVOICE_FINALIZE_SUCCESS = PropertyKeyFactory.keyWithFormat("INVOICE_FINALIZE_SUCCESS", "Invoices with Draft Nbrs: {0} were Finalized.");
    /**
     * {0} comes first and is the number of invoices deleted.
     */
    public static final PropertyKey INVOICE_DELETE_SUCCESS = PropertyKeyFactory.keyWithFormat("INVOICE_DELETE_SUCCESS", "{0} Invoices were Deleted.");
    /**
     * {0} is the number of invoice items deleted.
     */
    public static final PropertyKey INVOICE_ITEM_DELETE_SUCCESS = PropertyKeyFactory.keyWithFormat("INVOICE_ITEM_DELETE_SUCCESS", "{0} Invoice Items were Deleted.");
    /**
     * {0} is the number of invoices regenerated.
     */
    public static final PropertyKey INVOICE_RECALC_SUCCESS = PropertyKeyFactory.keyWithFormat("INVOICE_RECALC_SUCCESS", "{0} Invoices were Regenerated.");
    /**
     * Two slots: {0} is the final invoice number and {1} is the interface id.
     */
    public static final PropertyKey INVOICE_RECALC_INVOICE_ALREADY_EXTRACTED = PropertyKeyFactory.keyWithFormat(
            "INVOICE_RECALC_INVOICE_ALREADY_EXTRACTED", "Invoice is finalized and sent to External accounting system. Regeneration is not allowed for Final Inv Nbr:{0} and Interface            id: {1}        ");
    /**
     * Inspector window titles for invoices and customers. CREDIT_INSPECTOR further down is the
     * credit counterpart.
     */
    public static final PropertyKey INVOICE_INSPECTOR_GENERAL_TITLE = PropertyKeyFactory.keyWithFormat("INVOICE_INSPECTOR_GENERAL_TITLE", "Invoice Inspector");
    public static final PropertyKey CUSTOMER_INSPECTOR_GENERAL_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_INSPECTOR_GENERAL_TITLE", "Customer Inspector");
    /**
     * Pane captions for the invoice inspector. CREDIT_DETAILS and CREDIT_TOTALS further down carry
     * the same texts for credits.
     */
    public static final PropertyKey INVOICE_INSPECTOR_MIDDLE_PANE = PropertyKeyFactory.keyWithFormat("INVOICE_INSPECTOR_MIDDLE_PANE", "Details");
    public static final PropertyKey INVOICE_INSPECTOR_RIGHT_PANE = PropertyKeyFactory.keyWithFormat("INVOICE_INSPECTOR_RIGHT_PANE", "Totals");
    /**
     * Section captions for the invoice inspector, from items through flex fields.
     */
    public static final PropertyKey INVOICE_ITEMS = PropertyKeyFactory.keyWithFormat("INVOICE_ITEMS", "Items");
    public static final PropertyKey INVOICE_ITEMS_SUMMARY = PropertyKeyFactory.keyWithFormat("INVOICE_ITEMS_SUMMARY", "Item Summary");
    public static final PropertyKey INVOICE_PAYMENTS = PropertyKeyFactory.keyWithFormat("INVOICE_PAYMENTS", "Payments");
    public static final PropertyKey INVOICE_CREDITS = PropertyKeyFactory.keyWithFormat("INVOICE_CREDITS", "Credits");
    /**
     * "Taxes" is also the text of EVENT_TARIFF_TAXES_TITLE, TARIFF_TAX_TITLE and TAXES, each under
     * its own key.
     */
    public static final PropertyKey INVOICE_TAXES = PropertyKeyFactory.keyWithFormat("INVOICE_TAXES", "Taxes");
    public static final PropertyKey INVOICE_DISCOUNTS = PropertyKeyFactory.keyWithFormat("INVOICE_DISCOUNTS", "Discounts");
    public static final PropertyKey INVOICE_ADDRESS = PropertyKeyFactory.keyWithFormat("INVOICE_ADDRESS", "Address");
    public static final PropertyKey INVOICE_MESSAGES = PropertyKeyFactory.keyWithFormat("INVOICE_MESSAGES", "Messages");
    public static final PropertyKey INVOICE_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("INVOICE_FLEX_FIELDS", "Flex Fields");
    /**
     * Takes no slots. The text points the user to a settings path where flex fields are made
     * available.
     */
    public static final PropertyKey INVOICE_NO_FLEX_FIELDS_VIEWABLE = PropertyKeyFactory.keyWithFormat("INVOICE_NO_FLEX_FIELDS_VIEWABLE", "No Flex Fields availible. Update Administration->Settings->Fields to use Flex Fields.");
    public static final PropertyKey EVENT_TARIFF_TAXES_TITLE = PropertyKeyFactory.keyWithFormat("EVENT_TARIFF_TAXES_TITLE", "Taxes");
    /**
     * Duplicate-value messages begin here. This one takes the discount type ID as {0}.
     */
    public static final PropertyKey NON_UNIQUE_DISCOUNT_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_DISCOUNT_ID", "A DISCOUNT TYPE already exists with ID {0}.");
    /**
     * {0} is the max quantity that clashes, not an ID.
     */
    public static final PropertyKey NON_UNIQUE_TIER = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TIER", "A Tier already exists with max quantity {0}.");
    /**
     * Currency duplicates are reported two ways: by ID here and by symbol on the next line.
     */
    public static final PropertyKey NON_UNIQUE_CURRENCY_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CURRENCY_ID", "A CURRENCY already exists with ID {0}.");
    /**
     * {0} is the currency symbol that already exists.
     */
    public static final PropertyKey NON_UNIQUE_CURRENCY_SYMBOL = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CURRENCY_SYMBOL", "A CURRENCY already exists with SYMBOL {0}.");
    public static final PropertyKey NON_UNIQUE_CUSTOMER_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CUSTOMER_ID", "A CUSTOMER already exists with ID {0}.");
    /**
     * Three slots written one after another at the end, with nothing between them but spaces.
     */
    public static final PropertyKey NON_UNIQUE_CUSTOMER_INVOICE_TYPE_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CUSTOMER_INVOICE_TYPE_ID", "An INVOICE TYPE ID is already exists for this customer ID {0} {1} {2}.");
    public static final PropertyKey NON_UNIQUE_INVOICE_TYPE_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_INVOICE_TYPE_ID", "An INVOICE TYPE already exists with ID {0}.");
    public static final PropertyKey NON_UNIQUE_TARIFF_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TARIFF_ID", "A TARIFF already exists with ID {0}.");
    public static final PropertyKey NON_UNIQUE_SERVICE_TYPE_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_SERVICE_TYPE_ID", "A SERVICE TYPE already exists with ID {0}.");
    /**
     * {0} is the date for which a service type rule already exists.
     */
    public static final PropertyKey NON_UNIQUE_SERVICE_RULE_EFFECTIVE_DATE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_SERVICE_RULE_EFFECTIVE_DATE", "A SERVICE TYPE RULE already exists for date {0}.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey NO_SERVICE_TARIFF_RULE_TO_COPY = PropertyKeyFactory.keyWithFormat("NO_SERVICE_TARIFF_RULE_TO_COPY", "No SERVICE TARIFF RULE to copy.");
    public static final PropertyKey NON_UNIQUE_CONTRACT_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CONTRACT_ID", "A CONTRACT already exists with ID {0}.");
    public static final PropertyKey NON_UNIQUE_TAX_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TAX_ID", "A TAX already exists with ID {0}.");
    public static final PropertyKey NON_UNIQUE_TAX_GROUP_ID = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TAX_GROUP_ID", "A TAX GROUP already exists with ID {0}.");
    /**
     * Two slots: {0} is the tax and {1} is the tax group it already belongs to.
     */
    public static final PropertyKey NON_UNIQUE_TAX_GROUP_TAX = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TAX_GROUP_TAX", "A TAX {0} already exists for TAX GROUP {1}.");
    /**
     * {0} is the start date and {1} is the tax. The discount rate key follows the same order.
     */
    public static final PropertyKey NON_UNIQUE_TAX_RATE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TAX_RATE", "A TAX RATE starting {0} already exists for TAX {1}.");
    public static final PropertyKey NON_UNIQUE_DISCOUNT_RATE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_DISCOUNT_RATE", "A DISCOUNT RATE starting {0} already exists for DISCOUNT {1}.");
    /**
     * Three slots: {0} start date, {1} source currency, {2} target currency.
     */
    public static final PropertyKey NON_UNIQUE_EXCHANGE_RATE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_EXCHANGE_RATE", "An EXCHANGE RATE starting {0} already exists from CURRENCY {1} to {2}.");
    /**
     * {0} start date, {1} customer. The facility variant next adds {2} for the facility.
     */
    public static final PropertyKey NON_UNIQUE_CUSTOMER_CONTRACT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CUSTOMER_CONTRACT", "A CONTRACT starting {0} already exists for CUSTOMER {1}.");
    public static final PropertyKey NON_UNIQUE_CUSTOMER_FACILITY_CONTRACT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CUSTOMER_FACILITY_CONTRACT", "A CONTRACT starting {0} already exists for CUSTOMER {1} at FACILITY {2}.");
    /**
     * {0} is the service and {1} is the invoice type it is already assigned to.
     */
    public static final PropertyKey NON_UNIQUE_INVOICE_SERVICE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_INVOICE_SERVICE", "SERVICE {0} already assigned to INVOICE TYPE {1}.");
    /**
     * {0} is the start date and {1} the invoice type. The facility variant below puts the facility
     * at {1} and moves the invoice type to {2}, so the argument order differs between the two.
     */
    public static final PropertyKey NON_UNIQUE_PRIMARY_CONTRACT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_PRIMARY_CONTRACT", "PRIMARY CONTRACT starting {0} already exists for INVOICE TYPE {1}.");
    public static final PropertyKey NON_UNIQUE_PRIMARY_FACILITY_CONTRACT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_PRIMARY_FACILITY_CONTRACT", "PRIMARY CONTRACT starting {0} for FACILITY {1} already exists for INVOICE TYPE            {2}.        ");
    /**
     * {0} is the start date and {1} the service type.
     */
    public static final PropertyKey NON_UNIQUE_SERVICE_TARIFF_RULE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_SERVICE_TARIFF_RULE", "A TARIFF RULE starting {0} already exists for SERVICE TYPE {1}.");
    /**
     * Three slots for the parts of a tariff rule predicate. The _VERB variant next takes a single
     * value.
     */
    public static final PropertyKey NO_VALUE_SET_TARIFF_RULE = PropertyKeyFactory.keyWithFormat("NO_VALUE_SET_TARIFF_RULE", "No VALUE set for TARIFF RULE predicate {0} {1} {2}.");
    public static final PropertyKey NO_VALUE_SET_TARIFF_RULE_VERB = PropertyKeyFactory.keyWithFormat("NO_VALUE_SET_TARIFF_RULE_VERB", "No VALUE set for TARIFF RULE predicate {0}.");
    /**
     * {0} is the invoice that already has a credit entry.
     */
    public static final PropertyKey NON_UNIQUE_CREDIT_INVOICE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CREDIT_INVOICE", "A CREDIT ENTRY already exists for INVOICE {0}.");
    /**
     * {0} is the facility that already has a billing setting.
     */
    public static final PropertyKey NON_UNIQUE_BILLING_SETTING = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_BILLING_SETTING", "A Billing Setting is already exists for Facility: {0}.");
    /**
     * Takes no slots. PAYMENT_ITEM_HAS_INTERFACE_ID further down is the payment-item counterpart.
     */
    public static final PropertyKey PAYMENT_HAS_INTERFACE_ID = PropertyKeyFactory.keyWithFormat("PAYMENT_HAS_INTERFACE_ID", "Cannot update PAYMENT with Interface ID.");
    /**
     * {0} is the invoice. It differs from NON_UNIQUE_CREDIT_INVOICE by referring to a single item.
     */
    public static final PropertyKey NON_UNIQUE_CREDIT_INVOICE_ITEM = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CREDIT_INVOICE_ITEM", "A CREDIT ENTRY already exists for this item on INVOICE {0}.");
    public static final PropertyKey NON_UNIQUE_PAYMENT_ITEM = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_PAYMENT_ITEM", "A PAYMENT ENTRY already exists for INVOICE {0}.");
    public static final PropertyKey NON_UNIQUE_INVOICE_DISCOUNT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_INVOICE_DISCOUNT", "A DISCOUNT ENTRY already exists for INVOICE {0}.");
    public static final PropertyKey NON_UNIQUE_VOLUME_DISCOUNT_TYPE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_VOLUME_DISCOUNT_TYPE", "A VOLUME DISCOUNT TYPE already exists with ID {0}.");
    /**
     * {0} is the volume count rule name inside doubled quotes. This key covers references from
     * customer contracts; the next covers references from volume counts.
     */
    public static final PropertyKey VOLUME_DISC_TYPE_HAS_CUST_CON_REFERENCE = PropertyKeyFactory.keyWithFormat(
            "VOLUME_DISC_TYPE_HAS_CUST_CON_REFERENCE", "Volume Count Rule ''{0}'' cannot be deleted since it is referenced by Customer Contract(s).");
    public static final PropertyKey VOLUME_DISC_TYPE_HAS_VOLUME_STATS_REFERENCE = PropertyKeyFactory.keyWithFormat(
            "VOLUME_DISC_TYPE_HAS_VOLUME_STATS_REFERENCE", "Volume Count Rule ''{0}'' cannot be deleted since it is referenced by Volume Count(s).");
    /**
     * {0}, inside doubled quotes, names what cannot be changed once the payment has been applied
     * to an invoice.
     */
    public static final PropertyKey PAYMENT_CANNOT_UPDATE_CURRENCY = PropertyKeyFactory.keyWithFormat("PAYMENT_CANNOT_UPDATE_CURRENCY", "Cannot update PAYMENT: ''{0}'' after it has been applied to an INVOICE.");
    /**
     * {0} is the amount and {1} the invoice whose outstanding balance it exceeds.
     */
    public static final PropertyKey PAYMENT_ITEM_AMOUNT_EXCEEDS_INVOICE_BALANCE = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_AMOUNT_EXCEEDS_INVOICE_BALANCE",
            "The amount specified ({0}) exceeds the outstanding balance on INVOICE {1}.");
    /**
     * {0} is the invoice interface id already assigned.
     */
    public static final PropertyKey PAYMENT_ITEM_UPDATE_WITH_INTERFACE_ID = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_UPDATE_WITH_INTERFACE_ID",
            "The PAMENT ITEM cannot be updated because the INVOICE interface id ({0}) has already been assigned.");
    /**
     * {0} is the amount and {1} the remaining balance of the payment.
     */
    public static final PropertyKey PAYMENT_ITEM_AMOUNT_EXCEEDS_PAYMENT_BALANCE = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_AMOUNT_EXCEEDS_PAYMENT_BALANCE",
            "The amount specified ({0}) exceeds the balance remaining on PAYMENT ({1}).");
    /**
     * {0} is the draft number and {1} the invoice status.
     */
    public static final PropertyKey PAYMENT_ITEM_INVOICE_IS_FINALIZED = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_INVOICE_IS_FINALIZED",
            "The payment item cannot be deleted since invoice draft {0} (status {1}) is finalized.");
    /**
     * {0} is the invoice's payee customer and {1} the payment's customer. The currency key next
     * uses the same invoice-first order.
     */
    public static final PropertyKey PAYMENT_ITEM_WRONG_CUSTOMER = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_WRONG_CUSTOMER",
            "The payee CUSTOMER of the INVOICE selected ({0}) does not match the customer for this PAYMENT ({1}).");
    /**
     * {0} is the invoice currency and {1} the payment currency.
     */
    public static final PropertyKey PAYMENT_ITEM_WRONG_CURRENCY = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_WRONG_CURRENCY",
            "The CURRENCY of the INVOICE selected ({0}) does not match the CURRENCY of this PAYMENT ({1}).");
    /**
     * {0} is the included tariff type and {1} the tariff. The tax variant next uses the same
     * order.
     */
    public static final PropertyKey NON_UNIQUE_INCLUDED_TARIFF = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_INCLUDED_TARIFF", "A TARIFF TYPE {0} already included for TARIFF {1}.");
    public static final PropertyKey NON_UNIQUE_TARIFF_TAX = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TARIFF_TAX", "A TAX TYPE {0} already included for TARIFF {1}.");
    /**
     * Three slots: {0} start date, {1} contract, {2} tariff.
     */
    public static final PropertyKey NON_UNIQUE_TARIFF_RATE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_TARIFF_RATE", "A RATE starting {0} already exists for CONTRACT {1} and TARIFF {2}.");
    /**
     * {0} is the service type and {1} the invoice type.
     */
    public static final PropertyKey NON_UNIQUE_INVOICE_TYPE_SERVICE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_INVOICE_TYPE_SERVICE", "A SERVICE TYPE {0} already exists for INVOICE TYPE {1}.");
    /**
     * {0} is the addendum and {1} the contract it already belongs to.
     */
    public static final PropertyKey NON_UNIQUE_ADDENDUM_CONTRACT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_ADDENDUM_CONTRACT", "A ADDENDUM CONTRACT {0} already exists for CONTRACT {1}.");
    /**
     * {0} is the addendum contract.
     */
    public static final PropertyKey ADDENDUM_CANNOT_HAVE_ADDENDUM = PropertyKeyFactory.keyWithFormat("ADDENDUM_CANNOT_HAVE_ADDENDUM", "ADDENDUM CONTRACT {0} cannot have addendums.");
    /**
     * {0} is the tariff. The text states that a tariff without a service must have no tiers or
     * mapping rules.
     */
    public static final PropertyKey TARRIFF_RATE_NO_SERVICE = PropertyKeyFactory.keyWithFormat("TARRIFF_RATE_NO_SERVICE",
            "TARIFF {0} does not have a service configured; it must not have any tiers or mapping rules.");
    /**
     * {0} is the tariff being included under itself.
     */
    public static final PropertyKey INCLUDED_TARIFF_EQUAL_TARIFF = PropertyKeyFactory.keyWithFormat("INCLUDED_TARIFF_EQUAL_TARIFF", "Same TARIFF {0} cannot be included under itself.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey NO_TARIFF_CONTRACT_FOR_DATE = PropertyKeyFactory.keyWithFormat("NO_TARIFF_CONTRACT_FOR_DATE", "There are no tariffs on contract for the chosen date.");
    /**
     * {0} is the paid-thru day value whose format is invalid.
     */
    public static final PropertyKey PTD_INVALID_FORMAT = PropertyKeyFactory.keyWithFormat("PTD_INVALID_FORMAT", "The storage paid thru day {0} format is invalid.");
    /**
     * Contract deletion refusals follow, one per kind of reference (addendum, customer contract,
     * primary contract, tariff rates). None of them takes a slot.
     */
    public static final PropertyKey CONTRACT_HAS_ADDENDUM_REFERENCE = PropertyKeyFactory.keyWithFormat("CONTRACT_HAS_ADDENDUM_REFERENCE", "Contract cannot be deleted since it is referenced by Addendum contract.");
    public static final PropertyKey CONTRACT_HAS_CUSTOMER_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("CONTRACT_HAS_CUSTOMER_CONTRACT_REFERENCE",
            "Contract cannot be deleted since it is referenced by Customer contract.");
    public static final PropertyKey CONTRACT_HAS_PRIMARY_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("CONTRACT_HAS_PRIMARY_CONTRACT_REFERENCE",
            "Contract cannot be deleted since it is referenced by Primary contract.");
    public static final PropertyKey CONTRACT_HAS_TARIFF_RATES_REFERENCE = PropertyKeyFactory.keyWithFormat("CONTRACT_HAS_TARIFF_RATES_REFERENCE", "Contract cannot be deleted since it is referenced by Tariff rates.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey CURRENCY_EXCHANGE_RATE_HAS_INVOICE_ITEM_REFERENCE = PropertyKeyFactory.keyWithFormat("CURRENCY_EXCHANGE_RATE_HAS_INVOICE_ITEM_REFERENCE",
            "Currency Exchange Rate cannot be deleted since it is referenced by Invoice item.");
    /**
     * Three slots in order: from currency, to currency, date.
     */
    public static final PropertyKey CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE = PropertyKeyFactory.keyWithFormat("CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE", "There is no exchange rate from currency {0} to {1} for date {2}.");
    /**
     * Three slots: {0} the to currency, {1} its effective date, {2} the exchange rate effective
     * date.
     */
    public static final PropertyKey MISMATCH_CURRENCY_EXCHANGE_RATE_EFFECTIVE_DATE = PropertyKeyFactory.keyWithFormat("MISMATCH_CURRENCY_EXCHANGE_RATE_EFFECTIVE_DATE",
            "Daily exchange rate required flag is true in the billing setting. The to currency {0} effecitive date {1} does not equal to            the currency exchange effective date {2}.        ");
    /**
     * Takes no slots. The text covers both modification and deletion of a referenced tax rate.
     */
    public static final PropertyKey TAX_RATE_HAS_ITEM_TAX_INVOICE_ITEM_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_RATE_HAS_ITEM_TAX_INVOICE_ITEM_REFERENCE",
            "Tax Rate cannot be modified or deleted since it is referenced by Invoice Item taxes.");
    /**
     * Takes no slots. The text lists three conditions on Pay Thru Day: comparator is before,
     * parameterized and required.
     */
    public static final PropertyKey INVOICE_TYPE_PAY_THRU_DAY_INCORRECT = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_PAY_THRU_DAY_INCORRECT",
            "Pay Thru Day must use comparator is before, must be Parameterized, and must be Required.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey INVOICE_TYPE_NO_EVENT_ID = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_NO_EVENT_ID", "Invoice Type must include Event ID in filter criteria.");
    /**
     * Takes no slots. The text names the allowed status values QUEUED/PARTIAL or GUARANTEED.
     */
    public static final PropertyKey INVOICE_TYPE_NO_STATUS_ID = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_NO_STATUS_ID",
            "Invoice Type must include Status in filter criteria with value of either QUEUED/PARTIAL or GUARANTEED.");
    /**
     * Takes no slots. The text states that the transaction is rolled back.
     */
    public static final PropertyKey ERROR_IN_EXTRACT = PropertyKeyFactory.keyWithFormat("ERROR_IN_EXTRACT", "Error accessing extract database; rolling back transaction.");
    /**
     * {0} is the table name whose metadata could not be read.
     */
    public static final PropertyKey ERROR_ACCESSING_TABLE_METADATA = PropertyKeyFactory.keyWithFormat("ERROR_ACCESSING_TABLE_METADATA",
            "Error accessing extract database metadata for table {0}. Check database configuration - the table probably does not exist.        ");
    /**
     * Takes no slots.
     */
    public static final PropertyKey ERRORS_IN_BATCH_PRINTING = PropertyKeyFactory.keyWithFormat("ERRORS_IN_BATCH_PRINTING", "Errors were encountered while batch printing.");
    public static final PropertyKey ERRORS_IN_SHOW_INVOICE = PropertyKeyFactory.keyWithFormat("ERRORS_IN_SHOW_INVOICE", "Errors were encountered while trying to show an invoice.");
    public static final PropertyKey ERRORS_IN_SHOW_PAYMENT = PropertyKeyFactory.keyWithFormat("ERRORS_IN_SHOW_PAYMENT", "Errors were encountered while trying to show a payment reciept.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey ERRORS_NOT_AVAILABLE_IN_BILLING = PropertyKeyFactory.keyWithFormat("ERRORS_NOT_AVAILABLE_IN_BILLING", "This function not available in Billing.");
    /**
     * Three slots: {0} what is invalid, {1} the bad value, {2} the allowed values. For example
     * "status", "X" and "A, B" give "Invalid status: X - allowed values are: A, B."
     */
    public static final PropertyKey INVALID_ENUM = PropertyKeyFactory.keyWithFormat("INVALID_ENUM", "Invalid {0}: {1} - allowed values are: {2}.");
    /**
     * Shorter form of INVALID_ENUM: {0} what is invalid and {1} the value, with no list of allowed
     * values.
     */
    public static final PropertyKey INVALID_ENTITY = PropertyKeyFactory.keyWithFormat("INVALID_ENTITY", "Invalid {0}: {1}.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey BILLING_EVENT_EXTRACT_OTHER_THAN_OPERATOR_LEVEL = PropertyKeyFactory.keyWithFormat("BILLING_EVENT_EXTRACT_OTHER_THAN_OPERATOR_LEVEL", "Attempt to run billing event extract other than operator level.");
    /**
     * {0} is the event type and {1} its current status. The text allows cancelling only QUEUED
     * events.
     */
    public static final PropertyKey BILLING_EVENT_CANCEL_NOT_IN_QUEUED_STATUS = PropertyKeyFactory.keyWithFormat("BILLING_EVENT_CANCEL_NOT_IN_QUEUED_STATUS", "Event Type {0} has status {1}; can only cancel events in QUEUED status.");
    /**
     * {0} is the event type. The text names REEFER and STORAGE as types that cannot be cancelled.
     */
    public static final PropertyKey BILLING_EVENT_CANCEL_NOT_ALLOWED_FOR_TYPE = PropertyKeyFactory.keyWithFormat("BILLING_EVENT_CANCEL_NOT_ALLOWED_FOR_TYPE", "Attempted to cancel event of Type {0}; REEFER and STORAGE events cannot be canceled.");
    /**
     * Title and label texts follow.
     */
    public static final PropertyKey SCHEDULE_ENTRY = PropertyKeyFactory.keyWithFormat("SCHEDULE_ENTRY", "Schedule Entry");
    public static final PropertyKey CURRENCY_TITLE = PropertyKeyFactory.keyWithFormat("CURRENCY_TITLE", "Currency");
    public static final PropertyKey CURRENCY_EXCHANGE_RATES_TITLE = PropertyKeyFactory.keyWithFormat("CURRENCY_EXCHANGE_RATES_TITLE", "Exchange Rates");
    /**
     * TIERED_RATES and BANDED_RATES are plural titles; TIERED_RATE and BANDED_RATE below are
     * separate singular keys.
     */
    public static final PropertyKey TIERED_RATES = PropertyKeyFactory.keyWithFormat("TIERED_RATES", "Tiered Rates");
    public static final PropertyKey BANDED_RATES = PropertyKeyFactory.keyWithFormat("BANDED_RATES", "Banded Rates");
    public static final PropertyKey CUSTOM_RATE = PropertyKeyFactory.keyWithFormat("CUSTOM_RATE", "Custom Rate");
    public static final PropertyKey VOLUME_RATE = PropertyKeyFactory.keyWithFormat("VOLUME_RATE", "Volume Rate");
    public static final PropertyKey TIERED_RATE = PropertyKeyFactory.keyWithFormat("TIERED_RATE", "Tiered Rate");
    public static final PropertyKey BANDED_RATE = PropertyKeyFactory.keyWithFormat("BANDED_RATE", "Banded Rate");
    /**
     * Column labels for a tariff rate: value, description and GL code.
     */
    public static final PropertyKey TARIFF_RATE_VALUE = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_VALUE", "Tariff Rate");
    public static final PropertyKey TARIFF_RATE_DESCRIPTION = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_DESCRIPTION", "Description");
    public static final PropertyKey TARIFF_RATE_GLCODE = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_GLCODE", "GL Code");
    public static final PropertyKey CONTRACT_RATE = PropertyKeyFactory.keyWithFormat("CONTRACT_RATE", "Contract");
    public static final PropertyKey SERVICE_TYPE_TITLE = PropertyKeyFactory.keyWithFormat("SERVICE_TYPE_TITLE", "Service Type");
    /**
     * TARIFFS_TITLE has the singular text "Tariff", while SRVCTYPE_TARIFFS_TITLE on the next line
     * has "Tariffs".
     */
    public static final PropertyKey TARIFFS_TITLE = PropertyKeyFactory.keyWithFormat("TARIFFS_TITLE", "Tariff");
    public static final PropertyKey SRVCTYPE_TARIFFS_TITLE = PropertyKeyFactory.keyWithFormat("SRVCTYPE_TARIFFS_TITLE", "Tariffs");
    public static final PropertyKey INCLUDED_TARIFFS_TITLE = PropertyKeyFactory.keyWithFormat("INCLUDED_TARIFFS_TITLE", "Included Tariffs");
    public static final PropertyKey TARIFF_TAX_TITLE = PropertyKeyFactory.keyWithFormat("TARIFF_TAX_TITLE", "Taxes");
    public static final PropertyKey SAVED_FIELDS_TITLE = PropertyKeyFactory.keyWithFormat("SAVED_FIELDS_TITLE", "Saved Fields");
    public static final PropertyKey ROLES = PropertyKeyFactory.keyWithFormat("ROLES", "Roles");
    /**
     * Contract-related titles. CONTRACT_TITLE and CONTRACT_RATE both read "Contract" but are
     * separate keys.
     */
    public static final PropertyKey PRIMARY_CONTRACT_TITLE = PropertyKeyFactory.keyWithFormat("PRIMARY_CONTRACT_TITLE", "Primary Contract");
    public static final PropertyKey CUSTOMER_CONTRACT_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_CONTRACT_TITLE", "Customer Contract");
    public static final PropertyKey CONTRACT_TITLE = PropertyKeyFactory.keyWithFormat("CONTRACT_TITLE", "Contract");
    public static final PropertyKey CONTRACT_ADDENDUMS_TITLE = PropertyKeyFactory.keyWithFormat("CONTRACT_ADDENDUMS_TITLE", "Addendums");
    public static final PropertyKey CONTRACT_RATES_TITLE = PropertyKeyFactory.keyWithFormat("CONTRACT_RATES_TITLE", "Tariff Rates");
    public static final PropertyKey TARIFF_RULES_TITLE = PropertyKeyFactory.keyWithFormat("TARIFF_RULES_TITLE", "Tariff Rules");
    /**
     * TAX_TYPES_TITLE and TAX_GROUP_TAX_TYPES_TITLE share the text "Tax Types" under separate
     * keys.
     */
    public static final PropertyKey TAX_TYPES_TITLE = PropertyKeyFactory.keyWithFormat("TAX_TYPES_TITLE", "Tax Types");
    public static final PropertyKey TAX_TYPE_TITLE = PropertyKeyFactory.keyWithFormat("TAX_TYPE_TITLE", "Tax Type");
    public static final PropertyKey DISCOUNT_TYPE_TITLE = PropertyKeyFactory.keyWithFormat("DISCOUNT_TYPE_TITLE", "Discount Type");
    public static final PropertyKey DISCOUNT_RATES_TITLE = PropertyKeyFactory.keyWithFormat("DISCOUNT_RATES_TITLE", "Discount Rates");
    public static final PropertyKey TAX_RATES_TITLE = PropertyKeyFactory.keyWithFormat("TAX_RATES_TITLE", "Tax Rates");
    public static final PropertyKey TAX_RATE_TITLE = PropertyKeyFactory.keyWithFormat("TAX_RATE_TITLE", "Tax Rate");
    public static final PropertyKey TAX_GROUP_TITLE = PropertyKeyFactory.keyWithFormat("TAX_GROUP_TITLE", "Tax Group");
    public static final PropertyKey TAX_GROUP_TAX_TYPES_TITLE = PropertyKeyFactory.keyWithFormat("TAX_GROUP_TAX_TYPES_TITLE", "Tax Types");
    /**
     * Customer window titles for the customer and its invoices, contracts and invoice types.
     */
    public static final PropertyKey CUSTOMER_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_TITLE", "Customer");
    public static final PropertyKey CUSTOMER_INVOICES_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_INVOICES_TITLE", "Invoices");
    public static final PropertyKey CUSTOMER_CONTRACTS_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_CONTRACTS_TITLE", "Contracts");
    public static final PropertyKey CUSTOMER_INVOICE_TYPES_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_INVOICE_TYPES_TITLE", "Invoice Types");
    public static final PropertyKey PAYMENT_ITEMS_TITLE = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEMS_TITLE", "Payment Items");
    public static final PropertyKey TAXES = PropertyKeyFactory.keyWithFormat("TAXES", "Taxes");
    public static final PropertyKey SELECT_TARIFF = PropertyKeyFactory.keyWithFormat("SELECT_TARIFF", "Select Tariff");
    public static final PropertyKey INVOICE_ITEM_TITLE = PropertyKeyFactory.keyWithFormat("INVOICE_ITEM_TITLE", "Invoice Item");
    /**
     * Takes no slots.
     */
    public static final PropertyKey CREATE_MISSING_BILLABLE_SERVICE_EVENT = PropertyKeyFactory.keyWithFormat("CREATE_MISSING_BILLABLE_SERVICE_EVENT", "Create Missing Billable Service Events");
    public static final PropertyKey XPS_CONTROLS = PropertyKeyFactory.keyWithFormat("XPS_CONTROLS", "Controls");
    /**
     * CREDIT_ITEM_TITLE, OPEN_CREDIT_ITEM_TITLE and INVOICE_CREDIT_ITEM_TITLE all read "Credit
     * Items" under separate keys.
     */
    public static final PropertyKey CREDIT_TITLE = PropertyKeyFactory.keyWithFormat("CREDIT_TITLE", "Credit");
    public static final PropertyKey CREDIT_ITEM_TITLE = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_TITLE", "Credit Items");
    public static final PropertyKey CREDIT_ITEM_TAXES = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_TAXES", "Credit Items Taxes");
    /**
     * The key string is spelled exactly as the constant name, so a lookup must use that same
     * spelling.
     */
    public static final PropertyKey LABEL_CREDIT_INVOIE = PropertyKeyFactory.keyWithFormat("LABEL_CREDIT_INVOIE", "Credit Invoice");
    public static final PropertyKey LABEL_CREDIT_INVOICE_ITEM = PropertyKeyFactory.keyWithFormat("LABEL_CREDIT_INVOICE_ITEM", "Credit Invoice Item");
    /**
     * LABEL_NOTHING_RECALCULATED and PROMPT__RECALC_INVOICE both use the word "Regenerate" for
     * this action.
     */
    public static final PropertyKey LABEL_RECALC_INVOICE = PropertyKeyFactory.keyWithFormat("LABEL_RECALC_INVOICE", "Regenerate Invoice");
    public static final PropertyKey LABEL_NOTHING_RECALCULATED = PropertyKeyFactory.keyWithFormat("LABEL_NOTHING_RECALCULATED", "Nothing Regenerated");
    /**
     * A yes/no question with no slots. The constant name has a double underscore after PROMPT, and
     * the key string repeats it.
     */
    public static final PropertyKey PROMPT__RECALC_INVOICE = PropertyKeyFactory.keyWithFormat("PROMPT__RECALC_INVOICE", "Are you sure you want to regenerate the selected invoice?");
    public static final PropertyKey SELECT_INVOICE = PropertyKeyFactory.keyWithFormat("SELECT_INVOICE", "Select Invoice");
    /**
     * {0} is the customer. The next key adds {1}, the invoice type, for addresses tied to a
     * customer and an invoice type together.
     */
    public static final PropertyKey NON_UNIQUE_ADDRESS = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_ADDRESS", "An Address already exists for CUSTOMER {0}.");
    public static final PropertyKey NON_UNIQUE_ADDRESS_INVTYPE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_ADDRESS_INVTYPE", "An Address already exists for CUSTOMER {0} and INVOICE TYPE {1}.");
    /**
     * {0} and {1} are the two field names, at least one of which must be filled.
     */
    public static final PropertyKey TIER_FLAT_RATE_OR_UNIT_RATE_MANDATORY = PropertyKeyFactory.keyWithFormat("TIER_FLAT_RATE_OR_UNIT_RATE_MANDATORY",
            "At least one field is required either {0} or {1}.");
    /**
     * Deletion refusals for currency, service type, tariff and tax follow, one per reference kind,
     * with no slots.
     */
    public static final PropertyKey CURRENCY_HAS_CURRENCY_EXCHANGE_RATE_REFERENCE = PropertyKeyFactory.keyWithFormat("CURRENCY_HAS_CURRENCY_EXCHANGE_RATE_REFERENCE",
            "Currency cannot be deleted since it is referenced by Currency Exchange rate.");
    public static final PropertyKey SERVICE_TYPE_HAS_TARIFF_REFERENCE = PropertyKeyFactory.keyWithFormat("SERVICE_TYPE_HAS_TARIFF_REFERENCE",
            "Service Type cannot be deleted since it is referenced by Tariff.");
    public static final PropertyKey TARIFF_HAS_INCLUDED_TARIFF_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_HAS_INCLUDED_TARIFF_REFERENCE",
            "Tariff cannot be deleted since it is referenced by an Included Tariff.");
    public static final PropertyKey TARIFF_HAS_TARIFF_TAX_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_HAS_TARIFF_TAX_REFERENCE", "Tariff cannot be deleted since it is referenced by Tariff Tax.");
    public static final PropertyKey TAX_HAS_TAX_GROUP_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_HAS_TAX_GROUP_REFERENCE", "Tax Type cannot be deleted since it is referenced by Tax Group.");
    public static final PropertyKey TAX_HAS_TARIFF_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_HAS_TARIFF_REFERENCE", "Tax Type cannot be deleted since it is referenced by Tariff.");
    public static final PropertyKey TAX_HAS_TAX_RATE_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_HAS_TAX_RATE_REFERENCE", "Tax Type cannot be deleted since it is referenced by Tax Rate.");
    /**
     * {0} is the role that already has a customer.
     */
    public static final PropertyKey NON_UNIQUE_CUSTOMER_ROLE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_CUSTOMER_ROLE", "A CUSTOMER already exists for this Role {0}.");
    /**
     * {0} is the label of the chosen field and {1} is the master currency.
     */
    public static final PropertyKey CURRENCY_EXCHANGE_RATE_HAS_SAME_CURRENCY = PropertyKeyFactory.keyWithFormat("CURRENCY_EXCHANGE_RATE_HAS_SAME_CURRENCY",
            "{0} cannot be same as the master currency {1}. Please select a different currency.");
    /**
     * Three slots: {0} a field label, {1} its value in doubled quotes, {2} the customer.
     */
    public static final PropertyKey CUSTOMER_CONTRACT_HAS_INVOICE_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_CONTRACT_HAS_INVOICE_REFERENCE",
            "Customer Contract cannot be deleted as it is referenced by an invoice. {0} is ''{1}'', customer is {2}.");
    /**
     * {0} a field label and {1} its value in doubled quotes. TARIFF_RATE_HAS_CREDIT_REFERENCE
     * further down is the credit counterpart.
     */
    public static final PropertyKey TARIFF_RATE_HAS_INVOICE_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_HAS_INVOICE_REFERENCE",
            "Tariff Rate cannot be deleted as it is referenced by an Invoice. {0} is ''{1}''");
    /**
     * {0} is the contract and {1} the effective date, both in doubled quotes.
     */
    public static final PropertyKey TARIFF_HAS_TARIFF_RATE_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_HAS_TARIFF_RATE_REFERENCE",
            "Tariff cannot be deleted as it is referenced by Tariff Rate in Contract ''{0}'' with Effective Date of ''{1}''.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey TARIFF_RATE_HAS_TARIFF_RATE_TIER_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_HAS_TARIFF_RATE_TIER_REFERENCE",
            "Tariff Rate cannot be deleted as it is referenced by Tariff Rate Tier(s).");
    /**
     * {0} is the tariff in doubled quotes.
     */
    public static final PropertyKey TARIFF_HAS_TARIFF_RULE_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_HAS_TARIFF_RULE_REFERENCE",
            "Tariff ''{0}''cannot be deleted as it is referenced by Service Type Tariff Rule(s).");
    public static final PropertyKey STORAGE_INQUIRY_TITLE = PropertyKeyFactory.keyWithFormat("STORAGE_INQUIRY_TITLE", "Storage Inquiry");
    public static final PropertyKey STORAGE_INQUIRY_DETAILS_TITLE = PropertyKeyFactory.keyWithFormat("STORAGE_INQUIRY_DETAILS_TITLE", "Storage Inquiry Details");
    /**
     * Takes no slots; it is a title.
     */
    public static final PropertyKey CUSTOMER_CURRENCY_EXCHANGE_RULES_TITLE = PropertyKeyFactory.keyWithFormat("CUSTOMER_CURRENCY_EXCHANGE_RULES_TITLE", "Currency Exchange Rules");
    /**
     * Two slots separated by a colon; both describe the customer named in the text.
     */
    public static final PropertyKey NO_CUST_INVOICE_TYPE = PropertyKeyFactory.keyWithFormat("NO_CUST_INVOICE_TYPE", "No value set for Invoice Type for Customer {0}:{1}.");
    public static final PropertyKey INVOICE_NOTES_TITLE = PropertyKeyFactory.keyWithFormat("INVOICE_NOTES_TITLE", "Notes");
    public static final PropertyKey INVOICE_FINALIZE_MULTI_SELECT_NOT_ALLOWED = PropertyKeyFactory.keyWithFormat("INVOICE_FINALIZE_MULTI_SELECT_NOT_ALLOWED",
            "Multiple selection for invoice finalization is not allowed when billing setting required 'Due Date'.");
    public static final PropertyKey INVOICE_DUE_DATE_NOT_TO_BE_ENTERED = PropertyKeyFactory.keyWithFormat("INVOICE_DUE_DATE_NOT_TO_BE_ENTERED",
            "Please do not enter value for 'Due Date', since multiple invoices finalization does not support this.");
    /**
     * {0} is the current facility, in doubled quotes.
     */
    public static final PropertyKey NO_BILLING_SETTING_DEFINED_FOR_FACILITY = PropertyKeyFactory.keyWithFormat("NO_BILLING_SETTING_DEFINED_FOR_FACILITY",
            "Billing Setting is not defined for current facility ''{0}''.");
    /**
     * {0} is the value under which the customer was not found, in doubled quotes.
     */
    public static final PropertyKey NO_CUSTOMER_IN_BILLING = PropertyKeyFactory.keyWithFormat("NO_CUSTOMER_IN_BILLING", "Customer is not found in Billing as ''{0}''");
    /**
     * INVOICE_GENERATE_FROM_BATCH reads "Generate Invoice", while INVOICE_GENERATE reads
     * "Generate".
     */
    public static final PropertyKey INVOICE_GENERATE_FROM_BATCH = PropertyKeyFactory.keyWithFormat("INVOICE_GENERATE_FROM_BATCH", "Generate Invoice");
    /**
     * {0} is the saved field in doubled quotes. The next key reports the reverse clash, a keyword
     * number already taken.
     */
    public static final PropertyKey INVOICE_TYPE_SAVED_FIELD_HAS_KEYWORD_NO = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_SAVED_FIELD_HAS_KEYWORD_NO",
            "The selected saved field ''{0}'' has assigned to another keyword number.");
    /**
     * Takes no slots. The text states the limit as three keyword numbers.
     */
    public static final PropertyKey INVTYPE_SAVED_FIELD_KEYWORD_NO_ALREADY_ASSIGNED = PropertyKeyFactory.keyWithFormat("INVTYPE_SAVED_FIELD_KEYWORD_NO_ALREADY_ASSIGNED",
            "The Keyword number you entered is already assigned to another field.Or the maximum(3) allowed keyword number reached.");
    /**
     * GL code titles, followed by duplicate checks for a code ({0} the ID) and a split ({0} what
     * the split already exists for).
     */
    public static final PropertyKey GL_CODE_TITLE = PropertyKeyFactory.keyWithFormat("GL_CODE_TITLE", "GL Code");
    public static final PropertyKey GL_CODE_SPLIT_TITLE = PropertyKeyFactory.keyWithFormat("GL_CODE_SPLIT_TITLE", "GL Code Splits");
    public static final PropertyKey NON_UNIQUE_GL_CODE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_GL_CODE", "A GL Code already exists with ID {0}.");
    public static final PropertyKey NON_UNIQUE_GL_CODE_SPLIT = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_GL_CODE_SPLIT", "A GL Code Split already exists for {0}. Please choose another GL Code.");
    /**
     * GL code deletion refusals, one per referencing kind (tariff, tax type, tariff rate, tier,
     * discount type, GL code split), none with slots.
     */
    public static final PropertyKey GL_CODE_REFERRED_BY_TARIFF = PropertyKeyFactory.keyWithFormat("GL_CODE_REFERRED_BY_TARIFF", "Gl Code cannot be deleted since it is referenced by Tariff(s).");
    public static final PropertyKey GL_CODE_REFERRED_BY_TAX_TYPE = PropertyKeyFactory.keyWithFormat("GL_CODE_REFERRED_BY_TAX_TYPE", "Gl Code cannot be deleted since it is referenced by Tax Type(s).");
    public static final PropertyKey GL_CODE_REFERRED_BY_TARIFF_RATE = PropertyKeyFactory.keyWithFormat("GL_CODE_REFERRED_BY_TARIFF_RATE", "Gl Code cannot be deleted since it is referenced by Tariff Rate(s).");
    public static final PropertyKey GL_CODE_REFERRED_BY_TIER = PropertyKeyFactory.keyWithFormat("GL_CODE_REFERRED_BY_TIER", "Gl Code cannot be deleted since it is referenced by Tier(s).");
    public static final PropertyKey GL_CODE_REFERRED_BY_DISCOUNT_TYPE = PropertyKeyFactory.keyWithFormat("GL_CODE_REFERRED_BY_DISCOUNT_TYPE", "Gl Code cannot be deleted since it is referenced by Discount Type(s).");
    public static final PropertyKey GL_CODE_HAS_GL_SPLIT_REFERENCE = PropertyKeyFactory.keyWithFormat("GL_CODE_HAS_GL_SPLIT_REFERENCE", "Gl Code cannot be deleted since it is referenced by Gl Code Split(s).");
    /**
     * Takes no slots.
     */
    public static final PropertyKey NULL_INVOICE_ITEM = PropertyKeyFactory.keyWithFormat("NULL_INVOICE_ITEM", "Encountered a NULL Invoice item.");
    public static final PropertyKey CREDIT_ITEM_TAXES_TITLE = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_TAXES_TITLE", "Credit Item Taxes");
    /**
     * Takes no slots.
     */
    public static final PropertyKey PAYMENT_HAS_PAYMENT_ITEMS = PropertyKeyFactory.keyWithFormat("PAYMENT_HAS_PAYMENT_ITEMS", "Payment cannot be deleted since it is referenced by Payment Items.");
    /**
     * {0} is the credit draft number in doubled quotes.
     */
    public static final PropertyKey CREDIT_DELETE_FINALIZED = PropertyKeyFactory.keyWithFormat("CREDIT_DELETE_FINALIZED", "Delete of FINAL Credit with draft number ''{0}'' not supported.");
    /**
     * The text of this label is quoted word for word inside
     * COULD_NOT_RUN_GEN_INV_FOR_BATCH_OTHER_THAN_COMPLEX_LEVEL. Changing one text does not change
     * the other.
     */
    public static final PropertyKey LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat("LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE",
            "Launch Generate Invoice For Queued Batch Invoice");
    /**
     * Takes no slots. The quoted job name repeats the label text of
     * LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE.
     */
    public static final PropertyKey COULD_NOT_RUN_GEN_INV_FOR_BATCH_OTHER_THAN_COMPLEX_LEVEL = PropertyKeyFactory.keyWithFormat(
            "COULD_NOT_RUN_GEN_INV_FOR_BATCH_OTHER_THAN_COMPLEX_LEVEL", "Could not run 'Launch Generate Invoice For Queued Batch Invoice' at a scope other than the complex.");
    /**
     * Takes no slots. The text tells the user that deletions of batch-generated invoices are
     * logged in the batch invoice.
     */
    public static final PropertyKey DELETE_DRAFT_INVOCIE_CREATED_BY_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat("DELETE_DRAFT_INVOCIE_CREATED_BY_BATCH_INVOICE",
            "You are deleting invoice(s) which was generated by batch invoice(s), and this action is logged in the relevant batch            invoice(s) for future reference.        ");
    /**
     * {0} is the facility that owns the invoice. CREDIT_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED
     * further down is the credit counterpart.
     */
    public static final PropertyKey INVOICE_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED = PropertyKeyFactory.keyWithFormat("INVOICE_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED",
            "Invoice cannot be viewed from this facility since it belongs to another facility : {0}.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey INVOICE_COULD_NOT_BE_VIEWED_FROM_COMPLEX_LEVEL = PropertyKeyFactory.keyWithFormat("INVOICE_COULD_NOT_BE_VIEWED_FROM_COMPLEX_LEVEL",
            "Invoice(s) cannot be viewed from complex level.");
    public static final PropertyKey SELECT_INVOICE_ITEM = PropertyKeyFactory.keyWithFormat("SELECT_INVOICE_ITEM", "Select Invoice Item");
    public static final PropertyKey ACCEPT_ANY_ONE = PropertyKeyFactory.keyWithFormat("ACCEPT_ANY_ONE", "Accept any one");
    /**
     * Two slots: {0} is who credited and {1} the note text, separated by a colon.
     */
    public static final PropertyKey CREDIT_ITEM_NOTES_VALUE = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_NOTES_VALUE", "Credited by {0}: {1}");
    /**
     * Success texts for crediting a whole invoice or one item, followed by the failure headers for
     * each case. None takes a slot.
     */
    public static final PropertyKey INVOICE_CREDITED_SUCCESSFUL = PropertyKeyFactory.keyWithFormat("INVOICE_CREDITED_SUCCESSFUL", "Invoice has been credited successfully.");
    public static final PropertyKey INVOICE_ITEM_CREDITED_SUCCESSFUL = PropertyKeyFactory.keyWithFormat("INVOICE_ITEM_CREDITED_SUCCESSFUL", "Invoice item has been credited successfully.");
    public static final PropertyKey ERROR_PARTIAL_INVOICE_CREDITING = PropertyKeyFactory.keyWithFormat("ERROR_PARTIAL_INVOICE_CREDITING", "Partial crediting for the invoice item failed due to the following error(s)");
    public static final PropertyKey ERROR_FULL_INVOICE_CREDITING = PropertyKeyFactory.keyWithFormat("ERROR_FULL_INVOICE_CREDITING", "Crediting the invoice failed due to the following error(s)");
    public static final PropertyKey UNABLE_TO_GENERATE_INVOICE_REPORT = PropertyKeyFactory.keyWithFormat("UNABLE_TO_GENERATE_INVOICE_REPORT", "Unable to generate invoice report.");
    /**
     * {0} is the customer ID and {1} the role.
     */
    public static final PropertyKey CUSTOMER_FOR_BIZROLE_NOT_FOUND = PropertyKeyFactory.keyWithFormat("CUSTOMER_FOR_BIZROLE_NOT_FOUND", "Customer ID: {0} not found for Role: {1}.");
    /**
     * {0} holds the list of error messages.
     */
    public static final PropertyKey INVOICE_HAS_ERROR_MESSAGES = PropertyKeyFactory.keyWithFormat("INVOICE_HAS_ERROR_MESSAGES", "Invoice has the following error messages : {0}.");
    /**
     * Takes no slots.
     */
    public static final PropertyKey CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS = PropertyKeyFactory.keyWithFormat("CREDIT_NOT_ALLOWED_FOR_INVOICE_HAS_PAYMENTS",
            "Credit note is not allowed for the selected Invoice ! - Payment has been recorded partially/fully.");
    public static final PropertyKey PURGE_WORKING_DATA = PropertyKeyFactory.keyWithFormat("PURGE_WORKING_DATA", "Purge Working Data !");
    /**
     * The constant name and key string are spelled exactly as written; use that spelling for
     * lookups.
     */
    public static final PropertyKey VOLUME_TAIFF_RULES_TITLE = PropertyKeyFactory.keyWithFormat("VOLUME_TAIFF_RULES_TITLE", "Volume Tariff Rules");
    /**
     * Discount-rule keys mirror the tariff-rule keys NON_UNIQUE_SERVICE_TARIFF_RULE,
     * NO_VALUE_SET_TARIFF_RULE and NO_VALUE_SET_TARIFF_RULE_VERB, with the same slot counts (two,
     * three and one).
     */
    public static final PropertyKey NON_UNIQUE_DISCOUNT_RULE = PropertyKeyFactory.keyWithFormat("NON_UNIQUE_DISCOUNT_RULE", "A DISCOUNT RULE starting {0} already exists for DISCOUNT TYPE {1}.");
    public static final PropertyKey NO_VALUE_SET_DISCOUNT_RULE = PropertyKeyFactory.keyWithFormat("NO_VALUE_SET_DISCOUNT_RULE", "No VALUE set for DISCOUNT RULE predicate {0} {1} {2}.");
    public static final PropertyKey NO_VALUE_SET_DISCOUNT_RULE_VERB = PropertyKeyFactory.keyWithFormat("NO_VALUE_SET_DISCOUNT_RULE_VERB", "No VALUE set for DISCOUNT RULE predicate {0}.");
    /**
     * Pairs with the next key: one blocks deletion of a volume count because of a contract
     * reference, the other because the count is not zero.
     */
    public static final PropertyKey VOLUME_COUNT_HAS_CUST_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("VOLUME_COUNT_HAS_CUST_CONTRACT_REFERENCE",
            "Volume Count cannot be deleted since it is used in Customer Contract.");
    public static final PropertyKey CANNOT_DELETE_NON_ZERO_VOLUME_COUNT = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_NON_ZERO_VOLUME_COUNT",
            "Volume Count cannot be deleted since it has non zero count.");
    /**
     * Report entity names for invoice line items, credit items, chargeable marine and unit events,
     * tariff rates and payments.
     */
    public static final PropertyKey RPT_INVOICELINEITEM_NAME = PropertyKeyFactory.keyWithFormat("RPT_INVOICELINEITEM_NAME", "Invoice Line Items");
    public static final PropertyKey RPT_INVOICECREDITITEM_NAME = PropertyKeyFactory.keyWithFormat("RPT_INVOICECREDITITEM_NAME", "Invoice Credit Item");
    public static final PropertyKey RPT_CHARGEABLEMARINEEVENT_NAME = PropertyKeyFactory.keyWithFormat("RPT_CHARGEABLEMARINEEVENT_NAME", "Chargeable Marine Event");
    public static final PropertyKey RPT_CHARGEABLEUNITEVENT_NAME = PropertyKeyFactory.keyWithFormat("RPT_CHARGEABLEUNITEVENT_NAME", "Chargeable Unit Event");
    public static final PropertyKey RPT_TARIFFRATE_NAME = PropertyKeyFactory.keyWithFormat("RPT_TARIFFRATE_NAME", "Tariff Rate");
    public static final PropertyKey RPT_INVOICEPAYMENT_NAME = PropertyKeyFactory.keyWithFormat("RPT_INVOICEPAYMENT_NAME", "Invoice Payment");
    /**
     * Takes no slots.
     */
    public static final PropertyKey CANNOT_FINALIZ_INVOIVE_FOR_NON_OAC_CUST = PropertyKeyFactory.keyWithFormat("CANNOT_FINALIZ_INVOIVE_FOR_NON_OAC_CUST",
            "Invoice cannot be finalized since the Payee is not On Account customer.");
    /**
     * Takes no slots. NO_CREDIT_REPORT_DESIGN_SET_FOR_BIL_STNG further down is the credit
     * counterpart, and it takes the facility as {0}.
     */
    public static final PropertyKey NO_PAYMENT_REPORT_DESIGN_SET_FOR_BIL_STNG = PropertyKeyFactory.keyWithFormat("NO_PAYMENT_REPORT_DESIGN_SET_FOR_BIL_STNG",
            "No payment report design set for the Billing Setting of the current facility.");
    /**
     * Merge labels and checks follow. MERGE_ITEMS_TO_NEW_INVOICE is the label for merging into a
     * new invoice rather than an existing target.
     */
    public static final PropertyKey MERGE_ITEMS_TO_TARGET_INVOICE = PropertyKeyFactory.keyWithFormat("MERGE_ITEMS_TO_TARGET_INVOICE", "Merge Items Into Target Invoice");
    /**
     * {0} is the draft number and {1} its status.
     */
    public static final PropertyKey MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS = PropertyKeyFactory.keyWithFormat("MERGE_TARGET_OR_SELECTED_INV_NOT_DRAFTS",
            "Either the draft number {0} is not valid or it is not in draft status - {1}.");
    /**
     * {0} is the draft number that is not valid.
     */
    public static final PropertyKey MERGE_TARGET_OR_SELECTED_INV_NOT_VALID = PropertyKeyFactory.keyWithFormat("MERGE_TARGET_OR_SELECTED_INV_NOT_VALID",
            "Draft number {0} is not valid.");
    /**
     * {0} carries the detail appended after the dash.
     */
    public static final PropertyKey MERGE_TARGET_OR_SELECTED_INV_PAYEE_DIFFERS = PropertyKeyFactory.keyWithFormat("MERGE_TARGET_OR_SELECTED_INV_PAYEE_DIFFERS",
            "Either the target or one of the selected invoice(s) does not belongs to same payee customer - {0}.");
    /**
     * The doubled quote in "invoice''s" follows the same quoting as ''{0}'' elsewhere. {0} follows
     * the dash.
     */
    public static final PropertyKey MERGE_TARGET_OR_SELECTED_INV_CURRENCY_DIFFERS = PropertyKeyFactory.keyWithFormat("MERGE_TARGET_OR_SELECTED_INV_CURRENCY_DIFFERS",
            "Either the target or one of the selected invoice''s Currency is not same - {0}.");
    public static final PropertyKey MERGE_ITEMS_TO_NEW_INVOICE = PropertyKeyFactory.keyWithFormat("MERGE_ITEMS_TO_NEW_INVOICE", "Merge Items Into New Invoice");
    /**
     * {0} is the draft number in doubled quotes. The text asks for an undo merge first.
     */
    public static final PropertyKey CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS",
            "Invoice Draft Nbr: ''{0}'' cannot be deleted since it has one or more merged invoice items. Please undo merge and try again.        ");
    /**
     * Takes no slots.
     */
    public static final PropertyKey CANNOT_DELETE_MERGED_INVOICE_ITEMS = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_MERGED_INVOICE_ITEMS",
            "Cannot delete merged invoice items(s). Please undo merge and delete the item from source invoice.");
    /**
     * Action labels for undo merge, record payment and showing an invoice. The two "Show Invoice"
     * texts belong to separate keys.
     */
    public static final PropertyKey BIL_INVOICE_UNDO_MERGE = PropertyKeyFactory.keyWithFormat("BIL_INVOICE_UNDO_MERGE", "Undo Merge");
    public static final PropertyKey BIL_INVOICE_RECORD_PAYMENT = PropertyKeyFactory.keyWithFormat("BIL_INVOICE_RECORD_PAYMENT", "Record Payment");
    public static final PropertyKey BIL_PAYMENT_ITEM_SHOW_INVOICE = PropertyKeyFactory.keyWithFormat("BIL_PAYMENT_ITEM_SHOW_INVOICE", "Show Invoice");
    public static final PropertyKey BIL_DISCOUNT_TYPE_SHOW_INVOICE = PropertyKeyFactory.keyWithFormat("BIL_DISCOUNT_TYPE_SHOW_INVOICE", "Show Invoice");
    /**
     * {0} is the draft number that is invalid or not merged.
     */
    public static final PropertyKey UN_MERGE_SELECTED_INV_NOT_MERGED = PropertyKeyFactory.keyWithFormat("UN_MERGE_SELECTED_INV_NOT_MERGED",
            "Either the draft number {0} is not valid or it is not a Merged one.");
    /**
     * Tariff-rate counterpart of COPY_TARIFF_RULE_TO_TODAY.
     */
    public static final PropertyKey COPY_TARIFF_RATE_TO_TODAY = PropertyKeyFactory.keyWithFormat("COPY_TARIFF_RATE_TO_TODAY", "Copy Tariff Rate To Today's Date");
    /**
     * Invoice type deletion refusals follow, one per referencing kind (invoices, batch invoices,
     * billing addresses, customer invoice types). Each takes the invoice type as {0} in doubled
     * quotes.
     */
    public static final PropertyKey INVOICE_TYPE_HAS_INVOICE_REFERENCE = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_HAS_INVOICE_REFERENCE",
            "Invoice Type ''{0}'' cannot be deleted since it is referenced by Invoice(s).");
    public static final PropertyKey INVOICE_TYPE_HAS_BATCH_INVOICE_REFERENCE = PropertyKeyFactory.keyWithFormat(
            "INVOICE_TYPE_HAS_BATCH_INVOICE_REFERENCE", "Invoice Type ''{0}'' cannot be deleted since it is referenced by Batch Invoice(s).");
    public static final PropertyKey INVOICE_TYPE_HAS_BILLING_ADDRESS_REFERENCE = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_HAS_BILLING_ADDRESS_REFERENCE",
            "Invoice Type ''{0}'' cannot be deleted since it is referenced by Billing Address(es).");
    public static final PropertyKey INVOICE_TYPE_HAS_CUST_INV_TYPE_REFERENCE = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_HAS_CUST_INV_TYPE_REFERENCE",
            "Invoice Type ''{0}'' cannot be deleted since it is referenced by Customer Invoice Type(s).");
    /**
     * Tax group deletion refusals: this one for customer references, the next for tax types. Both
     * take the group as {0} in doubled quotes.
     */
    public static final PropertyKey TAX_GROUP_HAS_CUSTOMER_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_GROUP_HAS_CUSTOMER_REFERENCE",
            "Tax Group ''{0}'' cannot be deleted since it is referenced by Customer(s).");
    public static final PropertyKey TAX_GROUP_HAS_TAX_GROUP_TAX_REFERENCE = PropertyKeyFactory.keyWithFormat("TAX_GROUP_HAS_TAX_GROUP_TAX_REFERENCE",
            "Tax Group ''{0}'' cannot be deleted since it is referenced by Tax Type(s).");
    /**
     * First of nine customer deletion refusals, one per referencing kind from batch invoices
     * through payments. Each takes the customer as {0} in doubled quotes.
     */
    public static final PropertyKey CUSTOMER_HAS_BATCH_PAYEE_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_BATCH_PAYEE_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Batch Invoice(s) as Payee customer.");
    public static final PropertyKey CUSTOMER_HAS_BATCH_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_BATCH_CONTRACT_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Batch Invoice(s) as Contract customer.");
    public static final PropertyKey CUSTOMER_HAS_BILL_ADDRESS_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_BILL_ADDRESS_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Billing Address(es).");
    public static final PropertyKey CUSTOMER_HAS_CREDIT_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_CREDIT_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Credit(s).");
    public static final PropertyKey CUSTOMER_HAS_CUST_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_CUST_CONTRACT_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Customer Contract(s).");
    public static final PropertyKey CUSTOMER_HAS_CUST_INV_TYPE_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_CUST_INV_TYPE_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Customer Invoice Type(s).");
    /**
     * Payee and contract customer are reported separately, for invoices here and for batch
     * invoices above.
     */
    public static final PropertyKey CUSTOMER_HAS_INVOICE_PAYEE_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_INVOICE_PAYEE_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Invoice(s) as Payee customer.");
    public static final PropertyKey CUSTOMER_HAS_INVOICE_CONTRACT_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_INVOICE_CONTRACT_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Invoice(s) as Contract customer.");
    public static final PropertyKey CUSTOMER_HAS_PAYMENT_REFERENCE = PropertyKeyFactory.keyWithFormat("CUSTOMER_HAS_PAYMENT_REFERENCE",
            "Customer ''{0}'' cannot be deleted since it is referenced by Payment(s).");
    /**
     * {0} is the country ID in doubled quotes. The text tells the user to add that ID to the
     * Countries list view.
     */
    public static final PropertyKey GNTE_EXT_COUNTRY_NOT_FOUND = PropertyKeyFactory.keyWithFormat("GNTE_EXT_COUNTRY_NOT_FOUND",
            "Country with ID : ''{0}'' mapped in guarantee external details is not found to copy Guarantees to Billing. Please create an            entry in Countries list view with the ID.        ");
    /**
     * State counterpart of GNTE_EXT_COUNTRY_NOT_FOUND, with the same single slot.
     */
    public static final PropertyKey GNTE_EXT_STATE_NOT_FOUND = PropertyKeyFactory.keyWithFormat("GNTE_EXT_STATE_NOT_FOUND",
            "State with ID : ''{0}'' mapped in guarantee external details is not found to copy Guarantees to Billing. Please create an            entry in Countries->States list view with the ID.        ");
    /**
     * {0} holds the list of draft numbers. The next key is the credit counterpart.
     */
    public static final PropertyKey INVOICES_ARE_NOT_DRAFT = PropertyKeyFactory.keyWithFormat("INVOICES_ARE_NOT_DRAFT", "Selected invoice(s) with Draft Nbrs: {0} are not in DRAFT status.");
    public static final PropertyKey CREDITS_ARE_NOT_DRAFT = PropertyKeyFactory.keyWithFormat("CREDITS_ARE_NOT_DRAFT", "Selected credit(s) with Draft Nbrs: {0} are not in DRAFT status.");
    /**
     * Takes no slots. It pairs with INVOICE_ITEM_ADD_NEEDS_INVOICE, which tells where invoice
     * items are added.
     */
    public static final PropertyKey CREDIT_ITEM_ADD_NEEDS_CREDIT = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_ADD_NEEDS_CREDIT", "Credit items are added in the form of their credit (Credits, Edit).");
    public static final PropertyKey INVOICE_ITEM_ADD_NEEDS_INVOICE = PropertyKeyFactory.keyWithFormat("INVOICE_ITEM_ADD_NEEDS_INVOICE", "Invoice items are added in the Items of their invoice (Invoices, View).");
    /**
     * Credit counterpart of ERRKEY__INVOICE_FINALIZED_ALREADY; {0} is the credit draft number.
     */
    public static final PropertyKey CREDIT_FINALIZED_ALREADY = PropertyKeyFactory.keyWithFormat("CREDIT_FINALIZED_ALREADY", "Credit with draft number {0} is already finalized.");
    /**
     * Labels for the two credit kinds: credit against an invoice, and open credit.
     */
    public static final PropertyKey CREATE_INVOICE_CREDIT = PropertyKeyFactory.keyWithFormat("CREATE_INVOICE_CREDIT", "Create Invoice Credit");
    public static final PropertyKey CREATE_OPEN_CREDIT = PropertyKeyFactory.keyWithFormat("CREATE_OPEN_CREDIT", "Create Open Credit");
    /**
     * {0} is the credit draft number in doubled quotes.
     */
    public static final PropertyKey CANNOT_DELETE_CREDITS_WHICH_HAS_CREDIT_ITEMS = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_CREDITS_WHICH_HAS_CREDIT_ITEMS",
            "Credit with draft Nbr: ''{0}'' cannot be deleted as it has one or more credit items");
    /**
     * {0} is a field label and {1} its value in doubled quotes, as in
     * TARIFF_RATE_HAS_INVOICE_REFERENCE.
     */
    public static final PropertyKey TARIFF_RATE_HAS_CREDIT_REFERENCE = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_HAS_CREDIT_REFERENCE",
            "Tariff Rate cannot be deleted as it is referenced by an Credit. {0} is ''{1}''");
    /**
     * Pairs with the currency variant next. Both forbid a change once the credit has items, and
     * neither takes a slot.
     */
    public static final PropertyKey CREDIT_CANNOT_UPDATE_CUSTOMER = PropertyKeyFactory.keyWithFormat("CREDIT_CANNOT_UPDATE_CUSTOMER",
            "Cannot update Credit Customer after it has one or more credit items.");
    public static final PropertyKey CREDIT_CANNOT_UPDATE_CURRENCY = PropertyKeyFactory.keyWithFormat("CREDIT_CANNOT_UPDATE_CURRENCY",
            "Cannot update Credit Currency after it has one or more credit items.");
    /**
     * Follows the GET_..._FROM_APEX labels declared near the top.
     */
    public static final PropertyKey GET_COMMODITIES_FROM_APEX = PropertyKeyFactory.keyWithFormat("GET_COMMODITIES_FROM_APEX", "Update Commodities from SPARCS N4");
    /**
     * Four "Flex Fields" captions for tariff, tariff rate, contract and customer, each under its
     * own key.
     */
    public static final PropertyKey TARIFF_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("TARIFF_FLEX_FIELDS", "Flex Fields");
    public static final PropertyKey TARIFF_RATE_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("TARIFF_RATE_FLEX_FIELDS", "Flex Fields");
    public static final PropertyKey CONTRACT_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("CONTRACT_FLEX_FIELDS", "Flex Fields");
    public static final PropertyKey CUSTOMER_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("CUSTOMER_FLEX_FIELDS", "Flex Fields");
    public static final PropertyKey CONTRACT_TARIFF_RATE = PropertyKeyFactory.keyWithFormat("CONTRACT_TARIFF_RATE", "Tariff Rate");
    /**
     * Credit inspector texts mirror the invoice inspector ones: title, details, totals, notes,
     * items and the inspect action.
     */
    public static final PropertyKey FINALIZE_INVOICE_STATUS = PropertyKeyFactory.keyWithFormat("FINALIZE_INVOICE_STATUS", "Invoice(s) Finalized");
    public static final PropertyKey CREDIT_INSPECTOR = PropertyKeyFactory.keyWithFormat("CREDIT_INSPECTOR", "Credit Inspector");
    public static final PropertyKey CREDIT_DETAILS = PropertyKeyFactory.keyWithFormat("CREDIT_DETAILS", "Details");
    public static final PropertyKey CREDIT_TOTALS = PropertyKeyFactory.keyWithFormat("CREDIT_TOTALS", "Totals");
    public static final PropertyKey CREDIT_NOTES_TITLE = PropertyKeyFactory.keyWithFormat("CREDIT_NOTES_TITLE", "Notes");
    public static final PropertyKey CREDIT_ITEMS = PropertyKeyFactory.keyWithFormat("CREDIT_ITEMS", "Items");
    public static final PropertyKey INSPECT_CREDIT = PropertyKeyFactory.keyWithFormat("INSPECT_CREDIT", "Inspect");
    /**
     * {0} is the finalize date whose format is invalid.
     */
    public static final PropertyKey FINALIZE_DATE_INVALID_FORMAT = PropertyKeyFactory.keyWithFormat("FINALIZE_DATE_INVALID_FORMAT", "The finalize date {0} format is invalid.");
    /**
     * Near namesake of ERRKEY__INVOICE_WITH_DRAFT_NBR_NOT_FOUND. The key string differs
     * ("INVOICE_WITH_DRAFT_NBR_NOT_FOUND") and the word order differs, so each is looked up
     * separately.
     */
    public static final PropertyKey INVOICE_WITH_DRAFT_NBR_NOT_FOUND = PropertyKeyFactory.keyWithFormat("INVOICE_WITH_DRAFT_NBR_NOT_FOUND", "Invoice not found with draft number {0}.");
    /**
     * Two slots: {0} the list of draft numbers and {1} the message from the custom validation.
     */
    public static final PropertyKey INVOICE_UPDATE_FAILED_BY_GROOVY = PropertyKeyFactory.keyWithFormat("INVOICE_UPDATE_FAILED_BY_GROOVY",
            "Update failed for invoices with draft numbers {0} due to custom validation with the following: {1}.");
    /**
     * {0} is the gkey of the invoice, not its draft number.
     */
    public static final PropertyKey INVOICE_WITH_GKEY_NOT_FOUND = PropertyKeyFactory.keyWithFormat("INVOICE_WITH_GKEY_NOT_FOUND", "Invoice not found with selected gkey {0}.");
    /**
     * {0} is the draft number of the invoice whose type was not found.
     */
    public static final PropertyKey INVOICE_TYPE_FOR_INVOICE_NOT_FOUND = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_FOR_INVOICE_NOT_FOUND",
            "Invoice Type for invoice with draft number {0} not found.");
    public static final PropertyKey INVOICE_TYPE_WITH_NO_DESCRIPTION = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_WITH_NO_DESCRIPTION", "Invoice Type {0} is without description.");
    /**
     * {0} is the invoice type and {1} the draft number of the invoice.
     */
    public static final PropertyKey INVOICE_TYPE_WITH_NO_REPORT_DESIGN = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_WITH_NO_REPORT_DESIGN",
            "No report is associated with Invoice Type {0} for Invoice with draft number {1}");
    /**
     * {0} is the invoice type of the selected report design.
     */
    public static final PropertyKey INVOICE_TYPE_REPORT_DESIGN_XML_IS_EMPTY = PropertyKeyFactory.keyWithFormat("INVOICE_TYPE_REPORT_DESIGN_XML_IS_EMPTY",
            "Empty Xml structure of selected report design with Invoice Type {0}");
    /**
     * {0} is the invoice type and {1} the report design.
     */
    public static final PropertyKey INVOICE_TYPE_REPORT_DESIGN_GENERATED_NO_JASPER_REPORT = PropertyKeyFactory.keyWithFormat(
            "INVOICE_TYPE_REPORT_DESIGN_GENERATED_NO_JASPER_REPORT", "Compiled jasper report not found for Invoice Type {0} against report design {1}");
    public static final PropertyKey OPEN_CREDIT_ITEM_TITLE = PropertyKeyFactory.keyWithFormat("OPEN_CREDIT_ITEM_TITLE", "Credit Items");
    public static final PropertyKey INVOICE_CREDIT_ITEM_TITLE = PropertyKeyFactory.keyWithFormat("INVOICE_CREDIT_ITEM_TITLE", "Credit Items");
    /**
     * {0} is the credit-by method requested now and {1} the one used before. The text lists
     * AMOUNT, RATE and QUANTITY as the methods.
     */
    public static final PropertyKey PARTIAL_CREDIT_SHOULD_USE_SAME_CREDIT_BY_METHOD = PropertyKeyFactory.keyWithFormat("PARTIAL_CREDIT_SHOULD_USE_SAME_CREDIT_BY_METHOD",
            "Partial Credit is not allowed with Credit By: {0} for this item, since the previous methodology is {1}. Should follow only            one credit by methodology (AMOUNT/RATE/QUANTITY) per invoice item.        ");
    /**
     * Not-found messages; the currency and customer ones take the ID as {0}.
     */
    public static final PropertyKey CURRENCY_NOT_FOUND = PropertyKeyFactory.keyWithFormat("CURRENCY_NOT_FOUND", "A CURRENCY does not exists with ID {0}.");
    public static final PropertyKey CUSTOMER_NOT_FOUND = PropertyKeyFactory.keyWithFormat("CUSTOMER_NOT_FOUND", "A CUSTOMER does not exists with ID {0}.");
    /**
     * The following texts mention Snx input and take no slots.
     */
    public static final PropertyKey REQUIRED_DATA_NOT_FOUND = PropertyKeyFactory.keyWithFormat("REQUIRED_DATA_NOT_FOUND", "Enter Required Elements with values in the Snx");
    public static final PropertyKey PAYMENT_AMOUNT_NOT_FOUND = PropertyKeyFactory.keyWithFormat("PAYMENT_AMOUNT_NOT_FOUND", "Payment Amount Not Found in the Snx");
    public static final PropertyKey INVALID_TARIFF_ID = PropertyKeyFactory.keyWithFormat("INVALID_TARIFF_ID", "Tariff is not valid in the Snx");
    public static final PropertyKey INVALID_CONTRACT_ID = PropertyKeyFactory.keyWithFormat("INVALID_CONTRACT_ID", "Contract is not valid in the Snx");
    public static final PropertyKey CONTRACT_NOT_FOUND = PropertyKeyFactory.keyWithFormat("CONTRACT_NOT_FOUND", "Contract not found in the Snx");
    public static final PropertyKey TAX_TYPE_NOT_FOUND = PropertyKeyFactory.keyWithFormat("TAX_TYPE_NOT_FOUND", "Tax type Not Found");
    /**
     * Section titles for guarantees and waivers.
     */
    public static final PropertyKey GUARANTEE_DETAILS = PropertyKeyFactory.keyWithFormat("GUARANTEE_DETAILS", "Guarantee Details");
    public static final PropertyKey WAIVER_DETAILS = PropertyKeyFactory.keyWithFormat("WAIVER_DETAILS", "Waiver Details");
    /**
     * Print confirmation prompt and error headers, none with slots.
     */
    public static final PropertyKey PRINT_CONFIRM = PropertyKeyFactory.keyWithFormat("PRINT_CONFIRM", "Are you sure you want to print?");
    public static final PropertyKey PRINT_ERROR_MSG = PropertyKeyFactory.keyWithFormat("PRINT_ERROR_MSG", "The following errors were found. These must be corrected before printing");
    public static final PropertyKey ERRORS_IN_PRINTING = PropertyKeyFactory.keyWithFormat("ERRORS_IN_PRINTING", "Errors for Printing");
    public static final PropertyKey GUARANTEE_EXTERNAL_DETAILS_TITLE = PropertyKeyFactory.keyWithFormat("GUARANTEE_EXTERNAL_DETAILS_TITLE", "Contact Details");
    /**
     * {0} is the credit currency and {1} the invoice currency.
     */
    public static final PropertyKey CREDIT_AND_INVOICE_CURRENCY_NOT_MATCH = PropertyKeyFactory.keyWithFormat("CREDIT_AND_INVOICE_CURRENCY_NOT_MATCH", "Credit currency {0} does not match with the selected Invoice currency {1}");

    /**
     * Payment-item counterpart of PAYMENT_HAS_INTERFACE_ID.
     */
    public static final PropertyKey PAYMENT_ITEM_HAS_INTERFACE_ID = PropertyKeyFactory.keyWithFormat("PAYMENT_ITEM_HAS_INTERFACE_ID", "Cannot update PAYMENT Item with Interface ID.");
    /**
     * {0} is the credited rate and {1} the billed rate. The quantity key next uses the same
     * credited-then-billed order.
     */
    public static final PropertyKey CREDIT_ITEM_RATE_MORE_THAN_INVOICED_ITEM_RATE_BILLED = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_RATE_MORE_THAN_INVOICED_ITEM_RATE_BILLED", "Credit item rate {0} is more than invoiced item rate billed {1}.");
    public static final PropertyKey CREDIT_ITEM_QUANTITY_MORE_THAN_INVOICED_ITEM_QUANTITY_BILLED = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_QUANTITY_MORE_THAN_INVOICED_ITEM_QUANTITY_BILLED", "Credit item quantity {0} is more than invoiced item quantity billed {1}.");
    /**
     * Takes no slots. The text names Unit, Marine and Appointment as the event classes that cannot
     * be mixed.
     */
    public static final PropertyKey INVOICE_RECALC_HAS_DIFFERENT_INVOICE_CLASSES = PropertyKeyFactory.keyWithFormat("INVOICE_RECALC_HAS_DIFFERENT_INVOICE_CLASSES", "Merged invoices with different event classes (Unit, Marine and/or Appointment) cannot be regenerated.");
    /**
     * Each takes {0} as the discount type or rate that still has dependent records.
     */
    public static final PropertyKey CANNOT_DELETE_DISCOUNT_TYPE_WHICH_HAS_DISCOUNT_RATES = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_DISCOUNT_TYPE_WHICH_HAS_DISCOUNT_RATES", "Cannot delete discount type . {0} has discount rates");
    public static final PropertyKey CANNOT_DELETE_DISCOUNT_RATE_WHICH_HAS_DISCOUNT_RATES_INVOICE_DISCOUNTS = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_DISCOUNT_RATE_WHICH_HAS_DISCOUNT_RATES_INVOICE_DISCOUNTS", "Cannot delete discount rate . {0} has Invoice Discounts");
    /**
     * Only one underscore follows ERRKEY, and the key string repeats the upper-case name. Unlike
     * the errkey block at the top, no "errkey." prefix is used.
     */
    public static final PropertyKey ERRKEY_UNABLE_TO_DERIVE_REPORTABLE_ENTITY = PropertyKeyFactory.keyWithFormat("ERRKEY_UNABLE_TO_DERIVE_REPORTABLE_ENTITY", "Unable to determine the reportable entity which applies to {0} .");
    public static final PropertyKey INVOICE_PARAMETERS = PropertyKeyFactory.keyWithFormat("INVOICE_PARAMETERS", "Invoice Generate Parameters");
    /**
     * Credit counterpart of INVOICE_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED; {0} is the facility.
     */
    public static final PropertyKey CREDIT_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED = PropertyKeyFactory.keyWithFormat("CREDIT_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED", "Credit cannot be viewed from this facility since it belongs to another facility : {0}.");
    /**
     * {0} names the event record that is missing.
     */
    public static final PropertyKey EVENT_REQUIRED_DATA_NOT_FOUND = PropertyKeyFactory.keyWithFormat("EVENT_REQUIRED_DATA_NOT_FOUND", "Event record for {0} is not present - Data error");
    public static final PropertyKey CREDIT_ITEM_NOTES = PropertyKeyFactory.keyWithFormat("CREDIT_ITEM_NOTES", "Credit Item Notes");
    public static final PropertyKey REFER_INVOICE_ITEMS = PropertyKeyFactory.keyWithFormat("REFER_INVOICE_ITEMS", "Refer Invoice Items");
    /**
     * Three slots: {0} event, {1} billed-until date, {2} equipment Id.
     */
    public static final PropertyKey EVENT_PTD_AHEAD_OF_BILLING_PTD = PropertyKeyFactory.keyWithFormat("EVENT_PTD_AHEAD_OF_BILLING_PTD", "{0} event is already billed until {1} for equipment Id: {2}. Skipped this event.");
    /**
     * Three slots: {0} event, {1} rule start date, {2} paid-thru date.
     */
    public static final PropertyKey EVENT_RULE_START_DATE_AHEAD_OF_PTD = PropertyKeyFactory.keyWithFormat("EVENT_RULE_START_DATE_AHEAD_OF_PTD", "{0} event rule start date {1} ahead of PTD {2}. Skipped this event.");
    /**
     * {0} lists the regenerated invoices. The text is a confirmation question.
     */
    public static final PropertyKey PROMPT_MERGING_CONTAINS_REGENERATED_INVOICE = PropertyKeyFactory.keyWithFormat("PROMPT_MERGING_CONTAINS_REGENERATED_INVOICE", "After merging, you cannot unmerge the regenerated invoices {0}. Are you sure you want to proceed?");
    /**
     * {0} is the merged invoice.
     */
    public static final PropertyKey MERGED_INVOICE_HAS_REGENERATED_INVOICE = PropertyKeyFactory.keyWithFormat("MERGED_INVOICE_HAS_REGENERATED_INVOICE", "Merged Invoice {0} has Regenerated invoice . Cannot Undo Merge");
    /**
     * {0} is the tariff that cannot be included and {1} is the tariff it is the parent of.
     */
    public static final PropertyKey ATTACHING_TARIFF_IS_PARENT_TARIFF = PropertyKeyFactory.keyWithFormat("ATTACHING_TARIFF_IS_PARENT_TARIFF", "Cannot include the Tariff ID {0} since it is the parent of {1}.");
    /**
     * PURGE_DESCRIPTION_* keys share the text "No description"; PURGE_DESCRIPTION_AUTOINVOICE at
     * the end continues the group.
     */
    public static final PropertyKey PURGE_DESCRIPTION_INVOICE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_INVOICE", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_BATCH_INVOICE", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_CREDIT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_CREDIT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_PAYMENT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_PAYMENT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_INVOICE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_INVOICE", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_OPEN_CREDIT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_OPEN_CREDIT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_BATCH_INVOICE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_BATCH_INVOICE", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_UNIT_EVENT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_UNIT_EVENT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_MARINE_EVENT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_MARINE_EVENT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_APPOINTMENT_EVENT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_APPOINTMENT_EVENT", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_ARCHIVE_GUARANTEE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_ARCHIVE_GUARANTEE", "No description");
    public static final PropertyKey PURGE_DESCRIPTION_CREDIT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_CREDIT", "No description");
    public static final PropertyKey EVENTS = PropertyKeyFactory.keyWithFormat("EVENTS", "Events");
    /**
     * Takes no slots. The text names CUE, CME and CAE as records left unchanged.
     */
    public static final PropertyKey INVOICE_IS_UNDER_REGENERATION_ITEMS_DELETED_WILL_NOT_UPDATE_CUE_CME_CAE_STATUS = PropertyKeyFactory.keyWithFormat("INVOICE_IS_UNDER_REGENERATION_ITEMS_DELETED_WILL_NOT_UPDATE_CUE_CME_CAE_STATUS", "Deleting the invoice item of a regenerated invoice will not make any change in CUE/CME/CAE.");
    public static final PropertyKey LABEL_CREDIT_ITEM_FLEX_FIELDS = PropertyKeyFactory.keyWithFormat("LABEL_CREDIT_ITEM_FLEX_FIELDS", "CreditItem Flex Fields");
    /**
     * Final-number counterpart of the draft-number not-found keys.
     */
    public static final PropertyKey INVOICE_WITH_FINAL_NBR_NOT_FOUND = PropertyKeyFactory.keyWithFormat("INVOICE_WITH_FINAL_NBR_NOT_FOUND", "Invoice with Final number {0} not found.");
    /**
     * Pairs with the next key: an empty amount versus an amount of 0 or less.
     */
    public static final PropertyKey TARIFF_AMOUNT_IS_EMPTY = PropertyKeyFactory.keyWithFormat("TARIFF_AMOUNT_IS_EMPTY", "The Tariff Amount is empty.");
    public static final PropertyKey TARIFF_AMOUNT_IS_ZERO_OR_NEGATIVE = PropertyKeyFactory.keyWithFormat("TARIFF_AMOUNT_IS_ZERO_OR_NEGATIVE", "The Tariff Amount provided is either 0 or a negative value.");
    /**
     * Takes no slots. The text names two options that are not to be combined.
     */
    public static final PropertyKey REEXTRACT_HAS_STAMP_INTERFACE_ID = PropertyKeyFactory.keyWithFormat("REEXTRACT_HAS_STAMP_INTERFACE_ID", "Use either ''Is re-extract Interface ID?'' or ''Stamp with Interface ID?'' attribute");
    /**
     * Re-extract messages: this one for a missing Interface ID filter, one for no credit data ({0}
     * the predicate), and one for an Interface ID with several values.
     */
    public static final PropertyKey REEXTRACT_NO_INTERFACE_ID_FILTER = PropertyKeyFactory.keyWithFormat("REEXTRACT_NO_INTERFACE_ID_FILTER", "Interface ID is required to re-extract.");
    public static final PropertyKey NO_CREDIT_DATA_TO_EXTRACT = PropertyKeyFactory.keyWithFormat("NO_CREDIT_DATA_TO_EXTRACT", "No Credit data to extract for predicate :{0}");
    public static final PropertyKey REEXTRACT_INTERFACE_ID_VERB_ERROR = PropertyKeyFactory.keyWithFormat("REEXTRACT_INTERFACE_ID_VERB_ERROR", "Cannot use Interface ID with multiple values to re-extract.");
    /**
     * This line declares two keys. The first is a purge description whose text names a retention
     * setting; the second, NO_CREDIT_REPORT_DESIGN_SET_FOR_BIL_STNG, takes the facility as {0} in
     * doubled quotes.
     */
    public static final PropertyKey PURGE_DESCRIPTION_PURGED_FAILED_ENTITY = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_PURGED_FAILED_ENTITY", "Purge PurgedFailedEntity where pfailLastAttempt is older than [Current Time - Setting: PURGE_ARCHIVED_LOADOUT_ORDERS_DAYS_TO_RETAIN].");    public static final PropertyKey NO_CREDIT_REPORT_DESIGN_SET_FOR_BIL_STNG = PropertyKeyFactory.keyWithFormat("NO_CREDIT_REPORT_DESIGN_SET_FOR_BIL_STNG", "No credit design configured for the billing setting for facility ''{0}''");
    /**
     * {0} is the id of the credit report design.
     */
    public static final PropertyKey CREDIT_REPORT_DESIGN_XML_IS_EMPTY = PropertyKeyFactory.keyWithFormat("CREDIT_REPORT_DESIGN_XML_IS_EMPTY", "Selected credit report design with id {0} has empty XML structure.");
    public static final PropertyKey ERRORS_IN_PREVIEW_CREDIT = PropertyKeyFactory.keyWithFormat("ERRORS_IN_PREVIEW_CREDIT", "Errors were encountered while previewing credit.");
    /**
     * {0} is the report design gkey, shown inside square brackets.
     */
    public static final PropertyKey JASPER_REPORT_GENERATION_FAILED = PropertyKeyFactory.keyWithFormat("JASPER_REPORT_GENERATION_FAILED", "Compilation or generation of jasper report failed [Report Design gkey {0}].");
    /**
     * {0} is the printer ID that already exists.
     */
    public static final PropertyKey CONSOLE_PRINTER_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("CONSOLE_PRINTER_ALREADY_EXISTS", "A Printer with ID {0} already exists.");
    public static final PropertyKey VIEW_CHARGEABLE_INFO = PropertyKeyFactory.keyWithFormat("VIEW_CHARGEABLE_INFO", "View Chargeable Info");
    /**
     * Takes no slots.
     */
    public static final PropertyKey EXTRACT_GKEY_NULL = PropertyKeyFactory.keyWithFormat("EXTRACT_GKEY_NULL", "Selected invoice item was added manually. Extract details not available for manually added invoice items.");
    public static final PropertyKey VIEW_TARIFF_RATE_INFO = PropertyKeyFactory.keyWithFormat("VIEW_TARIFF_RATE_INFO", "View Tariff Rate Info");
    public static final PropertyKey CONTRACT_DETAILS = PropertyKeyFactory.keyWithFormat("CONTRACT_DETAILS", "Contract Details");
    /**
     * Labels for the contract details view: ID and Type.
     */
    public static final PropertyKey CONTRACT_ID = PropertyKeyFactory.keyWithFormat("CONTRACT_ID", "ID");
    public static final PropertyKey CONTRACT_TYPE = PropertyKeyFactory.keyWithFormat("CONTRACT_TYPE", "Type");
    /**
     * Discard label followed by the reasons a discard is refused; most take the draft number as
     * {0}.
     */
    public static final PropertyKey BIL_DISCARD_INVOICE = PropertyKeyFactory.keyWithFormat("BIL_DISCARD_INVOICE", "Discard");
    /**
     * Takes no slots.
     */
    public static final PropertyKey DISCARD_INVOICE_NOT_IN_FINAL = PropertyKeyFactory.keyWithFormat("DISCARD_INVOICE_NOT_IN_FINAL", "Cannot discard selected invoice because invoice status is not 'Final'.");
    public static final PropertyKey DISCARD_INVOICE_PAYMENT_FOUND = PropertyKeyFactory.keyWithFormat("DISCARD_INVOICE_PAYMENT_FOUND", "Cannot discard selected Finalized invoice with draft number {0} because the invoice has payment items.");
    public static final PropertyKey DISCARD_INVOICE_CREDIT_FOUND = PropertyKeyFactory.keyWithFormat("DISCARD_INVOICE_CREDIT_FOUND", "Cannot discard selected Finalized invoice with draft number {0} because the invoice has credit items.");
    public static final PropertyKey DISCARD_INVOICE_ALREADY_EXTRACTED = PropertyKeyFactory.keyWithFormat("DISCARD_INVOICE_ALREADY_EXTRACTED", "Cannot discard selected Finalized invoice with draft number {0} because invoice is already extracted.");
    public static final PropertyKey INVOICE_ALREADY_DISCARDED = PropertyKeyFactory.keyWithFormat("INVOICE_ALREADY_DISCARDED", "Selected Finalized invoice with draft number {0} is already Discarded.");
    /**
     * Two slots: {0} is the invoice being discarded and {1} the draft number of the other invoice.
     */
    public static final PropertyKey DISCARD_INVOICE_HAS_OTHER_RELATED_INVOICE = PropertyKeyFactory.keyWithFormat("DISCARD_INVOICE_HAS_OTHER_RELATED_INVOICE", "Cannot discard selected Finalized invoice with draft number {0} because another invoice is already generated with the draft number {1}.");
    /**
     * {0} is the sequence that was deleted.
     */
    public static final PropertyKey SEQUENCE_DELETE_SUCCESS = PropertyKeyFactory.keyWithFormat("SEQUENCE_DELETE_SUCCESS", "Seqeuce {0} is deleted.");
    /**
     * Sequence deletion refusals for a default sequence and for sequences linked to invoice types
     * or billing settings. Each takes the sequence as {0}.
     */
    public static final PropertyKey CANNOT_DELETE_DEFAULT_SEQUENCE = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_DEFAULT_SEQUENCE", "Cannot delete a default sequence {0}");
    public static final PropertyKey CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_INVOICE_TYPE = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_INVOICE_TYPE", "Cannot delete sequence {0}. It is associated with the Invoice Types.");
    public static final PropertyKey CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_BILLING_SETTING = PropertyKeyFactory.keyWithFormat("CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_BILLING_SETTING", "Cannot delete sequence {0}. It is associated with the Billing Settings.");
    /**
     * Label for the sequence delete action; SEQUENCE_DELETE_SUCCESS above reports its result.
     */
    public static final PropertyKey DELETE_SEQUENCE = PropertyKeyFactory.keyWithFormat("DELETE_SEQUENCE", "Delete Sequence");
    public static final PropertyKey AUTO_INV_REQ_LOG = PropertyKeyFactory.keyWithFormat("AUTO_INV_REQ_LOG", "Auto Invoice Request Log");
    /**
     * Last of the PURGE_DESCRIPTION_* keys, with the same "No description" text.
     */
    public static final PropertyKey PURGE_DESCRIPTION_AUTOINVOICE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_AUTOINVOICE", "No description");
}
