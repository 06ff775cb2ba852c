package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.LengthUnitEnum;

/**
 * A unit of the length unit family; the units are the constants of LengthUnitEnum.
 */
public class LengthUnit extends LengthUnitEnum {

  public LengthUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
