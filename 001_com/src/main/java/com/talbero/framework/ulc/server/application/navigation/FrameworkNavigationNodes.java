/*
 * Declares the application's built-in navigation ids as constants, each created through
 * NavigationId.getInstance with a string identical to its field name. getInstance looks the string
 * up first and constructs only when it is absent, so the same string used anywhere else resolves
 * to this very object and comparison with == works. The strings are registered when this class
 * initializes; until then NavigationId.valueOf returns null for them. Static fields initialize in
 * declaration order, though no constant here depends on another.
 */
package com.talbero.framework.ulc.server.application.navigation;

/**
 * Representation of the static navigation nodes that are part of the Carina Framework.
 *
 */
public abstract class FrameworkNavigationNodes {

    /**
     * Private constructor on an abstract class: nothing can instantiate or extend it, which leaves
     * only the static constants.
     */
    private FrameworkNavigationNodes() {
    }

    /**
     * Every argument is a non-null literal, so getInstance never takes its null branch here and
     * none of these constants is null.
     */
    public static final NavigationId NODE_FRAMEWORK_APP = NavigationId.getInstance("NODE_FRAMEWORK_APP");

    public static final NavigationId NODE_REFERENCE_DATA = NavigationId.getInstance("NODE_REFERENCE_DATA");

    public static final NavigationId NODE_ADMINISTRATION = NavigationId.getInstance("NODE_ADMINISTRATION");

    public static final NavigationId NODE_DIAGNOSTICS = NavigationId.getInstance("NODE_DIAGNOSTICS");

    /**
     * NODE_REFERENCE_DATA_CARINA is a distinct id from NODE_REFERENCE_DATA: ids match only on the
     * whole string, never on a shared prefix.
     */
    public static final NavigationId NODE_REFERENCE_DATA_CARINA = NavigationId.getInstance("NODE_REFERENCE_DATA_CARINA");

    public static final NavigationId NODE_SECURITY = NavigationId.getInstance("NODE_SECURITY");

    public static final NavigationId NODE_CUSTOMIZATION = NavigationId.getInstance("NODE_CUSTOMIZATION");

    /**
     * Likewise NODE_DIAGNOSTICS_CARINA and NODE_DIAGNOSTICS are two separate instances.
     */
    public static final NavigationId NODE_DIAGNOSTICS_CARINA = NavigationId.getInstance("NODE_DIAGNOSTICS_CARINA");

    /**
     * NODE_DASHBOARD here and NODE_DASHBOARDS further down differ by one trailing letter and are
     * separate ids; valueOf("NODE_DASHBOARD") returns only this one.
     */
    public static final NavigationId NODE_DASHBOARD = NavigationId.getInstance("NODE_DASHBOARD");
    
    public static final NavigationId NODE_REFERENCE_COUNTRIES = NavigationId.getInstance("NODE_REFERENCE_COUNTRIES");

    public static final NavigationId NODE_REFERENCE_STATES = NavigationId.getInstance("NODE_REFERENCE_STATES");

    public static final NavigationId NODE_CARINA_SAVED_QUERY = NavigationId.getInstance("NODE_CARINA_SAVED_QUERY");

    public static final NavigationId NODE_CARINA_PRIVATE_FILTERS = NavigationId.getInstance("NODE_CARINA_PRIVATE_FILTERS");

    public static final NavigationId NODE_CARINA_CONFIG_SETTINGS = NavigationId.getInstance("NODE_CARINA_CONFIG_SETTINGS");

    public static final NavigationId NODE_CARINA_CALENDAR_EVENTS = NavigationId.getInstance("NODE_CARINA_CALENDAR_EVENTS");

    public static final NavigationId NODE_CARINA_LOCALIZATION_RESOURCE_BUNDLE = NavigationId.getInstance("NODE_CARINA_LOCALIZATION_RESOURCE_BUNDLE");

    public static final NavigationId NODE_CARINA_METAFIELD_CONFIG = NavigationId.getInstance("NODE_CARINA_METAFIELD_CONFIG");

    public static final NavigationId NODE_CARINA_METAFIELD_DIAGNOSTICS = NavigationId.getInstance("NODE_CARINA_METAFIELD_DIAGNOSTICS");

    /**
     * The _ULC suffix makes a third NODE_CARINA_METAFIELD_ id, separate from
     * NODE_CARINA_METAFIELD_DIAGNOSTICS despite the common stem.
     */
    public static final NavigationId NODE_CARINA_METAFIELD_DIAGNOSTICS_ULC = NavigationId.getInstance("NODE_CARINA_METAFIELD_DIAGNOSTICS_ULC");

