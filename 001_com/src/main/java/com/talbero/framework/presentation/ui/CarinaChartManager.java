/*
 * Implements the chart manager by passing every request straight to the adapter chart manager
 * given at construction. It adds no logic or state of its own, so chart creation, data retrieval,
 * dataset refresh and section lookup all behave exactly as the adapter does.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.charting.ChartSectionInfo;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.IGadget;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarinaChartManager implements IUiChartManager {

    /**
     * Final and set once in the constructor, so each manager stays bound to one adapter.
     */
    private final IAdapterChartManager _chartComponent;

    public CarinaChartManager(@NotNull IAdapterChartManager inAdapterManager) {
        _chartComponent = inAdapterManager;
    }

    @Override
    public ICarinaChart createChartComponent(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        return _chartComponent.createChart(inGadget, inEditableProperties);
    }

    @Override
    public Map<Object, Object> getChartData(@NotNull IGadget inGadget, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        return _chartComponent.getChartData(inGadget, inEditableProperties);
    }

    @Override
    public void refreshDataset(@NotNull IGadget inGadget, @NotNull ICarinaChart inCChart, @NotNull Map<MetafieldId, Object> inEditableProperties) {
        _chartComponent.refreshChartData(inGadget, inCChart, inEditableProperties);
    }

    @Override
    @Nullable
    public ChartSectionInfo getChartSectionInfo(@NotNull ICarinaChartEntity inCChartEntity) {
        return _chartComponent.getChartSectionInfo(inCChartEntity);
    }

}
