/*
 * Finds fragmented indexes among the tables used by the heaviest SQL statements.
 * getIndexFragmentationInfo asks the DB performance facade for top-SQL rows, each naming a schema,
 * table and index. It does so three times, ranked by logical reads, executions and elapsed time,
 * and keeps the rows common to all three, falling back step by step to weaker overlaps.
 * buildIndexFragmentationModel then queries fragmentation stats for each chosen index and keeps
 * entries that meet both thresholds. KEY_MAP translates metafield ids into the keys used in those
 * row maps.
 */
package com.talbero.carina.diagnostic.management;

import com.google.common.collect.Sets;
import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class IndexFragmentationFacade implements IIndexFragmentationFacade {

    private static final Logger LOGGER = Logger.getLogger(IndexFragmentationFacade.class);
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<MetafieldId, String> KEY_MAP = new ConcurrentHashMap<>();

    static {
        KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_SESS_SCHEMANAME, "dbPerfSessSchemaname");
        KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME, "dbPerfTableName");
        KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_INDEX_NAME, "dbPerfIndexName");
        KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_INDEX_PAGE_COUNT, "page_count");
        KEY_MAP.put(DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO, "avg_fragmentation_in_percent");
    }


    /**
     *
     * @param inResultantTopSql top sql rows with table and index names.
     * @param inFacade DB performance Biz facade
     * @param inPageCountThreshold minimum page count
     * @param inFragmentationThreshold minimum fragmentation percentage
     * @return IndexManagementModel list.
     */
    private static List<IndexManagementModel> buildIndexFragmentationModel(Set<Map<String,Object>> inResultantTopSql, IDbPerformanceBizFacade inFacade, Integer inPageCountThreshold, Integer inFragmentationThreshold)
    {
        LOGGER.info("PAGE_COUNT_THRESHOLD ="+inPageCountThreshold);

        LOGGER.info("FRAGMENTATION_PERCENTAGE_THRESHOLD ="+inFragmentationThreshold);

        // Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can parse the result;
        // for example, 37.456 formats to "37.46" and becomes 37.46.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        List<IndexManagementModel> fragmentationList = new ArrayList<>();
        for(Map<String,Object> map: inResultantTopSql)
        {
            // Builds a schema-qualified name for the fragmentation query, for example schema
            // "sales" and table "Orders" give "sales.Orders".
            String objectId = map.get(KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_SESS_SCHEMANAME))+"."+map.get(KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME));
            // Square brackets are stripped, so "[IX_Orders_Date]" becomes "IX_Orders_Date" in both
            // the query and the report.
            String indexName = map.get(KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_INDEX_NAME)).toString().replaceAll("[\\[\\]]", "");
            List<Map<String, Object>> indexInfo = inFacade.getIndexFragmentationInfo(objectId, indexName);
            LOGGER.debug("indexInfo  size: "+indexInfo.size());
            String tableName = map.get(KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_TABLE_NAME)).toString().replaceAll("[\\[\\]]", "");
            for(Map<String, Object> inStringObjectMap : indexInfo)
            {
                String pageCount = KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_INDEX_PAGE_COUNT);
                String fragmentationRatio = KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO);
                // The -1 values make a row that fails to parse drop out under non-negative
                // thresholds. Only a NumberFormatException from the page count is caught, and in
                // that case the ratio is never read and stays -1.0.
                int pageCountInt = -1;
                double fragmentationRatioDouble = -1.0;
                try
                {
                        pageCountInt = Integer.parseInt(String.valueOf(inStringObjectMap.get(pageCount)));
                        fragmentationRatioDouble = (Double) inStringObjectMap.get(fragmentationRatio);
                }
                catch (NumberFormatException inE)
                {
                    LOGGER.error("parsing error in pagecount");
                }

                // Both thresholds are inclusive. With 1000 pages and 30 percent, an index of 1500
                // pages at 42.3 is kept and one of 800 pages is dropped. A null threshold throws
                // NullPointerException when unboxed.
                if(pageCountInt >= inPageCountThreshold && fragmentationRatioDouble >= inFragmentationThreshold)
                {
                    IndexManagementModel model = new IndexManagementModel();
                    model.setDbPerfTableName(tableName);
                    model.setDbPerfIndexName(indexName);
                    // The raw ratio from the row is rounded to two decimals here; the unrounded
                    // value was used for the threshold test.
                    model.setDbPerfFragmRatio(Double.valueOf(df.format(inStringObjectMap.get(KEY_MAP.get(DbPerformanceBizMetafield.DB_PERF_FRAGM_RATIO)))));

                    fragmentationList.add(model);
                }
            }
        }
        return fragmentationList;
    }


    /**
     *
     * @param inPageCountThreshold minimum page count
     * @param inFragmentationPercentageThreshold minimum fragmentation percentage
     * @return IndexManagementModel list, or null if no top sql was found
     */
    @Nullable
    @Override
    public List<IndexManagementModel> getIndexFragmentationInfo(Integer inPageCountThreshold, Integer inFragmentationPercentageThreshold)
    {
        DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
        IDbPerformanceBizFacade facade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
        Objects.requireNonNull(facade);
        // The top-SQL window runs from DateUtil.fromDate(1) to the current time, and each of the
        // three queries takes its own "now".
        Date fromDate = DateUtil.fromDate(1);

        List<Map<String,Object>> topSqlByTotalLogicalRead = facade.getTopSqlTableWithIndex(DbPerformanceGuiMetafield.DB_PERF_TOP_TOTAL_LOGICAL_R_W, fromDate, new Date());
        List<Map<String,Object>> topSqlByNumberofExecution = facade.getTopSqlTableWithIndex(DbPerformanceGuiMetafield.DB_PERF_TOP_EXECUTIONS, fromDate, new Date());
        List<Map<String,Object>> topSqlByTotalElapsedTime = facade.getTopSqlTableWithIndex(DbPerformanceGuiMetafield.DB_PERF_TOP_ELAPSED_TIME, fromDate, new Date());

        // Rows match only when their maps are equal entry for entry; the lists are copied into
        // HashSets, and Sets.intersection returns a live view over them.
        Set<Map<String,Object>> logicalReadAndExecution = Sets.intersection(new HashSet<>(topSqlByTotalLogicalRead), new HashSet<>(topSqlByNumberofExecution));
        Set<Map<String,Object>> resultantTopSql = Sets.intersection(new HashSet<>(topSqlByTotalElapsedTime), logicalReadAndExecution);

        // Fall back to weaker intersections when the top sql lists have nothing in common
        if(resultantTopSql.isEmpty())
        {
            // The fallback order is: all three lists, then reads with executions, then executions
            // with elapsed time, then reads with elapsed time, and finally the whole elapsed-time
            // list on its own.
            resultantTopSql = new HashSet<>(logicalReadAndExecution);
            if(resultantTopSql.isEmpty())
            {
                resultantTopSql = Sets.intersection(new HashSet<>(topSqlByNumberofExecution), new HashSet<>(topSqlByTotalElapsedTime));
                if(resultantTopSql.isEmpty())
                {
                    resultantTopSql = Sets.intersection(new HashSet<>(topSqlByTotalLogicalRead), new HashSet<>(topSqlByTotalElapsedTime));
                    if(resultantTopSql.isEmpty())
                    {
                        resultantTopSql = new HashSet<>(topSqlByTotalElapsedTime);
                    }
                }
            }
        }
        // This is reached only when the elapsed-time list is empty and reads and executions share
        // no row; the caller treats the null like an empty result.
        if(resultantTopSql.isEmpty())
        {
            LOGGER.info("resultantTopSql of index fragmentation is empty.");
            return null;
        }
        LOGGER.info("resultant TopSql size: "+resultantTopSql.size());
        LOGGER.debug("resultant TopSql : "+resultantTopSql);
        return buildIndexFragmentationModel(resultantTopSql, facade, inPageCountThreshold, inFragmentationPercentageThreshold);
    }
}
