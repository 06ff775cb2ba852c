/*
 * Tests that SNX job definitions work against yard 1111 in three ways: they export, delete and
 * reimport cleanly, a run on an empty mailbox logs a warning, and a run on a mailbox holding an
 * exported line-operator file imports it. Each test creates a mailbox directory under the build
 * folder and an on-demand SnxJobDefinition inside a persistence callback. The new gkey is passed
 * out through a one-element array. Each check then opens its own Hibernate session with
 * startHibernateAtYard1111 and closes it with endHibernate. A finally block deletes the job
 * definition whenever a gkey was recorded.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.job.SnxJobDefinition;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.SnxMailbox;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.EntityXmlStream;
import com.talbero.argo.util.FileUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxJobSaTestSuite extends BaseJobTestCase {

	public SnxJobSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(SnxJobSaTestSuite.class);
	}

	/**
	 * The whole round trip runs only when SnxUtil reports SnxJobDefinition as exportable;
	 * otherwise the test passes without asserting anything.
	 */
	public void testSnxJobDefinitionExporter() {
		final String snxJobId = ArgoTestUtil.getUniqueId("SNXJ", 6);
		final String snxMailBoxId = ArgoTestUtil.getUniqueId("SNMB", 6);
		final String directory = FileUtil.getBuildFolderPath() + snxMailBoxId;
		// One-element arrays let the anonymous callbacks hand values back, because captured locals
		// must be final.
		final Long[] jobDefGkey = new Long[1];
		if(SnxUtil.isEntitySnxExportable("SnxJobDefinition")){
			try {
				final String[]  xml = new String[1];
				// setup
				MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						File file = new File(directory);
						file.mkdirs();
						SnxMailbox snxMailbox = SnxMailbox.findOrCreate(snxMailBoxId, directory, CommunicationTypeEnum.NONE,null,null,null,null);
						// First, try to find a matching SNX job
						SnxJobDefinition jobDef = (SnxJobDefinition) AbstractJobDefinition.findById(snxJobId);
						if (jobDef == null) {
							jobDef = new SnxJobDefinition();
							jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, snxJobId);
							jobDef.setFieldValue(ArgoJobField.SNXJOB_MAILBOX, snxMailbox.getSnxmlbxGkey());
							jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
							_hibernateApi.save(jobDef);
						}
						jobDefGkey[0] = jobDef.getJobdefGkey();
						// Export happens in the same transaction that saved the job, so the XML is
						// captured before the record is deleted below.
						Element element = exportEntityViaSnx("SnxJobDefinition", jobDefGkey);
						xml[0] = XmlUtil.toString(element, true);
					}
				});
				assertTrueResponseSuccess(mc);
				startHibernateAtYard1111();
				SnxJobDefinition jobDef = _hibernateApi.load(SnxJobDefinition.class, jobDefGkey[0]);
				assertNotNull(jobDef);
				// The delete is committed by endHibernate before a fresh session confirms with
				// assertNull that the record is gone.
				ArgoUtils.carefulDelete(jobDef);
				endHibernate();
				startHibernateAtYard1111();
				jobDef = _hibernateApi.load(SnxJobDefinition.class, jobDefGkey[0]);
				assertNull(jobDef);
				endHibernate();
				// The import runs outside any test session. The record is then found by its id
				// string, and its gkey is refreshed so the finally block deletes the reimported
				// row.
				importSnxStringElement(xml[0]);
				startHibernateAtYard1111();
				jobDef = (SnxJobDefinition) AbstractJobDefinition.findById(snxJobId);
				assertNotNull(jobDef);
				jobDefGkey[0] = jobDef.getJobdefGkey();
				endHibernate();
			} finally {
				// A null gkey means setup failed before a job was saved, so there is nothing to
				// clean up.
				if (jobDefGkey[0] != null){
					startHibernateAtYard1111();
					SnxJobDefinition jobDefinition = SnxJobDefinition.hydrate(jobDefGkey[0]);
					if (jobDefinition != null){
						ArgoUtils.carefulDelete(jobDefinition);
					}
					endHibernate();
				}
			}
		}
	}

	/**
	 * The mailbox directory is created but left empty, so the scheduled run is expected to log
	 * exactly one WARNING carrying the translated mailbox-empty message.
	 */
	public void testScheduleSnxJobWithEmptySnxMailBox() {
		final String snxJobId = ArgoTestUtil.getUniqueId("SNXJ", 6);
		final String snxMailBoxId = ArgoTestUtil.getUniqueId("SNMB", 6);
		final String directory = FileUtil.getBuildFolderPath() + snxMailBoxId;
		final Long[] jobDefGkey = new Long[1];
		try {
			// setup
			sessionForYard1111().invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					File file = new File(directory);
					file.mkdirs();
					SnxMailbox snxMailbox = SnxMailbox.findOrCreate(snxMailBoxId, directory, CommunicationTypeEnum.NONE,null,null,null,null);
					// First, try to find a matching SNX job
					SnxJobDefinition jobDef = (SnxJobDefinition) AbstractJobDefinition.findById(snxJobId);
					if (jobDef == null) {
						jobDef = new SnxJobDefinition();
						jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, snxJobId);
						jobDef.setFieldValue(ArgoJobField.SNXJOB_MAILBOX, snxMailbox.getSnxmlbxGkey());
						jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
						_hibernateApi.save(jobDef);
					}
					jobDefGkey[0] = jobDef.getJobdefGkey();
				}
			});

			// The log checks below run straight after this call, so the test expects the run to
			// have written its log by the time it returns.
			QuartzJobDetail snxJob = scheduleImmediateJob(getTestUserContextAtYrd1111(), jobDefGkey[0]);
			assertNotNull(snxJob);
			// The message is resolved in the same user context the job runs under, so its text can
			// be compared with the log note; both sides are trimmed first.
			String mailBoxEmpty = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111()).getMessageTranslator().getMessage(ArgoPropertyKeys.ERRKEY__SNXJOB_MAILBOX_EMPTY);
			startHibernateAtYard1111();
			SnxJobDefinition jobDef = _hibernateApi.load(SnxJobDefinition.class, jobDefGkey[0]);
			// Get the job execution logs for this job.
			List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);

			// Exactly one log is expected because the job id is unique to this run.
			assertTrue(jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1);
			JobExecutionLog jobExecLog = jobExecLogs.get(0);
			assertEquals(JobStateEnum.WARNING, jobExecLog.getJoblogState());
			assertEquals(mailBoxEmpty.trim(), jobExecLog.getJoblogNote().trim());
			endHibernate();
		} finally {
			if (jobDefGkey[0] != null){
				startHibernateAtYard1111();
				SnxJobDefinition jobDefinition = SnxJobDefinition.hydrate(jobDefGkey[0]);
				ArgoUtils.carefulDelete(jobDefinition);
				endHibernate();
			}
		}

	}

	/*
		 * Test case is to test the xml with single empty line operator entity
	 	 */

	public void testScheduleSnxJobWithSnxFileToImport() {

		// The mailbox directory here is named after the line operator id, not the mailbox id, and
		// holds the file the job will import.
		final String mat = ArgoTestUtil.getUniqueId("mat", 5);
		final String snxJobId = ArgoTestUtil.getUniqueId("SNXJ", 6);

		final String snxMailBoxId = ArgoTestUtil.getUniqueId("SNMB", 6);
		final String directory = FileUtil.getBuildFolderPath() + File.separator + mat;
		final Long[] jobDefGkey = new Long[1];
		try {

			final Serializable[] lopGkey = new Serializable[1];
			sessionForYard1111().invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					// The line operator is created only so it can be exported to a file, then
					// purged, so that a successful import is the only way it can exist again at
					// the end.
					LineOperator lop = LineOperator.findOrCreateLineOperator(mat);
					lop.setFieldValue(ArgoRefField.BZU_NAME, mat);
					lopGkey[0] = lop.getBzuGkey();
				}
			});
			// Writes the exported LineOperator XML into the mailbox directory before the mailbox
			// and job exist.
			createdirectory(directory, lopGkey);

			// Obsoletable-delete mode is switched off only around the purge and switched back on
			// right after, so later sessions run with it enabled.
			_hibernateApi.setObsoletableDeleteEnabled(false);
			startHibernateAtYard1111();
			LineOperator line = _hibernateApi.load(LineOperator.class, lopGkey[0]);
			line.purge();
			endHibernate();
			_hibernateApi.setObsoletableDeleteEnabled(true);
			sessionForYard1111().invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					SnxMailbox snxMailbox = SnxMailbox.findOrCreate(snxMailBoxId, directory, CommunicationTypeEnum.NONE,null,null,null,null);
					// First, try to find a matching SNX job
					SnxJobDefinition jobDef = (SnxJobDefinition) AbstractJobDefinition.findById(snxJobId);
					if (jobDef == null) {
						jobDef = new SnxJobDefinition();
						jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, snxJobId);
						jobDef.setFieldValue(ArgoJobField.SNXJOB_MAILBOX, snxMailbox.getSnxmlbxGkey());
						jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
						_hibernateApi.save(jobDef);
					}
					jobDefGkey[0] = jobDef.getJobdefGkey();
				}
			});

			QuartzJobDetail snxJob = scheduleImmediateJob(getTestUserContextAtYrd1111(), jobDefGkey[0]);
			assertNotNull(snxJob);
			startHibernateAtYard1111();
			SnxJobDefinition jobDef = _hibernateApi.load(SnxJobDefinition.class, jobDefGkey[0]);

			// Get the job execution logs for this job.
			List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
			// The failure message names which case failed: no logs at all, or a count other than
			// one.
			String msg = (jobExecLogs != null && !jobExecLogs.isEmpty()) ? "Job Logs size is not equals to one" : "Job Logs are null or empty";
			assertTrue(msg, jobExecLogs != null && !jobExecLogs.isEmpty() && jobExecLogs.size() == 1);
			JobExecutionLog jobExecLog = jobExecLogs.get(0);
			assertEquals(JobStateEnum.SUCCESS, jobExecLog.getJoblogState());
			endHibernate();

			startHibernateAtYard1111();
			// Finding the purged line operator by id again shows that the job imported the file.
			line = LineOperator.findLineOperatorById(mat);
			assertNotNull( line);
			endHibernate();
		} finally {
			if (jobDefGkey[0] != null) {
				startHibernateAtYard1111();
				SnxJobDefinition jobDefinition = SnxJobDefinition.hydrate(jobDefGkey[0]);
				ArgoUtils.carefulDelete(jobDefinition);
				endHibernate();
			}
		}

	}

	/**
	 * Streams an SNX export of the LineOperator records with the given gkeys into a uniquely named
	 * .xml file. The directory is created if it is missing. Everything runs inside one persistence
	 * transaction whose messages must report success.
	 */
	private void createdirectory(final String inDirectroyName, final Serializable[] inLineGkeys) {
		// A unique file name keeps repeated runs from overwriting or re-reading an earlier export
		// in the same directory.
		final String xmlFileName = ArgoTestUtil.getUniqueId("SnxLine", 5) + SnxJobSaTestSuite.XML_EXTENSION;
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector msg = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				FileOutputStream fileOutputStream = null;
				EntityXmlStream entityXmlStream = null;
				try {
					entityXmlStream = new EntityXmlStream("LineOperator", inLineGkeys, "snx", "http://www.talbero.com/argo snx.xsd");
					File toFile = new File(inDirectroyName);
					toFile.mkdirs();
					toFile = new File (toFile, xmlFileName);
					OutputFormat outputFormat = new OutputFormat("XML", "UTF-8", true);
					outputFormat.setIndent(1);
					outputFormat.setIndenting(true);
					fileOutputStream = new FileOutputStream(toFile);
					byte[] buff = new byte[1024];
					int len;
					// Bytes are copied in 1024-byte chunks until read returns zero or less, which
					// covers the end-of-stream value of -1.
					while ((len = entityXmlStream.read(buff)) > 0) {
						fileOutputStream.write(buff, 0, len);
					}
				} catch (IOException e) {
					// Any IOException while writing fails the test instead of leaving a partial
					// file to be imported silently.
					failOnException("", e);
				} finally {
					// The two streams are closed in separate try blocks, so a failure closing the
					// file does not stop the export stream from closing.
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException e) {
							// ignored on close
						}
					}
					if (entityXmlStream != null) {
						try {
							entityXmlStream.close();
						} catch (IOException e) {
							// ignored on close
						}
					}
				}
			}
		});
		// Fails the test if the transaction collected error messages, such as a failed export.
		assertTrueResponseSuccess(msg);
	}
	private static final Logger LOGGER = Logger.getLogger(SnxJobSaTestSuite.class);
	/**
	 * Appended to the unique base name to form the export file name, for example a generated id
	 * followed by .xml.
	 */
	private static final String XML_EXTENSION = ".xml";
}
