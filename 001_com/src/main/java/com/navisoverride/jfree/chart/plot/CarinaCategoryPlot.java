/*
 * Fills every other span between range-axis ticks with one paint, then lets the superclass draw
 * the gridlines over it. Banding happens only when a band paint has been set. drawRangeGridlines
 * walks the tick list from the axis lower bound and passes each filled span to fillBand. fillBand
 * turns the two values into Java2D coordinates and builds a rectangle across the whole data area,
 * in the plot's orientation.
 */
package com.navisoverride.jfree.chart.plot;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;

/**
 * Category plot that paints every other band between range ticks, as the JFreeChart XY plot does.
 */
public class CarinaCategoryPlot extends CategoryPlot {

    /**
     * Null by default, which leaves the plot with no bands at all.
     */
    private Paint _rangeTickBandPaint;

    public CarinaCategoryPlot(CategoryDataset inDataset, CategoryAxis inDomainAxis, ValueAxis inRangeAxis,
                              CategoryItemRenderer inRenderer) {
        super(inDataset, inDomainAxis, inRangeAxis, inRenderer);
    }

    public Paint getRangeTickBandPaint() {
        return _rangeTickBandPaint;
    }

    public void setRangeTickBandPaint(Paint inPaint) {
        _rangeTickBandPaint = inPaint;
        fireChangeEvent();
    }

    @Override
    protected void drawRangeGridlines(Graphics2D inG2, Rectangle2D inDataArea, List inTicks) {
        ValueAxis axis = getRangeAxis();
        if (_rangeTickBandPaint != null && axis != null && inTicks != null) {
            Paint previous = inG2.getPaint();
            inG2.setPaint(_rangeTickBandPaint);
            // Filling starts with the first span and then alternates, taking ticks in list order.
            // For an axis from 0 to 100 with ticks at 20, 40, 60 and 80, the spans 0–20, 40–60 and
            // 80–100 are filled.
            boolean fill = true;
            double start = axis.getLowerBound();
            for (Object tick : inTicks) {
                double end = ((ValueTick) tick).getValue();
                if (fill) {
                    fillBand(inG2, inDataArea, axis, start, end);
                }
                start = end;
                fill = !fill;
            }
            // The span after the last tick is still open here; it is filled only if the
            // alternation has reached a filled turn.
            if (fill) {
                fillBand(inG2, inDataArea, axis, start, axis.getUpperBound());
            }
            // Restoring the caller's paint keeps the gridlines and later plot layers from taking
            // on the band paint.
            inG2.setPaint(previous);
        }
        // Runs whether or not bands were drawn, so the gridlines are always painted, and painted
        // on top of the bands.
        super.drawRangeGridlines(inG2, inDataArea, inTicks);
    }

    private void fillBand(Graphics2D inG2, Rectangle2D inDataArea, ValueAxis inAxis, double inStart, double inEnd) {
        // On a vertical plot a higher value gets a smaller y coordinate, so s can be larger than
        // e. Math.min and Math.abs give a rectangle with a positive height either way.
        double s = inAxis.valueToJava2D(inStart, inDataArea, getRangeAxisEdge());
        double e = inAxis.valueToJava2D(inEnd, inDataArea, getRangeAxisEdge());
        Rectangle2D band;
        // A vertical plot stacks its range values along y, so the band spans the full width of the
        // data area. Otherwise the band runs along x and spans the full height.
        if (getOrientation() == PlotOrientation.VERTICAL) {
            band = new Rectangle2D.Double(inDataArea.getMinX(), Math.min(s, e), inDataArea.getWidth(), Math.abs(e - s));
        } else {
            band = new Rectangle2D.Double(Math.min(s, e), inDataArea.getMinY(), Math.abs(e - s), inDataArea.getHeight());
        }
        inG2.fill(band);
    }
}
