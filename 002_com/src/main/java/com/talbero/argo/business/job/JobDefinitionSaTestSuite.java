/*
 * Checks, as a JUnit 3 test case, how a job definition turns its scheduling fields into cron
 * expression text. It also checks which fields each frequency requires, which fields survive when
 * a frequency is applied, and that a job whose scheduling throws is not reported as scheduled. The
 * tests share the static helper setAllJobDefinitionFields, which writes every scheduling field in
 * one call, so each scenario starts from a known full state; the test then switches the frequency
 * and inspects the result. A nested subclass supplies the abstract members with fixed values so
 * that the abstract definition can be built directly. Only testIsJobScheduled opens Hibernate
 * sessions and looks up the job manager bean, and it makes its checks only inside an hour window
 * in the thread user's time zone.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.portal.job.AbstractJob;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * Each public no-argument method whose name starts with "test" is a separate case, and JUnit runs
 * each one on a fresh instance, so the cases share no instance state; only the static logger and
 * helpers are common.
 */
public class JobDefinitionSaTestSuite extends BaseArgoTestCase {

    /**
     * Standard ctor.
     * @param inS name.
     */
    public JobDefinitionSaTestSuite(String inS) {
        // JUnit 3 uses this name to pick the single test method that this instance runs.
        super(inS);
    }

    /**
     * Test suite definition.
     * @return suite.
     */
    public static Test suite() {
        // Building the suite from the class makes JUnit collect every public void method starting
        // with "test" by reflection, so a new case needs no registration here.
        return new TestSuite(JobDefinitionSaTestSuite.class);
    }

    /**
     * Runs the test suite.
     * @param inArgs command line args.
     */
    public static void main(String[] inArgs) {
        // Runs the suite with the console runner, so the class can be started without a build tool
        // or IDE.
        junit.textui.TestRunner.run(suite());
    }

    /**
     * Drives one definition through every frequency and compares the text that
     * createCronExpression returns. The expected strings use seven space-separated fields in the
     * order seconds, minutes, hours, day of month, month, day of week, year, and several
     * expressions are joined with ";". Later steps change single fields on the same object, so
     * each expectation depends on all the steps before it; reordering them changes the results.
     */
    public void testCreateCronExpression() {
        AbstractJobDefinition def = new MockJobDefinition();
        // A sorted set keeps the days in ascending order, which is why 4 always appears before 9
        // in the expected text.
        TreeSet<Long> days = new TreeSet<Long>();
        days.add(4L);
        days.add(9L);
        // The weekday set is sorted as well, so its iteration order, and with it the order of the
        // joined expressions, is fixed for the assertions below.
        TreeSet<WeekdayEnum> weekday = new TreeSet<WeekdayEnum>();
        weekday.add(WeekdayEnum.W3_WEDNESDAY);
        weekday.add(WeekdayEnum.W6_SATURDAY);
        String description = "description";
        String errorReceiver = "leela";
        String expression = "expression";
        String hours = "2-5";
        String id = "leeJob";
        // Every flag starts out true, so the first BY_DAY_OF_MONTH check sees last-day and
        // closest-workday together and the later steps switch them off one at a time.
        Boolean lastDayOfMonth = Boolean.TRUE;
        Boolean clustered = Boolean.TRUE;
        Boolean closestWorkday = Boolean.TRUE;
        // Occurrence 5 sits alongside the last-weekday flag here; the BY_DAY_OF_WEEK steps below
        // show which of the two wins.
        Long onWeekdayOccurance = 5L;
        Boolean onLastDefinedWeekdayOfMonth = Boolean.TRUE;
        // Both dates are small epoch-millisecond values: 3000000 ms is 50 minutes and 5000000 ms
        // is about 83 minutes after the epoch. Any distinct non-null dates would serve here.
        Date lifeStartDate = new Date(3000000L);
        Date lifeEndDate = new Date(5000000L);
        String messageReceiver = "leeloo";
        String minutes = "2,6";
        // The repeat count and the three intervals are all non-null, so any interval a frequency
        // ignores shows up as missing from the expected text rather than as a null field.
        Long repeatCount = 666L;
        Long repeatIntervalMin = 1L;
        Long repeatIntervalHour = 2L;
        Long repeatIntervalDay = 3L;


        // The helper leaves the frequency unset, so it is set explicitly right after this call.
        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);
        // ON_DEMAND, CRON_EXPRESSION and BY_REPEAT_COUNT are all expected to yield null even
        // though every calendar field is filled. For these three frequencies the generator output
        // is therefore not the source of the schedule.
        def.setJobdefFrequency(JobFrequencyEnum.ON_DEMAND);
        String retVal = def.createCronExpression();
        assertNull("For frequency ON_DEMAND no expression should be generated", retVal);

