package com.talbero.framework.util;

import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.portal.UserContext;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Conversions of simple values: rounding of decimals and conversion of text to simple types.
 */
public final class ConversionUtils {

  private static final Logger LOGGER = Logger.getLogger(ConversionUtils.class);

  /** rounding of decimals unless the user's scope configures another one */
  private static final RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_UP;

  /** the rounding mode of decimal fields that allow custom rounding, by scope (a RoundingMode name) */
  private static final StringConfig DECIMAL_ROUNDING_MODE =
          new StringConfig("FRM", "DECIMAL", "DECIMAL_ROUNDING_MODE", "001", DEFAULT_ROUNDING_MODE.name(), 20, false, 5, 1, null, "1.0", null, null, null);

  private static final Class[] SIMPLE_TYPES = {String.class, Long.class, Integer.class, Short.class, Byte.class, Double.class,
          Float.class, Boolean.class, Character.class, BigDecimal.class, BigInteger.class};

  private ConversionUtils() {
  }

  //~ rounding -------------------------------------------------------------------------------------

  public static RoundingMode getDefaultDecimalRoundingMode() {
    return DEFAULT_ROUNDING_MODE;
  }

  /**
   * @return the rounding mode configured for the scope of the user, or the default one
   */
  public static RoundingMode getContextCustomDecimalRoundingMode(@Nullable UserContext inUserContext) {
    try {
      String mode = DECIMAL_ROUNDING_MODE.getSetting(inUserContext);
      if (StringUtils.isNotBlank(mode)) {
        return RoundingMode.valueOf(mode.trim().toUpperCase());
      }
    } catch (IllegalArgumentException e) {
      LOGGER.warn("getContextCustomDecimalRoundingMode: not a rounding mode: " + e.getMessage());
    } catch (RuntimeException e) {
      LOGGER.debug("getContextCustomDecimalRoundingMode: setting not available: " + e);
    }
    return DEFAULT_ROUNDING_MODE;
  }

  /**
   * @param inUserContext the user, whose rounding mode applies if none is given
   * @param inNumber      the value (decimal text as written, e.g. 208.355 rounds as 208.355)
   * @param inScale       number of fraction digits
   * @param inMode        the rounding mode, or null for the user's
   */
  public static Double convertNumberToDouble(@Nullable UserContext inUserContext, double inNumber, int inScale, @Nullable RoundingMode inMode) {
    RoundingMode mode = inMode != null ? inMode : getContextCustomDecimalRoundingMode(inUserContext);
    return Double.valueOf(BigDecimal.valueOf(inNumber).setScale(inScale, mode).doubleValue());
  }

  /**
   * @param inNumber a Number, or number text; null gives null
   */
  @Nullable
  public static Double convertNumberToDouble(@Nullable UserContext inUserContext, @Nullable Object inNumber, int inScale,
                                             @Nullable RoundingMode inMode) {
    if (inNumber == null) {
      return null;
    }
    RoundingMode mode = inMode != null ? inMode : getContextCustomDecimalRoundingMode(inUserContext);
    BigDecimal value;
    if (inNumber instanceof BigDecimal) {
      value = (BigDecimal) inNumber;
    } else if (inNumber instanceof Number) {
      value = new BigDecimal(inNumber.toString());
    } else {
      String text = inNumber.toString().trim();
      if (text.length() == 0) {
        return null;
      }
      value = new BigDecimal(text);
    }
    return Double.valueOf(value.setScale(inScale, mode).doubleValue());
  }

  //~ simple types ---------------------------------------------------------------------------------

  /**
   * @return true for the types convertSimpleTypeFromString handles (String, numbers, Boolean, Character)
   */
  public static boolean isSimpleConversionType(@Nullable Class<?> inClass) {
    if (inClass == null) {
      return false;
    }
    for (Class type : SIMPLE_TYPES) {
      if (type.equals(inClass)) {
        return true;
      }
    }
    // an atom is written as its key (as the entity exporter writes it)
    return AtomizedEnum.class.isAssignableFrom(inClass);
  }

  /**
   * @return the text converted to the type; null for null text
   * @throws IllegalArgumentException if the type is not simple or the text does not fit it
   */
  @Nullable
  public static Object convertSimpleTypeFromString(Class inClass, @Nullable String inValue) {
    if (inValue == null) {
      return null;
    }
    String text = inValue.trim();
    if (String.class.equals(inClass)) {
      return inValue;
    }
    if (Long.class.equals(inClass)) {
      return Long.valueOf(text);
    }
    if (Integer.class.equals(inClass)) {
      return Integer.valueOf(text);
    }
    if (Short.class.equals(inClass)) {
      return Short.valueOf(text);
    }
    if (Byte.class.equals(inClass)) {
      return Byte.valueOf(text);
    }
    if (Double.class.equals(inClass)) {
      return Double.valueOf(text);
    }
    if (Float.class.equals(inClass)) {
      return Float.valueOf(text);
    }
    if (Boolean.class.equals(inClass)) {
      return Boolean.valueOf(text);
    }
    if (Character.class.equals(inClass)) {
      if (text.length() != 1) {
        throw new IllegalArgumentException("not a single character: " + inValue);
      }
      return Character.valueOf(text.charAt(0));
    }
    if (BigDecimal.class.equals(inClass)) {
      return new BigDecimal(text);
    }
    if (BigInteger.class.equals(inClass)) {
      return new BigInteger(text);
    }
    if (AtomizedEnum.class.isAssignableFrom(inClass)) {
      AtomizedEnum atom = AtomizedEnum.resolve(inClass, text);
      if (atom == null) {
        throw new IllegalArgumentException("no " + inClass.getSimpleName() + " of key " + inValue);
      }
      return atom;
    }
    throw new IllegalArgumentException("not a simple type: " + inClass);
  }

  /**
   * @return the texts converted to the type, or null if one of them cannot be converted
   */
  @Nullable
  public static List<Object> convertToObjectList(Class inClass, @Nullable String[] inValues) {
    List<Object> result = new ArrayList<Object>();
    if (inValues == null) {
      return result;
    }
    for (String value : inValues) {
      try {
        result.add(convertSimpleTypeFromString(inClass, value));
      } catch (IllegalArgumentException e) {
        LOGGER.debug("convertToObjectList: cannot convert " + value + " to " + inClass + ": " + e.getMessage());
        return null;
      }
    }
    return result;
  }
}
