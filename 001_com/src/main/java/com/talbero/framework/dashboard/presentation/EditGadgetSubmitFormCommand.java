/*
 * After the base class finishes a form submit, tells every gadget property listener stored on the
 * form controller which gadget property values changed.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.dashboard.portal.IGadgetPropertyChangeEventListener;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;

import java.io.Serializable;
import java.util.List;

/**
 * Submits form with additional event notification
 *
 */
public class EditGadgetSubmitFormCommand extends SubmitFormCommand {

    public EditGadgetSubmitFormCommand(IFormController inFormController, ISubmitFormListener inSubmitFormListener) {
        super(inFormController, inSubmitFormListener);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        // The base submit runs first, so listeners hear of the change only once the normal submit
        // handling is done.
        super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);

        // The controller must hold a list under this attribute. Elements that are not
        // IGadgetPropertyChangeEventListener are skipped.
        List gadgetChangedEventListeners = (List) getFormController().getAttribute("gadgetChangedEventListeners");

        for (Object eventListener : gadgetChangedEventListeners) {
            if (eventListener instanceof IGadgetPropertyChangeEventListener) {
                IGadgetPropertyChangeEventListener listener = (IGadgetPropertyChangeEventListener) eventListener;
                // Each listener gets only the field change for the gadget property value map, not
                // the whole FieldChanges set.
                listener.propertyChanged(inOutFieldChanges.getFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP));
            }
        }
    }
}
