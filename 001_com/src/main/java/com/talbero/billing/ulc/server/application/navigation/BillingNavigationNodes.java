/*
 * Holds the billing application's navigation node ids as public static constants, each created
 * once during class initialization by passing NavigationId.getInstance a key string spelled
 * exactly like the field. Other code refers to the fields, while the string argument is what is
 * handed to NavigationId, so the two must be kept in step by hand. The class is abstract and its
 * only constructor is private, so it serves purely as a namespace for these constants.
 */
package com.talbero.billing.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * This class represents custom navigation node ids.
 */

public abstract class BillingNavigationNodes {
    /**
     * Private, so no instance can be created from outside and no outside class can extend this
     * one.
     */
    private BillingNavigationNodes() {
    }

    /**
     * Top-level nodes; their keys carry the NODE_ prefix, unlike most of the ids below, and are
     * passed verbatim.
     */
    public static final NavigationId NODE_BILLING_APP = NavigationId.getInstance("NODE_BILLING_APP");
    public static final NavigationId NODE_CONFIG_BILLING = NavigationId.getInstance("NODE_CONFIG_BILLING");

    /**
     * Single-entity nodes for invoice, payment and credit; the plural INVOICES, PAYMENTS and
     * CREDITS further down are separate ids with their own keys.
     */
    public static final NavigationId INVOICE = NavigationId.getInstance("INVOICE");
    public static final NavigationId PAYMENT = NavigationId.getInstance("PAYMENT");
    public static final NavigationId CREDIT = NavigationId.getInstance("CREDIT");
    
    /**
     * Reference-data nodes; each key is the upper-case field name, e.g. TAX_GROUP is created from
     * the string TAX_GROUP.
     */
    public static final NavigationId CURRENCY = NavigationId.getInstance("CURRENCY");
    public static final NavigationId SERVICE_TYPE = NavigationId.getInstance("SERVICE_TYPE");
    public static final NavigationId TAX_TYPE = NavigationId.getInstance("TAX_TYPE");
    public static final NavigationId TAX_GROUP = NavigationId.getInstance("TAX_GROUP");
    public static final NavigationId CUSTOMER = NavigationId.getInstance("CUSTOMER");
    public static final NavigationId DISCOUNT_TYPE = NavigationId.getInstance("DISCOUNT_TYPE");
    public static final NavigationId CONTRACT = NavigationId.getInstance("CONTRACT");
    public static final NavigationId PRIMARY_CONTRACT = NavigationId.getInstance("PRIMARY_CONTRACT");
    public static final NavigationId CUSTOMER_CONTRACT = NavigationId.getInstance("CUSTOMER_CONTRACT");
    public static final NavigationId INVOICE_TYPE = NavigationId.getInstance("INVOICE_TYPE");

    public static final NavigationId INVOICES = NavigationId.getInstance("INVOICES");
    public static final NavigationId TARIFF = NavigationId.getInstance("TARIFF");
    public static final NavigationId PAYMENTS = NavigationId.getInstance("PAYMENTS");
    public static final NavigationId CREDITS = NavigationId.getInstance("CREDITS");
    /**
     * From here some keys are in mixed case; getInstance receives the string unchanged, case
     * included, so ChargeableUnitEvent and CHARGEABLE_UNIT_EVENT would be two different arguments.
     */
    public static final NavigationId ChargeableUnitEvent = NavigationId.getInstance("ChargeableUnitEvent");
    public static final NavigationId ChargeableMarineEvent = NavigationId.getInstance("ChargeableMarineEvent");
    public static final NavigationId ChargeableAppointmentEvent = NavigationId.getInstance("ChargeableAppointmentEvent");
    public static final NavigationId Guarantees = NavigationId.getInstance("Guarantees");
    public static final NavigationId DatabaseSetUp = NavigationId.getInstance("DatabaseSetUp");
    public static final NavigationId SnxImport = NavigationId.getInstance("SnxImport");

