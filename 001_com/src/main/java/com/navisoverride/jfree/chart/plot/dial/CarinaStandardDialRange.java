/*
 * Draws a dial range as an open arc at its outer radius, using its own stroke and the range paint.
 * The arc's start and extent are angles that the plot's scale gives for the lower and upper
 * bounds. The layer name is only stored and returned.
 */
package com.navisoverride.jfree.chart.plot.dial;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.chart.plot.dial.DialScale;
import org.jfree.chart.plot.dial.StandardDialRange;

/**
 * Dial range with a name, by which a range can be found again among the plot's layers, and with its
 * own stroke for the arc.
 */
public class CarinaStandardDialRange extends StandardDialRange {

    private final String _layerName;
    private final Stroke _stroke;

    public CarinaStandardDialRange(String inLayerName, double inLowerBound, double inUpperBound, Paint inPaint,
                                   Stroke inStroke) {
        super(inLowerBound, inUpperBound, inPaint);
        _layerName = inLayerName;
        _stroke = inStroke;
    }

    public String getLayerName() {
        return _layerName;
    }

    @Override
    public void draw(Graphics2D inG2, DialPlot inPlot, Rectangle2D inFrame, Rectangle2D inView) {
        // Passing the outer radius for both axes keeps the arc round inside the dial frame.
        Rectangle2D arcRect = DialPlot.rectangleByRadius(inFrame, getOuterRadius(), getOuterRadius());
        DialScale scale = inPlot.getScale(getScaleIndex());
        double start = scale.valueToAngle(getLowerBound());
        // The extent is the difference of the two angles, so it keeps the sign the scale produces.
        // For angles of 175 and 115 the extent is -60.
        double extent = scale.valueToAngle(getUpperBound()) - start;
        // Paint and stroke are set on the Graphics2D passed in, and both stay set after the method
        // returns.
        inG2.setPaint(getPaint());
        inG2.setStroke(_stroke);
        inG2.draw(new Arc2D.Double(arcRect, start, extent, Arc2D.OPEN));
    }
}
