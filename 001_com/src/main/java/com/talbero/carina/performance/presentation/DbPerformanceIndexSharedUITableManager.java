package com.talbero.carina.performance.presentation;

import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.business.atoms.DBPerformanceIndexDiffEnum;
import com.talbero.framework.business.atoms.DBPerformanceIndexFragmEnum;
import com.talbero.framework.business.atoms.DBPerformanceIndexUsageEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class manages the table data models for DbPerformance Index Table
 *
 */
public class DbPerformanceIndexSharedUITableManager extends DbPerformanceBaseSharedUiTableManager {

    /**
     * Attribute key for a preloaded list of value objects that replaces the facade fetch for a
     * single model build.
     */
    public static final String INDEX_VALUE_HOLDER_LIST = "indexValueHolderlist";
    private List<ICarinaIndex> _carinaIndexes;
    /**
     * Constructor
     *
     * @param inRequestContext     - Refines this manager's model based on a client request
     * @param inPresentationHelper - Interacts with the UI framework helper.
     */
    public DbPerformanceIndexSharedUITableManager(@NotNull RequestContext inRequestContext,
                                                  @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    /**
     * Constructor
     */
    public DbPerformanceIndexSharedUITableManager() {
        super();
    }

    /**
     * This is where the model of data is actually constructed for view and
     * returned to calling method
     *
     * @param inParams - Parameters passed along with the request that carry any kind of data.
     * @return - valObject list
     * @throws BizViolation Business Violations
     */
    @Override
    @Nullable
    public List<ValueObject> createCustomModel(@Nullable Map inParams) throws BizViolation {
        // A preloaded list takes precedence. Only when it is absent or empty is the index cache
        // cleared, so getMetafieldVaos fetches fresh indexes.
        List<ValueObject> vaoList = (List) getAttribute(INDEX_VALUE_HOLDER_LIST);
        if (vaoList == null || vaoList.isEmpty()) {
            _carinaIndexes = null;
            vaoList = getMetafieldVaos();
        }
        // Runs for both sources, so the enum and percentage fields are set whichever list is
        // returned.
        processMetafieldVaos(vaoList);
        SortSequence sortSequence = new SortSequence(Ordering.asc(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME));
        setOrderings(sortSequence);
        // Clears the attribute so a preloaded list is used for one build only; the next call
        // reloads from the facade.
        setIndexValues(null);
        return vaoList;

    }

    /**
     * This method will prepare a valuObject list which contains a all the values in the the table
     *
     * @return list of value objects
     */

    private List<ValueObject> getMetafieldVaos() {

        // Fetches only when the cache is null or empty. From createCustomModel it has already been
        // cleared, so that path always fetches.
        if(_carinaIndexes==null||_carinaIndexes.isEmpty()) {
            _carinaIndexes = _dbPerformanceBizFacade.getCarinaIndexes();
        }
        MetafieldIdList viewableFields = getViewableFields();

        // Indexes become column maps first, then value objects restricted to the viewable fields.
        List<Map<String, Object>> databaseIndexes = _dbPerformanceBizFacade.convertToDatabaseIndexes(_carinaIndexes);


        return _dbPerformanceBizFacade.convertDbObjectsToValueObjects(databaseIndexes, viewableFields);
    }

    /**
     * Rewrites each value object in place. GUI string codes become enums under the business
     * metafield keys, and the fragmentation value gains a percent suffix.
     */
    private void processMetafieldVaos(List<ValueObject> inOutValueObjects) {

        if(inOutValueObjects==null||inOutValueObjects.isEmpty())
            return;

        for (ValueObject valueObject : inOutValueObjects) {
            String dbPerfDiff = (String) valueObject.getFieldValue(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM);
            String dbPerfUsage = (String) valueObject.getFieldValue(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_USAGE_ENUM);
            String dbPerfFragmRatio = (String) valueObject.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_FRAGM_ENUM);

            valueObject.setFieldValue(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM, DBPerformanceIndexDiffEnum.getEnum(dbPerfDiff));
            valueObject.setFieldValue(DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_USAGE_ENUM, DBPerformanceIndexUsageEnum.getEnum(dbPerfUsage));

            // A missing ratio is shown as NONE; otherwise the raw string gets "%" appended, e.g.
            // "37.5" becomes "37.5%".
            if (dbPerfFragmRatio == null) {
                valueObject.setFieldValue(DbPerformanceBizMetafield.DB_PERF_INDEX_FRAGM_ENUM, DBPerformanceIndexFragmEnum.NONE);
            } else {
                valueObject.setFieldValue(DbPerformanceBizMetafield.DB_PERF_INDEX_FRAGM_ENUM, dbPerfFragmRatio + "%");
            }
        }
    }

    public void setIndexValues(List<ValueObject> inIndexValueObjects) {

        setAttribute(INDEX_VALUE_HOLDER_LIST, inIndexValueObjects);

    }


    /**
     * Holds the indexes from the last facade fetch. It is not refreshed when the model came from a
     * preloaded list.
     */
    public List<ICarinaIndex> getCarinaIndexes(){
        return _carinaIndexes;
    }
}
