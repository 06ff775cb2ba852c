package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A Chart implementation that wraps {@link PlotPanel} instances.
 *
 *
 */
public class BulletChart extends AbstractChart
{
  /**
   * Bullet charts draw horizontally. The legend is already off from the super constructor, and the
   * put keeps it off here.
   */
  public BulletChart()
  {
    _plotPanel.setOrientation(PlotPanel.PlotOrientation.HORIZONTAL);
    _graphVisualAidElements.put(GraphVisualAidElementEnum.LEGEND, Boolean.FALSE);
  }

  /**
   * Initialize the bullet chart for the indicated value.
   *
   * @param inBulletField The field of the entity tracked by this chart.
   */
  public BulletChart(@NotNull MetafieldId inBulletField)
  {
    // Runs the no-argument constructor first, so the orientation is set before the domain axis is
    // installed.
    this();
    PlotPanel.Axis gaugeAxis = new PlotPanel.Axis(inBulletField);
    _plotPanel.setDomainAxis(gaugeAxis);
  }

  /**
   * Return the field tracked by this chart.
   *
   * @return  the field tracked by this chart.
   */
  public MetafieldId getBulletField()
  {
    // The bullet field is the domain axis field. Within this class, only the field constructor
    // sets that axis.
    return _plotPanel.getDomainAxis().getAxisField();
  }

  /**
   * Get the map of attributes defined for the axis definition modeling the field tracked by this chart.
   * @return  the map of attributes defined for the axis definition modeling the field tracked by this chart.
   */
  public Map<String,Object> getBulletAttributes()
  {
    return _plotPanel.getDomainAxis().getAxisAttributes();
  }

  /**
   * Return the value of the indicated attribute used to define the axis of the plot tracking the bullet field.
   *
   * @param inAttributeName   the name of the attribute whose value should be returned.
   * @return                  the attribute's value, or {@code null} is the indicated attribute is not defined for that
   *                          axis.
   */
  public Object getBulletAttribute(String inAttributeName)
  {
    return _plotPanel.getDomainAxis().getAxisAttribute(inAttributeName);
  }
}
