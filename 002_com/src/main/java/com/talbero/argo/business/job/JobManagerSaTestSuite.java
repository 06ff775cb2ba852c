/*
 * Exercises the job manager against the Quartz scheduler: cron validation, scheduling,
 * unscheduling, deleting, edit protection of scheduled jobs, unsupported frequencies and life-date
 * validation. Most tests follow one path: import a unit and a Groovy plug-in that share a
 * generated container id, create a Groovy job definition, attach the plug-in and schedule through
 * the manager. They then open a Hibernate session at yard 1111 to reload the definition and look
 * up the Quartz job by its internal name and scheduler group. A finally block opens a fresh
 * session and deletes the job definition and the plug-in whose keys were assigned. Sessions are
 * opened and closed explicitly with startHibernateAtYard1111 and endHibernate, so each open needs
 * a matching close before the next one.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Calendar;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * JUnit 3 test case; the helpers it calls for sessions, imports, plug-ins, job creation and
 * scheduling come from BaseJobTestCase.
 */
public class JobManagerSaTestSuite extends BaseJobTestCase {
    //Constructor
    public JobManagerSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {

        // JUnit 3 builds the suite by reflection from each public no-argument method whose name
        // starts with test.
        return new TestSuite(JobManagerSaTestSuite.class);
    }


    /**
     * This test if proper exceptions are thrown while validating cron expression
     */
    public void testValidateCronExpression() {

        // A single field, while a Quartz cron expression needs six or seven space-separated
        // fields, so validation must reject it.
        String cronExpression = "0/30";

        try {
            getJobManager().validateCronExpression(cronExpression);
            // Reached only if validation accepted the one-field expression.
            fail();
        } catch (BizViolation inBizViolation) {
            // Checks that the violation carries the parameter-count key rather than some other
            // cron error.
            assertException(inBizViolation, ArgoPropertyKeys.CRON_EXPRESSION_INVALID_AMOUNT_OF_PARAMETERS);
        }

        // Six fields (seconds, minutes, hours, day of month, month, day of week), firing at second
        // 0 and second 30 of every minute; this must pass without a violation.
        cronExpression = "0/30 * * * * ?";
        try {          
            getJobManager().validateCronExpression(cronExpression);
        } catch (BizViolation inBizViolation) {
            // Any violation for the well-formed expression turns into a test failure.
            failOnException("", inBizViolation);
        }

    }

