/*
 * Adapts the generic database helper to Oracle by building SQL text against the current user's
 * data dictionary views and returning Oracle-specific DDL fragments for inherited code to run. The
 * constructor resolves a DatabaseVersion from the major version number and the product string, and
 * isSupportedVersion and isSupportedOracleRacSystem then read that value. Most existence checks
 * run a SELECT 1 query and treat a non-null result from queryForObject as a match. Spatial support
 * keeps rows in USER_SDO_GEOM_METADATA in step with spatial domain indexes, and
 * reCreateGeometryMetaDataAndIndex runs drop, metadata and create in that order.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.util.BizFailure;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;

public class OracleDatabaseHelper extends DatabaseHelper {

    /**
     * Substring looked for in the product version; when it is present, initDatabaseVersion picks
     * the _RAC variant of the matched release.
     */
    private static final String RAC = "Real Application Cluster";

    /**
     * One-letter codes compared with user_constraints.constraint_type by fkExists and
     * getFindConstraintNameQuery.
     */
    private static final String PRIMARY_KEY_CONSTRAINT = "P";
    private static final String FOREIGN_KEY_CONSTRAINT = "R";
    private static final String UNIQUE_CONSTRAINT = "U";
    private static final String CHECK_CONSTRAINT = "C";

    public OracleDatabaseHelper(DataSource inDataSource, DatabaseType inDbType, String inProductName, String inProductVersion,
                                String inDriverName, String inDriverVersion, String inUrl, int inDdbMajorVersion, ApplicationContext inAppContext) {
        super(inDataSource, inDbType, inProductName, inProductVersion, inDriverName, inDriverVersion, inUrl, inDdbMajorVersion, inAppContext);
        // Runs after the superclass constructor, which receives the major version and the product
        // string that initDatabaseVersion reads.
        initDatabaseVersion();
    }

    @Override
    protected final void initDatabaseVersion() {
        // Only majors 10, 11, 12, 18 and 19 are matched; any other number leaves _dbVersion
        // untouched. For example, major 19 with a product string containing "Real Application
        // Cluster" gives ORACLE19_RAC.
        if (_dbMajorVersion == 19) {
            if (_productVersion.contains(RAC)) {
                _dbVersion = DatabaseVersion.ORACLE19_RAC;
            } else {
                _dbVersion = DatabaseVersion.ORACLE19;
            }
        } else if (_dbMajorVersion == 18) {
            if (_productVersion.contains(RAC)) {
                _dbVersion = DatabaseVersion.ORACLE18_RAC;
            } else {
                _dbVersion = DatabaseVersion.ORACLE18;
            }
        } else if (_dbMajorVersion == 12) {
            if (_productVersion.contains(RAC)) {
                _dbVersion = DatabaseVersion.ORACLE12_RAC;
            } else {
                _dbVersion = DatabaseVersion.ORACLE12;
            }
        } else if (_dbMajorVersion == 11) {
            if (_productVersion.contains(RAC)) {
                _dbVersion = DatabaseVersion.ORACLE11_RAC;
            } else {
                _dbVersion = DatabaseVersion.ORACLE11;
            }
        } else if (_dbMajorVersion == 10) {
            if (_productVersion.contains(RAC)) {
                _dbVersion = DatabaseVersion.ORACLE10_RAC;
            } else {
                _dbVersion = DatabaseVersion.ORACLE10;
            }
        }
    }

    @Override
    public final boolean isSupportedVersion() {
        // The cluster variants are covered by delegating to isSupportedOracleRacSystem, so each
        // listed release counts in both its plain and its RAC form.
        return _dbVersion == DatabaseVersion.ORACLE10
                || _dbVersion == DatabaseVersion.ORACLE11
                || _dbVersion == DatabaseVersion.ORACLE12
                || _dbVersion == DatabaseVersion.ORACLE18
                || _dbVersion == DatabaseVersion.ORACLE19
                || isSupportedOracleRacSystem();
    }

    @Override
    public boolean isSupportedOracleRacSystem() {
        return _dbVersion == DatabaseVersion.ORACLE10_RAC
                || _dbVersion == DatabaseVersion.ORACLE11_RAC
                || _dbVersion == DatabaseVersion.ORACLE12_RAC
                || _dbVersion == DatabaseVersion.ORACLE18_RAC
                || _dbVersion == DatabaseVersion.ORACLE19_RAC;
    }

    @Override
    @NotNull
    public String getDatasourceUserName() {
        // getUser is found by reflection, so any DataSource class with a public no-argument
        // getUser works. The cast sits inside the try, so a missing method, a failed call or a
        // non-String result is logged and turns into an empty string, which keeps the @NotNull
        // contract.
        DataSource oracleDataSource = getDataSource();
        try {
            final Method method = oracleDataSource.getClass().getMethod("getUser");
            return (String) method.invoke(oracleDataSource);
        } catch (Exception e) {
            LOGGER.error("cannot get username from Datasource");
            return "";
        }
    }


    @Override
    public boolean fkExists(@NotNull String inTableName, @NotNull String inFKName) {
        // Both the arguments and the dictionary columns are upper-cased, so the case of the
        // caller's names does not matter. Only constraints in the current user's schema are seen
        // through user_constraints.
        String query = "SELECT 1 FROM user_constraints WHERE constraint_type = '" + FOREIGN_KEY_CONSTRAINT + "' AND UPPER(table_name)  = '" + inTableName.toUpperCase()
                + "' AND UPPER(constraint_name)='" + inFKName.toUpperCase() + "'";
        return queryForObject(query, Integer.class) != null;
    }


    @Override
    public boolean columnExists(String inTableName, String inColumnName) {
        String query = "select 1 from user_tab_columns where UPPER(table_name) = '" + inTableName.toUpperCase() + "' and UPPER(column_name) = '" + inColumnName.toUpperCase() + "'";
        return queryForObject(query, Integer.class) != null;
    }

    @Override
    public boolean isColumnNullable(@NotNull String inTableName, @NotNull String inColumnName) {
        // The nullable column holds Y for nullable columns, so a NOT NULL column and a column that
        // does not exist both give false.
        String query = "select 1 from user_tab_columns where UPPER(table_name) = '" + inTableName.toUpperCase() + "' and UPPER(column_name) = '" + inColumnName.toUpperCase() + "' and UPPER(nullable) = 'Y'";
        return queryForObject(query, Integer.class) != null;
    }

    @Override
    public String columnType(@NotNull String inTableName, @NotNull String inColumnName) {
        // Unlike its neighbours, this reads all_tab_columns filtered by owner = USER and compares
        // the stored names without UPPER. Upper-cased arguments therefore match only names stored
        // in upper case. A found type is lower-cased, so VARCHAR2 comes back as varchar2; when no
        // row is found the method returns null.
        String query = "select data_type from all_tab_columns where table_name = '" + inTableName.toUpperCase() + "' and column_name = '" + inColumnName.toUpperCase() + "' and owner = USER";
        String result = queryForObject(query, String.class);
        return result == null ? null : result.toLowerCase();
    }

    @Override
    public Integer getVarcharTypeColumnSize(@NotNull String inTableName, @NotNull String inColumnName) {
        // Only VARCHAR2 columns match. CHAR_LENGTH is the length in characters, which fits the
        // CHAR length that getAlterVarcharColumnLengthStatement writes.
        String query = "select CHAR_LENGTH from user_tab_columns where UPPER(table_name) = '" + inTableName.toUpperCase() + "' and UPPER(column_name) = '" + inColumnName.toUpperCase() + "' AND UPPER(data_type) = 'VARCHAR2'";
        return queryForObject(query, Integer.class);
    }


    @Override
    protected String getAlterLongToDoubleStatement(@NotNull String inTableName, @NotNull String inColName) {
        // FLOAT is the target type used when converting a Long column to double.
        return "ALTER TABLE " + inTableName + " MODIFY ( " + inColName + " FLOAT ) ";
    }

    @Override
    protected String getDeleteConstraintViolationExpectedMessage() {
        return "2292";
    }

    @Override
    protected String getUniqueConstraintViolationExpectedMessage() {
        return "ora-00001: unique constraint";
    }


    @Override
    protected String getDropIndexStatement(@NotNull String inTableName, @NotNull String inIndexName) {
        // The table name is not used because Oracle index names are scoped to the schema, not to a
        // table.
        return "DROP INDEX " + inIndexName;
    }

    @Override
    @Deprecated
    protected String getFindConstraintByColumnNamesQuery() {
        // The query ends inside an open quote, so the caller must append the table name and a
        // closing quote. Primary keys ('P') are excluded.
        return "select a.constraint_name CONSTRAINT_NAME, a.index_name INDEX_NAME, b.column_name COLUMN_NAME, b.position POSITION from user_constraints a, user_cons_columns b where a.constraint_name = b.constraint_name and a.table_name = b.table_name and a.constraint_type<>'P' and a.table_name='";
    }


    @Override
    protected String getFindTableFKConstraintQuery(@NotNull String inTableName) {
        return getFindConstraintNameQuery(FOREIGN_KEY_CONSTRAINT, inTableName);
    }

    @Override
    protected String getFindFKConstraintByReferencedTableQuery(@NotNull String inTableName, @NotNull String inReferencedTableName) {
        // uc.r_constraint_name names the constraint that a foreign key references. The join
        // therefore finds foreign keys on inTableName that point at a constraint whose columns
        // belong to inReferencedTableName. DISTINCT reduces a multi-column key to one row.
        return "SELECT DISTINCT uc.constraint_name FROM user_constraints uc, user_cons_columns ucc WHERE uc.r_constraint_name = ucc.constraint_name AND ucc.table_name = '" +
                inReferencedTableName.toUpperCase() + "' and uc.table_name='" + inTableName.toUpperCase() + "'";
    }

    @Override
    protected String getFindUniqueConstraintByColunNamesQuery(@NotNull String inTableName) {
        return getFindConstraintNameQuery(UNIQUE_CONSTRAINT, inTableName);
    }

    @Override
    protected String getFindCheckConstraintByColunNamesQuery(@NotNull String inTableName) {
        return getFindConstraintNameQuery(CHECK_CONSTRAINT, inTableName);
    }

    @Override
    protected String getFindPKConstraintByColunNamesQuery(@NotNull String inTableName) {
        return getFindConstraintNameQuery(PRIMARY_KEY_CONSTRAINT, inTableName);
    }


    @Override
    public final boolean tableExists(@NotNull String inTableName) {
        // Here both sides are lower-cased, whereas the other checks upper-case; either way the
        // comparison ignores case.
        String query = "select 1 from user_tables where LOWER(table_name) = '" + inTableName.toLowerCase() + "'";
        return queryForObject(query, Integer.class) != null;
    }

    @Override
    public final boolean sequenceExists(@NotNull String inSequenceName) {
        String query = "SELECT 1 FROM user_sequences WHERE sequence_name = '" + inSequenceName.toUpperCase() + "'";
        return queryForObject(query, Integer.class) != null;
    }

    @Override
    public final void dropSequenceIfExists(@NotNull String inSequenceName) {
        // Checking first means that dropping a sequence which is not there issues no statement.
        // The existence check upper-cases the name, but the DROP uses it as given.
        if (sequenceExists(inSequenceName)) {
            _jt.execute("DROP sequence " + inSequenceName);
        }
    }

    @Override
    public String getNextSequenceValue(@NotNull String inSequenceName) {
        // Returns SQL text to embed in a statement, not a value: "seq_a" becomes "SEQ_A.nextval".
        return inSequenceName.toUpperCase() + ".nextval";
    }

    @Override
    public final boolean indexExists(String inTableName, String inIndexName) {
        // No UPPER is applied to the dictionary columns here, so only names stored in upper case
        // match.
        Object index = queryForObject("select 1 from user_indexes where table_name = '" +
                inTableName.toUpperCase() + "'  and index_name = '" + inIndexName.toUpperCase() + "'", String.class);
        return index != null;
    }

    @Override
    public final void modifyBinaryToBlob(@NotNull String inTableName, @NotNull String inColumnName) {
        // The time estimate runs before the ALTER, and the table's indexes are rebuilt only after
        // the column type has changed.
        String queryString = "ALTER TABLE " + inTableName + " MODIFY ( " + inColumnName + " BLOB )";
        DatabaseUtils.estimateColumnAlteringTime(inTableName, inColumnName);
        _jt.execute(queryString);
        rebuildIndexesForTable(inTableName);
    }

    @Override
    public String getDecodeBlobFunction(String inBlobValue) {
        // Produces SQL text that casts the characters of the given string to RAW and then to BLOB.
        return "TO_BLOB(UTL_RAW.CAST_TO_RAW('" + inBlobValue + "'))";
    }

    private void rebuildIndexesForTable(String inTableName) {
        // getIndexesForTable returns null when the fetch fails, and in that case nothing is
        // rebuilt. Otherwise each returned index gets its own ALTER INDEX ... REBUILD.
        List<ICarinaIndex> indexesToRebuild = getIndexesForTable(inTableName);
        if (indexesToRebuild != null) {
            for (ICarinaIndex index : indexesToRebuild) {
                String queryString = "ALTER index " + index.getIndexName() + " rebuild";
                _jt.execute(queryString);
            }
        }
    }

    @Override
    public final List<ICarinaIndex> getIndexesForTable(@NotNull String inTableName) {
        List<Map<String, Object>> fetchedIndexes;

        try {
            // The aliases come from ICarinaIndex constants so the row keys match what
            // convertToCarinaIndexes reads. Ordering by index name and then column_position keeps
            // the columns of each index together and in key order.
            String query = "select i.table_name " + ICarinaIndex.TABLE_NAME_MFID
                    + ", i.index_name " + ICarinaIndex.INDEX_NAME_MFID
                    + ", k.column_name " + ICarinaIndex.COLUMN_NAME_MFID
                    + " from user_indexes i, user_ind_columns k where i.index_name = k.index_name"
                    + "  and i.table_name = k.table_name and i.table_name='" + inTableName.toUpperCase()
                    + "' order by i.table_name, i.index_name, k.column_position";
            fetchedIndexes = queryForList(query);
        } catch (Exception e) {
            // Any failure gives null rather than an empty list, so callers must check for null, as
            // rebuildIndexesForTable does.
            LOGGER.error("cannot fetch or convert indexes. " + e);
            return null;
        }

        return DatabaseUtils.convertToCarinaIndexes(fetchedIndexes, _dbType);
    }

    @Override
    public final List<Map<String, Object>> getCorruptedGeometryIndexes() {

        // Picks domain indexes where either domidx_status or domidx_opstatus is anything other
        // than VALID. The result has one row per indexed column, ordered by table.
        String query = " select "
                + "   k.TABLE_NAME as " + ICarinaIndex.TABLE_NAME_MFID + ", "
                + "   k.COLUMN_NAME as " + ICarinaIndex.COLUMN_NAME_MFID + ", "
                + "   i.INDEX_NAME as " + ICarinaIndex.INDEX_NAME_MFID + " "
                + " from "
                + "   user_ind_columns k "
                + "   inner join user_indexes i on k.TABLE_NAME = i.TABLE_NAME and i.index_name = k.index_name "
                + " where "
                + "   UPPER(i.index_type) = 'DOMAIN' "
                + "  and (UPPER(i.domidx_status) <> 'VALID' or UPPER(i.domidx_opstatus) <> 'VALID') "
                + " order by "
                + "   k.TABLE_NAME";

        return queryForList(query);
    }

    @Override
    public boolean isDatabaseEnterpriseEdition() {
        // Returns true as soon as any PRODUCT value contains "enterprise" in any case. A null
        // PRODUCT counts as an empty string, and an empty result gives false.
        final List<Map<String, Object>> productList = queryForList("SELECT product FROM PRODUCT_COMPONENT_VERSION");
        boolean isEnterprise = false;

        for (final Map<String, Object> product : productList) {
            String productType = product.get("PRODUCT") == null ? "" : product.get("PRODUCT").toString();
            if (productType.toLowerCase().contains("enterprise")) {
                isEnterprise = true;
                break;
            }
        }

        return isEnterprise;
    }

    @Override
    public final boolean isGeometryMetadataExists(String inTableName, String inColumnName) {
        // The EXISTS subquery against MDSYS.USER_SDO_GEOM_METADATA decides whether FRM_CARINA_DUAL
        // yields a row, so a non-null result means metadata exists for this table and column pair.
        String query = "select 1 from FRM_CARINA_DUAL where exists (select 1 from MDSYS.USER_SDO_GEOM_METADATA where TABLE_NAME = '" + inTableName.toUpperCase() + "' and COLUMN_NAME = '" + inColumnName.toUpperCase() + "')";
        Object result = queryForObject(query, Object.class);
        return result != null;
    }

    @Override
    public final void deleteGeometryMetadataIfExists(String inTableName, String inColumnName) {
        if (isGeometryMetadataExists(inTableName, inColumnName)) {
            deleteGeometryMetadata(inTableName, inColumnName);
        }
    }

    @Override
    @NotNull
    public final Boolean createGeometryMetadataIfNotExists(String inTableName, String inColumnName) {
        // Returns true without inserting when the row already exists, so repeated calls add no
        // duplicates.
        if (isGeometryMetadataExists(inTableName, inColumnName)) return true;

        // Registers two dimensions, X and Y, each ranging from 0 to 1000000 with tolerance 0.5,
        // and leaves the SRID as NULL.
        String query = "INSERT INTO USER_SDO_GEOM_METADATA VALUES " +
                "('" + inTableName.toUpperCase() + "'," +
                "'" + inColumnName.toUpperCase() + "'," +
                "MDSYS.SDO_DIM_ARRAY(MDSYS.SDO_DIM_ELEMENT('X', 0, 1000000, 0.5)," +
                "MDSYS.SDO_DIM_ELEMENT('Y', 0, 1000000, 0.5))," +
                " NULL)";

        try {
            updateForObject(query);
        } catch (Exception e) {
            LOGGER.error("cannot create geometry metadata for table " + inTableName + " on  column " + inColumnName);
            return false;
        }

        return true;
    }

    /**
     * The boolean result is ignored by deleteGeometryMetadataIfExists, so a failed delete shows
     * only in the log.
     */
    private boolean deleteGeometryMetadata(String inTableName, String inColumnName) {
        String query = "DELETE FROM USER_SDO_GEOM_METADATA WHERE table_name = '" + inTableName.toUpperCase() + "'  " +
                "and column_name = '" + inColumnName.toUpperCase() + "'";
        try {
            updateForObject(query);
        } catch (Exception e) {
            LOGGER.error("cannot delete geometry metadata for table " + inTableName + " on  column " + inColumnName);
            return false;
        }

        return true;
    }

    private boolean createGeometryIndex(String inTableName, String inColumnName, String inIndexName) {
        // Oracle Spatial needs the USER_SDO_GEOM_METADATA row before a SPATIAL_INDEX can be
        // created, which is why reCreateGeometryMetaDataAndIndex creates the metadata first.
        String query = "create index " + inIndexName + " on " + inTableName + "(" + inColumnName + ") INDEXTYPE IS MDSYS.SPATIAL_INDEX";
        try {
            execute(query);
        } catch (Exception e) {
            LOGGER.error("cannot create geometry index " + inIndexName + " for table " + inTableName + " on  column " + inColumnName);
            return false;
        }

        return true;
    }

    @Override
    public final boolean reCreateGeometryMetaDataAndIndex(String inTableName, String inColumnName, String inIndexName) {
        try {
            // The old index is found by column, not by inIndexName, so the new index may have a
            // different name.
            dropIndexIfExists(inTableName, new String[]{inColumnName});
            Boolean isMetadataCreated = createGeometryMetadataIfNotExists(inTableName, inColumnName);
            // Short-circuiting skips index creation when metadata creation fails. Exceptions
            // thrown by the drop also end in false.
            if (!isMetadataCreated || !createGeometryIndex(inTableName, inColumnName, inIndexName)) {
                return false;
            }

        } catch (Exception e) {
            LOGGER.error("Index " + inIndexName + " for table " + inTableName + " on column " + inColumnName + " was NOT recreated");
            return false;
        }

        LOGGER.info("Index " + inIndexName + " for table " + inTableName + " on column " + inColumnName + " was recreated");
        return true;
    }

    @Override
    public final String getBoolValueString(@NotNull Boolean inValue) {
        // Booleans are written as 1 and 0. inValue is unboxed, so it must not be null.
        if (inValue) {
            return "1";
        } else {
            return "0";
        }
    }

    @Override
    protected int getDefaultDatabasePort() {
        return 1521;
    }

    @Override
    protected URL getUrlFromDatabaseConnection() {
        try {
            String formedUrl = "http://" + _url.substring(_url.indexOf('@') + 1);
            int numberOfColons =StringUtils.countMatches(formedUrl,":");
            if (numberOfColons>2){
                formedUrl = formedUrl.substring(0, formedUrl.lastIndexOf(':'));
            }
            return new URL(formedUrl);
        } catch (MalformedURLException e) {
            LOGGER.warn("cannot parse URL:", e);
            return null;
        }
    }

    @Override
    public final String buildCountBytesInTableQuery() {
        // Adds up the byte lengths of three columns over the whole table. SUM skips nulls, so an
        // empty table yields null.
        return "select (sum(lengthb(name)) + sum(lengthb(diag_gkey)) + sum(lengthb(value))) from frm_carina_diag";
    }

    @Override
    protected void setColumnNullability(@NotNull String inTableName, @NotNull String inColumnName, boolean inSetNullable) {
        // A null type makes the method return without altering anything.
        String type = checkAndGetColumnType(inTableName, inColumnName, inSetNullable);
        if (type == null) return;
        String nullSetting = getNullableNotNullableString(inSetNullable);
        // For example, column c of table t made non-nullable gives "ALTER TABLE T MODIFY C NOT
        // NULL".
        String updateString = "ALTER TABLE " + inTableName.toUpperCase() + " MODIFY " + inColumnName.toUpperCase() + " " + nullSetting;
        LOGGER.info("UpdateString = " + updateString);
        try {
            jtUpdate(updateString);
        } catch (Exception ex) {
            LOGGER.error("update failed: column <" + inTableName + ":" + inColumnName + ">");
            // The error is logged with the table and column, then rethrown wrapped in a
            // BizFailure.
            throw BizFailure.wrap(ex);
        }
    }

    @Override
    protected String getNullableNotNullableString(boolean inSetNullable) {
        return inSetNullable ? "NULL" : "NOT NULL";
    }

    @Override
    protected String getAlterVarcharColumnLengthStatement(String inTableName, String inColName, int inNewLength) {
        // CHAR semantics set the length in characters, unlike getAlterColumnToStringStatement
        // below, which leaves length semantics to the database default.
        return "ALTER TABLE " + inTableName + " MODIFY ( " + inColName + " VARCHAR2 (" + inNewLength + " CHAR))";
    }

    @Override
    public String getDisableFKStatement(@NotNull String inTableName, @NotNull String inConstraintName, boolean inDisable) {
        // For example, inDisable = true gives "alter table T disable  constraint C".
        String disableString = inDisable ? " disable " : " enable ";
        return "alter table " + inTableName + disableString + " constraint " + inConstraintName;
    }


    @Override
    protected String getAlterColumnToStringStatement(
            @NotNull String inTableName, @NotNull String inColName, int inSize) {
        return "ALTER TABLE " + inTableName + " MODIFY ( " + inColName +
                " VARCHAR2(" + inSize + ") )";
    }


    @Override
    public final String concatSQLString(String[] inStrings) {
        // Uses Oracle's || concatenation operator as the separator, with empty strings as the
        // other two arguments.
        return super.concatSQLString(inStrings, "", "", " || ");
    }


    private static String getFindConstraintNameQuery(String inConstraintType, String inTableName) {
        // Ordering by constraint name and then position groups the columns of each constraint in
        // key order.
        return "select a.constraint_name CONSTRAINT_NAME,  a.index_name INDEX_NAME, b.column_name COLUMN_NAME, b.position POSITION from user_constraints a, " +
                " user_cons_columns b where a.constraint_name = b.constraint_name and a.table_name = b.table_name  and a.constraint_type='" + inConstraintType + "' and a.table_name='" + inTableName.toUpperCase() + "' order by CONSTRAINT_NAME, POSITION";
    }

    private static final Logger LOGGER = Logger.getLogger(OracleDatabaseHelper.class);
}
