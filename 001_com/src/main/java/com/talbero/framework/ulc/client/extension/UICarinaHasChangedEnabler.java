/*
 * Replaces the text of button targets with the enabled label while enabling is on and restores it
 * when enabling goes off. setEnabling and setEnabledLabel reapply the current state to every
 * registered target; addTarget applies it to a newly added one and ignores duplicates.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIAbstractButton;
import com.solvozo.base.client.UIHasChangedEnabler;
import com.solvozo.base.client.util.IEnablingTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UICarinaHasChangedEnabler extends UIHasChangedEnabler {
    private boolean _enabling = false;
    private final List _targets = new ArrayList();
    private String _enabledLabel = null;
    /**
     * Original text per button, stored on its first relabel.
     */
    private final Map _originalLabels = new HashMap();

    public void addTarget(IEnablingTarget inTarget) {
        if (!_targets.contains(inTarget)) {
            _targets.add(inTarget);
            updateTargetLabel(inTarget, _enabling);
        }
    }

    public void removeTarget(IEnablingTarget inTarget) {
        _targets.remove(inTarget);
    }

    public void setEnabling(boolean inIsEnabling) {
        _enabling = inIsEnabling;
        updateTargetLabels(_enabling);
    }

    public void setEnabledLabel(String inLabel) {
        _enabledLabel = inLabel;
        updateTargetLabels(_enabling);
    }

    private void updateTargetLabels(boolean inIsEnabling) {
        for (Iterator i = _targets.iterator(); i.hasNext(); ) {
            IEnablingTarget target = (IEnablingTarget)i.next();
            updateTargetLabel(target, inIsEnabling);
        }
    }

    private void updateTargetLabel(IEnablingTarget inTarget, boolean inIsEnabling) {
        // Other targets stay registered but their text is untouched.
        if (inTarget instanceof UIAbstractButton) {
            UIAbstractButton button = (UIAbstractButton)inTarget;
            if (inIsEnabling) {
                // Capturing only once keeps the pre-enabling text when the state is reapplied,
                // e.g. after setEnabledLabel, instead of storing the enabled label.
                if (!_originalLabels.containsKey(inTarget)) {
                    _originalLabels.put(inTarget, button.getBasicAbstractButton().getText());
                }
                button.getBasicAbstractButton().setText(_enabledLabel);
            } else {
                // Buttons never relabelled have no entry and keep their text.
                if (_originalLabels.containsKey(inTarget)) {
                    String originalLabel = (String)_originalLabels.get(inTarget);
                    button.getBasicAbstractButton().setText(originalLabel);
                }
            }
        }
    }

}
