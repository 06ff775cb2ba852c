/*
 * Gathers database diagnostics and turns them into ValueObject rows. The index path reads live
 * indexes and marks their usage. It then compares them with the indexes declared through
 * IndexLoader and adds entries for declared indexes that are absent, missing foreign-key indexes
 * and duplicates, each carrying a flag; convertToDatabaseIndexes then spreads each index into one
 * row per column. Table rows get a full-table-scan frequency measured against the busiest table.
 * The BizRequest entry points share executeRequest, which reads the viewable fields from the
 * request's query and stores either the list or the error in the response. Datasource listings ask
 * every active node remotely, and the remaining methods are defaults that return empty or fixed
 * values for subclasses to replace.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.persistence.performance.DatabaseDiagnosticUtils;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.performance.utils.CarinaIndexFactory;
import com.talbero.carina.performance.utils.DatabaseIndexUtils;
import com.talbero.carina.performance.utils.DbPerformanceConstants;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.carina.performance.utils.ICarinaIndexFactory;
import com.talbero.carina.performance.utils.IndexLoader;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.DBPerformanceFullTableScanEnum;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.rest.beans.TomcatDataSourceStub;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.DbPerformanceGuiMetafield;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Process all the business logic for the database diagnostic and performance packages.
 */
public abstract class AbstractDbPerformanceBizFacade implements IDbPerformanceBizFacade {

    /**
     * Bean lookups run once per instance, at construction. Within this class _dbHelper is used
     * only for the database type passed to index conversion and the index factory, while
     * _dbPerformanceHelper runs the index-usage and full-table-scan queries.
     */
    protected final DatabaseHelper _dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    final DatabaseHelper _dbPerformanceHelper = (DatabaseHelper) Roastery.getBean("dbPerformanceHelper");
    /**
     * Source of the indexes declared in mapping: plain, foreign-key, database-specific and
     * mandatory spatial ones, plus the lookup by name used by getIndexDdl.
     */
    final IndexLoader _loader = (IndexLoader) Roastery.getBean("dbIndexLoaderFromMapping");
    /**
     * Number of characters kept as the short preview of a SQL text in setCommentAndFirstCut.
     */
    private static final int SIZE_SQL_TEST_CUT = 30;
    private static final Logger LOGGER = Logger.getLogger(AbstractDbPerformanceBizFacade.class);

    /**
     * Runs the whole comparison in getCarinaIndexes, flattens each index into one map per column,
     * and keeps only the requested fields in each ValueObject.
     */
    @Override
    public List<ValueObject> getDatabaseIndexes(MetafieldIdList inViewableFields) {
        List<ICarinaIndex> databaseCarinaIndexes = getCarinaIndexes();
        List<Map<String, Object>> databaseIndexes = convertToDatabaseIndexes(databaseCarinaIndexes);
        return convertDbObjectsToValueObjects(databaseIndexes, inViewableFields);
    }