        def.setJobdefFrequency(JobFrequencyEnum.CRON_EXPRESSION);
        retVal = def.createCronExpression();
        assertNull("For frequency CRON_EXPRESSION no expression should be generated", retVal);

        def.setJobdefFrequency(JobFrequencyEnum.BY_REPEAT_COUNT);
        retVal = def.createCronExpression();
        assertNull("For frequency BY_REPEAT_COUNT no expression should be generated", retVal);

        def.setJobdefFrequency(JobFrequencyEnum.DAILY);
        retVal = def.createCronExpression();
        assertNotNull("For frequency DAILY the expression should not be null", retVal);
        // Traced: seconds are fixed at 0; minutes "2,6" with minute interval 1 become "2/1,6/1",
        // each listed minute getting the interval suffix; hours "2-5" with hour interval 2 become
        // "2-5/2". Day of month and month are "*", day of week is "?" and year is "*", so the day
        // interval of 3 is not used for DAILY.
        assertEquals("Wrong cron expression generated for DAILY frequency", "0 2/1,6/1 2-5/2 * * ? *", retVal);

        def.setJobdefFrequency(JobFrequencyEnum.BY_DAY_OF_MONTH);
        retVal = def.createCronExpression();
        // With both the last-day and closest-workday flags set, the result holds three
        // expressions: "LW" for the last workday of the month, then "4W" and "9W", one per listed
        // day. Each "W" day gets its own expression, and the day interval is left out of all
        // three.
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 LW * ? *;0 2/1,6/1 2-5/2 4W * ? *;0 2/1,6/1 2-5/2 9W * ? *", retVal);

        def.setJobdefIsOnClosestWorkday(Boolean.FALSE);
        retVal = def.createCronExpression();
        // With closest-workday off, the last day becomes plain "L" in its own expression. The
        // listed days collapse into a single list in which every day carries the day interval: 4
        // and 9 with interval 3 give "4/3,9/3".
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 L * ? *;0 2/1,6/1 2-5/2 4/3,9/3 * ? *", retVal);

        def.setJobdefIsAtLastDayOfMonth(Boolean.FALSE);
        retVal = def.createCronExpression();
        // With both flags off, only the interval-suffixed day list remains, in one expression.
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 4/3,9/3 * ? *", retVal);

        def.setJobdefDaysOfMonth(null);
        retVal = def.createCronExpression();
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 */3 * ? *", retVal);

        def.setJobdefIsOnClosestWorkday(Boolean.TRUE);
        retVal = def.createCronExpression();
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 */3W * ? *", retVal);

        def.setJobdefIsAtLastDayOfMonth(Boolean.TRUE);
        retVal = def.createCronExpression();
        // The last-day flag takes over the day field entirely: the result is the single expression
        // "LW", and neither the day interval nor the wildcard appears.
        assertEquals("Wrong cron expression generated for BY_DAY_OF_MONTH frequency", "0 2/1,6/1 2-5/2 LW * ? *", retVal);


