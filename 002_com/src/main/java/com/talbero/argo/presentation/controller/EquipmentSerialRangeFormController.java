/*
 * Form controller that locks most entity-backed fields of an equipment serial range form and lets
 * a companion "Apply" widget unlock each one. configure first disables every widget whose
 * metafield has an entity name, except the prefix, the starting and ending serial numbers and the
 * equipment type id. It then looks up, for each entity-backed field, a widget whose field id is
 * the original id plus "Apply", and attaches a listener to it. A value of Boolean.TRUE there
 * enables the governed field, and any other value disables and clears it.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

public class EquipmentSerialRangeFormController extends FormController {

    /**
     * Appended to a field id to name its controlling widget; a field with id ABC is governed by a
     * widget with id ABCApply.
     */
    private final String _applyFieldSuffix = "Apply";

    private static void disableFormFields(ICarinaWidget[] inFormWidgets) {
        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getMetafieldDictionary();
        for (ICarinaWidget widget : inFormWidgets) {
            MetafieldId metafieldId = widget.getMetafieldId();
            Metafield fieldEntry = metafieldDictionary.findMetafield(metafieldId);
            // These four fields are compared by reference with the constants and stay editable;
            // fields whose metafield has no entity name are never disabled here.
            if (metafieldId != ArgoRefField.EQSRLRNG_PREFIX && metafieldId != ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR &&
                    metafieldId != ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR && metafieldId != ArgoRefField.EQSRLRNG_EQTYPE_ID &&
                    fieldEntry.getEntityName() != null) {
                widget.setEnabled(false);
            }
        }
    }

    private MetafieldId getMetafieldIdForApplyField(MetafieldId inMetafieldId) {
        String fieldId = inMetafieldId.getFieldId();
        // Builds the id from the field id string, so it finds a widget only when one with exactly
        // that suffixed id is on the form.
        return MetafieldIdFactory.valueOf(fieldId + _applyFieldSuffix);
    }

    @Override
    public void configure() {
        super.configure();
        ICarinaWidget[] formWidgets = getFormWidgets();
        // Disabling runs before listeners are attached, so locked fields stay locked until their
        // Apply widget changes to TRUE.
        disableFormFields(formWidgets);
        createEnableDisableFieldListeners(formWidgets);
    }

    private void createEnableDisableFieldListeners(ICarinaWidget[] inFormWidgets) {
        for (ICarinaWidget widget : inFormWidgets) {
            MetafieldId metafieldId = widget.getMetafieldId();
            Metafield fieldEntry = FrameworkPresentationUtils.getMetafield(widget.getMetafieldId());
            if (fieldEntry.getEntityName() != null) {
                MetafieldId applyField = getMetafieldIdForApplyField(metafieldId);
                ICarinaWidget applyFieldWidget = getFormWidget(applyField);
                // A field with no matching Apply widget keeps whatever state disableFormFields
                // gave it.
                if (applyFieldWidget != null) {
                    applyFieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                        @Override
                        public void safeValueChanged(CarinaFormValueEvent inEvent) {
                            // Only the Boolean.TRUE instance enables the field; null, FALSE or any
                            // other value takes the disable branch.
                            if (applyFieldWidget.getValue() == Boolean.TRUE) {
                                widget.setEnabled(true);
                            } else {
                                widget.setEnabled(false);
                                // Disabling also clears the governed field's value; a boolean
                                // field is reset to Boolean.FALSE.
                                widget.setValue(Boolean.class.equals(fieldEntry.getValueClass()) ? Boolean.FALSE : null);
                            }

                        }
                    });
                }
            }
        }
    }
}
