/*
 * Declares the framework's NavigationId constants as public static final fields, each made by
 * NavigationId.getInstance from a string spelled exactly like its field name. Blank lines split
 * them into groups, and related ids such as the NODE_DB_PERF_ entries sit close together. Callers
 * refer to the fields rather than repeat the strings, so the compiler checks a field rename, while
 * a string edit changes only the value passed to getInstance.
 */
package com.talbero.framework.zk.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * Defines framework UI navigation nodes.
 *
 */
public abstract class FrameworkZkNavigationNodes {

    /**
     * With an abstract class and only this private constructor, no instance or outside subclass
     * can exist; the class serves purely as a holder of static fields.
     */
    private FrameworkZkNavigationNodes() {
        //prevent construction
    }

    /**
     * Fields run through static initialization once, in the order written, on first use of the
     * class; getInstance is called once per field at that point.
     */
    public static final NavigationId NODE_FRAMEWORK_APP = NavigationId.getInstance("NODE_FRAMEWORK_APP");
    public static final NavigationId NODE_REFERENCE_DATA = NavigationId.getInstance("NODE_REFERENCE_DATA");
    public static final NavigationId NODE_ADMINISTRATION = NavigationId.getInstance("NODE_ADMINISTRATION");
    /**
     * NODE_DIAGNOSTICS here and NODE_DIAGNOSTICS_CARINA below are separate ids built from separate
     * strings, as are the other pairs whose names only add a suffix.
     */
    public static final NavigationId NODE_DIAGNOSTICS = NavigationId.getInstance("NODE_DIAGNOSTICS");

    /**
     * This block holds the NODE_SECURITY and NODE_CUSTOMIZATION ids. The security sub-ids come
     * later, split between the next block and the one that starts with NODE_SECURITY_GROUPS.
     */
    public static final NavigationId NODE_REFERENCE_DATA_CARINA = NavigationId.getInstance("NODE_REFERENCE_DATA_CARINA");
    public static final NavigationId NODE_SECURITY = NavigationId.getInstance("NODE_SECURITY");
    public static final NavigationId NODE_CUSTOMIZATION = NavigationId.getInstance("NODE_CUSTOMIZATION");
    public static final NavigationId NODE_DIAGNOSTICS_CARINA = NavigationId.getInstance("NODE_DIAGNOSTICS_CARINA");

    /**
     * NODE_DASHBOARD here and NODE_DASHBOARDS further down differ only by a final S, so the two
     * are easy to confuse when choosing a field.
     */
    public static final NavigationId NODE_DASHBOARD = NavigationId.getInstance("NODE_DASHBOARD");
    public static final NavigationId NODE_SECURITY_USERS = NavigationId.getInstance("NODE_SECURITY_USERS");
    public static final NavigationId NODE_SECURITY_ROLES = NavigationId.getInstance("NODE_SECURITY_ROLES");
    public static final NavigationId NODE_SECURITY_PRIVILEGES = NavigationId.getInstance("NODE_SECURITY_PRIVILEGES");
    public static final NavigationId NODE_SECURITY_IP_WHITELIST = NavigationId.getInstance("NODE_SECURITY_IP_WHITELIST");

    /**
     * Names in this block begin with NODE_CARINA_, NODE_CODE_ and NODE_EXTENSION_. Grouping by
     * blank lines is only layout and has no effect at run time.
     */
    public static final NavigationId NODE_CARINA_CONFIG_SETTINGS = NavigationId.getInstance("NODE_CARINA_CONFIG_SETTINGS");
    public static final NavigationId NODE_CARINA_METAFIELD_CONFIG = NavigationId.getInstance("NODE_CARINA_METAFIELD_CONFIG");
    public static final NavigationId NODE_CODE_EXTENSIONS = NavigationId.getInstance("NODE_CODE_EXTENSIONS");
    public static final NavigationId NODE_EXTENSION_TRIGGERS = NavigationId.getInstance("NODE_EXTENSION_TRIGGERS");
    public static final NavigationId NODE_EXTENSION_TYPE_REGISTRY = NavigationId.getInstance("NODE_EXTENSION_TYPE_REGISTRY");

    public static final NavigationId NODE_REFERENCE_COUNTRIES = NavigationId.getInstance("NODE_REFERENCE_COUNTRIES");
    public static final NavigationId NODE_REFERENCE_STATES = NavigationId.getInstance("NODE_REFERENCE_STATES");

