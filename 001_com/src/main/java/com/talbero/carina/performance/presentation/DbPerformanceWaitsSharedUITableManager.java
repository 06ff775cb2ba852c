/*
 * Fills the database waits table straight from the shared performance facade, limited to the
 * table's viewable fields.
 */
package com.talbero.carina.performance.presentation;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DbPerformanceWaitsSharedUITableManager extends DbPerformanceBaseSharedUiTableManager {

    @Nullable
    @Override
    public List<ValueObject> createCustomModel(@Nullable Map inMap) throws BizViolation {
        // Descending wait time puts the longest waits first; it is set on every model build,
        // whatever ordering was chosen before.
        final SortSequence sortSequence = new SortSequence(Ordering.desc(DbPerformanceGuiMetafield.DB_PERF_WAIT_TIME));
        setOrderings(sortSequence);
        return _dbPerformanceBizFacade.getDatabaseWaits(getViewableFields());

    }


}
