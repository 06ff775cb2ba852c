package com.talbero.framework.util.unit;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parsing, conversion and formatting of values with measurement units, e.g. "10.5 ft" or "32F".
 */
public class UnitUtils extends UnitUtilsBase {

  /** shown for a measured field without a value */
  private static final String NO_VALUE = "- ";

  /** a measured field is shown with at least this many significant digits */
  private static final int MEASURED_FIELD_SIGNIFICANT_DIGITS = 3;

  //~ parsing --------------------------------------------------------------------------------------

  /**
   * Reads the number at the start of the text, with "." as decimal point.
   *
   * @throws NumberFormatException if the text does not start with a number
   */
  public static Double parseStringAsDouble(String inText) throws ParseException {
    return parseStringAsDouble(inText, null);
  }

  /**
   * Reads the number at the start of the text; the decimal separator of the locale is accepted
   * besides "." (e.g. "10,25 M3" in Spanish is 10.25).
   *
   * @throws NumberFormatException if the text does not start with a number
   */
  public static Double parseStringAsDouble(String inText, @Nullable Locale inLocale) throws ParseException {
    String number = numericPortion(inText, inLocale);
    if (number.length() == 0 || "-".equals(number) || "+".equals(number)) {
      throw new NumberFormatException("no number in \"" + inText + "\"");
    }
    // A second separator followed by a digit, as in "10,5cm" without a locale, would drop the fraction.
    String rest = inText.trim().substring(number.length());
    if (rest.length() > 1 && (rest.charAt(0) == '.' || rest.charAt(0) == ',') && Character.isDigit(rest.charAt(1))) {
      throw new NumberFormatException("no number in \"" + inText + "\"");
    }
    char separator = decimalSeparator(inLocale);
    String normalized = number.replace(separator, '.');
    if (normalized.endsWith(".")) {
      normalized = normalized.substring(0, normalized.length() - 1);
    }
    return Double.valueOf(normalized);
  }

  /**
   * @return the text after the number, trimmed, without a final "." or ",": "10 cm." gives "cm"
   */
  public static String parseNonNumericPortion(String inText) {
    if (inText == null) {
      return "";
    }
    String text = inText.trim();
    String number = numericPortion(text, Locale.GERMANY);
    String rest = text.substring(number.length()).trim();
    while (rest.endsWith(".") || rest.endsWith(",")) {
      rest = rest.substring(0, rest.length() - 1);
    }
    return rest.trim();
  }

  /**
   * Finds the unit the text names among the candidates (by symbol or abbreviation, ignoring case).
   *
   * @param inUnitText   unit text, e.g. "cm"
   * @param inCandidates the units to choose from
   * @param inDefault    the unit for blank text, may be null
   * @return the unit, or the default for blank text
   * @throws UnknownUnitException if no candidate matches
   */
  @Nullable
  public static <T extends MeasurementUnit> T lookupUnit(@Nullable String inUnitText, @NotNull List<T> inCandidates,
                                                         @Nullable T inDefault) throws UnknownUnitException {
    if (StringUtils.isBlank(inUnitText)) {
      return inDefault;
    }
    String text = inUnitText.trim();
    for (T unit : inCandidates) {
      if (unit.matches(text)) {
        return unit;
      }
    }
    throw new UnknownUnitException("unknown unit \"" + inUnitText + "\"");
  }

  //~ conversion -----------------------------------------------------------------------------------

  /**
   * @return the value in the target unit
   * @throws IllegalUnitException if the units are of different families (e.g. length and time)
   */
  public static double convertTo(double inValue, MeasurementUnit inFrom, MeasurementUnit inTo) {
    if (inFrom == null || inTo == null) {
      throw new IllegalUnitException("missing unit: from " + inFrom + " to " + inTo);
    }
    if (inFrom == inTo) {
      return inValue;
    }
    if (!unitFamily(inFrom).equals(unitFamily(inTo))) {
      throw new IllegalUnitException("cannot convert " + inFrom + " to " + inTo);
    }
    double standard = inValue * inFrom.getStandardUnits() + inFrom.getStandardUnitOffset();
    return (standard - inTo.getStandardUnitOffset()) / inTo.getStandardUnits();
  }