        // A refill is needed because the steps above nulled the day set and flipped flags. The
        // frequency is not touched by the helper, so it stays BY_DAY_OF_MONTH until the next line
        // changes it.
        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
        closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
        messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);

        def.setJobdefFrequency(JobFrequencyEnum.BY_DAY_OF_WEEK);
        retVal = def.createCronExpression();
        // Wednesday maps to 4 and Saturday to 7 in the day-of-week field, where Sunday is 1. With
        // occurrence 5 and the last-weekday flag both set, each weekday gets its own expression
        // ending in "L", and the expressions are joined by ";".
        assertEquals("Wrong cron expression generated for BY_WEEKDAY frequency", "0 2/1,6/1 2-5/2 ? * 4L *;0 2/1,6/1 2-5/2 ? * 7L *", retVal);
        // Clearing the occurrence leaves the output unchanged, so the last-weekday flag alone
        // decides the "L" form.
        def.setJobdefIsOnDefinedWeekdayOccuranceOfMonth(null);
        retVal = def.createCronExpression();
        assertEquals("Wrong cron expression generated for BY_WEEKDAY frequency", "0 2/1,6/1 2-5/2 ? * 4L *;0 2/1,6/1 2-5/2 ? * 7L *", retVal);
        // With both the flag and the occurrence off, the weekdays merge into one expression with
        // the list "4,7".
        def.setJobdefIsOnLastDefinedWeekdayOfMonth(Boolean.FALSE);
        retVal = def.createCronExpression();
        assertEquals("Wrong cron expression generated for BY_WEEKDAY frequency", "0 2/1,6/1 2-5/2 ? * 4,7 *", retVal);
        // With the flag off and occurrence 5, each weekday gets its own expression using "#":
        // "4#5" is the fifth Wednesday and "7#5" the fifth Saturday of the month.
        def.setJobdefIsOnDefinedWeekdayOccuranceOfMonth(5L);
        retVal = def.createCronExpression();
        assertEquals("Wrong cron expression generated for BY_WEEKDAY frequency", "0 2/1,6/1 2-5/2 ? * 4#5 *;0 2/1,6/1 2-5/2 ? * 7#5 *", retVal);
    }

    /**
     * validateFieldsForFrequency returns null when the fields fit the frequency, or otherwise a
     * BizViolation whose message key names the broken rule; every call here passes null as the
     * argument. As in the cron test, each step edits one field on the same object, so the order of
     * the steps matters.
     */
    public void testRequiredFieldForFrequencyValidation() {
        AbstractJobDefinition def = new MockJobDefinition();
        // Hours and life start date are cleared first, so the null results for ON_DEMAND and DAILY
        // show that neither field is required by those frequencies.
        def.setJobdefHours(null);
        def.setJobdefLifeStartDate(null);


        def.setJobdefFrequency(JobFrequencyEnum.ON_DEMAND);
        BizViolation violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'on demand', since no required fields needed", violation);

        def.setJobdefFrequency(JobFrequencyEnum.DAILY);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'once a day', since no required fields needed", violation);

        def.setJobdefFrequency(JobFrequencyEnum.BY_REPEAT_COUNT);
        violation = def.validateFieldsForFrequency(null);
        // The key for this case differs from the weekday one below: BY_REPEAT_COUNT is satisfied
        // by any one of several interval fields rather than by one fixed field.
        assertEquals("missing violation for frequency 'by repeat count' and missing repeat interval field", ArgoPropertyKeys.JOB_REQUIRED_OR_FIELD_FOR_FREQUENCY_MISSING, violation.getMessageKey());

        // A minute interval alone is enough to pass; it is nulled again right after so that it
        // cannot affect the later frequencies.
        def.setJobdefRepeatIntervalMin(1L);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'by repeat count' and present field repeat interval field", violation);
        def.setJobdefRepeatIntervalMin(null);

        def.setJobdefFrequency(JobFrequencyEnum.BY_DAY_OF_WEEK);
        violation = def.validateFieldsForFrequency(null);
        // BY_DAY_OF_WEEK requires weekdays; a null set is reported with
        // JOB_REQUIRED_FIELD_FOR_FREQUENCY_MISSING.
        assertEquals("missing violation for frequency 'at specific week days' and missing weekdays (null set)", ArgoPropertyKeys.JOB_REQUIRED_FIELD_FOR_FREQUENCY_MISSING, violation.getMessageKey());

        Set<String> weekdays = new HashSet<String>();
        def.setJobdefWeekdays(weekdays);
        violation = def.validateFieldsForFrequency(null);
        // An empty set is treated the same as null, so the rule checks for content, not just for
        // presence.
        assertEquals("missing violation for frequency 'at specific week days' and missing weekdays (empty set)", ArgoPropertyKeys.JOB_REQUIRED_FIELD_FOR_FREQUENCY_MISSING, violation.getMessageKey());

        // The weekday is stored as its key string, not as the enum constant that the cron test
        // uses.
        weekdays.add(WeekdayEnum.W1_MONDAY.getKey());
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific week days' and non empty weekdays set",violation);

        def.setJobdefIsOnLastDefinedWeekdayOfMonth(Boolean.TRUE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific week days', definded weekday and flag isOnLastDefinedWeekdayOfMonth set to true", violation);

        // Setting both last-weekday-of-month and a concrete occurrence (2) is a conflict, reported
        // under its own key.
        def.setJobdefIsOnDefinedWeekdayOccuranceOfMonth(2L);
        violation = def.validateFieldsForFrequency(null);
        assertEquals("missing violation for frequency 'at specific week days', definded weekday, flag isOnLastDefinedWeekdayOfMonth set to true AND " +
                " WeekdayOccuranceOfMonth != null", ArgoPropertyKeys.JOB_LAST_WEEKDAY_OF_MONTH_WITH_MORE_NON_NULL_OCCURANCE_IN_MONTH, violation.getMessageKey());

        // With the last-weekday flag off, the occurrence on its own is valid.
        def.setJobdefIsOnLastDefinedWeekdayOfMonth(Boolean.FALSE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific week days', definded weekday and WeekdayOccuranceOfMonth != null", violation);


        def.setJobdefIsOnDefinedWeekdayOccuranceOfMonth(null);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'by weekday' and checked onLastDefinedWeekdayOfMonthchecked", violation);

        // Weekdays are cleared so the day-of-month checks below are not affected by leftover
        // weekday data.
        def.setJobdefWeekdays(null);
        def.setJobdefFrequency(JobFrequencyEnum.BY_DAY_OF_MONTH);
        violation = def.validateFieldsForFrequency(null);
        // Unlike BY_DAY_OF_WEEK, BY_DAY_OF_MONTH accepts a null or an empty day set without a
        // violation.
        assertNull("No violation expected for frequency 'at specifiec days of month' and missing day of month (null set)", violation);

        Set<Long> monthDay = new HashSet<Long>();
        def.setJobdefDaysOfMonth(monthDay);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specifiec days of month' and missing day of month (empty set)", violation);

        monthDay.add(5L);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific days of month' and non empty day of month set",violation);

        def.setJobdefIsAtLastDayOfMonth(Boolean.TRUE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific days of month' and checked JobdefIsAtLastDayOfMonth",violation);

        def.setJobdefIsOnClosestWorkday(Boolean.TRUE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'by day of month' and checked fields JobdefIsAtLastDayOfMonth and "+
                           " JobdefIsOnClosestWorkday",violation);

        def.setJobdefIsAtLastDayOfMonth(Boolean.FALSE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific days of month', defined days and checked JobdefIsOnClosestWorkday",violation);

        def.setJobdefDaysOfMonth(null);
        violation = def.validateFieldsForFrequency(null);
        // Closest-workday with no days and no last-day flag leaves nothing to move to a workday,
        // so JOB_CLOSEST_WORKDAY_REQUIRES_DAY_OF_MONTH is expected.
        assertEquals("missing violation for frequency 'at specifiec days of month', no days defined but JobdefIsOnClosestWorkday = true",
                     ArgoPropertyKeys.JOB_CLOSEST_WORKDAY_REQUIRES_DAY_OF_MONTH, violation.getMessageKey());

        // The last-day flag supplies a day for closest-workday to act on, so the same state minus
        // the missing days now passes.
        def.setJobdefIsAtLastDayOfMonth(Boolean.TRUE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific days of month', no days defined, JobdefIsOnClosestWorkday = true AND " +
                           " JobdefIsAtLastDayOfMonth = true",violation);

        def.setJobdefIsOnClosestWorkday(Boolean.FALSE);
        violation = def.validateFieldsForFrequency(null);
        assertNull("No violation expected for frequency 'at specific days of month', no days defined, JobdefIsAtLastDayOfMonth = true",violation);
    }

    /**
     * Uses the concrete ReportingJobDefinition. It first checks that every setter round-trips
     * through its getter, then applies clearUnneededSchedulingFields once per frequency. Each
     * block refills all fields beforehand and then states which ones the frequency keeps, resets
     * or nulls; fields unrelated to scheduling, such as description, id, receivers and clustered,
     * are expected to survive every clear.
     */
    public void testClearUnneededSchedulingFields() {
        AbstractJobDefinition def = new ReportingJobDefinition();
        // Days are strings here but Longs in the cron test; the helper takes a raw Set, so both
        // compile.
        TreeSet<String> days = new TreeSet<String>();
        days.add("4");
        days.add("9");
        TreeSet<WeekdayEnum> weekday = new TreeSet<WeekdayEnum>();
        weekday.add(WeekdayEnum.W3_WEDNESDAY);
        String description = "description";
        String errorReceiver = "leela";
        String expression = "expression";
        String hours = "2-5";
        String id = "leeJob";
        Boolean lastDayOfMonth = Boolean.TRUE;
        Boolean clustered = Boolean.TRUE;
        Boolean closestWorkday = Boolean.TRUE;
        Long onWeekdayOccurance = 5L;
        Boolean onLastDefinedWeekdayOfMonth = Boolean.TRUE;
        Date lifeStartDate = new Date(3000000L);
        Date lifeEndDate = new Date(5000000L);
        String messageReceiver = "leeloo";
        String minutes = "2,6";
        Long repeatCount = 666L;
        Long repeatIntervalMin = 1L;
        Long repeatIntervalHour = 2L;
        Long repeatIntervalDay = 3L;


        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", expression, def.getJobdefExpression());
        assertEquals("wrong value for field hours", hours, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", lastDayOfMonth, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", closestWorkday, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", onLastDefinedWeekdayOfMonth, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", onWeekdayOccurance, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", lifeEndDate, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", minutes, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", repeatCount, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", repeatIntervalMin, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", repeatIntervalHour, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", repeatIntervalDay, def.getJobdefRepeatIntervalDay());
        // No frequency has been set yet, so the definition is expected to report ON_DEMAND as its
        // default.
        assertEquals("wrong value for field frequency with default", JobFrequencyEnum.ON_DEMAND, def.getJobdefFrequency());
        assertNotNull("Null weekdays", def.getJobdefWeekdays());
        assertNotNull("Null daysOfMonth", def.getJobdefDaysOfMonth());



        // Each clear receives a fresh FieldChanges object, so no change set carries over from one
        // block to the next.
        JobFrequencyEnum frequency =  JobFrequencyEnum.ON_DEMAND;
        def.setJobdefFrequency(frequency);
        // For ON_DEMAND almost everything is cleared: expression, dates, repeat fields and both
        // sets become null, all flags become FALSE, while hours and minutes are reset to "0"
        // rather than null.
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", null, def.getJobdefExpression());
        assertEquals("wrong value for field hours", "0", def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", Boolean.FALSE, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", Boolean.FALSE, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", Boolean.FALSE, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", null, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", null, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", null, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", "0", def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", null, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", null, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", null, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", null, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency", JobFrequencyEnum.ON_DEMAND, def.getJobdefFrequency());
        assertNull("Not null weekdays", def.getJobdefWeekdays());
        assertNull("Not null daysOfMonth", def.getJobdefDaysOfMonth());
        

        // A refill is required before each frequency because the previous clear removed most
        // fields; the frequency itself is set right after, since the helper does not touch it.
        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);


        frequency =  JobFrequencyEnum.CRON_EXPRESSION;
        def.setJobdefFrequency(frequency);
        // CRON_EXPRESSION keeps the free-text expression and both life dates but nulls hours and
        // minutes. This differs from ON_DEMAND, which reset them to "0".
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", expression, def.getJobdefExpression());
        assertEquals("wrong value for field hours", null, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", Boolean.FALSE, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", Boolean.FALSE, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", Boolean.FALSE, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", null, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", lifeEndDate, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", null, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", null, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", null, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", null, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", null, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency", JobFrequencyEnum.CRON_EXPRESSION, def.getJobdefFrequency());
        assertNull("Not null weekdays", def.getJobdefWeekdays());
        assertNull("Not null daysOfMonth", def.getJobdefDaysOfMonth());


        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);


        frequency =  JobFrequencyEnum.BY_REPEAT_COUNT;
        def.setJobdefFrequency(frequency);
        // BY_REPEAT_COUNT keeps hours, minutes, the start date, the repeat count and all three
        // intervals, but nulls the end date and the expression.
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", null, def.getJobdefExpression());
        assertEquals("wrong value for field hours", hours, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", Boolean.FALSE, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", Boolean.FALSE, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", Boolean.FALSE, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", null, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", null, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", minutes, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", repeatCount, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", repeatIntervalMin, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", repeatIntervalHour, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", repeatIntervalDay, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency", JobFrequencyEnum.BY_REPEAT_COUNT, def.getJobdefFrequency());
        assertNull("Not ull weekdays", def.getJobdefWeekdays());
        assertNull("Not ull daysOfMonth", def.getJobdefDaysOfMonth());


        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);

        frequency =  JobFrequencyEnum.DAILY;
        def.setJobdefFrequency(frequency);
        // DAILY keeps hours, minutes, both dates and the minute and hour intervals, but drops the
        // repeat count and the day interval, which the DAILY cron text shown earlier does not use
        // either.
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", null, def.getJobdefExpression());
        assertEquals("wrong value for field hours", hours, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", Boolean.FALSE, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", Boolean.FALSE, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", Boolean.FALSE, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", null, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", lifeEndDate, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", minutes, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", null, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", repeatIntervalMin, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", repeatIntervalHour, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", null, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency with default", JobFrequencyEnum.DAILY, def.getJobdefFrequency());
        assertNull("Not Null weekdays", def.getJobdefWeekdays());
        assertNull("Not Null daysOfMonth", def.getJobdefDaysOfMonth());

        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);

        frequency =  JobFrequencyEnum.BY_DAY_OF_MONTH;
        def.setJobdefFrequency(frequency);
        // BY_DAY_OF_MONTH is the only frequency here that keeps the day interval, the last-day and
        // closest-workday flags and the day set; its weekday fields are cleared.
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", null, def.getJobdefExpression());
        assertEquals("wrong value for field hours", hours, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", lastDayOfMonth, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", closestWorkday, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", Boolean.FALSE, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", null, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", lifeEndDate, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", minutes, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", null, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", repeatIntervalMin, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", repeatIntervalHour, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", repeatIntervalDay, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency with default", JobFrequencyEnum.BY_DAY_OF_MONTH, def.getJobdefFrequency());
        assertNull("Not Null weekdays", def.getJobdefWeekdays());
        assertNotNull("Null daysOfMonth", def.getJobdefDaysOfMonth());

        setAllJobDefinitionFields(def, days, description, errorReceiver, expression, hours, id, lastDayOfMonth, clustered,
                closestWorkday, onWeekdayOccurance, onLastDefinedWeekdayOfMonth, lifeStartDate, lifeEndDate,
                messageReceiver, minutes, repeatCount, repeatIntervalMin, repeatIntervalHour, repeatIntervalDay, weekday);

        frequency =  JobFrequencyEnum.BY_DAY_OF_WEEK;
        def.setJobdefFrequency(frequency);
        // BY_DAY_OF_WEEK keeps the weekday set, the last-weekday flag and the occurrence, and
        // clears the day-of-month fields and the day interval.
        def.clearUnneededSchedulingFields(new FieldChanges());

        assertEquals("wrong value for field description", description, def.getJobdefDescription());
        assertEquals("wrong value for field errorReceiver", errorReceiver, def.getJobdefErrorMessageReceiverAddress());
        assertEquals("wrong value for field expression", null, def.getJobdefExpression());
        assertEquals("wrong value for field hours", hours, def.getJobdefHours());
        assertEquals("wrong value for field id", id, def.getJobdefId());
        assertEquals("wrong value for field IsAtLastDayOfMonth", Boolean.FALSE, def.getJobdefIsAtLastDayOfMonth());
        assertEquals("wrong value for field isClustered", clustered, def.getJobdefIsClustered());
        assertEquals("wrong value for field IsOnClosestWorkday", Boolean.FALSE, def.getJobdefIsOnClosestWorkday());
        assertEquals("wrong value for field onLastDefinedWeekdayOfMonth", onLastDefinedWeekdayOfMonth, def.getJobdefIsOnLastDefinedWeekdayOfMonth());
        assertEquals("wrong value for field IsOnDefinedWeekdayOccuranceOfMonth", onWeekdayOccurance, def.getJobdefIsOnDefinedWeekdayOccuranceOfMonth());
        assertEquals("wrong value for field lifeStartDate", lifeStartDate, def.getJobdefLifeStartDate());
        assertEquals("wrong value for field lifeEndDate", lifeEndDate, def.getJobdefLifeEndDate());
        assertEquals("wrong value for field messageReceiver", messageReceiver, def.getJobdefMessageReceiverAddress());
        assertEquals("wrong value for field minutes", minutes, def.getJobdefMinutes());
        assertEquals("wrong value for field repeatCount", null, def.getJobdefRepeatCount());
        assertEquals("wrong value for field repeatIntervalMin", repeatIntervalMin, def.getJobdefRepeatIntervalMin());
        assertEquals("wrong value for field repeatIntervalHour", repeatIntervalHour, def.getJobdefRepeatIntervalHour());
        assertEquals("wrong value for field repeatIntervalDay", null, def.getJobdefRepeatIntervalDay());
        assertEquals("wrong value for field frequency with default", JobFrequencyEnum.BY_DAY_OF_WEEK, def.getJobdefFrequency());
        assertNotNull("Null weekdays", def.getJobdefWeekdays());
        assertNull("Not Null daysOfMonth", def.getJobdefDaysOfMonth());




    }


    /**
     * Checks that after the job manager throws while scheduling, QuartzHelper reports no job under
     * the definition's internal name and group. Outside the hour window tested by
     * validTimeToExedute the whole body is skipped, and the test then passes with no assertions.
     */
    public void testIsJobScheduled() {
        startHibernateAtYard1111();
        // Current time and user time zone are read inside a short session of their own, which is
        // closed before the window check.
        final Date timeNow = ArgoUtils.timeNow();
        TimeZone tz = ContextHelper.getThreadUserTimezone();
        endHibernate();
        if(validTimeToExedute(timeNow.getTime(), tz )) {
            LogUtils.forceLogAtInfo(LOGGER, "Started execution as current time is " + timeNow);
            AbstractJobDefinition def = new ReportingJobDefinition();
            // Calendar.getInstance uses the JVM default zone, not tz; the window is simply now to
            // three minutes from now.
            Calendar calendar = Calendar.getInstance();

            final Date fromDate = calendar.getTime();
            calendar.add(Calendar.MINUTE, 3);
            final Date toDate = calendar.getTime();
            // Expression fires every minute from 00:01 to 00:59
            setAllJobDefinitionFields(def, null, null, null, "0 1-59 0 * * ? *", "0", "ScheduledJob", null, true, null, null, null, fromDate, toDate, null, "1-59", null, null, null, null, null);
            def.setJobdefFrequency(JobFrequencyEnum.DAILY);
            // The internal name is what the scheduler call and the later isJobScheduled lookup
            // both use, so the two must match.
            def.setJobdefInternalName("ScheduledJob");

            startHibernateAtYard1111();
            IJobManager manager;
            // The manager is fetched from Roastery by bean name and cast, so the lookup needs the
            // session opened just above.
            manager = (IJobManager) Roastery.getBean("jobManager");
            // Scheduling is expected to fail
            try {
                // Every argument comes from the definition, including its param map, scheduler
                // group and execution node, so this call exercises the same path a saved
                // definition would take.
                manager.scheduleCronExpressionJob(def.getJobdefInternalName(), def.getJobClass(), def.getJobParamMap(), def.getJobdefExpression(), def.getJobdefLifeStartDate(),
                                                  def.getJobdefLifeEndDate(), def.getJobSchedulerGroup(), def.getJobdefExecutionNode());
                fail("QuartzHelper.fire(...) method should throw an error, FAILURE__JOB_SCHEDULE");

            } catch (Exception bivi) {
                // Any exception is caught, and assertException then requires it to carry the
                // FAILURE__JOB_SCHEDULE key, so a different failure still fails the test.
                assertException(bivi, FrameworkPropertyKeys.FAILURE__JOB_SCHEDULE);
            }
            // The lookup uses the same name and group as the failed call, so a false result means
            // the failure left no job registered under them.
            boolean jobScheduled = QuartzHelper.isJobScheduled(def.getJobdefInternalName(), def.getJobSchedulerGroup());
            assertFalse("After schedulerException, isJobScheduled should return false ", jobScheduled);
            endHibernate();
        }
    }


    /**
     * Returns true only when the hour of day in the given zone is strictly between 2 and 21, that
     * is from 03:00 to 20:59. For example, 02:59 gives hour 2 and false, 20:59 gives 20 and true,
     * and 21:00 gives false. The boxed millisecond value is unboxed on use.
     */
    private static boolean validTimeToExedute(Long inMilliSeconds, TimeZone inTimeZone) {
        Calendar calendar = new GregorianCalendar(inTimeZone);
        calendar.setTimeInMillis(inMilliSeconds);
        return calendar.get(Calendar.HOUR_OF_DAY) > 2 && calendar.get(Calendar.HOUR_OF_DAY) < 21;
    }


    /**
     * Calls all twenty setters with the values exactly as given, nulls included, so a caller can
     * also use it to clear fields. It never sets the frequency, which therefore keeps whatever
     * value it had before the call. The day and weekday parameters are raw Sets, which lets
     * callers pass Long, String or WeekdayEnum sets alike.
     */
    private static void setAllJobDefinitionFields(AbstractJobDefinition inJobDefinition, Set inDaysOfMonth, String inDescription, String inErrorReceiver, String inExpression, String inHours, String inId, Boolean inLastDayOfMonth, Boolean inClustered, Boolean inClosestWeekday, Long inOnWeekdayOccurance, Boolean inOnLastDefinedWeekdayOfMonth, Date inLifeStartDate, Date inLifeEndDate, String inMessageReceiver, String inMinutes, Long inRepeatCount, Long inRepeatIntervalMin, Long inRepeatIntervalHour, Long inRepeatIntervalDay, Set inWeekdays) {
        inJobDefinition.setJobdefDaysOfMonth(inDaysOfMonth);
        inJobDefinition.setJobdefDescription(inDescription);
        inJobDefinition.setJobdefErrorMessageReceiverAddress(inErrorReceiver);
        inJobDefinition.setJobdefExpression(inExpression);
        inJobDefinition.setJobdefHours(inHours);
        inJobDefinition.setJobdefId(inId);
        inJobDefinition.setJobdefIsAtLastDayOfMonth(inLastDayOfMonth);
        inJobDefinition.setJobdefIsClustered(inClustered);
        inJobDefinition.setJobdefIsOnClosestWorkday(inClosestWeekday);
        inJobDefinition.setJobdefIsOnDefinedWeekdayOccuranceOfMonth(inOnWeekdayOccurance);
        inJobDefinition.setJobdefIsOnLastDefinedWeekdayOfMonth(inOnLastDefinedWeekdayOfMonth);
        inJobDefinition.setJobdefLifeEndDate(inLifeEndDate);
        inJobDefinition.setJobdefLifeStartDate(inLifeStartDate);
        inJobDefinition.setJobdefMessageReceiverAddress(inMessageReceiver);
        inJobDefinition.setJobdefMinutes(inMinutes);
        inJobDefinition.setJobdefRepeatCount(inRepeatCount);
        inJobDefinition.setJobdefRepeatIntervalMin(inRepeatIntervalMin);
        inJobDefinition.setJobdefRepeatIntervalHour(inRepeatIntervalHour);
        inJobDefinition.setJobdefRepeatIntervalDay(inRepeatIntervalDay);
        inJobDefinition.setJobdefWeekdays(inWeekdays);
    }


    /**
     * Minimal concrete subclass used by the first two tests: it fixes the job class to AbstractJob
     * and the type to REPORTING, and returns null for both message addresses, so the abstract
     * definition's cron and validation logic can run on its own.
     */
    private static class MockJobDefinition extends AbstractJobDefinition {


        /**
         * Get the JobClass.
         * @return the Job class.
         */
        @Override
        public Class<?> getJobClass() {
            return AbstractJob.class;
        }

        @Override
        public JobTypeEnum getJobdefType() {
            return JobTypeEnum.REPORTING;
        }

        @Override
        public String getMessageReplyToAddress() {
            return null;
        }

        @Override
        public String getMessageFromAddress() {
            return null;
        }
    }
    /**
     * Used only by testIsJobScheduled, through LogUtils.forceLogAtInfo, to record the time at
     * which the scheduled-job check started.
     */
    private static final Logger LOGGER = Logger.getLogger(JobDefinitionSaTestSuite.class);

}
