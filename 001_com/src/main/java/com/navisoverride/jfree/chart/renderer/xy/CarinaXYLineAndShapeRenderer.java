/*
 * Replaces the shape pass of the line-and-shape renderer so that a GradientPaint item paint is
 * fitted to each item's shape by the configured transformer. An item goes to the superclass
 * unchanged when there is no transformer, its paint is not a GradientPaint, its shape is hidden or
 * its y value is NaN. Any other item has its shape moved to the data point, filled and optionally
 * outlined. The same method then handles the item label, the crosshair update and the entity,
 * because the superclass pass does not run for that item.
 */
package com.navisoverride.jfree.chart.renderer.xy;

import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.GradientPaintTransformer;
import org.jfree.util.ShapeUtilities;

/**
 * Line and shape renderer that fills its shapes with a gradient fitted to each shape, as the JFreeChart bar
 * renderers do.
 */
public class CarinaXYLineAndShapeRenderer extends XYLineAndShapeRenderer {

    /**
     * While this is null, every item is drawn by the superclass.
     */
    private GradientPaintTransformer _gradientPaintTransformer;

    public CarinaXYLineAndShapeRenderer(boolean inLines, boolean inShapes) {
        super(inLines, inShapes);
    }

    public void setGradientPaintTransformer(GradientPaintTransformer inTransformer) {
        _gradientPaintTransformer = inTransformer;
        fireChangeEvent();
    }

    @Override
    protected void drawSecondaryPass(Graphics2D inG2, XYPlot inPlot, XYDataset inDataset, int inPass, int inSeries,
                                     int inItem, ValueAxis inDomainAxis, Rectangle2D inDataArea, ValueAxis inRangeAxis,
                                     CrosshairState inCrosshairState, EntityCollection inEntities) {
        Paint paint = getItemPaint(inSeries, inItem);
        double x = inDataset.getXValue(inSeries, inItem);
        double y = inDataset.getYValue(inSeries, inItem);
        if (_gradientPaintTransformer == null || !(paint instanceof GradientPaint) || !getItemShapeVisible(inSeries, inItem)
                || Double.isNaN(y)) {
            super.drawSecondaryPass(inG2, inPlot, inDataset, inPass, inSeries, inItem, inDomainAxis, inDataArea, inRangeAxis,
                    inCrosshairState, inEntities);
            return;
        }
        // Both data values become Java2D coordinates on the edges where their axes lie. These
        // coordinates place the shape, the label and the entity.
        double xx = inDomainAxis.valueToJava2D(x, inDataArea, inPlot.getDomainAxisEdge());
        double yy = inRangeAxis.valueToJava2D(y, inDataArea, inPlot.getRangeAxisEdge());
        boolean vertical = inPlot.getOrientation() == PlotOrientation.VERTICAL;
        // In a horizontal plot the domain coordinate is the vertical one, so the pair is swapped
        // here and in the label and entity calls.
        Shape shape = ShapeUtilities.createTranslatedShape(getItemShape(inSeries, inItem), vertical ? xx : yy, vertical ? yy : xx);
        // A shape that misses the data area is not painted, yet its label, crosshair update and
        // entity still follow.
        if (shape.intersects(inDataArea)) {
            // The transformer fits the gradient to this shape, so each marker shows the whole
            // colour run however small it is.
            inG2.setPaint(_gradientPaintTransformer.transform((GradientPaint) paint, shape));
            inG2.fill(shape);
            if (getDrawOutlines()) {
                // The outline uses the item outline paint only when that flag is on; otherwise it
                // reuses the untransformed gradient paint.
                inG2.setPaint(getUseOutlinePaint() ? getItemOutlinePaint(inSeries, inItem) : paint);
                inG2.setStroke(getItemOutlineStroke(inSeries, inItem));
                inG2.draw(shape);
            }
        }
        if (isItemLabelVisible(inSeries, inItem)) {
            // The last argument marks a negative y so that the label takes its negative position.
            drawItemLabel(inG2, inPlot.getOrientation(), inDataset, inSeries, inItem, vertical ? xx : yy, vertical ? yy : xx, y < 0.0);
        }
        updateCrosshairValues(inCrosshairState, x, y, inPlot.getDomainAxisIndex(inDomainAxis), inPlot.getRangeAxisIndex(inRangeAxis),
                xx, yy, inPlot.getOrientation());
        if (inEntities != null) {
            // Entities are added only when the caller supplied a collection, and they use the
            // translated shape as their hotspot.
            addEntity(inEntities, shape, inDataset, inSeries, inItem, vertical ? xx : yy, vertical ? yy : xx);
        }
    }
}
