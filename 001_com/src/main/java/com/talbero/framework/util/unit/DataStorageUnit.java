package com.talbero.framework.util.unit;

import com.talbero.framework.business.atoms.DataStorageUnitEnum;

/**
 * A unit of the data storage unit family; the units are the constants of DataStorageUnitEnum.
 */
public class DataStorageUnit extends DataStorageUnitEnum {

  public DataStorageUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
      String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations,
          inConversionFactor);
  }
}
