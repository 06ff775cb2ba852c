/*
 * Tests the reporting job manager facade against freshly created fixtures. Each test creates a
 * report output, reporting job, user or report definition through base-class helpers, then asks
 * getReportJobManager for the value under test and compares it with the fixture. Where a test
 * changes a job directly, it does so inside a startHibernateAtYard1111/endHibernate block before
 * calling the manager, so the manager sees the stored change. Tests that create a reporting job
 * delete it in a finally block.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.SecurityField;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ReportingJobManagerSaTestSuite extends BaseJobTestCase {

	/**
	 * Created once per test instance. JUnit 3 builds a new instance for each test method, so each
	 * test gets its own collector.
	 */
	private MessageCollector _mc;

	public ReportingJobManagerSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(ReportingJobManagerSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		if (_mc == null) {
			_mc = MessageCollectorFactory.createMessageCollector();
		}
	}

//	---------------------- ReportOutput Tests   ------------------------------------

	
	// Tests retrieving a mime type from ReportOutput
	public void testReportJobManagerOutputMimeType() {
		// Each run gets a fresh generated name, so repeated runs do not collide on the output
		// name.
		String RPTOPT_NAME = ArgoTestUtil.getUniqueId("RPOP",7);
		Long rptoptGkey = (Long)createReportOutput(RPTOPT_NAME, ".pdf", "application/pdf");
		String optMimeType =
				this.getReportJobManager().getReportOutputMimeType(getTestUserContextAtYrd1111(), _mc, rptoptGkey);
		assertEquals("application/pdf", optMimeType);
	}

	// Tests retrieving a file extension from ReportOutput
	public void testReportJobManagerFileExtension() {
		String RPTOPT_NAME = ArgoTestUtil.getUniqueId("RPOP",7);
		Long rptoptGkey = (Long)createReportOutput(RPTOPT_NAME, ".pdf", "application/pdf");
		String fileExtension =
				this.getReportJobManager().getReportOutputFileExtension(getTestUserContextAtYrd1111(), _mc, rptoptGkey);
		assertEquals(".pdf", fileExtension);
	}

	// Tests retrieving a byte array from ReportOutput
	public void testReportJobManagerByteArray() {
		String RPTOPT_NAME = ArgoTestUtil.getUniqueId("RPOP",7);
		byte[] bytes = {1, 2, 3};
		Long rptoptGkey = (Long)createReportOutput(RPTOPT_NAME, ".pdf", "application/pdf");
		byte[] byteArray =
				this.getReportJobManager().getReportOutputByteArray(getTestUserContextAtYrd1111(), _mc, rptoptGkey);
		assertEquals(bytes.length, byteArray.length);
	}

	//   ------------ ReportingJob Test  ----------------------------------------------

	// Tests retrieving a ScopeCoordinates from ReportingJob using manager
	public void testReportJobManagerScopeCoordinatesForJob() {
		String REPORT_JOB_ID = ArgoTestUtil.getUniqueId("REPORT",5);
		Serializable jobDefGkey = null;
		try {
			jobDefGkey = createReportingJob(REPORT_JOB_ID, JobFrequencyEnum.ON_DEMAND);
			// The manager is called outside any test session; a session is opened afterwards only
			// to read the expected coordinates straight from the entity.
			ScopeCoordinates scopyByMngr =
					this.getReportJobManager().getScopeCoordinatesForJob(getTestUserContextAtYrd1111(), _mc, jobDefGkey);
			startHibernateAtYard1111();
			ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(jobDefGkey);
			ScopeCoordinates jobDefScope = jobDef.getRepScopeCoordinates();
			// Passes only if ScopeCoordinates compares by value, since the two instances are built
			// separately.
			assertEquals(jobDefScope, scopyByMngr);
			endHibernate();
		} finally {
			// Runs even when an assertion fails; jobDefGkey is still null if job creation itself
			// threw.
			cleanUpRepJobDef(jobDefGkey);
		}
	}

	// Tests retrieving the user of a ReportingJob using manager
	public void testtReportJobManagerUserGkeyForReportingJob() {
		String REPORT_JOB_ID = ArgoTestUtil.getUniqueId("REPORT",5);
		String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
		String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
		Serializable jobDefGkey = null;
		try {
			Serializable userGkey = createUserWithAllPrivileges(USER_ID, ROLE_ID);
			// Logging in as the new user, with the same string used as user id and password,
			// confirms the user exists before it is attached to the job.
			ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
			assertNotNull(userContext);


			jobDefGkey = createReportingJob(REPORT_JOB_ID, JobFrequencyEnum.ON_DEMAND);
			startHibernateAtYard1111();
			BaseUser argoUser = BaseUser.findBaseUser(USER_ID);
			assertNotNull(argoUser);

			ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(jobDefGkey);
			jobDef = ReportingJobDefinition.hydrate(jobDefGkey);
            // The user is linked by gkey, and the session is then ended so the link is stored
            // before the manager reads the job.
            jobDef.setFieldValue(ArgoReportsField.REPJOB_USER, argoUser.getBuserGkey());
			endHibernate();
			ValueObject userVao =
					this.getReportJobManager().getUserGkeyForReportingJob(getTestUserContextAtYrd1111(), _mc, jobDefGkey);
			String userIdByMngr = (String)userVao.getFieldValue(SecurityField.BUSER_UID);
			// Checks both halves of the value object: the uid field and the entity primary key
			// returned by the user-creation helper.
			assertEquals(userIdByMngr, USER_ID);
			Serializable userGkeyByMngr = userVao.getEntityPrimaryKey();
			assertEquals(userGkey, userGkeyByMngr);
		} finally {
			cleanUpRepJobDef(jobDefGkey);
		}
	}

	// Tests retrieving a Locale from ReportingJob using manager
	public void testReportingJobLocale() {
		Serializable jobDefGkey = null;
		try {
			String LOCALE_CODE = "JA";
			// The expected locale is built with the same utility the facade uses, so the test
			// checks the stored language code rather than the conversion itself.
			Locale locale = InternationalizationUtils.getLocale(LOCALE_CODE, null);
			String REPORT_JOB_ID = ArgoTestUtil.getUniqueId("REPORT",5);
			jobDefGkey = createReportingJob(REPORT_JOB_ID, JobFrequencyEnum.ON_DEMAND);
			startHibernateAtYard1111();
			ReportingJobDefinition jobDef = ReportingJobDefinition.hydrate(jobDefGkey);
			// Confirms the helper created the job under the test operator before the language
			// field is changed.
			assertTrue(jobDef.getRepjobOperator() != null && getOpr1().equals(jobDef.getRepjobOperator()));
			jobDef.setFieldValue(ArgoReportsField.REPJOB_LANGUAGE, LOCALE_CODE);
			// Saved and committed before the manager call; otherwise the manager would read the
			// job without the "JA" code.
			_hibernateApi.save(jobDef);
			endHibernate();
			Locale localeByMngr =
					this.getReportJobManager().getLocaleForReportingJob(getTestUserContextAtYrd1111(), _mc, jobDefGkey);
			assertEquals(locale, localeByMngr);
		} finally {
			cleanUpRepJobDef(jobDefGkey);
		}
	}

	public void testReportingJobDefNameByMngr() {
		ArgoTestUtil.getUniqueId("REPORT",5);
		String REPORT_DESIGN_ID = ArgoTestUtil.getUniqueId("RprtDsgn", 5);
		String REPORT_DEF_ID = ArgoTestUtil.getUniqueId("RprtDef",5);
		Serializable rdfGkey = createReportDefinition(getTestUserContextAtYrd1111(), REPORT_DEF_ID, REPORT_DESIGN_ID);
		assertNotNull(rdfGkey);
		String repDefIdByMngr = this.getReportJobManager().getReportDefinitionName(getTestUserContextAtYrd1111(), _mc, rdfGkey);
		// Equality with the generated id also shows that the lookup did not fall back to "n/a".
		assertEquals(REPORT_DEF_ID, repDefIdByMngr);
	}




}
