/*
 * Validates a Quartz cron expression and reports each problem as a BizViolation keyed by an
 * ArgoPropertyKeys message. validate first counts the whitespace-separated fields. It then lets
 * Quartz's CronTriggerImpl parse the whole string and enforces that exactly one of day-of-month
 * and day-of-week is "?". Finally it checks each field in order from seconds to year. The
 * per-field checks return null for a valid field and a violation otherwise, so validate throws
 * only for the first failing field, wrapping that field's violation. Most field checks end in
 * checkField, which picks list, increment, range, wildcard or single-number handling from the
 * characters present and recurses through list items and increment starts.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.quartz.impl.triggers.CronTriggerImpl;

/**
 * Holds no instance state; every member is static, and validate is the only entry point that is
 * not private.
 */
public final class CronExpressionValidator {

    public static final String ROLE                 = CronExpressionValidator.class.getName();

    /**
     * Validate a Crontrigger Expression String
     *
     * @param inCronExpression The String which describes a valid Crontrigger
     * @throws BizViolation If the String is not a valid Crontrigger definition
     */
    public static void validate(String inCronExpression) throws BizViolation {

        try {
            // Number of parameters
            String[] cronParams = StringUtils.split(inCronExpression);
            // Six fields run from seconds to day-of-week, and a seventh is the year: "0 0 12 ? *
            // MON" has six tokens and passes on, while "0 12 ? * MON" has five and is rejected
            // with the count 5.
            if(cronParams.length < 6 || cronParams.length > 7) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS,null,new Long(cronParams.length));
            }
            // Exceptions by quartz
            CronTriggerImpl cronTrigger = new CronTriggerImpl();
            try {
                // Quartz parses first, so its syntax errors are reported before any of the field
                // checks below. Any ParseException other than the one matched next is rethrown and
                // reaches the outer catch, which turns it into the generic invalid-expression
                // violation.
                cronTrigger.setCronExpression(inCronExpression);
            } catch(ParseException e) {
                // The match relies on Quartz's exact message text; when it matches, the violation
                // names both day fields, tokens 3 and 5.
                if(e.getMessage().contains("Support for specifying both a day-of-week AND a day-of-month parameter is not implemented.")) {
                    throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_VALUES_FOR_MONTHDAY_AND_WEEKDAY, null, cronParams[3], cronParams[5]);
                } else {
                    throw e;
                }
            }

            // Exactly one of day-of-month and day-of-week must be "?": "?" in both positions fails
            // here, "*" in both fails on the next check, and "? * MON" passes both.
            if(cronParams[3].equals("?") && cronParams[5].equals("?")) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_DAY_OF_MONTH_AND_WEEKDAY_WITH_NO_VALUE, null);
            }
            if(!(cronParams[3].equals("?") || cronParams[5].equals("?"))) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_VALUES_FOR_MONTHDAY_AND_WEEKDAY, null,cronParams[3],cronParams[5]);
            }

            // Seconds
            BizViolation bv = checkSecondsField(cronParams[0]);
            // Fields are checked from left to right and the first failure stops validation, so a
            // bad seconds field hides any errors in later fields; the field's own violation is
            // passed into the field-specific one.
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_SECONDS_DEF,bv);
            }
            // Minutes
            bv = checkMinutesField(cronParams[1]);
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_MINUTES_DEF,bv);
            }
            // Hours
            bv = checkHoursField(cronParams[2]);
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_HOURS_DEF,bv);
            }
            // Days-of-Month
            bv = checkDayOfMonthField(cronParams[3]);
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_DAYS_OF_MONTH_DEF,bv);
            }
            // Months
            bv = checkMonthsField(cronParams[4]);
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_MONTHS_DEF,bv);
            }
            // Days-of-Week
            bv = checkDayOfWeekField(cronParams[5]);
            if(bv != null) {
                throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_WEEKDAYS_DEF,bv);
            }
            // Years (only if given)
            if(cronParams.length == 7) {
                bv = checkYearField(cronParams[6]);
                if(bv != null) {
                    throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_YEARS_DEF,bv);
                }
            }
        } catch (ParseException e) {
            throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION, e, null, null);
        }
    }

    private static BizViolation checkSecondsField(String inSecondsField) {
        // Seconds and minutes share the bound 0 to 59, and hours use 0 to 23.
        return checkField(inSecondsField,0,59);
    }

    private static BizViolation checkMinutesField(String inMinutesField) {
        return checkField(inMinutesField,0,59);
    }

    private static BizViolation checkHoursField(String inHoursField) {
        return checkField(inHoursField,0,23);
    }

    private static BizViolation checkDayOfMonthField(String inDayOfMonthField) {

        // "?" needs no range check here because validate has already enforced its pairing with
        // day-of-week.
        if("?".equals(inDayOfMonthField)) {
            return null;
        }
        // Special cases: 'L', 'W', 'LW', 'C' and combinations
        if(inDayOfMonthField.indexOf("L") >= 0) {
            // Examples: L, 1L, LW
            return checkFieldWithLetter(inDayOfMonthField, "L",1,7,-1,-1);
        } else if(inDayOfMonthField.indexOf("W") >= 0) {
            // Examples: 1W, 12W
            return checkFieldWithLetter(inDayOfMonthField, "W",1,31,-1,-1);
        } else if(inDayOfMonthField.indexOf("C") >= 0) {
            // Examples: 1C, 12C
            return checkFieldWithLetter(inDayOfMonthField, "C",1,31,-1,-1);
        } else {
            // Reached only without L, W or C, so the value is a plain number, range, increment or
            // list within 1 to 31. The letters are tested in the order L, W, C, so "LW" takes the
            // L path, where a trailing W is allowed.
            return checkField(inDayOfMonthField,1,31);
        }
    }

    /**
     * Replaces upper-case month names with numbers before the range check, so "JAN-MAR" is checked
     * as "1-3" within 1 to 12. Unlike the day-of-week field, this value is not upper-cased first,
     * so "jan" stays text and yields a number-expected violation.
     */
    private static BizViolation checkMonthsField(String inMonthsField) {
        // Map Month-names to numbers
        inMonthsField = StringUtils.replace(inMonthsField, "JAN", "1");
        inMonthsField = StringUtils.replace(inMonthsField, "FEB", "2");
        inMonthsField = StringUtils.replace(inMonthsField, "MAR", "3");
        inMonthsField = StringUtils.replace(inMonthsField, "APR", "4");
        inMonthsField = StringUtils.replace(inMonthsField, "MAY", "5");
        inMonthsField = StringUtils.replace(inMonthsField, "JUN", "6");
        inMonthsField = StringUtils.replace(inMonthsField, "JUL", "7");
        inMonthsField = StringUtils.replace(inMonthsField, "AUG", "8");
        inMonthsField = StringUtils.replace(inMonthsField, "SEP", "9");
        inMonthsField = StringUtils.replace(inMonthsField, "OCT", "10");
        inMonthsField = StringUtils.replace(inMonthsField, "NOV", "11");
        inMonthsField = StringUtils.replace(inMonthsField, "DEC", "12");
        return checkField(inMonthsField,1,12);
    }

    private static BizViolation checkDayOfWeekField(String inDayOfWeekField) {
        // Upper-casing first lets "mon" and "MON" both map to 2; the names map Sunday to 1 through
        // Saturday to 7, so "MON-FRI" is checked as "2-6".
        inDayOfWeekField = inDayOfWeekField.toUpperCase();
        // Map Weekday-Names to numbers
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "SUN", "1");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "MON", "2");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "TUE", "3");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "WED", "4");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "THU", "5");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "FRI", "6");
        inDayOfWeekField = StringUtils.replace(inDayOfWeekField, "SAT", "7");

        if("?".equals(inDayOfWeekField)) {
            return null;
        }
        // Special cases: '#', 'L', 'W' and combinations
        if(inDayOfWeekField.indexOf("W") >= 0) {
            // Because the names are mapped first, "WED" has already become "4" and does not trip
            // this W check; any remaining W is rejected before the L, C and # checks.
            return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_W_NOT_ALLOWED_FOR_WEEKDAY_DEFINITION, null, inDayOfWeekField);
        } else  if(inDayOfWeekField.indexOf("L") >= 0) {
            return checkFieldWithLetter(inDayOfWeekField, "L",1,7,-1,-1);
        } else if(inDayOfWeekField.indexOf("C") >= 0) {
            return checkFieldWithLetter(inDayOfWeekField, "C",1,7,-1,-1);
        } else if(inDayOfWeekField.indexOf("#") >= 0) {
            // "#" needs a weekday from 1 to 7 before it and an occurrence from 1 to 5 after it:
            // "FRI#3" becomes "6#3" and passes, while "6#6" fails on the 6 after the sign.
            return checkFieldWithLetter(inDayOfWeekField, "#",1,7,1,5);
        } else {
            return checkField(inDayOfWeekField,1,7);
        }
    }

    private static BizViolation checkYearField(String inYearField) {
        // Years are bounded to 1970 to 2099 inclusive.
        return checkField(inYearField,1970,2099);
    }

    /**
     * Check if the inFieldValue matches the pattern for the type given by inMinimal and inMaximal
     *
     * @param inFieldValue The field as it is defined in the Crontrigger-Expression
     * @param inMinimal The minimal value for this field
     * @param inMaximal The maximal value for this field
     * @return null if the value is valid, otherwise a BizViolation
     */
    private static BizViolation checkField(String inFieldValue,int inMinimal,int inMaximal) {

        // The first of comma, slash, hyphen and asterisk found decides the form, in that order. So
        // "1-5,10" is a list whose items then come back through this method, and "10-20/5" is an
        // increment whose start is a range.
        if(inFieldValue.indexOf(",") > -1) {
            // LIST
            BizViolation bv = checkNotAllowedValuesForLists(inFieldValue);
            if(bv != null) {
                return bv;
            }
            // Forbidden list characters have all been reported together at this point; only a list
            // free of them reaches the per-item range checks.
            return checkListField(inFieldValue,inMinimal,inMaximal);
        } else if(inFieldValue.indexOf("/") > -1) {
            // INCREMENTS
            return checkIncrementField(inFieldValue,inMinimal,inMaximal);
        } else if(inFieldValue.indexOf("-") > -1) {
            // TIME-RANGE
            //      Selection is valid if a number where
            //      startValue <= number <= endValue
            String startValue = inFieldValue.substring(0,inFieldValue.indexOf("-"));
            // Only the first hyphen splits the range, so "1-2-3" leaves "2-3" as the end value and
            // ends in a number-expected violation.
            String endValue = inFieldValue.substring(inFieldValue.indexOf("-")+1);

            BizViolation bv = checkIntValue(startValue,inMinimal,inMaximal);
            // Both endpoints are checked even when the start fails, with the end's violation put
            // at the head of the chain; for seconds, "70-80" yields two out-of-range violations.
            BizViolation bizViolation = checkIntValue(endValue,inMinimal,inMaximal);
            if(bizViolation != null) {
                bv = bizViolation.appendToChain(bv);
            }
            try {
                // Reached even when an endpoint is out of range, so "50-70" is checked for order
                // too. A non-numeric endpoint throws here, and the catch returns one
                // number-expected violation, dropping the chain built above.
                int startVal = Integer.parseInt(startValue);
                int endVal = Integer.parseInt(endValue);
                // "10-5" passes both bound checks but is rejected here because the end precedes
                // the start; equal ends such as "5-5" are allowed.
                if(endVal < startVal) {
                    bizViolation = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_TIME_RANGE_START_VALUE_AFTER_END_VALUE, null, new Long(startVal), new Long(endVal));
                    bv = bizViolation.appendToChain(bv);
                }
            } catch(NumberFormatException e) {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED, null, inFieldValue);
            }
            return (bv != null ? bv : null);
        } else if(inFieldValue.indexOf("*") != -1) {
            // ALL_TIME can be defined by an asterisk only - not mixed with other definitions
            if("*".equals(inFieldValue)) {
                // A lone "*" matches every value, while "*5" or "5*" is rejected as a combination.
                return null;
            } else {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_ANY_VALUE_CAN_NOT_BE_COMBINED, null, inFieldValue);
            }
        } else {
            // SELECTED VALUE
            //      Selection is valid if inFieldValue contains only a number which is
            //      inMinimal <= inFieldValue <= inMaximal
            return checkIntValue(inFieldValue,inMinimal,inMaximal);
        }
    }

    private static BizViolation checkNotAllowedValuesForLists(String inFieldValue) {

        // Each forbidden character found adds a violation, with the previous one passed into
        // create, so "*,L" reports both "*" and "L" in one chain.
        BizViolation bv = null;
        if(inFieldValue.indexOf("*") >= 0) {
            bv = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, bv, "*", inFieldValue);
        }
        if(inFieldValue.indexOf("L") >= 0) {
            bv = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, bv, "L", inFieldValue);
        }
        if(inFieldValue.indexOf("?") >= 0) {
            bv = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, bv, "?", inFieldValue);
        }
        if(inFieldValue.indexOf("#") >= 0) {
            bv = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, bv, "#", inFieldValue);
        }
        if(inFieldValue.indexOf("W") >= 0) {
            bv = BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, bv, "W", inFieldValue);
        }
        return bv;
    }

    private static BizViolation checkFieldWithLetter(String inValue, String inLetter, int inMinimalBefore, int inMaximalBefore,int inMinimalAfter, int inMaximalAfter) {

        // A comma is always rejected here, so letter forms never pass inside a list.
        if(inValue.indexOf(",") >= 0) {
            return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST, null, inLetter, inValue);
        }
        boolean canBeAlone = false;
        boolean canHaveIntBefore = false;
        boolean canHaveIntAfter = false;
        boolean canHaveWAfter = false;
        boolean mustHaveIntBefore = false;
        boolean mustHaveIntAfter = false;
        // The flags allow these forms. L may stand alone, may have a number before it, and may be
        // followed only by "W" or a "-" offset. W and C need a number before them and nothing after. "#" needs a
        // number on both sides.
        if("L".equals(inLetter)) {
            canBeAlone = true;
            canHaveIntBefore = true;
            canHaveIntAfter = false;
            mustHaveIntBefore = false;
            mustHaveIntAfter = false;
            canHaveWAfter = true;
        }
        if("W".equals(inLetter) || "C".equals(inLetter)) {
            canBeAlone = false;
            canHaveIntBefore = true;
            canHaveIntAfter = false;
            mustHaveIntBefore = true;
            mustHaveIntAfter = false;
        }
        if("#".equals(inLetter)) {
            canBeAlone = false;
            canHaveIntBefore = true;
            canHaveIntAfter = true;
            mustHaveIntBefore = true;
            mustHaveIntAfter = true;
        }
        String beforeLetter="";
        String afterLetter = "";

        if(inValue.indexOf(inLetter) >= 0) {
            // The value is split at the first occurrence of the letter: "15W" gives "15" before
            // and nothing after, "LW" gives nothing before and "W" after, and "6#3" gives "6" and
            // "3".
            beforeLetter = inValue.substring(0,inValue.indexOf(inLetter));
        }
        if(!inValue.endsWith(inLetter)) {
            // If the letter were absent, this would take the whole value, but the check below
            // returns before it is used.
            afterLetter = inValue.substring(inValue.indexOf(inLetter)+1);
        }

        // Nothing to check if the letter is not present
        if(!(inValue.indexOf(inLetter) >= 0)) {
            return null;
        }
        // Only 'L' may stand alone
        if(inLetter.equals(inValue)) {
            // A value made of the letter alone passes only for L, so "W", "C" or "#" alone yields
            // a requires-additional-info violation.
            if(canBeAlone) {
                return null;
            } else {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_REQUIRES_ADDITIONAL_INFO, null, inLetter);
            }
        }
        if(canHaveIntBefore) {
            if(mustHaveIntBefore) {
                // W, C and # need a number before the letter, so "#3" fails here.
                if(beforeLetter.length() == 0) {
                    return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_REQUIRES_ADDITIONAL_INFO_BEFORE, null, inLetter);
                }
            }
            // An optional number before L is still bounded; in day-of-week, "5L" must have its 5
            // within 1 to 7.
            if(beforeLetter.length() > 0) {
                BizViolation bizViolation = checkIntValue(beforeLetter, inMinimalBefore, inMaximalBefore);
                if(bizViolation != null) {
                    return bizViolation;
                }
            }
        } else {
            if(beforeLetter.length() > 0) {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_CANT_HAVE_ADDITIONAL_INFO_BEFORE, null, inLetter, inValue);
            }
        }
        // Only '#' requires a value after the letter; 'L' may be followed by 'W'
        if(canHaveIntAfter) {
            // For "#", an empty tail as in "6#" is rejected.
            if(afterLetter.length() == 0) {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_REQUIRES_ADDITIONAL_INFO_AFTER, null, inLetter);
            }
            if(afterLetter.length() > 0) {
                BizViolation bizViolation = checkIntValue(afterLetter, inMinimalAfter, inMaximalAfter);
                if(bizViolation != null) {
                    return bizViolation;
                }
            }
        } else {
            if(afterLetter.length() > 0) {
                // L followed by anything other than "W" or a "-" offset (optionally then "W") is
                // rejected, for example "L5" or "LWW".
                if(canHaveWAfter) {
                    // The pattern needs digits after the hyphen, so "L-" alone fails; "L-3" and
                    // "L-3W" pass, while for W and C any tail at all fails in the branch below.
                    if(! afterLetter.equals("W") && ! afterLetter.matches("-\\d+W?")) {
                        return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_L_CAN_ONLY_BE_FOLLOWED_BY_W, null, inLetter, afterLetter);
                    }
                } else {
                    return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_CANT_HAVE_ADDITIONAL_INFO_AFTER, null, inLetter, inValue);
                }
            }
        }
        return null;
    }

    /**
     * The step is checked against the field's upper bound. For seconds, "0/70" fails because
     * 70 > 59. A start other than "*" goes through checkField, so it may itself be a range.
     */
    private static BizViolation checkIncrementField(String inValue,int inMinimal, int inMaximal) {
        // The value is split at the first slash only, so "0/5/5" leaves "5/5" as the step, which
        // then fails as number-expected.
        String start = inValue.substring(0,inValue.indexOf("/"));
        String increment = inValue.substring(inValue.indexOf("/")+1);
        if(!"*".equals(start)) {
            BizViolation bv = checkField(start,inMinimal, inMaximal);
            // The step's lower bound is min(inMinimal, 1): 0 for seconds, minutes and hours, and 1
            // for day-of-month, months, weekdays and years, so a year step may range from 1 to
            // 2099.
            BizViolation bizViolation = checkIntValue(increment, Math.min(inMinimal, 1), inMaximal);
            if(bizViolation != null) {
                // Start and step are both checked, and their violations are chained with the
                // step's first.
                bv = bizViolation.appendToChain(bv);
            }
            return bv;
        } else {
            return checkIntValue(increment,Math.min(inMinimal, 1),inMaximal);
        }
    }

    private static BizViolation checkListField(String inValue,int inMinimal, int inMaximal) {
        // StringTokenizer skips empty tokens, so "1,,2" is checked as "1" and "2", and a trailing
        // comma adds no item.
        StringTokenizer st = new StringTokenizer(inValue,",");
        List values = new ArrayList();

        while(st.hasMoreTokens()) {
            values.add(st.nextToken());
        }
        Iterator i = values.iterator();

        while(i.hasNext()) {
            String currentValue = (String) i.next();
            // Each item goes back through checkField, so an item may be a range or an increment;
            // the first failing item's violation is returned and later items are not checked.
            BizViolation bizViolation = checkField(currentValue,inMinimal, inMaximal);
            if(bizViolation != null) {
                return bizViolation;
            }
        }
        return null;
    }

    private static BizViolation checkIntValue(String inValue,int inMinimal, int inMaximal) {
        try {
            // parseInt accepts a leading minus, so "-5" parses and then fails the inclusive bound
            // check rather than the number check.
            int val = Integer.parseInt(inValue);
            if(val >= inMinimal && val <= inMaximal) {
                return null;
            } else {
                return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE, null, new Long(inMinimal), new Long(inMaximal), inValue);
            }
        } catch(NumberFormatException e) {
            return BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED, null, inValue);
        }
    }
}
