/*
 * Form controller for an event's notes form that shows the "FIELD_CHANGES" component only when the
 * shown event has field changes. It exposes those changes through the event-changes interface,
 * reading them from the event's field-changes value. Cancel records the CANCEL user action as an
 * attribute before closing with the controller's attributes.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class EventNotesFieldChangesFormController extends FormController implements ICloseListenerEnableController, IEventChangesControllerAware {
    @Override
    public MetafieldId getEventFieldChangesMetafield() {
        return ArgoBizMetafield.EVENT_FIELD_CHANGES;
    }

    /**
     * True when the shown event has field changes.
     */
    public boolean hasEventChanges() {
        return hasEventChanges(getEntityName(), getEntityGkey());
    }

    /**
     * The field changes of the shown event, empty when it has none.
     */
    public Serializable[] getEventFieldChanges() {
        // The changes are read fresh on every call, not cached.
        Object myVao = FrameworkPresentationUtils.getEntityFieldValue(getEntityName(), getEntityGkey(), getEventFieldChangesMetafield());
        if (myVao instanceof List) {
            Object[] objects = ((List) myVao).toArray();
            // A List is copied into a new Serializable[]; a non-Serializable element throws
            // ArrayStoreException.
            return Arrays.copyOf(objects, objects.length, Serializable[].class);
        } else if (myVao instanceof Serializable[]) {
            return (Serializable[]) myVao;
        }
        // Any other value, null included, gives an empty array, so callers never receive null.
        return new Serializable[0];
    }

    @Override
    public void beforeRender() {
        // Runs before each render, so the component's visibility follows the event's current
        // changes.
        getFormUiProcessor().showComponent("FIELD_CHANGES", hasEventChanges(getEntityName(), getEntityGkey()));
    }

    @Override
    protected void addCancelButtonListener(CarinaButton inCancelButton) {
        inCancelButton.addListener(new AbstractCarinaEventListener(
                "onClick") {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // The attribute is set first so that the attributes handed to close carry the
                // CANCEL action.
                EventNotesFieldChangesFormController.this.setAttribute("userAction", FrameworkUserActions.CANCEL);
                EventNotesFieldChangesFormController.this.close(EventNotesFieldChangesFormController.this.getAttributes());
            }
        });

    }
}
