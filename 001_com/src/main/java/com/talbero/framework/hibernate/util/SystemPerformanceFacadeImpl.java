/*
 * Answers a chart data request by reading a list of metafield ids from the query parameter
 * "seriesDataMetafieldList" and fetching each one's data points from the performance manager bean.
 * The lists are collected in a map keyed by metafield id, which is returned inside a value object
 * under DATA_SERIES_MAP.
 */
package com.talbero.framework.hibernate.util;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemPerformanceFacadeImpl implements ISystemPerformanceFacade {

    //Constructors
    //------------


    public SystemPerformanceFacadeImpl() {
        // The manager is kept in a static field, so each new facade looks up the bean again and
        // overwrites the reference that all instances share.
        _systemPerformanceManager = (ISystemPerformanceManager)Roastery.getBean("systemPerformanceManager");
    }

    /**
     * Facade Method that exposes retrieval of DataPoint objects for HibernateStatistic Performance Charts.
     */
    @Override
    public void getSystemPerformanceMetricDataPoints(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Map resultMap = new HashMap();
        FinderQuery finderQuery = (FinderQuery)inRequest.getDataQuery();
        // Each element must be a MetafieldId, or the cast inside the loop throws
        // ClassCastException.
        List metafieldList = (List)finderQuery.getQueryParameter("seriesDataMetafieldList");

        for (Iterator iterator = metafieldList.iterator(); iterator.hasNext();) {
            MetafieldId metafieldId = (MetafieldId)iterator.next();
            // Each list is put into the map as the manager returns it, and a repeated id simply
            // overwrites its earlier entry.
            List dataPointList = _systemPerformanceManager.getSystemPerformanceMetricDataPoints(metafieldId);
            resultMap.put(metafieldId, dataPointList);
        }
        ValueObject vao = new ValueObject("");
        vao.setFieldValue(FrameworkBizMetafield.DATA_SERIES_MAP,resultMap);
        // The response carries a single value object whose only field here is the map of series.
        inOutResponse.setResult(vao);
    }


    //Member Variables
    //----------------
    private static ISystemPerformanceManager _systemPerformanceManager;



}
