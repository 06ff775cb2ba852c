/*
 * Defines the transaction performance chart, the third chart registered by
 * SystemPerformanceChartProvider. It shares its data source and axis labels with the entity and
 * cache charts. It supplies its own id, its texts and three series through the overridden methods
 * the base class calls.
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
 * Template class for the implementation of transaction chart
 */
public class TransactionChartPanelController extends AbstractTimeSeriesChartPanelController {
    public TransactionChartPanelController() {
        // Same method name and series-map key as the sibling charts; only the series list below
        // sets this chart apart.
        super("getSystemPerformanceMetricDataPoints", FrameworkBizMetafield.DATA_SERIES_MAP);
    }

    @Override
    public String getId() {
        // The provider gives this id the default position "2" in the active-chart map.
        return "carTransactionPerformanceCharting";
    }

    @Override
    public PropertyKey getName() {
        return FrameworkUiPropertyKeys.SYSTEM_TRANSACTION_PERFORMANCE;
    }

    @Override
    public PropertyKey getDescription() {
        return FrameworkUiPropertyKeys.SYSTEM_TRANSACTION_PERFORMANCE_DESC;
    }

    @Override
    protected List getMetafieldIdList() {
        // Returns a new list of three series: query executions, transactions and update count. The
        // update count also appears in the entity chart.
        List result = new ArrayList();
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_QUERY_EXEC_COUNT);
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_TRANSACTION_COUNT);
        result.add(FrameworkGuiMetafield.HIBERNATE_STAT_UPDATE_COUNT);
        return result;
    }

    @Override
    @Nullable
    protected String getTimeAxisLabel() {
        // The time-axis label is translated on each call and may be null.
        return ViewHelper.getTranslation(FrameworkUiPropertyKeys.STAT_SYSTEM_PERFORMANCE_XAXIS);
    }

    @Override
    @Nullable
    protected String getValueAxisLabel() {
        // The value-axis label is translated on each call and may be null.
        return ViewHelper.getTranslation(FrameworkUiPropertyKeys.STAT_SYSTEM_PERFORMANCE_YAXIS);
    }
}
