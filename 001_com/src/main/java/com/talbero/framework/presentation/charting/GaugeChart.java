package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Virtual object that models values represented by gauges.
 *
 */
public class GaugeChart extends AbstractChart
{
  /**
   * Initialize the GaugeChart.
   */
  public GaugeChart()
  {
    // Same defaults as BulletChart: horizontal orientation and no legend.
    _plotPanel.setOrientation(PlotPanel.PlotOrientation.HORIZONTAL);
    _graphVisualAidElements.put(GraphVisualAidElementEnum.LEGEND, Boolean.FALSE);
  }

  /**
   * Initialize the GaugeChart for the indicated parameters.
   *
   * @param inGaugeField The field of the entity tracked by this chart.
   */
  public GaugeChart(@NotNull MetafieldId inGaugeField)
  {
    // this() sets the orientation before the gauge axis becomes the domain axis.
    this();
    PlotPanel.Axis gaugeAxis = new PlotPanel.Axis(inGaugeField);
    _plotPanel.setDomainAxis(gaugeAxis);
  }

  /**
   * Return the field tracked by this chart.
   *
   * @return  the field tracked by this chart.
   */
  public MetafieldId getGaugeField()
  {
    // Relies on the domain axis installed by the field constructor.
    return _plotPanel.getDomainAxis().getAxisField();
  }

  /**
   * Return the gauge type: arc or meter.
   *
   * @return   the gauge type, or null if none is set.
   */
  public TypeEnum getType()
  {
    // The "gaugeType" attribute must hold a TypeEnum. A String key stored there, such as "arc",
    // throws ClassCastException here, so map such a key through TypeEnum.get before storing it.
    return (GaugeChart.TypeEnum)_chartAttributes.get("gaugeType");
  }

  /**
   * Get the map of attributes defined for the axis definition modeling the field tracked by this chart.
   * @return  the map of attributes defined for the axis definition modeling the field tracked by this chart.
   */
  public Map<String,Object> getGaugeAttributes()
  {
    return _plotPanel.getDomainAxis().getAxisAttributes();
  }

  /**
   * Return the value of the indicated attribute used to define the axis of the plot tracking the gauge field.
   *
   * @param inAttributeName   the name of the attribute whose value should be returned.
   * @return                  the attribute's value, or {@code null} is the indicated attribute is not defined for that
   *                          axis.
   */
  public Object getGaugeAttribute(String inAttributeName)
  {
    return _plotPanel.getDomainAxis().getAxisAttribute(inAttributeName);
  }

  /**
   * The types of Gauges supported by this objects.
   */
  public enum TypeEnum
  {
    ARC("arc"),
    METER("meter");

    /**
     * Initialize the gauge type for the indicated key.
     *
     * @param inKey the key used to fetch this enum.
     */
    private TypeEnum(String inKey)
    {
      _key = inKey;
    }

    /**
     * Return the value associated with this enum.
     *
     * @return  the value associated with this enum.
     */
    public String getKey()
    {
      return _key;
    }

    /**
     * Return the gauge enum referenced by the following key, or null if no match exists.
     *
     * @param inKey an unique key identifying an enum.
     *
     * @return  the gauge type associated with the key given.
     */
    public static TypeEnum get(String inKey)
    {
      // Keys match case-sensitively, and an unknown or null key returns null.
      return LOOK_UP.get(inKey);
    }

    private static final Map<String, TypeEnum> LOOK_UP = new HashMap<String, TypeEnum>();
    /**
     * Runs after the constants exist and fills the lookup from each key. Keys must be unique, or a
     * later constant replaces an earlier one.
     */
    static
    {
      for (TypeEnum item : EnumSet.allOf(TypeEnum.class))
      {
        LOOK_UP.put(item.getKey(), item);
      }
    }

    private final String _key;
  }
}
