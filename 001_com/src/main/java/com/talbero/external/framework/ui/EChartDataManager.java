package com.talbero.external.framework.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.IGadget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the data of a dashboard chart from custom code, instead of data inlined in the chart definition.
 */
public interface EChartDataManager {

    /**
     * @param inGadget the gadget that shows the chart
     * @param inEditableProperties the values of the gadget's editable properties
     * @return the chart data, keyed by category or series
     */
    Map<Object, Object> getChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties);

    /**
     * @return the help id of the chart, or null
     */
    String getHelpId();
}