  /**
   * Converts a text such as "20'" or "1 inch" to the target unit.
   *
   * @param inText    number with or without a unit
   * @param inTarget  unit of the result
   * @param inDefault unit of a number without unit
   */
  public static double convertTo(String inText, MeasurementUnit inTarget, MeasurementUnit inDefault)
          throws UnknownUnitException, ParseException {
    return convertTo(inText, inTarget, inDefault, null);
  }

  /**
   * Converts a text to the target unit and returns it in the value class (Long, Integer, Double ...).
   *
   * @return the value, or null for blank text
   * @throws BizViolation if the text is not a number with a unit of the target's family
   */
  @Nullable
  public static Object convertToValue(@Nullable String inText, MeasurementUnit inTarget, MeasurementUnit inDefault,
                                      @Nullable Class inValueClass) throws BizViolation {
    if (StringUtils.isBlank(inText)) {
      return null;
    }
    double value;
    try {
      value = convertTo(inText, inTarget, inDefault, null);
    } catch (UnknownUnitException e) {
      throw invalidFormat(inText, inTarget);
    } catch (ParseException e) {
      throw invalidFormat(inText, inTarget);
    } catch (NumberFormatException e) {
      throw invalidFormat(inText, inTarget);
    }
    if (inValueClass == null || Double.class.equals(inValueClass) || Number.class.equals(inValueClass)) {
      return Double.valueOf(value);
    }
    if (Long.class.equals(inValueClass)) {
      return Long.valueOf(Math.round(value));
    }
    if (Integer.class.equals(inValueClass)) {
      return Integer.valueOf((int) Math.round(value));
    }
    if (Float.class.equals(inValueClass)) {
      return Float.valueOf((float) value);
    }
    if (String.class.equals(inValueClass)) {
      return String.valueOf(value);
    }
    return Double.valueOf(value);
  }

