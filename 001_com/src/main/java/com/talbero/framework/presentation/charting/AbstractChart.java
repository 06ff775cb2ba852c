package com.talbero.framework.presentation.charting;

import com.talbero.external.framework.ui.EChartDataManager;
import com.talbero.framework.metafields.MetafieldId;

import java.awt.Color;
import java.awt.Font;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AbstractChart is the default concrete implementation of the {@link IChart} object. A chart requires <i>axis</i> to
 * define the categories it plots, one or more <i>series</i> (i.e. sets of data <i>axis</i>, commonly comprised of
 * sets of numeric values) it draws line or bar to signify relations between objects. A chart defining an axis and at
 * least one series if a {@link PlotPanel}, and that panel can be divided to get smaller plot panels drawing more
 * series focusing on specific agspects of that family of data. Each instance of this class may specify the fonts and
 * colors for different elements or unique elements of the chart. The default constructors of this class will initialize
 * empty maps for the fonts and colors for the chart and great the following graph visual aid elements to be initially
 * turned off: 1) the legend, 2) the tool tips, and 3) the processing of URLs.
 *
 */
public abstract class AbstractChart implements IChart
{

  /**
   * Every chart starts with empty color, font and attribute maps, and with the legend, tool tips
   * and URLs all switched off. Each visual aid constant needs an entry here.
   * hasGraphVisualAidElement unboxes the stored Boolean, so a missing key would throw a
   * NullPointerException.
   */
  public AbstractChart()
  {
    super();
    _colors = new HashMap<String, Color>(5);
    _fonts = new HashMap<String, Font>(5);
    _chartAttributes = new HashMap<String, Object>(5);
    // An EnumMap accepts only GraphVisualAidElementEnum keys and keeps them in declaration order.
    _graphVisualAidElements = new EnumMap<>(GraphVisualAidElementEnum.class);
    _graphVisualAidElements.put(GraphVisualAidElementEnum.LEGEND, Boolean.FALSE);
    _graphVisualAidElements.put(GraphVisualAidElementEnum.TOOL_TIPS, Boolean.FALSE);
    _graphVisualAidElements.put(GraphVisualAidElementEnum.URLS, Boolean.FALSE);
  }

  /**
   * Get the map of color properties defined for this chart (or for its parts). Different implementation might use
   * colors differently. For example, a pay point may have area-plot but its parts may have different colors. Refer to
   * future implementations' Javadoc to discern the usage pattern of different elements' colors.
   *
   * @return a map of Strings keys qualifying the elements of charts, to colors.
   */
  @NotNull
  @Override
  public Map<String, Color> getColors()
  {
    // The live map is returned, so changes the caller makes to it change this chart's colors.
    return _colors;
  }

