package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.VolumeUnitEnum;

/**
 * A unit of the volume unit family; the units are the constants of VolumeUnitEnum.
 */
public class VolumeUnit extends VolumeUnitEnum {

  public VolumeUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
