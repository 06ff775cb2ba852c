package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedSource;
import com.solvozo.base.application.enabler.IHasChangedSource;

import java.util.ArrayList;
import java.util.List;

/**
 * ULCCarina wrapper for IHasChangedSource objects.
 */
public class ULCCarinaHasChangedEnablerWrapper extends ULCCarinaHasChangedEnabler implements ICarinaHasChangedEnabler {

    /**
     * Sets the enabled state. If in Enable, this will enable. Otherwise, this will disable.
     *
     * @param inEnable true to enable, otherwise false.
     */
    @Override
    public void setEnabledState(boolean inEnable) {
        // Disabling resets the enabler instead of calling setEnabling(false).
        if (inEnable) {
            setEnabling(true);
        } else {
            reset();
        }
        // Recorded after the enabler call, so isEnabledState reports what was requested.
        _enabledState = inEnable;
    }

    /**
     * Adds an ICarinaHasChangedSource to the enabler. The source must also be an IHasChangedSource.
     *
     * @param inCarinaHasChangedSource the ICarinaHasChangedSource to add
     */
    @Override
    public void addSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
        // The source must also implement IHasChangedSource, or the cast below throws
        // ClassCastException.
        _hasChangedSourceList.add(inCarinaHasChangedSource);
        this.add((IHasChangedSource) inCarinaHasChangedSource);
    }

    /**
     * Removes an ICarinaHasChangedSource from the enabler. The source must also be an IHasChangedSource.
     *
     * @param inCarinaHasChangedSource the ICarinaHasChangedSource to remove
     */
    @Override
    public void removeSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
        _hasChangedSourceList.remove(inCarinaHasChangedSource);
        // The source must also implement IHasChangedSource, or the cast throws ClassCastException.
        this.remove((IHasChangedSource) inCarinaHasChangedSource);
    }

    /**
     * Gets the enabled state.
     *
     * @return true if enabled, otherwise false.
     */
    @Override
    public boolean isEnabledState() {
        return _enabledState;
    }

    /**
     * Enabling targets are not supported by this implementation; does nothing.
     *
     * @param inCarinaComponent the ICarinaComponent
     */
    @Override
    public void addTarget(ICarinaComponent inCarinaComponent) {
    }

    /**
     * Enabling targets are not supported by this implementation; does nothing.
     *
     * @param inCarinaComponent the ICarinaComponent
     */
    @Override
    public void removeTarget(ICarinaComponent inCarinaComponent) {
    }

    @Override
    public List<ICarinaHasChangedSource> getHasChangedSourceList() {
        // Returns the internal list itself, not a copy, so caller changes affect this enabler.
        return _hasChangedSourceList;
    }

    /**
     * Get the list of Enabling Targets. This implementation always returns null.
     *
     * @return the list of Enabling Targets.
     */
    @Override
    public List<ICarinaComponent> getTargetList() {
        return null;
    }

    private boolean _enabledState;

    private List<ICarinaHasChangedSource> _hasChangedSourceList = new ArrayList<ICarinaHasChangedSource>();
}
