package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.AreaUnitEnum;

/**
 * A unit of the area unit family; the units are the constants of AreaUnitEnum.
 */
public class AreaUnit extends AreaUnitEnum {

  public AreaUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
