/*
 * Runs the credit notes form as a one-step update. configure points the form at the first credit
 * key in the parent command's "source" list. configureButtonPane hides cancel and help and
 * attaches the save action to the execute button. Pressing execute sends one update CRUD operation
 * with the form's field changes for that credit through processCrud. Any BizViolation is logged,
 * and the execute button is then disabled whether or not the update succeeded.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Form controller for the credit notes form. This is used to configure and trigger actions related to the form
 */
public class CreditNotesFormController extends FormController {
    @Override
    protected void configure() {
        final Object parent = getAttribute("parent");
        // Without a VariformUiCommand parent, the entity key is left as it was.
        if(parent != null && parent instanceof VariformUiCommand){
            final VariformUiCommand command = (VariformUiCommand)parent;
            final @SuppressWarnings("unchecked") List<Serializable> creditGkeyList = (List<Serializable>)command.getAttribute("source");
            setEntityGkey(creditGkeyList.get(0));
        }
    }

    @Override
    protected void configureButtonPane() {
        CarinaButton saveButton =  getButton(FrameworkUserActions.EXECUTE);
        CarinaButton cancelButton =  getButton(FrameworkUserActions.CANCEL);
        // Cancel and help are hidden whenever the pane has them.
        if(cancelButton != null) {
            cancelButton.setVisible(false);
        }
        CarinaButton helpButton =  getButton(FrameworkUserActions.HELP);
        if(helpButton != null) {
            helpButton.setVisible(false);
        }
        if(saveButton != null){
            saveButton.addListener(new AbstractCarinaEventListener() {
                @SuppressWarnings("deprecation")
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    BizRequest request = null;
                    try {
                        request = new BizRequest(FrameworkPresentationUtils.getUserContext());
                        // operation type 2: update of the current entity
                        CrudOperation crudOperation = new CrudOperation(null, 2, getEntityName(), getFieldChanges(true),  new Serializable[]{getEntityGkey()});
                        request.addCrudOperation(crudOperation);
                        // The request holds only this single operation and is handled by the
                        // "processCrud" entry point.
                        CrudDelegate.executeBizRequest(request,"processCrud");
                    } catch (BizViolation inBizViolation) {
                        LOGGER.error("Entity update failed " + inBizViolation.getLocalizedMessage());
                    }
                    // This runs after the try block, so the button is disabled after a failure
                    // too, and a second press cannot resend the same changes.
                    disableExecuteButton();
                }
            });
        }
    }

    /**
     * Works through the button's enabler; a button without an enabler keeps its state.
     */
    private void disableExecuteButton(){
        CarinaButton saveButton =  getButton(FrameworkUserActions.EXECUTE);
        if(saveButton != null && saveButton.getEnabler() != null) {
            saveButton.getEnabler().setEnabledState(false);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(CreditNotesFormController.class);
}
