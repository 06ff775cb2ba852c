package com.talbero.framework.persistence.quartz;

import com.talbero.framework.business.atoms.JobGroupFilterEnum;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;

import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.TriggerKey;

/**
 * Accepts triggers that request just as many CPUs as there are available or fewer.
 * <p/>
 * To request number of CPUs on a job, add a job parameter with a key of CpuCount, and the value being the Long count of CPUs.
 */
public class JobGroupFilterMinCPUs extends AbstractJobGroupFilter {

    /**
     * Rejects triggers that request more CPUs than are available on the system.
     *
     * {@inheritDoc}
     *
     * @see AbstractJobGroupFilter#filterTrigger
     */
    @Override
    public JobGroupFilterEnum filterTrigger(String inJobGroupName, @Nullable Map<?, ?> inJobData, Collection<ValueHolder> inLoadParameters, TriggerKey inOutTriggerKey) {

        // Null job data, for example when it could not be read, gives no CPU request, so the
        // filter stays neutral.
        if (inJobData == null) {
            return JobGroupFilterEnum.PASSTHROUGH;
        }
        // The CpuCount value must be a Long; any other type fails this cast.
        Long desiredCpuCount = (Long) inJobData.get(CPU_COUNT);

        if (desiredCpuCount == null) {
            //If there is no CPU count set, just pass through
            return JobGroupFilterEnum.PASSTHROUGH;
        }

        //If we reach here, check to see if this system has the CPUs available to run the job.
        Long currentCount = ClusterNodeUtils.getCpuCount();
        // If the local CPU count is unknown, the request cannot be checked and the trigger passes.
        if (currentCount != null) {
            // A request equal to the local count is allowed. For example, 4 requested on a 4-CPU
            // node passes, and 5 is rejected.
            if (desiredCpuCount > currentCount) {
                LOGGER.warn("Rejected Job Trigger " + inOutTriggerKey + ", requested CPUs=" + desiredCpuCount + ", available CPUs=" + currentCount);
                return JobGroupFilterEnum.REJECT;
            }
        }

        // If we reached here, we have to assume we have enough CPUs.
        // Note, this could be running on a tightly packed or overpacked system, but we weren't keeping track
        // of all Job counts, so, no guarantee.
        LogUtils.forceLogAtInfo(LOGGER,"Trigger " + inOutTriggerKey + " passed CPU count filter.");

        return JobGroupFilterEnum.PASSTHROUGH;
    }

    public static final String CPU_COUNT = "CpuCount";

    private static final Logger LOGGER = Logger.getLogger(JobGroupFilterMinCPUs.class);

}
