package com.talbero.framework.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.enums.Enum;
import org.apache.commons.lang.enums.EnumUtils;

/**
 * Public access to the registry of type safe enumerations by class, for code outside of the
 * enumeration classes.
 */
public final class EnumBase {

  private EnumBase() {
  }

  /**
   * @return the value of the enumeration class with the name (key), or null
   */
  public static Enum getEnum(Class inEnumClass, String inName) {
    return EnumUtils.getEnum(inEnumClass, inName);
  }

  public static Map getEnumMap(Class inEnumClass) {
    return EnumUtils.getEnumMap(inEnumClass);
  }

  public static List getEnumList(Class inEnumClass) {
    return EnumUtils.getEnumList(inEnumClass);
  }

  public static Iterator iterator(Class inEnumClass) {
    return EnumUtils.iterator(inEnumClass);
  }
}
