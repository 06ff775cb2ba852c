package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.talbero.framework.util.ValueHolder;

import java.util.Map;

/**
 * Controller of the panel in which the user picks fields and enters their new values.
 */
public interface IFieldUpdateController {

    IPanel getPanel();

    /**
     * Replaces the field widgets of the panel by widgets for the given fields.
     */
    void resetUpdateFieldWidgets(ValueHolder[] inUpdateFields);

    /**
     * @return the new values entered, by field
     */
    Map getUpdateFields();

    /**
     * @throws BizViolation if an entered value is not valid for its field
     */
    void validateUpdateFields() throws BizViolation;

    ULCHasChangedEnabler getHasChangedEnabler();
}
