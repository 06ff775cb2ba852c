package com.talbero.argo.portal.job;

import com.talbero.argo.BaseJobTestCase;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.test.ArgoTestUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A groovy job runs its plug-in, which reads the database, when the scheduler fires it; a plug-in is
 * deleted in the session that deleted its job.
 */
public class GroovyJobPluginSaTestSuite extends BaseJobTestCase {

	public GroovyJobPluginSaTestSuite(String inS) {
		super(inS);
	}

	public void testPluginDeletedWithItsJob() {
		deleteJobWithPlugin(createJobWithPlugin());
	}

	public void testJobRunsItsPlugin() {
		Serializable[] gkeys = createJobWithPlugin();
		scheduleImmediateJob(getTestUserContextAtYrd1111(), gkeys[0], 1);
		JobStateEnum state = null;
		for (int i = 0; i < 15 && !JobStateEnum.SUCCESS.equals(state) && !JobStateEnum.FAIL.equals(state); i++) {
			sleep(1);
			startHibernateAtYard1111();
			List<JobExecutionLog> logs = JobExecutionLog.findJobExecutionLogsByJobDefinition(ArgoGroovyJobDefinition.hydrate(gkeys[0]));
			state = logs.isEmpty() ? null : logs.get(0).getJoblogState();
			endHibernate();
		}
		assertEquals(JobStateEnum.SUCCESS, state);
		deleteJobWithPlugin(gkeys);
	}

	/**
	 * @return the gkeys of a new groovy job and of its plug-in, which fails unless it finds itself
	 */
	private Serializable[] createJobWithPlugin() {
		String pluginId = ArgoTestUtil.getUniqueId("FindsItself", 5);
		Serializable pluginGkey = createGroovyPlugIn(pluginId, "class " + pluginId + " { public void execute(Map inParameters) {"
				+ " if (com.talbero.argo.business.reports.DigitalAsset.findGroovyClass('" + pluginId + "') == null) throw new IllegalStateException() } }");
		Serializable jobGkey = createGroovyJob(ArgoTestUtil.getUniqueId("GroovyFinds", 5));
		addGrvyPlugInToGroovyJob(jobGkey, pluginGkey);
		return new Serializable[]{jobGkey, pluginGkey};
	}

	/**
	 * Deletes the job and then its plug-in in one session.
	 */
	private void deleteJobWithPlugin(Serializable[] inGkeys) {
		startHibernateAtYard1111();
		ArgoUtils.carefulDelete(ArgoGroovyJobDefinition.hydrate(inGkeys[0]));
		ArgoUtils.carefulDelete(DigitalAsset.hydrate(inGkeys[1]));
		endHibernate();
	}
}
