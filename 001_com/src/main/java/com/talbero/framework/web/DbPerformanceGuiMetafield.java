/*
 * Declares database performance metafield ids as interface constants. Each is built once, when the
 * interface is initialized, by handing its id string to MetafieldIdFactory.valueOf, so other code
 * names these fields through typed constants instead of repeating the strings. A class that
 * implements the interface can use the constants without qualifying them.
 */
package com.talbero.framework.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for database performance Gui Elements.
 */
public interface DbPerformanceGuiMetafield {

    /**
     * Constants are kept in ASCII order of their names, so the DB_PERFORMANCE_ entries come before
     * the DB_PERF_ ones because 'O' sorts before '_'. A misspelt id string is not caught by the
     * compiler.
     */
    public static final MetafieldId DB_PERFORMANCE_INDEX_DIFF_ENUM = MetafieldIdFactory.valueOf("dbPerformanceIndexDiffEnum");
    public static final MetafieldId DB_PERFORMANCE_INDEX_USAGE_ENUM = MetafieldIdFactory.valueOf("dbPerformanceIndexUsageEnum");
    public static final MetafieldId DB_PERF_DATAFILE_NAME = MetafieldIdFactory.valueOf("dbPerfDatafileName");
    public static final MetafieldId DB_PERF_INDEX_COLUMN_NAME = MetafieldIdFactory.valueOf("dbPerfIndexColumnName");
    public static final MetafieldId DB_PERF_INDEX_DATABASE_SPECIFIC = MetafieldIdFactory.valueOf("dbPerfIndexDatabaseSpecific");
    public static final MetafieldId DB_PERF_INDEX_FRAGM_ENUM = MetafieldIdFactory.valueOf("dbPerfIndexFragmEnum");
    public static final MetafieldId DB_PERF_INDEX_NAME = MetafieldIdFactory.valueOf("dbPerfIndexName");
    public static final MetafieldId DB_PERF_MULTICOLUMN_INDEX = MetafieldIdFactory.valueOf("dbPerfMulticolumnIndex");
    public static final MetafieldId DB_PERF_POSITION = MetafieldIdFactory.valueOf("dbPerfPosition");
    public static final MetafieldId DB_PERF_TABLE_NAME = MetafieldIdFactory.valueOf("dbPerfTableName");
    public static final MetafieldId DB_PERF_TOP_ELAPSED_TIME = MetafieldIdFactory.valueOf("dbPerfTopElapsedTime");
    public static final MetafieldId DB_PERF_TOP_EXECUTIONS = MetafieldIdFactory.valueOf("dbPerfTopExecutions");
    public static final MetafieldId DB_PERF_TOP_QUERY_TIME = MetafieldIdFactory.valueOf("dbPerfTopQueryTime");
    /**
     * The id string follows the constant name in camel case, which turns the R_W ending into a
     * trailing RW.
     */
    public static final MetafieldId DB_PERF_TOP_TOTAL_LOGICAL_R_W = MetafieldIdFactory.valueOf("dbPerfTopTotalLogicalRW");
    public static final MetafieldId DB_PERF_WAIT_TIME = MetafieldIdFactory.valueOf("dbPerfWaitTime");
}
