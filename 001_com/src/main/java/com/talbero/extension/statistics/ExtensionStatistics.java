/*
 * Pairs one extension's name and a description with the timing of a single call, taken from a
 * CodeTimer's start and total milliseconds. Copies rebuild the inner call statistics through their
 * copy method rather than sharing the object. Ordering is delegated to the call statistics, while
 * equality and hash combine the description, the extension name and the call statistics.
 */
package com.talbero.extension.statistics;

import com.talbero.framework.util.time.CodeTimer;

import org.jetbrains.annotations.NotNull;

/**
 * A wrapper class for {@link ICallStatistics} that associates an extension name to the call statistics.
 */
public class ExtensionStatistics implements IExtensionStatistics, Comparable<ICallStatistics> {

    /**
     * Constructor.
     *
     * @param inExtensionName The extension name.
     * @param inDescription   The description.
     * @param inExtensionTimer The associated code timer object.
     */
    public ExtensionStatistics(String inExtensionName, String inDescription, CodeTimer inExtensionTimer) {
        _extensionName = inExtensionName;
        _description = inDescription;
        // The description is stored both here and inside the call statistics, whose toString
        // prints it.
        _callStatistics = new CallStatistics(inExtensionTimer.getStartMillis(), inExtensionTimer.getTotalMillis(), inDescription);
    }

    /**
     * Copy constructor.
     *
     * @param inExtensionStatistics The extension statistics to copy.
     */
    private ExtensionStatistics(ExtensionStatistics inExtensionStatistics){
        _extensionName = inExtensionStatistics.getExtensionName();
        _description= inExtensionStatistics.getDescription();
        // Copies the call statistics instead of sharing them, so a change to one instance's
        // execution time does not show in the other.
        _callStatistics = inExtensionStatistics.getCallStatistics().copy();
    }

    @Override
    public String getExtensionName() {
        return _extensionName;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public ICallStatistics getCallStatistics() {
        return _callStatistics;
    }

    @Override
    public IExtensionStatistics copy() {
        return new ExtensionStatistics(this);
    }

    @Override
    public String toString() {
        // A timer with start 100 and total 25 for extension Ext and description run gives a new
        // line, then "   -Ext.run=run start (100 ms) Total Time (25 ms) ".
        return "\n   -" + getExtensionName() + '.' + getDescription() + '=' + getCallStatistics();
    }

    @Override
    public int compareTo(@NotNull ICallStatistics inCallStatistics) {
        // Ordering follows CallStatistics.compareTo, so a longer execution time sorts first and
        // equal times compare as 0.
        return this.getCallStatistics().compareTo(inCallStatistics);
    }

    @Override
    public boolean equals(Object inObject) {
        if (inObject == null) {
            return false;
        }
        if (!(inObject instanceof IExtensionStatistics)) {
            return false;
        }
        final IExtensionStatistics extensionStatistics = (IExtensionStatistics) inObject;
        // Call statistics equality compares only start and execution time, so the description and
        // name checks here are what tell apart entries with identical timings.
        return this.getDescription().equals(extensionStatistics.getDescription()) &&
                this.getExtensionName().equals(extensionStatistics.getExtensionName()) &&
                this.getCallStatistics().equals(extensionStatistics.getCallStatistics());
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Uses the same three values as equals, with the 17/37 scheme used in CallStatistics.
        result = 37 * result + this.getDescription().hashCode();

        result = 37 * result + this.getExtensionName().hashCode();

        result = 37 * result + this.getCallStatistics().hashCode();

        return result;
    }

    private final String _extensionName;
    private final String _description;
    private final ICallStatistics _callStatistics;
}
