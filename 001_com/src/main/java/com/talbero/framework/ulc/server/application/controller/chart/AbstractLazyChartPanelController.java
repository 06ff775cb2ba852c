package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.chart.IChartPanel;
import com.talbero.framework.ulc.server.extension.chart.IChartEventListener;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;
import com.talbero.framework.ulc.server.extension.chart.UlcChartEvent;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This is the controller used by all chart panel subclasses.
 */
public abstract class AbstractLazyChartPanelController extends AbstractLazyPanelController
        implements IChartPanelController {
    /**
     * Returns the chart panel associated with this controller.
     *
     * @return the chart panel.
     */
    @Override
    public IChartPanel getChartPanel() {
        // The panel set up by subclasses must implement IChartPanel, or this cast fails.
        return (IChartPanel) getPanel();
    }

    /**
     * Extract a Map of statistics from the value MetafieldID.
     *
     * @param inApiName  name of the API we're calling.
     * @param inKey Key into the result whose value is the Map of statistics.
     * @return The map of statistics.
     */
    @Nullable
    public Map getChartDataFromApi(final String inApiName,
                                   final MetafieldId inKey) {
        // createRequest is the hook for adding request content. The default carries only the user
        // context.
        BizRequest request = createRequest();
        BizResponse response = CrudDelegate.executeBizRequest(request, inApiName);

        // A failed request is logged and shown on the status bar, and null is returned, so callers
        // of getChartData must handle null.
        if (response.hasRequestFailed()) {
            LOGGER.error("Retrieving statistics data failed: " + ViewHelper.getStringRepresentation(response) + "\n" +
                response);
            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__CALCULATE_STATISTICS);

            return null;
        }

        // Only row 0 is read. The value under inKey must be a Map, or this cast fails.
        Map results = (Map) response.getQueryResult().getValue(0, inKey);
        return results;
    }

    protected BizRequest createRequest() {
        return new BizRequest(getUlcRequestContext().getUserContext());
    }

    /**
     * Returns the chart data to display in the panel.
     *
     * @return The chart data to display in the panel.
     */
    @Nullable
    public abstract Map getChartData();


    /**
     * Must be called once the chart component is a ULCJFreeChart. Clicks refresh the chart, while
     * zoom and menu events are ignored.
     */
    public static void addRefreshChartHandler(final IChartPanelController inChartPanelController) {
        ULCJFreeChart ulcChart = inChartPanelController.getChartPanel().getChartComponent();

        String tooltip = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__CHART_DOUBLE_CLICK_TO_REFRESH);
        ulcChart.setToolTipText(tooltip);


        ulcChart.addChartEventListener(new IChartEventListener() {
            @Override
            public void chartClicked(UlcChartEvent inEvent) {
                // Each click event runs a full refresh, which sends the statistics request again.
                inChartPanelController.refresh();
            }

            @Override
            public void chartEntityClicked(UlcChartEvent inEvent) {
                inChartPanelController.refresh();
            }

            @Override
            public void chartZoomed(UlcChartEvent inEvent) {

            }

            @Override
            public void chartMenuItemSelected(UlcChartEvent inEvent) {

            }
        });
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractLazyChartPanelController.class);
}
