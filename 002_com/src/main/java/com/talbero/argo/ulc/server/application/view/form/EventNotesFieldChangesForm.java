/*
 * Shows an event's field changes in the form once composition is done, but only when the
 * controller reports that the event has changes. The parent composition runs first. A pane is then
 * built with one read-only text area per change, reading "previous→new", and placed at the north
 * edge of the container named FIELD_CHANGES. The form controller must be an
 * EventNotesFieldChangesFormController, because both controller calls are reached by casting to
 * it.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.controller.EventNotesFieldChangesFormController;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCContainer;

import java.io.Serializable;

public class EventNotesFieldChangesForm extends UlcForm {

    /**
     * Joins the two formatted values, so a change from "A" to "B" shows as "A→B".
     */
    private static final String ARROW = String.valueOf('\u2192');
    private static final String FIELD_CHANGES_PANEL = "FIELD_CHANGES";

    @Override
    public void doPostCompose() {
        super.doPostCompose();
        // Runs after the parent's composition, because the container lookup by name depends on
        // components that composition creates.
        addFieldChangesFormIfNeeded();
    }

    private void addFieldChangesFormIfNeeded() {
        if (((EventNotesFieldChangesFormController) getFormController()).hasEventChanges()) {
            // The component registered as FIELD_CHANGES must be a ULCContainer for this cast to
            // succeed.
            ULCContainer fcsComponent = (ULCContainer) getNameComponentMap().get(FIELD_CHANGES_PANEL);
            // Create inspector pane of field changes.
            SimpleInspectorPaneBuilder pb = new SimpleInspectorPaneBuilder(PresentationContextUtils.getRequestContext().getMessageTranslator().getMessage(ArgoPropertyKeys.FIELD_CHANGES), false);
            // Each entry is cast to a ValueObject holding the metafield id, the previous value and
            // the new value.
            for (Serializable fc : ((EventNotesFieldChangesFormController) getFormController()).getEventFieldChanges()) {
                ValueObject vaoFieldChange = (ValueObject) fc;
                MetafieldId metafieldId = (MetafieldId) vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID);
                Object prevValue = vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_PREV_VALUE);
                Object newValue = vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_NEW_VALUE);
                // Both sides are formatted using the same metafield, so the previous and new
                // values render in the same way.
                String prev = FrameworkPresentationUtils.getFieldValueAsString(metafieldId, prevValue);
                String post = FrameworkPresentationUtils.getFieldValueAsString(metafieldId, newValue);
                String changeString = prev + ARROW + post;
                pb.addTextAreaToPane(metafieldId, changeString, true, true);
            }
            fcsComponent.add(pb.getComponent(), ULCBorderLayoutPane.NORTH);
        }
    }
}
