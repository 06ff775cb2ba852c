/*
 * Counts how many of the checkboxes it listens to are checked and enables the changed-enabler
 * while that count is above zero. One instance is registered on each checkbox through
 * addEventListeners, and every check or uncheck updates the shared count.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;

import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;

public class ZBulkUpdateEventListener implements EventListener {
    /**
     * Starts at 0 and goes up by one for each check and down by one for each uncheck; after three
     * checks and two unchecks it is 1, so the enabler stays on.
     */
    private volatile int _checkBoxChecks;
    private ICarinaHasChangedEnabler _changedEnabler;

    public ZBulkUpdateEventListener(ICarinaHasChangedEnabler inChangedEnabler) {
            _changedEnabler = inChangedEnabler;
        }

        public void onChecksChange(int inChecks) {
            _changedEnabler.setEnabledState(inChecks > 0);
        }

        @Override
        public void onEvent(Event inEvent) throws Exception {
            // The target is cast to Checkbox, so the listener must only be registered on
            // checkboxes.
            Checkbox checkbox = (Checkbox) inEvent.getTarget();
            addOrRemoveChecks(checkbox.isChecked() ? +1 : -1);
            // Reads the volatile count after the synchronized update and passes it on.
            onChecksChange(_checkBoxChecks);
        }

        public void addEventListeners(HtmlBasedComponent inComponent) {
            inComponent.addEventListener(Events.ON_CHECK, this);
        }

       private synchronized void addOrRemoveChecks(int inCheck) {
           _checkBoxChecks += inCheck;
       }
}
