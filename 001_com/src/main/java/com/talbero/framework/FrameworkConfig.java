/*
 * Declares the framework's settings as static constants, each built once when the class is first
 * loaded and typed by the kind of value it holds: long, boolean, coded choice, string or XML.
 * Every entry passes "FRM" first, then a group name such as "AUTH" or "TABLE", then its own field
 * name as a string, then a three-digit number that restarts at "001" in each group. Callers read a
 * setting through its constant, and the class holds no logic of its own.
 */
package com.talbero.framework;

import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.configuration.XmlConfig;

/**
 * Configuration settings of the framework. The class only holds the config definitions; the private constructor keeps it from being instantiated.
 */
public class FrameworkConfig {

    /**
     * Only the class itself could call this, and nothing in it does, so the constants are reached
     * through the class name alone.
     */
    private FrameworkConfig() {
    }

    /**
     * In every LongConfig here, the first of the three long arguments lies between the second and
     * third, here 5 between 0 and 100. The name string repeats the field name letter for letter,
     * so a rename has to change both to keep them equal.
     */
    public static final LongConfig AUTHENTICATION_MAX_LOGIN_FAILURES =
            new LongConfig("FRM", "AUTH", "AUTHENTICATION_MAX_LOGIN_FAILURES", "001", 5L, 0L, 100L, 5, 1, null, "1.0", null, null, null);

    /**
     * The bounds 0 to 86400 span one day in seconds, the unit the name gives, and the first value
     * 900 is fifteen minutes.
     */
    public static final LongConfig AUTHENTICATION_LOCKOUT_PERIOD_IN_SECONDS =
            new LongConfig("FRM", "AUTH", "AUTHENTICATION_LOCKOUT_PERIOD_IN_SECONDS", "002", 900L, 0L, 86400L, 5, 1, null, "1.0", null, null, null);

    /**
     * Unlike the lockout period, the lower bound here is 1 rather than 0, so zero falls outside
     * the range given for this token period.
     */
    public static final LongConfig AUTHENTICATION_VALID_SSO_TOKEN_PERIOD_IN_SECONDS =
            new LongConfig("FRM", "AUTH", "AUTHENTICATION_VALID_SSO_TOKEN_PERIOD_IN_SECONDS", "003", 300L, 1L, 86400L, 5, 1, null, "1.0", null, null, null);

    /**
     * BooleanConfig takes a single value after the four identifying strings, here true, before the
     * trailing arguments 5, 1, null, "1.0", null, null, null, which follow the same shape in the
     * other config types.
     */
    public static final BooleanConfig AUTHENTICATION_EVENT_TO_DB =
            new BooleanConfig("FRM", "AUTH", "AUTHENTICATION_EVENT_TO_DB", "004", true, 5, 1, null, "1.0", null, null, null);

    /**
     * In every CodedConfig here, the code given just before the array is the array's first
     * element, here INTERNAL out of three codes.
     */
    public static final CodedConfig SYSTEM_AUTHENTICATION_METHOD =
            new CodedConfig("FRM", "AUTH", "SYSTEM_AUTHENTICATION_METHOD", "005", true, "INTERNAL", new String[]{"INTERNAL", "EXTERNAL", "DEPENDS_ON_USER_SETTING"}, 1, 1, null, "1.0", null, null, null);

    /**
     * Offers two of the three codes of SYSTEM_AUTHENTICATION_METHOD, leaving out
     * DEPENDS_ON_USER_SETTING.
     */
    public static final CodedConfig USER_AUTHENTICATION_METHOD_DEFAULT =
            new CodedConfig("FRM", "AUTH", "USER_AUTHENTICATION_METHOD_DEFAULT", "006", true, "INTERNAL", new String[]{"INTERNAL", "EXTERNAL"}, 1, 1, null, "1.0", null, null, null);

    /**
     * The lifecycle class is named by a string literal, so the compiler does not check it.
     * Renaming or moving that class leaves this string pointing at a name that no longer exists
     * unless it is edited too.
     */
    public static final XmlConfig EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML =
            new XmlConfig("FRM", "AUTH", "EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML", "007", true, 1, 1, null, "1.0", null, "com.talbero.framework.configuration.ExternalProvidersConfigLifecycle", null);

    /**
     * In every StringConfig here, the fifth argument is no longer than the integer that follows
     * it, 100 in this entry. The boolean after that integer is false in all string settings of
     * this class.
     */
    public static final StringConfig FORGOT_PASSWORD_FROM_EMAIL =
            new StringConfig("FRM", "AUTH", "FORGOT_PASSWORD_FROM_EMAIL", "008", "", 100, false, 5, 1, null, "1.0", null, null, null);

