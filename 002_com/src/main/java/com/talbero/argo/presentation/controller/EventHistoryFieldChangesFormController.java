/*
 * Form controller that shows each recorded field change of an event as one read-only dynamic row
 * with text "previous → new". initForm reads the event's field-changes value and keeps it as an
 * array when it is a List. getUpdateFields turns that array into one value holder per change, and
 * setDefaultValue writes each row's text into its widget. Previous and new values are formatted by
 * the changed field's metafield display rules. When that field is measured, they are instead
 * converted from data unit to user unit using the request locale's number format.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventHistoryFieldChangesFormController extends DefaultConfigurableFormController {

    @Override
    public boolean initForm() {
        // Any value that is not a List, null included, leaves _evntFcs null, so the form gets no
        // change rows.
        Object myVao = FrameworkPresentationUtils.getEntityFieldValue(getEntityName(), getEntityGkey(), ArgoBizMetafield.EVENT_FIELD_CHANGES);
        if (myVao instanceof List) {
            Object[] objects = ((List) myVao).toArray();
            // Copying into a Serializable[] throws ArrayStoreException if any element is not
            // Serializable.
            _evntFcs = Arrays.copyOf(objects, objects.length, Serializable[].class);
        }
        return super.initForm();
    }

    @Override
    protected boolean includeField(FieldUsage inFieldUsage) {
        // The raw field-changes field is never a form field itself; its entries appear as dynamic
        // rows instead.
        return !ArgoBizMetafield.EVENT_FIELD_CHANGES.equals(inFieldUsage.getMetafieldId()) &&
                super.includeField(inFieldUsage);
    }

    @Override
    protected ValueHolder[] getUpdateFields() {
        List<ValueObject> eventEffectsVaoList = new ArrayList<ValueObject>();
        // With no changes an empty list is wrapped, giving a zero-length array.
        if (hasEventChanges()) {
            for (Serializable fc : getEventFieldChanges()) {
                // Each change entry must be a ValueObject, or this cast throws ClassCastException.
                ValueObject vaoFieldChange = (ValueObject) fc;
                eventEffectsVaoList.add(vaoFieldChange);
            }
        }
        QueryResult result = new QueryResultImpl(eventEffectsVaoList);
        // The array is sized by the total count while the loop fills indices from getFirstResult
        // to getLastResult inclusive, so those indices must lie within that size.
        ValueHolder[] valueHolders = new ValueHolder[result.getTotalResultCount()];
        for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
            valueHolders[i] = result.getValueHolder(i);
        }
        return valueHolders;
    }

    @Override
    protected boolean isDynamicFieldEditable() {
        // Change rows are display-only and cannot be edited.
        return false;
    }

    @Override
    protected MetafieldId getDynamicFieldMetafieldId() {
        return ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID;
    }

    @Override
    protected MetafieldId getDynamicFieldMetafieldValue() {
        return ArgoBizMetafield.EVENT_EFFECT_VALUE;
    }

    @Override
    protected void setDefaultValue(ICarinaWidget inWidget, ValueHolder inVao) {
        // Each row's holder names the metafield that changed, and its previous and new values are
        // read from the same holder.
        MetafieldId metafieldId = (MetafieldId) inVao.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID);

        Object prevValue = inVao.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_PREV_VALUE);
        Object newValue = inVao.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_NEW_VALUE);
        String prev = null;
        String post = null;

        Measured fieldMeasured = checkMetafieldMeasure(metafieldId);
        // Measured fields are shown converted from data unit to user unit
        if (fieldMeasured != null) {
            // A null previous value shows as the literal "null", while the new value is passed to
            // the conversion even when null; a change from nothing to a value reads "null →"
            // followed by the formatted new value.
            prev = prevValue == null ? "null" : convertToStringValue(prevValue, fieldMeasured);
            post = convertToStringValue(newValue, fieldMeasured);
        } else {
            prev = prevValue == null ? "null" : FrameworkPresentationUtils.getFieldValueAsString(metafieldId, prevValue);
            post = FrameworkPresentationUtils.getFieldValueAsString(metafieldId, newValue);
        }
        // The rightwards arrow joins the two texts with no spaces around it.
        String changeString = prev + ARROW + post;
        inWidget.setValue(changeString);

    }

    @Override
    protected MetafieldId getDynamicFieldMetafieldIsRequired() {
        // Change rows have no required flag, so no metafield is named for it.
        return null;
    }

    @Override
    protected void repaintCustomController() {
        // Redraws only when a UI processor is attached; otherwise nothing happens.
        if (getFormUiProcessor() != null) {
            getFormUiProcessor().redrawForm();
        }
    }

    protected Measured checkMetafieldMeasure(MetafieldId inMetafieldId) {
        IMetafieldDictionary metafieldDictionary = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
        Metafield fldMeasure = metafieldDictionary.findMetafield(inMetafieldId);
        // Returns null both when the metafield is unknown to the dictionary and when it has no
        // measure, so either case uses plain formatting.
        Measured measured = fldMeasure == null ? null : fldMeasure.getMeasured();
        return measured;
    }

    protected String convertToStringValue(Object inValue, Measured inFieldMeasure) {
        // The number format follows the request's locale, so decimal and grouping marks match the
        // user's settings.
        NumberFormat numberInstance = NumberFormat.getNumberInstance(PresentationContextUtils.getRequestContext().getLocale());
        return ArgoUtils.convertToValueString(inValue, inFieldMeasure.getDataUnit(), inFieldMeasure.getUserUnit(), numberInstance);
    }

    private boolean hasEventChanges() {
        return _evntFcs != null && _evntFcs.length > 0;
    }

    private Serializable[] getEventFieldChanges() {
        return _evntFcs;
    }


    /**
     * Package-visible; stays null until initForm finds a List of changes.
     */
    Serializable[] _evntFcs = null;
    /**
     * Single rightwards-arrow character placed between the previous and new values.
     */
    private static final String ARROW = String.valueOf('\u2192');

}
