package com.talbero.payment.utils;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryValidator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is a Utility class used by PPS framework
 * to handle common operations.
 * <br>
 *
 */
public final class PPSUtils {

    /**
     * Only static helpers; no instances are created.
     */
    private PPSUtils() {
        // ensure uninstantiable from outside the class
    }

    /**
     * A deep copy implementation.<br>
     * Works with Serializable and therefore using Java
     * serialization to perform the deep copy operation.
     * @param inSourceObj
     *            Serializable object to be copied.
     * @return
     *            The result of the deep copy operation.
     */
    public static Object deepCopy(@NotNull Object inSourceObj) {
        // Returns null if serialization or deserialization fails; the error is logged and not
        // rethrown, so callers must expect null. Every object reachable from inSourceObj must be
        // Serializable.
        Object clone = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
			try {
				// The whole object graph is written to memory and read back, so the result shares
				// no mutable state with the source.
				oos.writeObject(inSourceObj);
				// Flush before toByteArray so buffered block data is in the array the reader sees.
				oos.flush();
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
				        bos.toByteArray()));
				try {
					clone = ois.readObject();
				}
				finally {
					ois.close();
				}
			}
			finally {
				oos.close();
			}
        }
        catch (Exception e) {
        	LOGGER.error("PPSUtils:deepCopy() error: " + e.getMessage());
        } finally{
            try{
                if(bos != null){
                    bos.close();
                }
            } catch (Exception ex){
                //Just ignore. Cos, we are sorry that we can't do anything on BAOS close error
            }
        }
        return clone;
    }

    /**
     * Convert numeric to string. String is formatted as decimal number with 2
     * decimal point if required. The numeric type is taken from the metafield's value class.
     * @param inMetafieldId
     *            Metafield Id.
     * @param inNumber
     *            a numeric object or value class Double/Integer/Long.
     * @param inIgnoreFractionSeparator
     *            indicates whether fraction separator is included.
     * @param inRoundingMode
     *            follow java.math.RoundingMode definition.
     * @return string of the formatted number.
     */
    @Nullable
    public static String convertNumberToString(MetafieldId inMetafieldId, @NotNull Object inNumber, boolean inIgnoreFractionSeparator, RoundingMode inRoundingMode) {
        Metafield metaFld = Roastery.getMetafieldDictionary().findMetafield(inMetafieldId);
        // With inIgnoreFractionSeparator the value is shown in hundredths with at least three
        // digits: 12.345 with HALF_UP becomes 12.35, then 1235, shown as "1235"; 0.05 is shown as
        // "005". Otherwise 12.345 is shown as "12.35".
        DecimalFormat decFmt = new DecimalFormat((inIgnoreFractionSeparator) ? "000" : "0.00");
        String numberStr = null;

        // An unknown metafield gives null, not an exception.
        if (metaFld != null) {
            // The cast follows the metafield's value class, not the runtime type of inNumber, so a
            // mismatch throws ClassCastException.
            Class clazz = metaFld.getValueClass();
            BigDecimal decNumber;
            if (Double.class.equals(clazz)) {
                // new BigDecimal(double) keeps the exact binary value, so a double such as 1.005
                // is slightly below 1.005 and HALF_UP rounds it to 1.00.
                decNumber = new BigDecimal((Double) inNumber);
            } else if (Long.class.equals(clazz)) {
                decNumber = new BigDecimal((Long) inNumber);
            } else if (Integer.class.equals(clazz)) {
                decNumber = new BigDecimal((Integer) inNumber);
            } else {
                throw new IllegalArgumentException("inNumber: expecting a numeric data type: Double, Long, or Integer.");
            }

            // Round to cents before scaling, so the multiplied value is always a whole number of
            // hundredths.
            decNumber = decNumber.setScale(2, inRoundingMode);
            if (inIgnoreFractionSeparator) {
                decNumber = decNumber.multiply(BigDecimal.valueOf(100d));
            }

            numberStr = decFmt.format(decNumber);
        }

        return numberStr;
    }

    /**
     * Convert numeric to string. String is formatted as decimal number with 2 decimal point.
     * @param inNumber a numeric object or value class Double/Integer/Long.
     * @param inRoundingMode follow java.math.RoundingMode definition.
     * @return string of the formatted number.
     */
    @Nullable
    public static String convertNumberToString(@NotNull Object inNumber, RoundingMode inRoundingMode) {
        DecimalFormat decFmt = new DecimalFormat("0.00");
        // Uses the runtime class; Float, Short, BigDecimal and any other type are rejected with
        // IllegalArgumentException.
        Class clazz = inNumber.getClass();
        BigDecimal decNumber;
        if (Double.class.equals(clazz)) {
            decNumber = new BigDecimal((Double) inNumber);
        } else if (Long.class.equals(clazz)) {
            decNumber = new BigDecimal((Long) inNumber);
        } else if (Integer.class.equals(clazz)) {
            decNumber = new BigDecimal((Integer) inNumber);
        } else {
            throw new IllegalArgumentException("inNumber: expecting a numeric data type: Double, Long, or Integer.");
        }

        decNumber = decNumber.setScale(2, inRoundingMode);
        String numberStr = decFmt.format(decNumber);

        return numberStr;
    }

    /**
     * Convert credit card expire date 'yyyyMM' format to 'MMYY' format.
     * @param inExpDateMfId
     *            Metafield Id.
     * @param inDefaultExpDate
     *            Expiry date in 'yyyyMM' format.
     * @return expiry date in 'MMYY' format.
     * @throws com.talbero.framework.util.BizViolation exception thrown when validation failed.
     */
    public static String convertCcExpDateToMMYY(MetafieldId inExpDateMfId, String inDefaultExpDate)
            throws BizViolation {
        MetafieldDictionaryValidator validator = new MetafieldDictionaryValidator(Roastery.getMetafieldDictionary());
        // Validate first: the substrings below throw StringIndexOutOfBoundsException on text
        // shorter than six characters.
        validator.validateString(inExpDateMfId, inDefaultExpDate);
        // Characters 4 and 5 are the month and characters 2 and 3 are the last two digits of the
        // year, so yyyyMM becomes MMYY.
        return inDefaultExpDate.substring(4, 6) + inDefaultExpDate.substring(2, 4);
    }

    /**
     * Convert a date to other time zone date in date time format yyyyMMdd. TZ is converted without datetime matching.
     * @param inDateMfId
     *            Metafield Id.
     * @param inTz
     *            target TimeZone.
     * @param inDate
     *            Date to be converted.
     * @return the date formatted as yyyyMMdd in the target time zone.
     * @throws com.talbero.framework.util.BizViolation exception thrown when validation failed.
     */
    public static String extractDateNoTZ(MetafieldId inDateMfId, TimeZone inTz, Date inDate) throws BizViolation {
        // Validate inDate
        MetafieldDictionaryValidator validator = new MetafieldDictionaryValidator(Roastery.getMetafieldDictionary());
        validator.validateDate(inDateMfId, inDate);

        // Validation comparison: reject if inDate is before the current date and time.
        long now = System.currentTimeMillis();
        // Any instant earlier than the current time is rejected, including earlier today.
        if (now > inDate.getTime()) {
            throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__DATE_UNREASONABLY_LATE, null, inDateMfId, 0);
        }

        DateFormat dFmt = new SimpleDateFormat("yyyyMMdd");
        // The calendar day is taken in inTz, so it can differ from the day in the server's own
        // zone near midnight.
        dFmt.setTimeZone(inTz);

        // Finally format the date in the target TZ
        return dFmt.format(inDate.getTime());
    }

    /**
     * Helper method to format a scope descriptor from a raw scope number and related object ID.
     * @param inScope
     *            The scope number
     * @param inScopeGkey
     *            The scope object ID
     * @return A formatted string descriptor
     */
    public static String getSettingScopeAsString(Long inScope, Serializable inScopeGkey) {
        // A null scope means global level.
        if (inScope == null) {
            inScope = ScopeCoordinates.GLOBAL_LEVEL;
        }

        StringBuilder buf = new StringBuilder(40);
        EntityScoper entityScoper = (EntityScoper) Roastery.getBean("entityScoper");
        // The Long is narrowed to int for the lookup.
        String scopeLevel = entityScoper.getScopeLevelName(inScope.intValue());
        buf.append(scopeLevel);
        // The result is the level name alone, or the level name followed by '.' and the gkey text.
        if (inScopeGkey != null) {
            buf.append('.');
            buf.append(inScopeGkey.toString());
        }
        return buf.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(PPSUtils.class);

}
