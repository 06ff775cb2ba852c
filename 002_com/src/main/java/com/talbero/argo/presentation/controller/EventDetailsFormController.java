/*
 * Form controller for the detail view of one event, driven by an event value object that the
 * request context holds under "eventVaoFromTableModel". initForm stores that object and refuses
 * the form when it is missing. includeField then limits the displayed fields to the variform's
 * list for this action, minus the field-changes field, and minus the responsible party and service
 * order number when the event has no value for them. fetchCurrentValues fills gaps in the loaded
 * values from the same event object. The related EDI batch number is marked as a link when the
 * user holds the batch-link right, and in an inspector form a click on it opens the EDI050
 * variform for that batch.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

public class EventDetailsFormController extends FormController {

    @Override
    public boolean initForm() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Without a request context the event object is treated as absent.
        _evntVao = requestContext == null ? null : (ValueObject) requestContext.getAttribute("eventVaoFromTableModel");
        // The && makes base initialization run only when the event object was found; otherwise the
        // form is refused and later methods, which read _evntVao, are not reached through a
        // successful init.
        return _evntVao != null && super.initForm();
    }

    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        if (ArgoBizMetafield.EVENT_RELATED_BATCH_NBR.equals(inFieldUsage.getMetafieldId())) {
            boolean isGranted = FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.EDI_ENABLE_BATCH_LINK, "EDI050");
            // Stores the security result on the field usage so that afterValuesAssigned can read
            // it back once values are known.
            inFieldUsage.setAttribute("appearAsALinkInInspectorView", isGranted);
        }
        return super.createFormWidget(inFieldUsage);
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // A missing "inspectorForm" attribute counts as false, so outside an inspector form the
        // batch field gets no click handling.
        final Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
        if (isInspectorForm) {
            final ICarinaWidget ediBatchWidget = getFormWidget(ArgoBizMetafield.EVENT_RELATED_BATCH_NBR);
            if (ediBatchWidget != null) {
                // The link is wired only when the batch field has a shown value and the link flag
                // set in createFormWidget is true.
                if (ediBatchWidget.getUiValue() != null) {
                    Object linkLabelAttribute = ediBatchWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
                    boolean isLink = AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false);
                    if (isLink) {
                        ediBatchWidget.addEventListener(new AbstractCarinaEventListener() {
                            @Override
                            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                                IBaseCommand command = new VariformUiCommand("EDI050");
                                command.setAttribute("modalDialog", false);
                                command.setAttribute("destination", DestinationEnum.DIALOG);
                                // The widget's current value is passed as the single key of the
                                // EdiBatch entity to open; it must be Serializable for the cast to
                                // succeed.
                                command.execute("EdiBatch", new Serializable[]{(Serializable) ediBatchWidget.getValue()});
                            }
                        });
                    }
                } else {
                    // With no batch number, the link flag is cleared on both the field usage and
                    // the widget and an empty string is shown, so no empty link appears.
                    ediBatchWidget.getFieldUsage().setAttribute("appearAsALinkInInspectorView", false);
                    ediBatchWidget.setAttribute("appearAsALinkInInspectorView", false);
                    ediBatchWidget.setValue("");
                }
            }
        }
    }

    @Override
    protected boolean includeField(FieldUsage inFieldUsage) {
        // The list is built on the first includeField call and cached for the controller's life;
        // because it reads _evntVao, initForm must have stored the event first.
        if (_metafieldsToDisplay == null) {
            _metafieldsToDisplay = getMetafieldsToDisplay();
        }
        // A field shows only when it is in the computed list and the base rules also accept it.
        return _metafieldsToDisplay.contains(inFieldUsage.getMetafieldId()) && super.includeField(inFieldUsage);

    }

    private MetafieldIdList getMetafieldsToDisplay() {
        MetafieldIdList metafieldList = getVariform().getMetafieldIdList(getFormAction());
        metafieldList.remove(ArgoBizMetafield.EVENT_FIELD_CHANGES);
        // Responsible party and service order number are dropped only when the event object has
        // null for them, so they show just for events that carry them.
        if (_evntVao.getFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY) == null) {
            metafieldList.remove(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
        }
        if (_evntVao.getFieldValue(ArgoBizMetafield.SRVO_NBR) == null) {
            metafieldList.remove(ArgoBizMetafield.SRVO_NBR);
        }
        return metafieldList;
    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        ValueObject vao = (ValueObject) super.fetchCurrentValues(inEntityGkey);

        // Each field is copied from the event object only where the fetched values lack it or hold
        // null, so values loaded from the entity win.
        vao.setFieldIfNotPresentOrNull(ArgoBizMetafield.EVENT_APPLIED_BY,
                _evntVao.getFieldValue(ArgoBizMetafield.EVENT_APPLIED_BY));
        vao.setFieldIfNotPresentOrNull(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY,
                _evntVao.getFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY));
        vao.setFieldIfNotPresentOrNull(ArgoBizMetafield.SRVO_NBR,
                _evntVao.getFieldValue(ArgoBizMetafield.SRVO_NBR));
        vao.setFieldIfNotPresentOrNull(ArgoBizMetafield.EVENT_RELATED_BATCH_NBR,
                _evntVao.getFieldValue(ArgoBizMetafield.EVENT_RELATED_BATCH_NBR));
        return vao;
    }

    /**
     * Lazily filled cache of the metafields to show; null until includeField first runs.
     */
    private MetafieldIdList _metafieldsToDisplay;
    /**
     * Event object taken from the request context in initForm; every other method that reads it
     * assumes it is non-null.
     */
    private ValueObject _evntVao;
}
