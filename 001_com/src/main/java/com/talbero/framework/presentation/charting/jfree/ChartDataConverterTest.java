/*
 * Tests of converting chart data and drawing it with JFreeChart. The first test checks that
 * adjacent "low-high" range labels become touching histogram bins. The second checks that a point
 * drawn with a gradient series paint still sets the domain crosshair.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.navisoverride.jfree.chart.renderer.xy.CarinaXYLineAndShapeRenderer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChartDataConverterTest {

  @Test
  public void testHistogramWithAdjacentRanges() {
    // "0-10" and "10-20" share the bound 10, and both ranges become bins of the histogram.
    Map<String, Integer> data = new LinkedHashMap<>();
    // Insertion order is kept by the LinkedHashMap, so bin 0 is "0-10" and bin 1 is "10-20".
    data.put("0-10", 3);
    data.put("10-20", 5);
    IntervalXYDataset dataset = new ChartDataConverter(null).convertToHistogramDataSet(data);
    assertEquals(2, dataset.getItemCount(0));
    assertEquals(0.0, dataset.getStartXValue(0, 0), 0.0);
    assertEquals(10.0, dataset.getEndXValue(0, 0), 0.0);
    // The start of bin 1 equals the end of bin 0, so the shared bound 10 is kept on both bins and
    // not shifted apart.
    assertEquals(10.0, dataset.getStartXValue(0, 1), 0.0);
    assertEquals(20.0, dataset.getEndXValue(0, 1), 0.0);
  }

  @Test
  public void testGradientShapeUpdatesCrosshair() {
    // The domain crosshair locks on the point drawn with a gradient fitted to its shape.
    XYSeries series = new XYSeries("s");
    series.add(5.0, 7.0);
    CarinaXYLineAndShapeRenderer renderer = new CarinaXYLineAndShapeRenderer(false, true);
    renderer.setSeriesPaint(0, new GradientPaint(0f, 0f, Color.RED, 1f, 1f, Color.BLUE));
    // The transformer refits the gradient, set from (0, 0) to (1, 1), to the bounds of each shape
    // as it is drawn.
    renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer());
    XYPlot plot = new XYPlot(new XYSeriesCollection(series), new NumberAxis(), new NumberAxis(), renderer);
    // A 200 by 200 ARGB image gives a real Graphics2D to draw on; it is disposed once the plot is
    // drawn.
    Graphics2D g2 = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
    // The anchor (100, 100) is the point the crosshair is placed nearest to; with a single item,
    // that is x = 5.0.
    plot.draw(g2, new Rectangle2D.Double(0, 0, 200, 200), new Point2D.Double(100, 100), null, null);
    g2.dispose();
    assertEquals(5.0, plot.getDomainCrosshairValue(), 0.0);
  }
}
