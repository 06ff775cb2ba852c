/*
 * Integration scaffolding for clustered quartz jobs that start and stop repeatedly. setUp inserts
 * dummy quartz data and tearDown removes it after the base teardown. createJobGroup saves, in one
 * persistence transaction, a job group whose only node is the cluster service of the current
 * machine. launchStartStopJob schedules a clustered QuartzForeverStartStopJob on a given node and
 * first deletes any job already scheduled under that name, so fire() does not report a name
 * conflict.
 */
package com.talbero.framework.quartz;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.StandAloneTestPresentationRequestContext;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.test.quartz.QuartzBaseTestCase;
import com.talbero.framework.util.ClusterNodeUtils;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.quartz.Trigger;

public class QuartzJobsDeadlockSaTestSuite extends QuartzBaseTestCase {
    private static final Logger LOGGER = Logger.getLogger(QuartzJobsDeadlockSaTestSuite.class);

    public QuartzJobsDeadlockSaTestSuite(String inString) {
        super(inString);
    }

    @Override
    protected void setUp() throws Exception {
            super.setUp();
            // Inserts the data only when it is missing, so repeated runs do not duplicate it.
            QuartzDatabaseHelper.insertDummyDataIfNotExist();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Runs after super.tearDown, so the base cleanup finishes before the dummy data is
        // dropped.
        QuartzDatabaseHelper.dropDummyData();
    }

        public void testCloseJobDeadLock() {
    }

    private void createJobGroup() {
        RequestContext context = new StandAloneTestPresentationRequestContext(getTestUser().getUserId());




        PersistenceTemplate template = new PersistenceTemplate(context.getUserContext());
        template.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                JobGroup group = new JobGroup();
                group.setJobgroupLoadBalanceScheme(JobGroupLoadBalancerSchemeEnum.DEFAULT);
                // Registers the current host before the lookup, so that findClusterNode below can
                // find this machine's node by the current key.
                ClusterService.findOrCreateClusterNode("Doesn't matter refactor sig", ClusterNodeUtils.getHostAddress(),
                        ClusterNodeUtils.getMacAddress(),
                        null);
                ClusterService node = ClusterService.findClusterNode(ClusterService.getCurrentClusterNodeKey());
                if(node == null) {
                    // TestCase.fail throws, so node is non-null past this point.
                    TestCase.fail("Unable to find the cluster service for the current node to add to the job group, for node " + ClusterService.getCurrentClusterNodeKey());
                }
                // The group is named after the cluster service name of the current node.
                group.setJobgroupName(node.getClusterServiceName());
                Set<ClusterService> nodes = new HashSet<ClusterService>();
                nodes.add(node);
                group.setJobgroupNodes(nodes);
                group.setJobgroupDescription("deadlock testing group");
                HibernateApi.getInstance().save(group);
            }
        });
    }

    private static void launchStartStopJob(String inJobName, String inNode) {
        // The two-argument constructor puts the job in group DEFAULT, which matches the trigger
        // group below.
        QuartzJobDetail jobDetail = new QuartzJobDetail(inJobName, QuartzForeverStartStopJob.class);
        jobDetail.setExecutionNode(inNode);
        // A clustered job makes fire() reject the job unless inNode is a valid execution group
        // other than LOCAL_IN_MEMORY_NODE.
        jobDetail.setJobClustered(true);
        Trigger trigger = TriggerHelper.makeSecondlyTriggerInMillis(inJobName, "DEFAULT", 2000, -1, 3);
        jobDetail.setTrigger(trigger);
        // An already scheduled job with the same name is deleted first
        if (jobDetail.isJobScheduled()) {
            try {
                // isJobScheduled() above queries the persistent scheduler unless inNode is null or
                // defaultQuartzScheduler. If deletion fails or throws, the method returns without
                // firing, because fire() would then throw the name-conflict failure.
                if (!(jobDetail.deleteJob())) {
                    LOGGER.error("cannot delete job: " + jobDetail.getName());
                    return;
                }

            } catch (DeleteJobException e) {
                LOGGER.error("cannot delete job: " + e);
                return;
            }
        }

        jobDetail.fire();

    }

}
