/*
 * Holds a fixed catalogue of public UserAction constants and nothing else: no methods, no
 * instances and no mutable state. Each field is built once, during class initialization, by
 * passing UserAction.valueOf a string literal spelled exactly like the field's own name. Java runs
 * all of these initializers in declaration order the first time any field is touched. So if any
 * single valueOf call threw, the whole class would fail to load, and every constant would become
 * unusable, not just that one.
 */
package com.talbero.framework.presentation.util;

/**
 * Marked abstract so that no code can create an instance with new; callers reach the constants
 * only through static access on the class name.
 */
public abstract class FrameworkUserActions {

	/**
	 * Besides blocking creation, a private constructor keeps any subclass from compiling outside
	 * this class body, because a subclass constructor must call a superclass constructor it can
	 * see.
	 */
	private FrameworkUserActions() {
		//This is a constants-only class, disallow creation
	}

	//Global

	/**
	 * User Action
	 */
	final public static UserAction CREATE = UserAction.valueOf("CREATE");

	/**
	 * User Action
	 */
	final public static UserAction UPDATE = UserAction.valueOf("UPDATE");

	/**
	 * User Action
	 */
	final public static UserAction DELETE = UserAction.valueOf("DELETE");

	/**
	 * User Action
	 */
	final public static UserAction CRUD = UserAction.valueOf("CRUD");

	/**
	 * User Action
	 */
	final public static UserAction VIEW = UserAction.valueOf("VIEW");

	/**
	 * User Action
	 */
	final public static UserAction VIEW_UNFILTERED_TABLE = UserAction.valueOf("VIEW_UNFILTERED_TABLE");

	/**
	 * User Action
	 */
	final public static UserAction QUERY = UserAction.valueOf("QUERY");

	/**
	 * User Action
	 */
	final public static UserAction DUPLICATE = UserAction.valueOf("DUPLICATE");


	/**
	 * User Action
	 */
	final public static UserAction MANAGE_COLUMNS = UserAction.valueOf("MANAGE_COLUMNS");

	/**
	 * User Action
	 */
	final public static UserAction FILTER_CRITERIA = UserAction.valueOf("FILTER_CRITERIA");

	/**
	 * User Action
	 */
	final public static UserAction FILTER_SEARCH = UserAction.valueOf("FILTER_SEARCH");

	/**
	 * User Action
	 */
	final public static UserAction QUICK_SEARCH = UserAction.valueOf("QUICK_SEARCH");

	/**
	 * User Action
	 */
	final public static UserAction SAVE = UserAction.valueOf("SAVE");

	/**
	 * User Action
	 */
	final public static UserAction EXECUTE = UserAction.valueOf("EXECUTE");

	/**
	 * User Action
	 */
	final public static UserAction CANCEL = UserAction.valueOf("CANCEL");

	/**
	 * User Action
	 */
	final public static UserAction APPLY = UserAction.valueOf("APPLY");

	/**
	 * User Action
	 */
	final public static UserAction CLEAR = UserAction.valueOf("CLEAR");

	/**
	 * User Action
	 */
	final public static UserAction REFRESH = UserAction.valueOf("REFRESH");

	/**
	 * User Action
	 */
	final public static UserAction AUTO_RESIZE_TABLE_COLUMNS = UserAction.valueOf("AUTO_RESIZE_TABLE_COLUMNS");

	/**
	 * User Action
	 */
	final public static UserAction FREEZE_COLUMNS = UserAction.valueOf("FREEZE_COLUMNS");
	/**
	 * User Action
	 */
	final public static UserAction FREEZE_NO_COLUMNS = UserAction.valueOf("FREEZE_NO_COLUMNS");
	/**
	 * User Action
	 */
	final public static UserAction FREEZE_ONE_COLUMN = UserAction.valueOf("FREEZE_ONE_COLUMN");
	/**
	 * User Action
	 */
	final public static UserAction FREEZE_TWO_COLUMNS = UserAction.valueOf("FREEZE_TWO_COLUMNS");


	/**
	 * User Action
	 */
	final public static UserAction EXPORT_TABLE = UserAction.valueOf("EXPORT_TABLE");

	/**
	 * User Action
	 */
	final public static UserAction EXPORT_EXCEL = UserAction.valueOf("EXPORT_EXCEL");

	/**
	 * User Action - gives table views access to the table customization tools.
	 */
	final public static UserAction CUSTOMIZATION_TOOLS_ON_REGULAR_VIEWS = UserAction.valueOf("CUSTOMIZATION_TOOLS_ON_REGULAR_VIEWS");

	/**
	 * User Action
	 */
	final public static UserAction CUSTOMIZE_TABLE = UserAction.valueOf("CUSTOMIZE_TABLE");

