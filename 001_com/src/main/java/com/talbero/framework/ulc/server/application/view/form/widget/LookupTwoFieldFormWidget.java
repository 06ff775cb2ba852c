/*
 * Lookup widget whose value pairs a lov key with free text: the primary metafield holds the
 * numeric key of a chosen lov row and the secondary metafield holds the text. Typed text that is
 * not in the lov is accepted and added to the model as a new-entry row, yielding a value whose key
 * is null.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.model.list.LovLookupTextFieldModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Widget for displaying two-field lookup lists
 *
 */
@SuppressWarnings("unused")
public final class LookupTwoFieldFormWidget extends AbstractLookupFormWidget {


    /**
     * Metafield for the free text stored next to the key in each value this widget builds.
     */
    private final MetafieldId _secondaryFreetextMetafieldId;
    public LookupTwoFieldFormWidget(FieldUsage inFieldUsage, MetafieldId inSecondaryFretextMeInMetafieldId) {
        super(inFieldUsage);
        _secondaryFreetextMetafieldId = inSecondaryFretextMeInMetafieldId;
    }

    /**
     * Only ValueHolder is listed, since every non-null value built here is a ValueObject.
     */
    @SuppressWarnings("unchecked")
    public Class[] getSupportedValueClasses() {
        return new Class[]{ValueHolder.class};
    }

    protected boolean allowsUserToTypeNewEntries(GuiWidgetEntry inGuiWidgetEntry) {
        return true;
    }

    protected boolean shouldFindAdditionalLovValues() {
        return true;
    }

    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }


    /**
     * When the primary field is null, the secondary text serves as the key, so a free-text entry
     * is matched by its text; values that are not ValueHolders pass through unchanged.
     */
    @Nullable
    protected Object extractKeyFromValue(Object inValue) {
        Object keyValue = inValue;
        if (inValue instanceof ValueHolder) {
            ValueHolder vh = (ValueHolder) inValue;
            Object fv = vh.getFieldValue(getMetafieldId());
            if (fv != null) {
                keyValue = fv;
            } else {
                keyValue = vh.getFieldValue(_secondaryFreetextMetafieldId);
            }
        }
        return keyValue;
    }

    /**
     * Blank text yields null; any other text becomes a value with a null key and the text in the
     * secondary field.
     */
    @Nullable
    protected Object computeReturnValueForNewEntry(final String inText) {
        if (StringUtils.isBlank(inText)) {
            return null;
        }
        return getNewEntryValue(null, inText);
    }

    /**
     * Extra rows, new-entry rows and a missing row yield null. For a regular row with key "42" and
     * text "Steel", the result holds Long 42 in the primary field and "Steel" in the secondary
     * one. A non-numeric key makes Long.valueOf throw NumberFormatException.
     */
    @Nullable
    protected Object computeReturnValue(String inStringKey, String inSelectedText, LovRow inRow) {
        // only regular lov rows yield a value
        if (inRow == null || inRow.isExtraEntry() || inRow.isNewEntry()) {
            return null;
        }
        final Object key = Long.valueOf(inStringKey);
        return getNewEntryValue(key, inSelectedText);
    }

    /**
     * The ValueObject is created for the primary metafield's field id and sets both fields, even
     * when the key is null.
     */
    private ValueObject getNewEntryValue(final Object inKey, final String inSelectedText) {
        final MetafieldId primaryMetafieldId = getMetafieldId();
        final ValueObject vo = new ValueObject(primaryMetafieldId.getFieldId());
        vo.setFieldValue(primaryMetafieldId, inKey);
        vo.setFieldValue(_secondaryFreetextMetafieldId, inSelectedText);
        return vo;
    }

    protected String addAdditionalLovValuesToModel(List inAdditionalLovValues, String inKeyValue, LovLookupTextFieldModel inModel) {
        String labelToSelect;
        // When nothing was found in the lov, the typed value becomes a new-entry row at index 0,
        // with key and label both set to that value, and that label is returned for selection.
        if (!inAdditionalLovValues.isEmpty()) {
            labelToSelect = super.addAdditionalLovValuesToModel(inAdditionalLovValues, inKeyValue, inModel);
        } else {
            // Does not exist in lov - it is  a new entry
            labelToSelect = inKeyValue;
            final LovRow lovRow = new LovRow(labelToSelect, labelToSelect, false);
            lovRow.setAsNewEntry(true);
            inModel.add(new LovRow[]{lovRow}, 0);
        }
        return labelToSelect;
    }

}
