package com.talbero.framework.persistence.quartz;

import com.talbero.framework.business.atoms.JobGroupFilterEnum;
import com.talbero.framework.util.ValueHolder;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.TriggerKey;

/**
 * Abstract Job filter that implements Comparable to allow for a set order in which
 * filters should be executed.
 */
public abstract class AbstractJobGroupFilter implements IJobGroupFilter {

    /**
     * {@inheritDoc}
     *
     * @see IJobGroupFilter#filterTrigger
     */
    @Override
    public abstract JobGroupFilterEnum filterTrigger(String inJobGroupName, @Nullable Map<?, ?> inJobData, Collection<ValueHolder> inLoadParameters, TriggerKey inOutTriggerKey);

    /**
     * Lower order sorts first, so JobGroupFilterManager runs the filter with the smallest order
     * before the others.
     */
    @Override
    public int compareTo(@NotNull IJobGroupFilter inComparable) {
        return this.getOrder() - inComparable.getOrder();
    }

    @Override
    public int getOrder() {
        // Filters with equal order compare as equal, and their relative run order is not set here.
        return _order;
    }

    public void setOrder(int inOrder) {
        _order = inOrder;
    }

    private int _order;

}
