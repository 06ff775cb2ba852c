package com.navisoverride.jfree.chart;

import java.io.IOException;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

/**
 * Chart helpers that the JFreeChart chart utilities lack.
 */
public class CarinaChartUtilities extends ChartUtilities {

    /**
     * Renders the chart at the given size and encodes it as PNG bytes, for use as a table or form icon.
     */
    public static byte[] convertToImageByteArrayForIcon(JFreeChart inChart, int inWidth, int inHeight) {
        try {
            return encodeAsPNG(inChart.createBufferedImage(inWidth, inHeight));
        } catch (IOException e) {
            throw new IllegalStateException("Could not encode chart image: " + e.getMessage(), e);
        }
    }
}
