/*
 * Keeps one shared in-memory list of per-call extension timings, with all access to it and to the
 * settings synchronized on that list. Adding requires statistics to be enabled and, once the
 * capacity is reached, empties the list before the new entry goes in. The capacity is either an
 * overridden value or, when not overridden, the framework configuration value read with the system
 * user context on each check. Readers get an ExtensionStatisticsSnapshot built from copies, so
 * later adds or clears don't affect it.
 */
package com.talbero.extension.statistics;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.time.CodeTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DefaultExtensionStatisticsManager implements IExtensionStatisticsManager {

    /**
     * @see IExtensionStatisticsManager#addStatistics(String, String, CodeTimer)
     */
    @Override
    public void addStatistics(String inExtensionName, String inDescription, CodeTimer inTimer) {
        // The enabled check, capacity check, clear and add all run under one lock, so no other
        // thread can add between the clear and the add.
        synchronized (_allExtensionStatistics) {
            // Throws when disabled; callers that only want to record when enabled must check
            // isEnabled first.
            verifyIfEnabled();
            if (hasReachedMaxCapacity()) {
                // The whole list is dropped, not just the oldest entry: with a cap of 3 and 3
                // entries held, the next add clears and leaves 1 entry.
                clearStatistics();
            }
            _allExtensionStatistics.add(new ExtensionStatistics(inExtensionName, inDescription, inTimer));
        }
    }

    /**
     * @see IExtensionStatisticsManager#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean inEnable) {
        synchronized (_allExtensionStatistics) {
            _enabled = inEnable;
        }
    }

    /**
     * @see IExtensionStatisticsManager#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        synchronized (_allExtensionStatistics) {
            return _enabled;
        }
    }

    /**
     * @see IExtensionStatisticsManager#clearStatistics()
     */
    @Override
    public void clearStatistics() {
        synchronized (_allExtensionStatistics) {
            _allExtensionStatistics.clear();
        }
    }

    /**
     * @see IExtensionStatisticsManager#getSnapshot()
     */
    @Override
    public IExtensionStatisticsSnapshot getSnapshot() {
        List<IExtensionStatistics> allEStCopy;
        synchronized (_allExtensionStatistics) {
            // Each entry is copied under the lock, and the snapshot is built outside it from that
            // private list.
            allEStCopy = _allExtensionStatistics.stream()
                    .map(IExtensionStatistics::copy)
                    .collect(Collectors.toList());
        }
        return new ExtensionStatisticsSnapshot(allEStCopy);
    }

    private Long getMaxCapacity() {
        // With no override, the configured value is fetched again on every call, so configuration
        // changes take effect without a restart.
        return _overridden ? _maxCapacity : FrameworkConfig.EXTENSION_STATISTICS_MAX_CAPACITY.getValue(UserContextUtils.getSystemUserContext());
    }

    @Override
    public void overrideMaxCapacity(boolean inOverride, Long inMaxCapacity) {
        // Only an active override needs a value; disabling the override accepts null and leaves
        // the old stored value unused.
        if (inOverride && (inMaxCapacity == null || inMaxCapacity == 0L)) {
            throw new IllegalArgumentException("Max capacity cannot be null or 0L");
        }
        synchronized (_allExtensionStatistics) {
            _overridden = inOverride;
            if (inOverride) {
                _maxCapacity = inMaxCapacity;
            }
        }
    }

    @Override
    public boolean hasReachedMaxCapacity() {
        synchronized (_allExtensionStatistics) {
            // The cap counts as reached when the size equals or exceeds it; a null cap means no
            // limit.
            return getMaxCapacity() != null && _allExtensionStatistics.size() >= getMaxCapacity();
        }
    }

    /**
     * isEnabled locks the same list again; Java locks are reentrant, so the call from inside
     * addStatistics does not block.
     */
    private void verifyIfEnabled() {
        if (!isEnabled()) {
            throw BizFailure.create("Extension statistics is not enabled!");
        }
    }

    private final List<IExtensionStatistics> _allExtensionStatistics = new ArrayList<>();
    private boolean _overridden;
    private Long _maxCapacity;
    /**
     * Volatile as well as read under the lock in isEnabled.
     */
    private volatile boolean _enabled;
}
