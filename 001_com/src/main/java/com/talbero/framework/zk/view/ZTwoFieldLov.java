package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.util.ZLovUtils;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Comboitem;

/**
 * {@link ZLov} special handling where it handles the id portion of the value object while holding on to the freetext
 * value of the object
 */
public class ZTwoFieldLov extends ZPopupLov {

    /**
     * @param inFieldUsage {@link FieldUsage} to create the instance with.
     * @return {@link ZTwoFieldLov}
     */
    public static ZTwoFieldLov newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inDefaultSelectedValue, @NotNull MetafieldId inSecondaryMetafieldId) {
        // Field usage goes on as an attribute before initialize(), and the secondary id is set
        // before the first fetch, because extractKeyFromValue reads it.
        ZTwoFieldLov ztfl = new ZTwoFieldLov();
        ztfl.setAttribute("FIELD_USAGE", inFieldUsage);
        ztfl.setSecondaryFreetextMetafieldId(inSecondaryMetafieldId);
        ztfl.initialize(inFieldUsage);
        ztfl.setCaseSensitivity(ztfl.getLetterCase());
        ztfl.setMaxlength();
        // Runs last so the model is loaded with the case and max length rules already applied.
        ztfl.fetchModelWithDefaultSelection(inDefaultSelectedValue, ztfl.getLovExtraEntry());
        return ztfl;
    }

    /**
     * Fetches the model/menu entries from server and marks the selected item if passed in.
     *
     * @param inDefaultSelectedValue Value to mark as selected.
     * @param inExtraEntry           Extra entry.
     */
    @Override
    public void fetchModelWithDefaultSelection(Object inDefaultSelectedValue, LovExtraEntry inExtraEntry) {
        // The list is keyed by the id, so a value object is reduced to its id, or to its freetext
        // when it has no id.
        Object keyValue = extractKeyFromValue(inDefaultSelectedValue);
        super.fetchModelWithDefaultSelection(keyValue, inExtraEntry);
        //Here we set the text in the textbox same as value looked up from the value object
        if (keyValue != null && getValue() != null && getValue().equals(ZLovUtils.getExtraEntryString(LovExtraEntry.EXTRA_ENTRY_NONE)) && StringUtils.isNotEmpty(keyValue.toString())) {
            setValue(keyValue.toString());
        }
    }

    @Override
    protected void initialize(FieldUsage inFieldUsage) {
        super.initialize(inFieldUsage);
        // New entries are always allowed so freetext can be typed; the attribute mirrors the field
        // for the client.
        _allowNewEntries = Boolean.TRUE;
        setAttribute("allowNewEntries", _allowNewEntries);
    }

    /**
     * Extracts the id from the value passed in, falling back to the freetext value
     */

    @Nullable
    private Object extractKeyFromValue(Object inValue) {
        Object keyValue = inValue;
        if (inValue instanceof ValueHolder) {
            ValueHolder vh = (ValueHolder) inValue;
            Object fv = vh.getFieldValue(MetafieldIdFactory.valueOf(getMetafieldId()));
            if (fv != null) {
                keyValue = fv;
            } else {
                keyValue = vh.getFieldValue(_secondaryFreetextMetafieldId);
            }
        }
        return keyValue;
    }

    /**
     * Returns null when nothing is shown or the "none" entry is shown.
     */
    public Object computeValue() {
        if (StringUtils.isNotEmpty(getValue()) && !(getValue().equals(ZLovUtils.getExtraEntryString(LovExtraEntry.EXTRA_ENTRY_NONE)))) {
            Comboitem item = getSelectedItem();
            // A selected item's value must be a numeric String, since it is parsed as a Long key.
            // Without a selection, the typed text becomes freetext with a null key.
            if (item != null) {
                Object key = Long.valueOf((String) item.getValue());
                return getNewEntryValue(key, item.getLabel());
            }
            return getNewEntryValue(null, getValue());
        } else {
            return null;
        }
    }

    @Override
    public String getUiValue() {
        return getValue();
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        Object keyValue = extractKeyFromValue(inValue);
        super.setValue(keyValue, inSuppressNotification);
        //Here we set the text in the textbox same as value looked up from the value object
        if (keyValue != null && getValue() != null && getValue().equals(ZLovUtils.getExtraEntryString(LovExtraEntry.EXTRA_ENTRY_NONE)) && StringUtils.isNotEmpty(keyValue.toString())) {
            setValue(keyValue.toString());
        }
    }

    @Override
    public Object getConvertedValue() throws BizViolation {
        return computeValue();
    }

    /**
     * Create a new value object as return object for the widget
     *
     * @param inKey          value object id
     * @param inSelectedText freetext of the selected item
     * @return created value object
     */

    private ValueObject getNewEntryValue(Object inKey, String inSelectedText) {
        MetafieldId primaryMetafieldId = MetafieldIdFactory.valueOf(getMetafieldId());
        ValueObject vo = new ValueObject(getMetafieldId());
        vo.setFieldValue(primaryMetafieldId, inKey);
        vo.setFieldValue(_secondaryFreetextMetafieldId, inSelectedText);
        return vo;
    }

    /**
     * The first non-null id wins. Later calls are ignored, while a null argument leaves it open to
     * be set again.
     */
    public void setSecondaryFreetextMetafieldId(MetafieldId inSecondaryFreetextMetafieldId) {
        if (_secondaryFreetextMetafieldId == null) {
            _secondaryFreetextMetafieldId = inSecondaryFreetextMetafieldId;
        }
    }

    public MetafieldId getSecondaryFreetextMetafieldId() {
        return _secondaryFreetextMetafieldId;
    }

    private MetafieldId _secondaryFreetextMetafieldId;
}
