package com.talbero.framework.ulc.shared.extension.chart;

import com.solvozo.base.application.util.Color;

/**
 * Definitions shared by the server and client halves of the chart extension.
 */
public final class SharedJFreeChart {

    /** Event category of chart clicks, zooms and menu selections. */
    public static final String CHART_EVENT_CATEGORY = "chart";

    /** Event category of chart component size changes. */
    public static final String CHART_COMPONENT_EVENT_CATEGORY = "chartComponent";

    private SharedJFreeChart() {
    }

    /**
     * Converts a toolkit colour to the AWT colour JFreeChart paints with; null stays null.
     */
    public static java.awt.Color convertColor(Color inColor) {
        if (inColor == null) {
            return null;
        }
        return new java.awt.Color(inColor.getRed(), inColor.getGreen(), inColor.getBlue(), inColor.getAlpha());
    }
}
