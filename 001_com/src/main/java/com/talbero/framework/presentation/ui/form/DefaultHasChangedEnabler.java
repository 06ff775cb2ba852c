/*
 * Stores a changed state and then calls setEnabled with it on each CarinaButton target.
 */
package com.talbero.framework.presentation.ui.form;

import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaComponent;

public class DefaultHasChangedEnabler extends AbstractCarinaHasChangedEnabler {
    @Override
    public void setEnabledState(boolean inEnable) {
        // Repeating the current state returns early, so buttons that were toggled directly are
        // left as they are.
        if (inEnable == isEnabledState()) {
            return; // no change, do nothing
        }
        internalSetEnabledState(inEnable);

        for (ICarinaComponent target : getTargetList()) {
            if (target instanceof CarinaButton)
                ((CarinaButton)target).setEnabled(inEnable);
        }
    }
}
