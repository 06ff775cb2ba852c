/*
 * Integration tests for Groovy-scripted scheduler jobs. Most tests build fixtures the same way:
 * import a unit from an XML resource, store a Groovy script as a plug-in, create a job definition
 * and attach the plug-in. They then schedule the job or inspect it, and assert on its single
 * JobExecutionLog, its Quartz job detail or a notification response. Persistent objects are only
 * touched between startHibernateAtYard1111 and endHibernate, or inside a CarinaPersistenceCallback
 * run by sessionForYard1111. Job definitions are removed in finally blocks through
 * deleteJobDefinition, which does nothing when creation never got as far as assigning a gkey.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.GroovyJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.impl.JobDetailImpl;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;

public class GroovyJobSaTestSuite extends BaseJobTestCase {

	/**
	 * Used only by checkExecutionResult, to report how long its polling loop ran.
	 */
	private static final Logger LOGGER = Logger.getLogger(GroovyJobSaTestSuite.class);
	
	/**
	 * JUnit 3 style constructor; the test method name is handed to the base case.
	 */
	public GroovyJobSaTestSuite( String inS ) {
		super( inS );
	}

	/**
	 * TestSuite built from the class picks up every public no-argument test* method below.
	 */
	public static Test suite() {
		return new TestSuite( GroovyJobSaTestSuite.class );
	}

	/**
	 * End-to-end run: the stripping script must finish with a single SUCCESS log for its
	 * definition.
	 */
	public void testStripUnitViaGroovyJob() {
		// The same container id is substituted into both the unit XML and the script, so the
		// script acts on the unit this test imported.
		final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
		final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			// replaceAll treats the replacement as a regex replacement string, so the generated id
			// must not contain '$' or '\'.
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );
			// Pause between importing the unit and building the job that works on it.
			sleep( 5 );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			// The gkey is assigned before scheduling, so the finally block can clean up even if
			// scheduling or checking fails; if an earlier step throws, it stays null and cleanup
			// is skipped.
			jobDefGkey = createGroovyJob( grvJobId );
			// The plug-in must exist before it can be attached, which is why it is created first.
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );
			
			scheduleImmediateJob( getTestUserContextAtYrd1111(), jobDefGkey );
			// A null expected note means only the state is compared, not the log text.
			checkExecutionResult(jobDefGkey, JobStateEnum.SUCCESS, null);

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}
	
	/**
	 * Same fixture as the first test, but scheduled through the API path; the log is read once
	 * after a fixed pause instead of being polled.
	 */
	public void testStripUnitViaGroovyJobViaApi() {
		final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
		final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );
			sleep( 5 );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			jobDefGkey = createGroovyJob( grvJobId );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );
			
			scheduleImmediateJobViaApi( getTestUserContextAtYrd1111(), jobDefGkey );
			startHibernateAtYard1111();
			sleep(5);
			
			final ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
			
			final List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition( jobDef );
			// Exactly one execution log must exist for the definition, so a second firing or a
			// missing run both fail here.
			assertTrue( jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1 );

			final JobExecutionLog jobExecLog = jobExecLogs.get(0);
			// The log note is put in the failure message so a failed script run shows its reason.
			assertEquals( "Job failed with " + jobExecLog.getJoblogNote(), JobStateEnum.SUCCESS, jobExecLog.getJoblogState() );
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Checks the Quartz registration made for the definition, not the job's outcome.
	 */
	public void testGroovyJobIsInterruptable() {
		final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
		final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			jobDefGkey = createGroovyJob( grvJobId );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			scheduleImmediateJob( getTestUserContextAtYrd1111(), jobDefGkey );
			startHibernateAtYard1111();
			
			ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
			// The Quartz job is looked up by the definition's internal name and scheduler group,
			// the same pair used when scheduling by name below.
			QuartzJobDetail job = QuartzHelper.getQuartzJobDetail( jobDef.getJobdefInternalName(), jobDef.getJobSchedulerGroup() );
			// Passes only when the helper reports the job as not interruptable; the message text
			// describes the failing case.
			assertTrue("Job " + job + " is interruptable which should not be..", !QuartzHelper.isInterruptable( job ) );
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * A definition with no plug-in attached must still produce one log, in FAIL state, carrying
	 * the plug-in-not-found message.
	 */
	public void testGroovyJobWithNoPlugins() throws Exception {
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			jobDefGkey = createGroovyJob( grvJobId );
			scheduleImmediateJob( getTestUserContextAtYrd1111(), jobDefGkey, 1 );
			// The expected note is translated in the same user context used for scheduling, so it
			// matches the localized text written to the log.
			String note = TranslationUtils.getTranslationContext(
					getTestUserContextAtYrd1111()).getMessageTranslator().getMessage(
					ArgoPropertyKeys.GROOVY_PLUGIN_NOT_FOUND );

			checkExecutionResult(jobDefGkey, JobStateEnum.FAIL, note);

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Checks that appendToNote joins new text onto an existing log note and that the result is
	 * persisted.
	 */
	public void testGroovyJobNote(){
		final String noteToAppend = "executed in " + this.getClass().getName();
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			jobDefGkey = createGroovyJob( grvJobId );
			scheduleImmediateJob( getTestUserContextAtYrd1111(), jobDefGkey, 1 );
			String note = TranslationUtils.getTranslationContext(
					getTestUserContextAtYrd1111()).getMessageTranslator().getMessage(
					ArgoPropertyKeys.GROOVY_PLUGIN_NOT_FOUND );

			startHibernateAtYard1111();

			final ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey );
			final List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition( jobDef );
			// The job has no plug-in, so the single log is expected in FAIL state with the
			// plug-in-not-found note.
			assertTrue( jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1 );

			JobExecutionLog jobExecLog = jobExecLogs.get( 0 );
			assertEquals( JobStateEnum.FAIL, jobExecLog.getJoblogState() );
			// Appended inside this session; it is read back through a fresh hydrate in a new
			// session to prove it was stored.
			jobExecLog.appendToNote( noteToAppend );
			endHibernate();

			startHibernateAtYard1111();
			jobExecLog = JobExecutionLog.hydrate( jobExecLog.getJoblogGkey() );
			// Expected format is old note, then "; ", then the new text; for example "X" becomes
			// "X; executed in " followed by this class name.
			assertEquals( note + "; " + noteToAppend, jobExecLog.getJoblogNote() );
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Covers how the definition derives the user context a Groovy job runs under from its
	 * base-user field.
	 */
	public void testGroovyJobUserContext() {
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			jobDefGkey = createGroovyJob( grvJobId );

			startHibernateAtYard1111();

			final GroovyJobDefinition jobDef = GroovyJobDefinition.hydrate( jobDefGkey );
			// With no base user set, the job context must equal the system user context.
			jobDef.setFieldValue( ArgoJobField.GRVJOB_BASE_USER, null );
			assertTrue( UserContextUtils.getSystemUserContext().equals( jobDef.getGrvUserContext() ) );
			endHibernate();

			startHibernateAtYard1111();

			final BaseUser admin = BaseUser.findBaseUser( "admin" );
			assertNotNull( admin );

			// The same definition instance loaded in the earlier session is reused here; setting
			// the admin gkey must yield a context with that user's id and gkey.
			jobDef.setFieldValue( ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey() );
			final UserContext jobDefUc = jobDef.getGrvUserContext();
			assertEquals( "admin", jobDefUc.getUserId() );
			assertEquals( admin.getBuserGkey(), jobDefUc.getUserGkey() );
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Schedules by passing the definition's internal name, job class, group, execution node and
	 * parameter map explicitly, instead of passing its gkey.
	 */
	public void testStripUnitViaGroovyJobViaNameClassAndGroup() {
		final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
		final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );
			sleep( 5 );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			jobDefGkey = createGroovyJob( grvJobId );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );
			
			// Inner try ensures the session is ended even when scheduling throws; a BizViolation
			// is turned into a test failure instead of escaping.
			try {
				startHibernateAtYard1111();
				ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
				scheduleImmediateJob( getTestUserContextAtYrd1111(),
									  jobDef.getJobdefInternalName(),
									  jobDef.getJobClass(),
									  jobDef.getJobSchedulerGroup(),
									  jobDef.getJobdefExecutionNode(),
									  jobDef.getJobParamMap(),
									  5 );
			} catch( BizViolation inBizViolation ) {
				failOnException( "", inBizViolation );
			} finally{
				endHibernate();
			}

			// Runs after the session is closed, because checkExecutionResultOnce opens its own
			// session for each poll.
			checkExecutionResult(jobDefGkey, JobStateEnum.SUCCESS, null);

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Despite the name, this test drives JobManager.deleteJob with a null id and with the gkey of
	 * a definition that has already been deleted, and expects both calls to fail.
	 */
	public void testScheduleJobWithNullJobFrequency() {
		final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
		final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;
		Serializable groovyPlugInGkey = null;

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			jobDefGkey = createGroovyJob( grvJobId );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			try {
				startHibernateAtYard1111();
				// The cast selects the Long overload of deleteJob. If the call returns normally,
				// fail() raises a JUnit assertion error, which the catch of Exception below does
				// not intercept.
				getJobManager().deleteJob( (Long) null );
				fail();
			} catch( Exception inException ) {
				// The session is closed before asserting on the error key; the finally block then
				// opens a new session to delete the definition.
				endHibernate();
				assertException( inException, FrameworkPropertyKeys.FAILURE__NAVIS );
			} finally {
				startHibernateAtYard1111();
				ArgoGroovyJobDefinition jobDefinition = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
				// The definition is removed directly, so the next deleteJob targets a gkey that no
				// longer has a definition.
				ArgoUtils.carefulDelete(jobDefinition);
				endHibernate();
			}

			try {
				startHibernateAtYard1111();
				getJobManager().deleteJob( jobDefGkey );
				fail();
			} catch( Exception inException ) {
				// Both invalid deletes must be reported with the FAILURE__NAVIS key.
				assertException( inException, FrameworkPropertyKeys.FAILURE__NAVIS );
			} finally {
				endHibernate();
			}
		} finally {
			// Only the plug-in is removed here; the definition was already deleted above, so
			// deleteJobDefinition is not called.
			if(groovyPlugInGkey != null) {
				startHibernateAtYard1111();
				DigitalAsset groovyPlugin = DigitalAsset.hydrate(groovyPlugInGkey);
				ArgoUtils.carefulDelete(groovyPlugin);
				endHibernate();
			}
		}
	}

	/**
	 * Checks that the job's operator cannot be cleared: after it is set to null and the session
	 * ends, a reload must still show opr1.
	 */
	public void testGroovyJobWithNoOperator() {
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			jobDefGkey = createGroovyJob( grvJobId );

			startHibernateAtYard1111();
			ArgoGroovyJobDefinition jobDef = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
			// A newly created Groovy job is expected to carry opr1 as its operator.
			assertTrue(jobDef.getAgrvjobOperator() != null && getOpr1().equals( jobDef.getAgrvjobOperator() ));
			jobDef.setFieldValue( ArgoJobField.AGRVJOB_OPERATOR, null );
			endHibernate();

			startHibernateAtYard1111();
			jobDef = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
			// The null set in the previous session must not survive; the reloaded definition still
			// reports opr1.
			assertTrue(jobDef.getAgrvjobOperator() != null && getOpr1().equals( jobDef.getAgrvjobOperator() ));
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Builds a definition through FieldChanges rather than through the createGroovyJob helper,
	 * then checks that the COMPLEX scope persisted.
	 */
	public void testGroovyJobViaFcs() {
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
		Serializable jobDefGkey = null;

		try {
			startHibernateAtYard1111();
			ArgoGroovyJobDefinition jobDef = new ArgoGroovyJobDefinition();

			FieldChanges jobDefFcs = new FieldChanges();
			jobDefFcs.setFieldChange( ArgoJobField.JOBDEF_ID, grvJobId );
			jobDefFcs.setFieldChange( ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND );
			jobDefFcs.setFieldChange( ArgoBizMetafield.GRVJOB_SCOPE, ScopeEnum.COMPLEX );
			// Scope type and scope gkey are set together: COMPLEX paired with the gkey of complex
			// cpx11.
			jobDefFcs.setFieldChange( ArgoBizMetafield.GRVJOB_SCOPE_GKEY, getCpx11().getCpxGkey() );
			final BaseUser admin = BaseUser.findBaseUser( "admin" );
			assertNotNull( admin );
			jobDefFcs.setFieldChange( ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey() );
			jobDef.applyFieldChanges( jobDefFcs );
			_hibernateApi.save( jobDef );
			// The gkey is captured before the session ends so cleanup can run; if applying or
			// saving fails, it stays null and nothing is deleted.
			jobDefGkey = jobDef.getJobdefGkey();
			endHibernate();

			startHibernateAtYard1111();
			jobDef = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
			// Reloaded in a new session so the scope is read from storage, not from the in-memory
			// object.
			final ScopeEnum jobDefScope = (ScopeEnum) jobDef.getGrvjobScope();
			assertTrue( "Job scope is different " + jobDefScope, ScopeEnum.COMPLEX.equals( jobDefScope ) );
			endHibernate();

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * A definition with receiver, subject and prefix fields filled in must let sendNotification
	 * report success.
	 */
	public void testSendNoticeViaJobManagerBizFacade() {
		Serializable jobDefGkey = null;

		try {
			final String ctrId = ArgoTestUtil.getUniqueId( "GJEU", 7 );
			final String grvyPluginId = ArgoTestUtil.getUniqueId( "StripUnitViaGroovyJob", 5 );
			final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
			final String prefix = this.getClass().getName();

			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );

			String groovyScript = loadFileAsStringFromClasspath( "StripUnitViaGroovyJob.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			jobDefGkey = createGroovyJob( grvJobId );
			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			startHibernateAtYard1111();
			ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
			// Normal and error receivers share one address; the class name serves as subject and
			// as both message prefixes.
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS, "job.alerts@mail.example" );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS, "job.alerts@mail.example" );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_SUBJECT, prefix );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_PREFIX, prefix );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX, prefix );
			_hibernateApi.save( jobDef );
			endHibernate();

			// The facade reports problems through this collector instead of throwing, so the
			// outcome is checked on it afterwards.
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			getJobManagerBizFacade().sendNotification( getTestUserContextAtYrd1111(), mc, jobDefGkey, null, JobStateEnum.FAIL, null );
			assertTrueResponseSuccess( mc );

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Builds a Quartz JobExecutionContext by hand, without scheduling anything, to check that
	 * createJobExecutionLog stores a log in IN_PROGRESS state.
	 */
	public void testJobExecutionLog() {
		Scheduler scheduler = getQuartzScheduler();
		Trigger trigger = TriggerHelper.makeTriggerWithInitialDelay( 100L );
		// Job detail with a distinct name in group "GROOVY", bound to the GroovyJob class.
		JobDetail jobDetail = new JobDetailImpl( ArgoTestUtil.getUniqueId( "JDL", 7 ), "GROOVY", GroovyJob.class );

		// The cast requires the helper's trigger to implement OperableTrigger, otherwise a
		// ClassCastException ends the test.
		TriggerFiredBundle firedBundle = new TriggerFiredBundle( jobDetail, ( OperableTrigger )trigger, null, false, null, null, null, null );
		jobDetail.getJobDataMap();
		JobExecutionContext jec =  new JobExecutionContextImpl( scheduler, firedBundle, null );
		assertNotNull( jec );
		// Returns the gkey of the new log, which is then hydrated in a session to check its state.
		Serializable jobExecLogGkey = getJobManagerBizFacade().createJobExecutionLog(
				getTestUserContextAtYrd1111(), MessageCollectorFactory.createMessageCollector(), jec, ArgoUtils.timeNow() );

		startHibernateAtYard1111();
		JobExecutionLog jLog = JobExecutionLog.hydrate( jobExecLogGkey );
		assertNotNull( jLog );
		assertTrue( JobStateEnum.IN_PROGRESS.equals( jLog.getJoblogState() ) );
		endHibernate();

	}

	/**
	 * Covers three notification cases in order: no definition, a definition with no state and no
	 * receiver fields, then a fully configured definition with FAIL state.
	 */
	public void testSendNoticeViaJobManagerWithNoJobDef() {
		Serializable jobDefGkey = null;

		try {
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			// With a null definition gkey, only a name is passed, and the call must fail with
			// FAILURE__NAVIS.
			getJobManagerBizFacade().sendNotification( getTestUserContextAtYrd1111(), mc, null, this.getClass().getName(), JobStateEnum.FAIL, null );
			assertResponseFailed( mc, FrameworkPropertyKeys.FAILURE__NAVIS);

			final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyStrip", 5 );
			final String prefix = this.getClass().getName();
			jobDefGkey = createGroovyJob( grvJobId );

			mc = MessageCollectorFactory.createMessageCollector();
			// The definition exists but the state is null and no receiver fields are set yet, so
			// this call is also expected to fail.
			getJobManagerBizFacade().sendNotification( getTestUserContextAtYrd1111(), mc, jobDefGkey, this.getClass().getName(), null, null );
			assertResponseFailed( mc, FrameworkPropertyKeys.FAILURE__NAVIS);

			startHibernateAtYard1111();
			ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, jobDefGkey);
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS, "job.alerts@mail.example" );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS, "job.alerts@mail.example" );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_SUBJECT, prefix );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_MESSAGE_PREFIX, prefix );
			jobDef.setFieldValue( ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX, prefix );
			_hibernateApi.save( jobDef );
			endHibernate();

			mc = MessageCollectorFactory.createMessageCollector();
			// After the receiver, subject and prefix fields are saved, the same call with FAIL
			// state must succeed.
			getJobManagerBizFacade().sendNotification( getTestUserContextAtYrd1111(), mc, jobDefGkey, null, JobStateEnum.FAIL, null );
			assertTrueResponseSuccess( mc );

		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Schedules a cron-driven Groovy job that runs as a dedicated user, then checks that its
	 * Quartz job detail is stateful.
	 */
	public void testGroovyStatefulJob() {
		final String ctrId = ArgoTestUtil.getUniqueId( "JFEU", 7 );
		final String groovy = "UpdateLineOperatorViaGroovyJobWithSleep.groovy";
		final String grvyPluginId = ArgoTestUtil.getUniqueId(groovy, 5 );
		final String grvJobId = ArgoTestUtil.getUniqueId( "GroovyLineOPUpdate", 5 );
		// Quartz cron with a seconds field: it fires at second 0 and every 5 seconds after that,
		// every minute.
		final String cronExpression = "0/05 * * * * ?";
		Serializable jobDefGkey = null;
		final String userId = "N4GROOVY";

		final String lineOpId = ArgoTestUtil.getUniqueId( "GRV", 5 );

		try {
			String unitToImport = loadFileAsStringFromClasspath( "unitForGroovyJob.xml" );
			unitToImport = unitToImport.replaceAll( "CONTAINER_ID", ctrId );
			importSnxStringElement( unitToImport );

			ScopedBizUnit lineOpr = null;
			startHibernateAtYard1111();
			lineOpr =  LineOperator.findOrCreateLineOperator( lineOpId );
			endHibernate();

			String groovyScript = loadFileAsStringFromClasspath( "UpdateLineOperatorViaGroovyJobWithSleep.groovy" );
			groovyScript = groovyScript.replaceAll( "CONTAINER_ID", ctrId );
			// The script also needs the line operator id, which is created just above so the
			// script finds an existing operator.
			groovyScript = groovyScript.replaceAll( "LINEOPERATOR_ID", lineOpId );

			final Serializable groovyPlugInGkey = createGroovyPlugIn( grvyPluginId, groovyScript );
			// Created with cron frequency so that scheduleJob sets up a repeating trigger rather
			// than a single immediate run.
			jobDefGkey = createGroovyJob( grvJobId, JobFrequencyEnum.CRON_EXPRESSION );

			startHibernateAtYard1111();
			ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
			// The job runs under this user's context, because the base-user field drives
			// getGrvUserContext, as shown in testGroovyJobUserContext.
			final Serializable userGkey = createUser( "N4GROOVY", "N4GROOVY" );
			jobDefinition.setFieldValue( ArgoJobField.GRVJOB_BASE_USER, userGkey );
			// Sets the cron expression in the same save as the base user; the plug-in is attached
			// only after this session ends.
			jobDefinition.setFieldValue( ArgoJobField.JOBDEF_EXPRESSION , "0/05 * * * * ?"  );
			_hibernateApi.save( jobDefinition );
			endHibernate();

			addGrvyPlugInToGroovyJob( jobDefGkey, groovyPlugInGkey );

			BizResponse response = scheduleJob( getTestUserContextAtYrd1111(), jobDefGkey );
			assertTrueResponseSuccess( response );

			// Lets the schedule run before the scheduler state is inspected.
			sleep(20);
			startHibernateAtYard1111();
			jobDefinition = ArgoGroovyJobDefinition.hydrate( jobDefGkey );
			QuartzJobDetail job = QuartzHelper.getQuartzJobDetail( jobDefinition.getJobdefInternalName(), jobDefinition.getJobSchedulerGroup() );
			assertNotNull( "No job found with given details ", job );
			// Statefulness is read from the Quartz detail found by internal name and group; a null
			// lookup fails the previous assertion first.
			assertTrue( "Job " + job + " is not stateful ", job.isStateful() );
			endHibernate();


		} finally {
			deleteJobDefinition( jobDefGkey );
		}
	}

	/**
	 * Polls the single execution log until it matches the expected state and note, doubling the
	 * pause after each miss. Trace: checks with pauses of 1, 2, 4 and 8 in between; after the
	 * fifth miss sleepTime is 16, which is above 8, so the loop stops. That makes at most five
	 * checks and 15 units of sleep.
	 */
	private void checkExecutionResult(@NotNull final Serializable inJobDefGkey, @NotNull final JobStateEnum inExpectedJobState,
									  @Nullable final String inExpectedNote) {
		final Instant start = Instant.now();
		int sleepTime = 1;
		MessageCollector messageCollector;
		do {
			messageCollector = checkExecutionResultOnce( inJobDefGkey, inExpectedJobState, inExpectedNote );
			// Stops as soon as one check passes.
			if( !messageCollector.hasError() ) {
				break;
			} else if (sleepTime > 8) {
				break;
			}
			sleep( sleepTime );
			sleepTime *= 2;
		} while( messageCollector.hasError() );

		// Elapsed whole seconds are logged whether the loop ended on success or on the retry
		// limit.
		LogUtils.forceLogAtInfo( LOGGER, "Exited result evaluation loop after " + Duration.between( start, Instant.now() ).getSeconds() + " seconds." );

		// Asserts on the last check's collector, so a timeout reports the errors from the final
		// attempt.
		assertTrueResponseSuccess( messageCollector );
	}

	/**
	 * Runs the log assertions once inside a transaction. No throwIfError is used here, unlike
	 * deleteJobDefinition, so failures come back in the returned collector, and the caller reads
	 * hasError on it to decide whether to retry.
	 */
	private MessageCollector checkExecutionResultOnce(@NotNull final Serializable inJobDefGkey, @NotNull final JobStateEnum inExpectedJobState,
													  @Nullable final String inExpectedNote) {
		return sessionForYard1111().invoke( new CarinaPersistenceCallback<Void>() {
			@Override
			protected void doInTransaction() {
				final ArgoGroovyJobDefinition jobDef = _hibernateApi.load( ArgoGroovyJobDefinition.class, inJobDefGkey );
				final List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition( jobDef );
				// Exactly one log is required; a log that is missing because the job has not run
				// yet counts as a miss and triggers another poll.
				assertTrue( jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1 );

				final JobExecutionLog jobExecLog = jobExecLogs.get( 0 );
				assertEquals( inExpectedJobState, jobExecLog.getJoblogState() );
				// The note is compared only when a note is given.
				if( inExpectedNote != null ) {
					assertEquals( inExpectedNote, jobExecLog.getJoblogNote() );
				}
			}
		} );
	}
	
	/**
	 * Null-safe cleanup: a null gkey means nothing was created. throwIfError makes a failed delete
	 * raise an error instead of being collected silently.
	 */
	private void deleteJobDefinition( @Nullable final Serializable inJobDefGkey ){
		if(inJobDefGkey != null ) {
			sessionForYard1111().throwIfError().invoke( new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					final ArgoGroovyJobDefinition jobDefinition = ArgoGroovyJobDefinition.hydrate( inJobDefGkey );
					ArgoUtils.carefulDelete( jobDefinition );
				}
			} );
		}
	}
	
	/**
	 * Finds or creates a user, scopes it to opr1, cpx11, fcy111 and yrd1111, marks it active, and
	 * returns its primary key.
	 */
	private Serializable createUser( final String inUserId, final String inPassword ) {
		// A one-element array holds the key, because the anonymous callback can only capture
		// effectively final locals; it is read after invoke returns.
		Serializable[] userGkey = new Serializable[ 1 ];
		sessionForYard1111().throwIfError().invoke( new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findOrCreateArgoUser( inUserId, inPassword, "first", "last" );
				user.setScope( getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId() );
				userGkey[ 0 ] = user.getPrimaryKey();
				user.setBuserActive("Y");
			}
		} );
		return userGkey[ 0 ];
	}
}
