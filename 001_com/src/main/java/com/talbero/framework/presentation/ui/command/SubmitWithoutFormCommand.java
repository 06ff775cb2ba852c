/*
 * Submits an update for given entity keys without a user-filled form. The constructor wires a
 * BulkUpdateFormController with a DefaultCreateAndUpdateListener, fixes the action to UPDATE and
 * stores the submit API name on the controller. execute copies the entity name and keys into the
 * controller, merges the controller's attributes into this command and installs the "formView"
 * bean as UI processor. It then submits an empty FieldChanges. The processFieldChanges override
 * calls only submit, so the hooks, extensions and listener callbacks of the parent class do not
 * run.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.variforms.FormAction;

import java.io.Serializable;
import java.util.Map;

public class SubmitWithoutFormCommand extends SubmitFormCommand {

    private static final String FORM_VIEW = "formView";

    public SubmitWithoutFormCommand(String inSubmitApiName) {
        super(new BulkUpdateFormController(), new DefaultCreateAndUpdateListener());
        getFormController().setFormAction(FormAction.UPDATE);
        getFormController().setAttribute("submitApiName", inSubmitApiName);
    }

    @Override
    public void execute(Map<String, Object> inAttributes) {

        // inAttributes must be non-null and carry "entityname" and a Serializable[] under
        // "entityPrimaryKeys".
        getFormController().setAttribute("entityname", inAttributes.get("entityname"));
        getFormController().setPrimaryKeys((Serializable[])inAttributes.get("entityPrimaryKeys"));
        // Merges the controller's attributes, now holding the entity name and submitApiName, so
        // the submit command can read them through getAttributes; other entries of inAttributes
        // are not merged.
        setAttributes(getFormController().getAttributes());
        IFormUiProcessor formUiProcessor = (IFormUiProcessor) PresentationContextUtils.getRequestContext().getBean(FORM_VIEW);
        getFormController().setFormUiProcessor(formUiProcessor);

        Serializable entityGkey = getFormController().processPrimaryKeyForSubmitRequest();

        // The parent execute is never called, so the form action and preface key stay unset and
        // any error dialog gets a null preface key.
        processFieldChanges((String)inAttributes.get("entityname"), entityGkey, new FieldChanges());
   }

    @Override
    protected void processFieldChanges(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

        BizResponse bizResponse = submit(inEntityName, inEntityGkey, inOutFieldChanges);
        if (bizResponse.hasRequestFailed()) {

            // Uses fixed update keys rather than the settable message fields.
            setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE);
            handleApplicationError(bizResponse);
        } else {
            // A single key is wrapped into a one-element array, and a Serializable[] is passed
            // through unchanged.
            Serializable[] primaryKeys = inEntityGkey instanceof Serializable[] ? (Serializable[])inEntityGkey : new Serializable[]{inEntityGkey};
            if (getFormController().getFormUiProcessor() != null) {
                getFormController().getFormUiProcessor().updateModels(bizResponse, inEntityName, primaryKeys, inOutFieldChanges);
            }
            setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL);
        }
    }
}
