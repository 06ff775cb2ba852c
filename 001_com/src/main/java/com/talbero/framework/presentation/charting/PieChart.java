package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

import java.util.Arrays;

/**
 * Virtual object that models values represented by a pie.
 *
 * 
 */
public class PieChart extends AbstractChart
{
  /**
   * Initialize the PieChart for the inicated parameters.
   */
  public PieChart(MetafieldId inSectionsFieldId, MetafieldId inValuesFieldId)
  {
    // A pie has exactly one series, built from the sections axis and the values axis.
    PlotPanel.Series series = new PlotPanel.Series(
            new PlotPanel.Axis(inSectionsFieldId),
            new PlotPanel.Axis(inValuesFieldId));
    _plotPanel.setSeriesList(Arrays.asList(series));
    // The chart's domain axis is the same Axis object as the series' domain axis, so
    // getSectionsField reads the series' sections field.
    _plotPanel.setDomainAxis(series.getDomainAxis());
  }

  /**
   * Return the field defining the sections of this chart.
   *
   * @return  the field defining the sections of this chart.
   */
  public MetafieldId getSectionsField()
  {
    return _plotPanel.getDomainAxis().getAxisField();
  }

  /**
   * Return the field defining the values of this chart.
   *
   * @return  the field defining the values of this chart.
   */
  public MetafieldId getValuesField()
  {
    // Reads the first series, the one placed by the constructor, as long as the series list has
    // not been replaced.
    return _plotPanel.getSeriesList().get(0).getRangeField();
  }
}