	/**
	 * What reaches UserAction is the literal, not the field name. Renaming this field leaves the
	 * string, and so the value valueOf receives, unchanged; editing the literal changes it.
	 */
	final public static UserAction TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY = UserAction.valueOf("TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY");

	/**
	 * User Action
	 */
	final public static UserAction INFO = UserAction.valueOf("INFO");

	/**
	 * User Action
	 */
	final public static UserAction SHOW_DIAGNOSTICS = UserAction.valueOf("SHOW_DIAGNOSTICS");

	/**
	 * User Action
	 */
	final public static UserAction SHOW_DIAGNOSTICS_SUBLIST = UserAction.valueOf("SHOW_DIAGNOSTICS_SUBLIST");

	/**
	 * User Action
	 */
	final public static UserAction HELP = UserAction.valueOf("HELP");

	/**
	 * User Action
	 */
	final public static UserAction GOTO_TABLE = UserAction.valueOf("GOTO_TABLE");

	/**
	 * User Action
	 */
	final public static UserAction GOTO_FILTER_SEARCH = UserAction.valueOf("GOTO_FILTER_SEARCH");

	/**
	 * User Action
	 */
	final public static UserAction GOTO_QUICK_SEARCH = UserAction.valueOf("GOTO_QUICK_SEARCH");

	/**
	 * User Action
	 */
	final public static UserAction CHOOSE_FILTER = UserAction.valueOf("CHOOSE_FILTER");

	/**
	 * User Action
	 */
	final public static UserAction RERUN_FILTER = UserAction.valueOf("RERUN_FILTER");

	/**
	 * User Action
	 */
	final public static UserAction SAVE_FILTER = UserAction.valueOf("SAVE_FILTER");

	/**
	 * User Action
	 */
	final public static UserAction SAVE_AS_FILTER = UserAction.valueOf("SAVE_AS_FILTER");

	/**
	 * User Action
	 */
	final public static UserAction SAVE_PRIVATE_FILTER = UserAction.valueOf("SAVE_PRIVATE_FILTER");

	/**
	 * User Action
	 */
	final public static UserAction DELETE_FILTER = UserAction.valueOf("DELETE_FILTER");


	/**
	 * Built the same way as its documented neighbours. The literal is the only input valueOf gets,
	 * so two fields given the same literal would hand valueOf identical input.
	 */
	final public static UserAction SELECT_ACTION = UserAction.valueOf("SELECT_ACTION");

	/**
	 * User Action
	 */
	final public static UserAction SELECT_DISPLAY = UserAction.valueOf("SELECT_DISPLAY");

	/**
	 * User Action
	 */
	final public static UserAction SHOW_ACTIVE = UserAction.valueOf("SHOW_ACTIVE");

	/**
	 * User Action
	 */
	final public static UserAction SHOW_ALL = UserAction.valueOf("SHOW_ALL");

	/**
	 * Recover previous version of obsolete config query/filter.
	 */
	final public static UserAction RECOVER_OBSOLETE = UserAction.valueOf("RECOVER_OBSOLETE");

	/**
	 * User Action
	 */
	final public static UserAction TOOL_WINDOW_SHOW_FAVORITES = UserAction.valueOf("TOOL_WINDOW_SHOW_FAVORITES");

	/**
	 * User Action
	 */
	final public static UserAction TOOL_WINDOW_SHOW_RECENT = UserAction.valueOf("TOOL_WINDOW_SHOW_RECENT");

	/**
	 * User Action
	 */
	final public static UserAction EXPORT_XML = UserAction.valueOf("EXPORT_XML");

	/**
	 * User Action
	 */
	final public static UserAction IMPORT_RESOURCE_BUNDLE = UserAction.valueOf("IMPORT_RESOURCE_BUNDLE");

	/**
	 * User Action
	 */
	final public static UserAction EXPORT_RESOURCE_BUNDLE = UserAction.valueOf("EXPORT_RESOURCE_BUNDLE");

	/**
	 * Third member of the resource bundle group after IMPORT_RESOURCE_BUNDLE and
	 * EXPORT_RESOURCE_BUNDLE. Its literal differs from both, so it reaches valueOf as a distinct
	 * string.
	 */
	final public static UserAction RELOAD_RESOURCE_BUNDLE = UserAction.valueOf("RELOAD_RESOURCE_BUNDLE");

	/**
	 * The literal repeats the field name character for character, including case; Java string
	 * literals are case sensitive, so a change of case alone gives valueOf a different string.
	 */
	final public static UserAction RESET_VARIFORMS = UserAction.valueOf("RESET_VARIFORMS");

	final public static UserAction RETRY_ACTION = UserAction.valueOf("RETRY_ACTION");

	/**
	 * Follows the same pattern as RESET_VARIFORMS above: a standalone constant whose literal
	 * equals its name.
	 */
	final public static UserAction RESET_METAFIELD_DICTIONARY = UserAction.valueOf("RESET_METAFIELD_DICTIONARY");

