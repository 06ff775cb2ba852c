package com.talbero.framework.metafields;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import java.util.Date;
import java.util.Locale;

/**
 * Validates field values against the rules of the metafield dictionary and converts entered text
 * to field values. Each method throws a BizViolation for a value that breaks the rules.
 */
public interface IFieldValidator {

  /**
   * @return the value, converted to the value class of the field where needed
   */
  Object validateField(MetafieldId inFieldId, Object inValue) throws BizViolation;

  Object validateField(MetafieldId inFieldId, Object inValue, RequestContext inContext) throws BizViolation;

  void validateIsRequired(MetafieldId inFieldId) throws BizViolation;

  void validateString(MetafieldId inFieldId, String inString) throws BizViolation;

  void validateString(MetafieldId inFieldId, String inString, MessageTranslator inMessageTranslator) throws BizViolation;

  void validateLong(MetafieldId inFieldId, Long inLongObject) throws BizViolation;

  void validateDouble(MetafieldId inFieldId, Double inDouble) throws BizViolation;

  void validateDate(MetafieldId inFieldId, Date inDate) throws BizViolation;

  /**
   * @return the text converted to the value class of the field
   */
  Object stringToValue(MetafieldId inFieldId, String inString, RequestContext inContext) throws BizViolation;

  Long objectToLong(MetafieldId inFieldId, Object inValue, Locale inLocale) throws BizViolation;

  Double objectToDouble(MetafieldId inFieldId, Object inValue, Locale inLocale) throws BizViolation;

  Date objectToDate(MetafieldId inFieldId, Object inValue, RequestContext inContext) throws BizViolation;

  Date stringToDate(MetafieldId inFieldId, String inValue, RequestContext inContext) throws BizViolation;

  Date stringToDateTime(MetafieldId inFieldId, String inValue, Locale inLocale) throws BizViolation;
}
