/*
 * Defines four fixed levels of an AtomizedEnum subtype: METRIC_VALUE, METRIC_GREEN, METRIC_YELLOW
 * and METRIC_RED. They differ in display data, since only the three coloured levels pass a
 * background color string. The static methods pass this class object to the inherited class-keyed
 * helpers for lookup, map, list and iterator access. getMappingClassName names the persistence
 * user type that stores these values.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MetricLevelEnum extends AtomizedEnum {

  /**
   * METRIC_VALUE passes empty strings for all three display arguments, unlike the coloured levels
   * below it.
   */
  public static final MetricLevelEnum METRIC_VALUE = new MetricLevelEnum("METRIC_VALUE", "atom.MetricLevelEnum.METRIC_VALUE.description", "atom.MetricLevelEnum.METRIC_VALUE.code", "", "", "");
  /**
   * The fourth argument is the background color as four comma-separated numbers; green and yellow
   * end in 64, while red ends in 128.
   */
  public static final MetricLevelEnum METRIC_GREEN = new MetricLevelEnum("METRIC_GREEN", "atom.MetricLevelEnum.METRIC_GREEN.description", "atom.MetricLevelEnum.METRIC_GREEN.code", "0,255,0,64", "", "");
  public static final MetricLevelEnum METRIC_YELLOW = new MetricLevelEnum("METRIC_YELLOW", "atom.MetricLevelEnum.METRIC_YELLOW.description", "atom.MetricLevelEnum.METRIC_YELLOW.code", "255,255,0,64", "", "");
  public static final MetricLevelEnum METRIC_RED = new MetricLevelEnum("METRIC_RED", "atom.MetricLevelEnum.METRIC_RED.description", "atom.MetricLevelEnum.METRIC_RED.code", "255,0,0,128", "", "");

  public static MetricLevelEnum getEnum(String inName) {
    // Casts the inherited class-keyed lookup result to MetricLevelEnum; what happens for an
    // unknown or null name is up to the superclass.
    return (MetricLevelEnum) getEnum(MetricLevelEnum.class, inName);
  }

  /**
   * Returns the EnumMap
   *
   * @return
   */
  public static Map getEnumMap() {
    return getEnumMap(MetricLevelEnum.class);
  }

  /**
   * Returns the List of all the enumerations
   *
   * @return
   */
  public static List getEnumList() {
    return getEnumList(MetricLevelEnum.class);
  }

  /**
   * Returns the List of all the enumerations
   *
   * @return
   */
  public static Collection getList() {
    // Same call as getEnumList, so both methods return the same content under different declared
    // types.
    return getEnumList(MetricLevelEnum.class);
  }

  /**
   * Returns an Iterator of enumerations
   *
   * @return
   */
  public static Iterator iterator() {
    return iterator(MetricLevelEnum.class);
  }

  /**
   * Constructor
   */
  protected MetricLevelEnum(String inKey, String inDescriptionResKey, String inCodeResKey,
                            String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
    // Arguments pass through to the superclass in order: key, two resource keys, background,
    // foreground, icon path.
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
  }

  /**
   * Returns the name of the implementation class for persistence.
   *
   * @return
   */
  public String getMappingClassName() {
    // The persistence class is referenced by a string literal, so the compiler does not track a
    // rename or move of it.
    return "com.talbero.framework.persistence.atoms.UserTypeMetricLevelEnum";
  }
}