    /**
     * The NODE_SECURITY_ ids run from here through NODE_SECURITY_IP_WHITELIST;
     * NODE_AUTHENTICATION_HISTORY follows them without sharing the prefix, so grouping here is by
     * placement only.
     */
    public static final NavigationId NODE_SECURITY_USERS = NavigationId.getInstance("NODE_SECURITY_USERS");

    public static final NavigationId NODE_SECURITY_GROUPS = NavigationId.getInstance("NODE_SECURITY_GROUPS");

    public static final NavigationId NODE_SECURITY_ORGANIZATIONS = NavigationId.getInstance("NODE_SECURITY_ORGANIZATIONS");

    public static final NavigationId NODE_SECURITY_ROLES = NavigationId.getInstance("NODE_SECURITY_ROLES");

    public static final NavigationId NODE_SECURITY_PRIVILEGES = NavigationId.getInstance("NODE_SECURITY_PRIVILEGES");

    public static final NavigationId NODE_SECURITY_IP_WHITELIST = NavigationId.getInstance("NODE_SECURITY_IP_WHITELIST");

    public static final NavigationId NODE_AUTHENTICATION_HISTORY = NavigationId.getInstance("NODE_AUTHENTICATION_HISTORY");
    
    public static final NavigationId NODE_CARINA_MSG_BROADCAST = NavigationId.getInstance("NODE_CARINA_MSG_BROADCAST");

    /**
     * Four consecutive NODE_DIAGNOSTICS_ ids start here, each separate from NODE_DIAGNOSTICS above
     * and from the NODE_DIAGNOSTICS_VARIFORM and NODE_DIAGNOSTICS_SESSION_FACTORY declared later.
     */
    public static final NavigationId NODE_DIAGNOSTICS_ROASTERY = NavigationId.getInstance("NODE_DIAGNOSTICS_ROASTERY");

    public static final NavigationId NODE_DIAGNOSTICS_PORTAL_CONTEXT = NavigationId.getInstance("NODE_DIAGNOSTICS_PORTAL_CONTEXT");

    public static final NavigationId NODE_DIAGNOSTICS_ULC_APP_CONTEXT = NavigationId.getInstance("NODE_DIAGNOSTICS_ULC_APP_CONTEXT");

    public static final NavigationId NODE_DIAGNOSTICS_LOGGING = NavigationId.getInstance("NODE_DIAGNOSTICS_LOGGING");

    public static final NavigationId NODE_CARINA_JOB_CONTROL = NavigationId.getInstance("NODE_CARINA_JOB_CONTROL");

    public static final NavigationId NODE_CARINA_JOB_GROUPS = NavigationId.getInstance("NODE_CARINA_JOB_GROUPS");

    public static final NavigationId NODE_CARINA_MESSAGE_PROCESSING_GROUPS = NavigationId.getInstance("NODE_CARINA_MESSAGE_PROCESSING_GROUPS");

    public static final NavigationId NODE_CARINA_DB_META_DATA = NavigationId.getInstance("NODE_CARINA_DB_META_DATA");

    public static final NavigationId NODE_CARINA_DB_VARIFORMS = NavigationId.getInstance("NODE_CARINA_DB_VARIFORMS");

    public static final NavigationId NODE_CARINA_ESB_CONFIGURATIONS = NavigationId.getInstance("NODE_CARINA_ESB_CONFIGURATIONS");

    public static final NavigationId NODE_CARINA_INTEGRATION_CONFIGURATIONS = NavigationId.getInstance("NODE_CARINA_INTEGRATION_CONFIGURATIONS");

    /**
     * Changing a string here changes which text valueOf accepts for that id, while renaming only
     * the field leaves the id text as it was; keep both equal so that an id's text can be found
     * from its field name.
     */
    public static final NavigationId NODE_DIAGNOSTICS_VARIFORM = NavigationId.getInstance("NODE_DIAGNOSTICS_VARIFORM");

    public static final NavigationId NODE_CUSTOM_NODES = NavigationId.getInstance("NODE_CUSTOM_NODES");

    public static final NavigationId NODE_DIAGNOSTICS_SESSION_FACTORY = NavigationId.getInstance("NODE_DIAGNOSTICS_SESSION_FACTORY");

    public static final NavigationId NODE_INFO_DESK = NavigationId.getInstance("NODE_INFO_DESK");

    public static final NavigationId NODE_CLUSTER_SERVICES = NavigationId.getInstance("NODE_CLUSTER_SERVICES");

    public static final NavigationId NODE_DASHBOARDS = NavigationId.getInstance("NODE_DASHBOARDS");

    public static final NavigationId NODE_CARINA_MODULE_VERSIONS = NavigationId.getInstance("NODE_CARINA_MODULE_VERSIONS");

