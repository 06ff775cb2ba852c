/*
 * Turns values posted from a ZK request into typed objects for a metafield and checks them.
 * convertAndValidate looks the metafield up in the request context's dictionary, handles
 * foreign-key arrays itself, sends String and BigDecimal input through convertAndValidateString,
 * passes matching byte arrays through, and hands anything else to the MetafieldDictionaryValidator
 * built in the constructor. The string path picks a branch from the guessed ValidationDataType:
 * atom resolution, boolean parsing, letter-case forcing for text types, or plain string-to-value
 * conversion. One shared instance can be kept in a static field.
 */
package com.talbero.framework.zk.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryValidator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Validates and converts text from RequestContext into a serializable object
 */
public final class ZInputValidator {

  /**
   * Dictionary given at construction; convertAndValidate looks metafields up in the request
   * context's dictionary instead.
   */
  private final IMetafieldDictionary  _metafieldDictionary;
  /**
   * Built from the same dictionary; does the final validation and string-to-value conversion for
   * every non-special case.
   */
  private final IFieldValidator       _fieldValidator;

  /**
   * Set by the first getInputValidator call and reused afterwards.
   */
  private static ZInputValidator _currentInputValidator = null;

  /**
   * Returns the shared ZInputValidator, creating it on first use
   * @param inDictionary   - MetafieldDictionary to look up Metafield values for validation
   * @return               - ZInputValidator object
   */
  public static ZInputValidator getInputValidator(final IMetafieldDictionary inDictionary) {
    // Only the first call's dictionary is used; later calls get the same instance whatever
    // dictionary they pass.
    if (_currentInputValidator == null) {
      _currentInputValidator = new ZInputValidator(inDictionary);
    }
    return _currentInputValidator;
  }

  /**
   * Constructor
   * @param inDictionary     - MetafieldDictionary to look up Metafield values for validation
   */
  public ZInputValidator(final IMetafieldDictionary inDictionary) {
    _fieldValidator = new MetafieldDictionaryValidator(inDictionary);
    _metafieldDictionary = inDictionary;
  }

  /**
   * Throws a field BizViolation when the metafield is unknown; may return null, for example for
   * empty text on a typed field.
   */
  @Nullable
  public Object convertAndValidate(RequestContext inRequestContext,
                                   MetafieldId inMetafieldId,
                                   Object inFieldValue) throws BizViolation {
    IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
    Metafield metafield = mfd.findMetafield(inMetafieldId);

    if (metafield != null) {
      // Multi-valued foreign keys skip validation entirely and become an array of the same length,
      // for example {"42", "ABC"} becomes {42L, "ABC"}.
      if (metafield.isForeignKey() && Serializable[].class.equals(metafield.getValueClass())) {
        String[] inArr = (String[]) inFieldValue;
        Serializable[] valueArr = new Serializable[inArr.length];
        for (int i = 0; i < inArr.length; i++) {
          try {
            // A numeric key becomes a Long; anything that fails to parse stays as the original
            // string.
            valueArr[i] = Long.valueOf(inArr[i]);
          } catch (NumberFormatException e) {
            valueArr[i] = inArr[i];
          }
        }
        return valueArr;
      }
      // Computed only for the non-array paths; it decides the branch taken in
      // convertAndValidateString.
      ValidationDataType vdt = mfd.guessFieldValidationDataType(inMetafieldId);

      if (inFieldValue instanceof String) {
        return convertAndValidateString(inRequestContext, vdt, metafield, inMetafieldId, (String) inFieldValue);
      } else if (inFieldValue instanceof BigDecimal) {
        // toPlainString avoids exponent notation, so 1E+3 reaches the string path as "1000".
        String bigDecimalStr = ((BigDecimal) inFieldValue).toPlainString();
        return convertAndValidateString(inRequestContext, vdt, metafield, inMetafieldId, bigDecimalStr);
      } else if (byte[].class.equals(metafield.getValueClass()) && inFieldValue instanceof byte[]) {
        return inFieldValue;
      } else {
        return _fieldValidator.validateField(inMetafieldId, inFieldValue, inRequestContext);
      }
    } else {
      LOGGER.error("No Metafield found");
      throw BizViolation.createFieldViolation(
              FrameworkPropertyKeys.VALIDATION__ERROR, null, inMetafieldId);
    }
  }

