/*
 * Form controller for an auto-update field entry. The user picks a target field from a list and
 * then enters a value in a widget whose type depends on that field. Choosing a field replaces a
 * dynamically added field usage in the model and, for an existing entity, loads and normalizes the
 * stored value. The entered value is kept in _valueAsString as its string form. getFieldChanges
 * writes that string into the update value field on submit, and afterValuesAssigned converts it
 * back into the dynamic widget. _isAutoUpdateFieldChanged marks the span during which the form is
 * only redrawn and its values are not reassigned.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.services.ServicesField;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class AutoUpdateFieldFormController extends FormController {


    /**
     * Copy over the auto update value.
     */
    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        // The string is set after the parent has gathered its changes, so it replaces whatever the
        // parent put for the update value field. If no field was ever chosen, a null
        // _valueAsString is passed on unchanged.
        FieldChanges fcs = super.getFieldChanges(inValidate);
        fcs.setFieldChange(ServicesField.AUTOFIELD_UPDATE_VALUE, _valueAsString);
        return fcs;
    }

    @Override
    protected void configure() {
        super.configure();

        // The field name widget is cast to a list widget. If the form has no such widget, no list
        // key and no listener are set.
        final ICarinaLovWidget metafieldWidget = (ICarinaLovWidget)getFormWidget(ServicesField.AUTOFIELD_FIELD_NAME);
        if (metafieldWidget != null) {
            // Must set the LOV to the entity specific fields, for that we need to drop in to the associated form.
            setEntitySpecificUpdateLov(metafieldWidget);

            metafieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Raised while this handler replaces the value widget, so
                    // reassignValuesAndRedrawFormIfNeeded only redraws the form in that span. It
                    // is cleared on both normal exits below.
                    _isAutoUpdateFieldChanged =true;
                    // Cleanup any old value widget's field usage
                    if (_autovalueEntryWidget != null) {
                        // The previous field usage is removed before a new one is added, so only
                        // one dynamic value widget stays on the form. For example, switching from
                        // a date field to a text field drops the date widget.
                        FieldUsage fieldUsage = _autovalueEntryWidget.getFieldUsage();
                        getModel().removeFieldUsage(fieldUsage);
                        _autovalueEntryWidget = null;
                    }

                    String mfidStr = (String) metafieldWidget.getValue();
                    MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
                    // When the selection yields no field id, no value widget is built. The flag is
                    // cleared here because this early return skips the reset at the end.
                    if (mfid == null) {
                        _isAutoUpdateFieldChanged = false;
                        return;
                    }

                    // Only an existing entity has a stored value to load. For a new record,
                    // _valueAsString keeps its current value.
                    if (getEntityGkey() != null) {
                        _valueAsString = (String) FrameworkPresentationUtils.getEntityFieldValue("AutoUpdateField",getEntityGkey(), ServicesField.AUTOFIELD_UPDATE_VALUE);
                        Object value = null;

                        // The stored value may not convert to the field's type; log and go on rather than fail.
                        try {
                            value = HiberCache.string2Property(mfid, _valueAsString);
                        } catch (Exception inEx) {
                            LOGGER.error(CarinaUtils.getCompactStackTrace(inEx));
                        }

                        // Converting back puts the stored string into the field's own string form.
                        // If conversion failed, value is still null, and the string becomes what
                        // property2String returns for null.
                        _valueAsString = HiberCache.property2String(mfid, value);
                    }

                    RequestContext rc = PresentationContextUtils.getRequestContext();
                    // With no request context, the field item is built with a null dictionary.
                    IMetafieldDictionary mfd = rc != null ? rc.getIMetafieldDictionary() : null;
                    getModel().addFieldUsage(new FormFieldItem(mfid, mfd, DisplayMode.EDITABLE));

                    setFieldsToIgnore(new MetafieldIdList(mfid));
                    _autovalueEntryWidget = getFormWidget(mfid);

                    if (_autovalueEntryWidget != null) {

                        _autovalueEntryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                            @Override
                            public void safeValueChanged(CarinaFormValueEvent inEditEvent) {
                                // Each edit stores the string form of the entered value, so
                                // _valueAsString follows the widget for the currently chosen
                                // field.
                                Object enteredValue = _autovalueEntryWidget.getValue();
                                _valueAsString = HiberCache.property2String(mfid, enteredValue);
                            }
                        });
                    }
                    _isAutoUpdateFieldChanged = false;
                 }
            });
        }
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // Runs after the parent has assigned the model values, and then writes the saved string
        // into the dynamic widget.
        assignAutoUpdateValue();

    }


    // While the update field is being changed only the form is redrawn; otherwise values are reassigned as usual.
    @Override
    protected void reassignValuesAndRedrawFormIfNeeded() {
        if (_isAutoUpdateFieldChanged) {
            // Without a UI processor, nothing is redrawn or reassigned during the change.
            if (getFormUiProcessor() != null) {
                getFormUiProcessor().redrawForm();
            }
        } else {
            super.reassignValuesAndRedrawFormIfNeeded();
        }
    }

    private void setEntitySpecificUpdateLov(ICarinaLovWidget inFieldWidget) {
        // Get the LOV for the fields of the logical entity type that the user has chosen. We need to get the logical entity type.
        // This must come from the other form, so the sourceFormController is needed.
        FormController sourceFormController = (FormController) getAttribute("sourceFormController");
        // The 'sourceFormController' attribute must hold the opening FormController. If its event
        // type widget is absent, a null key is passed to the event type lookup.
        final ICarinaWidget eventTypeWidget = sourceFormController.getFormWidget(ServicesField.AUTORL_EVENT_TYPE);

        // Use the EventType to find the LogicalEntityEnum that the user selected
        LogicalEntityEnum logicalEntity = (LogicalEntityEnum)
                FrameworkPresentationUtils.getEntityFieldValue("EventType", (Serializable) (eventTypeWidget != null ? eventTypeWidget.getValue() : null), ServicesField.EVNTTYPE_APPLIES_TO);
        // The list key pairs the update-fields list with the entity type that the chosen event
        // type applies to.
        LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_UPDATE_FIELDS, logicalEntity);
        inFieldWidget.setLovKey(lovKey);
    }

    private void assignAutoUpdateValue() {
        // find and render the auto value control after assigning values to the model.
        if (_autovalueEntryWidget != null) {
            // The field id is read again from the list widget rather than cached, so it matches
            // the current selection. With no widget, the id is derived from null.
            ICarinaLovWidget metafieldWidget = (ICarinaLovWidget) getFormWidget(ServicesField.AUTOFIELD_FIELD_NAME);
            if (_autovalueEntryWidget != null) {
                String mfidStr = metafieldWidget == null ? null : (String) metafieldWidget.getValue();
                MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
                // The string is turned back into a typed value before setValue, so the widget
                // receives the field's own type rather than text.
                Object value = HiberCache.string2Property(mfid, _valueAsString);
                _autovalueEntryWidget.setValue(value);
            }
        }
    }

    private String _valueAsString; // value type varies by field type.
    private ICarinaWidget _autovalueEntryWidget;
    /**
     * True only while the field name listener is replacing the value widget.
     */
    private boolean _isAutoUpdateFieldChanged=false;
    private static final Logger LOGGER = Logger.getLogger(AutoUpdateFieldFormController.class);
}
