package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;

import java.util.Iterator;

/**
 * Handles the outcome of create and update form commands the same way for most CRUD forms: after a failure the
 * first violating field gets the focus; after a success (or when nothing had to be submitted) the buttons are
 * disabled and the form window is hidden. Subclasses override the steps they handle differently.
 */
public class DefaultFormExecutionListener implements CreateFormDataCommand.ICreateListener, UpdateFormDataCommand.IUpdateListener {

    public DefaultFormExecutionListener() {
    }

    // CREATE

    @Override
    public void validationFailed(CreateFormDataCommand inSource, BizViolation inViolation) {
        focusViolatingField(inSource.getFormView(), inViolation);
    }

    @Override
    public void createNotRequired(CreateFormDataCommand inSource) {
        disableButtons(inSource.getFormView());
        hideWindow(inSource.getFormWindow());
    }

    @Override
    public void createFailed(CreateFormDataCommand inSource, BizResponse inResponse) {
        focusViolatingField(inSource.getFormView(), inResponse);
    }

    @Override
    public void createSuccessful(CreateFormDataCommand inSource, BizResponse inResponse) {
        disableButtons(inSource.getFormView());
        hideWindow(inSource.getFormWindow());
    }

    // UPDATE

    @Override
    public void validationFailed(UpdateFormDataCommand inSource, BizViolation inViolation) {
        focusViolatingField(inSource.getFormView(), inViolation);
    }

    @Override
    public void updateNotRequired(UpdateFormDataCommand inSource) {
        disableButtons(inSource.getFormView());
        hideWindow(inSource.getFormWindow());
    }

    @Override
    public void updateFailed(UpdateFormDataCommand inSource, BizResponse inResponse) {
        focusViolatingField(inSource.getFormView(), inResponse);
    }

    @Override
    public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
        disableButtons(inSource.getFormView());
        hideWindow(inSource.getFormWindow());
    }

    // HOOKS

    /**
     * Gives the focus to the widget of the violating field, if the form shows it and it is enabled.
     */
    protected void focusViolatingField(IMetafieldFormView inFormView, BizViolation inViolation) {
        if (inFormView == null || inViolation == null) {
            return;
        }
        IFormWidget widget = getFormWidget(inFormView, inViolation.getMetafieldId());
        if (widget != null && widget.isEnabled()) {
            widget.requestFocus();
        }
    }

    /**
     * Gives the focus to the first enabled widget among the failed fields of the response that accepts it.
     */
    protected void focusViolatingField(IMetafieldFormView inFormView, BizResponse inResponse) {
        if (inFormView == null || inResponse == null) {
            return;
        }
        MetafieldIdList failedFields = ViewHelper.extractFailedFields(inResponse);
        for (Iterator iterator = failedFields.iterator(); iterator.hasNext();) {
            MetafieldId metafieldId = (MetafieldId) iterator.next();
            IFormWidget widget = getFormWidget(inFormView, metafieldId);
            if (widget != null && widget.isEnabled() && widget.requestFocus()) {
                break;
            }
        }
    }

    /**
     * Disables the execute and cancel buttons of the form view so that the user cannot submit again.
     */
    protected void disableButtons(IMetafieldFormView inFormView) {
        if (inFormView == null) {
            return;
        }
        disableButton(inFormView.getButton(FrameworkUserActions.EXECUTE));
        disableButton(inFormView.getButton(FrameworkUserActions.CANCEL));
    }

    /**
     * Hides the window of the form.
     */
    protected void hideWindow(ULCRootPane inFormWindow) {
        if (inFormWindow != null) {
            inFormWindow.setVisible(false);
        }
    }

    private static void disableButton(ULCButton inButton) {
        if (inButton != null) {
            // The enabler is removed first, so it cannot turn the button back on.
            inButton.setEnabler(null);
            inButton.setEnabled(false);
        }
    }

    private static IFormWidget getFormWidget(IMetafieldFormView inFormView, MetafieldId inMetafieldId) {
        IMetafieldForm form = inFormView.getForm();
        if (form == null || inMetafieldId == null) {
            return null;
        }
        return form.getFormWidget(inMetafieldId);
    }
}
