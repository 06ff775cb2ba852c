/*
 * Restricts editing of built-in lock types when a lock type form is opened for update.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.variforms.FormAction;

/**
 * Lock type form controller that disables the fields of a built-in lock type, except wait seconds and description.
 *
 */
public class LockTypeFormController extends FormController {

    /**
     * Stays null on create, since it is read only for updates.
     */
    private Boolean _isBuiltInLockType;

    @Override
    protected void configure() {
        super.configure();
        if (getFormAction().equals(FormAction.UPDATE)) {
            // A null flag is treated like false and leaves every field as configured.
            _isBuiltInLockType = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("ArgoLockType", getEntityGkey(), ArgoField.LOCKTYPE_IS_BUILT_IN);


            if (_isBuiltInLockType != null && _isBuiltInLockType) {
                ICarinaWidget[] formWidgets = getFormWidgets();
                for (ICarinaWidget formWidget : formWidgets) {
                    // Predicate widgets are made non-enableable instead of disabled; all others
                    // are disabled.
                    if (formWidget instanceof IPredicateFormWidget) {
                        ((IPredicateFormWidget) formWidget).setEnableable(false);
                    } else {
                        formWidget.setEnabled(false);
                    }
                }
                // These run after the loop so the two fields end up enabled after it disabled
                // them.
                getFormWidget(ArgoField.LOCKTYPE_DB_WAIT_SECS).setEnabled(true);
                getFormWidget(ArgoField.LOCKTYPE_DESCRIPTION).setEnabled(true);
            }
            
        }
    }

  
}
