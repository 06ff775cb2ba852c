package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Helps facilitate Create/Update FormCntrlCompletionEvents They are processed
 * the same way for most CRUD forms. Subclasses may chose to override if they
 * are not interested in a particular event.
 *
 */
public class DefaultCreateAndUpdateListener implements ICreateAndUpdateListener {
    @Override
    public void validationFailed(IFormController inSource, BizViolation inBizViolation) {
        // Only Execute is disabled on a validation failure. Cancel stays enabled, and the window
        // stays open.
        focusViolatingField(inSource, inBizViolation);
        disableExecuteButton(inSource);
    }

    @Override
    public void createNotRequired(IFormController inSource) {
        // Treated like a success: buttons are disabled and the window is closed.
        disableButtons(inSource);
        hideWindow(inSource);
    }

    @Override
    public void createFailed(IFormController inSource, BizResponse inResponse) {
        focusViolatingField(inSource, inResponse);
    }

    @Override
    public void createSuccessful(IFormController inSource, BizResponse inResponse) {
        // Save and Cancel are disabled in both branches, even when the window stays open.
        disableButtons(inSource);
        // With no child form widget on the form, a successful create closes the window. Otherwise
        // the window stays open so the child form can be used against the record just created.
        if (!FrameworkPresentationUtils.containsChildFormWidget(inSource)) {
            hideWindow(inSource);
        }
        else {
            ICarinaWidget[] widgets = inSource.getFormWidgets();
            for (ICarinaWidget widget : widgets) {
                if (FrameworkPresentationUtils.isChildFormWidget(widget)) {
                    // Each child form widget receives the primary key of the newly created entity.
                    // Every other widget is disabled, so the saved fields can no longer be edited.
                    Serializable primaryKey = inResponse.getCreatedPrimaryKey();
                    widget.setValue(primaryKey);
                }
                else {
                    widget.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void updateNotRequired(IFormController inSource) {
        disableButtons(inSource);
        hideWindow(inSource);
    }

    @Override
    public void updateFailed(IFormController inSource, BizResponse inResponse) {
        focusViolatingField(inSource, inResponse);
    }

    @Override
    public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
        disableButtons(inSource);
        hideWindow(inSource);
    }

    /**
     * Makes an attempt at focusing on a field that caused a business rule
     * violation during form validation. Override if necessary.
     *
     * @param inFormController The form controller.
     * @param inBizViolation The business rule violation.
     */
    protected void focusViolatingField(IFormController inFormController, BizViolation inBizViolation) {
        ICarinaWidget widget = inFormController.getFormWidget(inBizViolation.getMetafieldId());
        // The widget is null when the violating field is not on this form. Disabled widgets never
        // receive focus.
        if (widget != null && widget.isEnabled()) {
            widget.requestFocus();
        }
    }

    /**
     * Attempts to find an enabled field among the failed fields of the response,
     * and give it focus. Override if different behavior is required.
     *
     * @param inFormController The form controller.
     * @param inResponse The response with the failed fields.
     */
    protected void focusViolatingField(IFormController inFormController, BizResponse inResponse) {
        MetafieldIdList failedFields = FrameworkPresentationUtils.extractFailedFields(inResponse);
        for (Iterator iterator = failedFields.iterator(); iterator.hasNext();) {
            MetafieldId metafieldId = (MetafieldId) iterator.next();
            ICarinaWidget widget = inFormController.getFormWidget(metafieldId);
            if (widget != null && widget.isEnabled()) {
                // requestFocus can refuse. In that case the next failed field is tried. The loop
                // stops at the first widget that accepts focus, and an empty list focuses nothing.
                boolean success = widget.requestFocus();
                if (success) {
                    break;
                }
            }
        }
    }

    /**
     * Disables the Save and Cancel buttons of the given form controller.
     * Override if different behavior is required.
     *
     * @param inFormController The form controller.
     */
    protected void disableButtons(IFormController inFormController) {
        disableExecuteButton(inFormController);
        disableCancelButton(inFormController);
    }

    /**
     * Disable execute button so that user cannot continue.
     * @param inFormController The form controller.
     */
    private static void disableExecuteButton(IFormController inFormController) {
        CarinaButton saveButton = inFormController.getButton(FrameworkUserActions.EXECUTE);
        // The state is changed through the enabler rather than on the button, so the enabler's own
        // state and all of its button targets change together. A missing button or enabler is
        // skipped.
        if (saveButton != null && saveButton.getEnabler() != null) {
            saveButton.getEnabler().setEnabledState(false);
        }
    }

    @Override
    public void submitFailed(IFormController inSource, BizResponse inResponse) {
        focusViolatingField(inSource, inResponse);
    }

    @Override
    public void submitSuccessful(IFormController inSource, BizResponse inResponse) {
        disableButtons(inSource);
        hideWindow(inSource);
    }
     /**
     * Disables the Cancel button of the given form controller.
     *
     * @param inFormController The form controller.
     */
    private static void disableCancelButton(final IFormController inFormController) {
        CarinaButton cancelButton = inFormController.getButton(FrameworkUserActions.CANCEL);
        if (cancelButton != null && cancelButton.getEnabler() != null)
            cancelButton.getEnabler().setEnabledState(false);
    }

    /**
     * Hides the window if a FormUiProcessor is available in the given controller.
     *
     * @param inFormController The form controller.
     */
    protected void hideWindow(IFormController inFormController) {
        // Without a FormUiProcessor the window is left as it is.
        if (inFormController.getFormUiProcessor() != null) {
            inFormController.getFormUiProcessor().hideWindow(inFormController);
        }
    }
}
