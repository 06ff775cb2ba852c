package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.MassUnitEnum;

/**
 * A unit of the mass unit family; the units are the constants of MassUnitEnum.
 */
public class MassUnit extends MassUnitEnum {

  public MassUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
