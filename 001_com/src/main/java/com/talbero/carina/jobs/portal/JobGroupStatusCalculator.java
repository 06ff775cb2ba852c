/*
 * Wraps the static JobGroup status lookup in a Function, so code that needs a group's status can
 * take it as a swappable collaborator.
 */
package com.talbero.carina.jobs.portal;

import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.quartz.business.JobGroup;

import java.util.function.Function;

public class JobGroupStatusCalculator implements Function<String, JobGroupStatusTypeEnum> {
    @Override
    public JobGroupStatusTypeEnum apply(String inJobGroupName) {
        // The name is passed on unchanged, so handling of null or unknown names is left to
        // JobGroup.
        return JobGroup.getJobGroupStatus(inJobGroupName);
    }
}