  /**
   * Branch order matters: the empty check runs first, so ATOM and BOOLEAN never see an empty
   * string unless the type is UNSPECIFIED.
   */
  @Nullable
  private Object convertAndValidateString(RequestContext inRequestContext,
                                          ValidationDataType inFieldDataType,
                                          Metafield inMetafield,
                                          MetafieldId inMetafieldId,
                                          String inFieldValue) throws BizViolation {

    //If a data type is specified and there is no value, return null
    if ((!ValidationDataType.UNSPECIFIED.equals(inFieldDataType)) && StringUtils.isEmpty(inFieldValue)) {
      // Empty means null or "" here; with UNSPECIFIED an empty string falls through to
      // stringToValue.
      return null;
    }
    //Atom lookup
    if (ValidationDataType.ATOM.equals(inFieldDataType)) {
      return validateAtom(inMetafieldId, inFieldValue, inMetafield);
    }

    if (ValidationDataType.BOOLEAN.equals(inFieldDataType)) {
      return validateBoolean(inFieldValue, inMetafield, inMetafieldId);
    }
    //If field is marked as text, force to specified case
    if (inMetafield != null &&
            (ValidationDataType.ALPHA_NUMERIC_SPACE_TEXT.equals(inFieldDataType) ||
                    ValidationDataType.ALPHA_NUMERIC_TEXT.equals(inFieldDataType) ||
                    ValidationDataType.ALPHA_SPACE_TEXT.equals(inFieldDataType) ||
                    ValidationDataType.ALPHA_TEXT.equals(inFieldDataType) ||
                    ValidationDataType.FREE_TEXT.equals(inFieldDataType))) {
      // Text without a validation entry skips case forcing and falls through to stringToValue.
      if (inMetafield.getValidationEntry() != null) {
        String caseConvertedString = inFieldValue;
        LetterCase letterCase = inMetafield.getValidationEntry().getCase();
        // A case other than UPPER or LOWER leaves the text as typed.
        if (LetterCase.UPPER.equals(letterCase)) {
          caseConvertedString = inFieldValue.toUpperCase();
        } else if (LetterCase.LOWER.equals(letterCase)) {
          caseConvertedString = inFieldValue.toLowerCase();
        }
        // Text types go through validateField with the string itself instead of stringToValue.
        return _fieldValidator.validateField(inMetafieldId, caseConvertedString, inRequestContext);
      }
    }
    // Everything else, including numbers and dates, is converted by the field validator.
    Object converted = _fieldValidator.stringToValue(inMetafieldId, inFieldValue, inRequestContext);
    return converted;
  }

  /**
   * Returns Boolean.TRUE only for text starting with T, t, Y, y, X or x. So "yes" and "x" are TRUE,
   * while "1" is FALSE.
   */
  private Object validateBoolean(String inFieldValue, Metafield inMetafield, MetafieldId inMetafieldId) {
    // A value class Boolean cannot be assigned to, such as String, gets the text back unchanged.
    Class valueClass = inMetafield.getValueClass();
    if (!valueClass.isAssignableFrom(Boolean.class)) {
      return inFieldValue;
    }
    if (inFieldValue == null) {
      return Boolean.FALSE;
    }
    else if (inFieldValue.startsWith("T") || inFieldValue.startsWith("t") || inFieldValue.startsWith("Y") ||
            inFieldValue.startsWith("y") || inFieldValue.startsWith("X") || inFieldValue.startsWith("x")) {
      return Boolean.TRUE;
    }
    else {
      return Boolean.FALSE;
    }
  }

  /**
   * Resolves the field value to an atom of the metafield's value class.
   *
   * @param inMetafieldId
   * @param inFieldValue
   * @param inMetafield
   * @return
   * @throws BizViolation
   */
  @Nullable
  private Object validateAtom(MetafieldId inMetafieldId,
                              String inFieldValue,
                              Metafield inMetafield) throws BizViolation {

    Class valueClass = inMetafield.getValueClass();
    // Without a value class the raw text is returned after logging, so no atom check happens.
    if (valueClass == null) {
      LOGGER.error("Unable to find the Atom Class for '"
              + "" + "' for metafield '"
              + inMetafieldId.getFieldId() + "'");
      return inFieldValue;
    }
    //If straight string leave it alone
    if (valueClass.isAssignableFrom(String.class)) {
      // Value classes that accept a String, such as String or Object, keep the text as typed.
      return inFieldValue;
    }

    // Enum-backed atoms are resolved by AtomizedEnumUtils rather than by reflection.
    if (AtomizedEnum.class.isAssignableFrom(valueClass)) {
      org.apache.commons.lang.enums.Enum atomizedEnum = AtomizedEnumUtils.safeGetEnum(valueClass, inFieldValue);
      return atomizedEnum;
    }

    // we have a valueClass, lookup via reflection using the static lookup() method
    Atom atom;
    try {
      // getDeclaredMethod finds only a lookup(String) declared on the value class itself, not one
      // inherited from a superclass; it is invoked as a static method.
      Method lookupMethod = valueClass.getDeclaredMethod("lookup", String.class);
      atom = (Atom) lookupMethod.invoke(null, inFieldValue);
    } catch (Exception ex) {
      // A missing lookup method, a failed invocation or a result that is not an Atom all end in
      // this failure.
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CAN_NOT_RESOLVE_ATOM, null, inMetafieldId, inFieldValue);
    }
    // A lookup that finds no match returns null, reported as a value not in the list, with the
    // text and the field's database size as message arguments.
    if (atom == null) {
      throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__NOT_IN_LOV, (Throwable) null, null, inMetafieldId,
              new Object[]{inFieldValue, Integer.valueOf(inMetafield.getDbSize())});
    }
    return atom;
  }

  private static final Logger LOGGER = Logger.getLogger(ZInputValidator.class);
}
