/*
 * Checks that ArgoPurgeHelper returns a Quartz SimpleTrigger when either hour is -1 and a
 * CronTrigger when both hours are given. Each case runs in its own try block, so a BizViolation
 * fails the test with its message.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.util.BizViolation;

import junit.framework.TestCase;

import org.quartz.CronTrigger;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * Test Cases for Argo Purge Helper
 */
@SuppressWarnings( { "UNUSED_SYMBOL" } )
public class ArgoPurgeHelperSaTestSuite extends TestCase
{
  public void testPurgeJobTriggerCreation()
  {
    ArgoPurgeHelper helper = new ArgoPurgeHelper();
    //SIMPLE Trigger test
    try
    {
      // Neither hour is set, so the 30-minute repeat becomes a simple trigger with a 30 * 60 *
      // 1000 = 1,800,000 ms interval.
      Trigger trigger = helper.createPurgeJobTrigger( "MyJob", 30, -1L, -1L );
      assertTrue( trigger instanceof SimpleTrigger);
    }
    catch ( BizViolation inBizViolation )
    {
      fail(inBizViolation.getMessage());
    }

    //SIMPLE Trigger test
    try
    {
      // Giving only one of the two hours is not enough for a cron trigger.
      Trigger trigger = helper.createPurgeJobTrigger( "MyJob", 30, 5L, -1L );
      assertTrue( trigger instanceof SimpleTrigger);
    }
    catch ( BizViolation inBizViolation )
    {
      fail(inBizViolation.getMessage());
    }

    //SIMPLE Trigger test
    try
    {
      Trigger trigger = helper.createPurgeJobTrigger( "MyJob", 30, -1L, 5L );
      assertTrue( trigger instanceof SimpleTrigger);
    }
    catch ( BizViolation inBizViolation )
    {
      fail(inBizViolation.getMessage());
    }

    //CRON Trigger test
    try
    {
      Trigger trigger = helper.createPurgeJobTrigger( "MyJob", 30, 5L, 5L );
      assertTrue( trigger instanceof CronTrigger);
    }
    catch ( BizViolation inBizViolation )
    {
      fail(inBizViolation.getMessage());
    }

    //CRON Trigger test
    try
    {
      // Hour 0 counts as set, because only -1 means unspecified.
      Trigger trigger = helper.createPurgeJobTrigger( "MyJob", 5, 0, 0 );
      assertTrue( trigger instanceof CronTrigger);
    }
    catch ( BizViolation inBizViolation )
    {
      fail(inBizViolation.getMessage());
    }
  }
}
