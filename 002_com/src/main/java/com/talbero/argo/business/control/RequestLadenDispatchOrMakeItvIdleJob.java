package com.talbero.argo.business.control;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoControlManager;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job that asks the control manager to request a laden dispatch for a CHE, or to make the ITV idle.
 * The CHE gkey and the user context are taken from the job data map.
 */
public class RequestLadenDispatchOrMakeItvIdleJob extends InterruptableQuartzJobBean {
	public static final String JOB_NAME = "REQUEST_LADEN_DISPATCH_OR_MAKE_ITV_IDLE";
	public static final String USER_CONTEXT = "USER_CONTEXT";
	public static final String CHE_GKEY = "CHE_GKEY";


    /**
     * {@inheritDoc}
     * The entry point for the Job.
     */
    protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
        // Runs on the Quartz thread. Nothing from this method is rethrown as a
        // JobExecutionException, so a failed request never reaches the scheduler as a job failure.
        LOGGER.debug("executing the RequestLadenDispatchOrMakeItvIdleJob");
        JobDetail jobDetail = inContext.getJobDetail();
        JobDataMap jobDataMap = jobDetail.getJobDataMap();
	    Long cheGkey = jobDataMap.getLongValue(CHE_GKEY);
	    if (cheGkey == null) {
		    LOGGER.warn("The Request Laden Dispatch Or Make Itv Idle Job was invoked for a che with gkey as null");
		    return;
	    }
	    // The user context is passed in the job data map and later builds the persistence
	    // template. Without it the job returns before opening any transaction.
	    UserContext userContext = (UserContext) jobDataMap.get(USER_CONTEXT);
	    if (userContext == null) {
		    LOGGER.warn("The Request Laden Dispatch Or Make Itv Idle Job was invoked with a null user context");
		    return;
	    }
        persistUpdateToChe(userContext, cheGkey);

    }

	/**
	 * Return control manager.
	 */
	private static IArgoControlManager getArgoControlManager() {
		// Looks the manager up by bean name on every call, so each run gets whatever bean is
		// currently registered under "controlManager".
		return (IArgoControlManager) Roastery.getBean("controlManager");
	}

    /**
     * This job does not support interruption.
     *
     * @return <code>false</code>
     */
    public boolean isInterruptable() {
        // Quartz will not try to interrupt a run that is in progress.
        return false;
    }


		/**
		 * Requests laden dispatch or makes the ITV idle for the given CHE in a transaction; errors are logged.
		 */
		protected void persistUpdateToChe(@NotNull UserContext inUserContext, @NotNull Long inCheGkey) {
			// The transaction runs under the user context taken from the job data, not under the
			// scheduler thread's context.
			PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inUserContext);
			MessageCollector messageCollector =
					persistenceTemplate.invoke(new CarinaPersistenceCallback() {
						protected void doInTransaction() {

							// A BizViolation is caught and added to the thread's message
							// collector, so it does not escape the transaction callback as an
							// exception.
							try {
								getArgoControlManager().requestLadenDispOrMakeItvIdle(Che.getChe(inCheGkey));
							} catch (BizViolation inBizViolation) {
								ContextHelper.getThreadMessageCollector().appendMessage(inBizViolation);
							}
						}
					});

			// Errors are only logged, and the job still ends normally.
			if (messageCollector.hasError()) {
				LOGGER.error("An error occurred while requesting laden dispatch or make itv idle for [" +
						"gkey=" + inCheGkey + ", " + messageCollector.toString() + "]");
			}
	    }


    private static final Logger LOGGER = Logger.getLogger(RequestLadenDispatchOrMakeItvIdleJob.class);

}
