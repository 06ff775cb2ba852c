/*
 * Shows the state through a button's label: on each change, every CarinaButton target gets either
 * the enabled or the non-enabled property key.
 */
package com.talbero.framework.presentation.ui.form;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.util.internationalization.PropertyKey;

public class LabelChangeEnabler extends DefaultHasChangedEnabler {
    @Override
    public void setEnabledState(boolean inEnable) {
        // The parent's version is never called, so a state change does not call setEnabled; only
        // addTarget does that.
        if (inEnable == isEnabledState()) {
            return; // no change, do nothing
        }

        internalSetEnabledState(inEnable);

        for (ICarinaComponent target : getTargetList()) {
            if (target instanceof CarinaButton) {
                // Example: going from true to false gives each button the non-enabled key, and a
                // second false stops at the early return.
                if (inEnable) {
                    ((CarinaButton)target).setLabelPropertyKey(getEnabledStatePropertyKey());
                }
                else{
                    ((CarinaButton) target).setLabelPropertyKey(getNonEnabledStatePropertyKey());
                }
            }

        }
    }

    public PropertyKey getEnabledStatePropertyKey() {
        return _enabledStatePropertyKey;
    }

    public PropertyKey getNonEnabledStatePropertyKey() {
        return _nonEnabledStatePropertyKey;
    }

    public void setEnabledStatePropertyKey(PropertyKey inEnabledStatePropertyKey) {
        _enabledStatePropertyKey = inEnabledStatePropertyKey;
    }

    public void setNonEnabledStatePropertyKey(PropertyKey inNonEnabledStatePropertyKey) {
        _nonEnabledStatePropertyKey = inNonEnabledStatePropertyKey;
    }

    /**
     * Both keys are null until set, and setting them does not relabel existing targets before the
     * next state change.
     */
    private PropertyKey _enabledStatePropertyKey;
    private PropertyKey _nonEnabledStatePropertyKey;
}
