/*
 * Declares nine billing event types as constant instances of the shared EventEnum event-type
 * class, each tied to a BillingLogicalEntityEnum entity. Every constant supplies display resource
 * keys, a plain-text description, six boolean flags, an entity, empty replaced-by and
 * functional-area strings, and an external id equal to its key. In all nine, the only flag set is
 * the event-recorded one; billable, facility-service, notifiable, orderable and acknowledgeable
 * are false. Static helpers forward to the base statics with this class literal, and
 * getMappingClassName names the persistence mapping class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.argo.business.atoms.EventEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Enumeration of the types of Billing events.
 *
 */
public class BillingEventEnum extends EventEnum {

    /**
     * After the three blank display strings, the arguments are the description text, then the
     * billable, facility-service, notifiable, orderable, event-recorded and acknowledgeable flags,
     * then the entity, replaced-by, functional area and external id. Misplacing one of the six
     * booleans would quietly flip a different flag.
     */
    public static final BillingEventEnum INVOICE_UPDATE                      = new BillingEventEnum("INVOICE_UPDATE", "atom.BillingEventEnum.INVOICE_UPDATE.description",
        "atom.BillingEventEnum.INVOICE_UPDATE.code", "", "", "", "Invoice or Invoice Item/Credit Item/Payment Item updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.INVOICE, "", "", "INVOICE_UPDATE");
    /**
     * INVOICE_TYPE, SERVICE_TYPE, CONTRACT, CUSTOMER and TARIFF each get their own update event;
     * these differ only in key, text and entity.
     */
    public static final BillingEventEnum INVOICE_TYPE_UPDATE                 = new BillingEventEnum("INVOICE_TYPE_UPDATE", "atom.BillingEventEnum.INVOICE_TYPE_UPDATE.description",
        "atom.BillingEventEnum.INVOICE_TYPE_UPDATE.code", "", "", "", "Invoice Type updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.INVOICE_TYPE, "", "", "INVOICE_TYPE_UPDATE");
    public static final BillingEventEnum SERVICE_TYPE_UPDATE                 = new BillingEventEnum("SERVICE_TYPE_UPDATE", "atom.BillingEventEnum.SERVICE_TYPE_UPDATE.description",
        "atom.BillingEventEnum.SERVICE_TYPE_UPDATE.code", "", "", "", "Service Type updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.SERVICE_TYPE, "", "", "SERVICE_TYPE_UPDATE");
    public static final BillingEventEnum CONTRACT_UPDATE                     = new BillingEventEnum("CONTRACT_UPDATE", "atom.BillingEventEnum.CONTRACT_UPDATE.description",
        "atom.BillingEventEnum.CONTRACT_UPDATE.code", "", "", "", "Contract updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.CONTRACT, "", "", "CONTRACT_UPDATE");
    public static final BillingEventEnum CUSTOMER_UPDATE                     = new BillingEventEnum("CUSTOMER_UPDATE", "atom.BillingEventEnum.CUSTOMER_UPDATE.description",
        "atom.BillingEventEnum.CUSTOMER_UPDATE.code", "", "", "", "Customer updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.CUSTOMER, "", "", "CUSTOMER_UPDATE");
    public static final BillingEventEnum TARIFF_UPDATE                       = new BillingEventEnum("TARIFF_UPDATE", "atom.BillingEventEnum.TARIFF_UPDATE.description",
        "atom.BillingEventEnum.TARIFF_UPDATE.code", "", "", "", "Tariff updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.TARIFF, "", "", "TARIFF_UPDATE");
    /**
     * This is the only delete event here; like the updates, it is recorded but not billable,
     * notifiable or acknowledgeable.
     */
    public static final BillingEventEnum PAYMENT_DELETE                        = new BillingEventEnum("PAYMENT_DELETE", "atom.BillingEventEnum.PAYMENT_DELETE.description",
        "atom.BillingEventEnum.PAYMENT_DELETE.code", "", "", "", "Payment deleted", false,
        false, false, false, true, false, BillingLogicalEntityEnum.PAYMENT, "", "", "PAYMENT_DELETE");
    /**
     * Both payment-sequence events use BILLING_SETTING as their entity, not the PAYMENT entity
     * that PAYMENT_DELETE uses.
     */
    public static final BillingEventEnum PAYMENT_SEQUENCE_UPDATE                = new BillingEventEnum("PAYMENT_SEQUENCE_UPDATE", "atom.BillingEventEnum.PAYMENT_SEQUENCE_UPDATE.description",
        "atom.BillingEventEnum.PAYMENT_SEQUENCE_UPDATE.code", "", "", "", "Payment Sequence updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.BILLING_SETTING, "", "", "PAYMENT_SEQUENCE_UPDATE");
    public static final BillingEventEnum PAYMENT_SEQUENCE_PREFIX_UPDATE         = new BillingEventEnum("PAYMENT_SEQUENCE_PREFIX_UPDATE", "atom.BillingEventEnum.PAYMENT_SEQUENCE_PREFIX_UPDATE.description",
        "atom.BillingEventEnum.PAYMENT_SEQUENCE_PREFIX_UPDATE.code", "", "", "", "Payment Sequence prefix updated", false,
        false, false, false, true, false, BillingLogicalEntityEnum.BILLING_SETTING, "", "", "PAYMENT_SEQUENCE_PREFIX_UPDATE");

    // Static methods ---------------------------------------------------------

    public static BillingEventEnum getEnum(String inName) {
        // Forwards to the lookup inherited through EventEnum with this class literal and casts the
        // result to BillingEventEnum.
        return (BillingEventEnum) getEnum(BillingEventEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(BillingEventEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(BillingEventEnum.class);
    }

    /**
     * Makes the same base call as getEnumList and returns the result under the Collection type.
     */
    public static Collection getList() {
        return getEnumList(BillingEventEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(BillingEventEnum.class);
    }


    /**
     * Takes a BillingLogicalEntityEnum for the entity type, so every billing event built here is
     * linked to a billing logical entity.
     */
    protected BillingEventEnum(String inKey,
                               String inDescriptionResKey,
                               String inCodeResKey,
                               String inBackgroundColor,
                               String inForegroundColor,
                               String inIconIdPath,
                               String inDescription,
                               boolean inIsBillable,
                               boolean inIsFacilityService,
                               boolean inIsNotifiable,
                               boolean inIsOrderable,
                               boolean inIsEventRecorded,
                               boolean inIsAcknowledgeable,
                               BillingLogicalEntityEnum inEntityType,
                               String inReplacedBy,
                               String inFunctionalArea,
                               String inExternalId
    ) {
        // The argument order must match the EventEnum constructor exactly: the six booleans and
        // several strings sit next to each other with identical types, so a swap would still
        // compile.
        super(inKey,
            inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath,
            inDescription,
            inIsBillable,
            inIsFacilityService,
            inIsNotifiable,
            inIsOrderable,
            inIsEventRecorded,
            inIsAcknowledgeable,
            inEntityType,
            inReplacedBy,
            inFunctionalArea,
            inExternalId
        );
    }

    public String getMappingClassName() {
        // A name string rather than a class reference, so the compiler will not flag it if the
        // persistence class is renamed.
        return "com.talbero.billing.persistence.atoms.UserTypeBillingEventEnum";
    }
}
