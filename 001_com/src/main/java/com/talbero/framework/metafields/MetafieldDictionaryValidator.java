package com.talbero.framework.metafields;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.regexp.RegexpUtils;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;
import com.talbero.framework.util.unit.UnitUtilsBase;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Converts raw field input to typed values and checks it against the metafield dictionary's type,
 * requiredness, length, pattern and range rules. Failures are reported as BizViolation.
 */
public class MetafieldDictionaryValidator implements IFieldValidator {

	private static final Logger LOGGER = Logger.getLogger(MetafieldDictionaryValidator.class);

	protected final IMetafieldDictionary _metafieldDictionary;

	public MetafieldDictionaryValidator(IMetafieldDictionary inDictionary) {
		_metafieldDictionary = inDictionary;
	}

	@Override
    @Nullable
	public Double objectToDouble(MetafieldId inMetafieldId, Object inFieldValue, Locale inLocale) throws BizViolation {

		// Returns a Java Double wrapping the double in the Object.
		//
		// If the actual data is a Java String object, converts it from the local Java format.
		//

		// Null string case
		if (inFieldValue == null) {
			return null;
		}

		// Already double case
		if (inFieldValue instanceof Double) {
			return (Double) inFieldValue;
		}

		// Float cast
		if (inFieldValue instanceof Float) {
			return (double) (Float) inFieldValue;
		}

		// Int cast
		if (inFieldValue instanceof Integer) {
			return (double) (Integer) inFieldValue;
		}

		// Long cast
		if (inFieldValue instanceof Long) {
			// Longs beyond 2^53 lose precision, e.g. 9007199254740993L becomes 9007199254740992.0.
			return (double) (Long) inFieldValue;
		}

		// String to double case
		if (inFieldValue instanceof String) {

			// Check for blank strings
			if (CarinaUtils.isBlank((String) inFieldValue)) {
				return null;
			}

			try {
				NumberFormat nf;
				if (inLocale != null) {
					nf = NumberFormat.getNumberInstance(inLocale);
				} else {
					nf = NumberFormat.getNumberInstance();
				}

				// Text left after the leading number is rejected, so with a US locale "3.5kg" is
				// invalid. Only trailing whitespace is allowed.
				ParsePosition pos = new ParsePosition(0);
				Number number = nf.parse((String) inFieldValue, pos);
				if (number == null || pos.getIndex() < ((String) inFieldValue).trim().length()) {
					throw new ParseException((String) inFieldValue, pos.getErrorIndex());
				}
				return number.doubleValue();
			} catch (ParseException ne) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_DOUBLE_STRING, null, inMetafieldId, inFieldValue);
			}
		} else {
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_DOUBLE_OBJECT, null, inMetafieldId,
					inFieldValue);
		}
	}

	@Override
	public Long objectToLong(MetafieldId inFieldId, Object inValue, Locale inLocale) throws BizViolation {

		// Returns a Java long wrapped in a Long Object
		// String is assumed to be in the local representation but internal type conversions are ok too.

		// Handle null input
		if (inValue == null) {
			return null;
		}

		// Is it a double ?
		if (inValue instanceof Double) {
			// Narrowing truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3. Values out of
			// long range saturate to Long.MIN_VALUE or Long.MAX_VALUE.
			return ((Double) inValue).longValue();
		}

		// Is it a float ?
		if (inValue instanceof Float) {
			return ((Float) inValue).longValue();
		}

		// Is it an integer ?
		if (inValue instanceof Integer) {
			int i = (Integer) inValue;
			return (long) i;
		}

		// Is it already a long ?
		if (inValue instanceof Long) {
			return (Long) inValue;
		}

		// Date case
		if (inValue instanceof Date) {
			// A Date converts to epoch milliseconds.
			return ((Date) inValue).getTime();
		}

		// Is it a string ?
		if (inValue instanceof String) {

			String strValue = (String) inValue;

			// Check for blank strings
			if (CarinaUtils.isBlank(strValue)) {
				return null;
			}

			// Use number format to parse string
			try {
				// A Locale was given, so parse with its number format
				if (inLocale != null) {

					NumberFormat nf = NumberFormat.getNumberInstance(inLocale);
					Number number = nf.parse(strValue);
					// The fraction is dropped, so "3.7" gives 3. Without a locale, new Long("3.7")
					// below rejects the same text instead.
					return number.longValue();
				}

				// Try a plain vanilla conversion from the local string to a long integer - no special formatting
				try {
					return new Long(strValue);
				} catch (NumberFormatException ne) {
					throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING, null, inFieldId, strValue);
				}
			} catch (ParseException ne) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING, null, inFieldId, inValue);
			}
		} else {
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_LONG_OBJECT, null, inFieldId, inValue);
		}
	}

	@Nullable
	public Boolean objectToBoolean(MetafieldId inFieldId, Object inValue) throws BizViolation {

		// Handle null input
		if (inValue == null) {
			return null;
		}

		// Any object whose toString() is "true" or "false" in any letter case is accepted. Text
		// such as "yes" or "1" is a violation.
		if (Boolean.TRUE.toString().equalsIgnoreCase(inValue.toString())) {
			return Boolean.TRUE;
		} else if (Boolean.FALSE.toString().equalsIgnoreCase(inValue.toString())) {
			return Boolean.FALSE;
		} else {
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_BOOLEAN_OBJECT, null, inFieldId, inValue);
		}
	}

	@Override
    @Nullable
	public Date stringToDateTime(MetafieldId inMetafieldId, String inFieldValue, Locale inLocale) throws BizViolation {

		// Blank strings give no datetime
		if (CarinaUtils.isBlank(inFieldValue)) {
			return null;
		}

		// Try short date & short time
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, inLocale);
		df.setLenient(false);
		try {
			return df.parse(inFieldValue);
		} catch (ParseException eShort) {
			// Try medium date & medium time
			df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, inLocale);
			df.setLenient(false);
			try {
				return df.parse(inFieldValue);
			} catch (ParseException eMedium) {
				// Try long date & long time
				df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, inLocale);
				df.setLenient(false);
				try {
					return df.parse(inFieldValue);
				} catch (ParseException eLong) {
					// The error carries the current time in LONG style so the user sees an example
					// of an accepted format.
					String s = df.format(new Date());
					throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, eLong, null, inMetafieldId, s);
				}
			}
		}
	}

	@Override
    @Nullable
	public Date stringToDate(MetafieldId inMetafieldId, String inFieldValue, RequestContext inContext) throws BizViolation {

		// Note: parsing logic will not handle time that may be part of the date string.

		Locale locale = inContext != null ? inContext.getLocale() : Locale.getDefault();

		// Check for blank strings
		if (CarinaUtils.isBlank(inFieldValue)) {
			return null;

		}

		// Try short form
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
		df.setLenient(false);
		try {
			return df.parse(inFieldValue);
		} catch (ParseException eShort) {
			// Try medium form
			df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			df.setLenient(false);
			try {
				return df.parse(inFieldValue);
			} catch (ParseException eMedium) {
				// Try long form
				df = DateFormat.getDateInstance(DateFormat.LONG, locale);
				df.setLenient(false);
				try {
					return df.parse(inFieldValue);
				} catch (ParseException eLong) {
					// The error carries today's date in LONG style as an example of an accepted
					// format.
					String s = df.format(new Date());
					throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, eLong, null, inMetafieldId, s);
				}
			}
		}
	}

	@Override
    @Nullable
	public Date objectToDate(MetafieldId inMetafieldId, Object inFieldValue, RequestContext inContext) throws BizViolation {
		Date date = null;
		if (inFieldValue != null) {
			if (inFieldValue instanceof Date) {
				date = (Date) inFieldValue;
			} else if (inFieldValue instanceof String) {
				try {
					date = stringToDate(inMetafieldId, (String) inFieldValue, inContext);
				} catch (BizViolation pe) {
					// Unparseable string: log it and rethrow
					LOGGER.error("Indecipherable date sent as " + inFieldValue);
					throw pe;
				}
			} else {
				// inFieldValue is neither a Date or a String and we don't know how to parse it
				LOGGER.error("Indecipherable date sent as " + inFieldValue);
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_OBJECT, null, inMetafieldId, null,
						inFieldValue);
			}
		}

		return date;
	}

    @Nullable
	public Date objectToDateTime(MetafieldId inMetafieldId, Object inFieldValue, RequestContext inContext) throws BizViolation {
		Date date = null;
		if (inFieldValue != null) {
			if (inFieldValue instanceof Date) {
				date = (Date) inFieldValue;
			} else if (inFieldValue instanceof String) {
				try {
					Locale locale = inContext != null ? inContext.getLocale() : Locale.getDefault();
					date = stringToDateTime(inMetafieldId, (String) inFieldValue, locale);
				} catch (BizViolation pe) {
					// Unparseable string: log it and rethrow
					LOGGER.error("Indecipherable date sent as " + inFieldValue);
					throw pe;
				}
			} else {
				// inFieldValue is neither a Date or a String and we don't know how to parse it
				LOGGER.error("Indecipherable date sent as " + inFieldValue);
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_OBJECT, null, inMetafieldId, null,
						inFieldValue);
			}
		}

		return date;
	}

	@Override
    @Nullable
	public Object stringToValue(MetafieldId inFieldId, String inString, RequestContext inContext) throws BizViolation {
		if (inString == null) {
			return null;
		}

		Object result;
		IMetafieldDictionary dictionary = getMetafieldDictionary();
		Metafield entry = dictionary.findMetafield(inFieldId);
		// Fields unknown to the dictionary, or with no value class, are returned as the raw
		// string.
		if (entry == null) {
			return inString;
		}

		//noinspection unchecked
		Class clazz = entry.getValueClass();
		if (clazz == null) {
			return inString;
		}

		if (String.class.equals(clazz)) {
			result = inString;

		} else if (Long.class.equals(clazz)) {

			result = objectToLong(inFieldId, inString, inContext.getLocale());

		} else if (Boolean.class.equals(clazz)) {

			result = objectToBoolean(inFieldId, inString);

		} else if (Serializable[].class.equals(clazz)) {

			// Array-valued fields are kept as the raw string, not split.
			result = inString;

		} else if (Double.class.equals(clazz)) {

			result = objectToDouble(inFieldId, inString, inContext.getLocale());

		} else if (AbstractMeasurementUnit.class.isAssignableFrom(clazz)) {

			// Enum and unit lookups take the string as given. What an unmatched name yields is up
			// to the lookup helpers.
			result = UnitUtilsBase.lookupUnit(inString);

		} else if (org.apache.commons.lang.enums.Enum.class.isAssignableFrom(clazz)) {

			result = AtomizedEnumUtils.safeGetEnum(clazz, inString);

		} else {
			LOGGER.error("Don't know how to convert to class " + clazz.getName());
			//unknown class type -- possible software error
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__ERROR, null, inFieldId);
		}

		return result;
	}

	@Override
	public void validateString(MetafieldId inFieldId, String inString) throws BizViolation {
		this.validateString(inFieldId, inString, null);
	}

	@Override
	public void validateIsRequired(MetafieldId inFieldId) throws BizViolation {
		// Fields not in the dictionary are never required.
		Metafield mf = getMetafieldDictionary().findMetafield(inFieldId);
		if (mf == null) {
			return;
		}
		// Callers reach this only with a missing value, so any field marked required fails here.
		if (mf.isValidationRequired()) {
			// Required field has no value -- this is an error
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inFieldId);
		}
	}

	@Override
	public void validateLong(MetafieldId inFieldId, Long inLongObject) throws BizViolation {
		if (inLongObject == null) {
			// Null value -- check for field requiredness
			validateIsRequired(inFieldId);
			return;
		}

		// Check for limits string
		IValidationModel entry = getMetafieldDictionary().findValidationEntry(inFieldId);

		// No validation entry means no limits, so any non-null value passes.
		if (entry == null) {
			return;
		}

		BizViolation error = null;
		//since long comparison with getMaxValue() & getMinValue() strings is tricky
		// let's convert to a long and then compare. The validations are done
		// against the user unit, but the data is always stored in the data unit.
		// Anything coming in from the user is in the user unit, but we are comparing
		// against the data in the data unit. So the validation limits also need to be
		// converted and stored in the user unit. And for that we use the error string
		// data to construct the error message, if we have any.
		Measured measurement = getMetafieldDictionary().findMetafield(inFieldId).getMeasured();

		// Copy to new user variable if conversion is needed later.
		Long userUnitLong = inLongObject;
		// Limits are compared against inLongObject, which is in the data unit, so the comparison
		// needs no conversion. Only the numbers placed in the message are converted to the user
		// unit, so the user sees the value and limit in the unit they typed in.
		if (measurement != null) {
			// convert the userUnitLong argument object to user unit
			Double convertedInput = UnitUtils.convertTo(userUnitLong.doubleValue(),
					// This is in the data unit
					measurement.getDataUnit(),
					// But this is in the user unit
					measurement.getUserUnit());
			// longValue() truncates toward zero, so a converted 12.9 shows as 12 in the message.
			// Only the message is affected, never the comparison.
			userUnitLong = convertedInput.longValue();
		}


		String limitStr = entry.getMaxValue();
		if (limitStr != null) {
			// if the passed argument object is greater, this is an error
			if (inLongObject > Long.parseLong(limitStr)) {
				Long userUnitUpperLimit = Long.parseLong(limitStr);
				// Again, if we have any conversions for the user unit, do it now.
				if (measurement != null) {
					Double convertedUpperLimit = UnitUtils.convertTo(userUnitUpperLimit.doubleValue(), measurement.getDataUnit(),
							measurement.getUserUnit());
					userUnitUpperLimit = convertedUpperLimit.longValue();
				}
				// if there are any errors, copy the error into this one.
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, error, inFieldId,
						userUnitLong, // this one is very very impotant. we are using the user unit version
						userUnitUpperLimit // both of these objects had to be converted from the data unit
				);
			}
		}

		// now do the same thing for the min values.
		limitStr = entry.getMinValue();
		if (limitStr != null) {
			if (inLongObject < Long.parseLong(limitStr)) {
				Long userUnitLowerLimit = Long.parseLong(limitStr);
				if (measurement != null) {
					Double convertedLowerLimit = UnitUtils.convertTo(userUnitLowerLimit.doubleValue(), measurement.getDataUnit(),
							measurement.getUserUnit());
					userUnitLowerLimit = convertedLowerLimit.longValue();
				}
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, error, inFieldId,
						userUnitLong, // this one is very very impotant. we are using the user unit version
						userUnitLowerLimit // both of these objects had to be converted from the data unit
				);
			}
		}

		// Thrown only after both the max and min checks, so one failed value reports every limit
		// it breaks.
		if (error != null) {
			throw error;
		}
	}

	@Override
	public void validateDouble(MetafieldId inFieldId, Double inDouble) throws BizViolation {
		if (inDouble == null) {
			// Null value -- check for field requiredness
			validateIsRequired(inFieldId);
			return;
		}

		//Check for limits string
		IValidationModel entry = getMetafieldDictionary().findValidationEntry(inFieldId);

		if (entry == null) {
			return;
		}

		Measured measurement = getMetafieldDictionary().findMetafield(inFieldId).getMeasured();
		Double userUnitDouble = inDouble;
		// The comparisons below still use inDouble in the data unit. userUnitDouble is only for
		// the message text.
		if (measurement != null) {
			// convert the userUnitDouble argument object to user unit
			userUnitDouble = UnitUtils.convertTo(inDouble,
					// This is in the data unit
					measurement.getDataUnit(),
					// But this is in the user unit
					measurement.getUserUnit());
		}

		BizViolation error = null;
		String limitStr = entry.getMaxValue();
		if (limitStr != null) {
			// if the passed argument object is greater, this is an error
			if (inDouble > Double.parseDouble(limitStr)) {
				Double userUnitUpperLimit = Double.parseDouble(limitStr);
				// Again, if we have any conversions for the user unit, do it now.
				if (measurement != null) {
					userUnitUpperLimit = UnitUtils.convertTo(userUnitUpperLimit,
							// The data unit
							measurement.getDataUnit(),
							// The user unit
							measurement.getUserUnit());
				}
				// if there are any errors, copy the error into this one.
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, error, inFieldId,
						// this one is very very impotant. we are using the user unit version
						userUnitDouble,
						// both of these objects had to be converted from the data unit
						userUnitUpperLimit);
			}
		}

		// now do the same thing for the min values.
		limitStr = entry.getMinValue();
		if (limitStr != null) {
			if (inDouble < Double.parseDouble(limitStr)) {
				Double userUnitLowerLimit = Double.parseDouble(limitStr);
				if (measurement != null) {
					userUnitLowerLimit = UnitUtils.convertTo(userUnitLowerLimit,
							// The data unit
							measurement.getDataUnit(),
							// The user unit
							measurement.getUserUnit());
				}
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, error, inFieldId,
						// this one is very very impotant. we are using the user unit version
						userUnitDouble,
						// both of these objects had to be converted from the data unit
						userUnitLowerLimit);
			}
		}

		if (error != null) {
			throw error;
		}
	}

	@Override
	public void validateDate(MetafieldId inFieldId, Date inDate) throws BizViolation {
		if (inDate == null) {
			// Null value -- check for field requiredness
			validateIsRequired(inFieldId);
			return;
		}

		Date minDate = TimeUtils.EARLIEST_REASONABLE_DATE;
		Date maxDate = TimeUtils.LATEST_REASONABLE_DATE;
		// Check for min and max date for a reasonable data range
		if (minDate.compareTo(inDate) >= 0) {
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__DATE_UNREASONABLY_EARLY, null, inFieldId, 99l);
		}
		if (maxDate.compareTo(inDate) < 0) {
			throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__DATE_UNREASONABLY_LATE, null, inFieldId, 99l);
		}
	}

	@Override
    @Nullable
	public Object validateField(MetafieldId inFieldId, Object inValue) throws BizViolation {
		return validateField(inFieldId, inValue, null);

	}

	@Override
    @Nullable
	public Object validateField(MetafieldId inFieldId, Object inValue, RequestContext inContext) throws BizViolation {
		Metafield fieldEntry = getMetafieldDictionary().findMetafield(inFieldId);
		LOGGER.info("validateField: field = " + inFieldId + " value = " + inValue + " entry = " + fieldEntry);

		// Unmapped field
		if (fieldEntry == null) {
			LOGGER.info("validateField: field = " + inFieldId + " not found in dictionary. Value returned.");
			return inValue;
		}

		// An empty string counts as missing, just like null. Key fields skip the required check
		// here and return their empty value as is.
		if ((inValue == null) || ((inValue instanceof String) && (((String) inValue).isEmpty()))) {
			if ((fieldEntry.isValidationRequired()) && (!fieldEntry.isForeignKey() && !fieldEntry.isPrimaryKey())) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inFieldId, null);
			} else {
				return inValue;
			}
		}

		// Foreign keys are not validated
		if (fieldEntry.isForeignKey()) {
			return inValue;
		}

		//Get Validation Type
		ValidationDataType vdt = getMetafieldDictionary().findFieldValidationDataType(inFieldId);
		MessageTranslator msgTranslator = inContext == null ? null : inContext.getMessageTranslator();
		Object result;
		// For an array, each element is converted and range-checked, but the original array is
		// returned unconverted. A single value returns the converted Long instead.
		if (vdt == ValidationDataType.INT) {
			// Integer
			if (inValue instanceof Object[]) {
                for (Object value : (Object[]) inValue) {
                    Object obj = value;
                    // A null locale makes objectToLong use plain Long parsing, so grouped input
                    // such as "1,000" is rejected here.
                    Long longValue = objectToLong(inFieldId, obj, null);
                    validateLong(inFieldId, longValue);
                }
				result = inValue;
			} else {
				Long longValue = objectToLong(inFieldId, inValue, null);
				validateLong(inFieldId, longValue);
				result = longValue;
			}

		} else if (vdt == ValidationDataType.FLOAT) {
			// Float
			if (inValue instanceof Object[]) {
                for (Object value : (Object[]) inValue) {
                    Object obj = value;
                    // A null locale makes objectToDouble parse with the JVM default locale's
                    // number format.
                    Double d = objectToDouble(inFieldId, obj, null);
                    validateDouble(inFieldId, d);
                }
				result = inValue;
			} else {
				Double d = objectToDouble(inFieldId, inValue, null);
				validateDouble(inFieldId, d);
				result = d;
			}

		} else if (vdt == ValidationDataType.ALPHA_TEXT) {
			// validateString runs first, so a length or pattern violation is thrown before the
			// character-class check is reached.
			String strValue = inValue.toString();
			validateString(inFieldId, strValue, msgTranslator);
			if (!StringUtils.isAlpha(strValue)) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__ALPHA, null, inFieldId, null, strValue);
			}
			result = strValue;
		} else if (vdt == ValidationDataType.ALPHA_SPACE_TEXT) {
			String strValue = inValue.toString();
			validateString(inFieldId, strValue, msgTranslator);
			if (!StringUtils.isAlphaSpace(strValue)) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__ALPHA_SPACE, null, inFieldId, null, strValue);
			}
			result = strValue;
		} else if (vdt == ValidationDataType.ALPHA_NUMERIC_TEXT) {
			String strValue = inValue.toString();
			validateString(inFieldId, strValue, msgTranslator);
			if (!StringUtils.isAlphanumeric(strValue)) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__ALPHA_NUMERIC, null, inFieldId, null, strValue);
			}
			result = strValue;
		} else if (vdt == ValidationDataType.ALPHA_NUMERIC_SPACE_TEXT) {
			String strValue = inValue.toString();
			validateString(inFieldId, strValue, msgTranslator);
			if (!StringUtils.isAlphanumericSpace(strValue)) {
				throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__ALPHA_NUMERIC_SPACE, null, inFieldId, null, strValue);
			}
			result = strValue;

		} else if (vdt == ValidationDataType.FREE_TEXT) {
			// String
			if (inValue instanceof Object[]) {
                for (Object value : (Object[]) inValue) {
                    String strValue = value.toString();
                    validateString(inFieldId, strValue, msgTranslator);
                }
			} else {
				String strValue = inValue.toString();
				validateString(inFieldId, strValue, msgTranslator);
			}
			result = (inValue instanceof Object[]) ? inValue : inValue.toString();

		} else if (vdt == ValidationDataType.DATE) {
			// Date

			Date date = objectToDate(inFieldId, inValue, inContext);

			// If the string was unparseable, objectToDate logged it and threw an invalid-date
			// violation.
			validateDate(inFieldId, date);
			result = date;

		} else if (vdt == ValidationDataType.DATE_TIME) {
			// Date and time

			Date date = objectToDateTime(inFieldId, inValue, inContext);

			validateDate(inFieldId, date);
			result = date;

		} else {
			// Unrecognised validation types are returned unchanged and unvalidated.
			result = inValue;
		}

		return result;
	}

	/**
	 * A null string passes. Length and pattern violations are collected and thrown together at the
	 * end.
	 */
	@Override
	public void validateString(MetafieldId inFieldId, String inString, MessageTranslator inMessageTranslator) throws BizViolation {

		// If the user didn't put in a string, don't validate it.
		if (inString == null) {
			return;
		}
		// The database column size is checked before the validation entry lookup, so it applies
		// even to fields with no entry. It throws at once rather than joining the chain.
		validateDbSize(inFieldId, inString);
		BizViolation error = null;

		// Get the validation entry
		IValidationModel entry = getMetafieldDictionary().findValidationEntry(inFieldId);

		if (entry == null) {
			return;
		}

		int maxLength = entry.getMaxLength();
		// -1 means no maximum. The same convention holds for minLength and dbSize.
		if (maxLength != -1) {
			if (inString.length() > maxLength) {
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG, error, inFieldId, inString,
						maxLength);
			}
		}

		int minLength = entry.getMinLength();
		if (minLength != -1) {
			if (inString.length() < minLength) {
				error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__STRING_TOO_SHORT, error, inFieldId, inString,
						minLength);
			}
		}

		// And the pattern
		// The pattern is a regex. Test the string against the regex and if it matches,
		// we are ok. If it doesn't match and no special message is given, flag that.
		// If it doesn't match and a special message is given; flag that (parametrized with the string).
		String strPattern = entry.getPattern();

		if (strPattern != null) {
			// If the string does not match the pattern...
			if (!RegexpUtils.matchesExpression(strPattern, inString)) {
				String alternatePatternErrorMsg = entry.getAlternatePatternErrorMsg();
				// Is there an alternate error message to use instead?
				if (alternatePatternErrorMsg != null) {
					// use a key first, as a message
					PropertyKey pKey = PropertyKeyFactory.valueOf(alternatePatternErrorMsg.toString());
					// With a translator, a field-specific key
					// "fields.<fieldId>.validation.pattern.errorMsg" wins when a message exists
					// for it. Otherwise the alternate message text is used as the key.
					if (inMessageTranslator != null) {
						// If we are operating with a message translator, we can test the message availability
						// otherwise, just add the violation with the expectation it is properly translated later.
						PropertyKey msgKey = PropertyKeyFactory.valueOf(String.format("fields.%s.validation.pattern.errorMsg",
								inFieldId.getFieldId()));
						if (inMessageTranslator.isMessageAvailable(msgKey)) {
							pKey = msgKey;
						}
						String aMsg = inMessageTranslator.getMessage(pKey);
						// If the looked-up text comes back equal to the raw alternate string, that
						// string is looked up again as a key. Only then is the translated text put
						// in the violation.
						if (alternatePatternErrorMsg.equals(aMsg)) {
							aMsg = inMessageTranslator.getMessage(PropertyKeyFactory.valueOf(alternatePatternErrorMsg));
						}

						// no need to translate : at this point we have the translations already
						// Look, if you must play with this code, ensure that if a message isn't found in translation,
						// it doesn't get tossed around to VALIDATION_PATTERN_ALTERNATE_ERROR_MSG, or you WILL lose the translation
						// for it.
						error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__PATTERN_ALTERNATE_ERROR_MSG, error,
								inFieldId, inString, aMsg);
					} else {
						// No Message Translator - use the alternatePatternErrorMsg as a key
						error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__PATTERN_ALTERNATE_ERROR_MSG, error,
								inFieldId, inString, "");
						// Without a translator, the generic violation gets an empty detail. A
						// violation keyed by the alternate message is chained with it so the text
						// can be translated later.
						BizViolation alternateError = BizViolation.createFieldViolation(pKey, null, inFieldId);
						error = alternateError.appendToChain(error);
					}
				} else {
					error = BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__PATTERN, error, inFieldId, inString,
							strPattern);
				}
			}
		}

		// Throw a nested bombshell if there was one.
		if (error != null) {
			throw error;
		}
	}

	/**
	 * The dictionary is fixed at construction. Every lookup in this class goes through it.
	 */
	private IMetafieldDictionary getMetafieldDictionary() {
		return _metafieldDictionary;
	}

	private void validateDbSize(MetafieldId inMetafieldId, String inFieldValue) throws BizViolation {
		Metafield metafield = _metafieldDictionary.findMetafield(inMetafieldId);
		validateDbSize(inMetafieldId, metafield, inFieldValue);
	}

	private static void validateDbSize(MetafieldId inMetafieldId, Metafield inMetafield, String inFieldValue) throws BizViolation {
		// An unknown field, a null value or a dbSize of -1 skips the check. Length is counted in
		// Java chars.
		if (inMetafield != null) {
			int dbSize = inMetafield.getDbSize();
			if ((inFieldValue != null) && (dbSize != -1)) {
				if (inFieldValue.length() > dbSize) {
					throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG, null, inMetafieldId,
							inFieldValue, dbSize);
				}
			}
		}
	}

}
