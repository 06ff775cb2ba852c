/*
 * Provides the MySQL version of DatabaseHelper: it answers schema questions by querying
 * information_schema for the schema named in the connection URL, and builds or runs ALTER TABLE
 * statements for column, index and constraint changes. The existence checks compare lower-cased
 * names and treat any non-null queryForObject result as "present". Statements that redefine a
 * column first read its current nullability and then restate it. Unique constraints are handled
 * through indexes. Several base-class features get fixed answers: no sequences, no
 * check-constraint queries, no enterprise or RAC support, and one database version set right after
 * the superclass constructor.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.persistence.util.DatabaseDataType;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.BizFailure;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;

public class MysqlDatabaseHelper extends DatabaseHelper {

	/**
	 * initDatabaseVersion is final, so this call always sets the version to MYSQL5_6 once the
	 * superclass has stored the connection details.
	 */
	public MysqlDatabaseHelper(final DataSource inDataSource, final DatabaseType inDbType,
							   final String inProductName, final String inProductVersion,
							   final String inDriverName, final String inDriverVersion,
							   final String inUrl, final int inDdbMajorVersion,
							   final ApplicationContext inAppContext) {
		super(inDataSource, inDbType, inProductName, inProductVersion, inDriverName, inDriverVersion,
				inUrl, inDdbMajorVersion, inAppContext);
		initDatabaseVersion();
	}

	//////////////////////////////////////////////////////////////////////////////
	////                            INITIALIZATION                            ////
	//////////////////////////////////////////////////////////////////////////////

	@Override
	protected final void initDatabaseVersion() {
		//single supported version for now, so do not check actual version here
		_dbVersion = DatabaseVersion.MYSQL5_6;
	}

	@Override
	public boolean isDatabaseEnterpriseEdition() {
		return false;
	}
	@Override
	public boolean isSupportedOracleRacSystem() {
		return false;
	}
	/**
	 * Always true, matching the single version fixed in initDatabaseVersion.
	 */
	@Override
	public final boolean isSupportedVersion() {
		return true;
	}

	//////////////////////////////////////////////////////////////////////////////
	////                           META-DATA ACCESS                           ////
	//////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean fkExists(final @NotNull String inTableName, final @NotNull String inFKName) {
		// The schema name comes from the JDBC URL. Schema and table are lower-cased and the key
		// name is upper-cased on both sides, so the match ignores case for all three; the query
		// selects a constant 1, so only whether a row comes back matters.
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		String query = "SELECT 1 FROM information_schema.table_constraints " +
				" WHERE LOWER(table_schema) = '" + schema.toLowerCase() + "' AND" +
				" LOWER(table_name) = '" + inTableName.toLowerCase() + "' AND" +
				" UPPER(CONSTRAINT_NAME) = '" + inFKName.toUpperCase() + "'";
		return queryForObject(query, Integer.class) != null;
	}

	@Override
	public boolean columnExists(final String inTableName, final String inColumnName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		// Same pattern as fkExists, applied to information_schema.columns.
		String query = "SELECT 1 FROM information_schema.columns " +
				" WHERE LOWER(table_schema) = '" + schema.toLowerCase() + "' AND" +
				" LOWER(table_name) = '" + inTableName.toLowerCase() + "' AND" +
				" LOWER(COLUMN_NAME) = '" + inColumnName.toLowerCase() + "'";
		return queryForObject(query, Integer.class) != null;
	}

	@Override
	public boolean isColumnNullable(final @NotNull String inTableName,
									final @NotNull String inColumnName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		// The extra is_nullable filter means that a missing column and a NOT NULL column both give
		// false.
		String query = "select 1 from information_schema.columns "
				+ "where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
				"and LOWER(table_name) = '" + inTableName.toLowerCase() + "' "
				+ "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "'"
				+ " AND is_nullable = 'yes'";
		return queryForObject(query, Integer.class) != null;
	}

	@Override
	public String columnType(final @NotNull String inTableName,
							 final @NotNull String inColumnName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		// Returns the DATA_TYPE value, which in MySQL is the bare type name, for example "varchar"
		// with no length; setColumnNullability depends on this.
		String query = "SELECT DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS " +
				"where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
				"and LOWER(table_name) = '" + inTableName.toLowerCase() + "' " +
				"AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "'";
		return queryForObject(query, String.class);
	}

	@Override
	public Integer getVarcharTypeColumnSize(final @NotNull String inTableName,
											final @NotNull String inColumnName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		// Restricted to varchar columns, so a column of any other type matches no row;
		// setColumnNullability treats a null result as an error.
		String query = "SELECT character_maximum_length FROM INFORMATION_SCHEMA.COLUMNS "
				+ "where LOWER(table_schema) = '" + schema.toLowerCase() + "' "
				+ " and LOWER(table_name) = '" + inTableName.toLowerCase() + "' "
				+ "AND LOWER(column_name) = '" + inColumnName.toLowerCase() + "' AND "
				+ "LOWER(data_type) = 'varchar'";
		return queryForObject(query, Integer.class);
	}

	//////////////////////////////////////////////////////////////////////////////
	////                          META-DATA UPDATE     						  ////
	//////////////////////////////////////////////////////////////////////////////

	@Override
	protected String getAlterLongToDoubleStatement(final @NotNull String inTableName,
												   final @NotNull String inColName) {
		// MODIFY COLUMN replaces the whole column definition, so the current nullability is read
		// and restated to keep it. For example, a nullable column C in table T gives "ALTER TABLE
		// T MODIFY COLUMN C double NULL".
		String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
		return "ALTER TABLE " + inTableName + " MODIFY COLUMN " + inColName + " double " + nullableString;
	}

	@Override
	protected String getAlterColumnToStringStatement(final @NotNull String inTableName,
													 final @NotNull String inColName, final int inSize) {
		// The table name is lower-cased here but the column name is not; with inSize 40 on a NOT
		// NULL column, the statement ends "varchar(40) NOT NULL".
		String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));
		return "ALTER TABLE " + inTableName.toLowerCase() + " MODIFY COLUMN " + inColName + " varchar(" + inSize + ") " + nullableString;
	}

	@Override
	public @Nullable String getDisableFKStatement(final @NotNull String inTableName, final @NotNull String inConstraintName, final boolean inDisable) {
		// No statement is produced for MySQL, so callers get null.
		return null;
	}

	@Override
	protected String getNullableNotNullableString(final boolean inSetNullable) {
		// Supplies the keyword that ends every MODIFY COLUMN statement built in this class.
		return inSetNullable ? "NULL" : "NOT NULL";
	}

	@Override
	protected String getUniqueConstraintViolationExpectedMessage() {
		// Lower-case fragment of MySQL's duplicate-key error text, returned for the base class to
		// match against.
		return "duplicate entry";
	}

	@Override
	protected String getDeleteConstraintViolationExpectedMessage() {
		// MySQL's error text for deleting or updating a row that a foreign key still references.
		return "Cannot delete or update a parent row: a foreign key constraint fails";
	}

	@Override
	protected void setColumnNullability(final @NotNull String inTableName, final @NotNull String inColumnName, final boolean inSetNullable) {
		// A null type from checkAndGetColumnType means there is nothing to change, so the method
		// returns before building any statement.
		String type = checkAndGetColumnType(inTableName, inColumnName, inSetNullable);
		if (type == null) {
			return;
		}

		type = validateColumnType(inTableName, inColumnName, type);

		String nullableString = getNullableNotNullableString(inSetNullable);
		String sizeString = "";

		// The bare type name decides how much of the definition must be restated so that MODIFY
		// COLUMN changes only nullability.
		DatabaseDataType columnType = DatabaseDataType.getType(type);
		switch (columnType) {
			// DECIMAL is refused because only the bare type name is known here; the BizFailure
			// message gives the statement to run by hand, with placeholders for the digits.
			case DECIMAL: {
				String message = "update failed: column <" + inTableName + ":" + inColumnName +
						"> has numeric type. Alter this column with statement: alter table "
						+ inTableName + " modify column " + inColumnName + " decimal(<density>,<precision>) " + nullableString;
				throw BizFailure.create(message);
			}

			case VARCHAR: {
				// VARCHAR must keep its length, for example size 255 gives "(255)"; a missing size
				// stops the change instead of dropping the length.
				Integer size = getVarcharTypeColumnSize(inTableName, inColumnName);
				if (size == null) {
					String message = "update failed: column <" + inTableName + ":" + inColumnName +
									 "> has no size info";
					LOGGER.error(message);
					throw BizFailure.create(message);
				}
				sizeString = "(" + size + ")";
				break;
			}

			// Every other type is re-declared by its name alone.
			default: {
				// Nothing to do
				break;
			}
		}

		// For example, table Users, column Name, type varchar, size 50 and inSetNullable true give
		// "ALTER TABLE users MODIFY COLUMN name varchar(50) NULL".
		String updateString = "ALTER TABLE " + inTableName.toLowerCase() + " MODIFY COLUMN " + inColumnName.toLowerCase() + " "
				+ type + sizeString + " " + nullableString;

		LOGGER.info("UpdateString = " + updateString);

		// Any failure is logged with the table and column and rethrown wrapped in a BizFailure.
		try {
			jtUpdate(updateString);
		} catch (Exception ex) {
			LOGGER.error("update failed: column <" + inTableName + ":" + inColumnName + ">");
			throw BizFailure.wrap(ex);
		}
	}

	@Override
	protected String getDropIndexStatement(final @NotNull String inTableName, final @NotNull String inIndexName) {
		// MySQL drops an index through ALTER TABLE; the table is lower-cased, but the index name
		// is used exactly as given.
		return "ALTER TABLE " + inTableName.toLowerCase() + " DROP INDEX " + inIndexName;
	}

	@Override
	@Deprecated
	protected String getFindConstraintByColumnNamesQuery() {
		// The returned text ends inside the table-name literal after "c.table_name = '", so a
		// caller appends the table name and the closing quote.
		String dbName = DatabaseUtils.getMysqlDbName(_url);
		//stub
		return "SELECT c.constraint_name as CONSTRAINT_NAME, k.column_name as COLUMN_NAME, k.ORDINAL_POSITION as POSITION" +
				" FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE k" +
				" INNER JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS c" +
				" ON c.CONSTRAINT_SCHEMA=k.CONSTRAINT_SCHEMA" +
				" AND k.TABLE_SCHEMA=c.TABLE_SCHEMA" +
				" AND k.table_name = c.table_name" +
				" and k.constraint_name = c.constraint_name" +
				" WHERE c.constraint_type='FOREIGN KEY'" +
				" and c.table_schema = '" + dbName + "'" +
				" and c.table_name = '";
	}

	@Override
	protected String getFindTableFKConstraintQuery(final @NotNull String inTableName) {
		// Uses the shared constraint query with the FOREIGN KEY type.
		return getQueryFindConstraintName(FOREIGN_KEY_CONSTRAINT, inTableName);
	}

	@Override
	protected String getFindFKConstraintByReferencedTableQuery(final @NotNull String inTableName,
															   final @NotNull String inReferencedTableName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		// Joins constraints to their key columns by name, limited to this schema, the given table
		// and the given referenced table. ORDINAL_POSITION = 1 keeps one row per constraint even
		// when a key spans several columns. Unlike the other lookups here, the names are not
		// lower-cased.
		return "SELECT TC.CONSTRAINT_NAME " +
				" FROM information_schema.table_constraints TC " +
				" inner JOIN information_schema.key_column_usage KCU ON TC.CONSTRAINT_NAME = KCU.CONSTRAINT_NAME " +
				"WHERE TC.TABLE_NAME = KCU.TABLE_NAME " +
				" and TC.table_schema = '" + schema + "'" +
				" AND KCU.table_schema = '" + schema + "'" +
				" and KCU.REFERENCED_TABLE_NAME = '" + inReferencedTableName + "'" +
				" and TC.TABLE_NAME='" + inTableName + "'" +
				" and KCU.ORDINAL_POSITION = 1";
	}

	/**
	 * Reports true whatever dropIndexIfExists finds or does.
	 */
	@Override
	public final boolean dropUniqueConstraintByColumnNames(final @NotNull String inTableName, final @NotNull String[] inColumnNames) {
		//unique constraint is formed by unique index, so just drop the index
		dropIndexIfExists(inTableName, inColumnNames);
		return true;
	}

	@Override
	protected String getFindUniqueConstraintByColunNamesQuery(final @NotNull String inTableName) {
		// No query is supplied, because unique constraints are looked up through indexes.
		return null;
	}

	@Override
	public final String findUniqueConstraintNameByColumnNames(final @NotNull String inTableName, final @NotNull String[] inColumnNames) {
		// Delegates to the indexExists overload that takes the column array, and returns its
		// result as the constraint name.
		return indexExists(inTableName, inColumnNames);
	}

	@Override
	public final boolean dropCheckConstraintByColumnNames(final @NotNull String inTableName, final @NotNull String[] inColumnNames) {
		// Passing a null constraint name sends dropConstraint into its else branch, so this logs
		// "not found" and returns false.
		return dropConstraint(inTableName, null);
	}

	@Override
	public final String findCheckConstraintNameByColumnNames(final @NotNull String inTableName, final @NotNull String[] inColumnNames) {
		return null;
	}

	@Override
	protected String getFindPKConstraintByColunNamesQuery(final @NotNull String inTableName) {
		// Uses the shared constraint query with the PRIMARY KEY type.
		return getQueryFindConstraintName( PRIMARY_KEY_CONSTRAINT, inTableName);
	}

	@Override
	protected String getFindCheckConstraintByColunNamesQuery(final @NotNull String inTableName) {
		return null;
	}

	@Override
	public final boolean dropConstraint(final String inTableName, final @Nullable String inConstraintToRemove) {
		// Both names must be non-null. The constraint is dropped with MySQL's "drop foreign key"
		// syntax, and the result is whatever safeJtUpdate returns.
		if (inConstraintToRemove != null && inTableName != null) {
			return safeJtUpdate("ALTER TABLE " +
								inTableName.toLowerCase() +
								" drop foreign key " +
								inConstraintToRemove);
		}
		else {
			LOGGER.info("The constraint " + inConstraintToRemove + " for table " + inTableName + " not found");
			return false;
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	////                          META-DATA MISCELL						  ////
	//////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean tableExists(final @NotNull String inTableName) {
		String schema = DatabaseUtils.getMysqlDbName(getUrl());
		String query = "select 1 from information_schema.tables " +
				"where LOWER(table_schema) = '" + schema.toLowerCase() + "' " +
				"and LOWER(table_name) = '" + inTableName.toLowerCase() + "'";
		return queryForObject(query, Integer.class) != null;
	}

	@Override
	public final boolean sequenceExists(final @NotNull String inSequenceName) {
		return false;
	}

	@Override
	public final void dropSequenceIfExists(final @NotNull String inSequenceName) {
	}

	@Override
	public String getNextSequenceValue(final @NotNull String inSequenceName) {
		return null;
	}

	@Override
	public final void dropForeignKeyIfExists(final @NotNull String inTableName, final @NotNull String inFKName) {
		// An absent key is logged and skipped, while a failure from jtUpdate on an existing key
		// propagates to the caller.
		if (!fkExists(inTableName, inFKName)) {
			LOGGER.info("dropForeignKey: unable to drop <" + inTableName + ":" + inFKName + "> as it does not exist");
			return;
		}
		jtUpdate("alter table " + inTableName.toLowerCase() + " drop foreign key " + inFKName);
	}

	@Override
	public final boolean indexExists(String inTableName, String inIndexName) {
		// SHOW INDEX returns one row for each column of each index, so a name can repeat; the
		// first Key_name that matches, ignoring case, returns true.
		List<Map<String,Object>> indexList = queryForList("show index from " + inTableName.toLowerCase());
		for (Map<String,Object> index : indexList) {
			String indexName = (String) index.get("Key_name");
			if (indexName != null && indexName.equalsIgnoreCase(inIndexName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void modifyBinaryToBlob(final @NotNull String inTableName,
										  final @NotNull String inColumnName) {
		String queryString = "ALTER TABLE " + inTableName.toLowerCase() + " MODIFY COLUMN "
				+ inColumnName + " LONGBLOB";
		// The altering-time estimate runs before the statement, and the statement is run directly
		// through _jt.execute.
		DatabaseUtils.estimateColumnAlteringTime(inTableName, inColumnName);

		_jt.execute(queryString);
	}

	@Override
	public String getDecodeBlobFunction(final String inBlobValue) {
		return null;
	}

	@Override
	public final List<ICarinaIndex> getIndexesForTable(final @NotNull String inTableName) {
		List<Map<String,Object>> fetchedIndexes;
		try {
			// The maps from SHOW INDEX are changed in place: the Table, Key_name and Column_name
			// values are copied under the keys that convertToCarinaIndexes reads. Any exception
			// while fetching or copying makes the method return null rather than an empty list.
			fetchedIndexes = queryForList("show index from " + inTableName.toLowerCase());
			//redefine the map headers
			for (Map<String,Object> index : fetchedIndexes) {
				index.put(ICarinaIndex.TABLE_NAME_MFID, index.get("Table"));
				index.put(ICarinaIndex.INDEX_NAME_MFID, index.get("Key_name"));
				index.put(ICarinaIndex.COLUMN_NAME_MFID, index.get("Column_name"));
			}
		}
		catch (Exception ex) {
			LOGGER.error("cannot fetch or convert indexes. " + ex);
			return null;
		}

		return DatabaseUtils.convertToCarinaIndexes(fetchedIndexes, _dbType);
	}

	@Override
	public final String getBoolValueString(final @NotNull Boolean inValue) {
		// MySQL booleans are stored as 1 or 0 here; inValue is unboxed, so a null would throw
		// NullPointerException.
		if (inValue) {
			return "1";
		} else {
			return "0";
		}
	}

	@Override
	protected int getDefaultDatabasePort() {
		return 3307;
	}

	@Override
	protected URL getUrlFromDatabaseConnection() {
		try {
			// Everything before "//" is replaced with "http:" so java.net.URL can parse host and
			// port; for example, a jdbc:mysql: prefix becomes http:. A URL without "//" makes
			// substring throw, and that exception is not the one caught below.
			String formedUrl = "http:" + _url.substring(_url.indexOf("//"));
			return new URL(formedUrl);
		} catch (MalformedURLException e) {
			LOGGER.warn("cannot parse URL:", e);
			return null;
		}
	}

	@Override
	public final String buildCountBytesInTableQuery() {
		// Adds up the LENGTH of three columns of frm_carina_diag; LENGTH counts bytes in MySQL.
		return "select (sum(length(name)) + sum(length(diag_gkey)) + sum(length(value))) from frm_carina_diag";
	}

	@Override
	public final String getDatabaseCollation(){
		String collation = null;
		// Reads the first row's "value" entry; a missing row, a missing key or a null value is
		// logged, and the method returns "" instead of null.
		List<Map<String, Object>> collationVariable = queryForList("show variables like 'collation_database'");
		try {
			collation = collationVariable.get(0).get("value").toString();
		} catch (Exception e) {
			LOGGER.error("Cannot get collation info");
		}
		return collation == null ? "" : collation;
	}

	@Override
	protected String getAlterVarcharColumnLengthStatement(final String inTableName, final String inColName, final int inNewLength) {
		// Restates the current nullability as the other MODIFY builders do; length 100 on a NOT
		// NULL column gives "varchar (100) NOT NULL".
		final String nullableString = getNullableNotNullableString(isColumnNullable(inTableName, inColName));

		return "ALTER TABLE " + inTableName.toLowerCase() + " MODIFY COLUMN " +
				inColName + " varchar " +
						"(" + inNewLength + ") " +
				nullableString;
	}

	//////////////////////////////////////////////////////////////////////////////
	////                             MISCELL       						  ////
	//////////////////////////////////////////////////////////////////////////////

	@Override
	public final String concatSQLString(final String[] inStrings) {
		// Uses concat(a, b) because in MySQL's default mode "||" is logical OR, not string
		// concatenation.
		return super.concatSQLString(inStrings, "concat(", ")", ", ");
	}


	/**
	 * Joins key columns to their constraints on schema, table and constraint name, and returns one
	 * row per column. Rows are ordered by constraint name and then by position, so each
	 * constraint's columns come out together and in key order.
	 */
	private String getQueryFindConstraintName(final String inConstraintType, final String inTableName) {
		String dbName = DatabaseUtils.getMysqlDbName(getUrl());
		return "SELECT c.constraint_name as CONSTRAINT_NAME, k.column_name as COLUMN_NAME, k.ORDINAL_POSITION as POSITION" +
				" FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE k" +
				" INNER JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS c" +
				" ON c.CONSTRAINT_SCHEMA=k.CONSTRAINT_SCHEMA" +
				" AND k.TABLE_SCHEMA=c.TABLE_SCHEMA" +
				" AND k.table_name = c.table_name" +
				" and k.constraint_name = c.constraint_name" +
				" WHERE c.constraint_type='" + inConstraintType + "'" +
				" and c.table_schema = '" + dbName + "'" +
				" and c.table_name = '" + inTableName.toLowerCase() + "'" +
				" order by CONSTRAINT_NAME, POSITION";
	}

	private static final Logger LOGGER = Logger.getLogger(MysqlDatabaseHelper.class);

	/**
	 * These match the constraint_type values stored in information_schema.table_constraints.
	 */
	private static final String PRIMARY_KEY_CONSTRAINT = "PRIMARY KEY";
	private static final String FOREIGN_KEY_CONSTRAINT = "FOREIGN KEY";
}
