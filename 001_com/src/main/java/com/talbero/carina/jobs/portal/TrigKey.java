package com.talbero.carina.jobs.portal;

import org.jetbrains.annotations.NotNull;

/**
 * Object that is acts as a key for the trigger detail which consists of trigger name and trigger group.
 * @see JobValue
 */
final class TrigKey {
    /**
     * Constructs a new trigger key.
     * @param inName Trigger name.
     * @param inGroup Trigger group.
     */
    TrigKey(@NotNull String inName, @NotNull String inGroup) {
        _name = inName;
        _group = inGroup;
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
    public boolean equals(Object inO) {
        // Equality needs both name and group to match, so triggers with the same name in different
        // groups are distinct keys.
        if (this == inO) { return true; }
        if (inO == null || getClass() != inO.getClass()) { return false; }

        TrigKey trigKey = (TrigKey) inO;

        if (!_group.equals(trigKey.getGroup())) { return false; }
        return _name.equals(trigKey.getName());
    }

    @Override
    public int hashCode() {
        // Combines both fields to stay consistent with equals, for example 31 * name.hashCode() +
        // group.hashCode(). Both fields must be non-null or this throws NullPointerException.
        int result = _name.hashCode();
        result = 31 * result + _group.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "_triggerName='" + _name + '\'' +
                ", _triggerGroup='" + _group + '\'' +
                '}';
    }

    @NotNull
    private final String _name;
    @NotNull
    private final String _group;
}