	/**
	 * User Action
	 */
	final public static UserAction SHOW_CUSTOM_FIELDS = UserAction.valueOf("SHOW_CUSTOM_FIELDS");

	/**
	 * Sits next to SHOW_CUSTOM_FIELDS but is an independent constant. Nothing in this class links
	 * the two, so any pairing is decided by whatever code reads them.
	 */
	final public static UserAction SHOW_MEASUREMENT_FIELDS = UserAction.valueOf("SHOW_MEASUREMENT_FIELDS");

	final public static UserAction OVERRIDE_VARIFORM_OBJECT = UserAction.valueOf("OVERRIDE_VARIFORM_OBJECT");

	final public static UserAction FIX_LOGOUT_TIMES = UserAction.valueOf("FIX_LOGOUT_TIMES");

	/**
	 * Like every field here, it is final, so the reference cannot be reassigned after class
	 * initialization.
	 */
	final public static UserAction RELEASE_USER_LOCK = UserAction.valueOf("RELEASE_USER_LOCK");

	final public static UserAction DOWNLOAD_PUBLIC_KEY = UserAction.valueOf("DOWNLOAD_PUBLIC_KEY");

	final public static UserAction REGENERATE_SECRET_KEY = UserAction.valueOf("REGENERATE_SECRET_KEY");

	/**
	 * User Action
	 */
	final public static UserAction ENABLE_STATISTICS = UserAction.valueOf("ENABLE_STATISTICS");

	/**
	 * DISABLE_STATISTICS and CLEAR_STATISTICS are separate values from ENABLE_STATISTICS above. No
	 * grouping object or ordering in this class ties the three together.
	 */
	final public static UserAction DISABLE_STATISTICS = UserAction.valueOf("DISABLE_STATISTICS");

	final public static UserAction CLEAR_STATISTICS = UserAction.valueOf("CLEAR_STATISTICS");

	final public static UserAction DOWNLOAD_NODE_LOGS = UserAction.valueOf("DOWNLOAD_NODE_LOGS");

	/**
	 * DEACTIVATE_NODE, UPDATE_NODES_STATUS and RETRIEVE_NODE_CLOCK_TIMES each call valueOf
	 * separately, in this order, during initialization.
	 */
	final public static UserAction DEACTIVATE_NODE = UserAction.valueOf("DEACTIVATE_NODE");

	final public static UserAction UPDATE_NODES_STATUS = UserAction.valueOf("UPDATE_NODES_STATUS");

	final public static UserAction RETRIEVE_NODE_CLOCK_TIMES = UserAction.valueOf("RETRIEVE_NODE_CLOCK_TIMES");

	final public static UserAction GET_REMOTE_BEAN_ATTRIBUTE = UserAction.valueOf("GET_REMOTE_BEAN_ATTRIBUTE");

	/**
	 * Three diagnosis constants are declared back to back without blank lines or doc comments.
	 * They are still independent fields, initialized one after another in textual order.
	 */
	final public static UserAction SELF_DIAGNOSIS_AUTOCHECK = UserAction.valueOf("SELF_DIAGNOSIS_AUTOCHECK");
	final public static UserAction SELF_NETWORK_DIAGNOSIS = UserAction.valueOf("SELF_NETWORK_DIAGNOSIS");
	final public static UserAction SELF_DATABASE_DIAGNOSIS = UserAction.valueOf("SELF_DATABASE_DIAGNOSIS");

	/**
	 * EXPORT_LICENSE and REFRESH_DB_LICENSES form another undocumented pair; each literal matches
	 * its field name.
	 */
	final public static UserAction EXPORT_LICENSE = UserAction.valueOf("EXPORT_LICENSE");
	final public static UserAction REFRESH_DB_LICENSES = UserAction.valueOf("REFRESH_DB_LICENSES");

	/**
	 * DENY stands alone. Its short literal is not a prefix or variant of any other constant here.
	 */
	final public static UserAction DENY = UserAction.valueOf("DENY");
	/**
	 * User Action
	 */
	final public static UserAction MAKE_DEFAULT = UserAction.valueOf("MAKE_DEFAULT");

	/**
	 * DROP_INDEX, CREATE_INDEX and FIND_INDEXES_WITH_OVER_LIMIT_LENGTH are three separate valueOf
	 * calls with distinct literals.
	 */
	final public static UserAction DROP_INDEX = UserAction.valueOf("DROP_INDEX");

	final public static UserAction CREATE_INDEX = UserAction.valueOf("CREATE_INDEX");

	final public static UserAction FIND_INDEXES_WITH_OVER_LIMIT_LENGTH = UserAction.valueOf("FIND_INDEXES_WITH_OVER_LIMIT_LENGTH");