  /**
   * Converts a number from its unit to the target unit, keeping its class (a Long stays a Long, rounded).
   *
   * @param inValue  the number, in inFrom units
   * @param inTarget unit of the result
   * @param inFrom   unit of the number
   * @return the converted number, or null for null
   * @throws BizViolation if a unit is missing or the units are of different families
   */
  @Nullable
  public static Number convertToValue(@Nullable Number inValue, MeasurementUnit inTarget, MeasurementUnit inFrom) throws BizViolation {
    if (inValue == null) {
      return null;
    }
    double value;
    try {
      value = convertTo(inValue.doubleValue(), inFrom, inTarget);
    } catch (IllegalUnitException e) {
      throw BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__UNIT_NOT_SUPPORTED, null, String.valueOf(inFrom), String.valueOf(inTarget));
    }
    if (inValue instanceof Long) {
      return Long.valueOf(Math.round(value));
    }
    if (inValue instanceof Integer) {
      return Integer.valueOf((int) Math.round(value));
    }
    if (inValue instanceof Float) {
      return Float.valueOf((float) value);
    }
    return Double.valueOf(value);
  }

  /**
   * @param inValue a number (or number text) in the data unit
   * @return the value in the display unit, formatted, followed by the unit symbol, e.g. "32 F"; empty for no value
   */
  public static String convertToValueStringWithUnits(@Nullable Object inValue, MeasurementUnit inDataUnit,
                                                     MeasurementUnit inDisplayUnit, NumberFormat inFormat) {
    return convertToValueStringWithUnits(inValue, inDataUnit, inDisplayUnit, inFormat, true);
  }

  /**
   * @param inAppendUnit whether the unit symbol follows the number
   */
  public static String convertToValueStringWithUnits(@Nullable Object inValue, MeasurementUnit inDataUnit,
                                                     MeasurementUnit inDisplayUnit, NumberFormat inFormat,
                                                     boolean inAppendUnit) {
    if (inValue == null || inValue instanceof String && StringUtils.isBlank((String) inValue)) {
      return "";
    }
    double value;
    if (inValue instanceof Number) {
      value = ((Number) inValue).doubleValue();
    } else {
      try {
        value = parseStringAsDouble(inValue.toString().trim(), null);
      } catch (ParseException e) {
        return inValue.toString();
      } catch (NumberFormatException e) {
        return inValue.toString();
      }
    }
    double converted = convertTo(value, inDataUnit, inDisplayUnit);
    String text = inFormat == null ? String.valueOf(converted) : inFormat.format(converted);
    return inAppendUnit ? text + " " + inDisplayUnit.getAbbrevation() : text;
  }

  /**
   * Formats a measured value for display: "- " for no value, else the value converted to the
   * display unit with at least three significant digits ("0.00", "32.0", "1234"), in the locale.
   */
  public static String formatMeasuredField(Locale inLocale, MeasurementUnit inDataUnit, MeasurementUnit inDisplayUnit,
                                           @Nullable Object inValue) throws ParseException {
    if (inValue == null) {
      return NO_VALUE;
    }
    double converted = convertTo(((Number) inValue).doubleValue(), inDataUnit, inDisplayUnit);
    // digits before the decimal point (at least one), so that fraction digits make up the significant ones
    int integerDigits = converted == 0d ? 1 : Math.max(1, (int) Math.floor(Math.log10(Math.abs(converted))) + 1);
    int fractionDigits = Math.max(0, MEASURED_FIELD_SIGNIFICANT_DIGITS - integerDigits);
    NumberFormat format = NumberFormat.getNumberInstance(inLocale == null ? Locale.getDefault() : inLocale);
    format.setGroupingUsed(false);
    format.setMinimumFractionDigits(fractionDigits);
    format.setMaximumFractionDigits(fractionDigits);
    return format.format(converted);
  }

  /**
   * @return the symbols of all units of the family of the unit, e.g. "m, cm, mm, in, ft, yd"
   */
  public static String getSupportedUnitsDisplayString(MeasurementUnit inUnit) {
    List units = AtomizedEnumUtils.safeGetEnumList(unitFamily(inUnit));
    StringBuilder sb = new StringBuilder();
    for (Object unit : units) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(((MeasurementUnit) unit).getAbbrevation());
    }
    return sb.toString();
  }

  //~ internals ------------------------------------------------------------------------------------

  private static double convertTo(String inText, MeasurementUnit inTarget, MeasurementUnit inDefault, @Nullable Locale inLocale)
          throws UnknownUnitException, ParseException {
    double value = parseStringAsDouble(inText.trim(), inLocale).doubleValue();
    String unitText = parseNonNumericPortion(inText);
    List<MeasurementUnit> candidates = AtomizedEnumUtils.safeGetEnumList(unitFamily(inTarget));
    MeasurementUnit unit = lookupUnit(unitText, candidates, inDefault != null ? inDefault : inTarget);
    return convertTo(value, unit, inTarget);
  }

  private static BizViolation invalidFormat(String inText, MeasurementUnit inUnit) {
    return BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__UNIT_INVALID_FORMAT, null, inText,
            getSupportedUnitsDisplayString(inUnit));
  }

  /**
   * @return the class the units of the family are registered under (the class of the unit constants)
   */
  private static Class unitFamily(MeasurementUnit inUnit) {
    return inUnit.getClass();
  }

  /**
   * @return the leading number of the text: sign, digits, and one decimal separator ("." or the locale's)
   */
  private static String numericPortion(String inText, @Nullable Locale inLocale) {
    if (inText == null) {
      return "";
    }
    String text = inText.trim();
    char separator = decimalSeparator(inLocale);
    int i = 0;
    if (i < text.length() && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
      i++;
    }
    boolean seenSeparator = false;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (Character.isDigit(c)) {
        i++;
      } else if (!seenSeparator && (c == '.' || c == separator)) {
        seenSeparator = true;
        i++;
      } else {
        break;
      }
    }
    return text.substring(0, i);
  }

  private static char decimalSeparator(@Nullable Locale inLocale) {
    return inLocale == null ? '.' : DecimalFormatSymbols.getInstance(inLocale).getDecimalSeparator();
  }

  /**
   * A unit text that names no unit of the family.
   */
  public static class UnknownUnitException extends Exception {

    public UnknownUnitException(String inMessage) {
      super(inMessage);
    }
  }

  /**
   * A conversion between units of different families.
   */
  public static class IllegalUnitException extends RuntimeException {

    public IllegalUnitException(String inMessage) {
      super(inMessage);
    }
  }
}
