/*
 * Runs reporting job definitions end to end against a test database at yard 1111. A test creates a
 * job with createReportingJob, may attach a report definition, then schedules, exports or edits
 * it, and reopens a session to check the stored definition or its execution log. Each test keeps
 * the job's key in _jobDefGkey, which tearDown reads after the base teardown so the created or
 * re-imported definition is deleted. Direct entity access in the tests sits between
 * startHibernateAtYard1111 and endHibernate, and a check that needs stored values opens a new
 * session instead of reusing the one that wrote them.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jdom.Element;

/**
 * A suite of runtime test cases for ReportingJob.
 *
 */
public class ReportingJobSaTestSuite extends BaseJobTestCase {
    /**
     * Key of the job definition the current test created; tearDown deletes it, and tests that
     * re-import a definition reassign it to the imported row's key. It stays null in tests that
     * create no job, and cleanup then does nothing.
     */
    private Serializable _jobDefGkey;

    public ReportingJobSaTestSuite(final String inS) {
        super(inS);
    }

    /**
     * Builds a JUnit 3 suite from every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(ReportingJobSaTestSuite.class);
    }

    @Override
     protected void tearDown() throws Exception {
        // Base teardown runs first; the job definition is then deleted in its own session.
        super.tearDown();
        cleanUpRepJobDef(_jobDefGkey);
    }

   /**
    * Tests that an appropriate message has been displayed if Report design is not found
    */
    public void testReportingJobWithNoReports() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        // No report definition is attached, so running this job is expected to end in FAIL with
        // the reports-not-found note.
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        scheduleImmediateJob(getTestUserContextAtYrd1111(), _jobDefGkey, 1);
        // The expected note is translated with the same user context, so it can be compared word
        // for word with the note stored in the log.
        String note = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111()).getMessageTranslator()
                .getMessage(ArgoPropertyKeys.REPORTS_NOT_FOUND);
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
        // When no execution log is found the state and note are not checked; otherwise only the
        // first log returned is examined.
        if (jobExecLogs != null && !jobExecLogs.isEmpty()) {
            JobExecutionLog jobExecLog = jobExecLogs.get(0);
            assertEquals(JobStateEnum.FAIL, jobExecLog.getJoblogState());
            assertEquals(note, jobExecLog.getJoblogNote());
        }
        endHibernate();

    }

    /**
     * The design filter keeps its conditions when the definition filter has none of its own.
     */
    public void testDesignFilterKeptBesideEmptyDefinitionFilter() {
        // Builds a design filter with one child condition (report definition name, verb EQ) and
        // pairs it with a definition filter that has no children at all.
        ValueObject designCondition = new ValueObject("SavedPredicate");
        designCondition.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, ArgoReportsField.REPDEF_NAME);
        designCondition.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.EQ);
        ValueObject designFilter = new ValueObject("SavedPredicate");
        designFilter.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, new ValueHolder[]{designCondition});

        // The first returned filter must still hold exactly one child, meaning nothing in it was
        // dropped as a duplicate of the empty filter.
        ValueHolder[] filters = new ReportManager().removeDuplicateFilters(designFilter, new ValueObject("SavedPredicate"));
        assertEquals(1, ((ValueHolder[]) filters[0].getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST)).length);
    }

    /**
     * tests that report is generated
     */
    public void testScheduleImmediateReportingJob() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        String reportDesignId = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
        String reportDefId = ArgoTestUtil.getUniqueId("RprtDef", 5);
        // The report definition is created first so its key can be linked to the job by
        // assignRepDefsForReportingJob; with a report to run, the first log is expected to say
        // SUCCESS.
        Serializable rdfGkey = createReportDefinition(getTestUserContextAtYrd1111(), reportDefId, reportDesignId);
        assertNotNull(rdfGkey);
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        assignRepDefsForReportingJob(_jobDefGkey, rdfGkey);
        scheduleImmediateJob(getTestUserContextAtYrd1111(), _jobDefGkey, 15);
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
        if (jobExecLogs != null && !jobExecLogs.isEmpty()) {
            JobExecutionLog jobExecLog = jobExecLogs.get(0);
            assertEquals(JobStateEnum.SUCCESS, jobExecLog.getJoblogState());
        }
        endHibernate();
    }

    /**
     * tests ReportingJob as part of scope defined when scheduled immediate via API
     */
    public void testScheduleImmediateReportingJobViaApi() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        String reportDesignId = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
        String reportDefId = ArgoTestUtil.getUniqueId("RprtDef", 5);
        // Create report definition
        Serializable rdfGkey= createReportDefinition(getTestUserContextAtYrd1111(), reportDefId, reportDesignId);
        assertNotNull(rdfGkey);
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        assignRepDefsForReportingJob(_jobDefGkey, rdfGkey);
        // Schedules through the API path rather than scheduleImmediateJob; sleep(15) inside the
        // following session gives the job time to write its log before it is read.
        scheduleImmediateJobViaApi(getTestUserContextAtYrd1111(), _jobDefGkey);
        startHibernateAtYard1111();
        sleep(15);
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
        if (jobExecLogs != null && !jobExecLogs.isEmpty()) {
            JobExecutionLog jobExecLog = jobExecLogs.get(0);
            assertEquals(JobStateEnum.SUCCESS, jobExecLog.getJoblogState());
        }
        endHibernate();
    }

    /**
     * User should have rights to schedule reporting job
     */
    public void testReportingJobValidateRepUser() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        String reportDesignId = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
        String reportDefId = ArgoTestUtil.getUniqueId("RprtDef", 5);
        // Unique ids for a new user and role; the user gets every privilege and is then
        // authenticated with its id passed as both login arguments at yard 1111's scope.
        String userId = ArgoTestUtil.getUniqueId("SKP", 7);
        String roleId = ArgoTestUtil.getUniqueId("AUC", 7);
        createUserWithAllPrivileges(userId, roleId);

        ArgoUserContext userContext =
            (ArgoUserContext)getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());
        assertNotNull(userContext);
        Serializable rdfGkey = createReportDefinition(getTestUserContextAtYrd1111(), reportDefId, reportDesignId);
        assertNotNull(rdfGkey);
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        startHibernateAtYard1111();
        // The user is looked up by id to get its key, which is what REPJOB_USER stores.
        BaseUser user = BaseUser.findBaseUser(userId);
        assertNotNull(user);
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        // The test relies on this change being stored when endHibernate closes the session, before
        // the API call runs the job as this user.
        jobDef.setFieldValue(ArgoReportsField.REPJOB_USER, user.getBuserGkey());
        endHibernate();
        assignRepDefsForReportingJob(_jobDefGkey, rdfGkey);
        // Scheduled with the new user's own context, so the response must be a success.
        BizResponse bizResponse = scheduleImmediateJobViaApi(userContext, _jobDefGkey);
        assertTrueResponseSuccess(bizResponse);

        startHibernateAtYard1111();
        sleep(15);
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
        if (jobExecLogs != null && !jobExecLogs.isEmpty()) {
            JobExecutionLog jobExecLog = jobExecLogs.get(0);
            assertEquals(JobStateEnum.SUCCESS, jobExecLog.getJoblogState());
        }
        endHibernate();
    }

    /**
     * User should have validated usercontext for reporting job
     */
    public void testReportingJobRepUserContext() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        String userId = ArgoTestUtil.getUniqueId("SKP", 7);
        String roleId = ArgoTestUtil.getUniqueId("AUC", 7);
        createUserWithAllPrivileges(userId, roleId);

        ArgoUserContext userContext =
            (ArgoUserContext)getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());
        assertNotNull(userContext);
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        // With no reporting user set, the definition falls back to the system user context.
        assertTrue(UserContextUtils.getSystemUserContext().equals(jobDef.getRepUserContext()));
        endHibernate();

        // set valid user name and confirm valid user context should be returned
        startHibernateAtYard1111();
        BaseUser argoUser = BaseUser.findBaseUser(userId);
        assertNotNull(argoUser);
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        jobDef.setFieldValue(ArgoReportsField.REPJOB_USER, argoUser.getBuserGkey());
        // Expected context built from the user's key, uid and the job's scope coordinates, used
        // only for its user id below.
        userContext = (ArgoUserContext ) UserContextUtils.createUserContext(argoUser.getBuserGkey(), argoUser.getBuserUid(), jobDef.getRepScopeCoordinates() );
        endHibernate();

        // this should return user context for user set
        UserContext repJobUserContexByMngr = getReportJobManager().getReportingUserContext(getTestUserContextAtYrd1111(), _jobDefGkey);

        startHibernateAtYard1111();
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        assertNotNull(jobDef.getRepjobUser());
        UserContext repJobUserContext = jobDef.getRepUserContext();
        // Both the definition and the report job manager must resolve to the user set above.
        assertEquals(userContext.getUserId(), repJobUserContext.getUserId());
        assertEquals(repJobUserContexByMngr.getUserId(), repJobUserContext.getUserId());
        endHibernate();
    }

    /**
     * Reporting Job operator cannot be null
     */
    public void testReportingJobWithNoOperator() {
        String reportJobId = ArgoTestUtil.getUniqueId("REP");
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        // createReportingJob links the job to operator opr1.
        assertTrue(jobDef.getRepjobOperator() != null && getOpr1().equals(jobDef.getRepjobOperator()));

        // Null Operator value then observe opr1 is set
        jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, null);
        // The operator was cleared in this session; the reload below still expects opr1, so the
        // stored job must not end up with a null operator.
        endHibernate();

        startHibernateAtYard1111();
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        assertTrue(jobDef.getRepjobOperator() != null && getOpr1().equals(jobDef.getRepjobOperator()));
        endHibernate();
    }

    /**
     * tests that scope is defined and has yard as part of it created via testdata Load
     */
    public void testReportingJobScope() {
        String reportJobId = ArgoTestUtil.getUniqueId("RJS");
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        // A job from createReportingJob is expected to be YARD scoped, with the scope key equal to
        // yard 1111's key.
        ScopeEnum jobDefScope = (ScopeEnum)jobDef.getRepjobScope();
        assertTrue("Job scope is different " + jobDefScope,ScopeEnum.YARD.equals(jobDefScope));
        assertTrue("Job scope is different " + jobDef.getRepjobScopeGkey()  + " than expected " +
                getYrd1111().getYrdGkey(), getYrd1111().getYrdGkey().equals(jobDef.getRepjobScopeGkey()));
        endHibernate();
    }

    /**
     * tests that scope is defined and has yard as part of it , when created reporting job via field change supplier
     */
    public void testCreateReportingJobViaFcs() {
        String reportJobId = ArgoTestUtil.getUniqueId("RJC");
        startHibernateAtYard1111();
        FieldChanges jobDefFcs =  new FieldChanges();
        // Sets the complex, facility, operator and yard chain plus id, ON_DEMAND frequency and
        // YARD scope as field changes applied in one call.
        jobDefFcs.setFieldChange(ArgoReportsField.REPJOB_COMPLEX, getCpx11().getCpxGkey() );
        jobDefFcs.setFieldChange(ArgoReportsField.REPJOB_FACILITY, getFcy111().getFcyGkey());
        jobDefFcs.setFieldChange(ArgoReportsField.REPJOB_OPERATOR, getOpr1().getOprGkey());
        jobDefFcs.setFieldChange(ArgoReportsField.REPJOB_YARD, getYrd1111().getYrdGkey());
        jobDefFcs.setFieldChange(ArgoJobField.JOBDEF_ID, reportJobId);
        jobDefFcs.setFieldChange(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
        jobDefFcs.setFieldChange(ArgoBizMetafield.REPJOB_SCOPE, ScopeEnum.YARD);
        ReportingJobDefinition jobDef = new ReportingJobDefinition();
        jobDef.applyFieldChanges(jobDefFcs);
        _hibernateApi.save(jobDef);
        // The key is read only after save, since that is when the new definition is given one.
        _jobDefGkey = jobDef.getJobdefGkey();
        endHibernate();
        // A fresh session makes the scope values below come from the stored row rather than from
        // the object just built.
        startHibernateAtYard1111();

        // test the scope
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        ScopeEnum jobDefScope = (ScopeEnum)jobDef.getRepjobScope();
        assertTrue("Job scope is different " + jobDefScope,ScopeEnum.YARD.equals(jobDefScope));
        assertTrue("Job scope is different " + jobDef.getRepjobScopeGkey()  + " than expected " +
                getYrd1111().getYrdGkey(), getYrd1111().getYrdGkey().equals(jobDef.getRepjobScopeGkey()));
        endHibernate();
    }

    /**
     * Test that ReportingJobDefinition may be exported and imported as SNX.
     */
    public void testReportingJobDefinitionExporter() {
        String reportJobId = ArgoTestUtil.getUniqueId("REPORT", 5);
        String reportDesignId = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
        String reportDefId = ArgoTestUtil.getUniqueId("RprtDef", 5);
        Serializable rdfGkey = createReportDefinition(getTestUserContextAtYrd1111(), reportDefId, reportDesignId);
        assertNotNull(rdfGkey);
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        assignRepDefsForReportingJob(_jobDefGkey, rdfGkey);
        startHibernateAtYard1111();

        // Exports the job to SNX XML and turns it into a string, so the data outlives the session
        // and the deleted entity.
        Element element = exportEntityViaSnx("ReportingJobDefinition",
                                             new Serializable[]{_jobDefGkey});
        String xml = XmlUtil.toString(element, true);
        endHibernate();

        // next mutilate the entity and lastly import the exported XML
        startHibernateAtYard1111();
        ReportingJobDefinition jobDef =
                _hibernateApi.load(ReportingJobDefinition.class, _jobDefGkey);
        assertNotNull(jobDef);
        ArgoUtils.carefulDelete(jobDef);
        endHibernate();

        //  Check that we deleted the entity.
        startHibernateAtYard1111();
        // findById by the job id returning null confirms the delete was committed before the
        // import.
        jobDef = (ReportingJobDefinition)AbstractJobDefinition.findById(reportJobId);
        assertNull(jobDef);
        endHibernate();

        importSnxStringElement(xml);

        startHibernateAtYard1111();
        jobDef = (ReportingJobDefinition)AbstractJobDefinition.findById(reportJobId);
        assertNotNull(jobDef);
        // The imported row may carry a new key, so _jobDefGkey is updated for tearDown to delete
        // the right definition.
        _jobDefGkey = jobDef.getJobdefGkey();
        endHibernate();
    }

    /**
     * Test that ReportJobDefinition may be exported and imported as SNX.for Week Days
     */
    public void testReportJobDefinitionByWeekDayExporter() {
        String reportJobId = ArgoTestUtil.getUniqueId("RWE");
        // Non-default schedule values, such as minutes "2,6", a repeat count of 666 and intervals
        // of 1, 2 and 3, give the export and import round trip something to carry.
        String minutes = "2,6";
        final Long repeatCount = 666L;
        final Long repeatIntervalMin = 1L;
        final Long repeatIntervalHour = 2L;
        final Long repeatIntervalDay = 3L;
        // Weekdays are stored as an array of enum keys, here only Wednesday.
        String [] totalWkDays = {WeekdayEnum.W3_WEDNESDAY.getKey()};

        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);
        startHibernateAtYard1111();
        // set input params for report generation
        ReportingJobDefinition jobDef =
            _hibernateApi.load(ReportingJobDefinition.class, _jobDefGkey);

        jobDef.setFieldValue(ArgoJobField.JOBDEF_MINUTES, minutes);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_COUNT, repeatCount);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, repeatIntervalMin);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR, repeatIntervalHour);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY, repeatIntervalDay);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_WEEKDAYS, totalWkDays);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.BY_DAY_OF_MONTH);
        List<JobGroup> jobGroups = JobGroup.findJobGroups();
        // A job group must be set; if none exist, one is created per node, and the first group
        // found is assigned.
        if (jobGroups.isEmpty()) {
            MessageCollector mc  = JobGroupUtils.createJobGroupForEachNode();
            assertTrueResponseSuccess(mc);
            jobGroups = JobGroup.findJobGroups();
        }
        assertNotNull(jobGroups);
        assertFalse(jobGroups.isEmpty());
        JobGroup jobGroup = jobGroups.get(0);
        jobDef.setFieldValue(ArgoJobField.JOBDEF_JOB_GROUP, jobGroup.getPrimaryKey());
        _hibernateApi.save(jobDef);
        endHibernate();
        // END --- SAVE Input params for report generation

        startHibernateAtYard1111();
        Element element = exportEntityViaSnx("ReportingJobDefinition",
                new Serializable[]{_jobDefGkey});
        String xml = XmlUtil.toString(element, true);
        endHibernate();

        // next mutilate the entity and lastly import the exported XML
        startHibernateAtYard1111();
        jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        assertNotNull(jobDef);
        ArgoUtils.carefulDelete(jobDef);
        endHibernate();

        //  Check that we deleted the entity.
        startHibernateAtYard1111();
        jobDef = (ReportingJobDefinition)AbstractJobDefinition.findById(reportJobId);
        assertNull(jobDef);
        endHibernate();

        importSnxStringElement(xml);

        startHibernateAtYard1111();
        jobDef = (ReportingJobDefinition)AbstractJobDefinition.findById(reportJobId);
        assertNotNull(jobDef);
        // Reassigned for the same reason as in the previous test, so tearDown removes the imported
        // definition.
        _jobDefGkey = jobDef.getJobdefGkey();
        endHibernate();
    }

    /**
     * Importing a yard-scoped job again with its facility as scope leaves it scoped to the facility.
     */
    public void testReportingJobDefinitionImportWithBroaderScope() {
        String reportJobId = ArgoTestUtil.getUniqueId("RWS");
        _jobDefGkey = createReportingJob(reportJobId, JobFrequencyEnum.ON_DEMAND);

        startHibernateAtYard1111();
        Element element = exportEntityViaSnx("ReportingJobDefinition", new Serializable[]{_jobDefGkey});
        // scope-id holds a slash-separated scope path; cutting the last segment turns the yard
        // scope into its facility's, e.g. "a/b/c/d" becomes "a/b/c". With no slash, lastIndexOf
        // gives -1 and substring would throw.
        String yardScope = element.getAttributeValue("scope-id");
        element.setAttribute("scope-id", yardScope.substring(0, yardScope.lastIndexOf('/')));
        String xml = XmlUtil.toString(element, true);
        endHibernate();

        // The job was not deleted first, so the import is applied to the existing definition that
        // _jobDefGkey still names.
        importSnxStringElement(xml);

        startHibernateAtYard1111();
        ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(_jobDefGkey);
        // Facility scope means the facility stays set while the yard link is cleared.
        assertEquals(getFcy111(), jobDef.getRepjobFacility());
        assertNull(jobDef.getRepjobYard());
        endHibernate();
    }

    /**
     * Test to validate InValidResourceProvider.
     */
    public void testInvalidResourceProvider() {
        String navis = "NAVIS";
        String reportDesignId = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
        String reportDefId = ArgoTestUtil.getUniqueId("RprtDef", 5);
        Serializable rdfGkey= createReportDefinition(getTestUserContextAtYrd1111(), reportDefId, reportDesignId);
        assertNotNull(rdfGkey);
        IResourceProvider resourceProv = null;
        // Create an instance of each valid Resource Provider
        try {
            // FileResProv and InMemoryResProv are accepted provider types and must each yield a
            // provider; a BizViolation from either fails the test.
            resourceProv = getReportManager().createReportByDefinitionKey(
                    getTestUserContextAtYrd1111(), rdfGkey, null, null, null, "FileResProv", Locale.ENGLISH);
            assertNotNull (resourceProv);
            resourceProv = getReportManager().createReportByDefinitionKey(
                    getTestUserContextAtYrd1111(), rdfGkey, null, null, null, "InMemoryResProv", Locale.ENGLISH);
            assertNotNull (resourceProv);
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        }
        try{
          // DatabaseResProv must be rejected with INVALID_RESOURCE_PROVIDER. fail() throws an
          // AssertionFailedError, which is an Error, so the catch of Exception below cannot hide a
          // missing rejection.
          resourceProv = getReportManager().createReportByDefinitionKey(
                    getTestUserContextAtYrd1111(), rdfGkey, null, null, null, "DatabaseResProv", Locale.ENGLISH);
          fail("Should fail with error: Invalid ResourceProviderType requested:DatabaseResProv");
        }catch (Exception inE) {
            assertException(inE, ArgoPropertyKeys.INVALID_RESOURCE_PROVIDER);
        }
        //Validate with an invalid Provider.It should throw BizViolation
        try{
          // Any unknown name, here the value of navis, must be rejected with the same message key.
          resourceProv = getReportManager().createReportByDefinitionKey(
                    getTestUserContextAtYrd1111(), rdfGkey, null, null, null, navis, Locale.ENGLISH);
          fail("Should fail with error: Invalid ResourceProviderType requested:navis");
        }catch (Exception inE) {
            assertException(inE, ArgoPropertyKeys.INVALID_RESOURCE_PROVIDER);
        }
    }

    private void cleanUpRepJobDef() {
        // Does nothing when no job was created; otherwise the definition is reloaded and deleted
        // in its own session.
        if (_jobDefGkey != null) {
            startHibernateAtYard1111();
            ReportingJobDefinition jobDefinition = ReportingJobDefinition.hydrate(_jobDefGkey);
            ArgoUtils.carefulDelete(jobDefinition);
            endHibernate();
        }
    }
}