    /**
     * Builds one mixed list. It starts with the live indexes, converted for the current database
     * type, marked NEVER or USED, and flagged extra when they are undeclared. After them come
     * declared indexes that are missed, uncovered mandatory spatial ones, missing foreign-key
     * indexes and duplicates. Entries are told apart only by their flags.
     */
    @Override
    public List<ICarinaIndex> getCarinaIndexes() {
        List<Map<String, Object>> fetchedIndexes = fetchDatabaseIndexes();
        List<ICarinaIndex> databaseCarinaIndexes = DatabaseUtils.convertToCarinaIndexes(fetchedIndexes,
                _dbHelper.databaseType());

        // Stays null if the usage query throws or returns nothing, and then no index gets a usage
        // string at all.
        Map<String, Object> indexesUsage = null;
        try {
            indexesUsage = getIndexUsage();
        } catch (Exception e) {
            LOGGER.error("Cannot fetch index usage info from the database. System datasource could be misconfigured or " +
                    "system user has no sufficient privileges.");
        }
        if (indexesUsage != null) {
            for (ICarinaIndex carinaIndex : databaseCarinaIndexes) {
                // Looked up by exact name first and then in upper case, because maps built by
                // getIndexUsageMap are keyed upper case. An index found with a null count is
                // treated like an absent one and marked NEVER.
                Object indexCountObject = indexesUsage.get(carinaIndex.getIndexName());
                indexCountObject = indexCountObject == null ?
                        indexesUsage.get(carinaIndex.getIndexName().toUpperCase()) : indexCountObject;
                if (indexCountObject == null) {
                    carinaIndex.setIndexUsageString("NEVER");
                } else {
                    carinaIndex.setIndexUsageString("USED");
                }
            }
        }

        // The database list has not been extended yet at this point, so setExtraFlag below sees
        // only live indexes.
        List<ICarinaIndex> hbmIndexes = _loader.getHbmDeclaredIndexes();
        List<ICarinaIndex> hbmFKIndexes = _loader.getHbmDeclaredFKIndexes();

        setExtraFlag(databaseCarinaIndexes, hbmIndexes, hbmFKIndexes);

        // Later copies of a declared index are flagged duplicated first, so only the first copy can
        // be reported missed.
        List<ICarinaIndex> duplicatedIndexes = findDuplicated(hbmIndexes);
        List<ICarinaIndex> missedIndexes = findMissedIndexes(databaseCarinaIndexes, hbmIndexes);
        // A mandatory spatial index that has no database-specific declaration is reported as
        // missed and marked database-specific.
        List<ICarinaIndex> mandatorySpatialIndexes = _loader.getMandatorySpatialIndexes();
        List<ICarinaIndex> definedSpecificIndexes = _loader.getHbmDatabaseSpecificIndexes();
        mandatorySpatialIndexes.removeAll(definedSpecificIndexes);
        for (ICarinaIndex missedMandatorySpatialIndex : mandatorySpatialIndexes) {
            missedMandatorySpatialIndex.setMissedFlag();
            missedMandatorySpatialIndex.setDatabaseSpecific(true);
        }
        missedIndexes.addAll(mandatorySpatialIndexes);
        // Missed indexes are appended before the foreign-key check, so they count as present there
        // and a foreign key equal to one of them is not reported a second time.
        databaseCarinaIndexes.addAll(missedIndexes);

        List<ICarinaIndex> missedFKIndexes = findMissedFKIndexes(databaseCarinaIndexes, hbmFKIndexes);
        databaseCarinaIndexes.addAll(missedFKIndexes);

        // Duplicates are appended only after the foreign-key check, so they never count as
        // existing indexes there.
        databaseCarinaIndexes.addAll(duplicatedIndexes);

        // Runs on the final list, so live, missed, foreign-key and duplicated entries can all be
        // marked database-specific when they match a declaration exactly.
        setDatabaseSpecificFlag(databaseCarinaIndexes);

        return databaseCarinaIndexes;
    }

