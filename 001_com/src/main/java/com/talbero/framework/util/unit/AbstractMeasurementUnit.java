package com.talbero.framework.util.unit;

import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Base of the unit atoms: a unit has a key (its symbol), alternative spellings (abbreviations) and
 * the factor (and offset) that converts a value in the unit to the standard unit of its family.
 */
public abstract class AbstractMeasurementUnit extends AtomizedEnum implements MeasurementUnit {

  private final String[] _abbreviations;
  private final double _standardUnits;

  protected AbstractMeasurementUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
                                    String inForegroundColor, String inIconIdPath, String[] inAbbreviations,
                                    double inConversionFactor) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    _abbreviations = inAbbreviations == null ? new String[0] : inAbbreviations.clone();
    _standardUnits = inConversionFactor;
  }

  @Override
  public PropertyKey getUnitName() {
    return getDescriptionPropertyKey();
  }

  /**
   * @return the symbol of the unit, its key
   */
  @Override
  public String getAbbrevation() {
    return getKey();
  }

  @Override
  public String[] getAbbreviations() {
    return _abbreviations.clone();
  }

  /**
   * @return true if the name is the symbol or one of the abbreviations of the unit, ignoring case
   */
  @Override
  public boolean matches(String inName) {
    if (inName == null) {
      return false;
    }
    if (inName.equalsIgnoreCase(getKey())) {
      return true;
    }
    for (String abbreviation : _abbreviations) {
      if (inName.equalsIgnoreCase(abbreviation)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return how many standard units of the family one of this unit is
   */
  @Override
  public double getStandardUnits() {
    return _standardUnits;
  }

  /**
   * @return what is added after scaling to reach the standard unit; 0 except for scales with another zero point
   */
  @Override
  public double getStandardUnitOffset() {
    return 0d;
  }
}