    /**
     * NODE_CARINA_METAFIELD_DIAGNOSTICS and its _ULC counterpart are two fields built from
     * different strings, so code naming one does not name the other.
     */
    public static final NavigationId NODE_CARINA_SAVED_QUERY = NavigationId.getInstance("NODE_CARINA_SAVED_QUERY");
    public static final NavigationId NODE_CARINA_PRIVATE_FILTERS = NavigationId.getInstance("NODE_CARINA_PRIVATE_FILTERS");
    public static final NavigationId NODE_CARINA_CALENDAR_EVENTS = NavigationId.getInstance("NODE_CARINA_CALENDAR_EVENTS");
    public static final NavigationId NODE_CARINA_LOCALIZATION_RESOURCE_BUNDLE = NavigationId.getInstance("NODE_CARINA_LOCALIZATION_RESOURCE_BUNDLE");
    public static final NavigationId NODE_CARINA_METAFIELD_DIAGNOSTICS = NavigationId.getInstance("NODE_CARINA_METAFIELD_DIAGNOSTICS");
    public static final NavigationId NODE_CARINA_METAFIELD_DIAGNOSTICS_ULC = NavigationId.getInstance("NODE_CARINA_METAFIELD_DIAGNOSTICS_ULC");

    public static final NavigationId NODE_SECURITY_GROUPS = NavigationId.getInstance("NODE_SECURITY_GROUPS");
    public static final NavigationId NODE_SECURITY_ORGANIZATIONS = NavigationId.getInstance("NODE_SECURITY_ORGANIZATIONS");
    public static final NavigationId NODE_AUTHENTICATION_HISTORY = NavigationId.getInstance("NODE_AUTHENTICATION_HISTORY");
    public static final NavigationId NODE_CARINA_MSG_BROADCAST = NavigationId.getInstance("NODE_CARINA_MSG_BROADCAST");

    /**
     * The NODE_DIAGNOSTICS_ names here continue those of the first two blocks. Being separate
     * strings, each is its own NavigationId and none is derived from another.
     */
    public static final NavigationId NODE_DIAGNOSTICS_ROASTERY = NavigationId.getInstance("NODE_DIAGNOSTICS_ROASTERY");
    public static final NavigationId NODE_DIAGNOSTICS_PORTAL_CONTEXT = NavigationId.getInstance("NODE_DIAGNOSTICS_PORTAL_CONTEXT");
    public static final NavigationId NODE_DIAGNOSTICS_ZK_APP_CONTEXT = NavigationId.getInstance("NODE_DIAGNOSTICS_ZK_APP_CONTEXT");
    public static final NavigationId NODE_DIAGNOSTICS_LOGGING = NavigationId.getInstance("NODE_DIAGNOSTICS_LOGGING");
    public static final NavigationId NODE_CARINA_JOB_CONTROL = NavigationId.getInstance("NODE_CARINA_JOB_CONTROL");
    public static final NavigationId NODE_CARINA_JOB_GROUPS = NavigationId.getInstance("NODE_CARINA_JOB_GROUPS");
    public static final NavigationId NODE_CARINA_MESSAGE_PROCESSING_GROUPS = NavigationId.getInstance("NODE_CARINA_MESSAGE_PROCESSING_GROUPS");

    public static final NavigationId NODE_CARINA_DB_META_DATA = NavigationId.getInstance("NODE_CARINA_DB_META_DATA");
    public static final NavigationId NODE_CARINA_DB_VARIFORMS = NavigationId.getInstance("NODE_CARINA_DB_VARIFORMS");
    public static final NavigationId NODE_CARINA_ESB_CONFIGURATIONS = NavigationId.getInstance("NODE_CARINA_ESB_CONFIGURATIONS");
    public static final NavigationId NODE_CARINA_INTEGRATION_CONFIGURATIONS = NavigationId.getInstance("NODE_CARINA_INTEGRATION_CONFIGURATIONS");
    public static final NavigationId NODE_DIAGNOSTICS_VARIFORM = NavigationId.getInstance("NODE_DIAGNOSTICS_VARIFORM");
    public static final NavigationId NODE_CUSTOM_NODES = NavigationId.getInstance("NODE_CUSTOM_NODES");

    /**
     * Fields need not share a prefix within a block: this one combines NODE_DIAGNOSTICS_,
     * NODE_INFO_DESK, NODE_DASHBOARDS and NODE_CARINA_ names.
     */
    public static final NavigationId NODE_DIAGNOSTICS_SESSION_FACTORY = NavigationId.getInstance("NODE_DIAGNOSTICS_SESSION_FACTORY");
    public static final NavigationId NODE_INFO_DESK = NavigationId.getInstance("NODE_INFO_DESK");
    public static final NavigationId NODE_DASHBOARDS = NavigationId.getInstance("NODE_DASHBOARDS");
    /**
     * The missing space before the equals sign here, on NODE_DB_LICENSES and on two NODE_DB_PERF_
     * fields is formatting only.
     */
    public static final NavigationId NODE_CARINA_MODULE_VERSIONS= NavigationId.getInstance("NODE_CARINA_MODULE_VERSIONS");

