/*
 * Runs the database purge as a Quartz job. Each execution takes the user context stored under
 * "QuartzUserContext" in the job data map and has the archive purge facade set or update purge
 * states. That step happens at most once per job instance. It then passes the whole execution
 * context to the purge bean from the Roastery. Any exception is logged with the job's full name
 * and class, then rethrown as a JobExecutionException whose message is a compact stack trace.
 */
package com.talbero.argo.business;

import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;
import org.quartz.impl.JobDetailImpl;

public class ArgoDatabasePurgeJob extends InterruptableQuartzJobBean implements StatefulJob {

	private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeJob.class);

	public static final String JOB_NAME = "Data Purge";

	/**
	 * Kept in a field so the catch block can report the job's name and class after a failure in
	 * any later step.
	 */
	private JobDetail _jobDetail;

	/**
	 * Becomes true only after a facade call that reported no errors, so a failed state update is
	 * tried again on the next execution by this instance.
	 */
	private boolean _isStatesUpdated;

	@Override
	public void executeInternal(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
		try {
			_jobDetail = inJobExecutionContext.getJobDetail();
			JobDataMap jobDataMap = _jobDetail.getJobDataMap();

			UserContext uc = (UserContext) jobDataMap.get("QuartzUserContext");
			setOrUpdateStates(uc);

			ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
			purgeBean.purgeDatabase(inJobExecutionContext);
		} catch (Exception inEx) {
			// getFullName is read from JobDetailImpl, so the job detail is cast to that
			// implementation here.
			String jobName = ((JobDetailImpl) _jobDetail).getFullName();
			Class jobClass = _jobDetail.getJobClass();
			String jobClassName = jobClass.getName();
			LOGGER.error("Exception encountered in ArgoDatabasePurgeJob, job with name: " + jobName + ", job class: " + jobClassName, inEx);
			// The full exception goes to the log above; the thrown exception carries only the
			// compact stack-trace text.
			throw new JobExecutionException(CarinaUtils.getCompactStackTrace(inEx));
		}
	}

	@Override
	public boolean isInterruptable() {
		return true;
	}

	/**
	 * The facade reports errors through the message collector, so they are logged here rather than
	 * thrown, and the purge still runs.
	 */
	private void setOrUpdateStates(@NotNull UserContext inUc) {
		if (_isStatesUpdated) {
			return;
		}
		IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext
				.getBean("archivePurgeBizFacade");
		MessageCollector mc =  MessageCollectorFactory.createMessageCollector();
		archPurgeBizFacade.setOrUpdateStates(inUc, mc, true);
		if (mc.hasError()) {
			LOGGER.error("Cannot set stats due to the " + mc.getMessages());
		} else {
			_isStatesUpdated = true;
		}
	}



}
