/*
 * Decides which trigger of a job group this node should fire by passing the triggers through
 * filters sorted by their order. A group with no filters, or whose load-balancing scheme is
 * DEFAULT, gets its list back unchanged. Otherwise each trigger's job parameters are read through
 * the delegate and passed, together with the group's load attributes, to the filters. At most one
 * trigger is returned per call.
 */
package com.talbero.framework.persistence.quartz;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JobGroupFilterEnum;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.ValueHolder;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.quartz.TriggerKey;

/**
 * Manages the filtering of jobs per specified job groups, by calling configured implementations of IJobGroupFilter
 * sorted by their configured order.
 */
public class JobGroupFilterManager {

    public JobGroupFilterManager(List<IJobGroupFilter> inFilters) {

        _filters = inFilters;
        // The sort uses the filters' compareTo and works in place on the caller's list, so filter
        // order is fixed at construction.
        Collections.sort(_filters);
    }

    public List<TriggerKey> filterTriggers(String inGroupName, Connection inConn, ICustomDelegate inDelegate, List<TriggerKey> inOutTriggerKeyList) {

        if (inOutTriggerKeyList.isEmpty()) {
            return inOutTriggerKeyList;
        }

        ConcurrentMap<String, JobGroupLoadBalancerSchemeEnum> jobGroupLoadBalancerSchemes = (ConcurrentMap<String, JobGroupLoadBalancerSchemeEnum>) Roastery.getBean("jobGroupLoadBalancerSchemes");
        //Groups using the default scheme are not load balanced.
        if (JobGroupLoadBalancerSchemeEnum.DEFAULT.equals(jobGroupLoadBalancerSchemes.get(inGroupName))) {
            return inOutTriggerKeyList;
        }

        if (_filters.isEmpty()) {
            return inOutTriggerKeyList;
        }


        List<TriggerKey> triggerKeys = new ArrayList<TriggerKey>();

        // Load attributes are fetched once per call and shared by all triggers and filters.
        Collection<ValueHolder> loadAttributesForJobGroup = JobGroupUtils.findLoadAttributesForJobGroup(inGroupName);
        for (TriggerKey triggerKey : inOutTriggerKeyList) {
            Map<?, ?> jobData = null;
            try {
                // A failed lookup is logged, and the trigger still goes through the filters with
                // null job data; the CPU-count filter treats null data as pass-through.
                jobData = inDelegate.selectJobParamsForTrigger(inConn, triggerKey);
            } catch (ClassNotFoundException | SQLException e) {
                LOGGER.error("Unable to get job data for trigger " + triggerKey, e);
                LOGGER.error("Will attempt applying the load balancing filters without this info.  Job may run on an unsuitable node.");
                //Continue with null job data
            }
            // ACCEPT returns the trigger at once, REJECT drops it and moves on to the next
            // trigger, and any other result falls through to the next filter. Passing the last
            // filter also returns the trigger at once. Example: with a CPU-count filter and a
            // CPU-load filter and triggers [t1, t2], if t1 is rejected by the load filter and t2
            // passes both, the result is [t2].
            for (int i = 0; i < _filters.size(); i++) {
                IJobGroupFilter filter = _filters.get(i);
                JobGroupFilterEnum filterResult = filter.filterTrigger(inGroupName, jobData, loadAttributesForJobGroup, triggerKey);
                if (JobGroupFilterEnum.ACCEPT.equals(filterResult)) {
                    //Accept the trigger.  No need for further filtering at this point
                    triggerKeys.add(triggerKey);
                    return triggerKeys;
                } else if (JobGroupFilterEnum.REJECT.equals(filterResult)) {
                    //Don't include, and move onto the next one.
                    break;
                }
                //After processing against the last filter, add the trigger passed through them all.
                if (i == _filters.size() - 1) {
                    triggerKeys.add(triggerKey);
                    return triggerKeys;
                }
            }
        }
        // Reached only when every trigger was rejected, giving an empty list.
        return triggerKeys;
    }


    private List<IJobGroupFilter> _filters = new ArrayList<IJobGroupFilter>();

    private static final Logger LOGGER = Logger.getLogger(JobGroupFilterManager.class);

    public static final String BEAN_ID = "jobGroupFilterManager";

}
