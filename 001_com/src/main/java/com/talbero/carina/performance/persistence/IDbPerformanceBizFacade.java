package com.talbero.carina.performance.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-version database performance access; DbPerformanceBizFacadeFactory picks one implementation
 * by version string. Methods taking BizRequest and BizResponse fill the response instead of
 * returning data. Their names match the API names passed to executeApi, such as getSessions and
 * getDatabaseTables, so renaming one breaks those calls.
 */
public interface IDbPerformanceBizFacade {

    /**
     * Upper-cased field id of the full-table-scan metafield, computed once when the interface is
     * initialised. Comparisons against it must use upper-case text.
     */
    String FTS_MFID = DbPerformanceBizMetafield.DB_PERF_FULL_TABLE_SCAN.getFieldId().toUpperCase();
    String INVALID_CONSTRAINT = "INVALID";

    /**
     * Return storage used by database
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void getDatabaseStorageInfo(BizRequest request, BizResponse response);

    /**
     * Return database metadata for indexes
     *
     * @param params            - request metafields
     * @return index information
     */
    List<ValueObject> getDatabaseIndexes(MetafieldIdList params);



    /**
     * Unlike getDatabaseIndexes, takes no field list and returns plain row maps rather than value
     * objects.
     */
    List<Map<String, Object>> fetchDatabaseIndexes();

    /**
     * This returns usage information for already used columns for indexes
     * @return database usage of columns
     */
    @Nullable
    Map<String, Object> getIndexUsage();

    /**
     * This returns full table scans per specific tables.
     * @return number of full scans by table
     */
    @Nullable
    Map<String, Object> getFullTableScans();


    /**
     * Argument order matters: required indexes first, current indexes second. Swapping them
     * compares the lists the other way round.
     */
    List<ICarinaIndex> findMissedIndexes(List<ICarinaIndex> requiredIndexes,
                                         List<ICarinaIndex> currentIndexes);

    /**
     * Same argument order as findMissedIndexes: required first, current second.
     */
    List<ICarinaIndex> findMissedFKIndexes(List<ICarinaIndex> requiredIndexes,
                                           List<ICarinaIndex> currentIndexes);

    /**
     *  Fetch metadata for tables
     * @return map of table metadata elements
     */
    List<Map<String, Object>> fetchDatabaseTables();

    /**
     * Return database constraints
     * @param request    - BizRequest passed
     * @param response   -  Response to populate
     */
    void getDatabaseConstraints(BizRequest request, BizResponse response);

    /**
     * Fetch index fragmentation info per index
     *
     * @return index fragmentation information
     */
    List<Map<String, Object>> getIndexFragmentationInfo();

    /**
     * Fetch table fragmentation info for actual indexes
     *
     * @return table fragmentation information
     */
    List<Map<String, Object>> getTableFragmentationInfo();

    /**
     * Fetch database server information
     *
     * @return database server information
     */
    String getDatabaseServerInfo();

    /**
     * Fetch topSql for database
     * @param metafieldIds             Metafields for assigning top sql
     * @param sortMetaFieldId                  By which metafield to sort
     * @param direct                         Sort direction
     * @param inFromTime                  - Start time for tracking offending sql
     * @param inToTime                  - End time for tracking offending sql
     * @return  database top sql
     */
    List<ValueObject> getTopSql(MetafieldIdList metafieldIds, MetafieldId sortMetaFieldId, boolean direct, @NotNull Date inFromTime, @NotNull  Date inToTime);

    /**
     * Return full sql text by id and text column name
     * @param sqlId              - Full sql id
     * @param fullSqlTextColumn  - Column holding the full sql text
     * @return full sql text string
     */
    String getFullSqlTextById(Object sqlId, String fullSqlTextColumn);

    /**
     * Return full sql text by id.
     * @param sqlId              - Full sql id
     * @return full sql text string
     */
    String getFullSqlTextById(Object sqlId);


    /**
     * Set the number of top sql statements to fetch
     */
    void setNumberOfTopSql(int numberOfTopSqlExpected);


    /**
     * Fetch cluster information
     * @return number of cluster nodes or 0 if database is not clustered
     */
    @Nullable
    Integer getNumberOfClusterNodes();

    /**
     * Dump host operating system
     *
     * @return host platform on which database is running
     */
    @Nullable
    String getPlatformOS(int nodeNumber, String hostName);

    /**
     * Return processor architecture support
     *
     * @return processor architecture support
     */
    @Nullable
    String getProcessorArchitectureSupport(int nodeNumber, String hostName);

    /**
     * Return available CPUs information
     *
     * @return available CPUs information
     */
    @Nullable
    Integer getNumberOfCPUs(int nodeNumber);

    /**
     * Return memory information
     *
     * @return memory information
     */
    Map<String, Long> getMemoryAllocationInfo(int nodeNumber);

    /**
     * Return physical memory of the database host
     *
     * @return physical memory
     */
    @Nullable
    String getPhysicalMemory(int nodeNumber);


    /**
     * Return available important configurations
     */

