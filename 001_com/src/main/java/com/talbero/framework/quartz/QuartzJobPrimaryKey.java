/*
 * Value key naming a quartz job by scheduler name, group and name. All three fields are final and
 * set only in the constructor. equals and hashCode use the same three fields, so equal keys hash
 * alike and instances can serve as hash-map keys.
 */
package com.talbero.framework.quartz;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Identifies a quartz job by scheduler name, group and name.
 */
public class QuartzJobPrimaryKey implements Serializable {
    @NotNull private final String _schedulerName;
    @NotNull private final String _group;
    @NotNull private final String _name;

    public QuartzJobPrimaryKey(@NotNull String inSchedulerName,
                               @NotNull String inGroup,
                               @NotNull String inName)  {
        _schedulerName = inSchedulerName;
        _group = inGroup;
        _name = inName;
    }

    @NotNull
    public String getSchedulerName() {
        return _schedulerName;
    }

    @NotNull
    public String getGroup() {
        return _group;
    }

    @NotNull
    public String getName() {
        return _name;
    }


    @Override
    public boolean equals(final Object inO) {
        if (this == inO) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // QuartzJobPrimaryKey.
        if (inO == null || getClass() != inO.getClass()) {
            return false;
        }

        final QuartzJobPrimaryKey that = (QuartzJobPrimaryKey) inO;

        if (!_group.equals(that.getGroup())) {
            return false;
        }
        if (!_name.equals(that.getName())) {
            return false;
        }
        return _schedulerName.equals(that.getSchedulerName());
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals compares with the usual multiplier of 31, so equal keys
        // always get equal hashes.
        int result = _schedulerName.hashCode();
        result = 31 * result + _group.hashCode();
        result = 31 * result + _name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '{' +
                "_schedulerName='" + _schedulerName + '\'' +
                ", _group='" + _group + '\'' +
                ", _name='" + _name + '\'' +
                '}';
    }

}