	/**
	 * The four slow-log constants (set time, start, stop, flush) are declared in this order. The
	 * order only affects when each initializer runs, not what value it receives.
	 */
	final public static UserAction SET_SLOW_LOG_TIME = UserAction.valueOf("SET_SLOW_LOG_TIME");

	final public static UserAction START_SLOW_LOG = UserAction.valueOf("START_SLOW_LOG");

	final public static UserAction STOP_SLOW_LOG = UserAction.valueOf("STOP_SLOW_LOG");

	final public static UserAction FLUSH_SLOW_LOG = UserAction.valueOf("FLUSH_SLOW_LOG");

	final public static UserAction INITIALIZE = UserAction.valueOf("INITIALIZE");

	final public static UserAction FETCH_TREE_NODE = UserAction.valueOf("FETCH_TREE_NODE");

	final public static UserAction RELOAD_ESB_CONFIG = UserAction.valueOf("RELOAD_ESB_CONFIG");

	final public static UserAction SHOW_PARSED_CONFIG = UserAction.valueOf("SHOW_PARSED_CONFIG");

	final public static UserAction SHOW_MULE_STATUS = UserAction.valueOf("SHOW_MULE_STATUS");

	final public static UserAction RESET_MULE_STATISTICS = UserAction.valueOf("RESET_MULE_STATISTICS");

	final public static UserAction EXPORT_FILTER = UserAction.valueOf("EXPORT_FILTER");

	final public static UserAction IMPORT_FILTER = UserAction.valueOf("IMPORT_FILTER");

	final public static UserAction GATHER_FRAGMENTATION_INFO = UserAction.valueOf("GATHER_FRAGMENTATION_INFO");

	/**
	 * NEXT, BACK and PREVIOUS are three distinct literals. BACK and PREVIOUS are not merged here,
	 * so each reaches valueOf as its own string.
	 */
	final public static UserAction NEXT = UserAction.valueOf("NEXT");

	final public static UserAction BACK = UserAction.valueOf("BACK");

	final public static UserAction PREVIOUS = UserAction.valueOf("PREVIOUS");


	/**
	 * User Action
	 */
	public static final UserAction OVERRIDE_METAFIELD = UserAction.valueOf("OVERRIDE_METAFIELD");

	/**
	 * User Action
	 */
	public static final UserAction CLEAR_METAFIELD = UserAction.valueOf("CLEAR_METAFIELD");

	/**
	 * The modifier order public static final used from here on, versus final public static above,
	 * makes no difference in Java; both declare the same kind of constant.
	 */
	public static final UserAction IMPORT_GNX = UserAction.valueOf("IMPORT_GNX");

	/**
	 * User Action
	 */
	public static final UserAction ENABLE_SQL_COMMENTS = UserAction.valueOf("ENABLE_SQL_COMMENTS");

	/**
	 * User Action
	 */
	public static final UserAction DISABLE_SQL_COMMENTS = UserAction.valueOf("DISABLE_SQL_COMMENTS");

	/**
	 * User Action
	 */
	public static final UserAction RESET_CUSTOM_CACHE = UserAction.valueOf("RESET_CUSTOM_CACHE");

	/**
	 * User Action
	 */
	public static final UserAction RESET_ALL_SYSTEM_CACHES = UserAction.valueOf("RESET_ALL_SYSTEM_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction START_BUILT_IN_CACHES = UserAction.valueOf("START_BUILT_IN_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction START_BUILT_IN_CACHES_FOR_YARD = UserAction.valueOf("START_BUILT_IN_CACHES_FOR_YARD");

	/**
	 * User Action
	 */
	public static final UserAction STOP_BUILT_IN_CACHES = UserAction.valueOf("STOP_BUILT_IN_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction START_CUSTOM_CACHES = UserAction.valueOf("START_CUSTOM_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction STOP_CUSTOM_CACHES = UserAction.valueOf("STOP_CUSTOM_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction RESET_ALL_CACHES_FOR_YARD = UserAction.valueOf("RESET_ALL_CACHES_FOR_YARD");

	/**
	 * User Action
	 */
	public static final UserAction RESET_ALL_DATA_CACHES = UserAction.valueOf("RESET_ALL_DATA_CACHES");

	/**
	 * User Action
	 */
	public static final UserAction ENABLE_LIVE_DATA_CACHING = UserAction.valueOf("ENABLE_LIVE_DATA_CACHING");

	/**
	 * User Action
	 */
	public static final UserAction DISABLE_LIVE_DATA_CACHING = UserAction.valueOf("DISABLE_LIVE_DATA_CACHING");

	/**
	 * User Action
	 */
	public static final UserAction PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK = UserAction.valueOf("PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK");

	/**
	 * User Action
	 */
	public static final UserAction UPDATE_USER_SETTINGS = UserAction.valueOf("UPDATE_USER_SETTINGS");

}
