/*
 * Holds the area units as AreaUnit constants. Each has a key, description and code resource keys,
 * three empty display strings, a list of accepted abbreviations and a conversion factor. The
 * static lookups pass AreaUnit.class rather than this class to the inherited helpers. The factors
 * are square centimetres per unit: SQCM is 1.0, SQM is 10,000 because 1 m2 = 100 cm × 100 cm, SQI
 * is 2.54² = 6.4516, SQYD is 91.44² = 8361.2736, and SQF is 30.48² = 929.0304 rounded to 929.03.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.AreaUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AreaUnitEnum extends AbstractMeasurementUnit {
  public static AreaUnit getEnum(String inName) {
    // Casts the inherited lookup's result to AreaUnit. Calling any static method here first
    // initialises this class, which builds the five constants below.
    return (AreaUnit) getEnum(AreaUnit.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(AreaUnit.class);
  }

  public static List getEnumList() {
    return getEnumList(AreaUnit.class);
  }

  public static Collection getList() {
    // Makes the same call as getEnumList and returns the result under the wider Collection type.
    return getEnumList(AreaUnit.class);
  }

  public static Iterator iterator() {
    return iterator(AreaUnit.class);
  }

  public static final AreaUnit SQM = new AreaUnit(
          "m2",
          "atom.AreaUnitEnum.SQM.description",
          "atom.AreaUnitEnum.SQM.code",
          "",
          "",
          "",
          new String[]{"m", "M", "mt", "MT", "m2", "M2"},
          10000.0d);

  public static final AreaUnit SQCM = new AreaUnit(
          "cm2",
          "atom.AreaUnitEnum.SQCM.description",
          "atom.AreaUnitEnum.SQCM.code",
          "",
          "",
          "",
          new String[]{"cm", "CM", "cc", "CC", "cm2", "CM2"},
          1.0d);

  public static final AreaUnit SQF = new AreaUnit(
          "ft2",
          "atom.AreaUnitEnum.SQF.description",
          "atom.AreaUnitEnum.SQF.code",
          "",
          "",
          "",
          new String[]{"f", "F", "ft", "FT", "ft2", "FT2"},
          929.03d);

  public static final AreaUnit SQI = new AreaUnit(
          "in2",
          "atom.AreaUnitEnum.SQI.description",
          "atom.AreaUnitEnum.SQI.code",
          "",
          "",
          "",
          new String[]{"i", "I", "in", "IN", "in2", "IN2"},
          6.4516d);

  /**
   * No entry appears in more than one of the five abbreviation lists, so each abbreviation belongs
   * to a single unit.
   */
  public static final AreaUnit SQYD = new AreaUnit(
          "yd2",
          "atom.AreaUnitEnum.SQYD.description",
          "atom.AreaUnitEnum.SQYD.code",
          "",
          "",
          "",
          new String[]{"y", "Y", "yd", "YD", "yd2", "YD2"},
          8361.2736d);

  protected AreaUnitEnum(
          String inKey,
          String inDescriptionResKey,
          String inCodeResKey,
          String inBackgroundColor,
          String inForegroundColor,
          String inIconIdPath,
          String[] inAbbreviations,
          double inConversionFactor) {
    super(
            inKey,
            inDescriptionResKey,
            inCodeResKey,
            inBackgroundColor,
            inForegroundColor,
            inIconIdPath,
            inAbbreviations,
            inConversionFactor);
  }

  @Override
  public String getMappingClassName() {
    // A fully qualified class name held as a plain string, so the compiler does not catch it if
    // that class is moved or renamed.
    return "com.talbero.framework.persistence.atoms.UserTypeAreaUnitEnum";
  }
}
