package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.TimeUnitEnum;

/**
 * A unit of the time unit family; the units are the constants of TimeUnitEnum.
 */
public class TimeUnit extends TimeUnitEnum {

  public TimeUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
