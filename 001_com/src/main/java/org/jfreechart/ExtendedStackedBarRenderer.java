/*
 * Draws each item through the stacked bar renderer. After the last series of a column on the final
 * pass, it sums that column's values and writes the sum, formatted for the default locale, in
 * black just past the end of the stack.
 */
package org.jfreechart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.text.TextUtilities;
import org.jfree.ui.TextAnchor;

/**
 * Stacked bar renderer that writes the total of each stack beyond its end.
 */
public class ExtendedStackedBarRenderer extends StackedBarRenderer {

    private Font _totalLabelFont = new Font("SansSerif", Font.BOLD, 12);
    private final NumberFormat _totalFormatter = NumberFormat.getInstance();

    public void setTotalLabelFont(Font inFont) {
        _totalLabelFont = inFont;
        // Notifies the chart's listeners, so the chart is redrawn with the new font.
        fireChangeEvent();
    }

    @Override
    public void drawItem(Graphics2D inG2, CategoryItemRendererState inState, Rectangle2D inDataArea, CategoryPlot inPlot,
                         CategoryAxis inDomainAxis, ValueAxis inRangeAxis, CategoryDataset inDataset, int inRow,
                         int inColumn, int inPass) {
        super.drawItem(inG2, inState, inDataArea, inPlot, inDomainAxis, inRangeAxis, inDataset, inRow, inColumn, inPass);
        // the total is written once per stack, on the last pass over its last series
        if (inRow != inDataset.getRowCount() - 1 || inPass != getPassCount() - 1) {
            return;
        }
        // Only positive values count and null cells are skipped, so values 3, -2, null and 4 give
        // a total of 7.
        double total = 0.0;
        for (int row = 0; row < inDataset.getRowCount(); row++) {
            Number value = inDataset.getValue(row, inColumn);
            if (value != null && value.doubleValue() > 0) {
                total += value.doubleValue();
            }
        }
        // The label is placed at the middle of the column's category and at the range position of
        // the total.
        double category = inDomainAxis.getCategoryMiddle(inColumn, getColumnCount(), inDataArea, inPlot.getDomainAxisEdge());
        double end = inRangeAxis.valueToJava2D(total, inDataArea, inPlot.getRangeAxisEdge());
        inG2.setPaint(Color.BLACK);
        inG2.setFont(_totalLabelFont);
        // In a vertical plot the text is centered two pixels above that position. In a horizontal
        // plot it starts two pixels to the right of it.
        if (inPlot.getOrientation() == PlotOrientation.VERTICAL) {
            TextUtilities.drawAlignedString(_totalFormatter.format(total), inG2, (float) category, (float) end - 2f,
                    TextAnchor.BOTTOM_CENTER);
        } else {
            TextUtilities.drawAlignedString(_totalFormatter.format(total), inG2, (float) end + 2f, (float) category,
                    TextAnchor.CENTER_LEFT);
        }
    }
}
