/*
 * Exercises job scheduling end to end against yard 1111. Each test imports a unit whose XML has
 * its container id replaced by a unique id, and creates a Groovy plug-in from a script with the
 * same id substituted in. It then creates a Groovy job definition, links the plug-in to it and
 * drives the job through scheduling, unscheduling or an immediate run. Hibernate sessions are
 * opened and closed around each block that hydrates or edits persistent objects. Every test
 * deletes its job definition in a finally block, so a failed assertion does not leave it behind.
 */
package com.talbero.argo.business;

import com.google.common.collect.Lists;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.test.TestUtils;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class JobFacadeSaTestSuite extends BaseJobTestCase {

  public JobFacadeSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(JobFacadeSaTestSuite.class);
  }


  /**
   * Imports CTR
   * Registers Groovy plugin to strip CTR
   * Creates Groovy Job
   */
  public void testScheduleJob() {
    // Unique ids keep repeated runs from colliding with units, plug-ins or jobs left by earlier
    // runs. The same container id goes into both the unit XML and the script, so the script acts
    // on the imported unit.
    final String CTR_ID = ArgoTestUtil.getUniqueId("JFEU", 7);
    final String GRVY_PLUGIN_ID = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
    final String GRV_JOB_ID = ArgoTestUtil.getUniqueId("GroovyStrip", 5);
    // Quartz cron fields start with seconds, so 0/30 in that field fires at second 0 and second 30
    // of every minute.
    final String cronExpression = "0/30 * * * * ?";  //every 30 secs
    // Declared outside the try as null so the finally block can tell whether creation got far
    // enough to leave a definition to delete.
    Serializable jobDefGkey = null;

    try {
      String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
      // replaceAll takes a regex, but this token has no special characters, so every occurrence is
      // replaced literally.
      unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
      importSnxStringElement(unitToImport);
      String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
      groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
      Serializable groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
      jobDefGkey = createGroovyJob(GRV_JOB_ID, JobFrequencyEnum.CRON_EXPRESSION);

      // The cron expression is written in its own session after createGroovyJob and before
      // scheduling, so the definition already carries it when scheduleJob reads it.
      startHibernateAtYard1111();
      ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
      jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, cronExpression);
      endHibernate();

      addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);
      BizResponse response = scheduleJob(getTestUserContextAtYrd1111(), jobDefGkey);
      TestUtils.assertTrueResponseSuccess(response);
      sleep(2);

      startHibernateAtYard1111();
      // The definition is hydrated again because the earlier instance belonged to the closed
      // session. Its internal name and scheduler group form the key used to look up the Quartz
      // job.
      jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
      QuartzJobDetail job = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(),
              jobDefinition.getJobSchedulerGroup());

      assertNotNull("No job found with given details ", job);
      assertTrue("Job " + job + " is not shceduled ", job.isJobScheduled());
      endHibernate();

    } finally {
      deleteGroovyJobDefIfExists(jobDefGkey);// Delete the Groovy Job Def
    }
  }


  /**
   * Imports CTR
   * Registers Groovy plugin to strip CTR
   * Creates Groovy Job
   */
  public void testUnscheduleJob() {
    final String CTR_ID = ArgoTestUtil.getUniqueId("JFUU", 7);
    final String GRVY_PLUGIN_ID = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
    final String GRV_JOB_ID = ArgoTestUtil.getUniqueId("GroovyStrip", 5);
    final String cronExpression = "0/30 * * * * ?";  //every 30 secs
    Serializable jobDefGkey = null;

    try {
      String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
      unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
      importSnxStringElement(unitToImport);
      String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
      groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
      Serializable groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
      jobDefGkey = createGroovyJob(GRV_JOB_ID, JobFrequencyEnum.CRON_EXPRESSION);

      startHibernateAtYard1111();
      ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
      jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, cronExpression);
      endHibernate();

      addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);
      BizResponse response = scheduleJob(getTestUserContextAtYrd1111(), jobDefGkey);
      TestUtils.assertTrueResponseSuccess(response);
      sleep(2);

      // Unscheduling goes through the API helper rather than the user-context call used for
      // scheduling, and only the success of its response is checked.
      response = unscheduleJobViaApi(jobDefGkey);
      TestUtils.assertTrueResponseSuccess(response);
      sleep(2);

    } finally {
      deleteGroovyJobDefIfExists(jobDefGkey);// Delete the Groovy Job Def
    }
  }

  /**
   * Imports CTR
   * Registers Groovy plugin to strip CTR
   * Creates Groovy Job
   * Executes Groovy Job using API
   */
  public void testExecutetJob() {
    final String CTR_ID = ArgoTestUtil.getUniqueId("JEIU", 7);
    final String GRVY_PLUGIN_ID = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
    final String GRV_JOB_ID = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

    Serializable jobDefGkey = null;
    Serializable groovyPlugInGkey = null;
    try {
      String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
      unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
      importSnxStringElement(unitToImport);
      // Pause so the imported unit is in place before the job that acts on it is created and run.
      sleep(5);

      String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
      groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
      groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
      // No frequency is passed here, unlike the scheduling tests, because this job is started once
      // through the immediate-run API.
      jobDefGkey = createGroovyJob(GRV_JOB_ID);
      addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);


      scheduleImmediateJobViaApi(jobDefGkey);
      sleep(5);

      startHibernateAtYard1111();
      ArgoGroovyJobDefinition jobDef = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
      List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
      // Exactly one execution log must exist for the definition; the size check alone already
      // implies the list is non-empty.
      assertTrue(jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1);
      JobExecutionLog execLog = jobExecLogs.get(0);
      // The log note is put into the failure message so a failed run shows the reason it recorded.
      assertTrue("Job failed with " + execLog.getJoblogNote(), VALID_STATES_WHILE_RUNNING_JOB.contains(execLog.getJoblogState()));
      endHibernate();

    } finally {
      deleteGroovyJobDefIfExists(jobDefGkey);// Delete the Groovy Job Def
      // Like the job definition, this is skipped when creation never assigned a key.
      deleteGroovyPluginIfExists(groovyPlugInGkey);
    }
  }


  /**
   * IN_PROGRESS counts as valid because the run may still be going after the wait; a log in any
   * other state fails the test.
   */
  private static List<JobStateEnum> VALID_STATES_WHILE_RUNNING_JOB = Lists.newArrayList(JobStateEnum.SUCCESS, JobStateEnum.IN_PROGRESS);

  /**
   * Opens and closes a session even when the key is null, so finally blocks can pass whatever was
   * assigned. Hydration and delete both happen inside that one session.
   */
  public void deleteGroovyJobDefIfExists(Serializable inJobDefGkey) {
    startHibernateAtYard1111();
    if (inJobDefGkey != null) {
      ArgoUtils.carefulDelete(ArgoGroovyJobDefinition.hydrate(inJobDefGkey));
    }
    endHibernate();
  }

  public void deleteGroovyPluginIfExists(Serializable inGroovyPlugInGkey) {
    startHibernateAtYard1111();
    if (inGroovyPlugInGkey != null) {
      ArgoUtils.carefulDelete(DigitalAsset.hydrate(inGroovyPlugInGkey));
    }
    endHibernate();

  }

}
