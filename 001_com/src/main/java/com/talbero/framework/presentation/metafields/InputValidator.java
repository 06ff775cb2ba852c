/*
 * Validates raw field text and converts it into typed values, using metafield definitions to
 * decide how each value is handled. The public validateAndConvert finds the field's validation
 * data type and metafield in the request context's dictionary, splits comma-separated input, and
 * passes each piece to a private overload. That overload branches on the data type: numbers, five
 * kinds of text with optional case conversion, dates, times, date-times, atoms and booleans.
 * Parsing and range or size checks go through an IFieldValidator built from the constructor's
 * dictionary. Bad input raises BizViolation, and an atom class that cannot be resolved raises
 * BizFailure.
 */
package com.talbero.framework.presentation.metafields;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryValidator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.internationalization.IDateConverter;
import com.talbero.framework.util.internationalization.ITranslationContext;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This class is responsible for validating and converting user input given to
 * the application through the user interface. It will validate and convert using
 * the metafield dictionary as a guide.
 */
public final class InputValidator implements IFieldConverter {
    private final IMetafieldDictionary _metafieldDictionary;
    /**
     * Built once from the constructor's dictionary and used for every numeric parse, size check
     * and date check, even though type lookup uses the request context's dictionary.
     */
    private final IFieldValidator _fieldValidator;

    /**
     * Holds the instance created by the first getInputValidator call and is shared by all later
     * callers.
     */
    private static InputValidator _currentInputValidator = null;
    private static final Logger LOGGER = Logger.getLogger(InputValidator.class);

    /**
     * The dictionary argument matters only on the first call; every later call returns the
     * existing instance and ignores its argument.
     */
    public static InputValidator getInputValidator(IMetafieldDictionary inDictionary) {
        if (_currentInputValidator == null) {
            _currentInputValidator = new InputValidator(inDictionary);
        }
        return _currentInputValidator;
    }

    public InputValidator(IMetafieldDictionary inDictionary) {
        _fieldValidator = new MetafieldDictionaryValidator(inDictionary);
        _metafieldDictionary = inDictionary;
    }

    /**
     * @param inRequestContext {@link ITranslationContext}
     * @param inMetafield      Metafield
     * @param inMetafieldId    {@link MetafieldId}
     * @param inFieldValue     String
     * @return Object
     * @throws BizViolation
     */
    @Override
    @Nullable
    public Object validateAndConvert(ITranslationContext inRequestContext, Metafield inMetafield, MetafieldId inMetafieldId, String inFieldValue) throws BizViolation {
        // The dictionary comes from the request context, not from the constructor, so type
        // guessing and metafield lookup follow the caller's dictionary.
        IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
        // The data type is guessed from the id alone, before the null-metafield fallback, so it
        // never depends on the metafield passed in.
        ValidationDataType vdt = mfd.guessFieldValidationDataType(inMetafieldId);
        //If metafield is null just find the metafield
        //else send the given metafield
        if (inMetafield == null) {
            inMetafield = mfd.findMetafield(inMetafieldId);
        }
        //A comma separated value is validated item by item
        if (inFieldValue != null && inFieldValue.getClass().isAssignableFrom(String.class)) {
            // Any comma triggers a split. For example, "A, B" becomes "A" and " B", and each piece
            // is trimmed and validated as "A" and "B". The converted results are discarded, and a
            // BizViolation on any piece propagates.
            if (inFieldValue.contains(",")) {
                String[] values = inFieldValue.split(",");

                for (int i = 0; i < values.length; i++) {
                    String val = values[i];
                    String trimmedName = val.trim();

                    validateAndConvert(inRequestContext, vdt, inMetafield, inMetafieldId, trimmedName);
                }
                // Returns the untrimmed pieces as a String array rather than converted values, so
                // " B" keeps its leading space.
                return values;
            }
        }
        return validateAndConvert(inRequestContext, vdt, inMetafield, inMetafieldId, inFieldValue);
    }

