/*
 * Holds one database index for the index comparison: a table, an ordered column list, a changeable
 * name, a single difference status and a usage string. It is built either from explicit values or
 * from a metadata row whose keys are matched regardless of case. Equality and hashing use only the
 * table and the columns, so indexes under different names count as equal, while matchesExactly
 * also checks the name. The status setters overwrite one another, and getIndexMap exports the
 * status and usage together with the names.
 */
package com.talbero.carina.performance.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the database-specific indexes. Two indexes are equal when they are on the same table and the same
 * columns in the same order, whatever their names; names and columns compare without regard to case.
 */
public abstract class AbstractCarinaIndex implements ICarinaIndex {

	/**
	 * Null column names are dropped and the rest are trimmed, so a null list gives an index with
	 * no columns. The table and index names are kept exactly as given.
	 */
	protected AbstractCarinaIndex(String inTableName, List<String> inColumnNames, String inIndexName) {
		_tableName = inTableName;
		_indexName = inIndexName;
		if (inColumnNames != null) {
			for (String column : inColumnNames) {
				if (column != null) {
					_columnNames.add(column.trim());
				}
			}
		}
	}

	/**
	 * Builds the index from a row of index metadata: table name, index name and the column name, or several
	 * column names separated by commas.
	 */
	protected AbstractCarinaIndex(Map<String, Object> inIndex) {
		// The columns arrive as one comma-separated string, e.g. "a, b,,c" becomes [a, b, c]. Any
		// missing key leaves its value null.
		this(stringValue(inIndex, TABLE_NAME_MFID), splitColumns(stringValue(inIndex, COLUMN_NAME_MFID)),
				stringValue(inIndex, INDEX_NAME_MFID));
		// The usage keeps its "UNKNOWN" default when the row has no usage value.
		Object usage = getIgnoreCase(inIndex, INDEX_USAGE_MFID);
		if (usage != null) {
			_indexUsage = usage.toString();
		}
	}

	@Override
	public String getTableName() {
		return _tableName;
	}

	@Override
	public String getIndexName() {
		return _indexName;
	}

	@Override
	public void setIndexName(String inIndexName) {
		_indexName = inIndexName;
	}

	@Override
	public List<String> getColumnNames() {
		// A read-only view, so callers cannot change the columns that equals and hashCode depend
		// on.
		return Collections.unmodifiableList(_columnNames);
	}

	@Override
	public boolean isMulticolumn() {
		return _columnNames.size() > 1;
	}

	@Override
	public boolean isNativeSql() {
		return _nativeSqlQuery != null && !_nativeSqlQuery.trim().isEmpty();
	}

	@Override
	public String getNativeSqlQuery() {
		return _nativeSqlQuery;
	}

	/**
	 * Declares the index by a native SQL statement, e.g. for function or spatial indexes.
	 */
	public void setNativeSqlQuery(String inNativeSqlQuery) {
		_nativeSqlQuery = inNativeSqlQuery;
	}

	@Override
	public boolean isDatabaseSpecific() {
		return _databaseSpecific;
	}

	@Override
	public void setDatabaseSpecific(boolean inDatabaseSpecific) {
		_databaseSpecific = inDatabaseSpecific;
	}

	@Override
	public boolean isDuplicated() {
		// _diff holds one status at a time; the flag setters below overwrite each other, and the
		// last call wins.
		return DIFF_DUPLICATED.equals(_diff);
	}

	@Override
	public void setMissedFlag() {
		_diff = DIFF_MISSED;
	}

	@Override
	public void setMissedFkFlag() {
		_diff = DIFF_FK;
	}

	@Override
	public void setExtraFlag() {
		_diff = DIFF_EXTRA;
	}

	@Override
	public void setDuplicationFlag() {
		_diff = DIFF_DUPLICATED;
	}

	@Override
	public void setIndexUsageString(String inIndexUsage) {
		_indexUsage = inIndexUsage;
	}

	@Override
	public boolean matchesExactly(ICarinaIndex inOther) {
		// A null name on the other index never matches, even when this index's name is null too.
		return equals(inOther) && inOther.getIndexName() != null && inOther.getIndexName().equalsIgnoreCase(_indexName);
	}

	@Override
	public Map<String, Object> getIndexMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(TABLE_NAME_MFID, _tableName);
		map.put(INDEX_NAME_MFID, _indexName);
		// The columns are not part of the row.
		map.put(INDEX_DIFF_MFID, _diff);
		map.put(INDEX_USAGE_MFID, _indexUsage);
		return map;
	}

	@Override
	public boolean equals(Object inObject) {
		if (this == inObject) {
			return true;
		}
		// Any ICarinaIndex implementation qualifies, so indexes of different database classes are
		// equal when they share the table and columns.
		if (!(inObject instanceof ICarinaIndex)) {
			return false;
		}
		ICarinaIndex other = (ICarinaIndex) inObject;
		if (_tableName == null ? other.getTableName() != null : !_tableName.equalsIgnoreCase(other.getTableName())) {
			return false;
		}
		List<String> otherColumns = other.getColumnNames();
		// Column order counts: (a, b) and (b, a) differ.
		if (otherColumns.size() != _columnNames.size()) {
			return false;
		}
		for (int i = 0; i < _columnNames.size(); i++) {
			if (!_columnNames.get(i).equalsIgnoreCase(otherColumns.get(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds case like equals: table "Orders" with column "ID" hashes as 31 *
		// "orders".hashCode() + "id".hashCode().
		int hash = _tableName == null ? 0 : _tableName.toLowerCase(Locale.ENGLISH).hashCode();
		for (String column : _columnNames) {
			hash = 31 * hash + column.toLowerCase(Locale.ENGLISH).hashCode();
		}
		return hash;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + _tableName + "." + _indexName + _columnNames + ", " + _diff + "]";
	}

	private static String stringValue(Map<String, Object> inMap, String inKey) {
		Object value = getIgnoreCase(inMap, inKey);
		return value == null ? null : value.toString();
	}

	/**
	 * The exact key is tried first. When it yields null, the map is scanned for a key that differs
	 * only in case, and the first one found in iteration order is returned.
	 */
	private static Object getIgnoreCase(Map<String, Object> inMap, String inKey) {
		if (inMap == null) {
			return null;
		}
		Object value = inMap.get(inKey);
		if (value == null) {
			for (Map.Entry<String, Object> entry : inMap.entrySet()) {
				if (inKey.equalsIgnoreCase(entry.getKey())) {
					return entry.getValue();
				}
			}
		}
		return value;
	}

	private static List<String> splitColumns(String inColumns) {
		List<String> columns = new ArrayList<String>();
		if (inColumns != null) {
			for (String column : inColumns.split(",")) {
				if (!column.trim().isEmpty()) {
					columns.add(column.trim());
				}
			}
		}
		return columns;
	}

	/**
	 * The difference statuses held in _diff; every new index starts as OK.
	 */
	protected static final String DIFF_OK = "OK";
	protected static final String DIFF_MISSED = "MISSED";
	protected static final String DIFF_EXTRA = "EXTRA";
	protected static final String DIFF_DUPLICATED = "DUPLICATED";
	protected static final String DIFF_FK = "FK";

	private final String _tableName;
	private String _indexName;
	private final List<String> _columnNames = new ArrayList<String>();
	private String _nativeSqlQuery;
	private boolean _databaseSpecific;
	private String _diff = DIFF_OK;
	private String _indexUsage = "UNKNOWN";
}