    public static final NavigationId NODE_DB_LICENSES = NavigationId.getInstance("NODE_DB_LICENSES");

    public static final NavigationId NODE_DEBUG_SITEMAP = NavigationId.getInstance("NODE_DEBUG_SITEMAP");

    /**
     * The NODE_DB_PERF_ ids are not contiguous: NODE_NETWORK_DIAGNOSTICS_VARIFORM sits among them,
     * between NODE_DB_PERF_CONSTRAINTS and NODE_DB_PERF_TOMCAT_DATASOURCES.
     */
    public static final NavigationId NODE_DB_PERF_PARAMETERS = NavigationId.getInstance("NODE_DB_PERF_PARAMETERS");

    public static final NavigationId NODE_DB_PERF_INDEXES = NavigationId.getInstance("NODE_DB_PERF_INDEXES");

    public static final NavigationId NODE_DB_PERF_TABLES = NavigationId.getInstance("NODE_DB_PERF_TABLES");

    public static final NavigationId NODE_DB_PERF_DATAFILES = NavigationId.getInstance("NODE_DB_PERF_DATAFILES");

    public static final NavigationId NODE_DB_PERF_TOPSQL = NavigationId.getInstance("NODE_DB_PERF_TOPSQL");

    public static final NavigationId NODE_DB_PERF_SESSIONS = NavigationId.getInstance("NODE_DB_PERF_SESSIONS");

    public static final NavigationId NODE_DB_PERF_CONSTRAINTS = NavigationId.getInstance("NODE_DB_PERF_CONSTRAINTS");

    public static final NavigationId NODE_NETWORK_DIAGNOSTICS_VARIFORM = NavigationId.getInstance("NODE_NETWORK_DIAGNOSTICS_VARIFORM");

    public static final NavigationId NODE_DB_PERF_TOMCAT_DATASOURCES = NavigationId.getInstance("NODE_DB_PERF_TOMCAT_DATASOURCES");

    public static final NavigationId NODE_DB_PERF_UCP_DATASOURCES = NavigationId.getInstance("NODE_DB_PERF_UCP_DATASOURCES");

    public static final NavigationId NODE_DB_PERF_WAITS = NavigationId.getInstance("NODE_DB_PERF_WAITS");

    /**
     * No string is repeated between this class and FrameworkExtensionNavigationNodes, so
     * NODE_EXTENSION_TYPE_REGISTRY and NODE_CUSTOMIZATION_TYPE_REGISTRY_VIEW, for example, are
     * separate instances.
     */
    public static final NavigationId NODE_CODE_EXTENSIONS = NavigationId.getInstance("NODE_CODE_EXTENSIONS");

    public static final NavigationId NODE_EXTENSION_TRIGGERS = NavigationId.getInstance("NODE_EXTENSION_TRIGGERS");

    public static final NavigationId NODE_EXTENSION_TYPE_REGISTRY = NavigationId.getInstance("NODE_EXTENSION_TYPE_REGISTRY");

    public static final NavigationId NODE_JVM_PACKAGES = NavigationId.getInstance("NODE_JVM_PACKAGES");

    public static final NavigationId NODE_EXTENSION_AUDITOR = NavigationId.getInstance("NODE_EXTENSION_AUDITOR");

    public static final NavigationId NODE_SHOW_USER_DEBUG_INFO = NavigationId.getInstance("NODE_SHOW_USER_DEBUG_INFO");

    public static final NavigationId NODE_SHOW_EXTENSION_STATISTICS = NavigationId.getInstance("NODE_SHOW_EXTENSION_STATISTICS");

    public static final NavigationId NODE_WEB_RESOURCES = NavigationId.getInstance("NODE_WEB_RESOURCES");

    public static final NavigationId NODE_LIVE_DATA_CACHES = NavigationId.getInstance("NODE_LIVE_DATA_CACHES");

    public static final NavigationId NODE_GNX_XML_IMPORTER = NavigationId.getInstance("NODE_GNX_XML_IMPORTER");

    public static final NavigationId NODE_ANNOUNCEMENTS = NavigationId.getInstance("NODE_ANNOUNCEMENTS");

    public static final NavigationId NODE_INTEGRATION_SERVICES = NavigationId.getInstance("NODE_INTEGRATION_SERVICES");

    public static final NavigationId NODE_CLIENT_APPLICATIONS = NavigationId.getInstance("NODE_CLIENT_APPLICATIONS");

    /**
     * No two fields in this class share a string, and getInstance would not reject a repeat: a
     * repeated string would silently make two fields the same object.
     */
    public static final NavigationId NODE_IDENTITY_PROVIDER = NavigationId.getInstance("NODE_IDENTITY_PROVIDER");
}
