/*
 * Holds shared constants for database performance reporting: display labels, lowercase result
 * names, lookup names, index list names, memory parameter names and numeric thresholds. It also
 * holds an enum that maps a scan frequency to a background color name. The class only groups
 * values and cannot be instantiated, so callers read the static fields directly.
 */
package com.talbero.carina.performance.utils;

public class DbPerformanceConstants {

    /**
     * The private constructor stops instances being created, since the class has only static
     * members.
     */
    private DbPerformanceConstants() {
    }

    public static final String DB_UNKNOWN_DATA = "UNKNOWN";

    /**
     * These labels contain spaces and units such as MB, unlike the snake_case names further down.
     * Changing the spelling of any value changes every place that shows or matches it.
     */
    public static final String DB_VERSION = "Database Version";
    public static final String DB_SERVICE_PACK = "Service Pack";
    public static final String DB_EDITION = "Database Edition";
    public static final String DB_CPU_COUNT = "CPU Count";
    public static final String DB_PHYSICAL_MEMORY = "Physical Memory (MB)";
    public static final String DB_AVAILABLE_MEMORY = "Available Memory (MB)";
    public static final String DB_TOTAL_PAGE_FILE = "Total Page File (MB)";
    public static final String DB_AVAILABLE_PAGE_FILE = "Available Page File (MB)";
    public static final String DB_SYSTEM_CACHE = "System Cache (MB)";
    public static final String DB_RECOVERY_MODEL = "Recovery Model";
    public static final String DB_PAGE_VERIFY_OPTION = "Page Verify Option";

    /**
     * These lowercase names follow a different form from the labels above. Renaming one changes
     * the key that any lookup using it expects.
     */
    public static final String DB_IS_AUTO_CREATE_STATS = "is_auto_create_stats_on";
    public static final String DB_IS_AUTO_UPDATE_STATS = "is_auto_update_stats_on";
    public static final String DB_IS_AUTO_UPDATE_STATS_ASYNCH = "is_auto_update_stats_async_on";

    public static final String DB_SNAPSHOT_ISOLAT_DESC = "snapshot_isolation_state_desc";
    public static final String DB_IS_READ_COMM_SNAPSHOT_ON = "is_read_committed_snapshot_on";
    public static final String DB_IS_AUTO_CLOSE_ON = "is_auto_close_on";
    public static final String DB_IS_AUTO_SHRINK_ON = "is_auto_shrink_on";

    public static final String DB_WINDOWS_RELEASE = "windows_release";
    public static final String DB_WINDOWS_SERV_PACK_LEVEL = "windows_service_pack_level";
    public static final String DB_WINDOWS_SKU = "windows_sku";

    public static final String DB_NAME = "Database Name";
    public static final String DB_LOG_SIZE = "Log Size (MB)";
    public static final String DB_LOG_USED = "Log Used %";
    public static final String DB_COMPAT_LEVEL = "DB Compatibility Level";

    public static final String DB_MEM_DUMP_FILENAME = "filename";
    public static final String DB_MEM_DUMP_CREATION_TIME = "creation_time";
    public static final String DB_MEM_DUMP_SIZE_MB = "Size (MB)";

    public static final String DB_LOGIN_NAME = "login_name";
    public static final String DB_PROGRAM_NAME = "program_name";
    public static final String DB_SESS_COUNT = "session_count";

    public static final String DB_PERF_HELPER = "dbPerformanceHelper";
    public static final String DB_INDEX_LOADER = "dbIndexLoaderFromMapping";
    public static final String DB_SYSTEM_DS =  "systemDataSource";

    /**
     * There is one general list name, one setting that disables foreign-key indexes, and one list
     * name for each of the four database types the index factory handles.
     */
    public static final String CARINA_INDEX_LIST = "carina-index";
    public static final String CARINA_FK_INDEX_DISABLED = "carina-fk-index-disable";
    public static final String CARINA_SQLSERVER_INDEX_LIST = "carina-sqlserver-index";
    public static final String CARINA_ORACLE_INDEX_LIST = "carina-oracle-index";
    public static final String CARINA_MYSQL_INDEX_LIST = "carina-mysql-index";
    public static final String CARINA_POSTGRES_INDEX_LIST = "carina-postgres-index";

    public static final String CARINA_INDEX_CREATE = "create";
    public static final String CARINA_INDEX_INCLUDE = "include";

    /**
     * Upper-case memory parameter names, kept in exactly the case in which they are written.
     */
    public static final String MEMORY_TARGET = "MEMORY_TARGET";
    public static final String MEMORY_MAX_TARGET = "MEMORY_MAX_TARGET";
    public static final String SGA_TARGET = "SGA_TARGET";
    public static final String SGA_MAX_SIZE = "SGA_MAX_SIZE";
    public static final String PGA_AGGREGATE_TARGET = "PGA_AGGREGATE_TARGET";

    /**
     * 6000 MB is about 5.9 GB, counting 1024 MB per GB.
     */
    public static final int MIN_MEMORY_LIMIT_MB = 6000;

    public static final String DISK_SPACE = "Disk space used";
    public static final String SINCE = "since";
    public static final String DEADLOCKS_INFO = "Deadlocks detected";

    /**
     * The two cut-offs split a 0 to 100 range into rough thirds: 0 to 33, 33 to 66 and 66 to 100.
     * Whether a boundary value falls into the band above or below depends on the comparison the
     * caller makes.
     */
    public static final int OFTEN_SCANNED_RATIO = 66;
    public static final int OCCASIONALLY_SCANNED_RATIO = 33;

    /**
     * There are four frequency levels, running from red for Often to green for Never, while the
     * two ratios above mark only three bands. getBackgroundColorName returns the stored color name
     * unchanged.
     */
    public static enum FtsFrequency {
        Often("red"),
        Occasionally("orange"),
        Rarely("yellow"),
        Never("green");
        private String _backgroundColorName;

        FtsFrequency(String inBackgroundColorName) {_backgroundColorName = inBackgroundColorName;}

        public String getBackgroundColorName() {return _backgroundColorName;}
    }

    /**
     * Unlike the other numbers here, this field is not final, so any code can reassign it and
     * every later reader sees the new count. Its starting value is 20.
     */
    public static int TOP_SQL_SELECTED_LIMIT = 20;

    /**
     * Each measure has three thresholds with HIGH above MEDIUM above LOW: table fragmentation
     * 70/30/10, table segmentation 50/10/2 and index fragmentation 75/30/5.
     */
    public static final int TABLE_FRAGMENTATION_RATIO_HIGH = 70;
    public static final int TABLE_FRAGMENTATION_RATIO_MEDIUM = 30;
    public static final int TABLE_FRAGMENTATION_RATIO_LOW = 10;
    public static final int TABLE_SEGMENTATION_RATIO_HIGH = 50;
    public static final int TABLE_SEGMENTATION_RATIO_MEDIUM = 10;
    public static final int TABLE_SEGMENTATION_RATIO_LOW = 2;
    /**
     * The index group is declared from LOW up to HIGH, the reverse order of the two table groups,
     * so read each value by its name, not by its position.
     */
    public static final int INDEX_FRAGMENTATION_RATIO_LOW = 5;
    public static final int INDEX_FRAGMENTATION_RATIO_MEDIUM = 30;
    public static final int INDEX_FRAGMENTATION_RATIO_HIGH = 75;
}