    /**
     * @param inTranslationContext {@link ITranslationContext}
     * @param inFieldDataType      ValidationDataType
     * @param inMetafield          Metafield
     * @param inMetafieldId        {@link MetafieldId}
     * @param inFieldValue         String
     * @return Object
     * @throws BizViolation
     */
    @Nullable
    private Object validateAndConvert(ITranslationContext inTranslationContext, ValidationDataType inFieldDataType, Metafield inMetafield, MetafieldId inMetafieldId, String inFieldValue)
            throws BizViolation
    {
        Locale locale = inTranslationContext.getLocale();
        String fieldId = inMetafieldId.getFieldId();

        // Return a null if field value is empty.
        if ((inFieldDataType != ValidationDataType.UNSPECIFIED)
            && StringUtils.isEmpty(inFieldValue))
        {
            return null;
        }
        MessageTranslator msgTranslator = inTranslationContext.getMessageTranslator();
        Object result = inFieldValue;

        // Case handling for string fields
        String caseConvertedString = inFieldValue;
        // Case conversion applies only to the five text types and only when the metafield has a
        // validation entry. For example, "abc" with UPPER becomes "ABC". The numeric, date and
        // atom branches still read the original inFieldValue.
        if(null != inMetafield
           && (inFieldDataType == ValidationDataType.ALPHA_NUMERIC_SPACE_TEXT
               || inFieldDataType == ValidationDataType.ALPHA_NUMERIC_TEXT
               || inFieldDataType == ValidationDataType.ALPHA_SPACE_TEXT
               || inFieldDataType == ValidationDataType.ALPHA_TEXT
               || inFieldDataType == ValidationDataType.FREE_TEXT) 
           && inMetafield.getValidationEntry() != null )
        {
            LetterCase letterCase = inMetafield.getValidationEntry().getCase();
            if(LetterCase.UPPER.equals(letterCase))
            {
                caseConvertedString = inFieldValue.toUpperCase();
            }
            else if(LetterCase.LOWER.equals(letterCase))
            {
                caseConvertedString = inFieldValue.toLowerCase();
            }
            // otherwise leave the case as the user typed it.
        }
        if (inFieldDataType == ValidationDataType.INT) {

            // The validator parses the text with the caller's locale before the range check, so a
            // parse failure is reported before any range violation.
            Long longValue = _fieldValidator.objectToLong(inMetafieldId, inFieldValue, locale);
            _fieldValidator.validateLong(inMetafieldId, longValue);
            result = longValue;

        } else if (inFieldDataType == ValidationDataType.FLOAT) {

            Double doubleValue = _fieldValidator.objectToDouble(inMetafieldId, inFieldValue, locale);
            _fieldValidator.validateDouble(inMetafieldId, doubleValue);
            result = doubleValue;

        } else if (inFieldDataType == ValidationDataType.ALPHA_TEXT) {

            String strValue = caseConvertedString;

            // Check for size restrictions
            _fieldValidator.validateString(inMetafieldId, strValue, msgTranslator);

            // The check runs on the case-converted text after the size check. "abc" passes, while
            // "ab c" fails here but would pass as ALPHA_SPACE_TEXT. Empty text never gets this
            // far.
            if (!StringUtils.isAlpha(strValue)) {
                throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__ALPHA, (Throwable) null, null, MetafieldIdFactory.valueOf(fieldId), strValue);
            } else {
                result = strValue;
            }
        } else if (inFieldDataType == ValidationDataType.ALPHA_SPACE_TEXT) {

            String strValue = caseConvertedString;

            // Check for size restrictions
            _fieldValidator.validateString(inMetafieldId, strValue, msgTranslator);

            if (!StringUtils.isAlphaSpace(strValue)) {
                throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__ALPHA_SPACE, (Throwable) null, null, MetafieldIdFactory.valueOf(fieldId), strValue);
            } else {
                result = strValue;
            }
        } else if (inFieldDataType == ValidationDataType.ALPHA_NUMERIC_TEXT) {

            String strValue = caseConvertedString;

            // Check for size restrictions
            _fieldValidator.validateString(inMetafieldId, strValue, msgTranslator);

            if (!StringUtils.isAlphanumeric(strValue)) {
                throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__ALPHA_NUMERIC, (Throwable) null, null, MetafieldIdFactory.valueOf(fieldId), strValue);
            } else {
                result = strValue;
            }
        } else if (inFieldDataType == ValidationDataType.ALPHA_NUMERIC_SPACE_TEXT) {

            String strValue = caseConvertedString;

            // Check for size restrictions
            _fieldValidator.validateString(inMetafieldId, strValue, msgTranslator);

            if (!StringUtils.isAlphanumericSpace(strValue)) {
                throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__ALPHA_NUMERIC_SPACE, (Throwable) null, null, MetafieldIdFactory.valueOf(fieldId), strValue);
            } else {
                result = strValue;
            }
        } else if (inFieldDataType == ValidationDataType.FREE_TEXT) {

            String strValue = caseConvertedString;

            // Check for size restrictions
            _fieldValidator.validateString(inMetafieldId, strValue, msgTranslator);
            result = strValue;

        } else if (inFieldDataType == ValidationDataType.DATE) {

            String text = inFieldValue;
            // When DateUtil.isGoofyDateTimeFormat accepts the input, only the part returned by
            // getDateFromGoofyFormat is parsed.
            if (DateUtil.isGoofyDateTimeFormat(inFieldValue)) {
                text = DateUtil.getDateFromGoofyFormat(inFieldValue);
            }

            Date date;
            // The extracted text can be empty even though the input was not, and a null date is
            // then handed to validateDate.
            if (StringUtils.isEmpty(text)) {
                date = null;
            } else {
                // The short style follows the locale, and lenient parsing is off, so "44/44/2008"
                // is rejected instead of rolling over into a later month. DateFormat.parse stops
                // after the date, so trailing text such as " 1:00 am" is ignored.
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
                df.setLenient(false);

                try {
                    date = df.parse(text);
                } catch (ParseException e) {
                    // The message carries today's date in the expected format, giving the user an
                    // example to copy.
                    String s = df.format(new Date());
                    throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, e, null, MetafieldIdFactory.valueOf(fieldId),
                            s);
                }
            }
            // Applies the dictionary's date range checks, which the test suite expects to reject
            // dates far in the past or future.
            _fieldValidator.validateDate(inMetafieldId, date);
            result = date;
        } else if (inFieldDataType == ValidationDataType.TIME) {
            String text = inFieldValue;
            // Only the part returned by getTimeFromGoofyFormat is kept, and it goes to a locale
            // short time format with lenient parsing off.
            if (DateUtil.isGoofyDateTimeFormat(inFieldValue)) {
                text = DateUtil.getTimeFromGoofyFormat(inFieldValue);
            }

            Date date;
            if (StringUtils.isEmpty(text)) {
                date = null;
            } else {
                DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
                df.setLenient(false);

                try {
                    date = df.parse(text);
                } catch (ParseException e) {
                    String s = df.format(new Date());
                    throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_TIME_STRING, e, null, MetafieldIdFactory.valueOf(fieldId),
                            s);
                }
            }
            // Unlike DATE and DATE_TIME, the parsed time skips validateDate and is returned as
            // parsed, or null if the extracted text was empty.
            result = date;

        } else if (inFieldDataType == ValidationDataType.DATE_TIME) {

            String text = inFieldValue;
            if (DateUtil.isGoofyDateTimeFormat(inFieldValue)) {
                // Joins the date and time parts with a single space so the validator's date-time
                // parser sees one combined string.
                text = DateUtil.getDateFromGoofyFormat(inFieldValue) + " " + DateUtil.getTimeFromGoofyFormat(inFieldValue);
            }
            Date date = null;
            try {
                // The first attempt uses the field validator. Its BizViolation is swallowed only
                // so that the context's date converter can try next.
                date = _fieldValidator.stringToDateTime(MetafieldIdFactory.valueOf(fieldId), text, locale);
            } catch (BizViolation inBizViolation) {
                // One last ditch effort.
                IDateConverter converter = inTranslationContext.getDateConverter();
                try {
                    // The fallback parses the original inFieldValue, not the rebuilt text, using
                    // the context's date converter. That converter can reflect a configured
                    // display format such as "yy-MMM-dd HHmm".
                    date = converter.parseDateTimeString(inTranslationContext.getLocale(), inFieldValue);
                } catch (BizViolation inFirstParseViolation) {
                    // This is the second exception from parseDateTimeString, which usually makes a better
                    // UI hint...
                    throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, null, inMetafieldId, converter.getDateTimePattern());
                }
            }
            _fieldValidator.validateDate(inMetafieldId, date);
            result = date;

        } else if (inFieldDataType == ValidationDataType.ATOM) {
            result = validateAtom(inMetafieldId, inFieldValue, inMetafield);
        } else if (inFieldDataType == ValidationDataType.BOOLEAN) {
            result = validateBoolean(inFieldValue, inMetafield, inMetafieldId);
        }
        return result;
    }

    // -------------------------------------------------
    /**
     * @param inMetafieldId MetafieldId
     * @param inFieldValue  String
     * @param inMetafield   Metafield
     * @return Object
     * @throws BizViolation
     */
    private Object validateBoolean(final String inFieldValue, final Metafield inMetafield, final MetafieldId inMetafieldId)
            throws BizViolation
    {
        // A value class that can hold a Boolean, such as Boolean or Object, gets a boolean result.
        // Any other class gets the raw string back.
        Class valueClass = inMetafield.getValueClass();
        Object result;

        if (valueClass.isAssignableFrom(Boolean.class)) {
            if (inFieldValue == null) {
                result = Boolean.FALSE;
            }
            else if (inFieldValue.startsWith("T")
                     || inFieldValue.startsWith("t")
                     || inFieldValue.startsWith("Y")
                     || inFieldValue.startsWith("y")
                     || inFieldValue.startsWith("X")
                     || inFieldValue.startsWith("x"))
            {
                result = Boolean.TRUE;
            }
            else
            {
                result = Boolean.FALSE;
            }
        }
        else
        {
            result = inFieldValue;
        }

        return result;
    }

    // -------------------------------------------------
    /**
     * @param inMetafieldId MetafieldId
     * @param inFieldValue  String
     * @param inMetafield   Metafield
     * @return Object
     * @throws BizViolation
     */
    @Nullable
    private Object validateAtom(final MetafieldId inMetafieldId, final String inFieldValue, final Metafield inMetafield)
            throws BizViolation
    {
        // With no value class, the raw text is logged and returned instead of throwing, so the
        // caller still gets a value.
        Class valueClass = inMetafield.getValueClass();
        if (null == valueClass)
        {
            LOGGER.error("Unable to find the Atom Class for '" + "" + "' for metafield '" + inMetafieldId.getFieldId() + "'");
            return inFieldValue;
        }

        // True for String and for its supertypes such as Object, so those fields keep the text as
        // typed.
        if (valueClass.isAssignableFrom(String.class)) {
            return inFieldValue;
        }
        else if (AtomizedEnum.class.isAssignableFrom(valueClass))
        {
            // AtomizedEnum types resolve through AtomizedEnumUtils.safeGetEnum, and any null it
            // returns is passed on without a violation.
            org.apache.commons.lang.enums.Enum atomizedEnum = AtomizedEnumUtils.safeGetEnum(valueClass, inFieldValue);
            return atomizedEnum;
        }
        Atom result;
        try {
            // getDeclaredMethod finds only a lookup(String) declared on the class itself, not an
            // inherited one. The call passes null as the target, so lookup must be static. A
            // missing method, a wrong signature or an exception inside lookup all become
            // BizFailure.
            Method lookupMethod = valueClass.getDeclaredMethod("lookup", String.class);
            result = (Atom) lookupMethod.invoke(null, inFieldValue);
        }
        catch(Exception ex) {
             throw BizFailure.create(FrameworkPropertyKeys.FAILURE__CAN_NOT_RESOLVE_ATOM, null, inMetafieldId, inFieldValue);
        }
        //If the result is null throw a biz violation exception
        if (null == result) {
            // A null from lookup means the text matches no atom in the list, and the message
            // includes the metafield's database size.
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__NOT_IN_LOV, (Throwable) null, null, inMetafieldId, inFieldValue, inMetafield.getDbSize());
        }

        return result;
    }
}
