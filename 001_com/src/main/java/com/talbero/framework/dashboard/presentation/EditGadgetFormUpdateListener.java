/*
 * Update listener for the gadget edit form that, after the default successful-update handling,
 * refreshes the title of the gadget being edited.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.zk.view.AbstractZGadgetController;

public class EditGadgetFormUpdateListener extends DefaultCreateAndUpdateListener {

    /**
     * After the default update handling, refreshes the title of the edited gadget.
     */
    @Override
    public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
        super.updateSuccessful(inSource, inResponse);
        // Reads the same "gadgetController" attribute the edit form uses; it must hold an
        // AbstractZGadgetController or the cast fails.
        AbstractZGadgetController zGadgetController = (AbstractZGadgetController) inSource.getAttribute("gadgetController");
        zGadgetController.refreshTitle();
    }
}