    public static final NavigationId NODE_DB_LICENSES= NavigationId.getInstance("NODE_DB_LICENSES");

    public static final NavigationId NODE_DEBUG_SITEMAP = NavigationId.getInstance("NODE_DEBUG_SITEMAP");

    /**
     * NODE_DB_PERF_ fields are spread over this block and the two that follow, with
     * NODE_NETWORK_DIAGNOSTICS_VARIFORM placed among them.
     */
    public static final NavigationId NODE_DB_PERF_PARAMETERS = NavigationId.getInstance("NODE_DB_PERF_PARAMETERS");
    public static final NavigationId NODE_DB_PERF_INDEXES = NavigationId.getInstance("NODE_DB_PERF_INDEXES");
    public static final NavigationId NODE_DB_PERF_TABLES = NavigationId.getInstance("NODE_DB_PERF_TABLES");
    public static final NavigationId NODE_DB_PERF_DATAFILES = NavigationId.getInstance("NODE_DB_PERF_DATAFILES");

    public static final NavigationId NODE_DB_PERF_TOPSQL = NavigationId.getInstance("NODE_DB_PERF_TOPSQL");
    public static final NavigationId NODE_DB_PERF_SESSIONS= NavigationId.getInstance("NODE_DB_PERF_SESSIONS");
    public static final NavigationId NODE_DB_PERF_CONSTRAINTS= NavigationId.getInstance("NODE_DB_PERF_CONSTRAINTS");
    public static final NavigationId NODE_NETWORK_DIAGNOSTICS_VARIFORM = NavigationId.getInstance("NODE_NETWORK_DIAGNOSTICS_VARIFORM");
    public static final NavigationId NODE_DB_PERF_TOMCAT_DATASOURCES = NavigationId.getInstance("NODE_DB_PERF_TOMCAT_DATASOURCES");
    public static final NavigationId NODE_DB_PERF_UCP_DATASOURCES = NavigationId.getInstance("NODE_DB_PERF_UCP_DATASOURCES");

    public static final NavigationId NODE_DB_PERF_WAITS = NavigationId.getInstance("NODE_DB_PERF_WAITS");

    /**
     * NODE_ANNOUNCEMENTS and NODE_INTEGRATION_SERVICES form a block of two.
     * NODE_INTEGRATION_SERVICES and NODE_CARINA_INTEGRATION_CONFIGURATIONS are separate ids.
     */
    public static final NavigationId NODE_ANNOUNCEMENTS = NavigationId.getInstance("NODE_ANNOUNCEMENTS");
    public static final NavigationId NODE_INTEGRATION_SERVICES = NavigationId.getInstance("NODE_INTEGRATION_SERVICES");

    public static final NavigationId NODE_ESB_MESSAGE_MONITOR_VIEW = NavigationId.getInstance("NODE_ESB_MESSAGE_MONITOR_VIEW");
    public static final NavigationId NODE_JVM_PACKAGES = NavigationId.getInstance("NODE_JVM_PACKAGES");
    public static final NavigationId NODE_SHOW_EXTENSION_STATISTICS = NavigationId.getInstance("NODE_SHOW_EXTENSION_STATISTICS");
    public static final NavigationId NODE_EXTENSION_AUDITOR = NavigationId.getInstance("NODE_EXTENSION_AUDITOR");
    public static final NavigationId NODE_WEB_RESOURCES = NavigationId.getInstance("NODE_WEB_RESOURCES");
    public static final NavigationId NODE_LIVE_DATA_CACHES = NavigationId.getInstance("NODE_LIVE_DATA_CACHES");
    public static final NavigationId NODE_GNX_XML_IMPORTER = NavigationId.getInstance("NODE_GNX_XML_IMPORTER");
    /**
     * This is a NavigationId whose string differs from that of the MenuId
     * MENU_NODE_SHOW_USER_DEBUG_INFO in FrameworkZkMenuNodes, despite the similar name.
     */
    public static final NavigationId NODE_SHOW_USER_DEBUG_INFO = NavigationId.getInstance("NODE_SHOW_USER_DEBUG_INFO");
    public static final NavigationId NODE_CLIENT_APPLICATIONS = NavigationId.getInstance("NODE_CLIENT_APPLICATIONS");
    
    /**
     * Every string in this class is distinct, and none repeats one in
     * FrameworkZkExtensionNavigationNodes, which also calls NavigationId.getInstance.
     */
    public static final NavigationId NODE_IDENTITY_PROVIDER = NavigationId.getInstance("NODE_IDENTITY_PROVIDER");
}
