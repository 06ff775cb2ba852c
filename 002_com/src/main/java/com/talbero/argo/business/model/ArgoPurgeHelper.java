package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.util.BizViolation;

import java.text.ParseException;

import org.quartz.Trigger;

/**
 * Purge Job Helper to generate triggers (SIMPLE OR CRON)
 */
public class ArgoPurgeHelper
{
  /**
   * Create SIMPLE trigger if inStartHour or  inEndHour is -1 (not specified) else
   * CRON trigger will get created.
   */
  public Trigger createPurgeJobTrigger( String inJobName, long inRepeatMinutes, long inStartHour, long inEndHour ) throws BizViolation
  {
    // If input has proper time range then create DAILY CRON Trigger else SIMPLE Trigger
    if ( inStartHour != -1 && inEndHour != -1 )
    {
      // Input time range is valid
      try
      {
        // Only when both hours are set is a daily cron trigger built; a -1 in either one, such as
        // (5, -1), gives a simple trigger repeating every inRepeatMinutes × 60 000 ms.
        return TriggerHelper.makeDailyTriggerWithTimeRange( inRepeatMinutes, inStartHour, inEndHour );
      }
      catch ( ParseException e )
      {
        // Every ParseException becomes this single violation, and the exception itself is not
        // attached.
        throw BizViolation.create( ArgoPropertyKeys.PURGE_JOB_HAS_INCORRECT_CRON_EXPRESSION, null );
      }
    }
    else
    {
      //Simple Trigger
      return TriggerHelper.makeSecondlyTriggerInMillis( inJobName, "DEFAULT", inRepeatMinutes * 60 * 1000 );
    }
  }
}