    /**
     * Opens the PASSWORD group, whose numbering restarts at "001". Its bounds run from 0 to 3650
     * for a value the name gives in days.
     */
    public static final LongConfig PASSWORD_EXPIRY_DAYS =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_EXPIRY_DAYS", "001", 90L, 0L, 3650L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig PASSWORD_EXPIRY_DAYS_BEFORE_WARN_USER =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_EXPIRY_DAYS_BEFORE_WARN_USER", "002", 7L, 0L, 365L, 1, 1, null, "1.0", null, null, null);

    /**
     * The name string matches the field name exactly, including its spelling. Changing only one of
     * them makes the two differ. The first value 0 equals the lower bound.
     */
    public static final LongConfig PASSWORD_NO_RECYLCE_COUNT =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_NO_RECYLCE_COUNT", "003", 0L, 0L, 100L, 1, 1, null, "1.0", null, null, null);

    /**
     * The lower bound is 1, not 0 as for the character-class minimums that follow, so this length
     * range excludes zero.
     */
    public static final LongConfig PASSWORD_STRENGTH_MINIMUM_LENGTH =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_STRENGTH_MINIMUM_LENGTH", "004", 6L, 1L, 100L, 1, 1, null, "1.0", null, null, null);

    /**
     * This count and the next three all start at 0, equal to their lower bound, with an upper
     * bound of 100.
     */
    public static final LongConfig PASSWORD_STRENGTH_MINIMUM_LOWER_CASE =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_STRENGTH_MINIMUM_LOWER_CASE", "005", 0L, 0L, 100L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig PASSWORD_STRENGTH_MINIMUM_UPPER_CASE =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_STRENGTH_MINIMUM_UPPER_CASE", "006", 0L, 0L, 100L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig PASSWORD_STRENGTH_MINIMUM_NUMERIC =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_STRENGTH_MINIMUM_NUMERIC", "007", 0L, 0L, 100L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER =
            new LongConfig("FRM", "PASSWORD", "PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER", "008", 0L, 0L, 100L, 1, 1, null, "1.0", null, null, null);

    /**
     * Opens the SSO group. The value 60 sits in a range of 1 to 3600, which is at most one hour if
     * the value is in seconds as the name says.
     */
    public static final LongConfig SSO_AUTHORIZATION_CODE_EXPIRY_SECONDS =
            new LongConfig("FRM", "SSO", "SSO_AUTHORIZATION_CODE_EXPIRY_SECONDS", "001", 60L, 1L, 3600L, 1, 1, null, "1.0", null, null, null);

    /**
     * The range 1024 to 8192 surrounds 2048, and all three numbers are powers of two.
     */
    public static final LongConfig SSO_IDP_RSA_KEY_SIZE =
            new LongConfig("FRM", "SSO", "SSO_IDP_RSA_KEY_SIZE", "002", 2048L, 1024L, 8192L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig SSO_IDP_TIME_SYNC_DELAY_SECONDS =
            new LongConfig("FRM", "SSO", "SSO_IDP_TIME_SYNC_DELAY_SECONDS", "003", 30L, 0L, 3600L, 1, 1, null, "1.0", null, null, null);

    /**
     * Opens the SECURITY group, whose two boolean settings take opposite first values: true here
     * and false in the next entry.
     */
    public static final BooleanConfig SOAP_WEB_SERVICES_AUTHORIZATION_ENABLED =
            new BooleanConfig("FRM", "SECURITY", "SOAP_WEB_SERVICES_AUTHORIZATION_ENABLED", "001", true, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig SHOW_COMMANDS_NOT_GRANTED_BY_SECURITY =
            new BooleanConfig("FRM", "SECURITY", "SHOW_COMMANDS_NOT_GRANTED_BY_SECURITY", "002", false, 5, 1, null, "1.0", null, null, null);

    /**
     * Opens the TABLE group. Rows range from 1 to 100000, so zero lies outside the range, unlike
     * TABLE_EXPORT_MAX_SIZE, whose lower bound is 0.
     */
    public static final LongConfig MAX_TABLE_ROWS =
            new LongConfig("FRM", "TABLE", "MAX_TABLE_ROWS", "001", 1000L, 1L, 100000L, 5, 1, null, "1.0", null, null, null);

    public static final LongConfig LIMIT_FETCH_GKEY =
            new LongConfig("FRM", "TABLE", "LIMIT_FETCH_GKEY", "002", 10000L, 1L, 1000000L, 5, 1, null, "1.0", null, null, null);

    public static final LongConfig TABLE_EXPORT_MAX_SIZE =
            new LongConfig("FRM", "TABLE", "TABLE_EXPORT_MAX_SIZE", "003", 10000L, 0L, 1000000L, 5, 1, null, "1.0", null, null, null);

    /**
     * Two codes with US first. Unlike DATE_TIME_REGION_FORMAT, there is no ISO code in this array.
     */
    public static final CodedConfig TABLE_EXPORT_CSV_COL_SEPARATOR =
            new CodedConfig("FRM", "TABLE", "TABLE_EXPORT_CSV_COL_SEPARATOR", "004", true, "US", new String[]{"US", "EUROPEAN"}, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig TABLE_AUTOMATIC_REFRESH_ON_CHANGE =
            new BooleanConfig("FRM", "TABLE", "TABLE_AUTOMATIC_REFRESH_ON_CHANGE", "005", true, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig DISABLE_AUTO_RESIZE_COLUMNS_ON_SCROLL =
            new BooleanConfig("FRM", "TABLE", "DISABLE_AUTO_RESIZE_COLUMNS_ON_SCROLL", "006", false, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig TUNE_QUICK_SEARCH =
            new BooleanConfig("FRM", "TABLE", "TUNE_QUICK_SEARCH", "007", true, 5, 1, null, "1.0", null, null, null);

    /**
     * Opens the UI group with the narrowest long range in the class, 1 to 50 around 10.
     */
    public static final LongConfig MAX_OPEN_TABS =
            new LongConfig("FRM", "UI", "MAX_OPEN_TABS", "001", 10L, 1L, 50L, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig RESTORE_PREVIOUS_USER_SESSION_TABS =
            new BooleanConfig("FRM", "UI", "RESTORE_PREVIOUS_USER_SESSION_TABS", "002", true, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig ALLOW_MULTIPLE_DIALOGS =
            new BooleanConfig("FRM", "UI", "ALLOW_MULTIPLE_DIALOGS", "003", true, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig YARD_IMAGE_SIZE_SMALL =
            new BooleanConfig("FRM", "UI", "YARD_IMAGE_SIZE_SMALL", "004", false, 5, 1, null, "1.0", null, null, null);

    /**
     * Shares the 0 to 86400 range of the lockout period, though the name gives no unit for it.
     */
    public static final LongConfig GADGET_REFRESH_PERIOD =
            new LongConfig("FRM", "UI", "GADGET_REFRESH_PERIOD", "005", 60L, 0L, 86400L, 5, 1, null, "1.0", null, null, null);

    /**
     * In SimpleDateFormat letters, this pattern gives a two-digit year, a short month name, and
     * hours and minutes with no separator. Its 14 characters fit within the 50 given by the next
     * integer.
     */
    public static final StringConfig DATE_TIME_DISPLAY_FORMAT =
            new StringConfig("FRM", "DATE", "DATE_TIME_DISPLAY_FORMAT", "001", "yy-MMM-dd HHmm", 50, false, 5, 1, null, "1.0", null, null, null);

    /**
     * Differs from DATE_TIME_DISPLAY_FORMAT in more than seconds: the year takes four digits, and
     * hours, minutes and seconds are split by colons.
     */
    public static final StringConfig DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS =
            new StringConfig("FRM", "DATE", "DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS", "002", "yyyy-MMM-dd HH:mm:ss", 50, false, 5, 1, null, "1.0", null, null, null);

    /**
     * Three codes, with ISO first and given as the starting code.
     */
    public static final CodedConfig DATE_TIME_REGION_FORMAT =
            new CodedConfig("FRM", "DATE", "DATE_TIME_REGION_FORMAT", "003", true, "ISO", new String[]{"ISO", "US", "EUROPEAN"}, 5, 1, null, "1.0", null, null, null);

    /**
     * Opens the ZK group with a range of 1 to 60 around 2, in minutes by the name.
     */
    public static final LongConfig ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES =
            new LongConfig("FRM", "ZK", "ZK_DISPLAY_TIMEOUT_DIALOG_DURATION_IN_MINUTES", "001", 2L, 1L, 60L, 1, 1, null, "1.0", null, null, null);

    /**
     * The value is a dotted key of 40 characters, inside the 100 allowed. Being a plain string,
     * nothing at compile time ties it to whatever defines that key.
     */
    public static final StringConfig ZK_DEFAULT_SAVED_QUERY_LOV_KEY =
            new StringConfig("FRM", "ZK", "ZK_DEFAULT_SAVED_QUERY_LOV_KEY", "002", "com.talbero.query.SAVED_QUERIES_FOR_USER", 100, false, 5, 1, null, "1.0", null, null, null);

    /**
     * Same values as MOBILE_SESSION_TIMEOUT_IN_MINUTES: a starting value of 30 and a range of 1 to
     * 1440, where 1440 is one day in minutes.
     */
    public static final LongConfig EXTERNAL_APPS_SESSION_TIMEOUT_IN_MINUTES =
            new LongConfig("FRM", "ZK", "EXTERNAL_APPS_SESSION_TIMEOUT_IN_MINUTES", "003", 30L, 1L, 1440L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig MOBILE_SESSION_TIMEOUT_IN_MINUTES =
            new LongConfig("FRM", "MOBILE", "MOBILE_SESSION_TIMEOUT_IN_MINUTES", "001", 30L, 1L, 1440L, 1, 1, null, "1.0", null, null, null);

    public static final BooleanConfig MOBILE_CONVERT_INPUT_TO_CAPS =
            new BooleanConfig("FRM", "MOBILE", "MOBILE_CONVERT_INPUT_TO_CAPS", "002", true, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig MOBILE_SHOW_TEK =
            new BooleanConfig("FRM", "MOBILE", "MOBILE_SHOW_TEK", "003", false, 5, 1, null, "1.0", null, null, null);

    /**
     * Three codes, with CODE_AND_DESCRIPTION first and given as the starting code.
     */
    public static final CodedConfig MOBILE_LOV_DISPLAY_STYLE =
            new CodedConfig("FRM", "MOBILE", "MOBILE_LOV_DISPLAY_STYLE", "004", true, "CODE_AND_DESCRIPTION", new String[]{"CODE_AND_DESCRIPTION", "CODE_ONLY", "DESCRIPTION_ONLY"}, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig ENABLE_EXTENSION_CACHING =
            new BooleanConfig("FRM", "EXT", "ENABLE_EXTENSION_CACHING", "001", true, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig EXTENSION_STATISTICS_MAX_CAPACITY =
            new LongConfig("FRM", "EXT", "EXTENSION_STATISTICS_MAX_CAPACITY", "002", 1000L, 1L, 100000L, 1, 1, null, "1.0", null, null, null);

    public static final BooleanConfig CODE_EXTENSION_BY_REST_ENABLE =
            new BooleanConfig("FRM", "EXT", "CODE_EXTENSION_BY_REST_ENABLE", "003", false, 1, 1, null, "1.0", null, null, null);

    public static final BooleanConfig UNIVERSAL_QUERY_REST_ENABLE =
            new BooleanConfig("FRM", "EXT", "UNIVERSAL_QUERY_REST_ENABLE", "004", false, 1, 1, null, "1.0", null, null, null);

    public static final BooleanConfig ENABLE_EVENT_BUS_PROCESSOR_OVERRIDE =
            new BooleanConfig("FRM", "EXT", "ENABLE_EVENT_BUS_PROCESSOR_OVERRIDE", "005", false, 1, 1, null, "1.0", null, null, null);

    /**
     * Opens the CACHE group. Its boolean starts at false, as do most booleans in the EXT group
     * before it.
     */
    public static final BooleanConfig ENABLE_LIVE_DATA_CACHING =
            new BooleanConfig("FRM", "CACHE", "ENABLE_LIVE_DATA_CACHING", "001", false, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig LIVE_DATA_CACHE_RESET_READ_TIMEOUT =
            new LongConfig("FRM", "CACHE", "LIVE_DATA_CACHE_RESET_READ_TIMEOUT", "002", 60L, 1L, 3600L, 1, 1, null, "1.0", null, null, null);

    public static final LongConfig DIAGNOSTIC_MAX_CAPTURE_USER_EVENTS =
            new LongConfig("FRM", "DIAG", "DIAGNOSTIC_MAX_CAPTURE_USER_EVENTS", "001", 10000L, 1L, 1000000L, 1, 1, null, "1.0", null, null, null);

    public static final BooleanConfig ALLOW_CREATING_INTEGRATION_SERVICE_WITH_MESSAGE_PROCESSING_GROUP =
            new BooleanConfig("FRM", "INTEG", "ALLOW_CREATING_INTEGRATION_SERVICE_WITH_MESSAGE_PROCESSING_GROUP", "001", false, 5, 1, null, "1.0", null, null, null);

    /**
     * The upper bound of 20000 is far above the starting value of 30, allowing over fifty years if
     * counted in days as the name says.
     */
    public static final LongConfig PURGE_APPLICATION_LOG_DAYS_TO_RETAIN =
            new LongConfig("FRM", "PURGE", "PURGE_APPLICATION_LOG_DAYS_TO_RETAIN", "001", 30L, 1L, 20000L, 1, 1, null, "1.0", null, null, null);

    /**
     * Static fields are initialized in declaration order when the class first loads, so a constant
     * built from another setting would have to follow it. No constant here refers to another.
     */
    public static final BooleanConfig AUTO_ADD_MISSED_INDEXES =
            new BooleanConfig("FRM", "DB", "AUTO_ADD_MISSED_INDEXES", "001", false, 1, 1, null, "1.0", null, null, null);

}
