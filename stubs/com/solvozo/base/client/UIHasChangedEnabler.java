// Stand-in for the thin-client UI toolkit: enabler that enables its targets while the watched data has changed.
package com.solvozo.base.client;

import com.solvozo.base.client.util.IEnablingSource;
import com.solvozo.base.client.util.IEnablingTarget;

import java.util.ArrayList;
import java.util.List;

public class UIHasChangedEnabler extends UIProxy implements IEnablingSource {

    private final List<IEnablingTarget> _targets = new ArrayList<IEnablingTarget>();
    private boolean _enabling;

    public void addTarget(IEnablingTarget inTarget) {
        if (!_targets.contains(inTarget)) {
            _targets.add(inTarget);
            inTarget.setEnabled(_enabling);
        }
    }

    public void removeTarget(IEnablingTarget inTarget) {
        _targets.remove(inTarget);
    }

    public boolean isEnabling() {
        return _enabling;
    }

    /**
     * Set by the server object whenever the changed state of its sources changes.
     */
    public void setEnabling(boolean inEnabling) {
        _enabling = inEnabling;
        for (IEnablingTarget target : new ArrayList<IEnablingTarget>(_targets)) {
            target.setEnabled(inEnabling);
        }
    }
}
