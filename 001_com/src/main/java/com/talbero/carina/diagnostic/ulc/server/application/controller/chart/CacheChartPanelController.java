/*
 * Defines the cache performance chart, one of the three time-series charts registered by
 * SystemPerformanceChartProvider. The base class takes the method name and series-map key from the
 * constructor. It then asks this class for its id, name, description, series list and axis labels.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.chart.AbstractTimeSeriesChartPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Template class for the implementation of cache chart
 */
public class CacheChartPanelController extends AbstractTimeSeriesChartPanelController {
    /**
     * Passes the same method name and series-map key as the entity and transaction charts, so the
     * three charts differ only in the series they request.
     */
    public CacheChartPanelController() {
        super("getSystemPerformanceMetricDataPoints", FrameworkBizMetafield.DATA_SERIES_MAP);
    }

    @Override
    public String getId() {
        // SystemPerformanceChartProvider uses this id as the key in its default active-chart map,
        // so it must stay distinct from the other two chart ids.
        return "carCachePerformanceCharting";
    }

    @Override
    public PropertyKey getName() {
        return FrameworkUiPropertyKeys.SYSTEM_CACHE_PERFORMANCE;
    }

    @Override
    public PropertyKey getDescription() {
        return FrameworkUiPropertyKeys.SYSTEM_CACHE_PERFORMANCE_DESC;
    }

    @Override
    protected List getMetafieldIdList() {
        // Builds a new raw list on each call with four entries, in the order added: hit, miss, put
        // and size.
        List result = new ArrayList();
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_HIT_COUNT);
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_MISS_COUNT);
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_PUT_COUNT);
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_SIZE);
        return result;
    }

    @Override
    @Nullable
    protected String getTimeAxisLabel() {
        // The axis labels are translated on each call through ViewHelper and may be null, as the
        // annotation allows. All three charts use the same two keys.
        return ViewHelper.getTranslation(FrameworkUiPropertyKeys.STAT_SYSTEM_PERFORMANCE_XAXIS);
    }

    @Override
    @Nullable
    protected String getValueAxisLabel() {
        return ViewHelper.getTranslation(FrameworkUiPropertyKeys.STAT_SYSTEM_PERFORMANCE_YAXIS);
    }
}
