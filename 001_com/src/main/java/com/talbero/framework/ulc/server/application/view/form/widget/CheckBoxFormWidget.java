package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCCarinaCheckBox;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.application.util.Color;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The following widget is used to give a {@link ULCCheckBox} represenation for
 * a {@link com.talbero.framework.metafields.entity.FieldType#BOOLEAN BOOLEAN} field. It provides
 * support for
 * <ol>
 * <li>Default Values
 * <li>Select Actions
 * </ol>
 * Different from the other form widgets, the label for a check box has to be created
 * differently so we override {@link #getLabelText(boolean)} and {@link #getLabelForegroundColor()}
 */
public final class CheckBoxFormWidget extends AbstractFormWidget {

    public CheckBoxFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    /**
     * Uses the field's short or long name as the label text.
     */
    @Override
    protected String getLabelText(boolean inUseShortLabel) {
        // Picks the field's short or long name according to the flag.
        RequestContext requestContext = getUlcRequestContext();
        MetafieldId metafieldId = getMetafieldId();

        String text = "";

        if (inUseShortLabel){
            text = MetafieldPresentationUtils.getFieldShortName(requestContext, metafieldId);
        }
        else {
            text = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
        }

        return text;
    }

    @Override
    protected Color getLabelForegroundColor() {
        // Always the non-required color, whether or not the field is required.
        return NON_REQUIRED_LABEL_FOREGROUND_COLOR;
    }

    @Override
    protected void configureLabel(ULCLabel inLabel, boolean inUseShortLabel) {
        super.configureLabel(inLabel, inUseShortLabel);
        // The label is never shown as required; internalGetValue never returns null anyway.
        ViewHelper.setRequiredProperty(inLabel, false);
    }

    public Class[] getSupportedValueClasses() {
        return new Class[]{Boolean.class};
    }

    /**
     * @return A check box for the boolean fields
     */
    protected ULCComponent createComponent() {
        _checkBox = new ULCCarinaCheckBox();
        // HACK ALERT:
        // we put the label text in the checkbox itself because that's what ULC
        // automatically does. You can't override the default text ULC generates either, so we
        // just replace with null
        _checkBox.setText(null);

        DisplayMode mode = getFieldUsage().getDisplayMode();
        if (mode == DisplayMode.VIEW_ONLY) {
            // In view-only mode the check box cannot be toggled.
            _checkBox.setEnabled(false);
        }

        return _checkBox;
    }

    @Override
    protected void configureComponent() {
        super.configureComponent();
        // We have a specific color for the checkbox label, but we need to apply it to
        // the checkbox itself and not just the label as we do for other widget types.
        getComponent().setForeground(getLabelForegroundColor());
    }

    @Override
    protected void updateComponent() {
        super.updateComponent();
        // see configureComponent()
        getComponent().setForeground(getLabelForegroundColor());
    }

    public void internalSetValue(Object inValue) {
        if (inValue instanceof Boolean) {
            _checkBox.setSelected((Boolean) inValue);
        }
        else if (inValue != null) {
            // A non-Boolean value is logged and then parsed from its text, which selects only for
            // "true" in any case; "yes" or 1 leave it unselected.
            LOGGER.log(Level.ERROR, "check box form value must be of type Boolean: " + inValue.getClass());
            String stringValue = inValue.toString();
            boolean booleanValue = Boolean.valueOf(stringValue);
            _checkBox.setSelected(booleanValue);
        }
        else {
            // A null value clears the check box, so null and false look the same afterwards.
            _checkBox.setSelected(false);
        }
    }

    public Object internalGetValue() {
        boolean selected = _checkBox.isSelected();
        // return a Boolean explicitly so the value's type is always clear
        return selected ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // Builds the component first so the check box exists before it is registered.
        initComponentIfNeeded();
        inHasChangedEnabler.add(_checkBox);
    }

    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // The listener is attached only once, and the check box must already exist.
        if (_listener == null) {
            _listener = new AbstractCarinaValueChangedListener() {
                protected void safeValueChanged(ValueChangedEvent inEvent) {
                    notifyListeners(new FormValueEvent(CheckBoxFormWidget.this));
                }
            };
            _checkBox.addValueChangedListener(_listener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        if(_listener != null) {
            _checkBox.removeValueChangedListener(_listener);
            // Cleared so a later addListenerSupportIfNeeded call attaches the listener again.
            _listener = null;
        }
    }

    private ULCCheckBox _checkBox;
    private IValueChangedListener _listener;

    private static final Logger LOGGER = Logger.getLogger(CheckBoxFormWidget.class);
}