  /**
   * Set the map of different colors qualified by keys as Strings.
   *
   * @param inColors a map of Strings keys qualifying the elements of charts, to colors.
   */
  public void setColors(Map<String, Color> inColors)
  {
    // The given map replaces the current one and receives later setColor calls. It must not be
    // null, or setColor and getColor throw.
    _colors = inColors;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#setColor(String, Color)
   */
  @Override
  public void setColor(String inTarget, Color inColor)
  {
    _colors.put(inTarget, inColor);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#getColor(String)
   */
  @Nullable
  @Override
  public Color getColor(String inTarget)
  {
    return _colors.get(inTarget);
  }

  /**
   * Get the fonts defined for this chart (or for its parts).
   *
   * @return a map of Strings keys qualifying the parts of charts, to font object.
   */
  @NotNull
  @Override
  public Map<String, Font> getFonts()
  {
    // Like getColors, this hands out the live map.
    return _fonts;
  }

  /**
   * Set the map of different fonts qualified by keys as Strings.
   *
   * @param inFonts a map of Strings keys qualifying the parts of charts, to font object.
   */
  public void setFonts(Map<String, Font> inFonts)
  {
    // The given map replaces the current one and receives later setFont calls. It must not be
    // null.
    _fonts = inFonts;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#setFont(String, Font)
   */
  @Override
  public void setFont(String inTarget, Font inFont)
  {
    _fonts.put(inTarget, inFont);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#getFont(String)
   */
  @Nullable
  @Override
  public Font getFont(String inTarget)
  {
    return _fonts.get(inTarget);
  }

  /**
   * Return the map telling, for each visual aid element, whether it is desired in the rendering of this chart or not.
   *
   * @return  the map of visual aid elements to whether they are desired in the rendering of this chart or not.
   */
  public Map<GraphVisualAidElementEnum,Boolean> getGraphVisualAidElements()
  {
    // This is the live map. Entries put through it must be non-null Booleans for
    // hasGraphVisualAidElement to work.
    return _graphVisualAidElements;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#hasGraphVisualAidElement(com.talbero.framework.presentation.charting.GraphVisualAidElementEnum)
   */
  @Override
  public boolean hasGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement)
  {
    // This auto-unboxes, so a null value stored for the element throws a NullPointerException
    // here.
    return _graphVisualAidElements.get(inVisualAidElement);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#setGraphVisualAidElement(com.talbero.framework.presentation.charting.GraphVisualAidElementEnum, java.lang.Boolean)
   */
  @Override
  public void setGraphVisualAidElement(GraphVisualAidElementEnum inVisualAidElement, Boolean inDesired)
  {
    // A null inDesired is stored as it is and later makes hasGraphVisualAidElement throw.
    _graphVisualAidElements.put(inVisualAidElement, inDesired);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#getChartAttributes()
   */
  @Override
  public Map<String,Object> getChartAttributes()
  {
    return _chartAttributes;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#setChartAttribute(java.lang.String, java.lang.Object)
   */
  @Override
  public void setChartAttribute(@NotNull String inAttribName, Object inValue)
  {
    // Overwrites any existing value, unlike addChartAttribute.
    _chartAttributes.put(inAttribName, inValue);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#addChartAttribute(java.lang.String, java.lang.Object)
   */
  @Override
  public void addChartAttribute(@NotNull String inAttribName, Object inValue)
  {
    // The first value wins: a key already present, even one mapped to null, is left unchanged.
    if (!_chartAttributes.containsKey(inAttribName))
    {
      _chartAttributes.put(inAttribName, inValue);
    }
  }

  /**
   * Get the value of a chart attribute. Depending upon implementation and the content of this map, the stored value can
   * be a Boolean, a java.awt.Stroke, a java.util.List of strings, or any of a plethora of other data structures. Refer
   * to the code for details.
   * @param inAttribName The key for the attribute whose value needs to be return.
   * @return              The object associated with this key, or {@code null} is none exists.
   */
  @Nullable
  @Override
  public Object getChartAttribute(String inAttribName)
  {
    return _chartAttributes.get(inAttribName);
  }

  /**
   * Get the title of this chart (aka its name).
   *
   * @return the title of this chart (aka its name).
   */
  @Override
  @Nullable
  public String getTitle()
  {
    return _title;
  }

  /**
   * Set the title (aka name of the chart).
   *
   * @param inTitle the title of the chart
   * @see com.talbero.framework.presentation.charting.IChart#setTitle
   */
  @Override
  public void setTitle(String inTitle)
  {
    _title = inTitle;
  }

  /**
   * Return the EChartDataManager set for this chart, or null if none is set.
   *
   * @return the EChartDataManager set for this chart, or null if none is set.
   */
  @Override
  public EChartDataManager getChartDataManager()
  {
    return _chartDataManager;
  }

  /**
   *  Set the chart data manager for this chart.
   *
   * @param inChartDataManager the EChartDataManager to assign to this chart.
   * @see com.talbero.framework.presentation.charting.IChart#setChartDataManager
   */
  @Override
  public void setChartDataManager(EChartDataManager inChartDataManager)
  {
    _chartDataManager = inChartDataManager;
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.charting.IChart#getDatasetFilterProperties()
   */
  @Override
  public Map<MetafieldId, FilterProperty> getDatasetFilterProperties()
  {
    return _datasetFilterProperties;
  }

  /**
   * Return the plot panel of this chart.
   *
   * @return the plot panel of this chart.
   */
  @Override
  public PlotPanel getPlotPanel()
  {
    return _plotPanel;
  }

  /**
   * Set the plot panel of this chart.
   *
   * @param inPlotPanel the plot panel of this chart.
   */
  @Override
  public void setPlotPanel(PlotPanel inPlotPanel)
  {
    _plotPanel = inPlotPanel;
  }

  /**
   * Final and without a setter; callers fill it through getDatasetFilterProperties.
   */
  private final Map<MetafieldId, FilterProperty> _datasetFilterProperties = new HashMap<MetafieldId, FilterProperty>(5);
  private EChartDataManager _chartDataManager;
  protected String _title;
  protected Map<String,Color> _colors;
  protected Map<String,Font> _fonts;
  protected final Map<GraphVisualAidElementEnum,Boolean> _graphVisualAidElements;
  protected final Map<String,Object> _chartAttributes;
  /**
   * Created eagerly so subclass constructors can set orientation and axes on it right away.
   */
  protected PlotPanel _plotPanel = new PlotPanel();
}
