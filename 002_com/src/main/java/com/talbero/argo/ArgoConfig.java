/*
 * Declares each Argo setting as a public static final config object, built once when the class is
 * initialized, grouped by its second string argument and keyed by a third string that repeats the
 * field name. LongConfig entries carry three longs whose first lies between the other two, and the
 * comment on PURGE_EC_EVENT_HOURS_TO_RETAIN calls the third the limit. CodedConfig entries carry a
 * boolean, a string and an array of choices. Renaming a field does not change its key string, and
 * changing the string does not rename the field.
 */
package com.talbero.argo;

import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.configuration.XmlConfig;

/**
 * Holder of the Argo configuration settings; the private constructor below stops instances.
 * Within a group the three-digit code counts up from 001, and a new setting takes the next free
 * code in its group.
 */
public class ArgoConfig {

    /**
     * Private and not called anywhere in the class, so the class is used only through its static
     * fields.
     */
    private ArgoConfig() {
    }

    // General

    public static final LongConfig MAX_INSPECTOR_DIALOGS =
            new LongConfig("ARGO", "GENERAL", "MAX_INSPECTOR_DIALOGS", "001", 5L, 1L, 50L, 5, 1, null, "1.0", null, null, null);

    /**
     * StringConfig entries take a string, an int and a boolean after the code. Here the string is
     * empty, while REPORTING_TEMP_FILE_FOLDER further down fills the same slot from a JVM
     * property.
     */
    public static final StringConfig LOGO_ASSET_ID =
            new StringConfig("ARGO", "GENERAL", "LOGO_ASSET_ID", "002", "", 100, false, 5, 1, null, "2.0", null, null, null);

    /**
     * BooleanConfig entries carry one boolean after the code. It is false for all three in GENERAL
     * and true only for SNX_SPARCS_IMPORT_RECORD_FIELD_CHANGES, BILLING_PRINT_CONFIRM and the four
     * ARCHIVE_ settings.
     */
    public static final BooleanConfig DISABLE_GROOVY_EXECUTION =
            new BooleanConfig("ARGO", "GENERAL", "DISABLE_GROOVY_EXECUTION", "003", false, 5, 1, null, "2.1", null, null, null);

    /**
     * Code 004 follows DISABLE_GROOVY_EXECUTION's 003, and the GENERAL codes run without a gap
     * from 001 to 014.
     */
    public static final BooleanConfig DOUBLEBLIND_NULL =
            new BooleanConfig("ARGO", "GENERAL", "DOUBLEBLIND_NULL", "004", false, 5, 1, null, "1.5", null, null, null);

    /**
     * The first long 60 lies within 1 and 1440. YARD_BLOCK_STATISTICS_FREQ,
     * PURGE_FREQUENCY_IN_MINUTES and PURGE_QUERY_MAX_DURATION_IN_MINUTES use the same bounds, and
     * for the two minute settings 1440 is 24 hours.
     */
    public static final LongConfig DOWNLOAD_EVENT_NODE_LOG_DURATION =
            new LongConfig("ARGO", "GENERAL", "DOWNLOAD_EVENT_NODE_LOG_DURATION", "005", 60L, 1L, 1440L, 5, 1, null, "2.6", null, null, null);

    /**
     * Starts false like the other GENERAL booleans, and its code 006 is held by no other GENERAL
     * setting.
     */
    public static final BooleanConfig SHIPPER_CONSIGNEE_USING_NAME =
            new BooleanConfig("ARGO", "GENERAL", "SHIPPER_CONSIGNEE_USING_NAME", "006", false, 5, 1, null, "2.1", null, null, null);

    /**
     * Equipment classes for which an unknown equipment id is created on entry; the values are
     * equipment class keys.
     */
    public static final CodedConfig DYNAMIC_CREATE =
            new CodedConfig("ARGO", "GENERAL", "DYNAMIC_CREATE", "007", false, "",
                    new String[]{"CONTAINER", "CHASSIS", "ACCESSORY"}, 5, 1, null, "1.0", null, null, null);

