package com.talbero.carina.jobs.portal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Scheduler value object that is used to group schedulers hierarchically. This object
 * contains scheduler instances.
 */
final class SchedValue {

    /**
     * Constructor for scheduler value object.
     *
     * @param inSchedulerName Scheduler name. This is also corresponds to {@link #_schedulerName}
     */
    SchedValue(@NotNull String inSchedulerName) {
        // The instance map starts empty and is filled only through getSchedulerInstances.
        _schedulerName = inSchedulerName;
    }

    @NotNull
    String getSchedulerName() {
        return _schedulerName;
    }

    /**
     * Returns the live map, not a copy; callers add instances through it, and LinkedHashMap keeps
     * insertion order for iteration and toString.
     */
    @NotNull
    Map<String, SchedInstValue> getSchedulerInstances() {
        return _schedulerInstances;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{_schedKey=" + _schedulerName +
                ", _schedulerInstances=" + _schedulerInstances +
                '}';
    }

    @NotNull
    private final String _schedulerName;
    //  Scheduler instances of this scheduler
    @NotNull
    private final Map<String, SchedInstValue> _schedulerInstances = new LinkedHashMap<>();
}
