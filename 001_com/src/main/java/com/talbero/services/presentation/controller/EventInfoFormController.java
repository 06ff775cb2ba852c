/*
 * Form controller for event details. On an inspector form only, it turns the related batch number
 * field into a link that opens the batch in a dialog. Both the form's 'inspectorForm' attribute
 * and the field's 'appearAsALinkInInspectorView' attribute must be true.
 */
package com.talbero.services.presentation.controller;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.services.ServicesField;

import java.io.Serializable;

public class EventInfoFormController extends FormController {
    @Override
    protected void configure() {
        super.configure();
        // A missing attribute counts as false, so forms without it keep a plain field.
        Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
        if (isInspectorForm) {
            final ICarinaWidget ediBatchWidget = getFormWidget(ServicesField.EVNT_RELATED_BATCH_NBR);
            if (ediBatchWidget != null) {
                Object linkLabelAttribute = ediBatchWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
                boolean isLink = AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false);
                if (isLink) {
                    ediBatchWidget.addEventListener(new AbstractCarinaEventListener() {
                        @Override
                        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                            // Opens the EDI050 variform as a non-modal dialog for the EdiBatch
                            // entity. The batch widget's value, read at click time, is the only
                            // argument.
                            IBaseCommand command = new VariformUiCommand("EDI050");
                            command.setAttribute("modalDialog", false);
                            command.setAttribute("destination", DestinationEnum.DIALOG);
                            command.execute("EdiBatch", new Serializable[]{(Serializable) ediBatchWidget.getValue()});
                        }
                    });
                }
            }
        }
    }
}