    /**
     * This test scheduling a job. After scheduling check whether job is in scheduled state or not.
     */
    public void testScheduleJob() {

        // Ids are generated per run so that new records do not collide with records left from
        // earlier runs.
        String CTR_ID          = ArgoTestUtil.getUniqueId("GJEU", 7);
        String GRVY_PLUGIN_ID  = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String GRV_JOB_ID      = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String cronExpression = "0/30 * * * * ?";

        // Kept null until creation succeeds, so the finally block deletes only what was actually
        // created.
        Serializable groovyPlugInGkey = null;
        Serializable jobDefGkey       = null;

        ArgoGroovyJobDefinition jobDefinition;

        try {

            //Load Units
            String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
            //Replace with actual Private Keys
            unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
            // replaceAll treats its first argument as a regex; the placeholder has no special
            // characters, so every occurrence is replaced literally, and the unit and the script
            // end up naming the same container.
            importSnxStringElement(unitToImport);

            //Load Groovy Plug in
            String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
            //Replace with actual Private Keys
            groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
            //Create Groovy Plug in
            groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
            // create Job
            jobDefGkey = createGroovyJob(GRV_JOB_ID, JobFrequencyEnum.CRON_EXPRESSION);

            startHibernateAtYard1111();
            // Loads the definition inside the session just opened so the expression change below
            // is made on a session-bound entity.
            jobDefinition = _hibernateApi.load(ArgoGroovyJobDefinition.class, jobDefGkey);

            // The expression is set before the plug-in is attached and the job is scheduled, and
            // the session is closed right after.
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, "0/30 * * * * ?");

            endHibernate();
            addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);
            //schedule job by Job Manager
            scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey);

            startHibernateAtYard1111();
            try {
            jobDefinition = _hibernateApi.load(ArgoGroovyJobDefinition.class, jobDefGkey);

            // The internal name and scheduler group of the definition are the pair used both for
            // the Quartz lookup and for the manager's isJobScheduled check.
            QuartzJobDetail job = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));
            //Check whether job scheduled or not
            assertNotNull("No job found with given details ", job);
            //Check whether JobManager has scheduled job or not
            assertTrue("Job " + job + " is not shceduled ", getJobManager().isJobScheduled(jobDefinition.getJobdefInternalName(), jobDefinition.getJobSchedulerGroup()));

            } finally {
                // The inner finally closes this session even when an assertion fails, so the outer
                // cleanup can open its own.
                endHibernate();
            }

        } finally {

            // Cleanup runs on success and on failure; the job definition is deleted before the
            // plug-in it was given.
            startHibernateAtYard1111();

            if (jobDefGkey != null) {
                // hydrate re-reads the definition in the cleanup session instead of reusing the
                // entity from an earlier, closed session.
                jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
                ArgoUtils.carefulDelete(jobDefinition);
            }
            if (groovyPlugInGkey != null) {
                DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
                ArgoUtils.carefulDelete(groovyPlugin);
            }

            endHibernate();
        }
    }

    /**
     * This test un-scheduling a job. After un-scheduling check whether job is in un-scheduled state or not.
     */
    public void testUnscheduleJob() {

        String CTR_ID          = ArgoTestUtil.getUniqueId("GJEU", 7);
        String GRVY_PLUGIN_ID  = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String GRV_JOB_ID      = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String cronExpression = "0/30 * * * * ?";

        Serializable groovyPlugInGkey = null;
        Serializable jobDefGkey       = null;

        ArgoGroovyJobDefinition jobDefinition;

        try {

            //Load Units
            String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
            //Replace with actual Private Keys
            unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
            importSnxStringElement(unitToImport);

            //Load Groovy Plug in
            String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
            //Replace with actual Private Keys
            groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
            //Create Groovy Plug in
            groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
            // create Job
            jobDefGkey = createGroovyJob(GRV_JOB_ID, JobFrequencyEnum.CRON_EXPRESSION);

            startHibernateAtYard1111();
            jobDefinition = _hibernateApi.load(ArgoGroovyJobDefinition.class, jobDefGkey);

            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, "0/30 * * * * ?");

            endHibernate();
            addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);
            //schedule job by Job Manager
            scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey);

            startHibernateAtYard1111();
            // The definition is re-read in a new session so the Quartz lookup uses the stored
            // internal name and group.
            jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);

            QuartzJobDetail quartzJob = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));
            // A job detail must exist before unscheduling, otherwise the null check after
            // unscheduling would prove nothing.
            assertNotNull(quartzJob);

            // The session is closed before unscheduling, which happens outside any session opened
            // here.
            endHibernate();

            //unschedule job
            unscheduleJobByManager(jobDefGkey);

            startHibernateAtYard1111();
            jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
            // The same name and group now must yield no Quartz job detail.
            quartzJob = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));
            assertNull(quartzJob);

            endHibernate();

        } finally {

            startHibernateAtYard1111();

            if (jobDefGkey != null) {
                jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
                ArgoUtils.carefulDelete(jobDefinition);
            }
            if (groovyPlugInGkey != null) {
                DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
                ArgoUtils.carefulDelete(groovyPlugin);
            }

            endHibernate();
        }


    }

    /**
     * This test editing scheduled job. if a job is in scheduled state then it throws a proper exception.
     */
    public void testEditScheduledJob() {
        String CTR_ID          = ArgoTestUtil.getUniqueId("GJEU", 7);
        String GRVY_PLUGIN_ID  = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String GRV_JOB_ID      = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String cronExpression = "0/30 * * * * ?";

        Serializable groovyPlugInGkey = null;
        Serializable jobDefGkey       = null;

        ArgoGroovyJobDefinition jobDefinition;

        try {
            //Load Units
            String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
            //Replace with actual Private Keys
            unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
            importSnxStringElement(unitToImport);

            //Load Groovy Plug in
            String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
            //Replace with actual Private Keys
            groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
            //Create Groovy Plug in
            groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
            // create Job
            jobDefGkey = createGroovyJob(GRV_JOB_ID, JobFrequencyEnum.CRON_EXPRESSION);

            startHibernateAtYard1111();
            jobDefinition = _hibernateApi.load(ArgoGroovyJobDefinition.class, jobDefGkey);

            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, "0/30 * * * * ?");

            endHibernate();
            addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);
            //schedule job by Job Manager
            scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey);

            // startHibernateAtYard1111 is inside this try so the finally below closes the session
            // whether the edit fails or the assertions do.
            try {
                startHibernateAtYard1111();
                jobDefinition = _hibernateApi.load(ArgoGroovyJobDefinition.class, jobDefGkey);

                QuartzJobDetail job = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));
                //Check whether job scheduled or not
                assertNotNull("No job found with given details ", job);
                //Check whether JobManager has scheduled job or not
                assertTrue("Job " + job + " is not shceduled ", getJobManager().isJobScheduled(jobDefinition.getJobdefInternalName(), jobDefinition.getJobSchedulerGroup()));

                FieldChanges fcs = new FieldChanges();
                // Switching the frequency to ON_DEMAND is a field change on a scheduled job, which
                // the definition is expected to refuse.
                fcs.setFieldChange(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
                //While scheduled (not disable) trying to edit
                jobDefinition.applyFieldChanges(fcs);
                // fail() throws a JUnit Error, which the catch of Exception below does not catch,
                // so an accepted edit still fails the test.
                fail();
            } catch (Exception inException) {
                // expected
                assertException(inException, ArgoPropertyKeys.JOB_IS_SCHEDULED_EDIT_NOT_ALLOWED);
            } finally {
                endHibernate();
            }
        } finally {
            startHibernateAtYard1111();

            if (jobDefGkey != null) {
                jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
                ArgoUtils.carefulDelete(jobDefinition);
            }
            if (groovyPlugInGkey != null) {
                DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
                ArgoUtils.carefulDelete(groovyPlugin);
            }

            endHibernate();
        }

    }

    /**
     * This test scheduling a job with unsupported frequency (BY_REPEAT_COUNT).
     * After scheduling check whether no job is scheduled, then schedule it again with a cron expression.
     */
    public void testScheduleJobWithUnsupportetdJobFrequency() {

        String CTR_ID          = ArgoTestUtil.getUniqueId("GJEU", 7);
        String GRVY_PLUGIN_ID  = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String GRV_JOB_ID      = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String cronExpression = "0/30 * * * * ?";

        Serializable groovyPlugInGkey = null;
        // A one-element array lets the anonymous callback store the new key, since the captured
        // local itself must stay unassigned.
        final Serializable[] jobDefGkey       = new Serializable[1];

        ArgoGroovyJobDefinition jobDefinition;

        try {

            //Load Units
            String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
            //Replace with actual Private Keys
            unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
            importSnxStringElement(unitToImport);

            //Load Groovy Plug in
            String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
            //Replace with actual Private Keys
            groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
            //Create Groovy Plug in
            groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
            // Create Job with frequency type BY REPEAT COUNT
            sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                // Runs inside a transaction at yard 1111 opened by the callback wrapper, so this
                // block needs no explicit start or end of session.
                protected void doInTransaction() {
                    ArgoGroovyJobDefinition jobDef = (ArgoGroovyJobDefinition) AbstractJobDefinition.findById(GRV_JOB_ID);

                    // A definition is created only when none exists with this id; otherwise the
                    // existing one is reused and only its key is captured.
                    if (jobDef == null) {
                        jobDef = new ArgoGroovyJobDefinition();
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey());
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, GRV_JOB_ID);
                        // The admin user's key is set as the job's base user; the assertion stops
                        // the setup if that user is missing.
                        final BaseUser admin = BaseUser.findBaseUser("admin");
                        TestCase.assertNotNull(admin);
                        jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
                        // BY_REPEAT_COUNT with a repeat interval of 100 minutes is the frequency
                        // the manager is expected not to schedule.
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.BY_REPEAT_COUNT);
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, 100);
                        _hibernateApi.save(jobDef);
                    }
                    jobDefGkey[0] = jobDef.getJobdefGkey();
                }
            });

            addGrvyPlugInToGroovyJob(jobDefGkey[0], groovyPlugInGkey);

            //schedule job with BY_REPEAT_COUNT frequency by Job Manager
            QuartzJobDetail job = scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey[0]);
            // No Quartz job detail is expected for the BY_REPEAT_COUNT frequency.
            assertNull(job);

            //schedule job by Job Manager
            job = scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey[0]);
            // A second attempt must also return no job detail, so the first call left nothing
            // behind that changes the outcome.
            assertNull(job);

            startHibernateAtYard1111();
            jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey[0]);
            // Changing the same definition to DAILY with the thirty-second cron expression makes
            // it schedulable without recreating it.
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.DAILY);
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, cronExpression);

            endHibernate();
            // This overload takes no user context; the returned job detail must now be non-null.
            job = scheduleJobByManager(jobDefGkey[0]);
            // Expected

            assertNotNull(job);

        } finally {

            startHibernateAtYard1111();

            // The array slot stays null if the callback never ran, which skips deleting the
            // definition.
            if (jobDefGkey[0] != null) {
                jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey[0]);
                ArgoUtils.carefulDelete(jobDefinition);
            }
            if (groovyPlugInGkey != null) {
                DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
                ArgoUtils.carefulDelete(groovyPlugin);
            }

            endHibernate();
        }
    }

    /**
     * This test deleting a job. After deleting check whether the job is gone from the scheduler.
     */
    public void testDeleteJob() {

        ArgoGroovyJobDefinition jobDefinition;
        // The helper creates and schedules a default job and returns its definition key.
        Serializable jobDefGkey = scheduleImmediateDefaultJob();

        startHibernateAtYard1111();
        jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);
        // Deletion is requested by the same internal name and scheduler group that the Quartz
        // lookup uses below.
        getJobManager().deleteJob(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));

        // Pauses before checking so that the deletion is in place when the scheduler is queried.
        sleep(2);

        endHibernate();
        // A new session is opened so the definition is read again before the scheduler is queried.
        startHibernateAtYard1111();
        jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey);

        QuartzJobDetail quartzJob = QuartzHelper.getQuartzJobDetail(jobDefinition.getJobdefInternalName(), (jobDefinition.getJobSchedulerGroup()));
        // After deletion the scheduler must hold no job for that name and group.
        assertNull(quartzJob);

        endHibernate();

    }

    /**
     * This tests scheduling a job with date validation. It checks that an end date before the start date is rejected.
     */
    public void testScheduleJobWithDateValidation() {

        String CTR_ID          = ArgoTestUtil.getUniqueId("GJEU", 7);
        String GRVY_PLUGIN_ID  = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String GRV_JOB_ID      = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String cronExpression = "0/30 * * * * ?";

        Serializable groovyPlugInGkey = null;
        final Serializable[] jobDefGkey       = new Serializable[1];

        ArgoGroovyJobDefinition jobDefinition;

        try {

            //Load Units
            String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
            //Replace with actual Private Keys
            unitToImport = unitToImport.replaceAll("CONTAINER_ID", CTR_ID);
            importSnxStringElement(unitToImport);

            //Load Groovy Plug in
            String groovyScript = loadFileAsStringFromClasspath("StripUnitViaGroovyJob.groovy");
            //Replace with actual Private Keys
            groovyScript = groovyScript.replaceAll("CONTAINER_ID", CTR_ID);
            //Create Groovy Plug in
            groovyPlugInGkey = createGroovyPlugIn(GRVY_PLUGIN_ID, groovyScript);
            // Create Job with frequency type BY REPEAT COUNT
            sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // Same creation as in the unsupported-frequency test: a BY_REPEAT_COUNT
                    // definition is made only when the id is not yet taken.
                    ArgoGroovyJobDefinition jobDef = (ArgoGroovyJobDefinition) AbstractJobDefinition.findById(GRV_JOB_ID);

                    if (jobDef == null) {
                        jobDef = new ArgoGroovyJobDefinition();
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey());
                        jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey());
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, GRV_JOB_ID);
                        final BaseUser admin = BaseUser.findBaseUser("admin");
                        TestCase.assertNotNull(admin);
                        jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.BY_REPEAT_COUNT);
                        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, 100);
                        _hibernateApi.save(jobDef);
                    }
                    jobDefGkey[0] = jobDef.getJobdefGkey();
                }
            });

            addGrvyPlugInToGroovyJob(jobDefGkey[0], groovyPlugInGkey);

            //schedule job with BY_REPEAT_COUNT frequency by Job Manager
            QuartzJobDetail job = scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey[0]);
            // As before, the BY_REPEAT_COUNT frequency is expected to produce no job detail on
            // either attempt.
            assertNull(job);

            //schedule job by Job Manager
            job = scheduleJobByManager(getTestUserContextAtYrd1111(), jobDefGkey[0]);
            assertNull(job);

            startHibernateAtYard1111();
            jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey[0]);
            // The definition is made cron-schedulable first, so the life dates are the only thing
            // left for scheduling to reject.
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.DAILY);
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_EXPRESSION, cronExpression);

            // Start is today and end is yesterday, so the end date lies one day before the start
            // date.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);

            Calendar today = Calendar.getInstance();

            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);

            // Setting Life Start date and Life End date with invalid days.
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_LIFE_START_DATE, today.getTime());
            jobDefinition.setFieldValue(ArgoJobField.JOBDEF_LIFE_END_DATE, yesterday.getTime());
            // The manager is called directly, so its BizViolation propagates to the catch below
            // instead of being handled by a helper.
            job = getJobManager().scheduleJob(jobDefGkey[0]);
            // Reached only if scheduling accepted an end date earlier than the start date.
            fail();

        } catch(BizViolation e) {
            // The date conflict is expected to be reported under the cron error key.
            assertException(e, ArgoPropertyKeys.JOB_CRON_ERROR);
            // The finally block still runs after this return, so cleanup happens on the expected
            // path as well.
            return;
        } finally {
            // Closes the session opened before the date checks, then opens a fresh one for the
            // deletes.
            endHibernate();
            startHibernateAtYard1111();

            // Only definitions that were actually created are deleted; the plug-in is deleted
            // after the definition.
            if (jobDefGkey[0] != null) {
                jobDefinition = ArgoGroovyJobDefinition.hydrate(jobDefGkey[0]);
                ArgoUtils.carefulDelete(jobDefinition);
            }
            if (groovyPlugInGkey != null) {
                DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
                ArgoUtils.carefulDelete(groovyPlugin);
            }

            endHibernate();
        }
    }


}
