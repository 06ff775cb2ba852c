package com.talbero.framework.presentation.charting.jfree;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jfree.data.xy.IntervalXYDataset;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChartDataConverterTest {

  @Test
  public void testHistogramWithAdjacentRanges() {
    // "0-10" and "10-20" share the bound 10, and both ranges become bins of the histogram.
    Map<String, Integer> data = new LinkedHashMap<>();
    data.put("0-10", 3);
    data.put("10-20", 5);
    IntervalXYDataset dataset = new ChartDataConverter(null).convertToHistogramDataSet(data);
    assertEquals(2, dataset.getItemCount(0));
    assertEquals(0.0, dataset.getStartXValue(0, 0), 0.0);
    assertEquals(10.0, dataset.getEndXValue(0, 0), 0.0);
    assertEquals(10.0, dataset.getStartXValue(0, 1), 0.0);
    assertEquals(20.0, dataset.getEndXValue(0, 1), 0.0);
  }
}
