package com.talbero.framework.util.time;

/**
 * Units of time periods, from the lowest unit (minute) up.
 */
public enum TimePeriodTypeEnum {

  MINUTE(1L, 'm'),
  HOUR(60L, 'h'),
  DAY(1440L, 'd'),
  WEEK(10080L, 'w');

  /** number of minutes (the lowest unit) in one unit of this period */
  private final long _factorToConvertToLowest;
  /** letter of the unit in period strings such as "1d 4h" */
  private final char _symbol;

  TimePeriodTypeEnum(long inFactorToConvertToLowest, char inSymbol) {
    _factorToConvertToLowest = inFactorToConvertToLowest;
    _symbol = inSymbol;
  }

  public long getFactorToConvertToLowest() {
    return _factorToConvertToLowest;
  }

  /**
   * @return the number of period types
   */
  public static int getSize() {
    return values().length;
  }

  /**
   * @return the type written with the letter, or null
   */
  static TimePeriodTypeEnum fromSymbol(char inSymbol) {
    for (TimePeriodTypeEnum type : values()) {
      if (type._symbol == inSymbol) {
        return type;
      }
    }
    return null;
  }
}
