/*
 * Shows a measured value as text converted from the metafield's data unit to its user unit. The
 * two units and a locale-specific number format are fixed once in the constructor. Each call to
 * internalSetValue stores the raw value, lets UnitUtils build the text, applies the empty-label
 * minimum size and notifies listeners.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This label is specialized in that its value is a Measurement that can be
 * converted to a different unit of measurement before rendering to the user.
 *
 */

@SuppressWarnings("serial")
public class LabelMeasurementInspectorFormWidget extends LabelInspectorFormWidget {

    private final MeasurementUnit _userUnit;
    private final MeasurementUnit _dataUnit;
    private final NumberFormat _numberFormat;

    public LabelMeasurementInspectorFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
        // The metafield must carry measurement data, since getMeasured() is dereferenced for both
        // units.
        Metafield metafield = getMetafield();
        _dataUnit = metafield.getMeasured().getDataUnit();
        _userUnit = metafield.getMeasured().getUserUnit();

        Locale locale = getUlcRequestContext().getLocale();
        _numberFormat = NumberFormat.getInstance(locale);
        // Grouping is off, so in an English locale 1234.5 prints as "1234.5" rather than
        // "1,234.5".
        _numberFormat.setGroupingUsed(false);
    }

    @Override
    public void internalSetValue(Object inValue) {
        _value = inValue;
        _label.setText(UnitUtils.convertToValueStringWithUnits(inValue, _dataUnit, _userUnit, _numberFormat));
        modifyNonValueComponentSize(_label);
        notifyListeners(new FormValueEvent(this));
    }

    private static final Logger LOGGER = Logger.getLogger(LabelMeasurementInspectorFormWidget.class);
}
