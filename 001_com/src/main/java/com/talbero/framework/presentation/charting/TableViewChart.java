/*
 * Implements EChart for a chart shown as a table: it keeps only a map of chart attributes, seeded
 * with the table variform id under "variformId", and answers every plot, color, font and visual
 * aid query with null, false or an empty map.
 */
package com.talbero.framework.presentation.charting;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizFailure;

import java.awt.Color;
import java.awt.Font;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableViewChart implements EChart {

    private final Map<String, Object> _chartAttributes = new HashMap<String, Object>(5);

    public TableViewChart(String inTableVariformId) {
        _chartAttributes.put("variformId", inTableVariformId);
    }

    @Override
    public PlotPanel getPlotPanel() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Color getColor(String inTarget) {
        return null;
    }

    @Override
    public Font getFont(String inTarget) {
        return null;
    }

    @Override
    public boolean hasGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement) {
        return false;
    }

    @Nullable
    @Override
    public Object getChartAttribute(String inAttribName) {
        return _chartAttributes.get(inAttribName);
    }

    @Override
    public void addChartAttribute(@NotNull String inAttribName, Object inValue) {
        // Adds only when the key is absent, so the constructor's variformId, or any key already
        // mapped even to null, is never replaced here; putting through getChartAttributes does
        // replace it, since that returns the live map.
        if (!_chartAttributes.containsKey(inAttribName)) {
            _chartAttributes.put(inAttribName, inValue);
        }
    }

    @NotNull
    @Override
    public Map<String, Color> getColors() {
        // Collections.emptyMap is immutable, so callers cannot store colors through it.
        return Collections.emptyMap();
    }

    @NotNull
    @Override
    public Map<String, Font> getFonts() {
        return Collections.emptyMap();
    }

    @Override
    public EChartDataManager getChartDataManager() {
        // Always throws, so callers must not ask a table chart for its data manager.
        throw BizFailure.createProgrammingFailure("Illegal method call for tableViewChart!");
    }

    @Override
    public Map<String, Object> getChartAttributes() {
        return _chartAttributes;
    }

    @Override
    public Map<MetafieldId, FilterProperty> getDatasetFilterProperties() {
        return Collections.emptyMap();
    }
}
