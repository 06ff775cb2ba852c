/*
 * Opens the release-hold dialog for the first row selected in the source table, but only when that
 * row's status is ACTIVE; otherwise an error dialog is shown and the form stays closed. The
 * selected row then serves as the form's values. The action field shows the release-hold key, the
 * note starts empty, and the execute button is enabled and labelled OK.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ReleaseHoldFormController extends FormController {

    /**
     * Row captured in initForm and returned by fetchCurrentValues, so initForm must run first.
     */
    private ValueHolder _valueObject;

    @Override
    public boolean initForm() {
        _valueObject = ((ISharedUiTableManager) getAttribute("sourceTableSharedUiManager")).getCurrentSelection().get(0);
        Object status = _valueObject == null ? null : _valueObject.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        // A null row or a missing status also fails this check, since ACTIVE.equals(null) is
        // false.
        if (!FlagStatusEnum.ACTIVE.equals(status)) {
            OptionDialog.showError(ArgoPropertyKeys.RELEASE_HOLD_NOT_POSSIBLE, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
            return false;
        }
        return super.initForm();

    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        // Ignores the gkey, so the form always shows the row selected when the dialog opened.
        return _valueObject;
    }

    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_ACTION)) {
            inWidget.setValue(FlagActionEnum.RELEASE_HOLD.getKey());
        } else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
            inWidget.setValue(null);
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    /**
     * Update button label and do not auto enable button
     */
    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
        if (saveButton != null) {
            // The attribute is set before the button is enabled, so the button is usable at once
            // without waiting for field changes.
            setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
            saveButton.setEnabled(true);
            saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
        }

    }

}
