/*
 * Runs CronExpressionValidator.validate against many fixed cron strings and checks whether each is
 * accepted or rejected. Every test method builds an expression and calls validate. A case that
 * should pass fails the test if a BizViolation is thrown, and reports that violation's key. A case
 * that should fail asserts, through containsMessageKey, that the expected ArgoPropertyKeys key
 * appears somewhere in the chain of linked violations. The expressions use seven space-separated
 * fields: minutes are the second field, hours the third, day of month the fourth and day of week
 * the sixth, and exactly one of the two day fields is '?'. suite() and main let the class run on
 * its own under the JUnit 3 text runner.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test SA rules for cron expressions
 *
 */
public class CronExpressionValidatorSaTestSuite extends TestCase {
    /**
     * The name passed to the JUnit 3 TestCase constructor selects which single test method this
     * instance runs; the TestSuite built in suite() creates one instance per test method through
     * this constructor.
     */
    public CronExpressionValidatorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * The TestSuite reflects over the class and adds every public no-argument method whose name
     * starts with "test", so the four test methods below run without being listed by hand.
     */
    public static Test suite() {
        return new TestSuite(CronExpressionValidatorSaTestSuite.class);
    }

    /**
     * Runs the suite with the console text runner and prints the results; the command-line
     * arguments are ignored.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    /**
     * Test elements in general
     */
    public void testGeneralStructure() {
        String expression = "* * * * *";
        // This is the negative-case pattern used throughout. If validate returns normally, fail
        // throws AssertionFailedError, which the BizViolation catch does not catch, so the test
        // fails. If validate throws, the catch checks the key. Five fields are expected to be
        // rejected as too few.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for too few elements. Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing for too few elements: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS));
        }        