    /**
     * Whether vessel visits of the other facilities of the complex are visible.
     */
    public static final CodedConfig MULTI_FACILITY_VESSEL_VISIBILITY =
            new CodedConfig("ARGO", "GENERAL", "MULTI_FACILITY_VESSEL_VISIBILITY", "008", false, "",
                    new String[]{"VESSEL_VISIT", "VESSEL_VISIT_LOV"}, 4, 1, null, "2.5", null, null, null);

    /**
     * Coded settings whose boolean is true name one of their own choices as the string, here
     * NOT_ALLOWED. Those whose boolean is false, such as DYNAMIC_CREATE, leave the string empty,
     * and the empty string is not among their choices. BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES
     * keeps the pattern by listing the empty string as a choice. A new coded setting should match
     * one of these two shapes.
     */
    public static final CodedConfig CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS =
            new CodedConfig("ARGO", "GENERAL", "CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS", "009", true, "NOT_ALLOWED",
                    new String[]{"ALLOWED", "NOT_ALLOWED"}, 5, 1, null, "2.6", null, null, null);

    /**
     * Has the same boolean, string and choices as the setting above, but it gets its own new
     * array, so editing one list leaves the other as it is.
     */
    public static final CodedConfig CREATE_EQUIPMENT_OBS_STATUS =
            new CodedConfig("ARGO", "GENERAL", "CREATE_EQUIPMENT_OBS_STATUS", "010", true, "NOT_ALLOWED",
                    new String[]{"ALLOWED", "NOT_ALLOWED"}, 5, 1, null, "2.6", null, null, null);

    /**
     * XmlConfig gets no value string or choice list, only the boolean false after the code, so
     * nothing in this declaration fixes the XML's content.
     */
    public static final XmlConfig CUSTOMIZE_DELETE_EVENT_HISTORY_OF_UNIT =
            new XmlConfig("ARGO", "GENERAL", "CUSTOMIZE_DELETE_EVENT_HISTORY_OF_UNIT", "011", false, 5, 1, null, "2.6", null, null, null);

    /**
     * Built with the same arguments as the XmlConfig above apart from name and code.
     */
    public static final XmlConfig RETAIN_RECORD_SERVICE_EVENT_FORM_OPEN_ON_SAVE =
            new XmlConfig("ARGO", "GENERAL", "RETAIN_RECORD_SERVICE_EVENT_FORM_OPEN_ON_SAVE", "012", false, 5, 1, null, "2.6", null, null, null);

    /**
     * The choices SERVICE_ORDER and CARRIER_VISIT_SERVICE_ORDER appear again in
     * BILLING_PARTY_AS_OPTIONAL_FIELD. Each list is a separate array, so adding a choice to one
     * does not add it to the other.
     */
    public static final CodedConfig AUTO_GENERATE_SERVICE_ORDER_AND_CARRIER_VISIT_SERVICE_ORDER_NUMBER =
            new CodedConfig("ARGO", "GENERAL", "AUTO_GENERATE_SERVICE_ORDER_AND_CARRIER_VISIT_SERVICE_ORDER_NUMBER", "013", false, "",
                    new String[]{"SERVICE_ORDER", "CARRIER_VISIT_SERVICE_ORDER"}, 5, 1, null, "3.0", null, null, null);

    /**
     * Code 014 is the last GENERAL code, so a new GENERAL setting takes 015.
     */
    public static final CodedConfig BILLING_PARTY_AS_OPTIONAL_FIELD =
            new CodedConfig("ARGO", "GENERAL", "BILLING_PARTY_AS_OPTIONAL_FIELD", "014", false, "",
                    new String[]{"SERVICE_ORDER", "CARRIER_VISIT_SERVICE_ORDER"}, 5, 1, null, "3.0", null, null, null);

