package com.talbero.framework.persistence.quartz;

import com.talbero.framework.business.atoms.JobGroupFilterEnum;
import com.talbero.framework.util.ValueHolder;
import org.quartz.TriggerKey;

import java.util.Collection;
import java.util.Map;

/**
 * Decides whether this node may fire a trigger of a job group; filters run in their order.
 */
public interface IJobGroupFilter extends Comparable<IJobGroupFilter> {

  JobGroupFilterEnum filterTrigger(String inJobGroupName, Map<?, ?> inJobData, Collection<ValueHolder> inLoadParameters, TriggerKey inOutTriggerKey);

  int getOrder();
}
