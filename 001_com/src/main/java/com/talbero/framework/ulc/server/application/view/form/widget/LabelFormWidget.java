/*
 * Displays a field value as read-only text in a single label. internalSetValue stores the raw
 * value for internalGetValue and picks how to render it. Strings, longs and booleans use toString,
 * finite doubles become a plain decimal, and enums, property keys and arrays go through the
 * message translator. Anything else uses toString and is logged as an error. The field's own label
 * shows the short or long metafield name, is never marked required and uses the non-required
 * color. Listener support needs no setup.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.util.Color;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Provides an display only implementation of the IFormWidget.
 *
 */

@SuppressWarnings("serial")
public class LabelFormWidget extends AbstractFormWidget {

    /**
     * Created in createComponent; subclasses set its text and may replace it.
     */
    protected ULCLabel _label;
    /**
     * Holds the value exactly as passed in; internalGetValue returns it unchanged, whatever the
     * label shows.
     */
    protected Object _value;

    public LabelFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    public Class[] getSupportedValueClasses() {
        return new Class[]{String.class, Double.class, Long.class, Date.class, Boolean.class, AtomizedEnum.class,
                PropertyKey.class, Serializable[].class};
    }

    @Override
    protected String getLabelText(boolean inUseShortLabel) {
        RequestContext requestContext = getUlcRequestContext();
        MetafieldId metafieldId = getMetafieldId();
        String text = "";
        if (inUseShortLabel) {
            text = MetafieldPresentationUtils.getFieldShortName(requestContext, metafieldId);
        } else {
            text = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
        }
        return text;
    }

    @Override
    protected Color getLabelForegroundColor() {
        return NON_REQUIRED_LABEL_FOREGROUND_COLOR;
    }

    @Override
    protected void configureLabel(ULCLabel inLabel, boolean inUseShortLabel) {
        super.configureLabel(inLabel, inUseShortLabel);
        ViewHelper.setRequiredProperty(inLabel, false);
    }

    @Override
    protected ULCComponent createComponent() {
        _label = new ULCLabel();
        return _label;
    }

    @Override
    public void internalSetValue(Object inValue) {
        _value = inValue;

        String stringValue;
        if (inValue instanceof String || inValue instanceof Double || inValue instanceof Long || inValue instanceof Boolean) {
            // BigDecimal.valueOf throws on NaN and infinity, so those values use toString. For
            // finite values the conversion avoids exponent notation: 1.0E10 is shown as
            // "10000000000" and 123.4567 as "123.4567".
            if (inValue instanceof Double && !((Double)inValue).isNaN() && !((Double)inValue).isInfinite()) {
                stringValue = BigDecimal.valueOf(((Double)inValue).doubleValue()).toPlainString();
            } else {
                stringValue = inValue.toString();
            }
            _label.setText(stringValue);
        } else if (inValue instanceof AtomizedEnum || inValue instanceof PropertyKey || inValue instanceof Object[]) {
            // The text is translated here. Listeners are notified in this branch and in the null
            // branch, but not in the others.
            stringValue = MessageTranslatorUtils.translateParameter(getUlcRequestContext(), inValue);

            _label.setText(stringValue);
            notifyListeners(new FormValueEvent(this));
        } else if (inValue != null) { // user has to know that it is rejected.
            LOGGER.log(Level.ERROR, "label form value must be of type Long, Double, or String: " + inValue.getClass());
            stringValue = inValue.toString();
            _label.setText(stringValue);
        } else {
            _label.setText(null);
            notifyListeners(new FormValueEvent(this));
        }
    }

    @Override
    public Object internalGetValue() {
        return _value;
    }

    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    /**
     * There is nothing to attach, because a label's value is never changed by the user.
     */
    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // always support
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        // always support
    }

    private static final Logger LOGGER = Logger.getLogger(LabelFormWidget.class);
}