    /**
     * Styles mix within this block, such as AllBizUnits next to BILLING_SETTING; each field still
     * passes its own name as the key.
     */
    public static final NavigationId AllBizUnits = NavigationId.getInstance("AllBizUnits");
    public static final NavigationId EntitySet = NavigationId.getInstance("EntitySet");
    public static final NavigationId EntitySetUse = NavigationId.getInstance("EntitySetUse");
    public static final NavigationId SnxMailboxes = NavigationId.getInstance("SnxMailboxes");
    public static final NavigationId SnxJobs = NavigationId.getInstance("SnxJobs");
    public static final NavigationId BILLING_SETTING = NavigationId.getInstance("BILLING_SETTING");
    public static final NavigationId ADDRESS = NavigationId.getInstance("ADDRESS");
    public static final NavigationId SEQUENCES = NavigationId.getInstance("SEQUENCES");
    public static final NavigationId AllEventsTable = NavigationId.getInstance("AllEventsTable");
    public static final NavigationId BATCH_INVOICES = NavigationId.getInstance("BATCH_INVOICES");
    public static final NavigationId GL_CODES = NavigationId.getInstance("GL_CODES");
    public static final NavigationId BillingQuartzJobsMonitor = NavigationId.getInstance("BillingQuartzJobsMonitor");
    public static final NavigationId VolumeCountRules = NavigationId.getInstance("VolumeCountRules");
    public static final NavigationId VolumeCounts = NavigationId.getInstance("VolumeCounts");
    public static final NavigationId Commodity = NavigationId.getInstance("Commodity");

    /**
     * Archive nodes share the ARCHIVE_ prefix, except ARCHIVED_PURGED_ENTITIES, whose key spells
     * ARCHIVED with a D.
     */
    public static final NavigationId ARCHIVE_INVOICES = NavigationId.getInstance("ARCHIVE_INVOICES");
    public static final NavigationId ARCHIVE_CREDITS = NavigationId.getInstance("ARCHIVE_CREDITS");
    public static final NavigationId ARCHIVE_PAYMENTS = NavigationId.getInstance("ARCHIVE_PAYMENTS");
    public static final NavigationId ARCHIVE_UNIT_EVENTS = NavigationId.getInstance("ARCHIVE_UNIT_EVENTS");
    public static final NavigationId ARCHIVE_MARINE_EVENTS = NavigationId.getInstance("ARCHIVE_MARINE_EVENTS");
    public static final NavigationId ARCHIVE_APPOINTMENT_EVENTS = NavigationId.getInstance("ARCHIVE_APPOINTMENT_EVENTS");
    public static final NavigationId ARCHIVE_GUARANTEES = NavigationId.getInstance("ARCHIVE_GUARANTEES");
    public static final NavigationId ARCHIVE_BATCH_INVOICES = NavigationId.getInstance("ARCHIVE_BATCH_INVOICES");
    public static final NavigationId ARCHIVED_PURGED_ENTITIES = NavigationId.getInstance("ARCHIVED_PURGED_ENTITIES");

    /**
     * The config node's key extends the charts node's key with _CONFIG; they remain two distinct
     * ids.
     */
    public static final NavigationId NODE_SYSTEM_PERFORMANCE_CHARTS = NavigationId.getInstance("NODE_SYSTEM_PERFORMANCE_CHARTS");
    public static final NavigationId NODE_SYSTEM_PERFORMANCE_CHARTS_CONFIG = NavigationId.getInstance("NODE_SYSTEM_PERFORMANCE_CHARTS_CONFIG");

    public static final NavigationId Events = NavigationId.getInstance("Events");

    /**
     * Item-level nodes, distinct from INVOICE, CREDIT and PAYMENT above.
     */
    public static final NavigationId INVOICE_ITEMS = NavigationId.getInstance("INVOICE_ITEMS");
    public static final NavigationId CREDIT_ITEMS = NavigationId.getInstance("CREDIT_ITEMS");
    public static final NavigationId PAYMENT_ITEMS = NavigationId.getInstance("PAYMENT_ITEMS");
    
    public static final NavigationId TARIFF_RATES = NavigationId.getInstance("TARIFF_RATES");

    /**
     * Like every field above, each of these is created when the class is first initialized, in
     * declaration order.
     */
    public static final NavigationId CONSOLE = NavigationId.getInstance("CONSOLE");
    public static final NavigationId AUTO_INVOICES = NavigationId.getInstance("AUTO_INVOICES");
    public static final NavigationId AUTO_INV_REQ_LOGS = NavigationId.getInstance("AUTO_INV_REQ_LOGS");

}