        // Eight fields are expected to be rejected as too many. With the seven-field expressions
        // that pass further down, this brackets the accepted field count from both sides.
        expression = "* * * * * * * *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for too many elements. Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS + ". Expression: " + expression);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing for too many elements: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS));
        }

        // Without spaces the whole string is one token, so the test requires the field-count key
        // rather than a per-field error. It only checks that this key is present in the chain, so
        // other violations may be reported as well.
        expression = "*******";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for no space between elements. Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS + ". Expression: " + expression);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing for no space between elements: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS));
        }

        // Seven fields with '*' in both day of month and day of week: neither is '?', so the
        // monthday/weekday key is expected.
        expression = "* * * * * * *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for no no-value element for day of month or day of week. Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_VALUES_FOR_MONTHDAY_AND_WEEKDAY + ". Expression: " + expression);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing for no no-value element for day of month or day of week: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_VALUES_FOR_MONTHDAY_AND_WEEKDAY + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_VALUES_FOR_MONTHDAY_AND_WEEKDAY));
        }

        // The opposite conflict, with '?' in both day fields, expects the generic
        // INVALID_CRON_EXPRESSION key rather than the monthday/weekday key used for the all-'*'
        // case above.
        expression = "* * * ? * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected  . Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing for 'no-value' for day of month AND day of week: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // This is the positive-case pattern: nothing is asserted after validate, and any
        // BizViolation fails the test with its key so the rule that fired is visible. Here only
        // day of month is '?'.
        expression = "* * * ? * * *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("'no-value' for day of month. No exception expected, but there was one: " + bv.getMessageKey() + ". Expression: " + expression);
        }

        // The mirror case: '?' only in day of week, with day of month left as '*', must also
        // validate.
        expression = "* * * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("'no-value' for day of week. No exception expected, but there was one: " + bv.getMessageKey() + ". Expression: " + expression);
        }
    }


    /**
     * Test what happens if
     * - we enter lists and ranges of minutes and hours
     * - * is mixed with other values in a list
     * - minute and hour values are out of range.
     */
    public void testMinAndHours() {
        // A baseline valid expression with plain single values, minute 4 and hour 5, before lists
        // and ranges are mixed in.
        String expression = "0 4 5 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Comma-separated lists in both the minute field (4 and 50) and the hour field (2 and 20)
        // must be accepted.
        expression = "0 4,50 2,20 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Lists may mix single values and ranges: minutes 2 plus 4-50, hours 2-20 plus 23, which
        // also shows 23 is an accepted hour.
        expression = "0 2,4-50 2-20,23 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // '*' inside a comma list is rejected with the list-specific key, here with '*' in the
        // first position of the minute list.
        expression = "0 *,4 * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST));
        }

        // The same rule holds when '*' is the last list element and the field is hours rather than
        // minutes.
        expression = "0 * 4,* * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST));
        }

        // '*' combined with a range item rather than a single number is rejected with the same
        // list key.
        expression = "0 *,1-4 * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST));
        }

        // A leading minus on a minute value expects the generic INVALID_CRON_EXPRESSION key, not
        // NUMBER_EXPECTED.
        expression = "0 -1 * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 60 is rejected as a minute, while 59 is accepted later as an increment start, so the
        // accepted upper bound for minutes is 59.
        expression = "0 60 * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 'L' in the minute field expects NUMBER_EXPECTED. The day-field tests below accept 'L',
        // so it is allowed only there.
        expression = "0 L * * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // A leading minus in the hour field expects the generic key, matching the minute case.
        expression = "0 * -1 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 24 is rejected as an hour, while 23 passes in the lists above, so the accepted hour
        // range ends at 23.
        expression = "0 * 24 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 'L' in the hour field expects NUMBER_EXPECTED, as it does for minutes.
        expression = "0 * L * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // Each list element is range-checked on its own: 2 is valid but 24 still makes the whole
        // field fail with the generic key.
        expression = "0 * 2,24 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // A range whose end is out of bounds (24) expects the generic key, not the start-after-end
        // key tested next.
        expression = "0 * 2-24 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // A reversed range, 22-2, is rejected with the start-after-end key, so an hour range
        // cannot wrap past midnight (22 > 2).
        expression = "0 * 22-2 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_TIME_RANGE_START_VALUE_AFTER_END_VALUE);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_TIME_RANGE_START_VALUE_AFTER_END_VALUE + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_TIME_RANGE_START_VALUE_AFTER_END_VALUE));
        }

        // 'L' as a range end expects the generic key, unlike a lone 'L' in hours, which expects
        // NUMBER_EXPECTED.
        expression = "0 * 22-L * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Increments: */4 and start/increment
        expression = "0 */4 */5 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // An explicit numeric start with an increment is accepted: minute 0 every 4, hour 2 every
        // 5.
        expression = "0 0/4 2/5 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // Starts at the top of their ranges, minute 59 and hour 20, are still accepted, so the
        // start plus the increment does not have to stay inside the range.
        expression = "0 59/4 20/5 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // Increment items may sit in comma lists next to single values and ranges: minutes 0/29, 3
        // and 59/4; hours 1, 2/15 and 20-23.
        expression = "0 0/29,3,59/4 1,2/15,20-23 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // An hour increment of 24 is rejected with the INVALID_TIME_RANGE key, while 5 passes
        // above. The hour values 0 to 23 number 24 in all.
        expression = "0 * 2/24 * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE));
        }
        // A non-numeric increment such as 'L' expects the generic key rather than the time-range
        // key.
        expression = "0 * 2/L * * ? *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

    }


    /**
     * Test various values for valid days of month.
     */
    public void testDayOfMonthField() {
        // Valid: single day
        String expression = "* * * 1 * ? *";
        // The day-of-month tests put '?' in day of week so that only the fourth field is under
        // test; a single day 1 must pass.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Valid: list of days
        expression = "* * * 1,3,7 * ? *";
        // A comma list of days 1, 3 and 7 must be accepted.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Valid: range and single day
        expression = "* * * 1-7,10 * ? *";
        // A range plus a single day, 1-7 and 10, must be accepted, as for minutes and hours.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Invalid: * within a list
        expression = "0 * * *,3 * ? *";
        // '*' inside a day-of-month list gets the same list key as in the time fields.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST));
        }

        // Out of range (must not be 0)
        expression = "0 * * 0 * ? *";
        // Day 0 is rejected with the generic key, unlike minutes and hours, where 0 is accepted;
        // days are expected to start at 1.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Out of range (must not be 32)
        expression = "0 * * 32 * ? *";
        // Day 32 is rejected, so 31 is the highest accepted day of month.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // L for monthDay
        expression = "* * * L * ? *";
        // A lone 'L' is accepted in day of month, whereas it yields NUMBER_EXPECTED in minutes and
        // hours.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // LW for monthDay
        expression = "* * * LW * ? *";
        // 'LW' as a whole token must be accepted in day of month. The same token is rejected in
        // day of week further down.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // L with an offset for monthDay: three days before the last day
        expression = "0 0 12 L-3 * ? *";
        // 'L-3' is accepted. After 'L' the minus is read as an offset before the last day, not as
        // a range whose start would be non-numeric.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Number before L is invalid for monthDay
        expression = "0 * * 25L * ? *";
        // A number before 'L' is rejected in day of month. The weekday test accepts '5L', so this
        // form is allowed only there.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Number after L is invalid for monthDay
        expression = "0 * * L23 * ? *";
        // A number directly after 'L', without the minus offset, is rejected with the generic key.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // W after a single day is valid
        expression = "* * * 7W * ? *";
        // 'W' after a single day number, 7W, must be accepted.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // W after a range is invalid
        expression = "* * * 7-10W * ? *";
        // 'W' after a range expects NUMBER_EXPECTED, so 'W' may follow only a single number.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // W after * is invalid
        expression = "* * * *W * ? *";
        // 'W' after '*' also expects NUMBER_EXPECTED.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // # for monthDay
        expression = "* * * 7#3 * ? *";
        // '#' is rejected in day of month with the generic key; the weekday tests accept it, as in
        // 3#2.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // */4
        expression = "0 * * */4 * ? *";
        // '*' with an increment is accepted in day of month as in the time fields.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // start value with increment
        expression = "0 * * 4/5 * ? *";
        // A start day 4 with increment 5 must be accepted.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        expression = "0 * * 20/20 * ? *";
        // A start of 20 with increment 20 passes, so the start plus the increment may exceed 31
        // without error.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // test of mixing
        expression = "0 * * 1,2/15,20-23  * ? *";
        // The expression has two spaces before the month field and must still validate as seven
        // fields, so repeated spaces must not create an empty extra field.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // test of something invalid
        expression = "0 * * 1/32 * ? *";
        // An increment of 32 is rejected with the time-range key, while 20 and 15 are accepted
        // above.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE));
        }
        // L/4
        expression = "0 * * L/4 * ? *";
        // 'L' cannot take an increment; 'L/4' expects the generic key.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }
        // W and "/"
        expression = "0 * * 2W/4 * ? *";
        // 'W' followed by an increment expects the key that forbids further text after a
        // non-numeric suffix, not the generic key.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_CANT_HAVE_ADDITIONAL_INFO_AFTER);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_CANT_HAVE_ADDITIONAL_INFO_AFTER + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NON_NUMERIC_CANT_HAVE_ADDITIONAL_INFO_AFTER));
        }
    }

    /**
     * Checks the sixth field, day of week, with '?' in day of month. It covers numbers, a day
     * name, ranges, 'L', '#', increments and the suffixes allowed only here.
     */
    public void testWeekdayField() {
        String expression = "* * * ? * 1 *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // A three-letter day name may sit in a list with numbers, and a repeated value (2 here
        // alongside 1 and Tue) is not rejected.
        expression = "* * * ? * 1,Tue,2 *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // A weekday range, 2-6, must be accepted.
        expression = "* * * ? * 2-6 *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // '*' inside a weekday list gets the same list key as the other fields.
        expression = "0 * * ? * *,4 *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CHAR_WITHIN_VALUE_LIST));
        }

        // '?' inside a list expects the generic key, not the list-specific key that '*' gets.
        expression = "0 * * ? * ?,4 *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 0 instead of 1
        expression = "0 * * ? * 0 *";
        // 0 is rejected as a weekday, so weekdays are expected to start at 1.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // 8 instead of 7
        expression = "0 * * ? * 8 *";
        // 8 is rejected, so 7 is the highest accepted weekday number.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // A lone 'L' is accepted in day of week as well as in day of month.
        expression = "* * * ? * L *";
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // L after a weekday
        expression = "* * * ? * 5L *";
        // A weekday number before 'L' is accepted here, whereas '25L' is rejected in day of month.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // W not allowed
        expression = "* * * ? * LW *";
        // 'W' is rejected in day of week with its own key, even though 'LW' is accepted in day of
        // month.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_W_NOT_ALLOWED_FOR_WEEKDAY_DEFINITION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_W_NOT_ALLOWED_FOR_WEEKDAY_DEFINITION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_W_NOT_ALLOWED_FOR_WEEKDAY_DEFINITION));
        }

        // Invalid weekday before L
        expression = "0 * * ? * 8L *";
        // The number before 'L' is still range-checked: 8L fails like a plain 8.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Number after L is invalid
        expression = "0 * * ? * L5 *";
        // A number after 'L' is rejected in day of week, as in day of month.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Valid with #
        expression = "* * * ? * 3#2 *";
        // '#' with a weekday number before it and an occurrence count after it must be accepted.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }

        // Invalid number after #
        expression = "* * * ? * 3#0 *";
        // An occurrence count of 0 after '#' is rejected with the generic key.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Invalid number after #
        expression = "* * * ? * 3#6 *";
        // A count of 6 is also rejected; with 2 accepted above, the count is bounded on both
        // sides.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // Incomplete #
        expression = "* * * ? * 2# *";
        // '#' with no count after it is rejected with the generic key.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }

        // # after a range
        expression = "* * * ? * 1-3#2 *";
        // '#' after a range expects NUMBER_EXPECTED, as 'W' does after a range in day of month.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // '#' after '*' also expects NUMBER_EXPECTED.
        expression = "* * * ? * *#2 *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_NUMBER_EXPECTED));
        }

        // */4
        expression = "0 * * ? * */4 *";
        // '*' with an increment is accepted in day of week.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // start value with increment
        expression = "0 * * ? * 4/5 *";
        // A start of 4 with increment 5 must be accepted.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        expression = "0 * * ? * 7/6 *";
        // A start of 7, the last weekday, with increment 6 is accepted, so the start plus the
        // increment may run past 7.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // test of mixing
        expression = "0 * * ?  * 1,2/2,4-7 *";
        // Two spaces between '?' and the month field must again not add a field; the weekday list
        // mixes 1, 2/2 and 4-7.
        try {
            CronExpressionValidator.validate(expression);
        } catch (BizViolation bv) {
            fail("No exception expected for expression " + expression + ", but there was one: " + bv.getMessageKey());
        }
        // test of something invalid
        expression = "0 * * ? * 4/9 *";
        // An increment of 9 is rejected with the time-range key, while 6 and 5 pass above.
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_TIME_RANGE));
        }
        // A '#' item cannot also take an increment; '2#2/3' expects the generic key.
        expression = "0 * * ? * 2#2/3 *";
        try {
            CronExpressionValidator.validate(expression);
            fail("No exception, but expected for " + expression + ". Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION);
        } catch (BizViolation bv) {
            assertTrue("Expected Message missing: " + ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION + ". Expression: " + expression,
                    containsMessageKey(bv, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION));
        }
    }

    /**
     * Test if inExpectedKey is included in the inBv. (Or if it is the message of the bv)
     *
     * @param inBv          The message to look into for the inExpectedKey
     * @param inExpectedKey The key to find in the message
     * @return true if the bv contains inExpectedKey. False otherwise.
     */
    private boolean containsMessageKey(BizViolation inBv, PropertyKey inExpectedKey) {
        // Compares the head violation's key with the expected one by calling equals on
        // inExpectedKey, so a null expected key would throw NullPointerException. A match at any
        // depth returns true, so the validator may report other violations before or after the one
        // a test asserts.
        if (inExpectedKey.equals(inBv.getMessageKey())) {
            return true;
        } else {
            // Reassigns the parameter to the next linked violation and recurses once per link, so
            // the recursion depth equals the chain length. A null next violation ends the walk
            // with false.
            inBv = inBv.getNextViolation();
            if (inBv != null) {
                return containsMessageKey(inBv, inExpectedKey);
            }
            return false;
        }
    }
}
