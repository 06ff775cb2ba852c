package com.talbero.framework.presentation.charting;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Enum defining various graph graphic elements keys (mostly used to define visual aids to make the chart more discrete. shall we say).
 *
 */
public enum GraphVisualAidElementEnum
{
  /**
   * Graph keys.
   */
  LEGEND("legend"),

  TOOL_TIPS("toolTips"),

  /**
   * Adding a constant requires a default entry in the AbstractChart constructor, because
   * hasGraphVisualAidElement unboxes the stored value.
   */
  URLS("URLs");

  /**
   * Initialize the elemnt with the following qualifier.
   *
   * @param inKey an unique key used to fetch this factor through a hash map's key/value pair look-up.
   */
  private GraphVisualAidElementEnum(String inKey)
  {
    _key = inKey;
  }

  /**
   * Return the unique key associated with this enum.
   *
   * @return  the unique key associated with this enum.
   */
  public String getKey()
  {
    return _key;
  }

  /**
   * Return the visual aid element associated with the key specified.
   *
   * @param inKey   the key value enabling the identifiation of the desired enum.
   * @return  the visual aid element associated with the key specified.
   */
  public static GraphVisualAidElementEnum get(String inKey)
  {
    // Matching is case-sensitive, so only "URLs" finds URLS; unknown or null keys return null.
    return LOOK_UP.get(inKey);
  }

  private static final Map<String, GraphVisualAidElementEnum> LOOK_UP = new HashMap<String, GraphVisualAidElementEnum>();
  static
  {
    for (GraphVisualAidElementEnum item : EnumSet.allOf(GraphVisualAidElementEnum.class))
    {
      LOOK_UP.put(item.getKey(), item);
    }
  }

  private final String _key;
}
