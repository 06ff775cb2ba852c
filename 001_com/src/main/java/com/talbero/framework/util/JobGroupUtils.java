package com.talbero.framework.util;

import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.IJobGroupBizFacade;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.ScheduledJob;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Utility/Convenience JobGroup helper methods.
 */
public class JobGroupUtils {

	/**
	 * Constructor should never be called as this is a static method class.
	 */
	private JobGroupUtils() {
	}

	/**
	 * Returns a collection of all job groups for an instance.
	 *
	 * @return Collection
	 */
	public static Collection<String> getJobGroupNames() {
		// Each call looks the facade up from the application context and runs as the system user.
		// The message collector lives only for this call, so any messages it gathers are not seen
		// by the caller.
		IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
		return jobGroupBizFacade.findJobGroupNames(UserContextUtils.getSystemUserContext(), MessageCollectorFactory.createMessageCollector());
	}

	/**
	 * Returns the job groups that this node is allowed to run jobs from. Errors are logged and never null is returned.
	 *
	 * @return collection
	 */
	public static Collection<String> getJobGroupsForCurrentServer() {
		IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Collection<String> jobGroupsForCurrentServer = jobGroupBizFacade.findJobGroupsForCurrentServer(UserContextUtils.getSystemUserContext(), mc);
		// Errors are only logged. Whatever the facade returned is still passed on, and no
		// exception is thrown.
		if (mc.hasError()) {
			List<UserMessage> messages = mc.getMessages();
			StringBuilder sb = new StringBuilder();
			for (UserMessage message : messages) {
				sb.append(message + "\n");
			}
			LOGGER.error("Errors occured fetching JobGroups for current server:" + sb);
		}
		// A null result becomes an empty set, so callers such as isJobGroupLocal can call contains
		// without a null check.
		if (jobGroupsForCurrentServer == null) {
			jobGroupsForCurrentServer = new HashSet<String>();
		}
		return jobGroupsForCurrentServer;
	}

	/**
	 * Returns the load balancer scheme of the given job group.
	 *
	 * @param inJobGroupName the job group in question
	 * @return the load balancer scheme, or DEFAULT if none is found for this job group
	 */
	public static JobGroupLoadBalancerSchemeEnum getJobGroupsLoadBalancerScheme(String inJobGroupName) {
		IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
		JobGroupLoadBalancerSchemeEnum loadBalancerScheme = jobGroupBizFacade.findJobGroupLoadBalancerSchemeForGroup(UserContextUtils.getSystemUserContext(),
				MessageCollectorFactory.createMessageCollector(),
				inJobGroupName);
		// Null means no scheme was found for the group. DEFAULT is substituted so callers never
		// receive null.
		if (loadBalancerScheme == null) {
			return JobGroupLoadBalancerSchemeEnum.DEFAULT;
		}
		return loadBalancerScheme;
	}

	/**
	 * Is this jobGroup one we should run on.
	 *
	 * @param inJobGroupName name of job group
	 * @return true if we are in the list, false otherwise
	 */
	public static boolean isJobGroupLocal(String inJobGroupName) {
		// Nothing is cached: every check queries the facade again.
		Collection<String> jobGroups = getJobGroupsForCurrentServer();
		return jobGroups.contains(inJobGroupName);
	}

	/**
	 * Get the load attributes for the given job group. A job group may have zero or more load attributes associated
	 * with it.
	 *
	 * @param inJobGroupName job group name
	 * @return valueholder collection
	 */
	public static Collection<ValueHolder> findLoadAttributesForJobGroup(String inJobGroupName) {
		IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
		return jobGroupBizFacade.findLoadAttributesForJobGroup(UserContextUtils.getSystemUserContext(), MessageCollectorFactory.createMessageCollector(), inJobGroupName);
	}

    /**
     * Creates a Job Group for each node in the cluster.
     *
     * @return MessageCollector the MessageCollector that was passed to the underlying bizFacade
     */
    public static MessageCollector createJobGroupForEachNode() {
        IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Nothing is logged here. The caller must inspect the returned collector for errors.
        jobGroupBizFacade.createJobGroupForEachNode(UserContextUtils.getSystemUserContext(), mc);
        return mc;
    }

    /**
     * Deletes all Job Groups after deleting all jobs that are scheduled against each group. A group that still has
     * scheduled jobs afterwards is not deleted and a warning is logged instead.
     *
     * @throws DeleteJobException thrown when unscheduling causes quartz to complain
     */
    public static void deleteAllJobGroups() throws DeleteJobException {
        Collection<String> jobGroups = getJobGroupNames();
        IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
        for (String jobGroup : jobGroups) {
            // Only jobs scheduled against this one group are fetched. Deleting them must come
            // before the group check below.
            Collection<ScheduledJob> scheduledJobs = QuartzHelper.getAllScheduledJobsIncludingSchedulerName(true, Collections.singletonList(jobGroup));
            for (ScheduledJob scheduledJob : scheduledJobs) {
                QuartzJobDetail quartzJobDetail = scheduledJob.getQuartzJobDetail();
                QuartzHelper.deletedJob(quartzJobDetail.getKey().getName(), "DEFAULT");
            }
            // Checked again after the deletions. A group is deleted only when no jobs remain, and
            // otherwise a warning is logged instead of an exception.
            if (!QuartzHelper.hasScheduledJobs(jobGroup)) {
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                jobGroupBizFacade.deleteJobGroup(UserContextUtils.getSystemUserContext(), mc, jobGroup);
                // A failed delete is logged as a warning and the loop goes on with the next group.
                if (mc.hasError()) {
                    StringBuilder sb = new StringBuilder("Unable to delete job group " + jobGroup + ".  ");
                    List<UserMessage> messages = mc.getMessages();
                    for (Object message : messages) {
                        sb.append(message.toString());
                    }
                    LOGGER.warn(sb.toString());
                }
            } else {
                LOGGER.warn("Unable to delete job group " + jobGroup + " since it still has jobs scheduled against it.");
            }
        }
    }

	/**
	 * Returns a job group by the given inJobGroupGKey
	 *
	 * @param inJobGroupGkey the gkey of the job group
	 * @return {@link com.talbero.framework.util.ValueObject} containing
	 * all the attributes of the job group
	 */
	public static ValueObject getJobGroupByGkey(Serializable inJobGroupGkey) {
		// The collector is not inspected or returned, so errors from the lookup are not visible
		// here.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IJobGroupBizFacade jobGroupBizFacade = (IJobGroupBizFacade) PortalApplicationContext.getBean("jobGroupBizFacade");
		ValueObject jobGroup = jobGroupBizFacade.getJobGroupByGkey(
				UserContextUtils.getSystemUserContext(), mc, inJobGroupGkey);
		return jobGroup;
	}

	private static final Logger LOGGER = Logger.getLogger(JobGroupUtils.class);
}