    List<Map<String, Object>> fetchImportantConfigurations();


    /**
     * Fetch important settings for database specifica
     * @return map of database specific attributes to one row
     */
    Map<String, Object> fetchImportantSettings();


    /**
     * Returns a single string, not rows, and carries no nullability annotation, unlike its
     * neighbours.
     */
    String fetchMemoryDumps();

    /**
     * Get average values for database tasks count:  count wailing tasks, active tasks and running tasks
     * @return list of average task counts
     */
    Map<String, Object> fetchAverageTasksCounts();

    /**
     * Fetch aggregated logins
     * @return max number of logins
     */
    String fetchAggreggatedLogins();



    /**
     * Fetch database tablespaces general information
     * @return conctaenated tablespaces information
     */
    String fetchDatabasesGeneralInfo();

    /**
     * Get server Up time
     * @return String representation
     */
    @Nullable
    String getDatabaseUpTime(int nodeNumber);


    /**
     * Stop the slow query log
     *
     */
    void stopSlowQueryLog();


    /**
     * For logging long slow queries
     * @return    Whether slow long query log is on
     */
    boolean isSlowQueryLogStarted();



    /**
     * Get all indexes
     * @return index by tables
     */
    List<ICarinaIndex> getCarinaIndexes();


    /**
     * Convert carina indexes to database indexes
     *
     * @param carinaIndexes indexes generated by carina
     *
     * @return  database indexes in required format
     */
    List<Map<String,Object>> convertToDatabaseIndexes(List<ICarinaIndex> carinaIndexes);

    /**
     * Get data types for columns in order to perform index size calculation
     * @param tableName   - Table name of interest
     * @return column sizes
     */
    Map<String, Integer> getColumnSizeForIndexCalculation(@NotNull String tableName);

    /**
     * Builds value objects from plain row maps, such as those returned by fetchDatabaseTables,
     * using the given field list. Lets the map-returning fetch methods feed value-object results.
     */
    List<ValueObject> convertDbObjectsToValueObjects(List<Map<String, Object>> dbTables, MetafieldIdList mfidList);

    /**
     * Get database sessions information
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void getSessions(BizRequest request, BizResponse response);

    /**
     * Identify session root blocker
     *
     * @param sessions   - Sessions under investigation
     * @return root blocker id and lock state holder value object
     */
    @Nullable
    ValueHolder findRootBlockerId(@NotNull List<ValueHolder> sessions);

    /**
     * Kill current session
     * @param vhSession - Database session to kill
     */
    void killSession(ValueHolder vhSession);

    /**
     * Get current userId
     * @return userId
     */
    String getUserId();

    /**
     * Get system userId
     * @return system userId
     */
    String getSystemUserId();

    /**
     * Get index ddl
     * @param indexName - Index name
     * @return String representation of index, big text (for all platforms)
     */
    String getIndexDdl(String indexName);

    /**
     * Get user assigned roles
     * @param userId - User id
     * @return user assigned roles
     */
    List<Map<String, Object>> getUserRoles(String userId);

    /**
     * Get user assigned system privileges
     * @param userId - user id
     * @return user assigned privileges
     */
    List<Map<String, Object>> getUserPrivileges(String userId);

    /**
     * Get tomcat datasources
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void  getTomcatDatasources(BizRequest request, BizResponse response);

    /**
     * Get UCP datasources
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void  getUcpDatasources(BizRequest request, BizResponse response);


    /**
     * Return Database parameters
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void getDatabaseParameters(BizRequest request, BizResponse response);


    /**
     * Return database waits
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void getDatabaseWaits(BizRequest request, BizResponse response);

    /**
     * Fetch database waits by providing mfids of interest
     * @param mfids     - Metafields of interest
     * @return database waits
     */
    List<ValueObject> getDatabaseWaits(MetafieldIdList mfids);

    /**
     * Return combined database tables metadata + row number of transformation+ table actually used bytes
     *
     * @param request   - BizRequest passed
     * @param response  - Response to populate
     */
    void getDatabaseTables(BizRequest request, BizResponse response);

    /**
     * Fetch top sql and also table that need to be indexed
     *
     * @param sortMetaFieldId                  By which metafield to sort
     * @param inFromTime                  - Start time for tracking offending sql
     * @param inToTime                  - End time for tracking offending sql
     * @return  database top sql and index info
     */
    default List<Map<String, Object>> getTopSqlTableWithIndex(
            @Nullable MetafieldId sortMetaFieldId, @NotNull Date inFromTime, @NotNull Date inToTime
    ) {
        // Default returns a new empty list. A version without support therefore reports no rows
        // instead of failing, and callers cannot tell that apart from a database with nothing to
        // report.
        return new ArrayList<>();
    }

    /**
     * Per-index overload of the no-argument fragmentation call. Only this one has a default: it
     * ignores both arguments and returns an empty list. Every implementation must still provide
     * the no-argument form.
     */
    default List<Map<String, Object>> getIndexFragmentationInfo(String inObjectId, String inIndexName) {
        return new ArrayList<>();
    }
}
