package com.talbero.framework.persistence.quartz;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.JobGroupFilterEnum;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;

import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.TriggerKey;

/**
 * Implementation of a Job Group Filter based on the CPU loads of the nodes.
 * The differences between the CPU Count and the percent CPU load times the CPU Count
 * are compared, and the highest result wins (unless the current node is below the
 * configurable auto-accept threshold).  For example, 40 percent CPU load times a cluster node with 3 CPUs gives
 * a free load of 1.8 CPUs.  60 percent CPU load times a cluster node with 4 CPUs gives 1.6
 * free load.  60 percent CPU load times 3 CPUs gives a load of 1.2 free CPUs.  This entry
 * with the highest result should run the job.  Other nodes should not.
 */
public class JobGroupFilterCPULoad extends AbstractJobGroupFilter {

    /**
     * Tests all values of inLoadParameters for the lowest CPU load.
     *
     * {@inheritDoc}
     *
     * @see AbstractJobGroupFilter#filterTrigger
     */
    @Override
    public JobGroupFilterEnum filterTrigger(String inJobGroupName, @Nullable Map<?, ?> inJobData, Collection<ValueHolder> inLoadParameters, TriggerKey inOutTriggerKey) {

        //If we only have one cluster node configured in this job group load balancer, no sense in filtering.
        if (inLoadParameters.size() < 2) {
            // With fewer than two nodes there is nothing to compare, so the filter does not take
            // part.
            return JobGroupFilterEnum.PASSTHROUGH;
        }

        // These start unset so that the first node examined always becomes the current best.
        double highestApparentCores = 0;
        String nodeWithHighestApparentCores = null;
        String currentNodeKey = ClusterService.getCurrentClusterNodeKey();

        for (ValueHolder vo : inLoadParameters) {
            String nodeKey = (String) vo.getFieldValue(SystemField.CLUSTER_SERVICE_KEY);
            Long cpuCount = (Long) vo.getFieldValue(SystemField.CLUSTER_SERVICE_CPU_COUNT);
            if (cpuCount == null) {
                //This is a problem, but we don't want to die because of it.
                //Pretend that this computer has one CPU
                cpuCount = 1L;
            }
            Double cpuLoad = (Double) vo.getFieldValue(SystemField.CLUSTER_SERVICE_CPU_LOAD);
            if (cpuLoad == null) {
                //This is a problem, but we don't want to die because of it.
                //Pretend that this computer is 100% tasked.
                cpuLoad = 100.0;
            }
            //If the current node is below the auto-accept CPU load threshold, just run any job it gets
            if (currentNodeKey.equals(nodeKey) && cpuLoad < _maxPercentageToAutoAcceptJob) {
                return JobGroupFilterEnum.PASSTHROUGH;
            }
            // Free cores are count minus used share. For example, 3 CPUs at 40% gives 3 - 1.2 =
            // 1.8 and 4 CPUs at 60% gives 1.6. A null load counts as 100%, which gives 0.
            double apparentAvailableCores = cpuCount - (cpuLoad / 100.0 * cpuCount);
            // The strict less-than keeps the first node seen on a tie, so tied nodes after it
            // never win.
            if (nodeWithHighestApparentCores == null || highestApparentCores < apparentAvailableCores) {
                nodeWithHighestApparentCores = nodeKey;
                highestApparentCores = apparentAvailableCores;
            }

        }
        // Only the winning node passes; the filter never returns ACCEPT, so later filters still
        // run for it.
        if (currentNodeKey.equals(nodeWithHighestApparentCores)) {
            LogUtils.forceLogAtInfo(LOGGER,"Trigger " + inOutTriggerKey + " passed CPU load filter.");
            return JobGroupFilterEnum.PASSTHROUGH;
        } else {
            LogUtils.forceLogAtInfo(LOGGER,"Current node is not able to run job " + inOutTriggerKey + " because it does not have the lowest CPU load of the Job Group.  " +
                                "Node " + nodeWithHighestApparentCores + " has the lowest CPU load at this time and is expected to run the job.");
            return JobGroupFilterEnum.REJECT;
        }

    }

    public void setMaxPercentageToAutoAcceptJob(int inMaxPercentageToAutoAcceptJob) {

        _maxPercentageToAutoAcceptJob = inMaxPercentageToAutoAcceptJob;
    }

    /**
     * The threshold is a percentage on the same 0-100 scale as the CPU load. The default of 60
     * means a node under 60% runs the job without comparison.
     */
    private int _maxPercentageToAutoAcceptJob = 60;

    private static final Logger LOGGER = Logger.getLogger(JobGroupFilterCPULoad.class);
}
