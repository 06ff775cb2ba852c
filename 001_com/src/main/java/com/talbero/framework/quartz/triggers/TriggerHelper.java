package com.talbero.framework.quartz.triggers;

import static org.quartz.CronScheduleBuilder.cronSchedule;
import static org.quartz.CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING;
import static org.quartz.CronTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW;
import static org.quartz.DateBuilder.futureDate;
import static org.quartz.SimpleScheduleBuilder.simpleSchedule;
import static org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_FIRE_NOW;
import static org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT;
import static org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT;
import static org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT;
import static org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT;
import static org.quartz.Trigger.MISFIRE_INSTRUCTION_IGNORE_MISFIRE_POLICY;
import static org.quartz.TriggerBuilder.newTrigger;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.quartz.CronScheduleBuilder;
import org.quartz.DateBuilder;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;

/**
 *
 *
 * Helper class for creating triggers.
 *
 *
 */
public final class TriggerHelper {

	/**
	 * Static helpers only; never instantiated.
	 */
	private TriggerHelper() {
	}

	/**
	 * create a trigger based on a frequency
	 * 
	 * @param inName
	 * @param inGroup
	 * @param inIntervalInMilliSeconds
	 * @return
	 */
	public static Trigger makeSecondlyTriggerInMillis(String inName, String inGroup, long inIntervalInMilliSeconds) {
		// -1 repeats forever; misfire code 0 matches no case in addMisfireInstruction, so the
		// builder keeps its default smart policy.
		return makeSecondlyTriggerInMillis(inName, inGroup, inIntervalInMilliSeconds, -1, 0);
	}
	
	/**
	 * create a trigger based on a frequency
	 * @param inName
	 * @param inGroup
	 * @param inIntervalInMilliSeconds
	 * @param inMisfireInstruction
	 * @return
	 */
	public static Trigger makeSecondlyTriggerInMillis(
			String inName, String inGroup, long inIntervalInMilliSeconds, int inMisfireInstruction) {
		return makeSecondlyTriggerInMillis(inName, inGroup, inIntervalInMilliSeconds, -1, inMisfireInstruction);
	}
	
	/**
	 * create a trigger given repeat count and a frequency
	 * @param inName
	 * @param inGroup
	 * @param inIntervalInMilliSeconds
	 * @param inRepeatCount
	 * @param inMisfireInstruction
	 * @return
	 */
	public static Trigger makeSecondlyTriggerInMillis(
			String inName, String inGroup, long inIntervalInMilliSeconds, int inRepeatCount, int inMisfireInstruction) {
    	SimpleScheduleBuilder scheduleBuilder = simpleSchedule()
	            .withIntervalInMilliseconds(inIntervalInMilliSeconds);

    	// -1 is the sentinel for endless repetition; any other value is the number of repeats
    	// after the first firing, so 0 fires once.
    	if (inRepeatCount == -1) {
			scheduleBuilder.repeatForever();
		} else {
			scheduleBuilder.withRepeatCount(inRepeatCount);
		}
    	// Codes with no matching case are ignored and leave the default policy in place.
    	addMisfireInstruction(inMisfireInstruction, scheduleBuilder);

		Trigger trigger = newTrigger()
				.withIdentity(inName, inGroup)
				.withSchedule(scheduleBuilder)
				.build();
		return trigger;
	}
	
