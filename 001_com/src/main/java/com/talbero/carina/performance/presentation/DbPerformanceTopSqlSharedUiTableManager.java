/*
 * Builds the top SQL table by asking the shared performance facade for statements in a time
 * window, ordered by the user's chosen column or by a default that depends on the database type.
 * When no window is set, the getters supply one running from one month ago to now, computed afresh
 * on every call.
 */
package com.talbero.carina.performance.presentation;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

 public class DbPerformanceTopSqlSharedUiTableManager extends DbPerformanceBaseSharedUiTableManager {

    /**
     * Lower bound of the window; null means one month before the moment of the call.
     */
    protected Date _topSqlFromTime;

    /**
     * Upper bound of the window; null means the moment of the call.
     */
    protected Date _topSqlToTime;

    public DbPerformanceTopSqlSharedUiTableManager(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    public DbPerformanceTopSqlSharedUiTableManager() {
        super();
    }

    @Nullable

    @Override
    public List<ValueObject> createCustomModel(@Nullable Map inParams) throws BizViolation {
        MetafieldIdList viewableFields = getViewableFields();
        List<ValueObject> valueObjects = new ArrayList<ValueObject>();

        SortSequence sort  = getMergedOrderings();
        MetafieldId  sortMetafieldId = null;
        // Stays false on the default path, so the first load sorts descending, matching the
        // ordering installed below.
        boolean isAscending = false;
        // With no ordering yet, the default column is installed so the table shows the sort the
        // query used.
        if (sort == null) {
            sortMetafieldId = getDefaultSortMetafieldId();
            SortSequence sortSequence = new SortSequence(Ordering.desc(sortMetafieldId));
            setOrderings(sortSequence);
        } else  {
            // Only the first ordering drives the query; any further orderings in the sequence are
            // ignored here.
            sortMetafieldId =  ((FieldSort) (sort.getOrderings().get(0))).getFieldId();
            isAscending = ((FieldSort) (sort.getOrderings().get(0))).isAscending();
        }
        valueObjects = _dbPerformanceBizFacade.getTopSql(viewableFields, sortMetafieldId, isAscending, getTopSqlFromTime(), getTopSqlToTime() );

        return valueObjects;
    }

     /**
      * Sets the from time for the top sqls
      *
      * @param inDate
      */
     public void setTopSqlFromTime(Date inDate) {
         _topSqlFromTime = inDate;
     }

     /**
      * Sets the to time for the top sqls to filter form
      *
      * @param inDate
      */
     public void setTopSqlToTime(Date inDate) {
         _topSqlToTime = inDate;
     }

     /**
      * To get the Top sql From date
      *
      * @return Date _topSqlFromTime
      */
     @NotNull
     public Date getTopSqlFromTime() {
         // The default is not stored, so each call recomputes it; Calendar clamps the day, so from
         // the 31st of a month that follows a 30-day month the result is the 30th.
         if (_topSqlFromTime == null) {
             Calendar cal = Calendar.getInstance();
             cal.setTime(new Date());
             cal.add(Calendar.MONTH, -1);
             Date oneMonthBack = cal.getTime();
             return oneMonthBack;
         }
         return _topSqlFromTime;
     }

      /**
        * To get the top sql to date
        *
        * @return Date _topSqlToTime
        */
      public Date getTopSqlToTime() {

            // Like the from time, this default is recomputed on each call and never cached.
            if (_topSqlToTime == null) {
                  return  new Date();
            }
            return _topSqlToTime;
          }

    private MetafieldId getDefaultSortMetafieldId(){
        DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
        // MySQL tables sort by query time; every other database type sorts by elapsed time.
        MetafieldId sortMetafieldId = DatabaseType.MYSQL.equals(dbHelper.databaseType())?DbPerformanceGuiMetafield.DB_PERF_TOP_QUERY_TIME:DbPerformanceGuiMetafield.DB_PERF_TOP_ELAPSED_TIME;
        return  sortMetafieldId;
    }

}