    // Topology and clusters

    public static final LongConfig CLUSTER_SERVICE_REFRESH_FREQUENCY_IN_SECONDS =
            new LongConfig("ARGO", "CLUSTER", "CLUSTER_SERVICE_REFRESH_FREQUENCY_IN_SECONDS", "001", 30L, 5L, 3600L, 1, 1, null, "2.5", null, null, null);

    /**
     * The bounds 1 and 600000 reach ten minutes in the milliseconds the name gives. The first
     * long, 5000, is five seconds on the same reading.
     */
    public static final LongConfig CLUSTER_SERVICE_N4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS =
            new LongConfig("ARGO", "CLUSTER", "CLUSTER_SERVICE_N4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS", "002", 5000L, 1L, 600000L, 1, 1, null, "2.5", null, null, null);

    /**
     * Same three longs as the N4 threshold above. The two are separate objects, so changing one
     * does not move the other.
     */
    public static final LongConfig CLUSTER_SERVICE_A4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS =
            new LongConfig("ARGO", "CLUSTER", "CLUSTER_SERVICE_A4_ACK_DELAY_THRESHOLD_IN_MILLI_SECONDS", "003", 5000L, 1L, 600000L, 1, 1, null, "2.5", null, null, null);

    /**
     * Belongs to the YARD group rather than CLUSTER, so its code starts again at 001 even though
     * it sits under the topology heading. The next YARD code is 002.
     */
    public static final LongConfig YARD_BLOCK_STATISTICS_FREQ =
            new LongConfig("ARGO", "YARD", "YARD_BLOCK_STATISTICS_FREQ", "001", 15L, 1L, 1440L, 5, 1, null, "2.0", null, null, null);

    // Equipment control interfaces

    public static final LongConfig XPS_SOCKET_TIMEOUT =
            new LongConfig("ARGO", "XPS", "XPS_SOCKET_TIMEOUT", "001", 30L, 1L, 3600L, 5, 1, null, "1.0", null, null, null);

    /**
     * The XPS group holds codes 001 to 003. Both socket timeouts share the first long 30 and the
     * bounds 1 and 3600.
     */
    public static final LongConfig MENSA_SERVER_SOCKET_TIMEOUT =
            new LongConfig("ARGO", "XPS", "MENSA_SERVER_SOCKET_TIMEOUT", "002", 30L, 1L, 3600L, 5, 1, null, "2.0", null, null, null);

    /**
     * The upper bound 65535 is the largest TCP port number, and the lower bound 1 keeps out port
     * 0. The first long is 9300.
     */
    public static final LongConfig AMS_PORT =
            new LongConfig("ARGO", "XPS", "AMS_PORT", "003", 9300L, 1L, 65535L, 5, 1, null, "2.1", null, null, null);

    // Reefer monitoring

    public static final LongConfig RFRC_MAX_EQUIPTYPE =
            new LongConfig("ARGO", "RFRC", "RFRC_MAX_EQUIPTYPE", "001", 300L, 1L, 10000L, 4, 1, null, "2.3", null, null, null);

    /**
     * Starts false. The RFRC codes run from 001 to 003, so a new RFRC setting takes 004.
     */
    public static final BooleanConfig RFRC_LOG_ALL_ADDITIONS =
            new BooleanConfig("ARGO", "RFRC", "RFRC_LOG_ALL_ADDITIONS", "002", false, 4, 1, null, "2.3", null, null, null);

    /**
     * The boolean is false and the string empty, the shape DYNAMIC_CREATE has, rather than the
     * shape of the coded settings whose boolean is true.
     */
    public static final CodedConfig RFRC_EQUIP_TYPE_EXCLUDE =
            new CodedConfig("ARGO", "RFRC", "RFRC_EQUIP_TYPE_EXCLUDE", "003", false, "",
                    new String[]{"EXCLUDE_CHASSIS", "EXCLUDE_ACCESSORY"}, 4, 1, null, "2.3", null, null, null);