	/**
	 * Simple and cron instruction constants overlap in value, so a code is read only by the
	 * builder it is passed to; 0 and unlisted codes keep the default.
	 */
	private static void addMisfireInstruction(int inMisfireInstruction, SimpleScheduleBuilder inScheduleBuilder) {
		switch (inMisfireInstruction) {
			case MISFIRE_INSTRUCTION_IGNORE_MISFIRE_POLICY:
				inScheduleBuilder.withMisfireHandlingInstructionIgnoreMisfires();
				break;
			case MISFIRE_INSTRUCTION_FIRE_NOW:
				inScheduleBuilder.withMisfireHandlingInstructionFireNow();
				break;
			case MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT:
				inScheduleBuilder.withMisfireHandlingInstructionNowWithExistingCount();
				break;
			case MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT:
				inScheduleBuilder.withMisfireHandlingInstructionNowWithRemainingCount();
				break;
			case MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT:
				inScheduleBuilder.withMisfireHandlingInstructionNextWithRemainingCount();
				break;
			case MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT:
				inScheduleBuilder.withMisfireHandlingInstructionNextWithExistingCount();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Only these three cron instructions are mapped; simple-trigger-only codes fall to the default
	 * case.
	 */
	private static void addMisfireInstruction(int inMisfireInstruction, CronScheduleBuilder inScheduleBuilder) {
		switch (inMisfireInstruction) {
			case MISFIRE_INSTRUCTION_IGNORE_MISFIRE_POLICY:
				inScheduleBuilder.withMisfireHandlingInstructionIgnoreMisfires();
				break;
			case MISFIRE_INSTRUCTION_DO_NOTHING:
				inScheduleBuilder.withMisfireHandlingInstructionDoNothing();
				break;
			case MISFIRE_INSTRUCTION_FIRE_ONCE_NOW:
				inScheduleBuilder.withMisfireHandlingInstructionFireAndProceed();
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * 
	 * @param inIntervalInMin - Interval in minutes between job executions
	 * @param inStartHour - Start hour of the range
	 * @param inEndHour - End hour of the range
	 * @return Resulting Trigger object.
	 * @throws ParseException - If the hours arguments are above 23
	 * @see #makeDailyTriggerWithTimeRange(long, long, long, int)
	 * 
	 */
	public static Trigger makeDailyTriggerWithTimeRange(long inIntervalInMin, long inStartHour, long inEndHour) throws ParseException{
		return makeDailyTriggerWithTimeRange(inIntervalInMin, inStartHour, inEndHour, 0);
	}
	
	/**
	 * 
	 * @param inIntervalInMin - Interval in minutes between job executions
	 * @param inStartHour - Start hour of the range
	 * @param inEndHour - End hour of the range
	 * @param inMisfireInstruction  instruction what to do on a misfire
	 * @return Trigger fired at the interval between the start and end hours. 
	 * 
	 * @throws ParseException - If start or end hour is above 23
	 */
	public static Trigger makeDailyTriggerWithTimeRange(long inIntervalInMin, long inStartHour, long inEndHour, int inMisfireInstruction) throws ParseException{
		String expression = null;
		// Only the upper bound is checked here; the cron parser sees any other hour as given.
		if ((inStartHour >23 || inEndHour > 23)){
			throw new ParseException("Incorrect start or end hour for scheduling.",0);
		}
		else if(inEndHour<inStartHour && inStartHour==23 ){
			expression = "0 0/" + inIntervalInMin + " " + 23 + "," + 0 + "-" + inEndHour + " * * ?";
		}
		else if (inEndHour<inStartHour) {
			expression = "0 0/" + inIntervalInMin + " " + inStartHour + "-" + 23 + "," +0 +"-" + inEndHour + " * * ?";

		}
		else if(inEndHour == inStartHour){
			expression = "0 0/" + inIntervalInMin + " * * * ?" ;
		}
		else{
			expression = "0 0/" + inIntervalInMin + " " + inStartHour + "-" + inEndHour + " * * ?";
		}
		// Quartz reports an invalid expression, such as an interval the minute field rejects, as a
		// RuntimeException, not the declared ParseException.
		CronScheduleBuilder scheduleBuilder = cronSchedule(expression);
		addMisfireInstruction(inMisfireInstruction, scheduleBuilder);
		// No identity is set, so Quartz generates a unique key, and with no start time the trigger
		// starts now.
		Trigger trigger = newTrigger()
				.withSchedule(scheduleBuilder)
				.build();
		
	    return trigger;
		
	}
	/**
	 * Create trigger to be fired once at @inInitialDelayInMilliSeconds
	 * @param inInitialDelayInMilliSeconds
	 * @param inTriggerName name of the trigger
	 * @return one-time trigger for the @inTriggerName
	 */
	public static Trigger makeTriggerWithInitialDelay(long inInitialDelayInMilliSeconds, String inTriggerName){
		// Repeat count 0 means the trigger fires exactly once.
		return makeTriggerWithInitialDelay(inInitialDelayInMilliSeconds, 0, inTriggerName);
	}

	/**
	 * Create trigger to be fired once at @inInitialDelayInMilliSeconds
	 * @param inInitialDelayInMilliSeconds
	 * @return one-time trigger
	 */
	public static Trigger makeTriggerWithInitialDelay(long inInitialDelayInMilliSeconds){
		return makeTriggerWithInitialDelay(inInitialDelayInMilliSeconds, 0);
	}
	
	
	/**
	 * Create an unnamed trigger that starts after the delay and repeats the given number of times
	 * @param inInitialDelayInMilliSeconds
	 * @param inRepeatCount
	 * @return
	 */
	public static Trigger makeTriggerWithInitialDelay(long inInitialDelayInMilliSeconds, int inRepeatCount){
        // A null name makes the trigger unnamed, so Quartz generates its key.
        return makeTriggerWithInitialDelay(inInitialDelayInMilliSeconds, inRepeatCount, null);
	}
	
	/**
	 * Create a trigger that starts after the delay and repeats the given number of times
	 * @param inInitialDelayInMilliSeconds
	 * @param inRepeatCount
	 * @param inTriggerName
	 * @return
	 */
	public static Trigger makeTriggerWithInitialDelay(long inInitialDelayInMilliSeconds, int inRepeatCount, @Nullable String inTriggerName){
        Date date;
        // futureDate takes an int, so delays below Integer.MAX_VALUE ms (about 24.8 days) keep
        // millisecond precision; larger ones drop the remainder, e.g. 3,000,000,500 ms becomes
        // 3,000,000 s.
        if( inInitialDelayInMilliSeconds < Integer.MAX_VALUE) {
            date = futureDate((int) inInitialDelayInMilliSeconds, DateBuilder.IntervalUnit.MILLISECOND);
        }
        else {
            // delay does not fit an int in milliseconds, so fall back to seconds
            date = futureDate((int) (inInitialDelayInMilliSeconds / 1000), DateBuilder.IntervalUnit.SECOND);
        }

        Trigger trigger;
        // Null or empty name means no identity and a generated key; a given name is placed in the
        // default group. No misfire instruction is set on either path.
        if(StringUtils.isEmpty(inTriggerName)) {
            trigger = newTrigger()
                    .withSchedule(simpleSchedule().withRepeatCount(inRepeatCount))
                    .startAt(date)
                    .build();
        }
        else {
            trigger = newTrigger()
                    .withIdentity(inTriggerName)
                    .withSchedule(simpleSchedule().withRepeatCount(inRepeatCount))
                    .startAt(date)
                    .build();
        }
		return trigger;
	}
}