    /**
     * Each table row is rated against the highest full-table-scan count among all tables. Above 66
     * percent of that count is Often, above 33 percent is Occasionally, any other positive count
     * is Rarely, and zero is Never. The text field and the enum field are set together in every
     * branch.
     */
    public List<ValueObject> getDatabaseTables(MetafieldIdList inViewableFields) {
        List<Map<String, Object>> fetchedTables = fetchDatabaseTables();//table level
        List<ValueObject> databaseTables = convertDbObjectsToValueObjects(fetchedTables, inViewableFields);

        // When scan counts can't be read, the rows are returned without either scan field.
        Map<String, Object> fullTableScans = null;
        try {
            fullTableScans = getFullTableScans();
        } catch (Exception e) {
            LOGGER.error("Second datasource is misconfigured or system user has no sufficient privileges.");
        }
        if (fullTableScans == null) {
            return databaseTables;
        }
        // The maximum starts at 0, so an empty scan map leaves both thresholds at 0.
        long maxNumberOfScan = 0;
        for (Object countObject : fullTableScans.values()) {
            long count = DatabaseUtils.objectToLong(countObject);
            if (count > maxNumberOfScan) {
                maxNumberOfScan = count;
            }
        }
        for (ValueObject databaseTable : databaseTables) {
            Object tableFullTableScanCount =
                    fullTableScans.get(databaseTable.getFieldAsString(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME));
            long count = DatabaseUtils.objectToLong(tableFullTableScanCount);

            // Integer division truncates before scaling. A maximum of 250 gives thresholds of 132
            // and 66, so counts of 200, 100, 50 and 0 land on Often, Occasionally, Rarely and
            // Never. With a maximum under 100 both thresholds are 0, and any positive count is
            // Often.
            if (count > maxNumberOfScan / 100 * 66) {
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN,
                        DbPerformanceConstants.FtsFrequency.Often);
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN_ENUM,
                        DBPerformanceFullTableScanEnum.OFTEN);
            } else if (count > maxNumberOfScan / 100 * 33) {
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN,
                        DbPerformanceConstants.FtsFrequency.Occasionally);
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN_ENUM,
                        DBPerformanceFullTableScanEnum.OCCASIONALLY);
            } else if (count > 0) {
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN,
                        DbPerformanceConstants.FtsFrequency.Rarely);
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN_ENUM,
                        DBPerformanceFullTableScanEnum.RARELY);
            } else {
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN,
                        DbPerformanceConstants.FtsFrequency.Never);
                databaseTable.setFieldValue(DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN_ENUM,
                        DBPerformanceFullTableScanEnum.NEVER);
            }
        }

        return databaseTables;
    }


    /**
     * Uses ICarinaIndex equality through contains: the first copy is kept and each later equal
     * copy is flagged. For declared [A, B, A2] with A2 equal to A, only A2 is flagged and
     * returned. Null entries are skipped. Each lookup scans the list of unique indexes, so the
     * cost grows with the square of the count.
     */
    private List<ICarinaIndex> findDuplicated(List<ICarinaIndex> inHbmIndexes) {
        List<ICarinaIndex> duplicatedIndexes = new ArrayList<>();
        List<ICarinaIndex> unique = new ArrayList<>();
        for (ICarinaIndex inHbmIndex : inHbmIndexes) {
            if (inHbmIndex == null) {
                continue;
            }
            if (unique.contains(inHbmIndex)) {
                inHbmIndex.setDuplicationFlag();
                duplicatedIndexes.add(inHbmIndex);
            } else {
                unique.add(inHbmIndex);
            }
        }
        return duplicatedIndexes;
    }

    /**
     * A declared index is missed when no live index equals it and it was not flagged duplicated,
     * so findDuplicated has to run first. The declared objects themselves get the missed flag and
     * are returned.
     */
    @Override
    public List<ICarinaIndex> findMissedIndexes(List<ICarinaIndex> inDatabaseIndexes,
                                                List<ICarinaIndex> inHbmIndexes) {
        List<ICarinaIndex> missedIndexes = new ArrayList<>();
        for (ICarinaIndex inHbmIndex : inHbmIndexes) {
            //if index is not in the database and is not duplicated - so it is missed
            if (inHbmIndex == null) {
                continue;
            }

            if ((!inDatabaseIndexes.contains(inHbmIndex)) && !inHbmIndex.isDuplicated()) {
                inHbmIndex.setMissedFlag();
                missedIndexes.add(inHbmIndex);
            }
        }
        return missedIndexes;
    }

    /**
     * Each database-specific declaration is checked with matchesExactly against every entry. One
     * declaration can therefore mark several entries, and an entry with no exact match keeps its
     * current flag.
     */
    private void setDatabaseSpecificFlag(List<ICarinaIndex> inOutDatabaseIndexes) {
        List<ICarinaIndex> specificIndexes = _loader.getHbmDatabaseSpecificIndexes();
        for (ICarinaIndex specificIndex : specificIndexes) {
            for (ICarinaIndex inOutDatabaseIndex : inOutDatabaseIndexes) {
                if (specificIndex.matchesExactly(inOutDatabaseIndex)) {
                    inOutDatabaseIndex.setDatabaseSpecific(true);
                }
            }
        }
    }

    /**
     * A declared foreign-key index that equals a listed index is skipped. A single-column
     * candidate is flagged, renamed through generateFKIndexName and returned, and so is a
     * multicolumn candidate none of whose columns is indexed on the table. For a multicolumn
     * candidate with some columns already indexed, a new single-column index is created for each
     * remaining column instead. For (A, B) on table T with A indexed, only an index on B is
     * reported.
     */
    @Override
    public List<ICarinaIndex> findMissedFKIndexes(List<ICarinaIndex> inDatabaseIndexes,
                                                  List<ICarinaIndex> inHbmFKIndexes) {
        List<ICarinaIndex> missedForeignKeysIndexes = new ArrayList<>();
        for (ICarinaIndex indexCandidate : inHbmFKIndexes) {
            String tableName = indexCandidate.getTableName();
            List<String> indexedColumnsOnTable = DatabaseUtils.getIndexedColumnsForTable(inDatabaseIndexes, tableName);

            List<String> columnNames = indexCandidate.getColumnNames();
            if (inDatabaseIndexes.contains(indexCandidate)) {
                continue;
            }

            if (indexCandidate.isMulticolumn()) {
                List<String> notIndexedColumnNames = new ArrayList<>(indexCandidate.getColumnNames());
                notIndexedColumnNames.removeAll(indexedColumnsOnTable);
                // some of the columns are already indexed: report only the remaining ones as single-column indexes
                if (notIndexedColumnNames.size() != indexCandidate.getColumnNames().size()) {
                    for (String columnName : notIndexedColumnNames) {
                        String foreignKeyIndexName = DatabaseUtils.generateFKIndexName(tableName,
                                Collections.singletonList(columnName));
                        // The factory picks the index implementation that fits the current
                        // database type.
                        ICarinaIndexFactory indexFactory = new CarinaIndexFactory(_dbHelper.databaseType());
                        ICarinaIndex missedIndex = indexFactory.getCarinaIndexObject(tableName,
                                Collections.singletonList(columnName),
                                foreignKeyIndexName);
                        missedIndex.setMissedFkFlag();
                        missedForeignKeysIndexes.add(missedIndex);
                    }
                    continue;
                }
            }

            indexCandidate.setMissedFkFlag();
            String foreignKeyIndexName = DatabaseUtils.generateFKIndexName(tableName, columnNames);
            // The candidate object itself is renamed and flagged rather than copied.
            indexCandidate.setIndexName(foreignKeyIndexName);
            missedForeignKeysIndexes.add(indexCandidate);
        }
        return missedForeignKeysIndexes;
    }

    /**
     * A live index that equals neither a declared index nor a declared foreign-key index is
     * flagged extra, unless its table name, lower-cased, is on the excluded-table list.
     */
    protected void setExtraFlag(List<ICarinaIndex> inOutDatabaseIndexes,
                                List<ICarinaIndex> inHbmIndexes,
                                List<ICarinaIndex> inHbmFKIndexes) {
        List<ICarinaIndex> declaredIndexes = new ArrayList<>(inHbmIndexes);
        declaredIndexes.addAll(inHbmFKIndexes);
        for (ICarinaIndex inOutDatabaseIndex : inOutDatabaseIndexes) {
            String tableName = inOutDatabaseIndex.getTableName();

            // The list is fetched again for each index, and the match expects lower-case table
            // names in it.
            List<String> exceptions = DatabaseIndexUtils.getExcludedTables();
            if (exceptions.contains(tableName.toLowerCase())) {
                continue;
            }
            if (!declaredIndexes.contains(inOutDatabaseIndex)) {
                inOutDatabaseIndex.setExtraFlag();
            }
        }
    }

    /**
     * Produces one map per indexed column. Each map is a fresh copy of the index map plus
     * upper-case keys for multicolumn, database-specific, column name and 1-based position. An
     * index on (A, B) yields two rows with positions 1 and 2, and an index with no columns yields
     * none. The keys are upper case to match the default lookup in convertKey.
     */
    @Override
    public List<Map<String, Object>> convertToDatabaseIndexes(List<ICarinaIndex> inIndexes) {
        String indexMulticolumn = DbPerformanceGuiMetafield.DB_PERF_MULTICOLUMN_INDEX.getFieldId().toUpperCase();
        String indexDatabaseSpecific = DbPerformanceGuiMetafield.DB_PERF_INDEX_DATABASE_SPECIFIC.
                getFieldId().toUpperCase();
        String indexColumnName = DbPerformanceGuiMetafield.DB_PERF_INDEX_COLUMN_NAME.getFieldId().toUpperCase();
        String indexPosition = DbPerformanceGuiMetafield.DB_PERF_POSITION.getFieldId().toUpperCase();

        List<Map<String, Object>> databaseIndexes = new ArrayList<>();
        for (ICarinaIndex carinaIndex : inIndexes) {
            int i = 1;
            for (String columnName : carinaIndex.getColumnNames()) {
                Map<String, Object> databaseIndex = new HashMap<>(carinaIndex.getIndexMap());
                databaseIndex.put(indexMulticolumn, carinaIndex.isMulticolumn());
                databaseIndex.put(indexDatabaseSpecific, carinaIndex.isDatabaseSpecific());
                databaseIndex.put(indexColumnName, columnName);
                databaseIndex.put(indexPosition, i++);
                databaseIndexes.add(databaseIndex);
            }
        }
        return databaseIndexes;
    }

    /**
     * Default that offers no column sizes; a subclass able to measure columns can override it.
     */
    @Override
    @NotNull
    public Map<String, Integer> getColumnSizeForIndexCalculation(@NotNull String inTableName) {
        return Collections.emptyMap();
    }

    /**
     * A null argument is rejected with a BizFailure rather than producing an empty list. Each row
     * yields one ValueObject holding exactly the viewable fields. A field whose key is absent from
     * the row is still set, to convertValue of null.
     */
    @Override
    @NotNull
    public List<ValueObject> convertDbObjectsToValueObjects(List<Map<String, Object>> inDbObjects,
                                                            MetafieldIdList inViewableFields) {
        if (inDbObjects == null || inViewableFields == null) {
            throw BizFailure.create("DbPerformanceBizFacade: cannot convert null values");
        }
        List<ValueObject> valueObjects = new ArrayList<>();
        for (Map<String, Object> dbObject : inDbObjects) {
            ValueObject vao = new ValueObject(null);
            for (Object mfid : inViewableFields) {
                // The list is untyped here, so every element must be a MetafieldId or the cast
                // fails.
                MetafieldId fieldId = (MetafieldId) mfid;
                Object fieldValue = dbObject.get(convertKey(fieldId));
                Object convertedValue = DatabaseDiagnosticUtils.convertValue(fieldValue, fieldId);
                vao.setFieldValue(fieldId, convertedValue);
            }
            valueObjects.add(vao);
        }
        return valueObjects;
    }

    /**
     * Builds a map from each blocked session to its blocker, then picks as root a blocker that is
     * not itself blocked. With 3 blocked by 2 and 2 blocked by 1, the map is {3: 2, 2: 1}, and 1
     * is chosen because it has no entry of its own. Returns null when nothing is blocked, when
     * every blocker is itself blocked, or when the root is not among the inputs. With several
     * separate chains, the root returned depends on HashMap iteration order.
     */
    @Override
    @Nullable
    public ValueHolder findRootBlockerId(@NotNull List<ValueHolder> inSessions) {
        //map sess id - blocker sid
        Map<Long, Long> blockedSessionChain = new HashMap<>();
        Long rootBlockerSessionIs = null;
        for (ValueHolder session : inSessions) {
            Long sessionId = (Long) session.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SID);
            Long blockerId = (Long) session.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_BLOCKING_SESS);

            // A blocker id of zero or less means the session is not blocked.
            if (blockerId != null && blockerId > 0) {
                blockedSessionChain.put(sessionId, blockerId);
            }
        }
        for (Map.Entry<Long, Long> blockedSession : blockedSessionChain.entrySet()) {
            Long blockerId = blockedSession.getValue();
            if (blockedSessionChain.get(blockerId) == null) {
                rootBlockerSessionIs = blockerId;
                break;
            }
        }

        // A second pass finds the full row for the root id, so the root is returned only if it
        // appears among the inputs.
        for (ValueHolder session : inSessions) {
            Long sessionId = (Long) session.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SID);
            if (rootBlockerSessionIs != null && rootBlockerSessionIs.equals(sessionId)) {
                return session;
            }
        }
        return null;
    }

    /**
     * Does nothing by default; a session can be ended only by a subclass that overrides this.
     */
    @Override
    public void killSession(ValueHolder inSession) {
        //empty implementation
    }

    /**
     * Prefers a name from getKeyMap and otherwise upper-cases the field id's string form, which
     * matches the keys written by convertToDatabaseIndexes.
     */
    @Nullable
    private String convertKey(MetafieldId inKey) {
        if (inKey == null) {
            return null;
        }
        Map<MetafieldId, String> keyMap = getKeyMap();
        return keyMap.get(inKey) == null ? inKey.toString().toUpperCase() : keyMap.get(inKey);
    }

    /**
     * Empty by default, so every field falls back to its upper-cased id. A new map is built on
     * each call, and convertKey calls this once per field per row.
     */
    protected Map<MetafieldId, String> getKeyMap() {
        return new HashMap<>();
    }

    /**
     * Runs the query on the performance datasource and maps each upper-cased index name to its
     * usage count. Rows without a name are dropped, and a repeated name keeps the count from the
     * last row. A null result from the helper is logged and returned as null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    protected Map<String, Object> getIndexUsageMap(String inQuery) {
        List indexUsageCounts = _dbPerformanceHelper.queryForList(inQuery);
        if (indexUsageCounts == null) {
            LOGGER.warn("Cannot get index usage info. Probably the system datasource is misconfigured. " +
                    "Please configure the Sysmnr user.");
            return null;
        }
        Map<String, Object> result = new HashMap<>();

        for (Object indexUsage : indexUsageCounts) {
            Object indexName = ((Map) indexUsage).get(ICarinaIndex.INDEX_NAME_MFID);
            Object indexUsageCount = ((Map) indexUsage).get(ICarinaIndex.INDEX_USAGE_MFID);
            if (indexName != null) {
                result.put(indexName.toString().toUpperCase(), indexUsageCount);
            }
        }

        return result;
    }

    /**
     * Same shape as getIndexUsageMap, keyed by upper-cased table name and holding the count read
     * under FTS_MFID.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    Map<String, Object> getFullTableScanMap(String inQuery) {
        List fullTableScans = _dbPerformanceHelper.queryForList(inQuery);
        if (fullTableScans == null) {
            LOGGER.warn("Cannot get FTS info. Probably system datasource is misconfigured. " +
                    "Please configure the Sysmnr user.");
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        for (Object fullTableScan : fullTableScans) {
            Object tableName = ((Map) fullTableScan).get(ICarinaIndex.TABLE_NAME_MFID);
            Object fullTableScanCount = ((Map) fullTableScan).get(FTS_MFID);
            if (tableName != null) {
                result.put(tableName.toString().toUpperCase(), fullTableScanCount);
            }
        }

        return result;
    }

    /**
     * Writes a static field, so the new limit is shared by every instance rather than held by this
     * object.
     */
    @Override
    public void setNumberOfTopSql(int inNumberOfTopSql) {
        DbPerformanceConstants.TOP_SQL_SELECTED_LIMIT = inNumberOfTopSql;
    }

    /**
     * This handler and the similar ones below differ only in the method reference they hand to
     * executeRequest.
     */
    @Override
    public void getDatabaseStorageInfo(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getDatabaseStorageInfo);
    }

    /**
     * Each abstract getter receives the viewable fields taken from the request's FinderQuery and
     * returns the rows for the response.
     */
    protected abstract List<ValueObject> getDatabaseStorageInfo(MetafieldIdList inViewableFields);

    @Override
    public void getSessions(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getSessions);
    }

    protected abstract List<ValueObject> getSessions(MetafieldIdList inViewableFields);

    @Override
    public void getDatabaseConstraints(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getDatabaseConstraints);
    }

    protected abstract List<ValueObject> getDatabaseConstraints(MetafieldIdList inViewableFields);

    @Override
    public void getDatabaseParameters(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getDatabaseParameters);
    }

    protected abstract List<ValueObject> getDatabaseParameters(MetafieldIdList inViewableFields);

    @Override
    public void getDatabaseWaits(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getDatabaseWaits);
    }

    @Override
    public void getDatabaseTables(BizRequest inRequest, BizResponse inResponse) {
        executeRequest(inRequest, inResponse, this::getDatabaseTables);
    }

    /**
     * Lets executeRequest take any of the protected list getters as a method reference.
     */
    @FunctionalInterface
    private interface ResultListMethodProvider {
        List<ValueObject> getResultList(MetafieldIdList inViewableFields);
    }

    /**
     * The data query must be a FinderQuery; the cast happens outside the try block, so a wrong
     * type throws from here. A failure inside the getter is registered on the response together
     * with a severe datasource-error message. The response still gets a query result, built from a
     * null list in that case.
     */
    private static void executeRequest(BizRequest inRequest,
                                       BizResponse inResponse,
                                       ResultListMethodProvider inMethod) {
        FinderQuery query = (FinderQuery) inRequest.getDataQuery();

        List<ValueObject> sqlList = null;
        try {
            sqlList = inMethod.getResultList(query.getMetafieldIds());
        } catch (Exception e) {
            inResponse.registerExceptions(e);
            inResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.SYSTEM_DATASOURCE_ERROR,
                    null, null);
        }
        inResponse.setQueryResult(new QueryResultImpl(sqlList));
    }

    @Override
    public abstract List<ValueObject> getTopSql(MetafieldIdList inViewableFields, MetafieldId inSortField,
                                                boolean inFlag, @NotNull Date inStartDate, @NotNull Date inEndDate);

    /**
     * Unlike executeRequest, a failure here is registered without any message; the result is again
     * built from a null list.
     */
    @Override
    public void getTomcatDatasources(BizRequest inRequest, BizResponse inResponse) {
        List<ValueObject> sqlList = null;
        try {
            sqlList = getDatasources(inRequest.getUserContext(), this::appendTomcatDsToValueObject);
        } catch (Exception e) {
            inResponse.registerExceptions(e);
        }
        inResponse.setQueryResult(new QueryResultImpl(sqlList));
    }

    @Override
    public void getUcpDatasources(BizRequest inRequest, BizResponse inResponse) {
        List<ValueObject> sqlList = null;
        try {
            sqlList = getDatasources(inRequest.getUserContext(), this::appendUcpToValueObject);
        } catch (Exception e) {
            inResponse.registerExceptions(e);
        }
        inResponse.setQueryResult(new QueryResultImpl(sqlList));
    }


    /**
     * Shared signature of appendTomcatDsToValueObject and appendUcpToValueObject, so
     * getDatasources can walk the nodes once for either kind.
     */
    @FunctionalInterface
    private interface AppendDataSourceProvider {
        void append(UserContext inUserContext,
                    List<ValueObject> inResult,
                    String inNodeId,
                    ValueObject inVo,
                    INodeRemoteFacade inRemoteNodeBizDelegate,
                    MessageCollector inMc);
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    List<ValueObject> setCommentAndFirstCut(MetafieldIdList inViewableFields,
                                            List<Map<String, Object>> inTopSql) {
        List<ValueObject> vaos = convertDbObjectsToValueObjects(inTopSql, inViewableFields);
        for (ValueObject vo : vaos) {
            String fullText = (String) vo.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT);
            if (fullText != null) {
                String fullTextLowerCase = fullText.toLowerCase();
                int startIndex = fullTextLowerCase.indexOf("/* sys- ");
                int endIndex = fullTextLowerCase.indexOf(" -sys */");

                if (startIndex >= 0 && endIndex > 0) {
                    String comment = fullText.substring(startIndex + "/* sys- ".length(), endIndex);
                    vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_COMMENT, comment);

                    int cutIndex = endIndex + " -sys */".length();
                    String firstCut = "";
                    if (fullText.length() > cutIndex + SIZE_SQL_TEST_CUT) {
                        firstCut = fullText.substring(cutIndex, cutIndex + SIZE_SQL_TEST_CUT);
                    }
                    vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT, firstCut);
                } else {
                    vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_COMMENT, "");
                    if (fullText.length() <= SIZE_SQL_TEST_CUT) {
                        vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT, fullText);
                    } else {
                        vo.setFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_FIRST_CUT,
                                fullText.substring(0, SIZE_SQL_TEST_CUT));
                    }
                }
            }
        }
        return vaos;
    }

    /**
     * A connectable node gets its config copied into a ValueObject and a fresh MessageCollector,
     * then the appender queries it remotely. Any other active node yields a single DISCONNECTED
     * row carrying just its name. The remote facade bean is looked up again for each node.
     */
    private static List<ValueObject> getDatasources(UserContext inUserContext,
                                                    AppendDataSourceProvider inAppender) {
        List<ValueObject> result = new ArrayList<>();
        List<NodeConfig> nodes = NodeConfig.getAllActiveNodes();
        for (NodeConfig node : nodes) {
            if (node.isNodeConnectable()) {
                //take info from other nodes
                ValueObject vo = new ValueObject(null);
                String nodeId = node.getNodecfgNodeName();
                appendNodeConfigToValueObject(node, vo);
                INodeRemoteFacade remoteNodeBizDelegate =
                        (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                inAppender.append(inUserContext, result, nodeId, vo, remoteNodeBizDelegate, mc);
            } else {
                appendNotReachableDsToValueObject(result, new ValueObject(null), node.getNodecfgNodeName());
            }
        }
        return result;
    }

    /**
     * On a collector error, only the node row is added, with ERROR status. Otherwise each
     * datasource becomes its own row, converted from the stub and extended with the node fields,
     * with the node marked ACTIVE. A node that reports no datasources adds no row at all.
     */
    private void appendUcpToValueObject(UserContext inUserContext,
                                        List<ValueObject> inResult,
                                        String inNodeId,
                                        ValueObject inVo,
                                        INodeRemoteFacade inRemoteNodeBizDelegate,
                                        MessageCollector inMc) {
        UcpDsList dsObject = inRemoteNodeBizDelegate.getUcpDataSourceList(inUserContext, inMc, inNodeId);
        if (inMc.hasError()) {
            LOGGER.warn("Cannot get Data Source data from the node: " + inNodeId + " due to the : " + inMc);
            inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_STATUS, NodeStatusTypeEnum.ERROR);
            inResult.add(inVo);
        } else {
            List<UcpDataSourceStub> dsList = dsObject.getDs();
            for (UcpDataSourceStub ds : dsList) {
                inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_STATUS, NodeStatusTypeEnum.ACTIVE);
                ValueObject dsVo = DatabaseDiagnosticUtils.convertUcpDataSourceStubToValueObject(ds);
                dsVo.appendValueObject(inVo);
                inResult.add(dsVo);
            }
        }
    }


    /**
     * Same flow as appendUcpToValueObject, applied to the Tomcat datasource list.
     */
    private void appendTomcatDsToValueObject(UserContext inUserContext,
                                             List<ValueObject> inResult,
                                             String inNodeId,
                                             ValueObject inVo,
                                             INodeRemoteFacade inRemoteNodeBizDelegate,
                                             MessageCollector inMc) {
        TomcatDsList dsObject = inRemoteNodeBizDelegate.getTomcatDataSourceList(inUserContext, inMc, inNodeId);
        if (inMc.hasError()) {
            LOGGER.warn("Cannot get Data Source data from the node: " + inNodeId + " due to the : " + inMc);
            inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_STATUS, NodeStatusTypeEnum.ERROR);
            inResult.add(inVo);
        } else {
            List<TomcatDataSourceStub> dsList = dsObject.getDs();
            for (TomcatDataSourceStub ds : dsList) {
                inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_STATUS, NodeStatusTypeEnum.ACTIVE);
                ValueObject dsVo = DatabaseDiagnosticUtils.convertTomcatDataSourceStubToValueObject(ds);
                dsVo.appendValueObject(inVo);
                inResult.add(dsVo);
            }
        }
    }

    /**
     * Used for nodes that can't be contacted, so the row carries only a status and a name.
     */
    private static void appendNotReachableDsToValueObject(List<ValueObject> inResult, ValueObject inVo,
                                                          String inNodeName) {
        inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_STATUS, NodeStatusTypeEnum.DISCONNECTED);
        inVo.setFieldValue(FrameworkGuiMetafield.NODECFG_NODE_NAME, inNodeName);
        inResult.add(inVo);
    }

    /**
     * Copies the node's URL, local flag, name and IP address into the row that each datasource row
     * of that node is later extended with.
     */
    private static void appendNodeConfigToValueObject(NodeConfig inNode, ValueObject inOutVo) {
        inOutVo.setFieldValue(FrameworkGuiMetafield.NODECFG_NODE_U_R_L, inNode.getNodecfgNodeURL());
        inOutVo.setFieldValue(FrameworkGuiMetafield.NODE_IS_LOCAL, inNode.getNodeIsLocal());
        inOutVo.setFieldValue(FrameworkGuiMetafield.NODECFG_NODE_NAME, inNode.getNodecfgNodeName());
        inOutVo.setFieldValue(FrameworkGuiMetafield.NODECFG_NODE_I_P_ADDRESS, inNode.getNodecfgNodeIPAddress());
    }


    /**
     * The defaults from here on report no figures: a null count, the caller's default text, an
     * empty collection or an empty string. A database-specific subclass can override each one.
     */
    @Override
    public Integer getNumberOfClusterNodes() {
        return null;
    }

    @Override
    public String getPlatformOS(int inInstanceId, String inDefaultValue) {
        return inDefaultValue;
    }

    @Override
    public String getProcessorArchitectureSupport(int inInstanceId, String inDefaultValue) {
        return inDefaultValue;
    }

    @Override
    public Integer getNumberOfCPUs(int inInstanceId) {
        return null;
    }

    @Override
    public Map<String, Long> getMemoryAllocationInfo(int inInstanceId) {
        return Collections.emptyMap();
    }

    /**
     * Returns a fixed message rather than actual memory figures.
     */
    @Nullable
    @Override
    public String getPhysicalMemory(int inInstanceId) {
        return "No memory info is available";
    }

    @Override
    public List<Map<String, Object>> fetchImportantConfigurations() {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Object> fetchImportantSettings() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Object> fetchAverageTasksCounts() {
        return Collections.emptyMap();
    }

    @Override
    public String fetchMemoryDumps() {
        return "";
    }

    @Override
    public String fetchAggreggatedLogins() {
        return "";
    }

    @Override
    public String fetchDatabasesGeneralInfo() {
        return "";
    }

    /**
     * Does nothing by default, which is consistent with isSlowQueryLogStarted reporting false.
     */
    @Override
    public void stopSlowQueryLog() {
        //empty implementation
    }

    @Override
    public boolean isSlowQueryLogStarted() {
        return false;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getSystemUserId() {
        return "";
    }

    /**
     * DDL is returned only for a declared index that is found by name and backed by native SQL. A
     * null name, an unknown name or any other index yields an empty string.
     */
    @Override
    public String getIndexDdl(String inIndexName) {
        if (inIndexName != null) {
            ICarinaIndex index = _loader.getDeclaredIndexByName(inIndexName);
            if (index != null && index.isNativeSql()) {
                return index.getNativeSqlQuery();
            }
        }
        return "";
    }

    /**
     * Default with no fragmentation data; the table, role and privilege lookups below likewise
     * return empty lists.
     */
    @Override
    public List<Map<String, Object>> getIndexFragmentationInfo() {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getTableFragmentationInfo() {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getUserRoles(String inUserName) {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getUserPrivileges(String inUserName) {
        return Collections.emptyList();
    }
}