    // Reporting

    public static final LongConfig REPORTING_CLEANUP_TIME_MILLIS =
            new LongConfig("ARGO", "REPORTING", "REPORTING_CLEANUP_TIME_MILLIS", "001", 600000L, 1000L, 86400000L, 1, 1, null, "1.0", null, null, null);

    /**
     * Starts as an empty string with the int 100, as LOGO_ASSET_ID does. The reply-to setting
     * below is built the same way with code 003.
     */
    public static final StringConfig REPORTING_FROM_EMAIL =
            new StringConfig("ARGO", "REPORTING", "REPORTING_FROM_EMAIL", "002", "", 100, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig REPORTING_REPLY_TO_EMAIL =
            new StringConfig("ARGO", "REPORTING", "REPORTING_REPLY_TO_EMAIL", "003", "", 100, false, 5, 1, null, "1.0", null, null, null);

    /**
     * The REPORTING codes run without a gap from 001 to 009, so the next is 010.
     */
    public static final BooleanConfig REPORTING_NULL_PARAM_VALUE =
            new BooleanConfig("ARGO", "REPORTING", "REPORTING_NULL_PARAM_VALUE", "004", false, 5, 1, null, "2.0", null, null, null);

    /**
     * The first long 100 lies within 1 and 10000, while REPORTING_SQL_ROWS below has its own
     * bounds, 1 to 1000000. These declarations set no link between the two.
     */
    public static final LongConfig REPORTING_SQL_FETCH_SIZE =
            new LongConfig("ARGO", "REPORTING", "REPORTING_SQL_FETCH_SIZE", "005", 100L, 1L, 10000L, 5, 1, null, "2.1", null, null, null);

    public static final LongConfig REPORTING_SQL_ROWS =
            new LongConfig("ARGO", "REPORTING", "REPORTING_SQL_ROWS", "006", 50000L, 1L, 1000000L, 5, 1, null, "2.1", null, null, null);

    /**
     * The bounds are 1 and 86400. If the unit is seconds, 86400 is 24 hours and the first long 600
     * is ten minutes.
     */
    public static final LongConfig REPORTING_SQL_TIMEOUT =
            new LongConfig("ARGO", "REPORTING", "REPORTING_SQL_TIMEOUT", "007", 600L, 1L, 86400L, 5, 1, null, "2.1", null, null, null);

    /**
     * System.getProperty runs once, when ArgoConfig is initialized, so this object gets the
     * java.io.tmpdir value in effect at that moment, and a later change to the property does not
     * reach it. The int 255 matches the EDI string settings.
     */
    public static final StringConfig REPORTING_TEMP_FILE_FOLDER =
            new StringConfig("ARGO", "REPORTING", "REPORTING_TEMP_FILE_FOLDER", "008", System.getProperty("java.io.tmpdir"), 255, false, 1, 1, null, "2.1", null, null, null);

    /**
     * The boolean is true, so the string EXCLUDE is one of its own two choices.
     */
    public static final CodedConfig REPORTING_VIEW_VESSEL_VISIT_CLOSED =
            new CodedConfig("ARGO", "REPORTING", "REPORTING_VIEW_VESSEL_VISIT_CLOSED", "009", true, "EXCLUDE",
                    new String[]{"INCLUDE", "EXCLUDE"}, 5, 1, null, "2.1", null, null, null);

    // SNX import and export

    public static final LongConfig SNX_MAXIMUM_FILE_UPLOAD_SIZE_MEGS =
            new LongConfig("ARGO", "SNX", "SNX_MAXIMUM_FILE_UPLOAD_SIZE_MEGS", "001", 10L, 1L, 1000L, 1, 1, null, "2.0", null, null, null);

    /**
     * The first long equals the lower bound 1, and the range 1 to 16 is the same as
     * PURGE_EXECUTION_THREADS.
     */
    public static final LongConfig SNX_NUM_PARALLEL_JOBS =
            new LongConfig("ARGO", "SNX", "SNX_NUM_PARALLEL_JOBS", "002", 1L, 1L, 16L, 1, 1, null, "2.1", null, null, null);

    /**
     * Starts true, the only boolean outside the BILLING and PURGE groups to do so.
     */
    public static final BooleanConfig SNX_SPARCS_IMPORT_RECORD_FIELD_CHANGES =
            new BooleanConfig("ARGO", "SNX", "SNX_SPARCS_IMPORT_RECORD_FIELD_CHANGES", "003", true, 5, 1, null, "2.1", null, null, null);

    /**
     * SNX codes 004 and 005 follow 003, so the next SNX code is 006. This setting and the consumer
     * count below share the bounds 1 and 64.
     */
    public static final LongConfig SNX_MAX_THREADS_ACTIVE =
            new LongConfig("ARGO", "SNX", "SNX_MAX_THREADS_ACTIVE", "004", 4L, 1L, 64L, 1, 1, null, "3.0", null, null, null);

    public static final LongConfig SNX_NUMBER_OF_CONSUMERS =
            new LongConfig("ARGO", "SNX", "SNX_NUMBER_OF_CONSUMERS", "005", 2L, 1L, 64L, 1, 1, null, "3.0", null, null, null);

    // EDI

    public static final LongConfig EDI_FILE_UPLOAD_SIZE =
            new LongConfig("ARGO", "EDI", "EDI_FILE_UPLOAD_SIZE", "001", 10L, 1L, 1000L, 1, 1, null, "2.0", null, null, null);

    /**
     * This setting and the two PURGE hour settings are the only LongConfigs with a lower bound of
     * 0. Here the first long is 0 as well.
     */
    public static final LongConfig EDI_EXTRACT_END_TIME_LATENCY =
            new LongConfig("ARGO", "EDI", "EDI_EXTRACT_END_TIME_LATENCY", "002", 0L, 0L, 1440L, 5, 1, null, "2.1", null, null, null);

    /**
     * Empty string with the int 255. The EDI string settings from 004 to 011 below use the same
     * arguments apart from name and code.
     */
    public static final StringConfig EDI_FACILITY_FOR_POSTING =
            new StringConfig("ARGO", "EDI", "EDI_FACILITY_FOR_POSTING", "003", "", 255, false, 5, 1, null, "2.1", null, null, null);

    /**
     * EDI session settings; each holds a comma separated list of ids.
     */
    public static final StringConfig POST_PERMISSIONS_LOAD =
            new StringConfig("ARGO", "EDI", "POST_PERMISSIONS_LOAD", "004", "", 255, false, 5, 1, null, "2.1", null, null, null);

    public static final StringConfig POST_PERMISSIONS_DISCH =
            new StringConfig("ARGO", "EDI", "POST_PERMISSIONS_DISCH", "005", "", 255, false, 5, 1, null, "2.1", null, null, null);

    public static final StringConfig VESSEL_VISIT_OPERATOR =
            new StringConfig("ARGO", "EDI", "VESSEL_VISIT_OPERATOR", "006", "", 255, false, 5, 1, null, "2.1", null, null, null);

    /**
     * The five _USE_UNIT_IN_FACILITIES settings, codes 007 to 011, differ only in name and code.
     * 011 is the highest EDI code, so the next is 012.
     */
    public static final StringConfig BKG_USE_UNIT_IN_FACILITIES =
            new StringConfig("ARGO", "EDI", "BKG_USE_UNIT_IN_FACILITIES", "007", "", 255, false, 5, 1, null, "2.5", null, null, null);

    public static final StringConfig SP_USE_UNIT_IN_FACILITIES =
            new StringConfig("ARGO", "EDI", "SP_USE_UNIT_IN_FACILITIES", "008", "", 255, false, 5, 1, null, "2.5", null, null, null);

    public static final StringConfig RC_USE_UNIT_IN_FACILITIES =
            new StringConfig("ARGO", "EDI", "RC_USE_UNIT_IN_FACILITIES", "009", "", 255, false, 5, 1, null, "2.5", null, null, null);

    public static final StringConfig WAYBILL_USE_UNIT_IN_FACILITIES =
            new StringConfig("ARGO", "EDI", "WAYBILL_USE_UNIT_IN_FACILITIES", "010", "", 255, false, 5, 1, null, "2.5", null, null, null);

    public static final StringConfig MFT_USE_UNIT_IN_FACILITIES =
            new StringConfig("ARGO", "EDI", "MFT_USE_UNIT_IN_FACILITIES", "011", "", 255, false, 5, 1, null, "2.5", null, null, null);

    // Web services

    /**
     * The default URLs only reach a service on the same host at port 8280.
     */
    public static final StringConfig N4_WS_ARGO_URL =
            new StringConfig("ARGO", "WS", "N4_WS_ARGO_URL", "001", "http://localhost:8280/apex/services/argoservice", 9999, false, 5, 1, null, "1.0", null, null, null);

    /**
     * Unlike N4_WS_ARGO_URL, this one starts as an empty string. All four WS string settings take
     * the int 9999.
     */
    public static final StringConfig N4_WS_BILLING_URL =
            new StringConfig("ARGO", "WS", "N4_WS_BILLING_URL", "002", "", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_WS_BILLING_USERID =
            new StringConfig("ARGO", "WS", "N4_WS_BILLING_USERID", "003", "admin", 9999, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig N4_WS_BILLING_PASSWORD =
            new StringConfig("ARGO", "WS", "N4_WS_BILLING_PASSWORD", "004", "admin", 9999, false, 5, 1, null, "1.0", null, null, null);

    /**
     * The two WS log switches have the same arguments apart from name and code, and both start
     * false. WS codes end at 006, so the next is 007.
     */
    public static final BooleanConfig WS_LOG_BILLING =
            new BooleanConfig("ARGO", "WS", "WS_LOG_BILLING", "005", false, 2, 1, null, "2.5", null, null, null);

    public static final BooleanConfig WS_LOG_GATE =
            new BooleanConfig("ARGO", "WS", "WS_LOG_GATE", "006", false, 2, 1, null, "2.5", null, null, null);

    // Billing

    public static final StringConfig BILLING_CREDIT_CARD_INBOUND_XSL =
            new StringConfig("ARGO", "BILLING", "BILLING_CREDIT_CARD_INBOUND_XSL", "001", "", 9999, false, 5, 1, null, "1.5", null, null, null);

    /**
     * Built with the same empty string, int 9999 and boolean as BILLING_CREDIT_CARD_INBOUND_XSL,
     * which comes just before it at code 001.
     */
    public static final StringConfig BILLING_CREDIT_CARD_OUBOUND_XSL =
            new StringConfig("ARGO", "BILLING", "BILLING_CREDIT_CARD_OUBOUND_XSL", "002", "", 9999, false, 5, 1, null, "1.5", null, null, null);

    /**
     * In the milliseconds the name gives, the bounds 1000 and 600000 span one second to ten
     * minutes, and the first long 30000 is 30 seconds.
     */
    public static final LongConfig BILLING_CREDIT_CARD_SERVER_TIMOUT_MILLIS =
            new LongConfig("ARGO", "BILLING", "BILLING_CREDIT_CARD_SERVER_TIMOUT_MILLIS", "003", 30000L, 1000L, 600000L, 5, 1, null, "1.5", null, null, null);

    public static final BooleanConfig BILLING_GENERATE_INVOICE_ITEMS_FOR_ZERO_AMOUNT_STORAGE_AND_POWER_TARIFF_RATES =
            new BooleanConfig("ARGO", "BILLING", "BILLING_GENERATE_INVOICE_ITEMS_FOR_ZERO_AMOUNT_STORAGE_AND_POWER_TARIFF_RATES", "004", false, 5, 1, null, "2.1", null, null, null);

    /**
     * The boolean is true, and the string is LIST_ALL_INVOICES, the first of its two choices.
     */
    public static final CodedConfig BILLING_LIST_ZERO_AND_NON_ZERO_AMOUNT_INVOICES_PAYMENT_ITEM_FORM =
            new CodedConfig("ARGO", "BILLING", "BILLING_LIST_ZERO_AND_NON_ZERO_AMOUNT_INVOICES_PAYMENT_ITEM_FORM", "005", true, "LIST_ALL_INVOICES",
                    new String[]{"LIST_ALL_INVOICES", "LIST_NON_ZERO_AMOUNT_INVOICES_ONLY"}, 5, 1, null, "2.1", null, null, null);

    public static final BooleanConfig BILLING_PAYMENT_HOLDS_APPLY_TO_OAC =
            new BooleanConfig("ARGO", "BILLING", "BILLING_PAYMENT_HOLDS_APPLY_TO_OAC", "006", false, 5, 1, null, "2.1", null, null, null);

    /**
     * Starts true. BILLING codes run from 001 to 008, so a new BILLING setting takes 009.
     */
    public static final BooleanConfig BILLING_PRINT_CONFIRM =
            new BooleanConfig("ARGO", "BILLING", "BILLING_PRINT_CONFIRM", "007", true, 5, 1, null, "2.1", null, null, null);

    /**
     * An empty setting keeps every generated invoice.
     */
    public static final CodedConfig BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES =
            new CodedConfig("ARGO", "BILLING", "BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES", "008", true, "",
                    new String[]{"", "DELETE_IF_ZERO_AMT", "DELETE_IF_ERROR"}, 5, 1, null, "2.5", null, null, null);

    // Purge and archive

    public static final LongConfig PURGE_FREQUENCY_IN_MINUTES =
            new LongConfig("ARGO", "PURGE", "PURGE_FREQUENCY_IN_MINUTES", "001", 60L, 1L, 1440L, 1, 1, null, "2.1", null, null, null);

    /**
     * The bounds 0 and 23 cover each hour of a day once. With the first long 0 here and 23 on
     * PURGE_END_HOUR_OF_THE_DAY, the starting pair runs from the first hour to the last.
     */
    public static final LongConfig PURGE_START_HOUR_OF_THE_DAY =
            new LongConfig("ARGO", "PURGE", "PURGE_START_HOUR_OF_THE_DAY", "002", 0L, 0L, 23L, 1, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_END_HOUR_OF_THE_DAY =
            new LongConfig("ARGO", "PURGE", "PURGE_END_HOUR_OF_THE_DAY", "003", 23L, 0L, 23L, 1, 1, null, "2.1", null, null, null);

    /**
     * Same range, 1 to 16, and same first long, 1, as SNX_NUM_PARALLEL_JOBS.
     */
    public static final LongConfig PURGE_EXECUTION_THREADS =
            new LongConfig("ARGO", "PURGE", "PURGE_EXECUTION_THREADS", "004", 1L, 1L, 16L, 1, 1, null, "2.1", null, null, null);

    /**
     * The first long 1000 lies within 1 and 100000. The entity list below is measured against this
     * value, per its own comment.
     */
    public static final LongConfig PURGE_MAX_SIZE_IN_RETURN_QUERY =
            new LongConfig("ARGO", "PURGE", "PURGE_MAX_SIZE_IN_RETURN_QUERY", "005", 1000L, 1L, 100000L, 1, 1, null, "2.1", null, null, null);

    /**
     * Entities whose purge queries return fewer (or more) rows at a time than
     * PURGE_MAX_SIZE_IN_RETURN_QUERY, as a comma separated list of entity=size pairs, for example
     * "Event=200,EcEvent=500".
     */
    public static final StringConfig PURGE_MAX_SIZE_IN_RETURN_QUERY_BY_ENTITY =
            new StringConfig("ARGO", "PURGE", "PURGE_MAX_SIZE_IN_RETURN_QUERY_BY_ENTITY", "021", "", 4000, false, 1, 1, null, "2.1", null, null, null);

    /**
     * Takes code 006 although it follows the 021 entry in the source. Codes are assigned as
     * settings are added, not in source order, so a new PURGE setting takes 022, not 007.
     */
    public static final LongConfig PURGE_QUERY_MAX_DURATION_IN_MINUTES =
            new LongConfig("ARGO", "PURGE", "PURGE_QUERY_MAX_DURATION_IN_MINUTES", "006", 10L, 1L, 1440L, 1, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND =
            new LongConfig("ARGO", "PURGE", "PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND", "007", 3L, 1L, 100L, 1, 1, null, "2.1", null, null, null);

    /**
     * This setting and those at codes 009 and 013 to 016 share the first long 30 and the bounds 1
     * and 20000.
     */
    public static final LongConfig PURGE_FAILED_ENTITY_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_FAILED_ENTITY_DAYS_TO_RETAIN", "008", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN", "009", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    /**
     * Shares the bounds 1 and 20000 with the retention settings around it but starts at 5 rather
     * than 30, and its name states no unit.
     */
    public static final LongConfig PURGE_EC_ALARMS =
            new LongConfig("ARGO", "PURGE", "PURGE_EC_ALARMS", "010", 5L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    /**
     * The limit is 26280 hours, about three years.
     */
    public static final LongConfig PURGE_EC_EVENT_HOURS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_EC_EVENT_HOURS_TO_RETAIN", "011", 720L, 1L, 26280L, 3, 1, null, "2.1", null, null, null);

    /**
     * First long 30 and bounds 1 and 20000, like the DAYS_TO_RETAIN settings. The 720 hours on
     * PURGE_EC_EVENT_HOURS_TO_RETAIN above also comes to 30 days (720 / 24).
     */
    public static final LongConfig PURGE_HEALTH_EVENTS =
            new LongConfig("ARGO", "PURGE", "PURGE_HEALTH_EVENTS", "012", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN", "013", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN", "014", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN", "015", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    public static final LongConfig PURGE_WS_LOG_DAYS_TO_RETAIN =
            new LongConfig("ARGO", "PURGE", "PURGE_WS_LOG_DAYS_TO_RETAIN", "016", 30L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);

    /**
     * The four ARCHIVE_ switches, codes 017 to 020, all start true and have the same other
     * arguments. Each is a separate object, so turning one off leaves the rest as set.
     */
    public static final BooleanConfig ARCHIVE_CARRIER_VISITS_PRIOR_TO_PURGE =
            new BooleanConfig("ARGO", "PURGE", "ARCHIVE_CARRIER_VISITS_PRIOR_TO_PURGE", "017", true, 3, 1, null, "2.1", null, null, null);

    public static final BooleanConfig ARCHIVE_TRAIN_VISITS_PRIOR_TO_PURGE =
            new BooleanConfig("ARGO", "PURGE", "ARCHIVE_TRAIN_VISITS_PRIOR_TO_PURGE", "018", true, 3, 1, null, "2.1", null, null, null);

    public static final BooleanConfig ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE =
            new BooleanConfig("ARGO", "PURGE", "ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE", "019", true, 3, 1, null, "2.1", null, null, null);

    /**
     * Code 020 ends the run from 001, and 021 is already held by the per-entity size list.
     */
    public static final BooleanConfig ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE =
            new BooleanConfig("ARGO", "PURGE", "ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE", "020", true, 3, 1, null, "2.1", null, null, null);
}
