/*
 * Tracks one enabled flag, which starts true, and keeps two lists: the has-changed sources and the
 * target components that the flag drives. Subclasses store a new state with
 * internalSetEnabledState and then push it to the targets in their own way. Adding a CarinaButton
 * target copies the current flag onto it at once.
 */
package com.talbero.framework.presentation.ui.form;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCarinaHasChangedEnabler implements ICarinaHasChangedEnabler {
    @Override
    public boolean isEnabledState() {
        return _enabledState;
    }

    /**
     * Only stores the flag and touches no target, so a caller must update the targets itself
     * afterwards.
     */
    public void internalSetEnabledState(boolean inEnabledState) {
        _enabledState = inEnabledState;
    }

    @Override
    public void addSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
        _hasChangedSourceList.add(inCarinaHasChangedSource);
    }

    @Override
    public void removeSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
        _hasChangedSourceList.remove(inCarinaHasChangedSource);
    }

    @Override
    public List<ICarinaHasChangedSource> getHasChangedSourceList() {
        // Returns the backing list itself, so changes made by the caller change this enabler's
        // sources.
        return _hasChangedSourceList;
    }

    @Override
    public void addTarget(ICarinaComponent inCarinaComponent) {
        // A button added while the flag is false starts disabled; other component types are stored
        // unchanged.
        if (inCarinaComponent instanceof CarinaButton) {
            ((CarinaButton) inCarinaComponent).setEnabled(_enabledState);
        }
        // Duplicates are kept, and removeTarget drops only the first equal entry.
        _targetList.add(inCarinaComponent);
    }

    @Override
    public void removeTarget(ICarinaComponent inCarinaComponent) {
        _targetList.remove(inCarinaComponent);
    }

    @Override
    public List<ICarinaComponent> getTargetList() {
        return _targetList;
    }

    private boolean _enabledState = true;
    private List<ICarinaHasChangedSource> _hasChangedSourceList = new ArrayList<ICarinaHasChangedSource>();
    private List<ICarinaComponent> _targetList = new ArrayList<ICarinaComponent>();
}
