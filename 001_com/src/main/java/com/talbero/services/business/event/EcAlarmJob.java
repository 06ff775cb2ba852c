/*
 * Runs as a Quartz job that removes the alarms tied to one event once that event has been
 * acknowledged. execute reads the event gkey and a security context from the job data map. Inside
 * a transaction opened under the system user context, it installs that security context, loads the
 * event, and deletes each alarm found for it before flushing. The security context is cleared in a
 * finally block on every path, including the early return.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.services.business.IServicesFinder;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class EcAlarmJob implements Job {

	public static final String JOB_NAME_PREFIX = "ecalarm";

	@Override
	public void execute(final JobExecutionContext inContext) throws JobExecutionException {
		Map jobDataMap = inContext.getJobDetail().getJobDataMap();
		// These casts fail with ClassCastException unless whoever scheduled the job put a Long
		// under EVENT_GKEY and an ISecurityContext under SECURITY_CONTEXT.
		final Long eventGkey = (Long) jobDataMap.get(EVENT_GKEY);
		final ISecurityContext sContext = (ISecurityContext) jobDataMap.get(SECURITY_CONTEXT);
		final ISecurityContextManager securityContextManager =
						(ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");

		EcAlarmJob.LOGGER.debug("EcAlarm: START");

		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				securityContextManager.setSecureContext(sContext);
				IServicesFinder servicesFinder = (IServicesFinder) Roastery.getBean("servicesFinder");
				try {
					Event event = Event.hydrate(eventGkey);
					// The event counts as unacknowledged only when both the acknowledged time and
					// the acknowledger are null; if either one is set, the deletes go ahead.
					if (event.getEvntAcknowledged() == null && event.getEvntAcknowledgedBy() == null) {
						//event is not acknowledged yet, just return, no need to do anything
						EcAlarmJob.LOGGER.debug("EcAlarm: Event " + eventGkey + " is not acknowledged. Not deleting associated alarms.");
						return;
					}

					List<EcAlarm> alarms = servicesFinder.findEcAlarmsForServicEvent(eventGkey);
					for (EcAlarm alarm : alarms) {
						HibernateApi.getInstance().delete(alarm);
					}
	                // Flush failures are logged and swallowed, so execute finishes normally and
	                // Quartz receives no JobExecutionException.
	                try {
		                HibernateApi.getInstance().flush();
	                } catch (BizFailure bf) {
		                EcAlarmJob.LOGGER.error("EcAlarm: had exception during flush:\n - " + bf + " - " + bf.getStackTraceString());
	                } catch (Exception e) {
		                String st = CarinaUtils.getCompactStackTrace(e);
		                EcAlarmJob.LOGGER.error("EcAlarm: had exception during flush:\n" + e + "\n" + st);
                    }
				} finally {
					//clear the security context set at the start of the transaction
					securityContextManager.setSecureContext(null);
				}
			}
		});
		EcAlarmJob.LOGGER.debug("EcAlarm: END");

	}

	public static final int WAIT_SECONDS = 10;
	/**
	 * Job data map keys; execute reads EVENT_GKEY and SECURITY_CONTEXT.
	 */
	public static final String EVENT_GKEY = "EVENT_GKEY";
	public static final String USER_CONTEXT = "USER_CONTEXT";
	public static final String SECURITY_CONTEXT = "SECURITY_CONTEXT";

	private static final Logger LOGGER = Logger.getLogger(EcAlarmJob.class);

}
