/*
 * A text box that shows a measured quantity as text with units and turns typed text back into a
 * typed value. newInstance stores the field usage and sets the metafield id and component id. It
 * then calls initialize, which reads the metafield's data unit and user unit and builds a number
 * format for the request locale. setValue, coerceToString, getConvertedValue and validate all pass
 * these units to UnitUtils, so initialize (or the setters) must run before any of them.
 * getConvertedValue and validate parse the text the same way but report a bad entry differently,
 * and framework listeners are attached under the ZK event name mapped from their event type.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Custom Component which enables measured quantity input/output
 *
 */
public class ZMeasuredUnitbox extends ZTextbox {
    private MeasurementUnit _dataUnit;
    private MeasurementUnit _userUnit;
    private NumberFormat _numberFormat;
    private Metafield _metafield;

    /**
     * The metafield id must be set before initialize, because initialize looks up the metafield
     * through getMetafieldId().
     */
    public static ZMeasuredUnitbox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
        ZMeasuredUnitbox zMeasuredUnitbox = new ZMeasuredUnitbox();
        zMeasuredUnitbox.setAttribute("FIELD_USAGE", inFieldUsage);
        zMeasuredUnitbox.setMetafieldId(inFieldUsage.getFieldId());
        zMeasuredUnitbox.setId(inFieldUsage.getFieldId());
        zMeasuredUnitbox.setMaxLength();
        zMeasuredUnitbox.initialize(inInitValue);
        return zMeasuredUnitbox;
    }

    /**
     * Initialize this box with the value that *will* be displayed.
     *
     * @param inInitValue     The value that should be displayed as the value of the box
     */
    public void initialize(Object inInitValue) {
        // The metafield is expected to carry measured settings, since getMeasured() is
        // dereferenced right away for both units.
        _metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
        _dataUnit = _metafield.getMeasured().getDataUnit();
        _userUnit = _metafield.getMeasured().getUserUnit();
        Locale locale = ZkRequestContextFactory.currentZkRequestContext().getLocale();
        _numberFormat = NumberFormat.getInstance(locale);
        // Grouping is off, so a value such as 1234.5 is written with no thousands separator, as
        // 1234.5 in an English locale or 1234,5 in a comma-decimal one.
        _numberFormat.setGroupingUsed(false);
        // A null initial value leaves the box text null rather than passing null to the unit
        // formatter.
        String cellValue = null;
        if (inInitValue != null) {
            cellValue = getValueAsStringWithUnits(inInitValue);
        }
        setValue(cellValue);
    }

    /**
     * Sets the value on the field.
     *
     * @param inValue               - the value
     * @param inSuppressNotification - a flag indicating whether the onChange event should be suppressed when the
     *                               value is set.
     */
    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        // The value is formatted from the data unit into text with units and stored through the
        // single-argument setValue.
        setValue(getValueAsStringWithUnits(inValue));
    }

    @Nullable
    private String getValueAsStringWithUnits(Object inValue) {
        return UnitUtils.convertToValueStringWithUnits(inValue, _dataUnit, _userUnit, _numberFormat);
    }

    /**
     * Utility method that returns the value formatted.
     */
    protected String coerceToString(Object inValue) {
        String strVal = "";
        if (inValue != null) {
            // A String is taken as text already entered and passed through unchanged, any other
            // value is formatted with units, and null gives the empty string.
            strVal = inValue instanceof String ? (String) inValue : (getValueAsStringWithUnits(inValue));
        }
        return strVal;
    }

    @Override
    @Nullable
    public Object getConvertedValue() {
        String value = getValue();
        // Empty or whitespace-only text means no value, so null is returned without parsing.
        if (StringUtils.isBlank(value)) {
            return null;
        }

        try {
            // The text is parsed against the user and data units and returned as an instance of
            // the metafield's value class.
            return UnitUtils.convertToValue(value, _dataUnit, _userUnit, _metafield.getValueClass());
        }
        catch (BizViolation inBizViolation) {
            // The checked BizViolation is placed in a message collector and rethrown as
            // MessageCollectorWrapperException, because this override declares no checked
            // exception.
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            messageCollector.appendMessage(inBizViolation);
            throw new MessageCollectorWrapperException(messageCollector);
        }
    }

    @Override
    public void validate() throws BizViolation {
        String value = getValue();
        if (StringUtils.isBlank(value)) {
            return;
        }

        try {
            UnitUtils.convertToValue(value, _dataUnit, _userUnit, _metafield.getValueClass());
        }
        catch (BizViolation inBizViolation) {
            // a plain format violation is not attached as the cause
            PropertyKey duplicateMsgKey = FrameworkPropertyKeys.FRAMEWORK__UNIT_INVALID_FORMAT;
            // Keys are compared by reference, so the inner violation is dropped only when its key
            // is the same constant as the plain unit-format key. The new violation carries the
            // entered text, the field's long label and the units supported for the data unit.
            throw BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__UNIT_FIELD_INVALID_FORMAT,
                    (inBizViolation.getMessageKey() == duplicateMsgKey ? null : inBizViolation),
                    value,
                    FrameworkPresentationUtils.getFieldLongLabel(getMetafieldId()),
                    UnitUtils.getSupportedUnitsDisplayString(_dataUnit));
        }
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        // A null listener is ignored.
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            // Event types with no ZK name mapping are not registered.
            if (convertedEventName != null) {
                addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    /**
     * Checks if component is enabled.
     */
    @Override
    public boolean isEnabled() {
        return !isDisabled();
    }

    /**
     * Requests the focus for this box by setting its focus flag.
     *
     * @return always true
     */
    @Override
    public boolean requestFocus() {
        setFocus(true);
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void afterCompose() {
        // After composition the component id is reset to the metafield id, but only when one is
        // set.
        if (getMetafieldId() != null) {
            setId(getMetafieldId());
        }
    }

    public MeasurementUnit getDataUnit() {
        return _dataUnit;
    }

    /**
     * Replacing a unit or the format changes how later values are formatted and parsed, because
     * every conversion reads these fields.
     */
    public void setDataUnit(MeasurementUnit inDataUnit) {
        this._dataUnit = inDataUnit;
    }

    public MeasurementUnit getUserUnit() {
        return _userUnit;
    }

    public void setUserUnit(MeasurementUnit inUserUnit) {
        this._userUnit = inUserUnit;
    }

    public NumberFormat getNumberFormat() {
        return _numberFormat;
    }

    public void setNumberFormat(NumberFormat inNumberFormat) {
        this._numberFormat = inNumberFormat;
    }

    public Metafield getMetafield() {
        return _metafield;
    }

    public void setMetafield(Metafield inMetafield) {
        this._metafield = inMetafield;
    }
}
