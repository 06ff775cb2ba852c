/*
 * Lazily builds a bar chart and wraps it as a ULC component. prepareComponent asks the subclass
 * for a chart through createBarChart, installs a fresh BarRenderer set up by configureBarRenderer,
 * gives the range axis integer ticks and margins, paints every series in the one constructor
 * color, shrinks domain labels, and stores the result in _ulcChart and _component. createBarChart
 * must return a chart whose plot is a CategoryPlot with a NumberAxis range axis, or the casts fail
 * with ClassCastException.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.presentation.charting.jfree.ChartDataConverter;
import com.talbero.framework.ulc.server.application.view.chart.AbstractLazyChartPanel;
import com.talbero.framework.ulc.server.extension.chart.ULCJFreeChart;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.ui.TextAnchor;

public abstract class AbstractBarChartPanel extends AbstractLazyChartPanel {
    private final Color _barColor;

    protected AbstractBarChartPanel(Color inBarColor) {
        _barColor = inBarColor;
    }


    @Override
    protected void prepareComponent() {
        ChartDataConverter.MyDefaultCategoryDataset dataset = getCategoryDataset();
        JFreeChart chart = createBarChart(dataset);
        CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();
        BarRenderer renderer = new BarRenderer();
        configureBarRenderer(renderer);
        // The renderer is replaced before applyColors runs, because applyColors paints through the
        // plot's current renderer; swapping renderers afterwards would drop the bar color.
        categoryPlot.setRenderer(renderer);
        NumberAxis rangeAxis = (NumberAxis) categoryPlot.getRangeAxis();
        // Integer tick units keep the axis on whole numbers, so a range of 0 to 5 shows 0, 1, 2
        // rather than 0.5 steps.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        // Each margin adds 10% of the axis range as space beyond the data.
        rangeAxis.setLowerMargin(0.1);
        rangeAxis.setUpperMargin(0.1);
        applyColors(categoryPlot);
        CategoryAxis axis = categoryPlot.getDomainAxis();
        axis.setTickLabelFont(new Font("SansSerif", Font.PLAIN, 8));
        _ulcChart = ULCJFreeChart.create(chart, getChartSize());
        _component = _ulcChart;
    }


    protected void configureBarRenderer(BarRenderer inBarRenderer) {
        inBarRenderer.setItemLabelsVisible(true);
        inBarRenderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        // One centered position serves both signs, so labels sit in the middle of the bar whether
        // its value is positive or negative.
        ItemLabelPosition pos = new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER);
        inBarRenderer.setPositiveItemLabelPosition(pos);
        inBarRenderer.setNegativeItemLabelPosition(pos);
    }

    protected abstract JFreeChart createBarChart(ChartDataConverter.MyDefaultCategoryDataset inDataset);

    @Override
    protected void applyColors(CategoryPlot inCategoryPlot) {
        // A null dataset leaves the renderer's default paints untouched.
        ChartDataConverter.MyDefaultCategoryDataset dataset = (ChartDataConverter.MyDefaultCategoryDataset) inCategoryPlot.getDataset();
        if (dataset == null) {
            return;
        }
        // Every row gets the same color, so with three series all bars draw in _barColor and
        // differ only by position.
        for (int i = 0; i < dataset.getRowCount(); i++) {
            inCategoryPlot.getRenderer().setSeriesPaint(i, _barColor);
        }
    }
}
