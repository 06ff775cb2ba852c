/*
 * Immutable key that names one job on one scheduler by scheduler name, job name and job group.
 * Because equals and hashCode use all three fields, ClusterJobsSnapshot can use it as a map key,
 * and the same name and group under two schedulers count as two distinct jobs.
 */
package com.talbero.carina.jobs.portal;

import org.jetbrains.annotations.NotNull;

final class ClusterJobKey {

    ClusterJobKey(@NotNull final String inSchedulerName, @NotNull final String inName, @NotNull final String inGroup) {
        _schedulerName = inSchedulerName;
        _name = inName;
        _group = inGroup;
    }

    @NotNull
    String getSchedulerName() {
        return _schedulerName;
    }

    @NotNull
    String getName() {
        return _name;
    }

    @NotNull
    String getGroup() {
        return _group;
    }

    @Override
    public boolean equals(final Object inO) {
        if (this == inO)
            return true;
        if (inO == null || getClass() != inO.getClass())
            return false;

        final ClusterJobKey that = (ClusterJobKey) inO;

        if (!_group.equals(that.getGroup()))
            return false;
        if (!_name.equals(that.getName()))
            return false;
        return _schedulerName.equals(that.getSchedulerName());
    }

    @Override
    public int hashCode() {
        // Combines the hashes with the usual multiplier of 31 over exactly the fields that equals
        // compares, which keeps hashing consistent with equality.
        int result = _schedulerName.hashCode();
        result = 31 * result + _name.hashCode();
        result = 31 * result + _group.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "_schedulerName='" + _schedulerName + '\'' +
                ", _name='" + _name + '\'' +
                ", _group='" + _group + '\'' +
                '}';
    }

    @NotNull
    private final String _schedulerName, _name, _group;
}
