package com.talbero.carina.performance.utils;

import com.talbero.framework.DbPerformanceBizMetafield;

import java.util.List;
import java.util.Map;

/**
 * A database index: its table, name and columns, with the flags the index comparison sets on it
 * (missed, missed foreign key, extra, duplicated, database specific).
 * <p>
 * The key constants are the column labels used in the index queries and in the index maps; they are the
 * upper-case ids of the corresponding metafields.
 */
public interface ICarinaIndex {

	String TABLE_NAME_MFID = DbPerformanceBizMetafield.DB_PERF_TABLE_NAME.getFieldId().toUpperCase();
	String INDEX_NAME_MFID = DbPerformanceBizMetafield.DB_PERF_INDEX_NAME.getFieldId().toUpperCase();
	String COLUMN_NAME_MFID = DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME.getFieldId().toUpperCase();
	String INCLUDE_COLUMN_NAME_MFID = DbPerformanceBizMetafield.DB_PERF_INDEX_INCLUDE_COLUMN_NAME.getFieldId().toUpperCase();
	String INDEX_USAGE_MFID = DbPerformanceBizMetafield.DB_PERF_INDEX_USAGE.getFieldId().toUpperCase();
	String INDEX_DIFF_MFID = DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM.getFieldId().toUpperCase();
	String INDEX_FRAGM_MFID = DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO.getFieldId().toUpperCase();
	String INDEX_FRAGM_ENUM = DbPerformanceBizMetafield.DB_PERF_INDEX_FRAGM_ENUM.getFieldId().toUpperCase();
	String PERF_INDEX_DIFF_ENUM = DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM.getFieldId().toUpperCase();
	String PERF_INDEX_USAGE_ENUM = DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_USAGE_ENUM.getFieldId().toUpperCase();

	String getTableName();

	String getIndexName();

	void setIndexName(String inIndexName);

	/**
	 * @return the indexed columns, in index order
	 */
	List<String> getColumnNames();

	boolean isMulticolumn();

	/**
	 * @return true if the index is created by a native SQL statement rather than from its columns
	 */
	boolean isNativeSql();

	String getNativeSqlQuery();

	boolean isDatabaseSpecific();

	void setDatabaseSpecific(boolean inDatabaseSpecific);

	boolean isDuplicated();

	void setMissedFlag();

	void setMissedFkFlag();

	void setExtraFlag();

	void setDuplicationFlag();

	void setIndexUsageString(String inIndexUsage);

	/**
	 * @return true if the other index has the same table, name and columns
	 */
	boolean matchesExactly(ICarinaIndex inOther);

	/**
	 * @return the index as a row: table name, index name, difference status and usage
	 */
	Map<String, Object> getIndexMap();
}
